/*
 * Binds search-result recommendation items to eight tile layouts shown in a RecyclerView. The
 * constructor registers a layout for each item type, and convert passes each row to bindItem,
 * which picks a binder by the item's type. The tile binders set the name text, load the icon
 * through ImageLoaderV4 and adjust the row's left margin: the first tile moves right and every
 * later tile moves left by the same amount. The "more" binders only write a fixed label into the
 * item. Every method first asks PatchProxy whether a redirect handles the call, and returns early
 * if one does.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ExchangeSearchResultBrandAdapter extends BaseMultiItemQuickAdapter<ExchangeSearchResultBrandBean.RecommendBrandInfo, BaseViewHolder> {
    /**
     * Shared by all instances and read by every PatchProxy.proxy guard below; while it is null the
     * guards let each method run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExchangeSearchResultBrandAdapter(List<ExchangeSearchResultBrandBean.RecommendBrandInfo> data) {
        super(data);
        // The type numbers registered here must match the cases in bindItem, or a row gets a
        // layout whose views its binder does not expect.
        initItemTypes();
    }

    private void initItemTypes() {
        // When PatchProxy reports the call as supported, the registered redirect has already run
        // in place of this body, so the method returns. Each guard carries its own distinct
        // number.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addItemType(1, R.layout.item_product_search_result_type);
        addItemType(2, R.layout.item_product_search_result_type_more);
        addItemType(3, R.layout.item_product_search_result_brand);
        addItemType(4, R.layout.item_product_search_result_brand_more);
        addItemType(5, R.layout.item_product_search_result_model);
        addItemType(6, R.layout.item_product_search_result_model_more);
        addItemType(7, R.layout.item_product_search_result_property_text);
        addItemType(8, R.layout.item_product_search_result_property_more);
    }

    private void convertBrand(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14525,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // Binds only when the row sits in a RecyclerView. With any other layout-params type, the
        // margin, icon and name are all left as they were.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // The first tile gets a 10dp left margin, and every other tile gets -10dp so it
            // overlaps the tile before it. getAdapterPosition returns -1 for a row with no current
            // position, and that also takes the negative branch.
            if (helper.getAdapterPosition() == 0) {
                if (layoutParams != null)
                    layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 10);
            } else {
                if (layoutParams != null)
                    layoutParams.leftMargin = -Dimen2Utils.dpToPx(mContext, 10);
            }
            ImageView iv_brand = helper.getView(R.id.iv_type);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), iv_brand);
            TextView textView = helper.getView(R.id.tv_type_name);
            textView.setText(item.getIcon_name());
        }
    }

    private void convertBrandMore(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14524,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // Writes a fixed label into the data item itself. No view in the row is touched, so the
        // label only appears where other code reads it from the item.
        item.setIcon_name("机型");
    }

    private void convertModel(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14523,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Same offset scheme as brand tiles, but with 8dp instead of 10dp.
            if (helper.getAdapterPosition() == 0) {
                if (layoutParams != null)
                    layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 8);
            } else {
                if (layoutParams != null)
                    layoutParams.leftMargin = -Dimen2Utils.dpToPx(mContext, 8);
            }
            LinearLayout ll_content = helper.getView(R.id.ll_type_content);
            ViewGroup.LayoutParams layoutParams1 = ll_content.getLayoutParams();
            // Model tiles take their pixel size from the item instead of from the layout, so every
            // model item needs a usable width and height before it is bound.
            layoutParams1.width = item.getModelWidth();
            layoutParams1.height = item.getModelHeight();
            ll_content.setLayoutParams(layoutParams1);

            ImageView iv_model = helper.getView(R.id.iv_type);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), iv_model);
            TextView textView = helper.getView(R.id.tv_type_name);
            textView.setText(item.getIcon_name());
        }
    }

    private void convertModelMore(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14522,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // Same fixed label as the brand and type "more" items, stored on the item rather than
        // shown here.
        item.setIcon_name("机型");
    }

    private void convertPropertyMore(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14526,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // Only the item's label changes; the looked-up view is not modified.
        item.setIcon_name("筛选");
        LinearLayout ll_more_content = helper.getView(R.id.ll_more_content);
    }

    private void convertPropertyText(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14527,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // Unlike the other tile binders, this one casts without an instanceof check. The row must
        // therefore sit in a RecyclerView, or the cast throws ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (helper.getAdapterPosition() == 0) {
            if (layoutParams != null)
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 10);
        } else {
            if (layoutParams != null)
                layoutParams.leftMargin = -Dimen2Utils.dpToPx(mContext, 10);
        }
        tv_tag.setText(item.getIcon_name());
    }

    private void convertType(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14529,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // The name and icon are set only inside this check, so a row outside a RecyclerView is
        // left unbound.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            TextView tv_type_name = (TextView) helper.getView(R.id.tv_type_name);
            tv_type_name.setText(item.getIcon_name());
            ImageView iv_type = helper.getView(R.id.iv_type);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), iv_type);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            int offsetX = Dimen2Utils.dpToPx(mContext, 10);
            Logger2.d(BaseQuickAdapter.TAG, "offsetX-->" + offsetX);
            if (helper.getAdapterPosition() == 0) {
                if (layoutParams != null) {
                    layoutParams.leftMargin = offsetX;
                    // The right margin is reset to 0 in both branches, so a recycled row never
                    // keeps an earlier right margin.
                    layoutParams.rightMargin = 0;
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.leftMargin = -offsetX;
                    layoutParams.rightMargin = 0;
                }
            }
            //设置宽度相等
            LinearLayout ll_type_content = helper.getView(R.id.ll_content);
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) ll_type_content.getLayoutParams();
            // Four tiles fit across the screen after reserving 65dp for margins. For example, if
            // ScreenUtils.getScreenWidth() returns 1080 and 65dp is 195px, each tile is (1080 - 195) / 4 =
            // 221px wide, with integer division dropping the remainder.
            frameLayoutParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 65)) / 4;
            ll_type_content.setLayoutParams(frameLayoutParams);
        }
    }

    private void convertTypeMore(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14528,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        item.setIcon_name("机型");
    }

    @Override
    public void convert(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14530,
                new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindItem does all the work and is public, so callers can bind an item directly. The
        // guard here only decides whether that delegation runs.
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, ExchangeSearchResultBrandBean.RecommendBrandInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14521,
                new Class[]{BaseViewHolder.class, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // Any type outside 1 to 8 matches no case, so the row is not bound at all.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, item);
                break;
            case 2:
                convertTypeMore(helper, item);
                break;
            case 3:
                convertBrand(helper, item);
                break;
            case 4:
                convertBrandMore(helper, item);
                break;
            case 5:
                convertModel(helper, item);
                break;
            case 6:
                convertModelMore(helper, item);
                break;
            case 7:
                convertPropertyText(helper, item);
                break;
            case 8:
                convertPropertyMore(helper, item);
                break;
        }
    }
}
