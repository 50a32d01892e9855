package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterV3Impl;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollStaggeredGridLayoutManager;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.BaseWaterfallProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralsavex.zpm.buz.ZPMTracker;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener>
        implements ProductSearchV3Contract.IProductSearchResultView,ProductSearchV3Contract.IStaticFiltrateListener{
    private final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    private ProductSearchResultContentV2Adapter contentAdapter;
    private RecyclerView recyclerView;
    private String keyword;
    private String previousKeyword;
    private String defaultSourceFrom;
    private String pendingTypeId;
    private String filterCode;
    private String brandId;
    private String brandIconName;
    private String brandRoomId = null;
    private String brandRoomName = null;
    private int contrastPosition;
    private ImageView contrastImageView;
    private Map<String, BaseProductItemCard.ImageViewBean> contrastItemMap = new HashMap<>();
    private String brandIdFilter;

    public static ProductSearchResultV3Fragment newInstance() {
        return new ProductSearchResultV3Fragment();
    }

    /**
     * 处理点击推荐品牌的逻辑
     *
     * @param recommendBrandInfo 推荐品牌信息
     */
    private void applyRecommendBrand(ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo) {
        // 检查presenter和推荐品牌信息是否为空
        if (presenter == null || recommendBrandInfo == null) {
            return;
        }

        // An unknown option type leaves the filters, search fields and tracking untouched.
        FiltrateOptionTypeEnum optionType = FiltrateOptionTypeEnum.getByValue(recommendBrandInfo.getOptionType());
        if (optionType == null) {
            return;
        }

        // 根据推荐品牌的类型应用相应的筛选条件
        switch (optionType) {
            case OPTION_TYPE_TYPE:
                presenter.setLoading(true);
                // The assignment inside the argument both stores the icon name in filterCode and
                // passes it on, so the field is updated before the presenter sees it.
                presenter.setPriceRange(recommendBrandInfo.getVn(), filterCode = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                presenter.setShowAll(true);
                break;
            case OPTION_TYPE_BRAND:
                presenter.setLoading(false);
                // brandIconName is stored here and reused later by updatePresenterFilters when it
                // calls setSizeRange.
                presenter.setSizeRange(recommendBrandInfo.getVn(), brandIconName = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                presenter.setShowAll(true);
                break;
            case OPTION_TYPE_MODEL:
                presenter.setLoading(false);
                // brandId is stored here and reused later by updatePresenterFilters when it calls
                // setSortRange.
                presenter.setSortRange(recommendBrandInfo.getVn(), brandId = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                break;
            default:
                presenter.collapseFilterPanel();
                break;
        }

        // 清理相关的搜索和状态信息
        keyword = null;
        previousKeyword = null;
        pendingTypeId = null;
        // The source is forced to "1" after a recommended brand is picked, whatever it was before.
        defaultSourceFrom = "1";
        notifyPropertyChange();
        onFiltrateReset();

        // 跟踪筛选商品的点击事件
        ProductSearchFiltrateTrackHelper.trackFilterGoodsClickByPresenter(
                recommendBrandInfo.getIcon_name(),
                presenter.getSortKey(),
                recommendBrandInfo.getTabName(),
                true,
                (ProductSearchPresenterV3Impl) presenter
        );
    }

    /**
     * 请求主搜索页数据的辅助方法
     */
    private void requestMainSearchPage() {
        // Without a login no request is made at all.
        if (!isLogin()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("pageStr", "main_search");
        if (null != presenter)
            ((ProductSearchV3Contract.IQuickFiltrateListener) presenter).requestCommodityList(paramsMap, 352273);
    }

    /**
     * 追踪运营卡片的点击事件
     *
     * @param object      点击的目标
     * @param clickedPosition 点击位置
     */
    private void trackOperationCardClick(Object object, final int clickedPosition) {
        // The object is cast straight to ProductCardNonStandard2Params, so a different non-null
        // type throws ClassCastException.
        if (object == null) {
            return;
        }

        // 获取跳转 URL
        ProductCardNonStandard2Params params = (ProductCardNonStandard2Params) object;
        String jumpUrl = params.getJumpUrl();

        // 检查 URL 是否为空
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        // 拦截并处理 URL
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);

        // 追踪点击链接事件
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", "找靓机榜单")
                .withString("activity_url", params.getJumpUrl())
                .withString("operation_index", String.valueOf(clickedPosition - getHeaderCount() + 1))
                .withString("operation_module_name", params
                        .getTagModule().toString())
                .withString("zz_goods_id", params.getProductId())
                .withString("goods_name", params.getProductDes())
                .trackClick();

        // 准备 ZPM 跟踪参数
        ParamsMap map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "找靓机榜单");
        map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), params
                .getTagModule().toString());
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), params.getProductId());

        // 追踪 ZPM 点击事件
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", clickedPosition - getHeaderCount(), map);
    }

    private String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /***
     * 设置RecyclerView的布局管理器和样式。
     */
    private void setupRecyclerLayout() {
        // The condition compares two different literals, so it is always false and only the else
        // branch runs; the padded two-column branch above is never taken.
        if (TextUtils.equals("1", "2")) {
            recyclerView.setPadding(Dimen2Utils.dpToPx(context, 12), 0, Dimen2Utils.dpToPx(context, 8), 0);
            NoScrollStaggeredGridLayoutManager staggeredGridLayoutManager = new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            NoScrollStaggeredGridLayoutManager staggeredGridLayoutManager = new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The decoration is added on every call while the layout manager is replaced, so
            // calling this more than once stacks decorations and doubles the spacing.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                private boolean isWaterfallCard(View view) {
                    return view instanceof BaseWaterfallProductItemCard;
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Only waterfall product cards get spacing; headers, footers and other item
                    // views keep zero offsets.
                    if (!isWaterfallCard(view)) {
                        return;
                    }

                    RecyclerView.LayoutManager lm = parent.getLayoutManager();
                    // The span index is read from StaggeredGridLayoutManager.LayoutParams, so any
                    // other layout manager or params type leaves the offsets untouched.
                    if (!(lm instanceof StaggeredGridLayoutManager)) {
                        return;
                    }

                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
                        return;
                    }

                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    int spanIndex = p.getSpanIndex();
                    // Even span indexes get 12dp on the left and 4.5dp on the right, odd ones the
                    // mirror, so with two columns the outer edges are 12dp and the gap between
                    // columns is 4.5 + 4.5 = 9dp, matching the 9dp bottom spacing.
                    if ((spanIndex & 1) == 0) {
                        outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                        outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                    } else {
                        outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                        outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                    }

                    outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9);
                }
            });
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
    }

    private String getSearchId() {
        // This throws when presenter is null; callers do not guard it.
        return presenter.getSortKey();
    }

    /**
     * 处理比较项点击事件
     *
     * @param view 点击的视图
     * @param cardParams 卡片参数
     */
    private void onCompareClick(View view, Object cardParams) {
        // Only an ImageView can be the compare icon; it is kept in contrastImageView for later
        // state updates.
        if (!(view instanceof ImageView)) {
            return;
        }

        contrastImageView = (ImageView) view;
        String productId = null;
        String productName = null;
        String isVsValue = null;

        // 根据卡片参数类型获取相关信息
        if (cardParams instanceof ProductCardNonStandard2Params) {
            ProductCardNonStandard2Params params = (ProductCardNonStandard2Params) cardParams;
            productId = params.getProductId();
            productName = params.getProductDes();
            isVsValue = params.getIs_vs();
        } else if (cardParams instanceof ProductCardPopParams) {
            ProductCardPopParams params = (ProductCardPopParams) cardParams;
            productId = params.getProductId();
            productName = params.getProductDes();
            isVsValue = params.getIsVs();
        }

        // 记录对比图标所在的视图
        contrastItemMap.put(productId, new BaseProductItemCard.ImageViewBean(contrastImageView, productId, contrastPosition));

        // 根据比较状态进行操作并记录跟踪数据
        String actionType;
        // "1" means the product is already in the comparison, so the click removes it; any other
        // value, including null, adds it.
        if (TextUtils.equals(isVsValue, "1")) {
            cancelCollectProduct(productId);
            actionType = "取消对比";
        } else {
            collectProduct(productId);
            actionType = "加入对比";
        }

        // 记录传感器数据
        SensorDataTracker.getInstance().newSensorData("click_favour_compare")
                .withPageIdValue("10017")
                .withString("click_type", actionType)
                .withString("zz_goods_id", productId)
                .withString("goods_name", productName)
                .withString("filter_log_id", presenter.getQueryString(false))
                .trackClick();

        // 记录 Zpm 点击
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), actionType);
        paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
        paramsMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productId);
        // The ZPM position is always 0 here, unlike the other clicks, which pass the list
        // position.
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", 0, paramsMap);
    }

    /**
     * 跟踪产品点击事件
     *
     * @param dataItem 点击的产品数据项
     * @param position 点击位置
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean dataItem, int position) {
        // 获取产品参数
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = dataItem.getProductParam();
        if (productParam == null) {
            return;
        }

        // 获取产品类型
        String productType = productParam.getProductType();

        // 根据产品类型进行跟踪
        if (TextUtils.equals(productType, "3")) {
            // Types "3", "4" and "5" each report their own field set; type "4" sends the id as a
            // SPU id and has no filter log id; any other type is not tracked.
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_id", productParam.getProductId())
                            .withString("goods_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("business_type", productParam.getBusinessType())
                            .withString("is_promotion", "0")
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("filter_log_id", presenter.getQueryString(false))
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);
        } else if (TextUtils.equals(productType, "4")) {
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withString("business_type", productParam.getBusinessType())
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_spu_id", productParam.getProductId())
                            .withString("goods_model_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);
        } else if (TextUtils.equals(productType, "5")) {
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_id", productParam.getProductId())
                            .withString("goods_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("keyword", keyword)
                            .withString("filter_log_id", presenter.getQueryString(false))
                            .withString("business_type", productParam.getBusinessType())
                            .withString("product_type", productParam.getProductType())
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);

        }
    }

    /**
     * 查找页脚索引的方法。
     *
     * 1. 检查adapter中每个item，找到itemType为1001的项，即页脚
     * 2. 返回页脚在列表中的索引，如果未找到则返回-1
     */
    private int findFooterIndex() {
        // The loop does not stop at the first match, so the last item with type 1001 wins; -1
        // means no footer.
        int findFooterIndex_return = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = contentAdapter.getData().get(i);
            if (productBean.getItemType() == 1001) {
                findFooterIndex_return = i;
            }

        }
        return findFooterIndex_return;
    }

    /**
     * 更新presenter中的过滤条件
     *
     * @param priceKey 价格 key
     * @param sizeKey 尺寸 key
     * @param sortKey 排序 key
     */
    private void updatePresenterFilters(String priceKey, String sizeKey, String sortKey) {
        if (presenter == null) {
            return;
        }

        // presenter 的过滤器
        if (priceKey != null || brandIdFilter != null) {
            ((ProductSearchV3Contract.IQuickFiltrateListener) presenter).setPriceRange(priceKey, brandIdFilter);
        }
        if (sizeKey != null || brandIconName != null) {
            presenter.setSizeRange(sizeKey, brandIconName);
        }
        if (sortKey != null || brandId != null) {
            presenter.setSortRange(sortKey, brandId);
        }
    }

    /**
     * 跟踪产品视图埋点
     * @param productBean 产品bean对象
     * @param i 位置索引
     */
    private void trackProductView(ProductListResBean.ProductListModuleBean.ProductBean productBean, int i) {
        // 检查上下文和产品参数是否为空
        if (context == null || productBean.getProductParam() == null) {
            return;
        }

        // 提取产品参数
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();

        // 使用 withString 或 withObject 方法添加跟踪属性
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageInfoId("page_id", getPageInfo())
                .withString("goods_id", productParam.getProductId())
                .withString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                .withInt("operation_index", hasSpecialItemType() ? i : i + 1)
                .withString("keyword", keyword)
                .withString("business_type", productParam.getBusinessType())
                .withString("is_promotion", "0")
                .withString("filter_log_id", presenter.getQueryString(false))
                .withString("product_type", "1")
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("goods_metric", productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null)
                .withString("operation_area", getOperationArea());

        // 添加产品自定义属性
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            // Custom goods properties are written after the fixed fields, so a key with the same
            // name overrides the fixed value.
            for (Map.Entry<String, Object> entry : productBean.getGoodsProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }

        // 添加搜索属性
        if (BeanUtils.isNotAllEmpty(productBean.getSearchProperties())) {
            // Search properties are added last and override both the fixed fields and the goods
            // properties on key clashes.
            for (Map.Entry<String, Object> entry : productBean.getSearchProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }

        sensorData.trackClick();

        ParamsMap paramMap = new ParamsMap();
        paramMap.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(productBean));
        paramMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(),  presenter.getQueryString(false));
        paramMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", i, paramMap);

    }

    /**
     * 获取页眉的数量。
     *
     * 该方法遍历所有的数据项，找到第一个不为空的卡片类型，以确定页眉的数量。
     *
     * @return 页眉的数量
     */
    private int getHeaderCount() {
        // Only leading items with an empty card type count; the first typed item stops the count,
        // so empty items later in the list are ignored.
        int headerCount = 0;

        // 遍历内容适配器的所有数据项
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            // 检查当前数据项的卡片类型是否为空
            if (BeanUtils.isEmpty(contentAdapter.getData().get(i).getCardType())) {
                headerCount++; // 如果为空，则增加页眉的计数
                continue; // 继续检查下一个数据项
            }
            break; // 找到第一个非空的卡片类型后，停止遍历
        }
        return headerCount;
    }

    private String getFiltrateJson() {
        List<FiltrateRequestData> filtrateJson = ((ProductSearchV3Contract.IQuickFiltrateListener) presenter).getFiltrateRequests();
        // Null or empty filter requests give null rather than an empty JSON array.
        if (BeanUtils.isEmpty(filtrateJson)) {
            return null;
        }
        return JsonUtils.toJson(filtrateJson);
    }

    /**
     * 当指定位置的页脚状态为 3 时，把页脚状态重置为 1 并再次加载。
     *
     * @param startPosition 要检查的列表位置
     */
    private void resetFooterStatus(int startPosition) {
        // An out-of-range position is ignored, so a stale index after the data changes is
        // harmless.
        if (!BeanUtils.containIndex(contentAdapter.getData(), startPosition)) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean productBean = contentAdapter.getData().get(startPosition);
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean = productBean.getOtherParams();
        // Status 3 is checked on the item at the given position, but the reset to 1 is applied to
        // the footer found by findFooterIndex.
        if (otherParamsBean != null && otherParamsBean.getFooterStatus() == 3) {
            int footerIndex = findFooterIndex();
            if (BeanUtils.containIndex(contentAdapter.getData(), footerIndex)) {
                productBean = contentAdapter.getData().get(footerIndex);
                if (productBean != null && productBean.getOtherParams() != null) {
                    productBean.getOtherParams().setFooterStatus(1);
                    contentAdapter.refreshNotifyItemChanged(footerIndex);
                }
            }
            // Loading more runs whenever status 3 was seen, even if no footer was found to reset.
            onLoadMoreRequested();
        }
    }
}
