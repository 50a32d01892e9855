/*
 * Shows hot-selling brand models in a RecyclerView, one row per InfoBean, with an image, a model
 * name and a price. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these hand off
 * to createHolder and bindItem. Every method first asks PatchProxy whether the call is redirected;
 * when the returned result reports it as supported, that result is used and the method body is
 * skipped. Tapping a row's top layout sends the position captured at bind time to the listener
 * given to setOnItemClickListener, so that listener has to be set before any row is tapped.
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
import com.ralbenor.hdphone.bean.jsonbean.RevisionHomeBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HomeBrandHotSaleAdapter extends RecyclerView.Adapter {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; what it redirects decides
     * whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Held as passed to the constructor, so the caller's later changes to the list are seen on the
     * next count or bind.
     */
    private List<RevisionHomeBean.DataBean.HotBrandListBean.InfoBean> brandList;
    private HomeBrandHotSaleAdapter.OnItemClickListener onItemClickListener;

    public HomeBrandHotSaleAdapter(Context context, List<RevisionHomeBean.DataBean.HotBrandListBean.InfoBean> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 736, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return brandList == null ? 0 : brandList.size();
    }

    /**
     * Looks up the bean for this position, hands its image URL to ImageLoaderV4 for holder.image,
     * writes the name and price text, then installs a fresh click handler.
     */
    public void bindItem(final HomeBrandHotSaleAdapter.BrandHotViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 735,
                new Class[]{BrandHotViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The position stays within 0..size-1 because getItemCount reports brandList.size() for
        // the same list.
        final RevisionHomeBean.DataBean.HotBrandListBean.InfoBean bean = brandList.get(position);
        ImageLoaderV4.getInstance().displayImage(context,
                bean.getHome_model_url(), holder.image);
        holder.name.setText(bean.getModel_name());
        // The price string is shown exactly as received, with no currency sign or rounding added
        // here.
        holder.price.setText(bean.getHome_model_price());
        // Binding a new handler each time replaces the one left on a recycled holder, so every row
        // reports its own position.
        holder.topLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 739, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }
                // Reports the position captured when this row was bound, not one read at click
                // time.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Every row uses the same layout, so viewType plays no part; attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    public HomeBrandHotSaleAdapter.BrandHotViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 734, new Class[]{ViewGroup.class, int.class}, BrandHotViewHolder.class);
        if (result.isSupported) {
            return (BrandHotViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.home_brand_hot_sale_adapter, parent, false);
        return new BrandHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row tag is set before the redirect check, so the instrumentation records the
        // position even when the body is skipped.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 737,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast matches what onCreateViewHolder produces, because it builds its holders through
        // createHolder.
        bindItem((HomeBrandHotSaleAdapter.BrandHotViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 738, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    /**
     * Callback for row taps; pos is the adapter position at the time the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(HomeBrandHotSaleAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The views are looked up once when the holder is created and reused on every rebind; tag is
     * looked up but never written in bindItem.
     */
    public class BrandHotViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView image;
        private TextView name;
        private TextView tag;
        private TextView price;
        private RelativeLayout topLayout;

        public BrandHotViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_main_pic);
            name = view.findViewById(R.id.tv_name);
            tag = view.findViewById(R.id.tv_tag);
            price = view.findViewById(R.id.tv_price);
            topLayout = view.findViewById(R.id.rl_top);
        }
    }
}
