package com.ralbenor.hdphone.mvp.view.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterV3Impl;
import com.ralbenor.hdphone.mvp.view.ProductSearchResultBehavior;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV3CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.hdphone.mvp.view.product.view.StaticFiltrateView;
import com.ralbenor.hdphone.mvp.view.product.view.ballview.ExpandBallView;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends
        BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener>
        implements ProductSearchV3Contract.IProductSearchResultView,
        ProductSearchV3Contract.IStaticFiltrateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int contrastPosition;
    private ImageView backToTopIcon;
    private ImageView backIconView;

    private ExpandBallView expandBallView;
    private RecyclerView recyclerView;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private ProductSearchResultBehavior resultBehavior;
    private StaticFiltrateView staticFiltrateView;


    private int columnCount;
    private String pageSource;
    private String keyword;
    private String brandId;

    private int brandRank;

    private long lastRequestTime = 0L;

    private boolean hasMore2 = false;

    private final ArrayList<String> exposureGoodsIds = new ArrayList<>();
    private final ArrayList<String> exposureBusinessTypes = new ArrayList<>();
    private final ArrayList<String> exposureOperationIndexes = new ArrayList<>();
    private final List<String> exposureGoodsMetrics = new ArrayList<>();

    // goods_properties
    private final List<String> exposureGoodsProperties = new ArrayList<>();

    private final List<String> exposureSearchProperties = new ArrayList<>();

    //商品卡片插入的位置
    private int cardInsertPosition = -1;

    /**
     * Buffers one exposed product and, when isLastItem is true, reports everything buffered since
     * the last flush and then empties the buffers. Calls with isLastItem false only add to the
     * buffers.
     */
    private void trackGoodsExposure(ProductListResBean.ProductListModuleBean.ProductBean bean, int position, boolean isLastItem) {
        // When a Robust patch reports this call as supported, the patch has already run in place
        // of this body, so the method returns at once; every method here follows the same pattern.
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position), new Byte(isLastItem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16209, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only beans with a product param and a non-empty product id are buffered. The id, type,
        // index and both property lists each grow by one entry per buffered bean.
        if (bean.getProductParam() != null && !TextUtils.isEmpty(bean.getProductParam().getProductId())) {
            exposureGoodsIds.add(bean.getProductParam().getProductId());
            exposureBusinessTypes.add(bean.getProductParam().getBusinessType());
            exposureOperationIndexes.add(String.valueOf(position));
            exposureGoodsProperties.add(JsonUtils.toJson(bean.getGoodsProperties()));
            exposureSearchProperties.add(JsonUtils.toJson(bean.getSearchProperties()));
            // A metric is added only when getZzMetrict() is non-null, so exposureGoodsMetrics can
            // end up shorter than the other buffers.
            if (bean.getZzMetrict() != null) {
                exposureGoodsMetrics.add(bean.getZzMetrict().getMd5());
            }
        }
        if (isLastItem) {
            // With nothing buffered there is nothing to send, and the buffers are left as they
            // are.
            if (BeanUtils.isEmpty(this.exposureOperationIndexes)) {
                return;
            }
            int listSizeIds = this.exposureGoodsIds.size();
            int listSizeTypes = this.exposureBusinessTypes.size();
            int listSizeIndexes = this.exposureOperationIndexes.size();
            int listSizeMetrics = this.exposureGoodsMetrics.size();
            // Only the id, type and index counts are compared. When they disagree, nothing is sent
            // and the early return skips the clear below, so the buffers keep their entries into
            // the next flush.
            if (listSizeIds != listSizeTypes || listSizeTypes != listSizeIndexes) {
                return;
            }
            // report in chunks of at most 100 goods
            int maxItemCount = 100;
            // The chunk count is rounded up. For example, 250 ids give 250 / 100 = 2 with mod 50,
            // so count becomes 3 and the chunks are [0,100), [100,200) and [200,250). With 200
            // ids, mod is 0 and count stays 2.
            int count = listSizeIds / maxItemCount;
            int mod = listSizeIds % maxItemCount;
            if (mod > 0) {
                count++;
            }
            int i = 0;
            Logger2.debug(this.tag, "count: " + count + " remainderSize: " + mod);
            while (i < count) {
                List progoodsIds;
                List<String> proexposureBusinessTypes;
                List<String> proexposureOperationIndexes;
                List<String> proexposureGoodsMetrics;
                List<String> proexposureGoodsProperties;
                List<String> proexposureSearchProperties;
                // Every chunk except the last covers exactly 100 entries. The last chunk runs from
                // i * 100 to the end of each list.
                if (i != count - 1) {
                    // subList returns views backed by the buffers, so each chunk must be sent
                    // before the clear below runs.
                    progoodsIds = this.exposureGoodsIds.subList(i * 100, (i + 1) * 100);
                    proexposureBusinessTypes = this.exposureBusinessTypes.subList(i * 100, (i + 1) * 100);
                    proexposureOperationIndexes = this.exposureOperationIndexes.subList(i * 100, (i + 1) * 100);
                    proexposureGoodsMetrics = this.exposureGoodsMetrics.subList(i * 100, (i + 1) * 100);
                    proexposureGoodsProperties = this.exposureGoodsProperties.subList(i * 100, (i + 1) * 100);
                    proexposureSearchProperties = this.exposureSearchProperties.subList(i * 100, (i + 1) * 100);
                } else {
                    progoodsIds = this.exposureGoodsIds.subList(i * 100, listSizeIds);
                    proexposureBusinessTypes = this.exposureBusinessTypes.subList(i * 100, listSizeTypes);
                    proexposureOperationIndexes = this.exposureOperationIndexes.subList(i * 100, listSizeIndexes);
                    proexposureGoodsMetrics = this.exposureGoodsMetrics.subList(i * 100, listSizeMetrics);
                    proexposureGoodsProperties = this.exposureGoodsProperties.subList(i * 100, listSizeIndexes);
                    proexposureSearchProperties = this.exposureSearchProperties.subList(i * 100, listSizeIndexes);
                }
                // Each chunk goes to two trackers, first the sensor event and then the ZPM
                // exposure, and both carry the same filter log id from the presenter.
                SensorDataTracker.getInstance().newSensorData("explosure_goods_list").putPageClass("page_id", ProductSearchResultV3Activity.class).putList("goods_ids", progoodsIds).putList("business_types", proexposureBusinessTypes).putList("operation_indexes", proexposureOperationIndexes).putString("filter_log_id", this.presenter.getQueryString(false)).putList("goods_metrics", proexposureGoodsMetrics).putString("operation_area", "10017.3").putList("goods_properties", proexposureGoodsProperties).putList("search_properties", proexposureSearchProperties).send();
                HashMap trackMap = new ParamsMap();
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.join(progoodsIds));
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.join(proexposureOperationIndexes));
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), this.presenter.getQueryString(false));
                // The rst mark is lastRequestTime written as a string, so it stays "0" until a
                // request time has been stored.
                trackMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + this.lastRequestTime);
                ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "103", trackMap);
                i++;
            }
            // The buffers are emptied only after every chunk has been sent, so the next batch of
            // exposures starts empty.
            this.exposureGoodsIds.clear();
            this.exposureBusinessTypes.clear();
            this.exposureOperationIndexes.clear();
            this.exposureGoodsMetrics.clear();
            this.exposureGoodsProperties.clear();
            this.exposureSearchProperties.clear();
        }
    }

    /**
     * Binds the back-to-top click in every case. In brand pavilion mode it only hides the back
     * icon. Otherwise it shows back-to-top, hides the back icon and binds that icon to
     * scrollToTop.
     */
    private void updateTopIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindClickListener(backToTopIcon, this::onFooterJumpClick);
        if (isBrandPavilionType()) {
            this.backIconView.setVisibility(View.GONE);
        } else {
            if (ProductSearchResultCoreHelper.isSearchActivity(this.context)) {
                backToTopIcon.setVisibility(View.GONE);
            }
            // This runs after the search-activity check above, so back-to-top ends up visible on
            // this branch whatever that check decided.
            this.backToTopIcon.setVisibility(View.VISIBLE);
            this.backIconView.setVisibility(View.GONE);
            bindClickListener(this.backIconView, this::scrollToTop);
        }
    }


    /**
     * Tracks a click on an operation card. Beans without operation card data are skipped and
     * nothing is reported.
     */
    private void trackOperationCardClick(String zid, String eventType, int position, ProductListResBean.ProductListModuleBean.ProductBean bean) {
        if (PatchProxy.proxy(new Object[]{zid, eventType, new Integer(position), bean}, this, changeQuickRedirect, false, 16211, new Class[]{String.class, String.class, Integer.TYPE, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData operationCardData = bean.getOperationCardData();
        if (operationCardData == null) {
            return;
        }
        String jumpUrl = operationCardData.getJumpUrl();
        // The sensor index is 1-based and counted after the headers, while the ZPM index below is
        // 0-based. For example, with 1 header and position 3, the sensor gets "3" and ZPM gets 2.
        SensorDataTracker.getInstance().newSensorData(zid).putPageInfo("page_id", getPageInfo()).putString("operation_module", "帮选广告").putString("activity_url", jumpUrl).putString("operation_index", String.valueOf((position - getHeaderCount()) + 1)).putString("event_type", eventType).trackEvent();
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
        trackMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "111", position - getHeaderCount(), trackMap);
    }


    /**
     * Sets up the animator, the layout, the adapter, the scroll callbacks and the click dispatch
     * for the result list.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Turning off change animations stops rows from cross-fading when they are refreshed in
        // place with notifyItemChanged.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        setupRecyclerLayout();
        // The adapter starts with no data and is attached directly to the RecyclerView, and
        // results are filled in later.
        contentAdapter = new ProductSearchResultContentV2Adapter(null);
        contentAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 16255, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                trackScrollExposure(ProductSearchResultV3Fragment.this, recyclerView);
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultV3Fragment.onListEndReached(ProductSearchResultV3Fragment.this);
            }

            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView recyclerView, int status) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(status)}, this, changeQuickRedirect, false, 16254, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any exception thrown by the exposure check is caught and only printed, so it
                // never interrupts scrolling.
                try {
                    checkExposure(ProductSearchResultV3Fragment.this, recyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onChildViewClick(View view, int position, View childView, int childPosition, Object action) {
                Object[] objArr = {view, new Integer(position), childView, new Integer(childPosition), action};
                ChangeQuickRedirect quickRedirect = changeQuickRedirect;
                Class[] clsArr = new Class[5];
                clsArr[0] = View.class;
                Class cls = Integer.TYPE;
                clsArr[1] = cls;
                clsArr[2] = View.class;
                clsArr[3] = cls;
                clsArr[4] = Object.class;
                if (PatchProxy.proxy(objArr, this, quickRedirect, false, 16257, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "onItemChildClick position:" + childPosition + " itemPosition:" + position + " data:" + action);
                // The clicked item position is stored before dispatching, so the handlers that
                // follow can read it.
                ProductSearchResultV3Fragment.this.contrastPosition = position;
                // A content-bean action is handled first, whatever child view was tapped.
                if (action instanceof ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) {
                    ProductSearchResultV3Fragment.handleContentClick(ProductSearchResultV3Fragment.this, (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) action);
                    return;
                }
                // Dispatches on the child view id. Taps on ids other than the contrast, container
                // and tag views are ignored.
                int id2 = childView.getId();
                if (id2 != R.id.iv_contrast) {
                    if (id2 != R.id.ll_container) {
                        if (id2 == R.id.tv_tag_module) {
                            ProductSearchResultV3Fragment.handleTagClick(ProductSearchResultV3Fragment.this, action, childPosition);
                            return;
                        }
                        return;
                    }
                    ProductSearchResultV3Fragment.handleContainerClick(ProductSearchResultV3Fragment.this, action);
                    return;
                }
                ProductSearchResultV3Fragment.handleContrastClick(ProductSearchResultV3Fragment.this, childView, action);
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandClick, BaseQuickAdapter adapter) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), brandClick, adapter}, this, changeQuickRedirect, false, 16258, new Class[]{View.class, Integer.TYPE, ProductSearchResultBrandBean.RecommendBrandInfo.class, BaseQuickAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Sort types are routed in three groups, and any other sort type does nothing.
                switch (brandClick.getSortType()) {
                    case 273:
                    case 274:
                    case 275:
                        ProductSearchResultV3Fragment.handleSortInfo(ProductSearchResultV3Fragment.this, brandClick);
                        return;
                    case 277:
                    case 278:
                    case 279:
                        ProductSearchResultV3Fragment.handleSortGroup(ProductSearchResultV3Fragment.this);
                        return;
                    case 280:
                        ProductSearchResultV3Fragment.handleSortSingle(ProductSearchResultV3Fragment.this);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onProductItemClick(View view, int position, int clickType) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(clickType)}, this, changeQuickRedirect, false, 16256, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean bean = ProductSearchResultV3CoreHelper.getProductItem(ProductSearchResultV3Fragment.this.contentAdapter, position);
                if (bean == null) {
                    return;
                }
                // The order of these checks matters. Card type 318 is tested first, then item
                // types 320 and 322, and each one returns before the general product-jump path
                // below.
                if (318 == StringUtils.toInt(bean.getCardType())) {
                    ProductSearchResultV3Fragment.handleCardClick(ProductSearchResultV3Fragment.this, bean);
                    return;
                }
                if (320 == bean.getItemType()) {
                    ProductSearchResultV3Fragment.handleAppCard(ProductSearchResultV3Fragment.this, bean);
                    ProductSearchResultV3Fragment.trackAppClick(ProductSearchResultV3Fragment.this, "click_app", "click", position, bean);
                    return;
                }
                if (322 == bean.getItemType()) {
                    // A model card without card data does nothing. Tracking runs only when model
                    // info is also present, and only after the card has been handled.
                    if (bean.getModelInfoCardData() == null) {
                        return;
                    }
                    ProductSearchResultV3Fragment.handleModelCard(ProductSearchResultV3Fragment.this, bean);
                    if (bean.getModelInfoCardData().getModelInfo() == null) {
                        return;
                    }
                    ProductSearchFiltrateTrackHelper.trackModelInfoClick(bean.getModelInfoCardData().getButtonText(), bean.getModelInfoCardData().getModelInfo().getModelId(), bean.getModelInfoCardData().getModelInfo().getModelName());
                    return;
                }
                // Visible exposures are checked before navigating away, but only inside the search
                // activity and when brandRank is 0.
                if (ProductSearchResultCoreHelper.isSearchActivity(ProductSearchResultV3Fragment.this.context) && ProductSearchResultV3Fragment.this.brandRank == 0) {
                    ProductSearchResultV3Fragment.checkExposure(ProductSearchResultV3Fragment.this, ProductSearchResultV3Fragment.this.recyclerView);
                }
                ProductSearchResultV3Fragment.markItemClicked(ProductSearchResultV3Fragment.this);
                String jumpUrl = bean.getJumpUrl();
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "jumpUrl-->" + jumpUrl);
                // The jump is skipped when the URL is empty or the fragment has no context, but
                // the click is still tracked below.
                if (!TextUtils.isEmpty(jumpUrl) && ProductSearchResultV3Fragment.this.context != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, ProductSearchResultV3Fragment.this.context);
                }
                ProductSearchResultV3Fragment.trackJumpClick(ProductSearchResultV3Fragment.this, "click_app", "click", position, bean);
                // Items after the inserted card are recorded by their offset from that card and
                // skip the product-type handling. For example, with the card at 5 and a click at
                // 8, the offset passed is 3.
                if (ProductSearchResultV3Fragment.this.cardInsertPosition != -1 && position > ProductSearchResultV3Fragment.this.cardInsertPosition) {
                    ProductSearchResultV3Fragment.handleRecordedClick(ProductSearchResultV3Fragment.this, bean, view, position - ProductSearchResultV3Fragment.this.cardInsertPosition);
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = bean.getProductParam();
                if (productParam != null) {
                    // A missing or unparsable product type becomes -1. Only types 1, 3, 4 and 5
                    // have a handler, and any other type is ignored.
                    int productType = StringUtils.toIntOrDefault(productParam.getProductType(), -1);
                    if (productType != 1) {
                        if (productType == 3 || productType == 4 || productType == 5) {
                            ProductSearchResultV3Fragment.handleProductTypeOther(ProductSearchResultV3Fragment.this, ProductSearchResultV3Fragment.this.contentAdapter, position);
                        }
                    } else {
                        ProductSearchResultV3Fragment.handleProductTypeOne(ProductSearchResultV3Fragment.this, ProductSearchResultV3Fragment.this.contentAdapter, position);
                    }
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean activityBean) {
                if (PatchProxy.proxy(new Object[]{activityBean}, this, changeQuickRedirect, false, 16259, new Class[]{ProductListResBean.ActivityModuleBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The activity module is acted on only when it has both an ad URL and a title.
                if (activityBean == null || TextUtils.isEmpty(activityBean.getAdUrl()) || TextUtils.isEmpty(activityBean.getTitle())) {
                    return;
                }
                if (ProductSearchResultV3Fragment.this.presenter != null) {
                    // When isList is "0" the activity sort is cleared, and the cancel is tracked
                    // before the update. Otherwise the sort is applied first and then tracked, so
                    // getSortKey() already reflects the new sort.
                    if (TextUtils.equals(activityBean.isList(), "0")) {
                        ProductSearchFiltrateTrackHelper.trackFiltrateClick("取消活动", ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).getSortKey(), false, (ProductSearchPresenterV3Impl) ProductSearchResultV3Fragment.this.presenter);
                        ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).updateSortParam(null, null);
                    } else {
                        ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).onSortChanged(activityBean.getTitle(), activityBean.isList());
                        ProductSearchFiltrateTrackHelper.trackFiltrateClick("活动", ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).getSortKey(), false, (ProductSearchPresenterV3Impl) ProductSearchResultV3Fragment.this.presenter);
                    }
                }
                // The filtrate panel is dismissed and reset even when there is no presenter.
                ProductSearchResultV3Fragment.dismissFiltrate(ProductSearchResultV3Fragment.this);
                ProductSearchResultV3Fragment.this.onFiltrateReset();
            }

            @Override
            public void onItemClick(View view, int position, Object action) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), action}, this, changeQuickRedirect, false, 16260, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bounds check comes before getItem, so an out-of-range position does nothing.
                if (BeanUtils.containIndex(ProductSearchResultV3Fragment.this.contentAdapter.getData(), position)) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) ProductSearchResultV3Fragment.this.contentAdapter.getItem(position);
                    if (ProductSearchResultV3Fragment.this.presenter != null && productBean != null) {
                        ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).onProductClick(productBean, position);
                    }
                }
            }
        });
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }


    /**
     * Reports a module click to both ZPM and the sensor tracker, using the search id as the filter
     * data. ZPM always receives position 0.
     */
    private void trackModuleClick(String sortName) {
        if (PatchProxy.proxy(new Object[]{sortName}, this, changeQuickRedirect, false, 16182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String queryString = getSearchId();

        HashMap<String, String> map2 = new HashMap<>();
        map2.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
        map2.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterData(), queryString);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "113", 0, map2);
        SensorDataTracker.getInstance().newSensorData("click_app").putPageInfo("page_id", getPageInfo()).putString("operation_area", "10017.7").putString("operation_module", sortName).putString("filter_content", queryString).trackClick();
    }

    /**
     * Connects the behavior's scroll direction callbacks. Scrolling down only logs, while
     * scrolling up can expand the ball view.
     */
    private void initScrollBehavior() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resultBehavior.setScrollListener(new ProductSearchResultBehavior.ScrollDirectionListener() {

            @Override
            public void onScrollDown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16251, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "zt scrollDown");
            }

            @Override
            public void onScrollUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16250, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "zt scrollUp");
                // The ball view expands only when no filter is set and the view exists.
                // setShowAll(false) is called first, so the expanded ball starts collapsed to its
                // short list.
                if (((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).isFilterEmpty() && ProductSearchResultV3Fragment.this.expandBallView != null) {
                    ((ProductSearchV3Contract.IQuickFiltrateListener) ProductSearchResultV3Fragment.this.presenter).setShowAll(false);
                    ProductSearchResultV3Fragment.this.expandBallView.expand();
                }
            }
        });
    }

}
