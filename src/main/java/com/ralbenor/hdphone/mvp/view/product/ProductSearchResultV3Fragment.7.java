package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.idle.product.ProductTrackIdleHandler;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV3Change;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@NBSInstrumented
@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener>
        implements ProductSearchV3Contract.IProductSearchResultView,
        ProductSearchV3Contract.IStaticFiltrateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private boolean hasMore2 = false;
    private boolean hasMore = true;
    private int requestId;
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    private int afterExposureIndex = 0;
    private boolean isContrastMode = false;
    private String listType;
    private String filterSubtitle;
    private String keyword;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String previousKeyword;
    private String brandRoomId = null;
    private String brandRoomName = null;
    private String brandIconName;
    private String brandId;
    private String filterCode;
    private boolean hasPendingAddItem;
    private ProductListResBean listResult;
    private String contrastEnabledFlag;
    private String defaultSourceFrom; // 默认来源值
    private String pendingTypeId; // 待上报的渠道值
    private int contrastPosition;
    private int columnCount;
    private ImageView contrastImageView;
    private IProductSearchPropertyV3Change propertyChangeListener;
    private final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    private int pageIndex = 1;
    private long lastRequestTime = 0L;
    private Map<String, BaseProductItemCard.ImageViewBean> contrastItemMap = new HashMap<>();

    private PageInfo getPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16124,
                new Class[0], PageInfo.class);
        if (proxyResult.isSupported) {
            return (PageInfo) proxyResult.result;
        }
        return context == null ? null : context.getClass().getAnnotation(PageInfo.class);
    }

    private void handleListResponse(RespInfo respInfo, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16179,
                new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //滚动到顶部，清空适配器原数据（保留类型为1000的条目）
        if (hasPendingAddItem) {
            lastVisiblePosition = 0;
            afterExposureIndex = 0;
            // Items are removed through the iterator so the list can shrink while it is walked
            // without a ConcurrentModificationException.
            Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemType() == 1000) {
                    continue;
                }
                iterator.remove();
            }
            contentAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            // On a follow-up page the old data stays, and only the trailing loading item is
            // removed before the new items are appended.
            removeLoadingItem();
        }
        NewBaseResponse newBaseResponse = getResponseData(respInfo);
        if (newBaseResponse == null || newBaseResponse.getData() == null) {
            finishLoading();
        } else {
            listResult = (ProductListResBean) newBaseResponse.getData();
            // hasMore2 guards trackSearchFilter, so it fires on the first non-empty response and
            // not on every page.
            if (!hasMore2) {
                trackSearchFilter();
                hasMore2 = true;
            }
            boolean type = false;
            if (listResult.getProductListModule() != null) {
                ProductSourceParamsHelper.saveSourceKey(listResult.getProductListModule().getAppInfos());
                listType = listResult.getProductListModule().getListType();
                type = listResult.getProductListModule().isGradientType();
            }
            //更新子文案
            if (!isBrandPavilionType() && TextUtils.equals("1", listType) && !TextUtils.equals(filterSubtitle, "1")) {
                // The query analysis header belongs to the first page only. Later pages must not
                // replace it.
                if (pageIndex == 1) {
                    showQueryAnalysis(listResult.getQueryAnalysis(), type);
                }
            }
            if (type && !TextUtils.equals(filterSubtitle, "1")) {
                int bgRadius = Dimen2Utils.dpToPx(getContext(), 10);
                GradientDrawable drawable = new GradientDrawable();
                //指定填充颜色,可指定渐变色
                drawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F8")});
                // 设置渐变的类型
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                float radius = bgRadius;
                float[] outerRadius = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                drawable.setCornerRadii(outerRadius);
            }
            appBarLayout.setTag(true);
            // First-load setup runs only for page 1 and only when this is not a load-more call. It
            // resets list state, applies background and filters, and requests latest browse.
            if (pageIndex == 1 && !loadMore) {
                resetListState();
                applyBackgroundColor(listResult.getAbGroupMap());
                bindFiltrateViews();
                requestLatestBrowse(listResult.getProductListModule().getProductList());
                showExpandBall();
            }
            //添加列表
            if (listResult.getProductListModule() != null && !BeanUtils.isEmpty(listResult.getProductListModule().getProductList())) {
                List<ProductListResBean.ProductListModuleBean.ProductBean> resBeans = listResult.getProductListModule().getProductList();
                // hasMore is set optimistically here. It is cleared below only when the server
                // reports no further page.
                hasMore = true;
                //精准搜索模式单独处理
                if (TextUtils.equals(filterSubtitle, "1")) {
                    // This early return skips everything after it in this method for precise
                    // search. That includes the delayed exposure tracking, the column refresh, the
                    // search-params callback and the idle tracking handler.
                    appendProductList(listResult.getProductListModule(), resBeans);
                    return;
                } else {
                    List<ProductListResBean.ProductListModuleBean.ProductBean> productBeans = new ArrayList<>();
                    if (resBeans != null) {
                        boolean noNotice = false;
                        // If a 203 card appears, the loop stops at it. Beans before it are still
                        // collected in productBeans, and the 203 card and everything after it are
                        // not added.
                        for (ProductListResBean.ProductListModuleBean.ProductBean bean : resBeans) {
                            if (bean != null) {
                                //列表中有203类型卡片，需要切换到精准搜索
                                if (TextUtils.equals(String.valueOf(203), bean.getCardType())) {
                                    filterSubtitle = "1";
                                    break;
                                }
                                //包含201类型卡片时不展示结束语
                                if (TextUtils.equals(String.valueOf(201), bean.getCardType())) {
                                    noNotice = true;
                                }
                                addBeanToList(productBeans, bean);
                            }
                        }
                        // A hasMorePage of "0" marks the last page. The end of the list is then
                        // decided by the last raw bean: when that bean is a 203 card, hasMore
                        // stays true because precise search takes over.
                        if (TextUtils.equals(listResult.getProductListModule().getHasMorePage(), "0")) {
                            contentAdapter.addData(productBeans);
                            if (!TextUtils.equals(resBeans.get(resBeans.size() - 1).getCardType(), String.valueOf(203))) {
                                hasMore = false;
                                //是否展示结束语
                                if (!noNotice) {
                                    addEndTipIfNeeded();
                                }
                            }
                        } else {
                            // The loading footer is added only when the page held more than 9
                            // beans. For example, 10 beans get a footer and 9 do not.
                            if (hasMore && resBeans.size() > 9) {
                                addLoadingFooter(productBeans);
                            }
                            contentAdapter.addData(productBeans);
                        }
                    }
                    // filterSubtitle becomes "1" here only when a 203 card was found above. The
                    // list then restarts as precise search from page 1. hasPendingAddItem is
                    // cleared so the precise response appends to the items already added instead
                    // of wiping them.
                    if (TextUtils.equals(filterSubtitle, "1")) {
                        pageIndex = 1;
                        hasPendingAddItem = false;
                        requestPreciseSearchResult();
                    }
                }
            } else {
                finishLoading();
            }
            // getNoDataStatus returns a Boolean, so it is null-checked before unboxing.
            if (newBaseResponse.getData() != null
                    && ((ProductListResBean) newBaseResponse.getData()).getNoDataStatus() != null
                    && ((ProductListResBean) newBaseResponse.getData()).getNoDataStatus()) {
                trackFiltrateProductNames();
            }
        }

        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            // The 200 ms delay lets the RecyclerView lay out the new items before visible
            // positions are measured. Any exception from tracking is caught so it cannot crash the
            // UI thread.
            recyclerView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16246,
                            new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        trackVisibleExposure(recyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 200);
        }

        // A columnCount of 0 means the child count has not been computed yet. Posting defers the
        // count until after the next layout pass.
        if (hasPendingAddItem && columnCount == 0) {
            recyclerView.post(() -> refreshContentChildCount());
        }
        propertyChangeListener.onSearchParamsChanged(presenter.getSearchParams());
        // MessageQueue is reached through Looper.getQueue, which exists only from API 23, so older
        // devices skip idle tracking.
        if (Build.VERSION.SDK_INT >= 23) {
            Looper.getMainLooper().getQueue().addIdleHandler(new ProductTrackIdleHandler());
        }
        // Each response replaces the complete listener. When idle tracking completes, the filter
        // is hidden.
        ProductTrackIdleServices
                .getInstance()
                .setCompleteListener(new ProductTrackIdleServices.CompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16247,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        presenter.setFilterVisible(false);
                    }
                });
    }

    private void resetPresenterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16145,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter.toggleFiltrateItem(null);
    }

    private void requestPreciseSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16172,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.debug(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        // firstVisiblePosition counts precise-search requests. It goes up once per call, even if
        // the request is later cancelled.
        firstVisiblePosition++;
        showLoadingState();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", pageIndex + "");
        paramsMap.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getBrandId())) {
            paramsMap.put("priceSort", presenter.getBrandId());
        }
        if (!TextUtils.isEmpty(presenter.getCityCode())) {
            paramsMap.put("modelId", presenter.getCityCode());
        }
        if (!TextUtils.isEmpty(presenter.getSearchText())) {
            paramsMap.put("brandId", presenter.getSearchText());
        }
        if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getModelId())) {
            paramsMap.put("cateId", presenter.getModelId());
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        }
        paramsMap.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        // A pendingTypeId from a clicked content card takes priority over defaultSourceFrom. When
        // both are empty, no "sf" parameter is sent.
        if (!TextUtils.isEmpty(pendingTypeId)) {
            paramsMap.put("sf", pendingTypeId);
        } else if (!TextUtils.isEmpty(defaultSourceFrom)) {
            paramsMap.put("sf", defaultSourceFrom);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.put("filterOptionNew", "1");
        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateJson());
        // The last request time is sent under the rst-mark key alongside the filter parameters.
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), lastRequestTime + "");
        // An in-flight request is cancelled first, so only the newest precise-search response
        // reaches the view.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }
        if (presenter != null) {
            requestId = presenter.requestBrandList(paramsMap, 352269);
        }
    }

    private void onRankListCardClick(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16131,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) return;
        // The data must be a ProductListRankListCardParams. Any other non-null type throws
        // ClassCastException.
        ProductListRankListCardParams listCardParams = (ProductListRankListCardParams) data;
        ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(listCardParams.getModelId(), listCardParams.getModelName(), (String) listCardParams.getTvHot());
        String schema = listCardParams.getJumpUrl();
        // When the card has no jump URL, the click is tracked but no navigation happens.
        if (TextUtils.isEmpty(schema)) return;
        ActivityUrlInterceptUtils.interceptActivityUrl(schema, context);
    }

    private int findVisibleItemPosition(RecyclerView.LayoutManager layoutManager, int visibleItemPosition, int afterDotPosition) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutManager, new Integer(visibleItemPosition), new Integer(afterDotPosition)}, this, changeQuickRedirect, false, 16206, new Class[]{RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // In the search activity, exposure moves only forward. A position counts only if it is
        // beyond lastVisiblePosition and more than half of its height is on screen. For example, a
        // 300 px item with 160 px visible counts, and 150 px does not.
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            if (visibleItemPosition >= lastVisiblePosition) {
                // The scan runs from the visible position down to afterDotPosition. The first
                // qualifying item updates lastVisiblePosition, and the caller's position is
                // returned unchanged.
                for (int i = visibleItemPosition; i >= afterDotPosition; i--) {
                    View itemView = layoutManager.findViewByPosition(i);
                    Rect itemViewRect = new Rect();
                    if (itemView != null && itemView.getGlobalVisibleRect(itemViewRect) && lastVisiblePosition < i) {
                        itemView.getGlobalVisibleRect(itemViewRect);
                        if ((itemViewRect.height()) > (itemView.getHeight() / 2)) {
                            // 如果当前Item 超过一半 则认为这个Item触发曝光为有效曝光
                            lastVisiblePosition = i;
                            Logger2.debug(tag, "满足条件 " + i);
                            return visibleItemPosition;
                        }
                    }
                }
            }
        } else {
            View itemView = layoutManager.findViewByPosition(visibleItemPosition);
            Rect itemViewRect = new Rect();
            if (itemView != null) {
                itemView.getGlobalVisibleRect(itemViewRect);
                // Outside the search activity, a partly hidden last item is not counted. The
                // position steps back by one, so an input of 0 can return -1.
                if ((itemViewRect.height()) < (itemView.getHeight() / 2)) {
                    // 如果当前Item 可见部分不足一半 则取上一个位置
                    visibleItemPosition--;
                    Logger2.debug(tag, "满足条件 " + visibleItemPosition);
                }
            }
        }
        return visibleItemPosition;
    }

    private void trackSearchContentClick(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean outCardDataBean) {
        if (PatchProxy.proxy(new Object[]{outCardDataBean}, this, changeQuickRedirect, false, 16143,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The card's sf is stored before tracking. It becomes the "sf" parameter of the next
        // precise-search request.
        pendingTypeId = outCardDataBean.getSf();
        String contentType = outCardDataBean.getContentType();
        // A content type of "1" is tracked as a recommended search word and "2" as a module click.
        // Any other type still reaches trackFilterClick below.
        if (TextUtils.equals("1", contentType)) {
            SensorDataTracker.getInstance()
                    .newSensorData("search_goods")
                    .putPage("page_id", getPageInfo())
                    .put("operation_area", "10017.2")
                    .put("search_word", outCardDataBean.getKeyword())
                    .put("is_list", "1")
                    .put("search_type", "推荐搜索词")
                    .put("business_type", "5")
                    .trace();

            //新版zpm
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), outCardDataBean.getKeyword());
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), "推荐搜索词");
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(), "0");
            paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), "1");
            ZPMTracker.INSTANCE.trackSearchClick("Z8299", "102", 0, paramsMap);
        } else if (TextUtils.equals("2", contentType)) {
            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .putPage("page_id", getPageInfo())
                    .put("operation_module", outCardDataBean.getKeyword())
                    .put("operation_area", "10017.1")
                    .trace();

            //新版zpm
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), outCardDataBean.getKeyword());
            ZPMTracker.INSTANCE.trackZpmClick("Z8299", "101", 0, paramsMap);

        }
        trackFilterClick(outCardDataBean.getKeyword(), getSearchId(), null);
    }

    private String getOperationArea() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The operation area is "10016.1" only in the search activity. Elsewhere it is null and is
        // passed as null to the tracker.
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            return "10016.1";
        } else {
            return null;
        }
    }

    private void handleItemClick(ProductSearchResultContentV2Adapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 16151,
                new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions outside the adapter data are ignored, which covers clicks delivered after the
        // list shrank.
        if (!BeanUtils.containIndex(adapter.getData(), position)) return;
        Logger2.debug(tag, "position = " + position);
        trackProductClick(adapter.getData().get(position), position);
    }

    private void handleContrastResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16141,
                new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The contrast entry for this good is removed on each failure path and after the
        // animation. It is kept only when no ImageViewBean is found or when the product is not
        // visible.
        ProductContrastBean data = getResponseData(respInfo);
        String contrastGoodId = respInfo.getStrArg1();
        if (data == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        ProductContrastBean.DataBean dataBean = data.getData();
        if (dataBean == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        String contrastGoodNum = dataBean.getGoodsCountInPool();

        if (contrastImageView == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> resBeans = contentAdapter.getData();
        if (BeanUtils.containIndex(resBeans, contrastPosition)) {
            BaseProductItemCard.ImageViewBean imageViewBean = contrastItemMap.get(contrastGoodId);
            if (imageViewBean == null) return;
            int position = imageViewBean.getPosition();
            // The button status is set to "1" and that single row is rebound, so the card shows it
            // as added to the contrast.
            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButtonBean = resBeans.get(position).getDiffButton();
            if (diffButtonBean != null) {
                diffButtonBean.setStatus("1");
            }
            contentAdapter.notifyItemChanged(position);
        }
        if (!isProductVisible(contrastGoodId)) return;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_contrast_add);
        if (drawable != null) {
            if (this.activity instanceof ProductSearchResultV3Activity) {
                TextView contrastTextView = ((ProductSearchResultV3Activity) this.activity).getContrastNum();
                // The fly-to-contrast animation plays only when contrastEnabledFlag is "1" and the
                // host is ProductSearchResultV3Activity, whose counter view is the animation
                // target.
                if (TextUtils.equals(contrastEnabledFlag, "1")) {
                    MachineContrastAnimHelper.getInstance().startContrastAnim(this.activity, contrastGoodId, contrastItemMap, contrastTextView, contrastTextView, drawable, contrastGoodNum, null);
                }
            }
        }
        contrastItemMap.remove(contrastGoodId);
    }

    private void trackBrandRoomClick(String extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 16169,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .putPage("page_id", getPageInfo())
                .put("operation_module", extras)
                .put("brand_room_id", brandRoomId)
                .put("brand_room_name", brandRoomName)
                .put("operation_area", getOperationArea())
                .trace();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), extras);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "109", 0, paramsMap);
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16119,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views must exist before icons are updated and the RecyclerView is set up. Listeners and
        // scroll behaviour are attached after that.
        initViews();
        updateTopIcons();
        initRecyclerView();
        registerCoreHelperListener();
        initScrollBehavior();
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 16198,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new request removes any loading layout left from the previous one.
        removeLoadingLayout();
    }

    @Override
    public void onStaticFiltrateModel(FiltrateCommonData commonData, FiltrateModelData modelData) {
        if (PatchProxy.proxy(new Object[]{commonData, modelData}, this, changeQuickRedirect, false, 16166,
                new Class[]{FiltrateCommonData.class, FiltrateModelData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The model fields are read into new names as they stand: brand_id is held as groupId, and
        // model_name is stored in brandId.
        final String typeId = modelData.getType_id();
        final String groupId = modelData.getBrand_id();
        final String typeCode = modelData.getModel_id();
        filterCode = modelData.getType_name();
        brandIconName = modelData.getBrand_name();
        brandId = modelData.getModel_name();

        if (presenter == null) return;

        // Choosing the same filtrate again switches the presenter to show all.
        if (presenter.isSameFiltrate(typeId, groupId)) {
            presenter.setShowAll(true);
        }

        // On a match, the current selection is reset, and loading follows whether typeId is
        // selected. The filter becomes visible and contrast mode is turned off.
        if (presenter.checkFilterMatch(typeId, groupId, typeCode)) {
            resetFiltrateSelection();
            boolean selected = presenter.isFilterSelected(typeId);
            presenter.setLoading(selected);
            presenter.setFilterVisible(true);
            isContrastMode = false;
        }

        presenter.saveFilterParams(typeId, groupId, typeCode, filterCode, brandIconName, brandId);
        // Both keywords are cleared so the next request filters by the chosen model instead of the
        // earlier search text.
        keyword = null;
        previousKeyword = null;

        notifyPropertyChange();
        onFiltrateReset();
    }
}
