/*
 * Binds a full-width "guess like" card whose inner RecyclerView lists search results, opens a
 * result's jump URL and records a click event when an item is tapped, and tracks how far the inner
 * list has been seen. bindGuessLike appends each batch's non-null results to guessLikeResults,
 * clearing it first when the result is flagged as a new guess-like set, then gives the view params
 * built by buildGuessLikeParams and buildSingleParams. handleItemClick resolves a tapped view's
 * tag against guessLikeResults, so that list and the card's items have to stay in the same order.
 * From a posted runnable, a scroll listener on the outer list runs checkExposure, which advances
 * beforeExposureIndex as inner items become more than half visible.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV15;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardGuessLikeParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProductCardGuessLikeModel extends BaseProductCardChain implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_guess_like;
    }

    @Override
    public int getItemType() {
        return 18;
    }

    /**
     * Holds the results from each bind since the last reset, with nulls dropped. handleItemClick
     * uses a tapped item's tag as an index here, so the list grows across binds until a new
     * guess-like set clears it.
     */
    private List<ProductSearchResultBean.ProductSearchResult> guessLikeResults = new ArrayList<>();
    /**
     * Holds the highest inner-list position that checkExposure has counted. It is reset to 0 for a
     * new guess-like set and is never left below the first visible position after a check.
     */
    private int beforeExposureIndex;
    /**
     * Reset with beforeExposureIndex for a new set and written to the log by checkExposure.
     */
    private int afterExposureIndex;
    /**
     * The outer RecyclerView that currently holds exposureScrollListener, kept so the listener can
     * be removed before a new one is added.
     */
    private RecyclerView exposureScrollParent;
    private RecyclerView.OnScrollListener exposureScrollListener;

    @Override
    public void convert(BaseViewHolder helper, OnProductResultType data, OnItemClickListener listener) {
        // When PatchProxy reports isSupported, the body is skipped or its result is returned
        // instead; each method here opens with this check.
        if (PatchProxy.proxy(new Object[]{helper, data, listener}, this, changeQuickRedirect, false, 7255, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultBean.ProductSearchResult searchResult = (ProductSearchResultBean.ProductSearchResult) data;
        bindGuessLike(helper, searchResult, listener);
    }

    public void bindGuessLike(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult searchResult, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        if (PatchProxy.proxy(new Object[]{helper, searchResult, listener}, this, changeQuickRedirect, false, 7250, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV15 view = helper.getView(R.id.card_guess_like);
        ProductSearchResultCoreHelper.setFullSpan2(helper.itemView);

        // A new guess-like set resets the exposure counters and the accumulated results and tells
        // the view to replace its data. Otherwise the view is told not to replace, and this batch
        // is appended to guessLikeResults below.
        if (searchResult.isNewGuessLike()) {
            beforeExposureIndex = 0;
            afterExposureIndex = 0;
            view.setReplaceData(true);
            guessLikeResults.clear();
        } else {
            view.setReplaceData(false);
        }

        // Clicks go to handleItemClick, which looks items up in guessLikeResults rather than in
        // the params passed back.
        view.setOnItemChildClickListener((v, params) -> {
            handleItemClick(v, (ProductCardGuessLikeParams) params);
        });

        // Null results are dropped here as buildGuessLikeParams also drops them, so this batch's
        // positions line up with the items built from it.
        if (searchResult.getGuessLike() != null) {
            for (ProductSearchResultBean.ProductSearchResult result : searchResult.getGuessLike()) {
                if (result != null) {
                    guessLikeResults.add(result);
                }
            }
        }
        // Params come from this batch only; a null or empty guess-like list gives null params.
        view.setData(buildGuessLikeParams(searchResult.getGuessLike()));
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        // Exposure tracking is set up only when this batch has results. post queues the work on
        // the UI thread, so it runs after this bind returns and can find the card's parent.
        if (!BeanUtils.isEmpty(searchResult.getGuessLike())) {
            recyclerView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The NBS pre and suf calls bracket the body, and the early return calls suf
                    // as well, so each pre has a matching suf.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7258, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        ViewParent parent = view.getParent();
                        if (parent instanceof RecyclerView) {
                            // The previous listener is removed first, so repeated binds leave one
                            // exposure listener on the outer list rather than one per bind. The
                            // new listener captures this bind's inner recyclerView.
                            if (exposureScrollParent != null) {
                                exposureScrollParent.removeOnScrollListener(exposureScrollListener);
                            }
                            exposureScrollParent = (RecyclerView) parent;
                            exposureScrollParent.addOnScrollListener(exposureScrollListener = new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView scrolledView, int newState) {
                                    if (PatchProxy.proxy(new Object[]{scrolledView, new Integer(newState)}, this, changeQuickRedirect, false, 7259, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onScrollStateChanged(scrolledView, newState);
                                    try {
                                        // Each outer scroll state change re-checks the inner list;
                                        // exceptions are printed and not rethrown from the scroll
                                        // callback.
                                        checkExposure(recyclerView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Runs one check right away for items already on screen, even when the
                        // card has no RecyclerView parent.
                        checkExposure(recyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Handles only a StaggeredGridLayoutManager. It takes the lowest first-visible and highest
     * last-visible position over all spans, then scans from last down to first and stops at the
     * first position above beforeExposureIndex whose on-screen rect is taller than half the view.
     * Example: firsts [3, 2] and lasts [6, 7] with beforeExposureIndex 4; if 7 is half hidden and
     * 6 is fully shown, beforeExposureIndex becomes 6.
     */
    final void checkExposure(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 7251, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisibilityPoses = manager.findFirstVisibleItemPositions(null);
            int[] lastVisibilityPoses = manager.findLastVisibleItemPositions(null);

            // The value stays -1 when a span array is empty. With last at -1 and
            // beforeExposureIndex at 0 or more, the scan below is skipped.
            int firstVisibilityItem = -1;
            int lastVisibilityItem = -1;
            if ((firstVisibilityPoses != null) && (firstVisibilityPoses.length > 0)) {
                Arrays.sort(firstVisibilityPoses);
                firstVisibilityItem = firstVisibilityPoses[0];
            }
            if ((lastVisibilityPoses != null) && (lastVisibilityPoses.length > 0)) {
                Arrays.sort(lastVisibilityPoses);
                lastVisibilityItem = lastVisibilityPoses[lastVisibilityPoses.length - 1];
            }

            if (lastVisibilityItem >= beforeExposureIndex) {
                for (int index = lastVisibilityItem; index >= firstVisibilityItem; --index) {
                    View childAt = layoutManager.findViewByPosition(index);
                    Rect mExposureRec = new Rect();
                    boolean isVisible = childAt != null && childAt.getGlobalVisibleRect(mExposureRec);
                    // getHeight() / 2 is integer division, so a 301-pixel item needs 151 visible
                    // pixels. Because the index must exceed beforeExposureIndex, a position
                    // already counted is not counted again.
                    if (isVisible && index > beforeExposureIndex && (mExposureRec.height() > (childAt.getHeight() / 2))) {
                        beforeExposureIndex = index;
                        Logger2.log("ProductCardGuessLikeMod", "满足条件 " + index);
                        break;
                    }
                }
            }

            // Raises the index to at least the first visible position. For example, 0 with first
            // visible 5 gives 5, while a first visible of -1 leaves a value of 0 or more
            // unchanged.
            beforeExposureIndex = beforeExposureIndex > firstVisibilityItem ? beforeExposureIndex : firstVisibilityItem;

            Logger2.log("ProductCardGuessLikeMod", "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
            Logger2.log("ProductCardGuessLikeMod", "mBeforeExposureIndex = " + beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
        }
    }

    /**
     * Maps list_ab to the card item type: "13" gives 1, "14" gives 2, "15" gives 3, "29" gives 29,
     * and any other value gives 0.
     */
    private int getListAbType(ProductSearchResultBean.ProductSearchResult searchResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 7254, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int type = 0;
        switch (searchResult.getList_ab()) {
            case "14":
                type = 2;
                break;
            case "29":
                type = 29;
                break;
            case "15":
                type = 3;
                break;
            case "13":
                type = 1;
                break;

            default:
        }
        return type;
    }



    /**
     * Returns null for a null or empty list. Otherwise it builds one single-item params per
     * non-null result in list order, the same order in which bindGuessLike appends to
     * guessLikeResults.
     */
    private ProductCardGuessLikeParams buildGuessLikeParams(List<ProductSearchResultBean.ProductSearchResult> guessLike) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{guessLike}, this, changeQuickRedirect, false, 7252, new Class[]{List.class}, ProductCardGuessLikeParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardGuessLikeParams) proxyResult.result;
        }
        if (BeanUtils.isEmpty(guessLike)) {
            return null;
        }

        List<ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams> paramsList = new ArrayList<>();
        for (ProductSearchResultBean.ProductSearchResult result : guessLike) {
            if (result == null) {
                continue;
            }
            paramsList.add(buildSingleParams(result));
        }

        return (ProductCardGuessLikeParams) new ProductCardGuessLikeParams.ProductCardGuessLikeBuilder()
                .withProductDatas(paramsList)
                .build();
    }

    /**
     * Copies one search result into the card's single-item params. Param names and certified icons
     * give null when the source is empty, and a list otherwise, with null entries and empty names
     * skipped. card_list always gives a list, possibly empty. The rank bean is null when there is
     * no bottom_label_info.
     */
    private ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams buildSingleParams(ProductSearchResultBean.ProductSearchResult productDatasBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productDatasBean}, this, changeQuickRedirect, false, 7253, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams.class);
        if (proxyResult.isSupported) {
            return (ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams) proxyResult.result;
        }
        if (!BeanUtils.isEmpty(productDatasBean.getCombination())) {
            List<String> paramsList = new ArrayList<>();
            if (!BeanUtils.isEmpty(productDatasBean.getDegree_desc())) {
                paramsList.add(productDatasBean.getDegree_desc());
            }
            List<ProductSearchResultBean.Combination> combinationBeans = productDatasBean.getCombination();
            for (ProductSearchResultBean.Combination combinationBean : combinationBeans) {
                if ((combinationBean == null) || BeanUtils.isEmpty(combinationBean.getParam_name())) {
                    continue;
                }

                paramsList.add(combinationBean.getParam_name());
            }
        }

        List<String> param_desc = BeanUtils.isEmpty(productDatasBean.getParam()) ? null : new ArrayList<>();
        if (param_desc != null) {
            List<ProductSearchResultBean.ParamBean> params = productDatasBean.getParam();
            for (ProductSearchResultBean.ParamBean paramBean : params) {
                if ((paramBean == null) || BeanUtils.isEmpty(paramBean.getParam_name())) {
                    continue;
                }

                param_desc.add(paramBean.getParam_name());
            }
        }

        List<ProductCardTagIconBean> tagIconBeans = BeanUtils.isEmpty(productDatasBean.getCertified_icon_url_arr()) ? null : new ArrayList<>();
        if (tagIconBeans != null) {
            List<ProductSearchResultBean.CertifiedIconURLARR> certified_icon_url_arr = productDatasBean.getCertified_icon_url_arr();
            for (ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : certified_icon_url_arr) {
                if (certifiedIconURLARR == null) {
                    continue;
                }

                ProductCardTagIconBean iconBean = new ProductCardTagIconBean();
                iconBean.setImg_url(certifiedIconURLARR.getImg_url());
                iconBean.setProportion(certifiedIconURLARR.getProportion());
                tagIconBeans.add(iconBean);
            }
        }

        ProductCardInfoBean rankInfoBean = null;
        ProductSearchResultBean.CardInfoBean bottom_label_info = productDatasBean.getBottom_label_info();
        if (bottom_label_info != null) {
            rankInfoBean = new ProductCardInfoBean();
            rankInfoBean.setLogo(bottom_label_info.getLogo());
            rankInfoBean.setFill_color(bottom_label_info.getFill_color());
            rankInfoBean.setFont_color(bottom_label_info.getFont_color());
            rankInfoBean.setTag_name(bottom_label_info.getTag_name());
        }

        List<ProductSearchResultBean.CardItemBean> card_list = productDatasBean.getCard_list();
        List<ProductCardLabelBean> cardLabelBeans = new ArrayList<>();
        if (!BeanUtils.isEmpty(card_list)) {
            for (ProductSearchResultBean.CardItemBean cardItem : card_list) {
                if (cardItem == null) {
                    continue;
                }

                ProductCardLabelBean label = new ProductCardLabelBean();
                label.setType(cardItem.getType());
                label.setContent(cardItem.getContent());
                cardLabelBeans.add(label);
            }
        }

        // 价格结构体 price_new_obj
        ProductSearchResultBean.PriceContentBean price_new_obj = productDatasBean.getPrice_new_obj();
        ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams.ProductCardGuessLikeSingleBuilder builder = new ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams.ProductCardGuessLikeSingleBuilder();
        // Price content, line and colour are set only when price_new_obj exists, and the icon
        // image only when that object has an icon.
        if (price_new_obj != null) {
            builder.withContent(price_new_obj.getContent())
                   .withLine(price_new_obj.getLine())
                   .withColor(price_new_obj.getColor());
            if (price_new_obj.getIcon() != null) {
                builder.withImgUrl(price_new_obj.getIcon().getImg());
            }
        }
        StringBuilder param_profit = buildParamText(productDatasBean);

        // The item type is the list_ab mapping from getListAbType.
        builder.withProductId(productDatasBean.getProduct_id())
               .withItemType(getListAbType(productDatasBean))
               .withRankBean(rankInfoBean)
               .withLiveLogo(productDatasBean.getLive_logo())
               .withActivityLogo(productDatasBean.getRight_activity_icon())
               .withProductAttrs(param_desc)
               .withCardList(cardLabelBeans);

        // A gap price of exactly "0" is sent as an empty string; any other value, including null,
        // passes through unchanged.
        builder.withProductDes(productDatasBean.getProduct_name_new())
               .withProductNameTagIcons(tagIconBeans)
               .withProductImg(productDatasBean.getMain_pic())
               .withSalePrice(productDatasBean.getPrice())
               .withDsPrice(productDatasBean.getDs_price())
               .withOriginalPrice(productDatasBean.getOri_price_str())
               .withSparePrice(TextUtils.equals("0", productDatasBean.getGap_price()) ? "" : productDatasBean.getGap_price())
               .withSparePriceStr(productDatasBean.getStr_gap_price())
               .withParam(param_profit.toString());
        return (ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams) builder.build();
    }

    /**
     * The view's Integer tag indexes guessLikeResults, not the params passed in. Nothing happens
     * unless the index is in range, the result has a non-empty jump URL and the view has a
     * context. Then the URL goes to interceptActivityUrl and a click_enter_goods_details event is
     * tracked, so taps with no URL record no event.
     */
    private void handleItemClick(View v, ProductCardGuessLikeParams ps) {
        if (PatchProxy.proxy(new Object[]{v, ps}, this, changeQuickRedirect, false, 7256, new Class[]{View.class, ProductCardGuessLikeParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((v == null) || (ps == null)) {
            return;
        }
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int curIndex = (int) tag;
        if (!BeanUtils.containIndex(guessLikeResults, curIndex)) {
            return;
        }

        ProductSearchResultBean.ProductSearchResult result = guessLikeResults.get(curIndex);
        if (result == null) {
            return;
        }

        String jumpUrl = result.getJump_url();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        if (v.getContext() == null) {
            return;
        }

        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, v.getContext());

        // The event carries the page class, product id and name, a fixed operation area and the
        // business type. Each goods_properties entry is then added under its own key when that map
        // is not all empty.
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details");
        sensorData.withClassId("page_id", v.getContext().getClass())
                  .withString("goods_id",result.getProduct_id())
                  .withString("goods_name",result.getProduct_name())
                  .withString("operation_area","10017.3")
                  .withString("business_type",result.getBusiness_type());
        if (BeanUtils.isNotAllEmpty(result.getGoods_properties())){
            for (Map.Entry<String, Object> entry : result.getGoods_properties().entrySet()) {
                sensorData.withObject(entry.getKey(),entry.getValue());
            }
        }
        sensorData.trackClick();

    }

}
