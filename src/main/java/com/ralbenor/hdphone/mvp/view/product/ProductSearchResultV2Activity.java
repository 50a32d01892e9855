/*
 * Shows a product search result page: a horizontal strip of selected filter tags above a result
 * fragment, plus back, price-compare and search-bar buttons. Setup runs in order: views are found,
 * intent extras are read, the tag strip is built from those extras, and the fragment is added with
 * the same extras. When the fragment reports changed filters, the strip is rebuilt from the
 * reported parameters. When it reports the filters cleared, the page exits and may reopen the
 * search page. Tapping a selected tag forwards it to a listener set from outside; tapping the
 * trailing search item, or the search bar, opens the search page with the selected tags as the
 * search word.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultChoosePropertyAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Description：商品搜索结果页（筛选页）V2版本
 */
@Route(path = "/shopping/product/search/result/activityV2")
@PageInfo(id = 10017, name = "筛选页")
@AppDiscountMark(describe = "搜索结果页", markLevel = 3)
@SuspensionInfo(positionId = 51)
public class ProductSearchResultV2Activity extends BaseMvpActivity {
    /**
     * Created in initData2 and unregistered in onDestroy; it rebinds the floating suspension view
     * whenever the shared observable publishes new data.
     */
    private SuspendedObserver suspendedObserver;
    private String title; // 搜索分类
    private String typeId;
    private String brandId;
    private String modelId;
    private String brandName;
    private String modelName;
    /**
     * Shown as a tag only when propStr is also non-empty; propStr itself is only checked for
     * emptiness here, not displayed.
     */
    private String propName;
    private String propStr;
    private String logTag = "ProductSearchResultActivityDebug";
    private ImageView backView;
    private ImageView contrastView;
    private TextView contrastNumView;
    private LinearLayout searchLayout;
    private RecyclerView propertyRecycler;
    /**
     * Holds the tag strip's items; type 7 items are selected tags and the single type 8 item is
     * the trailing search box entry that every build appends last.
     */
    private ProductSearchResultChoosePropertyAdapter propertyAdapter;
    /**
     * Stays null unless setPropertyChangeListener is called, in which case tapping a selected tag
     * does nothing beyond the bounds check.
     */
    private INotifyPropertyChange propertyChangeListener;

    /**
     * Finishes the second stack entry when the first two stack entries are exactly the main
     * activity followed by the class from getResultActivityClass. Both sides are built as
     * hyphen-terminated name chains, for example "NewMainActivity-ProductSearchResultActivity-",
     * and compared as whole strings. A null entry adds no name, so its chain is shorter and can
     * never match.
     */
    private void closePreviousMainActivity() {
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        if (activityStack.size() >= 2) {
            // 取前两个页面
            String mainActivitySimpleName = NewMainActivity.class.getSimpleName();
            String startActivityClsSimpleName = getResultActivityClass().getSimpleName();
            StringBuffer ruleSb = new StringBuffer();
            ruleSb.append(mainActivitySimpleName).append("-").append(startActivityClsSimpleName).append("-");

            Logger2.log(logTag, "activityStack ruleSb for:" + ruleSb.toString());

            StringBuffer activityStackNameSb = new StringBuffer();
            // Only indexes 0 and 1 are read, which the size check above keeps in range.
            for (int i = 0; i < 2; i++) {
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    String clsName = activity.getClass().getSimpleName();
                    activityStackNameSb.append(clsName).append("-");
                }
            }

            Logger2.log(logTag, "activityStack last for:" + activityStackNameSb.toString());
            if (TextUtils.equals(ruleSb.toString(), activityStackNameSb.toString())) {
                Logger2.log(logTag, "activityStack equals is true");
                Activity activity = activityStack.get(1);
                if (activity != null) activity.finish();
            }
        }
    }

    /**
     * @return 埋点与悬浮窗使用的Activity Class
     */
    private Class getResultActivityClass() {
        // Also sets the expected second name in closePreviousMainActivity's stack rule, so
        // changing it changes which stack shape gets closed.
        return ProductSearchResultActivity.class;
    }

    /**
     * Joins the text of every type 7 tag with single spaces in adapter order and trims the
     * trailing space, e.g. tags "A" and "B" give "A B"; with no selected tags the result is an
     * empty string.
     */
    private String getSelectedTagText() {
        StringBuffer sb = new StringBuffer();
        List<ProductSearchResultTitleTag> list = propertyAdapter.getData();
        for (ProductSearchResultTitleTag tag : list) {
            if (tag.getItemType() == 7) {
                sb.append(tag.getTitleTag()).append(" ");
            }
        }
        return sb.toString().trim();
    }

    @Override
    public void initView2() {
        // The status bar is set before any view lookup; the remaining lookups must finish here
        // because initData2 uses these fields directly.
        initStatusBar();
        backView = (ImageView) findViewById(com.ralbenor.module_user.R.id.iv_back);
        contrastView = (ImageView) findViewById(R.id.iv_contrast);
        contrastNumView = (TextView) findViewById(R.id.tv_contrast_num);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        propertyRecycler = (RecyclerView) findViewById(R.id.rv_Property);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search_result;
    }

    @Override
    public void initData2() {
        // Order matters: extras must be read before buildTitleTags uses them, and the adapter must
        // exist before buildTitleTags calls setNewData on it.
        readIntentExtras();
        applyBackgrounds();
        bindClickListeners();
        initPropertyRecycler();
        buildTitleTags();
        addResultFragment();

        // 绑定拖动的View
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
            @Override
            public void update(SuspensionBean.SuspensionData data, float offset) {
                // The cast assumes the view with id osfl implements ScrollCallback; the offset
                // from the observable is passed through unchanged.
                SuspensionViewHelper.bindSuspensionViewWithCallback(getResultActivityClass(), ProductSearchResultV2Activity.this.context,
                        new SuspensionView(ProductSearchResultV2Activity.this.context), data,
                        (ScrollCallback) ProductSearchResultV2Activity.this.findView(R.id.osfl), offset);
            }
        };
        ProductSearchResultCoreHelper.closeSearchResultActivities(lifeCycleHandler);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent every field stays null, so buildTitleTags adds only the search box item.
        if (intent != null) {

            title = intent.getStringExtra("extra_title");
            typeId = intent.getStringExtra("extra_type_id");
            brandId = intent.getStringExtra("extra_brand_id");
            modelId = intent.getStringExtra("extra_model_id");

            brandName = intent.getStringExtra("extra_brand_name");
            modelName = intent.getStringExtra("extra_model_name");

            propName = intent.getStringExtra("extra_propName");
            propStr = intent.getStringExtra("extra_propStr");

        }
    }

    private void initPropertyRecycler() {
        // Starts with no data; buildTitleTags fills it once initData2 reaches that step.
        propertyAdapter = new ProductSearchResultChoosePropertyAdapter(null);
        propertyAdapter.bindToRecyclerView(propertyRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        propertyRecycler.setLayoutManager(layoutManager);

        propertyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against stale positions, e.g. a click delivered after setNewData shrank
                // the list.
                if (!BeanUtils.containIndex(propertyAdapter.getData(), position))
                    return;

                ProductSearchResultTitleTag itemData = propertyAdapter.getData().get(position);
                // Types other than 7 and 8 fall through the switch and are ignored.
                switch (itemData.getItemType()) {
                    case 7:


                        if (propertyChangeListener != null) {
                            propertyChangeListener.onTagRemoved(itemData);
                        }
                        break;
                    case 8:
                        openSearchPage(true);
                        break;
                }
            }
        });
    }

    private void applyBackgrounds() {
        // Corner radii differ between the two views: 8.5 for the count badge and 8.0 for the
        // search bar.
        contrastNumView.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF3330"), 8.5F));
        searchLayout.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#F8F8F8"), 8.0F));
    }

    private void bindClickListeners(){
        // Back posts the selected tag text before finishing, the same as onBackPressed, so both
        // exits report the same result.
        bindClick(backView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                setResultWithTitle();
                finish();
            }
        });

        bindClick(contrastView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                openPriceCompare();
            }
        });

        bindClick(searchLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                openSearchPage(true);
            }
        });
    }
    private void openPriceCompare() {
        // The click is tracked before the login check, so it is recorded even when the user is not
        // logged in.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", ProductSearchResultActivity.class)
                .withString("operation_module", "比价").track();
        if (!isLogin()) {
            // Not logged in shows a login dialog and stops; the compare page is not opened
            // afterwards by this method.
            LoginManager.getInstance().loginDialogWithCode(ProductSearchResultV2Activity.this, 1);
            return;
        }
        // The target URL falls back through three config values: the contrast jump URL, then the
        // app key, then the area code, using the first one that is non-empty.
        String compareUrl = ConfigInfoHelper.INSTANCE.getContrastJumpUrl();
        if (TextUtils.isEmpty(compareUrl)) {
            compareUrl = ConfigInfoHelper.INSTANCE.getAppKey();
        }
        if (TextUtils.isEmpty(compareUrl)) {
            compareUrl = ConfigInfoHelper.INSTANCE.getAreaCode();
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(compareUrl, context);
    }

    /**
     * When hasContent is false the search page opens with an empty word; exitSearchResult uses
     * this after all filters are cleared.
     */
    private void openSearchPage(boolean hasContent) {
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_enter_search")
                .putPageClass("page_id", getResultActivityClass()).send();
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withClassId("page_id", getResultActivityClass())
                .withString("operation_module", "搜索栏")
                .track();

        String searchWord = "";
        if (hasContent) {
            searchWord = getSelectedTagText();
        }
        Bundle bundle = new Bundle();
        // The same word fills both keys, and the search bar hint is turned off via the extra
        // below.
        bundle.putString("loveRecommendWord", searchWord);
        bundle.putString("searchWord", searchWord);
        bundle.putString("extra_enable_hint", "0");// 不使用搜索栏提示
        startActivitySafely(ProductSearchActivity.class, bundle);
    }

    /**
     * Builds the initial strip from intent extras; brand, model and property tags need both their
     * id or flag and their display name, while the title tag needs only the title.
     */
    private void buildTitleTags() {
        List<ProductSearchResultTitleTag> list = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            // The second constructor argument differs by source: 1 for the title, 2 for brand, 3
            // for model and 6 for property; the third is the item type.
            list.add(new ProductSearchResultTitleTag(title, 1, 7));
        }

        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            list.add(new ProductSearchResultTitleTag(brandName, 2, 7));
        }

        if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
            list.add(new ProductSearchResultTitleTag(modelName, 3, 7));
        }

        if (!TextUtils.isEmpty(propStr) && !TextUtils.isEmpty(propName)) {
            list.add(new ProductSearchResultTitleTag(propName, 6, 7));
        }

        // 标签最后加入搜索框的布局项
        list.add(new ProductSearchResultTitleTag("", 0, 8));

        propertyAdapter.setNewData(list);
    }

    @Override
    public void onBackPressed() {
        // The result event is posted before super.onBackPressed finishes the page.
        setResultWithTitle();
        super.onBackPressed();
    }

    /**
     * Handles the fragment reporting that every filter was cleared; posts an event with an empty
     * string, then reopens the search page only if it is not already in the activity stack.
     */
    private void exitSearchResult() {
        postEvent(createEvent("", 73738));
        if (!ActivityUtils.isActivityExistsInStack(ProductSearchActivity.class)) {
            openSearchPage(false);
        }
        finish();
        // Turns off the close animation so the switch back to search shows no transition.
        overridePendingTransition(0, 0);
        // Runs after finish, so the stack check can still see this page's neighbours before the
        // stack changes.
        closePreviousMainActivity();
    }

    private void addResultFragment() {
        ProductSearchResultV2Fragment resultFragment = ProductSearchResultV2Fragment.newInstance();
        // The fragment drives later tag updates through this listener; without it the strip would
        // keep showing the initial intent tags.
        resultFragment.setPropertyChangeListener(new IProductSearchPropertyChange() {

            @Override
            public void onPropertyCleared() {
                exitSearchResult();
            }

            @Override
            public void onPropertyChanged(ProductSearchResultParams resultParams) {
                // update title tags
                buildTagsFromParams(resultParams);
            }
        });
        Bundle extras;
        Intent extrasIntent = getIntent();
        // The fragment gets all of this activity's extras, or an empty bundle when there is no
        // intent or no extras.
        if (extrasIntent != null && extrasIntent.getExtras() != null) {
            extras = extrasIntent.getExtras();
        } else {
            extras = new Bundle();
        }
        resultFragment.setArguments(extras);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, resultFragment);
        // Allowing state loss lets the commit go through even if state was already saved, at the
        // cost of that transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    private void setResultWithTitle() {
        // Reports the selected tag text, joined as in getSelectedTagText, through the event bus.
        postEvent(createEvent(getSelectedTagText(), 73736));
    }

    /**
     * Rebuilds the strip from the fragment's parameters; a null params leaves the current tags
     * unchanged.
     */
    private void buildTagsFromParams(ProductSearchResultParams params) {
        if (params != null) {
            Logger2.log(logTag, "params-->" + params.toString());
            List<ProductSearchResultTitleTag> list = new ArrayList<>();
            ProductSearchResultParams.ProductParams productParams = params.getProductParams();

            if (productParams != null) {

                // These locals shadow the fields of the same names; only brandId and modelId gate
                // tags, and the type tag needs only a non-empty type name.
                String typeId = productParams.getTypeId();
                String brandId = productParams.getBrandId();
                String modelId = productParams.getModelId();

                if (!TextUtils.isEmpty(productParams.getTypeName())) {
                    list.add(new ProductSearchResultTitleTag(productParams.getTypeName(), 1, 7));
                }

                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(productParams.getBrandName())) {
                    list.add(new ProductSearchResultTitleTag(productParams.getBrandName(), 2, 7));
                }

                if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(productParams.getModelName())) {
                    list.add(new ProductSearchResultTitleTag(productParams.getModelName(), 3, 7));
                }
            }

            // Price, property and action tags are added only when isNeedShowTag returns false.
            if (!params.isNeedShowTag()) {
                ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
                // 价格区间
                if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                    // The check uses getPriceArea but the shown text comes from getPriceAreaTag.
                    list.add(new ProductSearchResultTitleTag(priceAreaParams.getPriceAreaTag(), 5, 7));
                }

                // 筛选条件
                List<ProductSearchResultParams.PropertyParams> propertyParamsList = params.getPropertyParams();
                if (propertyParamsList != null) {
                    for (ProductSearchResultParams.PropertyParams propertyParams : propertyParamsList) {
                        // One tag per property entry, in list order, with no check for empty names
                        // or duplicates.
                        list.add(new ProductSearchResultTitleTag(propertyParams.getPvName(), 6, 7));
                    }
                }

                // 运营位标签
                List<ProductSearchResultParams.ProductActionParams> productActionParamsList = params.getProductActionParams();
                if (productActionParamsList != null) {
                    for (ProductSearchResultParams.ProductActionParams productActionParams : productActionParamsList) {
                        list.add(new ProductSearchResultTitleTag(productActionParams.getText(), 9, 7));
                    }
                }
            }


            // 标签最后加入搜索框的布局项
            list.add(new ProductSearchResultTitleTag("", 0, 8));

            propertyAdapter.setNewData(list);

            if (propertyAdapter.getData().size() > 0) {
                // Scrolls to the last index, the search box item, e.g. three filter tags plus the
                // box gives size 4 and scrolls to position 3.
                int lastPosition = propertyAdapter.getData().size();
                propertyRecycler.scrollToPosition(lastPosition - 1);
            }
        }
    }

    /**
     * Exposes the count badge so other code can update it.
     */
    public TextView getContrastNumView() {
        return contrastNumView;
    }

    /**
     * Must be set for tag taps to have any effect; it is held in the field until replaced.
     */
    public void setPropertyChangeListener(INotifyPropertyChange propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    private void initStatusBar() {
        //状态栏
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null only if onDestroy runs before initData2 created the observer.
        if (suspendedObserver != null) {
            suspendedObserver.unregister();
        }
    }
}
