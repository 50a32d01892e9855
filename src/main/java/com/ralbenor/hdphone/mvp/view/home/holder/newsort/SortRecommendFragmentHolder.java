/*
 * Binds the recommendation row of the category page. bindHolder reads the item's RecBean list and
 * shows it in a three-column grid through SortRecommendAdapter. A tap on a cell is forwarded to
 * the NewSortFragmentAdapter listener with the tapped RecBean, the outer item type and the cell
 * position. The constructor caches the grid view through initView; taps can only be reported after
 * the typed bindHolder has run.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.NewSortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.sort.adapter.SortRecommendAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortRecommendFragmentHolder extends BaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SortFragmentBannerHolder";
    private RecyclerView rvContent;


    private int mPosition;
    private Context mContext;
    private NewSortFragmentAdapter.OnItemClickListener mOnItemClickListener;

    public SortRecommendFragmentHolder(BaseViewHolder holder, final NewSortFragmentAdapter.OnItemClickListener onItemClickListener) {
        initView(holder);
        this.mOnItemClickListener = onItemClickListener;
        this.mPosition = holder.getAdapterPosition();
    }

    private void initView(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 12288, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        rvContent = holder.getView(R.id.rv_item_recommend_content);
    }

    @Override
    public void bindHolder(Context context, Object object) {
        if (PatchProxy.proxy(new Object[]{context, object}, this, changeQuickRedirect, false, 12290, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any object of another type throws ClassCastException here.
        this.bindHolder(context, (AbSortBean.SortData.AbSortDataBean) object);
    }


    public void bindHolder(Context context, final AbSortBean.SortData.AbSortDataBean item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 12289, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        final List<AbSortBean.SortData.AbSortDataBean.RecBean> recommendInfos = item.getRec();
        // With no recommendations the method clears rvContent's adapter and returns, so a recycled
        // view does not keep its previous items.
        if (recommendInfos == null || recommendInfos.size() <= 0) {
            rvContent.setAdapter(null);
            return;
        }
        // A new adapter and layout manager are created on every bind, so nothing from a previous
        // item's list carries over.
        BaseQuickAdapter QuickAdapter = new SortRecommendAdapter(recommendInfos);
        rvContent.setAdapter(QuickAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        //设置一行的条目（这里是3个）
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rvContent.setLayoutManager(gridLayoutManager);
        // Declares that the grid's own size does not change when the adapter's contents change.
        rvContent.setHasFixedSize(true);
        QuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 12291, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener may be null. recommendInfos and item are captured from this bind,
                // so tapped position p reports recommendInfos.get(p) with this item's type.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChildClick(view, recommendInfos.get(position), item.getItemType(), position);
                }
            }
        });
    }
}
