/*
 * Binds the rows of an exchange product search list, where each ProductSearchResult picks its
 * layout by item type: brand banner 7, product card 1, prompt 8, load-more footer 5 and empty
 * result 6. convert casts each row, and bindItem dispatches on the type to one bind method. The
 * product card is filled by several helpers that turn bean lists into card parts. Clicks on the
 * check area, the card and a banner brand go to the single OnItemClickListener. Other clickable
 * children are registered as item child clicks on the base adapter.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewDes;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked for the network monitoring agent's instrumentation; handleProductClick brackets its work
 * with that agent's enter and exit calls.
 */
@NBSInstrumented
public class ExchangeProductAdapt extends BaseMultiItemQuickAdapter {
    /**
     * Robust hot-patch hook. Every method here first asks PatchProxy and returns at once when a
     * patch reports itself supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setOnItemClickListener is called; each click handler checks it and drops the
     * event when it is null.
     */
    private OnItemClickListener listener;

    /**
     * Callbacks for the clicks this adapter handles itself. Product and card positions come from
     * the holder's adapter position at click time, and brand positions come from the inner brand
     * list.
     */
    public interface OnItemClickListener {
        void onProductClick(int position, ExchangeProductBean.ProductSearchResult result);

        void onBrandClick(View view, int position, ExchangeSearchResultBrandBean.RecommendBrandInfo info);

        void onProductCardClick(View view, int position);
    }

    /**
     * Maps the five row types to their layouts. bindItem switches on the same five values, so a
     * new type needs both an entry here and a case there.
     */
    public ExchangeProductAdapt(List<ExchangeProductBean.ProductSearchResult> data) {
        super(data);
        addItemType(7, R.layout.item_exchange_banner_item);
        addItemType(1, R.layout.item_exchange_cardview);
        addItemType(8, R.layout.item_exchange_product_prompt);
        addItemType(5, R.layout.item_product_search_result_load_more);
        addItemType(6, R.layout.item_exchange_product_result_empty);
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14516, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every row in the data is a ProductSearchResult.
        bindItem(helper, (ExchangeProductBean.ProductSearchResult) item);
    }

    public void bindItem(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14506, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches on the bean's getItemType, the same value the multi-item base adapter uses to
        // choose the row's layout, so each bind method finds the views of its own layout.
        switch (item.getItemType()) {
            case 8:
                bindPromptView(helper, item);
                break;
            case 1:
                bindProductCard(helper, item);
                break;
            case 5:
                bindFooter(helper, item);
                break;
            case 6:
                bindRecommendButton(helper, item);
                break;
            case 7:
                bindBrandRecommend(helper, item);
                break;
            // Unknown types bind nothing.
            default:
        }
    }

    /**
     * Fills a product card: image, name with an optional activity tag, prices, the property,
     * difference and action lists, the check icon and the click handlers. All of these are set on
     * every bind because the holder may be recycled from another product.
     */
    private void bindProductCard(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14511, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardView cardView = helper.getView(R.id.exchange_product_cardview);
        RelativeLayout rlCheck = helper.getView(R.id.exchange_product_rl);
        ImageView ivCheck = helper.getView(R.id.exchange_product_checkiv);
        cardView.loadMainImage(item.getMain_pic());
        // The tag fields stay null when the bean has no activity tag, so the card receives the
        // name with null tag arguments.
        String tag_name = null, tag_start = null, tag_end = null;
        ExchangeProductBean.NewActionTag new_activity_tag = item.getNew_activity_tag();
        if (new_activity_tag != null) {
            tag_name = new_activity_tag.getTag_name();
            tag_start = new_activity_tag.getStart_color();
            tag_end = new_activity_tag.getEnd_color();
        }
        // Read products get a grey #B2B2B2 name and unread ones get #333333. The same read flag
        // greys the property texts in bindProductProperties.
        cardView.setProductNameColor(ColorTools.parseColor(item.isHasRead() ? "#B2B2B2" : "#333333"));
        cardView.setContrastIconVisibility(View.GONE);
        cardView.setProductName(item.getProduct_name(), tag_name, tag_start, tag_end);
        cardView.setProductPrice(item.getPrice());
        cardView.setProductOriPrice(item.getOri_price_str());
        cardView.setProductGapPrice(item.getGap_price());
        bindProductProperties(item, cardView);
        bindDifferenceInfo(item, cardView);
        bindProductActions(item, cardView);
        // This adapter never changes the check flag itself, so the icon changes only when the row
        // is bound again with a changed bean.
        if (item.isCheck()) {
            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.exchange_product_checkbox_select, ivCheck);
        } else {
            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.exchange_product_checkbox_noselect, ivCheck);
        }
        // The lambdas capture this holder and this bean, and the position is read only when the
        // click happens.
        rlCheck.setOnClickListener(v -> handleProductClick(helper, item, v));
        cardView.setOnProductCardClickListener(v -> handleCardClick(helper, v));
        // The contrast icon is hidden above but is still registered as an item child click on the
        // base adapter.
        helper.addOnClickListener(R.id.iv_contrast);
    }

    private void handleCardClick(BaseViewHolder helper, View v) {
        if (PatchProxy.proxy(new Object[]{helper, v}, this, changeQuickRedirect, false, 14517, new Class[]{BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // getAdapterPosition is read at click time, so it gives the row's current place, which
            // can be RecyclerView.NO_POSITION while the layout is changing.
            listener.onProductCardClick(v, helper.getAdapterPosition());
        }
    }

    private void handleProductClick(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{helper, item, view}, this, changeQuickRedirect, false, 14518, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class, View.class}, Void.TYPE).isSupported) {
            // The exit call is also made on this early return, so every enter call is matched by
            // an exit call.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Reports the click to the auto-track SDK before the listener runs.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (listener != null) {
            listener.onProductClick(helper.getAdapterPosition(), item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds one action per non-null feature tag from its tag name. A null or empty tag list
     * passes null to the card rather than an empty list.
     */
    private void bindProductActions(ExchangeProductBean.ProductSearchResult item, ProductItemCardView cardView) {
        if (PatchProxy.proxy(new Object[]{item, cardView}, this, changeQuickRedirect, false, 14513, new Class[]{ExchangeProductBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductCardViewAction> productCardViewActionList = null;
        List<ExchangeProductBean.FeatureTag> feature_tag = item.getFeature_tag();
        if (feature_tag != null && !feature_tag.isEmpty()) {
            productCardViewActionList = new ArrayList<>();
            for (ExchangeProductBean.FeatureTag featureTag : feature_tag) {
                if (featureTag == null) {
                    continue;
                }
                productCardViewActionList.add(new ProductCardViewAction(featureTag.getTag_name()));
            }
        }
        cardView.setProductAction(productCardViewActionList);
    }

    private void bindProductProperties(ExchangeProductBean.ProductSearchResult item, ProductItemCardView productCardView) {
        if (PatchProxy.proxy(new Object[]{item, productCardView}, this, changeQuickRedirect, false, 14514, new Class[]{ExchangeProductBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductCardViewProperty> productCardViewPropertyList = null;
        List<ExchangeProductBean.ParamBean> param = item.getParam();
        boolean hasRead = item.isHasRead();
        // The colours are chosen once for all properties. Read rows use #B2B2B2 for both name and
        // tag; unread rows use #464646 for names and #999999 for tags.
        int colorName = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#464646");
        int colorTag = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#999999");
        // Null entries are skipped, and a null or empty param list leaves the property list null.
        if (param != null && !param.isEmpty()) {
            productCardViewPropertyList = new ArrayList<>();
            for (ExchangeProductBean.ParamBean paramBean : param) {
                if (paramBean == null) {
                    continue;
                }
                productCardViewPropertyList.add(new ProductCardViewProperty(paramBean.getParam_name(), paramBean.getTag_name(), colorName, colorTag));
            }
        }
        productCardView.setProductProperty(productCardViewPropertyList);
    }

    private void bindDifferenceInfo(ExchangeProductBean.ProductSearchResult item, ProductItemCardView productCardView) {
        if (PatchProxy.proxy(new Object[]{item, productCardView}, this, changeQuickRedirect, false, 14515, new Class[]{ExchangeProductBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductCardViewDes> productCardViewDesList = null;
        List<ExchangeProductBean.DifferenceInfoTag> differenceInfoTagList = item.getDifference_info_tag();
        String show_difference_info = item.getShow_difference_info();
        // Difference tags show only when show_difference_info equals the string "1".
        // TextUtils.equals is null-safe, so a missing flag counts as off and the card receives
        // null.
        if (TextUtils.equals(show_difference_info, "1") && differenceInfoTagList != null && !differenceInfoTagList.isEmpty()) {
            productCardViewDesList = new ArrayList<>();
            for (ExchangeProductBean.DifferenceInfoTag differenceTag : differenceInfoTagList) {
                if (differenceTag != null) {
                    productCardViewDesList.add(new ProductCardViewDes(differenceTag.getTag_name(), differenceTag.getFill_color(), differenceTag.getFont_color()));
                }
            }
        }
        productCardView.setProductDes(productCardViewDesList);
    }

    /**
     * The empty-result row has nothing to fill; it only registers its recommend button as an item
     * child click.
     */
    private void bindRecommendButton(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14508, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.addOnClickListener(R.id.exchange_tv_recommend);
    }

    private void bindFooter(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14507, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status 1 shows both the progress bar and the text "正在加载..." (loading). Status 2 hides
        // the bar and shows "没有更多数据~" (no more data). Status 3 hides the bar and shows
        // "网络异常,点击重试~" (network error, tap to retry). Any other value leaves the recycled views as
        // they were.
        int footer_status = item.getFooter_status();
        if (footer_status == 1) {
            helper.setGone(R.id.pb_loading, true)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "正在加载...");
        } else if (footer_status == 2) {
            helper.setGone(R.id.pb_loading, false)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "没有更多数据~");
        } else if (footer_status == 3) {
            helper.setGone(R.id.pb_loading, false)
                    .setGone(R.id.tv_loading, true)
                    .setText(R.id.tv_loading, "网络异常,点击重试~");
        }
        // The text is registered as clickable in every status, so the item child click handler
        // receives taps on the loading and no-more-data texts as well as on the retry text.
        helper.addOnClickListener(R.id.tv_loading);

    }

    private void bindPromptView(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14509, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = helper.getView(R.id.exchange_prompt_tv);
        textView.setText(item.getChange_product_title());
    }

    /**
     * Builds a horizontal brand list inside the row, using a fresh brand adapter on each bind,
     * trimmed to four brands when the recommend type is 1.
     */
    private void bindBrandRecommend(BaseViewHolder helper, ExchangeProductBean.ProductSearchResult item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14510, new Class[]{BaseViewHolder.class, ExchangeProductBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.exchange_product_banner);
        recyclerView.setBackgroundColor(ColorTools.parseColor("#FFFFFF"));
        List<ExchangeSearchResultBrandBean.RecommendBrandInfo> brandRecommend = item.getBrandRecommend();
        List<ExchangeSearchResultBrandBean.RecommendBrandInfo> brands = brandRecommend;
        // recommend item type 1 shows at most four brands
        if (1 == item.getRecommendItemType()) {
            // subList returns a view backed by brandRecommend, not a copy. For example, 6 brands
            // become the first 4, while 3 brands stay as they are.
            brands = brandRecommend.size() > 4 ? brandRecommend.subList(0, 4) : brandRecommend;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created empty and bound to the RecyclerView first; the brand data arrives
        // last through setNewData, after the click listener is in place.
        ExchangeSearchResultBrandAdapter brandAdapter = new ExchangeSearchResultBrandAdapter(null);
        brandAdapter.bindToRecyclerView(recyclerView);
        // Inside the search activity, the inner list does not take part in nested scrolling.
        if (ProductSearchResultCoreHelper.isSearchActivity(mContext)) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 14519, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // containIndex checks the position against the brand adapter's current data before
                // get, so a stale position is dropped instead of throwing.
                if (listener != null && BeanUtils.containIndex(brandAdapter.getData(), position)) {
                    listener.onBrandClick(view, position, brandAdapter.getData().get(position));
                }
            }
        });
        brandAdapter.setNewData(brands);
    }

    /**
     * Replaces any previous listener; passing null turns off the card, check and brand callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
