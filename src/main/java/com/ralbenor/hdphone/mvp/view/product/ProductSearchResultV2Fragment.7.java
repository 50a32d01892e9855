package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV2CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.hdphone.popup.QuickSelectPopup;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
@Route(path = "/shopping/product/search/resultV2/fragment")
public class ProductSearchResultV2Fragment
        extends
        BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements
        ProductSearchResultContract.IProductSearchResultView {

    /**
     * Robust redirect field. Every method below first offers its call to PatchProxy, and when the
     * redirect reports the call as supported, it returns that result and skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductSearchResultContentV2Adapter contentAdapter;
    private IconFiltrateConditionView filtrateConditionView;
    private ImageView contrastIcon;
    private int clickPosition;

    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();

    private String filterBrandId;
    private String filterModelId;
    private String filterSourceId;
    //接口返回的机型id
    private String modelId;
    //接口返回的品牌id
    private String responseBrandId;
    private String typeId2;
    private String categoryId;
    private String brandRoomName = null;
    private String brandRoomId = null;
    private boolean hasMore = true;
    private String contrastStyle;
    private IProductSearchPropertyChange propertyChangeListener;
    private final List<FilterPriceBean.PriceFilterBean> priceFilterList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Tag placed on the price filter view while the price popup is open.
     */
    private String dialogShowTag = "dialog_is_show";
    /**
     * Keyed by machine id. Each entry holds the list position of that product's row, which the
     * contrast callbacks use to refresh the right row.
     */
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();
    /**
     * Adapter index where a placeholder card (card type 207) starts. It is set in appendProducts;
     * -1 means no placeholder has been seen yet.
     */
    private int headerCount = -1;

    /**
     * When the redirect handles this call, its instance is returned instead of a new fragment.
     */
    public static ProductSearchResultV2Fragment newInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 11194, new Class[]{},
                ProductSearchResultV2Fragment.class);
        if (result.isSupported) {
            return (ProductSearchResultV2Fragment) result.result;
        }
        return new ProductSearchResultV2Fragment();
    }

    /**
     * 对比添加后回调 更新 UI
     *
     * @param productContrastBean 返回添加到对比栏对象
     * @param machineId 对比的 ID
     */
    private void onContrastAdded(ProductContrastBean productContrastBean, String machineId) {
        if (PatchProxy.proxy(new Object[]{productContrastBean,machineId}, this,
                changeQuickRedirect, false,11223, new Class[]{ProductContrastBean.class,String.class},
                void.class).isSupported) {
            return;
        }
        if (productContrastBean != null) {
            ProductContrastBean.DataBean dataBean = productContrastBean.getData();
            if (dataBean != null) {
                String goodsCountInPool = dataBean.getGoodsCountInPool();
                if (contrastIcon != null) {
                    List<ProductListResBean.ProductListModuleBean.ProductBean> dataList =
                            contentAdapter.getData();
                    // The row is updated only when clickPosition is inside the list and this
                    // machine id has a recorded view. The row index itself comes from the map
                    // entry, not from clickPosition.
                    if (BeanUtils.containIndex(dataList, clickPosition)) {
                        if (imageViewBeanMap.get(machineId) != null) {
                                        int position = imageViewBeanMap.get(machineId).getPosition();
                            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton =
                                    dataList.get(position).getDiffButton();
                            if (diffButton != null) {
                                // Status "1" marks the product as added to contrast;
                                // onContrastRemoved sets it back to "0".
                                diffButton.setStatus("1");
                            }
                            contentAdapter.notifyItemChanged(position);
                        }
                    }

                    // This returns only after the row has been refreshed, so the button state
                    // stays correct even when no animation plays.
                    if(!needContrastAnim(machineId)){
                        return;
                    }

                    Drawable drawable =
                            ContextCompat.getDrawable(mContext, R.drawable.icon_contrast_add);
                    if (drawable != null) {
                        if (mActivity instanceof ProductSearchResultV2Activity) {
                            TextView contrastNumView =
                                    ((ProductSearchResultV2Activity) mActivity).getContrastNumView();
                            // The fly-in animation and the count update run only for contrast
                            // style "1", which updateContrastNum stores from the server response.
                            if (TextUtils.equals(contrastStyle, "1")) {
                                MachineContrastAnimHelper
                                        .getInstance()
                                        .startAddAnim(
                                        mActivity,
                                        machineId,
                                        imageViewBeanMap,
                                        contrastNumView,
                                        contrastNumView,
                                        drawable,
                                        goodsCountInPool,
                                        null);
                            }
                        }
                    }
                }
            }
        }
    }

    private void appendExtraItem(){
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false,11278, new Class[]{},
                void.class).isSupported) {
            return;
        }
        // The bottom tip (footer type 2) is appended only when the list already holds 10 or more
        // items.
        if(contentAdapter.getData().size() > 9){
            //添加底部tip
            contentAdapter.addData(ProductSearchResultV2CoreHelper.createFooterItem(2));
        }
    }


    /**
     * 上报：快速筛选点击
     * @param selItem
     */
    private void trackQuickSelectClick(ProductSearchResultBrandBean.QuickSelItem selItem) {
        if (PatchProxy.proxy(new Object[]{selItem}, this,
                changeQuickRedirect, false,11286, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class}, void.class).isSupported) {
            return;
        }
        // An empty name is used when the item has no inert select values.
        String selectPopName = selItem.getInertSelectValues() != null ? selItem.getInertSelectValues().getItemName() : "";
        String trackerParams = buildTrackerParams(true);
        // The report goes through trackFilterClick2, which drops it when the tracker params are
        // empty or "{}".
        String searchCondition = buildSelectedConditionText();
        trackFilterClick2(selectPopName,
                trackerParams,
                searchCondition);
    }

    /**
     * 对比移除后回调 更新 UI
     *
     * @param productContrastBean 移除的对象
     * @param machineId 机型id
     */
    private void onContrastRemoved(ProductContrastBean productContrastBean, String machineId) {
        if (PatchProxy.proxy(new Object[]{productContrastBean,machineId}, this,
                changeQuickRedirect, false,11222, new Class[]{ProductContrastBean.class,String.class},
                void.class).isSupported) {
            return;
        }
        if (productContrastBean != null) {
            ProductContrastBean.DataBean dataBean = productContrastBean.getData();
            if (dataBean != null) {
                String goodsCountInPool = dataBean.getGoodsCountInPool();
                List<ProductListResBean.ProductListModuleBean.ProductBean> dataList =
                        contentAdapter.getData();
                if (BeanUtils.containIndex(dataList, clickPosition)) {
                    if (imageViewBeanMap.get(machineId) != null) {
                        int position = imageViewBeanMap.get(machineId).getPosition();
                        ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton =
                                dataList.get(position).getDiffButton();
                        if (diffButton != null) {
                            diffButton.setStatus("0");
                        }
                        contentAdapter.notifyItemChanged(position);
                    }

                    if (mActivity instanceof ProductSearchResultV2Activity) {
                        TextView contrastNumView =
                                ((ProductSearchResultV2Activity) mActivity).getContrastNumView();
                        // Removal updates the count badge only for contrast style "1", the same as
                        // adding.
                        if (TextUtils.equals(contrastStyle, "1")) {
                            PictureUtil.updateCountView(contrastNumView, goodsCountInPool);
                        }
                    }
                }
            }
        }
    }

    private void bindPricePopup(FilterPricePopup popup) {
        if (PatchProxy.proxy(new Object[]{popup}, this, changeQuickRedirect,
                false, 11268,
                new Class[]{FilterPricePopup.class}, void.class).isSupported) {
            return;
        }
        // The price popup is seeded with the search keyword as the value and the category name as
        // the text. Nothing is set when there is no presenter.
        if(mPresenter != null){
            String inputText = mPresenter.getKeyword();
            String categoryName = mPresenter.getCategoryName();
            FilterPriceBean.PriceFilterBean info = new FilterPriceBean.PriceFilterBean();
            info.setValue(inputText);
            info.setStr(categoryName);
            popup.setPrice(info);
        }
    }

    /**
     * 上报：搜索条件曝光
     */
    private void trackSearchWordShow() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 11296, new Class[]{}, void.class).isSupported) {
            return;
        }
        ProductSearchResultParams searchParams  = mPresenter.getSearchParams();
        StringBuilder sb = new StringBuilder();
        // Each non-empty part is appended with a trailing comma, in this order: type, brand,
        // model, property values, price tag, action labels, activity title.
        if (searchParams != null) {
            //产品参数
            ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
            if (productParams != null) {
                //分类名称
                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    sb.append(productParams.getTypeName());
                    sb.append(",");
                }
                //品牌
                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    sb.append(productParams.getBrandName());
                    sb.append(",");
                }
                //型号
                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    sb.append(productParams.getModelName());
                    sb.append(",");
                }
            }

            //属性
            List<ProductSearchResultParams.PropertyParams> propertyParamsList = searchParams.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParamsList)) {
                for (ProductSearchResultParams.PropertyParams propertyParams : propertyParamsList) {
                    if (propertyParams != null) {
                        if (!BeanUtils.isEmpty(propertyParams.getPvName())) {
                            sb.append(propertyParams.getPvName());
                            sb.append(",");
                        }
                    }
                }
            }

            //价格
            ProductSearchResultParams.PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (priceAreaParams != null && !BeanUtils.isEmpty(priceAreaParams.getPriceAreaTag())) {
                sb.append(priceAreaParams.getPriceAreaTag());
                sb.append(",");
            }

            //商品活动标签
            List<ProductSearchResultParams.ProductActionParams> actionParamsList = searchParams.getProductActionParams();
            if (actionParamsList != null) {
                for (ProductSearchResultParams.ProductActionParams actionParams : actionParamsList) {
                    if (actionParams != null && !BeanUtils.isEmpty(actionParams.getText())) {
                        sb.append(actionParams.getText());
                        sb.append(",");
                    }
                }
            }

            //活动筛选
            ProductSearchResultParams.ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
            // The activity title counts only when the list-activity flag is also non-empty.
            if (activityFilterParams != null && !TextUtils.isEmpty(activityFilterParams.getIsListActivity())
                    && !TextUtils.isEmpty(activityFilterParams.getTitle())) {
                sb.append(activityFilterParams.getTitle());
                sb.append(",");
            }
        }

        SensorDataTracker.getInstance().createEvent("area_show")
                .putPageInfo("page_id", getPageInfo())
                .putString("operation_area", "10017.5")
                .putString("search_word", BeanUtils.isEmpty(sb) ? null : sb.substring(0, sb.length()-1))
                .trackShow();
    }

    private void updateContrastNum(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this,
                changeQuickRedirect, false,11221, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        ProductContrastNumBean contrastNumBean = (ProductContrastNumBean) getResponseData(respInfo);
        if (contrastNumBean != null) {
            ProductContrastNumBean.DataBean dataBean = contrastNumBean.getData();
            if (dataBean != null) {
                // The style is stored before the badge is updated, because this method and both
                // contrast callbacks read it.
                contrastStyle = dataBean.getStyle();
                String jumpUrl = dataBean.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    ConfigInfoHelper.INSTANCE.setContrastJumpUrl(jumpUrl);
                }
                String effectiveNumber = dataBean.getEffectiveNumber();

                if (mActivity instanceof ProductSearchResultV2Activity) {
                    TextView contrastNumView =
                            ((ProductSearchResultV2Activity) mActivity).getContrastNumView();
                    contrastNumView.setText(effectiveNumber);
                    // A missing or non-numeric count parses as 0, which hides the badge under
                    // style "1". Any other style always keeps the badge invisible.
                    int convert2Int = StringUtils.toInt(effectiveNumber, 0);
                    if (TextUtils.equals(contrastStyle, "1")) {
                        if (convert2Int == 0) {
                            contrastNumView.setVisibility(View.INVISIBLE);
                        } else {
                            contrastNumView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        contrastNumView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 通知上一级参数变化了
     */
    private void notifySearchParamsChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                11257, new Class[]{}, void.class).isSupported) {
            return;
        }
        if(mPresenter != null && propertyChangeListener != null) {
            propertyChangeListener.onParamsChanged(mPresenter.getSearchParams());
        }
    }

    private void  trackMindTransmitClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11283, new Class[]{}, void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().createEvent("click_app")
                .setPageId("10017")
                .putString("operation_module", "心智透传")
                .trackClick();
    }

    private void appendProducts(ProductListResBean.ProductListModuleBean listModuleBean,
                                List<ProductListResBean.ProductListModuleBean.ProductBean> data) {
        if (PatchProxy.proxy(new Object[]{listModuleBean, data}, this,
                changeQuickRedirect, false, 11295,
                new Class[]{ProductListResBean.ProductListModuleBean.class, List.class},
                void.class).isSupported) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> prodList = new ArrayList<>();
        // When the first card of the page has type 207, the current adapter size is stored as the
        // placeholder's starting index before the new items are added. Handling waits 200 ms so
        // the rows can be laid out first.
        if(!BeanUtils.isEmpty(data) && data.get(0) != null && TextUtils.equals(String.valueOf(207),
                data.get(0).getCardType())){
            //首个为占位卡片时延迟处理
            headerCount = contentAdapter.getData().size();
            recyclerView.postDelayed(this::handlePlaceholderCard, 200);
        }
        // Null products are skipped. Each remaining product goes through addProductItem before the
        // whole batch is added in one call.
        for (ProductListResBean.ProductListModuleBean.ProductBean prod : data) {
            if (prod != null) {
                addProductItem(prodList, prod);
            }
        }

        contentAdapter.addData(prodList);

        // hasMorePage "0" ends paging. Any other value, including null, keeps paging and appends a
        // loading footer (type 1) after the new items.
        if(TextUtils.equals(listModuleBean.getHasMorePage(), "0")){
            //没有更多数据
            hasMore = false;
        } else{
            //添加底部tip
            contentAdapter.addData(ProductSearchResultV2CoreHelper.createFooterItem(1));
        }
    }

    /**
     * 向上通知属性重置
     */
    private void notifyPropertyReset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                11213, new Class[]{}, void.class).isSupported) {
            return;
        }
        if(propertyChangeListener != null) {
            propertyChangeListener.onPropertyReset();
        }
    }

    /**
     * 价格筛选点击埋点
     */
    private void trackPriceFilterClick() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 11256, new Class[]{}, void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().createEvent("click_filter_goods")
                .setPageClass(ProductSearchResultActivity.class)
                .putString("event_type", "click")
                .putString("operation_module", "价格")
                .putString("filter_content", buildTrackerParams(true))
                .trackClick();

    }

    /**
     * 商品点击埋点
     *
     * @param item     ProductBean
     */
    private void onProductItemClick(ProductListResBean.ProductListModuleBean.ProductBean item, View view, int position) {
        if (PatchProxy.proxy(new Object[]{item, view, position}, this, changeQuickRedirect,
                false, 11246,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, int.class}, void.class)
                .isSupported) {
            return;
        }
        // Clicks on items without product params are not tracked.
        Logger2.debug(TAG, "position = " + position + " ,item = " + item);
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParamBean = item.getProductParam();
        if (productParamBean == null) {
            return;
        }
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().createEvent("click_enter_goods_details")
                .putClass("page_id", view.getContext().getClass())
                .putString("goods_id", productParamBean.getZljProductId())
                .putString("goods_name", FixProductTrackerHelper.getProductName(item))
                .putString("operation_area", "10017.3")
                .putString("business_type", productParamBean.getBusinessType())
                .putString("goods_metric", item.getZzMetrict() != null ? item.getZzMetrict().getMd5() : null)
                .putInt("operation_index", position);
        // Goods properties and search properties are both copied into the event, goods properties
        // first.
        if (BeanUtils.isNotAllEmpty(item.getGoodsProperties())) {
            Set<Map.Entry<String, Object>> entrySet = item.getGoodsProperties().entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                sensorData.putObject(entry.getKey(), entry.getValue());
            }
        }
        if (BeanUtils.isNotAllEmpty(item.getSearchProperties())) {
            Set<Map.Entry<String, Object>> entrySet = item.getSearchProperties().entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                sensorData.putObject(entry.getKey(), entry.getValue());
            }
        }
        sensorData.trackClick();
    }

    private void showPriceFilter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 11267, new Class[]{}, void.class).isSupported) {
            return;
        }
        //显示筛选弹窗
        filtrateConditionView.getTvPrice().setTag(dialogShowTag);
        FilterPricePopup popup = filterDialogHolder.showPricePopup(mContext, filtrateConditionView,
                priceFilterList, this::onPriceFilterSelected);
        if (popup != null) {
            popup.setOnDismissListener(this::resetPriceFilter);
            // The popup contents are applied only once the popup has been created, because
            // applyFilterPricePopup needs its views.
            popup.setOnPopupCreateListener(() -> applyFilterPricePopup(popup));
            bindPricePopup(popup);
        }
    }

    /**
     * 埋点
     */
    private void trackFilterClick2(String operationModuleName, String filterContent, String searchCondition) {
        if (PatchProxy.proxy(new Object[]{operationModuleName, filterContent, searchCondition}, this,
                changeQuickRedirect, false, 11264, new Class[]{String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Clicks with no filter content, or with an empty JSON object, are not reported.
        if (BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) {
            return;
        }
        SensorDataTracker.getInstance().createEvent("click_filter_goods")
                .putPageInfo("page_id", getPageInfo())
                .putString("operation_module", operationModuleName)
                .putString("operation_module_name",searchCondition)//搜索条件
                .putString("filter_content", filterContent)
                .putString("brand_room_id", brandRoomId)//品牌专场ID
                .putString("brand_room_name", brandRoomName)//品牌专场名
                .putString("operation_area", "10017.4")
                .trackClick();
    }

    private void onProductIdsLoaded(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect,
                false, 11300,
                new Class[]{RespInfo.class}, void.class).isSupported) {
            return;
        }
        @SuppressWarnings("unchecked") NewBaseResponse<ProductIdFromZZBean> newBaseResponse = (NewBaseResponse<ProductIdFromZZBean>) getResponseData(respInfo);
        if (newBaseResponse != null && newBaseResponse.getData() != null) {

            ProductIdFromZZBean productIdFromZZBean = newBaseResponse.getData();
            String modelIdTmp = productIdFromZZBean.getModelId();
            String brandId = productIdFromZZBean.getBrandId();
            String typeId2 = productIdFromZZBean.getTypeId();
            String pnIds = productIdFromZZBean.getPnIds();
            String pvIds = productIdFromZZBean.getPvIds();

            // The response ids are stored before applyFilterParams and startSearch run, because
            // both may read these fields.
            modelId = modelIdTmp;
            responseBrandId = brandId;
            this.typeId2 = typeId2;

            applyFilterParams();
            mPresenter.startSearch();

            //校验二级筛选条件的有效性
            if(filterSourceId != null && !BeanUtils.isEmpty(pnIds) && !BeanUtils.isEmpty(pvIds)){

                // pnIds and pvIds are comma lists paired by index. For example, "1,2" with "5,6"
                // checks (1,5) and (2,6). Lists of unequal length are not checked at all. If
                // either string has no comma, both whole strings are checked as one pair.
                if(pnIds.contains(",") && pvIds.contains(",")){
                    String[] pnIdArray = pnIds.split(",");
                    String[] pvIdArray = pvIds.split(",");
                    if(pnIdArray.length == pvIdArray.length) {
                        for (int i = 0; i < pnIdArray.length; i++) {
                            mPresenter.checkFilterValid(pnIdArray[i], null, pvIdArray[i], filterSourceId, "");
                        }
                    }
                }else{
                    mPresenter.checkFilterValid(pnIds, null, pvIds, filterSourceId, "");
                }
            }

            //刷新列表
            refreshContent();
        }
    }

    private void bindQuickSelectView(ProductSearchResultBrandBean.QuickSelItem selItem, SelectItemView selfItemView) {
        if (PatchProxy.proxy(new Object[]{selItem, selfItemView}, this,
                changeQuickRedirect, false, 11261,
                new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class}, void.class).isSupported) {
            return;
        }
        // The entry is shown as selected and unclickable while its popup is open. bindQuickSelView
        // restyles it on dismiss.
        selfItemView.setClickable(false);
        selfItemView.setSelectState(true, false);
        selfItemView.setTextViewColor(ColorTools.parseColor("#111111"));
        selfItemView.setBackGround(ContextCompat.getDrawable(mContext, R.drawable.shape_select_item_bg));
        // Without select values, no popup opens and the entry keeps the selected styling set
        // above.
        if(BeanUtils.isEmpty(selItem.getSelectValues())) {
            Logger2.error(TAG, "zt selItem.getSelectValues() is empty");
            return;
        }
        QuickSelectPopup popup = filterDialogHolder.showQuickSelectPopup(mContext, selfItemView,
                selItem.getSelectValues(),
                selectValue -> bindQuickSelItem(selItem, selfItemView, selectValue));
        if(popup != null) {
            popup.setOnDismissListener(() -> bindQuickSelView(selItem, selfItemView));
            popup.setOnPopupCreateListener(() -> {
            });
        }
    }

    /**
     * 上报：筛选入口显示
     *
     * @param headerList 筛选入口
     */
    private void trackQuickFilterShow(List<ProductSearchResultBrandBean.QuickSelItem> headerList) {
        if (PatchProxy.proxy(new Object[]{headerList}, this,
                changeQuickRedirect, false, 11291, new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        //判断是否有变化
        String pass = categoryId + "_" + filterModelId + "_" + filterBrandId;
        String current = mPresenter.getPriceRange() + "_" + mPresenter.getPropertyIds() + "_" + mPresenter.getPageTitle();
        if(TextUtils.equals(pass, current)){
            return;
        }

        //记录有效的筛选入口名字
        StringBuilder builder = new StringBuilder();
        // Each entry contributes its inert item name if it has one, otherwise its item value,
        // followed by ';'.
        for (ProductSearchResultBrandBean.QuickSelItem item : headerList) {
            if (item.getInertSelectValues() != null) {
                builder.append(item.getInertSelectValues().getItemName());
                builder.append(";");
            } else {
                builder.append(item.getItemVal());
                builder.append(";");
            }
        }
        // The trailing ';' is removed. For example, "品牌;价格;" becomes "品牌;价格". A builder of length
        // 1 keeps its separator.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }

        //上报数据
        SensorDataTracker.getInstance().createEvent("area_show")
                .setPageId("10017")
                .putString("operation_area", "10017.4")
                .putString("operation_module", "快捷筛选入口")
                .putString("operation_module_name", builder.toString())
                .trackShow();
    }
}
