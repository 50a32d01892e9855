package com.ralbenor.hdphone.mvp.view.product;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.ballview.ExpandBallView;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener>
        implements
        ProductSearchV3Contract.IProductSearchResultView,
        ProductSearchV3Contract.IStaticFiltrateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView howToChooseText;
    private ImageView howToChooseIcon;
    private View emptyView;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private ProductListResBean listResult;
    private RecyclerView recyclerView;
    private HorizontalScrollView filterScrollView;
    private ExpandBallView expandBallView;
    private View topBackgroundView;
    private int requestId;
    private String filterType = "";
    private boolean isContrastMode = false;
    private String keyword;

    private void trackRecoveryBannerEvent(String areaId, String eventType, int sortIndex, ProductListResBean.ProductListModuleBean.ProductBean item) {
        // Every method first asks PatchProxy whether a hot patch replaces it; when the result is
        // supported, the patched code has already run and the body below must be skipped.
        if (PatchProxy.proxy(new Object[]{areaId, eventType, new Integer(sortIndex), item}, this, changeQuickRedirect, false, 16210, new Class[]{String.class, String.class, int.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 208: recovery banner item
        if (208 != item.getItemType()) {
            return;
        }
        if (item.getRecoveryData() == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.ModelDataBean data = item.getRecoveryData().getModelData();
        // Model data wins over default data; with neither present, nothing is tracked.
        if (data == null) {
            data = item.getRecoveryData().getDefaultData();
        }
        if (data == null) {
            return;
        }
        // Stays null when the banner is missing, so the tracked module and sort name may be null.
        String sortName = null;
        if (data.getBanner() != null) {
            sortName = data.getBanner().getContent();
        }
        SensorDataTracker.getInstance().newSensorData(areaId)
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.6")
                .withString("activity_name", data.getTitle())
                .withString("operation_module", sortName)
                .withString("operation_index", String.valueOf(sortIndex - getHeaderCount() + 1))
                .withString("event_type", eventType)
                .track();

        // Any event type other than these two string values reaches only the sensor tracker.
        if ("click_app".equals(eventType)) {
            HashMap<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(sortIndex - getHeaderCount()));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), data.getTitle());
            ZPMTracker.INSTANCE.trackZpmClick("Z8299",
                    "106",
                    sortIndex - getHeaderCount(), customParams);
        } else if ("explosure".equals(eventType)) {
            HashMap<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(sortIndex - getHeaderCount()));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), data.getTitle());
            ZPMTracker.INSTANCE.trackAreaExposure("Z8299",
                    new AreaExposureCommonParams()
                        .setSectionId("106")
                        .setExtraCustomParams(customParams));
        }
    }

    private boolean isBrandPavilionType() {
        // Both the top and bottom brand pavilion filter types count as a brand pavilion.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16117, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(filterType, "type_brand_pavilion_bottom")
                || TextUtils.equals(filterType, "type_brand_pavilion_top");

    }

    private void trackSearchFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads listResult without a null check, so this must only run after a search result has
        // been stored.
        ProductSearchResultBrandBean.DataBean queryAnalysis = listResult.getQueryAnalysis();
        String typeId = null,
                brandId = null,
                modelId = null;
        if (queryAnalysis != null) {
            // Empty ids become null so that putOpt leaves their keys out of the JSON, rather than
            // writing empty strings.
            brandId = emptyToNull(queryAnalysis.getBrandId());
            typeId = emptyToNull(queryAnalysis.getTypeId());
            modelId = emptyToNull(queryAnalysis.getModelId());
        }
        JSONObject reportFilterJson = new JSONObject();
        try {
            reportFilterJson.putOpt("type_id", typeId);
            reportFilterJson.putOpt("brand_id", brandId);
            reportFilterJson.putOpt("model_id", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorDataTracker.getInstance().newSensorData("search_filter_goods")
                .withPageIdValue("10017")
                .withString("filter_content", reportFilterJson.toString())
                .withString("search_word", keyword)
                .trackClick();

        HashMap<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), keyword);

        // The same filter JSON string is sent to both trackers so the two reports agree.
        ZPMTracker.INSTANCE.trackFilterGoods("Z8299",
                "100",
                reportFilterJson.toString(),
                customParams);
    }

    private boolean hasSpecialItemType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasIdle = false;
        // With no adapter, the method reports that no idle item is present.
        if (contentAdapter == null)
            return hasIdle;
        List<ProductListResBean.ProductListModuleBean.ProductBean> data = contentAdapter.getData();
        // Scans the whole list without stopping early; the result is true if any row has this
        // type.
        for (ProductListResBean.ProductListModuleBean.ProductBean bean : data) {
            // 1000: idle item
            if (bean.getItemType() == 1000)
                hasIdle = true;
        }
        return hasIdle;
    }

    private void addTrackProperties(SensorDataTracker.SensorData sensorData, ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{sensorData, item}, this, changeQuickRedirect, false, 16153, new Class[]{SensorDataTracker.SensorData.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Goods properties are added before search properties, so a key present in both ends with
        // the search value, as long as withObject overwrites.
        if (BeanUtils.isNotAllEmpty(item.getGoodsProperties())) {
            for (Map.Entry<String, Object> entry : item.getGoodsProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        if (BeanUtils.isNotAllEmpty(item.getSearchProperties())) {
            for (Map.Entry<String, Object> entry : item.getSearchProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        // The click is tracked even when neither map adds anything.
        sensorData.trackClick();
    }

    private void onMindPushClick(ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush, View container) {
        // The instrumentation enter and exit calls must stay paired on every return path,
        // including the patched early return.
        NBSActionInstrumentation.onClickEventEnter(container);
        if (PatchProxy.proxy(new Object[]{mindPush, container}, this, changeQuickRedirect, false, 16215, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.MindPush.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(container);
        String jumpUrl = mindPush.getJumpUrl();
        // An empty jump URL skips navigation, but the click is still tracked.
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(
                    jumpUrl,
                    context);
        }

        trackMindPushClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void trackMindPushClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10017")
                .withString("operation_module", "心智透传")
                .trackClick();

        HashMap<String, String> data = new HashMap<>();
        data.put(ZljLegoParamsKey.INSTANCE.getSortName(), "心智透传");

        // The click is always reported at a fixed index of 2 in section 100.
        ZPMTracker.INSTANCE.trackZpmClick("Z8299",
                "100",
                2,
                data);
    }

    private void bindFiltrateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultBrandBean.DataBean queryAnalysis = listResult.getQueryAnalysis();
        View ll_tab = contentView.findViewById(com.ralbenor.hdphone.R.id.ll_tab);
        // Without query analysis, both the quick filter row and the tab bar are hidden and nothing
        // is bound.
        if (null == queryAnalysis) {
            filterScrollView.setVisibility(View.GONE);
            ll_tab.setVisibility(View.GONE);
            return;
        }

        // The quick wall filter is shown before any filter option checks, so it appears even when
        // the static options are empty.
        showQuickWallFilter(
                ll_tab,
                queryAnalysis
        );
        isContrastMode = queryAnalysis.isShieldSearchAnalysisParam();
        List<FiltrateCommonData> collectAnalysisData = queryAnalysis.getStaticFilterOption();
        // Empty static options return early, so the quick filter list is also left unbound and
        // filterScrollView keeps its earlier visibility.
        if (BeanUtils.isEmpty(collectAnalysisData)) {
            return;
        }
        // The presenter is updated before the static views are bound. The quick list below then
        // replaces the presenter's filter list.
        presenter.bindFilterOptions(collectAnalysisData);
        presenter.setFiltrateList(collectAnalysisData);
        bindStaticFilterOptions(collectAnalysisData);

        List<FiltrateCommonData> dataList = queryAnalysis.getQuickSelFilterOption();
        if (BeanUtils.isEmpty(dataList)) {
            filterScrollView.setVisibility(View.GONE);
            return;
        }
        filterScrollView.setVisibility(View.VISIBLE);

        presenter.replaceFiltrateList(dataList);
        bindQuickFilters(dataList);
    }

    private void applyBackgroundColor(Map<String, String> abTestMap) {
        if (PatchProxy.proxy(new Object[]{abTestMap}, this, changeQuickRedirect, false, 16183, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the top area changes with the A/B group. The list background is the same for every
        // group.
        if (ZLJAbGroupKey.isAbTestGroupB20026(abTestMap)) {
            topBackgroundView.setBackgroundColor(ColorTools.parseColor("#F8F8F8"));
        } else {
            topBackgroundView.setBackgroundColor(ColorTools.parseColor("#FFFFFF"));
        }
        recyclerView.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
    }

    private void initRecyclerView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failures while updating the exposure index are caught so that initialising the list
        // never crashes.
        try {
            updateExposureIndex(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExpandBall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ball is attached to the activity's content root, not to this fragment's view, so it
        // floats above the whole screen.
        ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // drop any ball added earlier before adding a new one
        contentView.removeView(expandBallView);

        expandBallView = new ExpandBallView(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = Dimen2Utils.dpToPx(context, 12f);
        // Anchored to the bottom-end corner, 12dp from the edge and 194dp up from the bottom.
        params.bottomMargin = Dimen2Utils.dpToPx(context, 194f);
        expandBallView.setLayoutParams(params);
        contentView.addView(expandBallView);
        // Added as INVISIBLE; the ball keeps its layout space but is hidden until it is shown
        // elsewhere.
        expandBallView.setVisibility(View.INVISIBLE);

        ProductListResBean.HowToChooseBubbleBean howToChooseBubbleBean = listResult.getHowToChooseBubble();
        if (null == howToChooseBubbleBean) {
            // When there is no bubble data, the new ball stays attached and invisible with its
            // animations cancelled.
            expandBallView.cancelAnimations();
            return;
        }
        String barText;
        if (howToChooseBubbleBean.getBarText() != null) {
            barText = howToChooseBubbleBean.getBarText().getText();
        } else {
            barText = "";
        }
        // A copy that is effectively final, so the click lambda can capture the text.
        String finalBarText = barText;
        expandBallView.setData(new ExpandBallView.Builder()
                .setBallIcon(howToChooseBubbleBean.getBubbleImg())
                .setCenterText2(howToChooseBubbleBean.getBarText())
                .setRightIcon(howToChooseBubbleBean.getPointerImg())
                .setCallBack(() -> onHowToChooseBubbleClick(howToChooseBubbleBean, finalBarText))
        );

        // Exposure is tracked once for each bubble bind, with the bar text or an empty string.
        trackFiltrateAreaExposure(barText);
    }

    private void trackFiltrateAreaExposure(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 16181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filter content reported to both trackers is the search id, not the filter selection.
        String filterContent = getSearchId();
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterData(), filterContent);
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299",
                new AreaExposureCommonParams()
                        .setSectionId("113")
                        .setExtraCustomParams(customParams));

        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.7")
                .withString("operation_module", operationModule)
                .withString("filter_content", filterContent)
                .trackExposure();
    }

    private void registerCoreHelperListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultCoreHelper.registerV3Listener(context, notifyPropertyChangeListener);
    }

    private void trackFiltrateProductNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchV3Params params = presenter.getSearchParams();
        StringBuilder builder = new StringBuilder();
        if (null != params) {
            ProductSearchV3Params.ProductParams productParams = params.getProductParams();
            if (null != productParams) {

                // Each non-empty name is followed by a comma. The last comma is removed below,
                // e.g. "Phone,BrandA," becomes "Phone,BrandA".
                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    builder.append(productParams.getTypeName());
                    builder.append(",");
                }

                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    builder.append(productParams.getBrandName());
                    builder.append(",");
                }

                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    builder.append(productParams.getModelName());
                    builder.append(",");
                }
            }
        }
        // When no names were added, null is sent instead of an empty string.
        ProductSearchFiltrateTrackHelper.trackSearchWordExposure(BeanUtils.isEmpty(builder) ? null : builder.substring(0, builder.length() - 1));
    }

    private boolean isNoProductFilter(ProductSearchV3Params values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 16126, new Class[]{ProductSearchV3Params.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (null != values) {
            Logger2.d(tag, "params-->" + values.toString());
            ProductSearchV3Params.ProductParams productParams = values.getProductParams();
            if (null != productParams) {
                String brandId = productParams.getBrandId();
                String modelId = productParams.getModelId();

                // Any type name alone counts as a product filter.
                if (!TextUtils.isEmpty(productParams.getTypeName())) {
                    return false;
                }
                // A brand or model counts only when both its id and its name are set.
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(productParams.getBrandName())) {
                    return false;
                }
                if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(productParams.getModelName())) {
                    return false;
                }
            }
        }
        // Null params, or null product params, count as having no product filter.
        return true;
    }

    private void bindHowToChoose(FiltrateModelLightData.HowToChoose howToChoose) {
        if (PatchProxy.proxy(new Object[]{howToChoose}, this, changeQuickRedirect, false, 16163, new Class[]{FiltrateModelLightData.HowToChoose.class}, Void.TYPE).isSupported) {
            return;
        }
        // No data hides the entry and sets no click listener.
        if (howToChoose == null) {
            Logger2.e(tag, "howToChoose == null");
            emptyView.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.VISIBLE);

        String clickText = "";
        ProductListResBean.TextBean showText = howToChoose.getShowText();
        if (showText != null) {
            clickText = showText.getText();
            howToChooseText.setText(clickText);
            // The text colour is only set when showText is present; otherwise the view keeps its
            // previous text and colour.
            howToChooseText.setTextColor(ColorTools.parseColor(showText.getFontColor()));
        }

        ProductListResBean.IconBean iconBean = howToChoose.getShowImg();
        if (iconBean != null) {
            // set proportion
            String proportion = iconBean.getProportion();
            // Icon width is 12dp times the proportion. A proportion of "2" gives 24dp in pixels;
            // the view height is not changed.
            float width = Dimen2Utils.dpToPx(context, 12f) * StringUtils.parseFloat(proportion);
            ViewGroup.LayoutParams params = howToChooseIcon.getLayoutParams();
            params.width = (int) width;
            howToChooseIcon.setLayoutParams(params);

            ImageLoaderV4.getInstance().displayAllTypeImage(context, iconBean.getUrl(), howToChooseIcon);
        }

        String finalClickText = clickText;
        // Replaces any earlier listener, so binding again leaves only one click handler.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16267, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ActivityUrlInterceptUtils.interceptActivityUrl(
                        howToChoose.getGoToUrl(),
                        context);

                trackModuleClick(finalClickText);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Exposure is tracked on every successful bind, with an empty module text when showText is
        // missing.
        trackFiltrateAreaExposure(clickText);
    }

    private void onFooterJumpClick(Object item) throws Exception {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16219, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FooterJumpHelper.jump(context);
        // The jump runs before the brand room click is tracked.
        trackBrandRoomClick("足迹");
    }
}
