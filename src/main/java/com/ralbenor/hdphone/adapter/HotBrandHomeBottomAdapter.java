/*
 * Shows HotBrandHomeBottomBean models as rows with an image, a name and a price, using the same
 * row layout as HomeBrandHotSaleAdapter. A row whose name or price is empty keeps its space but is
 * set INVISIBLE, and its taps are ignored. Only rows with both fields filled forward clicks to the
 * listener given to setOnItemClickListener. RecyclerView reaches createHolder and bindItem through
 * onCreateViewHolder and onBindViewHolder, and each method first checks PatchProxy and returns its
 * result when the call is redirected.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.HotBrandHomeBottomBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HotBrandHomeBottomAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called only for rows whose model name and price are both non-empty.
     */
    private OnItemClickListener onItemClickListener;

    private Context context;
    private List<HotBrandHomeBottomBean> brandList;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 749, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, giving zero rows.
        return brandList == null ? 0 : brandList.size();
    }

    public void bindItem(final BrandHotViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 748,
                new Class[]{BrandHotViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The position lies within the list because getItemCount reports brandList.size().
        final HotBrandHomeBottomBean bean = brandList.get(position);

        // TextUtils.isEmpty treats null and "" alike. Example: a name of "X" with a price of ""
        // makes the whole row invisible while it still takes up its space.
        if (TextUtils.isEmpty(bean.getModel_name()) || TextUtils.isEmpty(bean.getHome_model_price())) {
            //隐藏真实内容
            holder.layout.setVisibility(View.INVISIBLE);
        } else {
            // VISIBLE is set again on each bind because a recycled holder may come from a row that
            // was hidden.
            holder.layout.setVisibility(View.VISIBLE);
            holder.name.setText(bean.getModel_name());
            holder.price.setText(bean.getHome_model_price());

            // The image is loaded only for complete rows, so a hidden row keeps whatever image its
            // recycled holder last showed, and that image stays invisible.
            ImageLoaderV4.getInstance().displayImage(context,
                    bean.getHome_model_url(), holder.image);
        }

        // The handler is attached to every row, hidden ones included; the check inside decides
        // whether a tap counts.
        holder.layout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 752, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }
                // Repeats the emptiness test on the same bean at click time, so the listener is
                // called only for the rows that bindItem made visible.
                if (!TextUtils.isEmpty(bean.getModel_name()) && !TextUtils.isEmpty(bean.getHome_model_price())) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public BrandHotViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 747, new Class[]{ViewGroup.class, int.class}, BrandHotViewHolder.class);
        if (result.isSupported) {
            return (BrandHotViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_brand_hot_sale_adapter, parent, false);
        return new BrandHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row tag is set before the redirect check so instrumentation records the position on
        // both paths.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 750,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast matches the holders that onCreateViewHolder builds through createHolder.
        bindItem((BrandHotViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 751, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * layout refers to rl_top, the view whose visibility changes and which receives the clicks;
     * tag and qiText are looked up but never written by bindItem.
     */
    public class BrandHotViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView image;
        private TextView name;
        private TextView tag;
        private TextView price;
        private TextView qiText;
        private RelativeLayout layout;

        public BrandHotViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_main_pic);
            name = view.findViewById(R.id.tv_name);
            tag = view.findViewById(R.id.tv_tag);
            price = view.findViewById(R.id.tv_price);
            qiText = view.findViewById(R.id.tv_qi);
            layout = view.findViewById(R.id.rl_top);
        }
    }
}
