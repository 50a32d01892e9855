/*
 * Shows the products of a HomeRecommendBean.DataBean plus one trailing extra row, so the item
 * count is always one more than the product count whenever data is present. bindItem turns that
 * trailing row into a "more" image, shown only when there are at least seven products, and hides
 * the product container. Every other row shows an image, two name lines and a formatted price.
 * Both kinds of row share one layout built by createHolder. Clicks reach the OnItemClickLitener
 * only if it was set before the row was bound, and each method first checks PatchProxy and returns
 * its result when the call is redirected.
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
import com.ralbenor.hdphone.bean.jsonbean.HomeRecommendBean;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class HomeGalleryAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once from the constructor's context and reused for every row in createHolder.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    private HomeRecommendBean.DataBean mData;
    private OnItemClickLitener mOnItemClickListener;

    public HomeGalleryAdapter(Context context, HomeRecommendBean.DataBean data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Rows bound before this call get no click handler, because bindItem attaches handlers only
     * when a listener is already present; those rows stay unclickable until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 740, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: 5 products give 6 rows, where positions 0-4 are products and 5 is the trailing
        // row; a null data object gives 0 rows.
        return mData == null ? 0 : mData.getProduct_list().size() + 1;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 742,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // A position equal to the product count can only be the extra last row added by
        // getItemCount.
        if (position == mData.getProduct_list().size()) {
            // Example: with 6 products the more image stays hidden; with 7 or more it is shown.
            if (mData.getProduct_list().size() < 7) {
                holder.moreImage.setVisibility(View.GONE);
            } else {
                holder.moreImage.setVisibility(View.VISIBLE);
            }

            // Hiding the product container here means a holder recycled from a product row shows
            // only the more image.
            holder.mContainer.setVisibility(View.GONE);
            if (mOnItemClickListener != null) {
                holder.moreImage.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // The enter and exit calls bracket the handler, and exit also runs on the
                        // redirected path, so every enter is paired with an exit.
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 745,
                                new Class[]{View.class}, void.class).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // getAdapterPosition is read at click time, so the reported index follows
                        // any insertions or removals made after binding.
                        mOnItemClickListener.onItemClick(holder.moreImage, holder.getAdapterPosition());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            // Product rows hide the more image so that a holder recycled from the trailing row
            // stops showing it.
            holder.moreImage.setVisibility(View.GONE);
            holder.mContainer.setVisibility(View.VISIBLE);
            // The product's main_pic URL goes to ImageLoaderV4, with img_site_gif_small passed as
            // the extra drawable argument.
            ImageLoaderV4.getInstance().displayImage(mContext,
                    mData.getProduct_list().get(position).getMain_pic(), holder.mImg, R.drawable.img_site_gif_small);

            holder.mTitle.setText(mData.getProduct_list().get(position).getProduct_name_str1());

            holder.mContent.setText(mData.getProduct_list().get(position).getProduct_name_str2());
            // The price is turned into a string by concatenation for MathUtil.isFractionZero.
            // Example: 199.0 takes the int branch and shows ¥199, while 199.5 is passed through
            // MathUtil.roundToTwoDecimals instead.
            if (MathUtil.isFractionZero("" + mData.getProduct_list().get(position).getPrice())) {
                // The int cast drops the fraction, which this branch has already found to be zero.
                holder.mPrice.setText("¥" + (int) mData.getProduct_list().get(position).getPrice());
            } else {
                holder.mPrice.setText("¥" + MathUtil.roundToTwoDecimals(mData.getProduct_list().get(position).getPrice()));
            }

            // As with the more image, the click handler is attached only if a listener exists at
            // bind time.
            if (mOnItemClickListener != null) {
                holder.mContainer.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 746,
                                new Class[]{View.class}, void.class).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // Reports mContainer as the clicked view, so the listener can tell product
                        // taps from taps on the more image.
                        mOnItemClickListener.onItemClick(holder.mContainer, holder.getAdapterPosition());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Every row inflates activity_index_gallery_item. All six views are found once here and stored
     * on the holder, so bindItem only sets visibility and content.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 741, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View view = mInflater.inflate(R.layout.activity_index_gallery_item, parent,
                false);
        ViewHolder viewHolder = new HomeGalleryAdapter.ViewHolder(view);
        viewHolder.mImg = view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.mTitle = view.findViewById(R.id.id_index_gallery_item_text);
        viewHolder.mContent = view.findViewById(R.id.gallery_product_name_str2);
        viewHolder.mPrice = view.findViewById(R.id.id_index_gallery_price_text);
        viewHolder.mContainer = view.findViewById(R.id.rl_recomend_iv);
        viewHolder.moreImage = view.findViewById(R.id.gallery_more_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row tag is set before the redirect check so instrumentation records the position on
        // both paths.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 743,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast matches the holders that onCreateViewHolder builds through createHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 744, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    /**
     * The fields are package-private and are filled by createHolder rather than by this
     * constructor.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        RelativeLayout mContainer;
        TextView mTitle;
        TextView mContent;
        TextView mPrice;
        ImageView moreImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * view is mContainer for a product row or moreImage for the trailing row, and position is the
     * adapter position read when the click happens.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
