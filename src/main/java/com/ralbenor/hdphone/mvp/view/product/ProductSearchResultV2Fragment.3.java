package com.ralbenor.hdphone.mvp.view.product;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductFilterDataTrackerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter> implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private AppBarLayout appBarLayout;
    private ImageView backTopView;
    private TextView errorCorrectionText;
    private ImageView errorRecoveryImage;
    private IconFiltrateConditionView filtrateConditionView;
    private HorizontalScrollView hsvFilterTabs;
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();
    private boolean shieldSearchAnalysis = false;
    private int requestId2;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String extraFilter;
    private ProductListResBean productListData;
    private String keywordType;
    private boolean isAbGroupEnabled = false;
    private final List<String> appliedFilterList = new ArrayList<>();
    private String searchWord;

    /**
     * 展示搜索纠错提示，并在搜索词变化时上报一次纠错曝光
     */
    private void showErrorCorrection(ProductListResBean.ErrorCorrectionModuleBean correctionBean) {
        if (PatchProxy.proxy(new Object[]{correctionBean}, this, changeQuickRedirect, false, 11297, new Class[]{ProductListResBean.ErrorCorrectionModuleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hide the hint and restore the default bar colour first, so a correction from an earlier
        // result does not stay on screen when the new result has none.
        this.errorCorrectionText.setVisibility(View.GONE);
        this.errorRecoveryImage.setVisibility(View.GONE);
        this.appBarLayout.setBackgroundResource(com.ralbenor.hdphone.R.color.product_search_bg_color);
        if (correctionBean == null || BeanUtils.isEmpty(correctionBean.getContents()) || correctionBean.getContents() == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (ProductListResBean.ErrorCorrectionModuleBean.ContentBean content : correctionBean.getContents()) {
            if (content == null || BeanUtils.isEmpty(content.getContent())) {
                continue;
            }
            builder.append(content.getContent());
            if (BeanUtils.isEmpty(content.getType())) {
                continue;
            }
            int length = !TextUtils.isEmpty(content.getContent()) ? content.getContent().length() : 0;
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The range covers only the segment just
            // appended. For example, if the builder holds 10 chars after appending a 4-char
            // segment, the span covers 6..10.
            builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor(content.getColor())), builder.length() - length,
                    builder.length(), 33);
            String type = content.getType();
            if (type == null) {
                return;
            }
            // 类型为3的片段可点击，点击后切换关键词类型重新搜索
            if (!type.equals("3")) {
                continue;
            }
            // The clickable span covers the same range as the colour span. updateDrawState keeps
            // the segment's own colour and adds an underline.
            builder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Switches the keyword type from the correction data before refreshing, so the
                    // next search runs with it.
                    ProductSearchResultV2Fragment.this.keywordType = correctionBean.getKeywordType();
                    ProductSearchResultV2Fragment.this.refreshSearch();
                    SensorDataTracker.getInstance().setEventName("search_goods")
                            .putPageInfo("page_id",
                                    ProductSearchResultV2Fragment.access$15000(ProductSearchResultV2Fragment.this))
                            .putProperty("search_word", correctionBean.getSearchWord()).putProperty("is_list", "1")
                            .putProperty("search_type", "\u666e\u901a\u641c\u7d22\u8bcd").putProperty("business_type", "5").trace();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setColor(ColorTools.parseColor(content.getColor()));
                    paint.setUnderlineText(true);
                }
            }, builder.length() - content.getContent().length(), builder.length(), 33);
        }
        // Show the hint only when at least one segment had text. Segments that are null or empty
        // add nothing.
        if (!BeanUtils.isEmpty(builder)) {
            this.errorCorrectionText.setVisibility(View.VISIBLE);
            this.errorCorrectionText.setMovementMethod(LinkMovementMethod.getInstance());
            // -1 is opaque white. The tap highlight then matches the white bar background set
            // below.
            this.errorCorrectionText.setHighlightColor(-1);
            this.errorCorrectionText.setText(builder);
            if (!BeanUtils.isEmpty(correctionBean.getLogoUrl())) {
                this.errorRecoveryImage.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(this.mContext, correctionBean.getLogoUrl(), this.errorRecoveryImage);
            } else {
                // With no logo, the text gets a 14dp left inset instead of sitting beside the
                // image.
                this.errorCorrectionText.setPadding(Dimen2Utils.dpToPx(this.mContext, 14.0F), 0, 0, 0);
            }
            this.appBarLayout.setBackgroundColor(-1);
        }
        // 同一搜索词只上报一次
        if (!TextUtils.equals((String) this.errorCorrectionText.getTag(), correctionBean.getSearchWord())) {
            SensorDataTracker.getInstance().setEventName("search_goods").putPageInfo("page_id", getTrackPageInfo())
                    .putProperty("search_word", correctionBean.getSearchWord())
                    .putProperty("correct_search_word", correctionBean.getCorrectSearchWord()).putProperty("is_list", "1")
                    .putProperty("search_type", "\u7ea0\u9519\u641c\u7d22\u8bcd").putProperty("business_type", "5").trace();
            this.errorCorrectionText.setTag(correctionBean.getSearchWord());
        }
    }

    /**
     * Static bridge so inner classes can reach the private method. The same applies to the other
     * access$ methods.
     */
    static void access$7300(ProductSearchResultV2Fragment productSearchResultV2Fragment) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment}, null, changeQuickRedirect, true, 11374, new Class[]{ProductSearchResultV2Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.updatePageState();
    }

    /**
     * 回到搜索页后，若栈顶依次为 结果页-搜索页-结果页-搜索页，则关闭其中较早的搜索页和结果页；
     * 若栈顶依次为 结果页-搜索页-结果页，则关闭较早的结果页
     */
    private void finishDuplicateSearchActivities() {
        // When the patch proxy reports the call as handled, the body is skipped. The same guard
        // opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        final int activityStackSize = activityStack.size();
        // 栈内至少有4个页面时才检查
        if (activityStackSize >= 4) {
            String secondName = ProductSearchActivity.class.getSimpleName();
            String firstName = ProductSearchResultActivity.class.getSimpleName();
            StringBuilder ruleSb = new StringBuilder();
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            Logger2.debug(TAG, "activityStack ruleSb for:" + ruleSb.toString());

            StringBuilder lastSb = new StringBuilder();
            Activity secondActivity = null;
            Activity thirdActivity = null;
            // Walks from the top of the stack downward, so the built string lists the newest page
            // first. Expected order: result, search, result, search. Index size-3 is the older
            // result page and size-4 is the older search page. A null entry adds no name, so the
            // string cannot match.
            for (int i = activityStackSize - 1; i >= activityStackSize - 4; i--) {
                if (i == activityStackSize - 3) {
                    secondActivity = activityStack.get(i);
                } else if (i == activityStackSize - 4) {
                    thirdActivity = activityStack.get(i);
                }
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    lastSb.append(activity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(TAG, "activityStack last for:" + lastSb.toString());
            if (TextUtils.equals(ruleSb.toString(), lastSb.toString())) {
                Logger2.debug(TAG, "activityStack equals is true");
                // Closes the older search page and the older result page. The current result and
                // search pages stay.
                if (thirdActivity != null) {
                    thirdActivity.finish();
                }

                if (secondActivity != null) {
                    secondActivity.finish();
                }
                // The first match returns, so the three-page check below runs only when the
                // four-page pattern failed.
                return;
            }
            ruleSb = new StringBuilder();
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            ruleSb.append(firstName).append("-");
            Logger2.debug(TAG, "activityStackv2 ruleSbv2 for:" + ruleSb.toString());
            lastSb = new StringBuilder();
            // Checks the top three entries: result, search, result. On a match only the older
            // result page at size-3 is closed.
            for (int i = activityStackSize - 1; i >= activityStackSize - 3; i--) {
                secondActivity = activityStack.get(i);
                if (secondActivity != null) {
                    lastSb.append(secondActivity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(TAG, "activityStackv2 last for:" + lastSb.toString());
            if (TextUtils.equals(ruleSb.toString(), lastSb.toString())) {
                Logger2.debug(TAG, "activityStackv2 equals is true");
                secondActivity = activityStack.get(activityStackSize - 3);
                if (secondActivity != null) {
                    secondActivity.finish();
                }
            }
        }
    }

    static void access$7400(ProductSearchResultV2Fragment productSearchResultV2Fragment, int i) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, new Integer(i)}, null, changeQuickRedirect, true, 11349, new Class[]{ProductSearchResultV2Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.refreshFilterState(i);
    }

    private void updateQuickSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrolls back to the top before the tabs are rebuilt.
        this.backTopView.performClick();
        ProductSearchResultBrandBean.DataBean queryAnalysis = this.productListData.getQueryAnalysis();
        if (queryAnalysis == null) {
            return;
        }
        // 是否屏蔽词
        this.shieldSearchAnalysis = queryAnalysis.isShieldSearchAnalysisParam();
        this.extraFilter = queryAnalysis.getFilterVisible();
        // The presenter receives the filter visibility value on every result, even when there are
        // no quick-select items.
        presenter.selectBrand(extraFilter);
        List<ProductSearchResultBrandBean.QuickSelItem> mQuickSelItems = queryAnalysis.getQuickSelItems();
        if (BeanUtils.isNotEmpty(mQuickSelItems)) {
            Logger2.debug(TAG, "mQuickItemIds.: " + appliedFilterList.size()
                    + "mQuickSelItems: " + mQuickSelItems.size());
            // mQuickItemIds每个成员是否与mQuickSelItems中对应id匹配
            if (!BeanUtils.isEmpty(appliedFilterList)
                    && appliedFilterList.size() == mQuickSelItems.size()) {
                int itemCount = appliedFilterList.size();
                for (int j = 0; j < itemCount; j++) {
                    ProductSearchResultBrandBean.QuickSelItem quickSelItem = mQuickSelItems.get(j);
                    if (quickSelItem != null &&
                            !TextUtils.equals(appliedFilterList.get(j),
                                    quickSelItem.getItemId())) {
                        return;
                    }
                }
            }
            // The id list is rebuilt in item order for the next comparison.
            appliedFilterList.clear();
            hsvFilterTabs.setVisibility(View.VISIBLE);
            hsvFilterTabs.removeAllViews();

            LinearLayout container = new LinearLayout(this.mContext);
            for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : mQuickSelItems) {
                if (quickSelItem == null) {
                    continue;
                }
                appliedFilterList.add(quickSelItem.getItemId());
                // Restores the selection: an item whose id matches a chosen item is marked
                // selected, and so is each value whose id matches a chosen value.
                for (ProductSearchResultBrandBean.QuickSelItem chosenQuickSelItem : quickSelItems) {
                    if (chosenQuickSelItem == null) {
                        continue;
                    }
                    if (TextUtils.equals(chosenQuickSelItem.getItemId(),
                            quickSelItem.getItemId())
                            && chosenQuickSelItem.getSelectValues() != null) {
                        quickSelItem.setSelect(true);
                        for (ProductSearchResultBrandBean.SelectValues chosenSelectValue : chosenQuickSelItem.getSelectValues()) {
                            for (ProductSearchResultBrandBean.SelectValues selectValue : quickSelItem.getSelectValues()) {
                                if (TextUtils.equals(chosenSelectValue.getValId(), selectValue.getValId())) {
                                    selectValue.setIsSelected(true);
                                }
                            }
                        }
                    }
                }
                SelectItemView item = new SelectItemView(this.mContext);
                // Type "2" items bind through their own view setup. On click they take a separate
                // path, while other types also clear by their item value.
                if (TextUtils.equals(quickSelItem.getType(), "2")) {
                    bindQuickSelectView(item, quickSelItem);
                } else {
                    setupNormalSelectItem(item, quickSelItem);
                }
                item.setClickListener(new SelectItemView.CLickListener() {
                    @Override
                    public void onClick() {
                        if (TextUtils.equals(quickSelItem.getType(), "2")) {
                            ProductSearchResultV2Fragment.access$13700(ProductSearchResultV2Fragment.this, quickSelItem);
                        } else {
                            ProductSearchResultV2Fragment.access$13900(ProductSearchResultV2Fragment.this, quickSelItem, item);
                            ProductSearchResultV2Fragment.access$14100(ProductSearchResultV2Fragment.this,
                                    quickSelItem.getItemVal());
                        }
                    }
                });
                container.addView(item);
            }
            container.setGravity(Gravity.CENTER_VERTICAL);
            hsvFilterTabs.addView(container);
            // The filter condition view is looked up again after the tabs are rebuilt.
            this.filtrateConditionView = (IconFiltrateConditionView) findViewById(com.ralbenor.hdphone.R.id.ll_filtrate_condition);
            trackQuickFilterShow(mQuickSelItems);
        } else {
            // With no items the bar is hidden and the id list is emptied, so the next non-empty
            // result always rebuilds.
            appliedFilterList.clear();
            hsvFilterTabs.setVisibility(View.GONE);
        }
        setupFiltrateCondition();
    }

    private void setupNormalSelectItem(SelectItemView selectItemView, ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        if (PatchProxy.proxy(new Object[]{selectItemView, quickSelItem}, this, changeQuickRedirect, false, 11287, new Class[]{SelectItemView.class, ProductSearchResultBrandBean.QuickSelItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no selected values the item shows its plain name. Otherwise it shows the joined
        // values in red with the selected background.
        selectItemView.setType("1");
        String title = joinSelectValues(quickSelItem);
        if (TextUtils.isEmpty(title)) {
            selectItemView.setSelectStyle(false, false);
            selectItemView.setTitle(quickSelItem.getItemVal());
        } else {
            selectItemView.setTitle(title);
            selectItemView.setSelectStyle(false, true);
            selectItemView.setTextViewColor(ColorTools.parseColor("#FF3333"));
            selectItemView.setBackGround(ContextCompat.getDrawable(mContext, com.ralbenor.hdphone.R.drawable.shape_select_view));
        }
    }

    private void applyFilterPricePopup(FilterPricePopup filterPricePopup) {
        if (PatchProxy.proxy(new Object[]{filterPricePopup}, this, changeQuickRedirect, false, 11334, new Class[]{FilterPricePopup.class}, Void.TYPE).isSupported) {
            return;
        }
        bindPricePopup(filterPricePopup);
    }

    private void resetFooterStatus(int i) {
        // The index must exist in the adapter data. Only an item whose footer status is 3 triggers
        // the reload.
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11235, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex((List<?>) this.contentAdapter.getData(), i)) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = this.contentAdapter.getData().get(i).getOtherParams();
        if (otherParams == null || otherParams.getFooterStatus() != 3) {
            return;
        }
        // The footer item is set to status 1 and redrawn before more data is requested.
        int findFooterPosition = findFooterPosition();
        if (BeanUtils.containIndex((List<?>) this.contentAdapter.getData(), findFooterPosition)) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = this.contentAdapter.getData().get(findFooterPosition);
            if (productBean != null && productBean.getOtherParams() != null) {
                productBean.getOtherParams().setFooterStatus(1);
                this.contentAdapter.refreshNotifyItemChanged(findFooterPosition);
            }
        }
        onLoadMore();
    }

    static void access$7700(ProductSearchResultV2Fragment productSearchResultV2Fragment, ProductContrastBean productContrastBean, String str) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, productContrastBean, str}, null, changeQuickRedirect, true, 11375, new Class[]{ProductSearchResultV2Fragment.class, ProductContrastBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.onContrastRemoved(productContrastBean, str);
    }

    private void showMindPushImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = (ImageView) this.findViewById(com.ralbenor.hdphone.R.id.iv_mental_pass_through);
        List<ProductListResBean.ProductListModuleBean.ProductBean.MindPush> mindPushList = this.productListData.getMindPushList();
        if (mindPushList != null && !BeanUtils.isEmpty((List<?>) mindPushList)) {
            // Only the first entry of the list is shown.
            ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = mindPushList.get(0);
            if (mindPush != null) {
                imageView.setVisibility(View.VISIBLE);
                int width = ScreenUtils.b();
                // Height = screen width / proportion, with 16.23 when the value is missing or
                // unparsable. For example, 1080 / 16.23 gives a height of about 66px.
                float proportion = ((float) width) / StringUtils.toFloat(mindPush.getProportion(), 16.23f);
                ImageUtils.setViewSize(imageView, width, (int) proportion);
                Logger2.debug(TAG, "zt  width: " + width + " height: " + proportion);
                ImageLoaderV4.getInstance().displayAllTypeImage(this.mContext, mindPush.getUrl(), imageView);
                imageView.setOnClickListener(v -> onMentalPassThroughClick(mindPush, v));
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据tab类型设置价格tab的视觉状态
     */
    private void setTabVisibility(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The AB group uses tab indices 3, 4 and 5. Other users use 1, 2 and 3. An index with no
        // case leaves the price tab style unchanged.
        if (this.isAbGroupEnabled) {
            setPriceTabState(tabIndex);
            return;
        }
        switch (tabIndex) {
            case 3:
                // 3 is the neutral state, shown with a dark grey arrow. 1 and 2 show a red up or
                // down arrow.
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_111111, com.ralbenor.hdphone.R.drawable.icon_down_gray);
                break;
            case 1:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_up_red);
                break;
            case 2:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_down_red);
                break;
        }
    }

    static void access$7800(ProductSearchResultV2Fragment productSearchResultV2Fragment, String str) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, str}, null, changeQuickRedirect, true, 11350, new Class[]{ProductSearchResultV2Fragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.clearSelectedItem(str);
    }

    /**
     * 设置价格tab的UI状态
     */
    private void setPriceTabState(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (tabIndex) {
            case 5:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_price_down);
                break;
            case 3:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_111111, com.ralbenor.hdphone.R.drawable.icon_price_default);
                break;
            case 4:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_price_up);
                break;
        }
    }

    private void onPriceFilterSelected(FilterPriceBean.PriceFilterBean priceFilterBean) {
        if (PatchProxy.proxy(new Object[]{priceFilterBean}, this, changeQuickRedirect, false, 11336, new Class[]{FilterPriceBean.PriceFilterBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a presenter nothing changes and nothing is tracked.
        if (presenter != null) {
            presenter
                    .updateChosenTag(priceFilterBean.getValue(), priceFilterBean.getStr());
        } else {
            return;
        }
        // Search params are updated before the filter state is reset and the click is tracked.
        notifySearchParamsChanged();
        resetFilterState();
        NewProductFilterDataTrackerBean trackerBean = new NewProductFilterDataTrackerBean();
        List<String> priceRangeList = new ArrayList<>();
        priceRangeList.add(priceFilterBean.getValue());
        trackerBean.setPriceRange(priceRangeList);
        trackFilterClick("价格", getTrackerInfo(), null);
    }

}
