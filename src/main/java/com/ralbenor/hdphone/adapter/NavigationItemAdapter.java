/*
 * A RecyclerView adapter that shows a list of products followed by one extra "more" slot.
 * RecyclerView calls onCreateViewHolder, which hands off to createItemViewHolder to inflate the
 * row, and onBindViewHolder, which hands off to bindItem to fill it. getItemCount, the two create
 * and bind steps and both click handlers first pass their arguments to PatchProxy and return its
 * result when it reports isSupported. Clicks on a product row or on the more image go to the one
 * OnItemClickLitener, together with the sourceType and Context given to the constructor.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.NavigationBean;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class NavigationItemAdapter extends RecyclerView.Adapter {
    /**
     * Passed with a method number to every PatchProxy.proxy call here; when the returned result
     * has isSupported set, the method uses that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held exactly as the caller passed it. A null list means no rows at all (see getItemCount).
     */
    private List<NavigationBean.DataBean.ProductListBean> productList;

    private LayoutInflater layoutInflater;
    private NavigationItemAdapter.OnItemClickLitener itemClickListener;
    private Context context;
    /**
     * Not read by the adapter itself; it is only forwarded unchanged in every click callback.
     */
    private int sourceType;

    public NavigationItemAdapter(Context context, List<NavigationBean.DataBean.ProductListBean> productList,
                                 int sourceType) {
        this.context = context;
        this.productList = productList;
        this.sourceType = sourceType;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Product rows read this when they are bound, so a listener set after a row is bound does not
     * reach that row until it is bound again. The more slot reads it at click time.
     */
    public void setOnItemClickLitener(NavigationItemAdapter.OnItemClickLitener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this,
                changeQuickRedirect, false, 771, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // A null list gives zero rows, not even the more slot, so bindItem, which calls
        // productList.size(), is never reached.
        if( productList == null){
            return 0;
        }
        // One slot past the products is the "more" entry: 7 products give 8 rows, and position 7
        // is the more slot.
        return productList.size() + 1;
    }

    /**
     * A position equal to productList.size() is the more slot; any lower position indexes a
     * product.
     */
    public void bindItem(NavigationItemAdapter.ViewHolder viewHolder, final int position) {
        Object[] objArr = {viewHolder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = NavigationItemAdapter.ViewHolder.class;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 773,
                clsArr, Void.TYPE).isSupported) {
            return;
        }
        //最后一项为“更多”入口
        if (position == productList.size()) {
            // The more image appears only with at least 7 products: 6 products gives GONE and 7
            // gives VISIBLE. itemLayout is hidden in both cases, so below 7 the slot shows
            // nothing.
            if(productList.size() < 7) {
                viewHolder.moreImage.setVisibility(View.GONE);
            }else{
                viewHolder.moreImage.setVisibility(View.VISIBLE);
            }

            viewHolder.itemLayout.setVisibility(View.GONE);
            // Attached even when the image is GONE. It reports getAdapterPosition() at click time,
            // not the position captured at bind time.
            viewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    // Every exit path from onClick calls onClickEventExit, so each enter is
                    // matched by an exit.
                    NBSActionInstrumentation.onClickEventEnter(view);
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[1];
                    clsArr[0] = View.class;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2,
                            false, 776, clsArr, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.moreImage, sourceType,
                                viewHolder.getAdapterPosition(), context);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            // A recycled holder may last have been the more slot, so both views are reset on every
            // bind.
            viewHolder.moreImage.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);

            ImageLoaderV4.getInstance().displayImage(context,
                    productList.get(position).getMain_pic(),
                    viewHolder.productImage, R.drawable.img_site_gif_small);
            viewHolder.productName1.setText(productList.get(position).getProduct_name_str1());
            viewHolder.productName2.setText(productList.get(position).getProduct_name_str2());
            // A whole price is shown without decimals: if isFractionZero accepts "99.0", the int
            // cast gives "¥99". Any other price is passed through roundToTwoDecimals.
            if (MathUtil.isFractionZero(String.valueOf(productList.get(position).getPrice()))) {
                viewHolder.priceText.setText("¥" + (int) (productList.get(position).getPrice()));
            } else {
                viewHolder.priceText.setText("¥" + MathUtil.roundToTwoDecimals(productList.get(position).getPrice()));
            }

            // With no listener set at bind time, this branch attaches no click handler to the row.
            if (itemClickListener != null) {
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        Class[] clsArr = new Class[1];
                        clsArr[0] = View.class;
                        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2,
                                false, 777, clsArr, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                        itemClickListener.onItemClick(viewHolder.itemLayout, sourceType,
                                viewHolder.getAdapterPosition(), context);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * The int argument is the view type that onCreateViewHolder receives; only the proxy call uses
     * it.
     */
    public NavigationItemAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, final int position) {
        Object[] objArr = {viewGroup, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = ViewGroup.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this,
                changeQuickRedirect2, false, 772, clsArr, NavigationItemAdapter.ViewHolder.class);
        if (proxy.isSupported) {
            return (NavigationItemAdapter.ViewHolder) proxy.result;
        }
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = layoutInflater.inflate(R.layout.activity_index_gallery_item, viewGroup,
                false);
        NavigationItemAdapter.ViewHolder viewHolder = new NavigationItemAdapter.ViewHolder(view);

        // Every row looks up both the product views and the more image; bindItem then decides
        // which of them are visible.
        viewHolder.productImage = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.productName1 = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.productName2 = (TextView) view.findViewById(R.id.gallery_product_name_str2);
        viewHolder.priceText = (TextView) view.findViewById(R.id.id_index_gallery_price_text);
        viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_recomend_iv);
        viewHolder.moreImage = (ImageView) view.findViewById(R.id.gallery_more_image);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row tag is set before the proxy check, so rows are tagged even when the bind is
        // handled by the proxy.
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        Object[] objArr = {viewHolder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = RecyclerView.ViewHolder.class;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 774,
                clsArr, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because createItemViewHolder is the only source of holders here.
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Object[] objArr = {viewGroup, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = ViewGroup.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this,
                changeQuickRedirect2, false, 775, clsArr, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }

        return createItemViewHolder(viewGroup, position);
    }


    /**
     * Receives the clicked view (itemLayout or moreImage), the adapter's sourceType, the current
     * adapter position and the adapter's Context.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int sourceType, int position, Context context);
    }

    /**
     * createItemViewHolder fills these fields after construction, so the constructor leaves them
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName1;
        TextView productName2;
        TextView priceText;
        RelativeLayout itemLayout;
        ImageView moreImage;

        public ViewHolder(View view) {
            super(view);

        }

    }
}
