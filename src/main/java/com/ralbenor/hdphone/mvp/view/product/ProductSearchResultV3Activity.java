/*
 * Hosts the product search result page: a title bar with back, compare and search-box controls, a
 * horizontal strip of removable filter tags, and a result fragment below. initRequest reads the
 * launch intent, styles and wires the bar, fills the tag strip from the intent's type, brand and
 * model, and then adds ProductSearchResultV3Fragment. The fragment reports filter changes back
 * through IProductSearchPropertyV3Change, and applyFilterParams rebuilds the tag strip from them.
 * Tag removals go the other way, through the INotifyPropertyChangeV3 listener the fragment
 * registers with setPropertyChangeListener. Exiting can reopen ProductSearchActivity and prune the
 * activity stack.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultChoosePropertyAdapterV3;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV3;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV3Change;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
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
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 功能描述：筛选页
 */
@SuspensionInfo(positionId = 51)
@PageInfo(id = 10017 , name = "筛选页")
@NBSInstrumented
@ZPMPage(id = "Z8299", level = 1)
@AppDiscountMark(describe = "搜索结果页", markLevel = 3)
@Route(path = "/shopping/product/search/result/activityV3")
public class ProductSearchResultV3Activity extends BaseMvpActivity {
    /**
     * Passed into every PatchProxy.proxy guard in this class; when a guard's result reports
     * isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout searchLayout;
    private ImageView contrastIcon;
    private TextView  contrastNum;
    private ImageView backIcon;
    private RecyclerView propertyList;
    /**
     * Holds the tag strip's entries; getTitleText, the item click handler, setupInitialTitles and
     * applyFilterParams all read or replace its data, so it must exist before any of them run.
     */
    private ProductSearchResultChoosePropertyAdapterV3 adapter;

    /**
     * The title, type, brand and model fields are filled only by readIntentExtras and stay null
     * when the intent lacks the extra; setupInitialTitles treats null and empty alike.
     */
    private String title;  // 标题
    private String typeId;  // 品类typeId
    private String brandId;  // 品牌Id
    private String modelId;  // 机型Id
    /**
     * Set from outside through setPropertyChangeListener; while it is null, tapping a type-7 tag
     * does nothing.
     */
    private INotifyPropertyChangeV3 propertyChangeListener;
    private String logTag = "ProductSearchResultActivityDebug";
    /**
     * Created at the end of initRequest and unregistered in onDestroy; the null check there covers
     * a run where it was never created.
     */
    private SuspendedObserver suspendedObserver;
    private String brandName;
    private String modelName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search_result;
    }

    @Override
    public void initView2() {
        // Sets the status bar color for the page's opening white style; onTitleBarStyleChange
        // later switches it to the theme color.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These lookups must happen before applyBackgrounds, bindClickListeners and initAdapter
        // use the views, or those calls fail on null views.
        backIcon = findViewById(R.id.iv_back);
        contrastIcon = findViewById(R.id.iv_contrast);
        contrastNum = findViewById(R.id.tv_contrast_num);
        searchLayout = findViewById(R.id.ll_search);
        propertyList = findViewById(R.id.rv_Property);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {
        // The order matters: the intent fields must be read before setupInitialTitles builds tags
        // from them, and initAdapter must create the adapter before setupInitialTitles calls
        // setNewData on it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 读取intent
        readIntentExtras();
        // 配置背景
        applyBackgrounds();
        // 绑定点击事件
        bindClickListeners();
        // 初始化适配器
        initAdapter();
        // 初始化标题
        setupInitialTitles();
        // 添加搜索结果Fragment
        addResultFragment();
        this.suspendedObserver = new SuspendedObserver(this.getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void update(SuspensionBean.SuspensionData suspensionData, float positionId) {
                if (PatchProxy.proxy(new Object[]{suspensionData, new Float(positionId)}, this, changeQuickRedirect, false, 16103, new Class[]{SuspensionBean.SuspensionData.class, float.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each update from the shared suspension observable rebinds a new floating
                // SuspensionView onto this page, using the osfl view as the scroll callback.
                SuspensionViewHelper.bindSuspensionViewWithCallback(ProductSearchResultV3Activity.class, context,  new SuspensionView(context), suspensionData, (ScrollCallback) findView(R.id.osfl), positionId);
            }
        };
        // 关闭搜索结果页
        ProductSearchResultCoreHelper.closeSearchResultActivities(lifeCycleHandler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The lifecycle and input overrides below only bracket the superclass call with NBS
        // instrumentation hooks and add no page logic.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(final int nKeyCode, final KeyEvent oEvent) {
        NBSActionInstrumentation.onKeyDownAction(nKeyCode);
        return super.onKeyDown(nKeyCode, oEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * 获取页面对应的ActivityClass
     */
    private Class getActivityClass() {
        // Used as the page identifier in the tracking events sent by openSearchPage.
        return ProductSearchResultV3Activity.class;
    }

    /**
     * 图标显示
     */
    public TextView getContrastNum() {
        // Public so other components can update the compare count badge.
        return contrastNum;
    }

    /***
     * 获取标题栏对应的文本
     */
    private String getTitleText() {
        // Builds the search keyword from the tag strip: only type-7 tags with a non-empty title
        // count, each followed by a space, and trim drops the trailing one; for example tags "A",
        // "B" plus the trailing type-8 entry give "A B". With no qualifying tags the result is an
        // empty string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16085, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer buffer = new StringBuffer();
        List<ProductSearchResultTitleTagV3> list = adapter.getData();
        for (ProductSearchResultTitleTagV3 v3: list) {
            String title = v3.getTitle();
            if (v3.getItemType() == 7 && !TextUtils.isEmpty(title) ) {
                buffer.append(title).append(" ");
            }

        }
        return buffer.toString().trim();
    }

    public void setPropertyChangeListener(INotifyPropertyChangeV3 listener) {
        // Single slot: a later call replaces the earlier listener.
        propertyChangeListener = listener;
    }

    /**
     * 读取Bundle数据
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without an intent every field stays null, which later yields a strip holding only the
        // trailing type-8 entry.
        if (intent != null) {
            title = intent.getStringExtra("extra_title");
            typeId = intent.getStringExtra("extra_type_id");
            brandId = intent.getStringExtra("extra_brand_id");
            modelId = intent.getStringExtra("extra_model_id");
            brandName = intent.getStringExtra("extra_brand_name");
            modelName = intent.getStringExtra("extra_model_name");
        }
    }

    /**
     * 设置背景
     */
    private void applyBackgrounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires initData2 to have found contrastNum and searchLayout; onTitleBarStyleChange
        // later replaces the search box background with a white one.
        contrastNum.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF3330"), 8.5f));
        searchLayout.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#F8F8F8"), 8f));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back posts the current keyword event before finishing, matching onBackPressed, so both
        // exits report the same text.
        bindClick(backIcon, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16108, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                showSearchKeywordTip();
                finish();
            }
        });
        bindClick(contrastIcon, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16109, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCompareClick();
            }
        });
        // Tapping the search box opens the search page prefilled with the current tag text.
        bindClick(searchLayout, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16110, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                openSearchPage(true);
            }
        });
    }

    /**
     * 初始化属性适配器
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts with null data; setupInitialTitles supplies the first list right after this
        // method in initRequest.
        adapter = new ProductSearchResultChoosePropertyAdapterV3(null);
        adapter.bindToRecyclerView(propertyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal so the tags read left to right, which is why applyFilterParams scrolls to the
        // last position to keep the newest tags visible.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        propertyList.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 16104, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // containIndex guards against a position outside the current list, such as a click
                // that lands while the data is being replaced.
                if (BeanUtils.containIndex(adapter.getData(), position)) {
                    int type = adapter.getData().get(position).getItemType();
                    switch (type) {
                        case 7:
                            if (propertyChangeListener != null) {
                                // A type-7 tag is not removed here: the whole list and the
                                // position go to the listener, and the strip changes only when the
                                // fragment reports new params back through onParamsChange.
                                propertyChangeListener.onTagRemoved(adapter.getData(), position);
                            }
                            break;
                        case 8:
                            // The trailing type-8 entry behaves like the search box and opens the
                            // search page with the current keyword.
                            openSearchPage(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 添加筛选结果列表
     */
    private void addResultFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultV3Fragment fragment = ProductSearchResultV3Fragment.newInstance();
        fragment.setPropertyChangeListener(new IProductSearchPropertyV3Change() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onExit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16106, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fragment asks the page to close; exitPage decides whether to reopen the
                // search page first.
                exitPage();
            }

            @Override
            public void onTitleBarStyleChange() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16107, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Switches both title bars, the status bar and the search box background together;
                // the search box turns white so it still stands out against the new bar color.
                findViewById(R.id.rl_title_bar).setBackgroundColor(ColorTools.parseColor("#F8F8F8"));
                findViewById(R.id.rl_title_bar_2).setBackgroundColor(ColorTools.parseColor("#F8F8F8"));
                StatusBarUtils.setStatusBarColorRes(ProductSearchResultV3Activity.this, R.color.theme_app);
                searchLayout.setBackground(DrawableTools.createSolidCornerDrawable(ProductSearchResultV3Activity.this, ColorTools.parseColor("#FFFFFF"), 8f));
            }

            @Override
            public void onParamsChange(ProductSearchV3Params params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16105, new Class[]{ProductSearchV3Params.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each parameter change from the fragment rebuilds the whole tag strip instead of
                // patching it.
                applyFilterParams(params);
            }
        });
        Bundle args = new Bundle();
        // The fragment receives the same extras this page was launched with, or an empty Bundle if
        // there are none, so it sees the same type, brand and model ids.
        if (null != getIntent() && null != getIntent().getExtras()) {
            args = getIntent().getExtras();
        }
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, leaves only one result fragment in fl_content even if this runs again.
        transaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the commit go ahead after the activity state has been
        // saved, at the cost that the transaction can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /***
     * 跳转列表搜索页
     * @param needSearchWord
     */
    private void openSearchPage(boolean needSearchWord) {
        if (PatchProxy.proxy(new Object[]{new Byte(needSearchWord ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16084, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every entry to the search page sends the same three click events: two tracker events
        // tagged with this page's class and a ZPM click at position 0.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_search").putPageClass("page_id", getActivityClass()).send();
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getActivityClass()).withString("operation_module", "搜索栏").track();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "搜索栏");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "100", 0, hashMap);
        String searchWord = "";
        // Only exitPage passes false, so the search page it reopens starts with no keyword; every
        // other caller prefills it with getTitleText.
        if (needSearchWord) {
            searchWord = this.getTitleText();
        }
        Bundle bundle = new Bundle();
        // The same keyword goes under both loveRecommendWord and searchWord, and extra_enable_hint
        // is set to "0" on every launch.
        bundle.putString("loveRecommendWord", searchWord);
        bundle.putString("searchWord", searchWord);
        bundle.putString("extra_enable_hint", "0");
        startActivitySafely(ProductSearchActivity.class, bundle);
    }

    /**
     * 显示初始的标题组合
     */
    private void setupInitialTitles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultTitleTagV3> list = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            // Tags are added in a fixed order: title with sub-type 1, brand with 2, model with 3.
            // Brand and model appear only when both their id and name are non-empty, so a brand id
            // without a brand name adds no tag.
            list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(title), 1, 7));
        }
        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(brandName), 2, 7));
        }
        if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
            list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(modelName), 3, 7));
        }
        // The type-8 entry is always appended last, so the list is never empty; with no intent
        // data the strip shows only this entry.
        list.add(new ProductSearchResultTitleTagV3(null, 0, 8));
        adapter.setNewData(list);
    }


    /**
     * 比价入口点击
     */
    private void onCompareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tracking is sent before the login check, so the click is recorded even when the user
        // must log in first; the ZPM position here is 1.
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", ProductSearchResultV3Activity.class).withString("operation_module", "比价").track();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "比价");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "100", 1, hashMap);
        // A user who is not logged in only sees the login dialog and is not sent on afterwards by
        // this method.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(this, 1);
        } else {
            String productPriceContrastDetailUrl = ConfigInfoHelper.INSTANCE.getAppKey();
            if (TextUtils.isEmpty(productPriceContrastDetailUrl)) {
                productPriceContrastDetailUrl = ConfigInfoHelper.INSTANCE.getAreaCode();
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(productPriceContrastDetailUrl,
                    context);
        }
    }

    private void exitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts event 73738 with an empty payload before finishing, unlike the back paths, which
        // carry the keyword under event 73736.
        postEvent(createEvent("", 73738));
        // Reopens the search page without a keyword only when no ProductSearchActivity is alive,
        // so a search page already under this one is reused instead of duplicated.
        if (!ActivityUtils.isActivityExist(ProductSearchActivity.class)) {
            openSearchPage(false);
        }
        finish();
        // Passing 0 and 0 removes the transition animation for this finish.
        overridePendingTransition(0, 0);
        // Runs after finish so the stack check can close the second entry while this page is
        // already leaving.
        checkActivityStack();
    }

    /**
     * 应用筛选参数
     *
     * @param params 筛选参数
     */
    private void applyFilterParams(ProductSearchV3Params params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16093, new Class[]{ProductSearchV3Params.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null params object leaves the strip unchanged, including its trailing type-8 entry.
        if (params != null) {
            Logger2.debug(logTag, "params-->" + params);
            List<ProductSearchResultTitleTagV3> list = new ArrayList<>();
            Collection<FiltrateRequestData> collection = params.getFiltrateRequestDataMap().values();
            if (!BeanUtils.isEmpty(collection)) {
                for (FiltrateRequestData requestData : collection) {
                    // Null entries and entries flagged isAutoClear produce no tag.
                    if (requestData == null || requestData.isAutoClear()) {
                        continue;
                    }
                    String name = requestData.getOptionName();
                    if (TextUtils.isEmpty(name)) {

                    }
                    // Type, brand and model options give one tag each with sub-types 1, 2 and 3
                    // and their own keys; any other option type gives one sub-type-6 tag per
                    // OptionValExtra, and an option with no extras gives none.
                    if (TextUtils.equals(requestData.getOptionType(), FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue())) {
                        list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(name, "kTypeKey"), 1, 7));
                    } else if (TextUtils.equals(requestData.getOptionType(), FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue())) {
                        list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(name, "kBrandKey"), 2, 7));
                    } else if (TextUtils.equals(requestData.getOptionType(), FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue())) {
                        list.add(new ProductSearchResultTitleTagV3(new ProductSearchResultTitleTagV3.SearchTitleBean(name, "kModelKey"), 3, 7));
                    } else {
                        List<FiltrateRequestData.OptionValExtra> extras = requestData.getOptionValExtras();
                        if (BeanUtils.isEmpty(extras)) {
                            continue;
                        }
                        for (FiltrateRequestData.OptionValExtra optionValExtra : extras) {
                            ProductSearchResultTitleTagV3.SearchTitleBean bean = new ProductSearchResultTitleTagV3.SearchTitleBean();
                            // The parent key is the option id, or the custom key when the option
                            // id is empty, so tags from options without an id can still be traced
                            // back to them.
                            bean.setParentKey(TextUtils.isEmpty(requestData.getOptionId()) ? requestData.getCustomKey() : requestData.getOptionId());
                            bean.setTx(optionValExtra.getTx());
                            bean.setVn(optionValExtra.getVn());
                            list.add(new ProductSearchResultTitleTagV3(bean, 6, 7));
                        }
                    }
                }
            }
            // The trailing type-8 entry is added again here because setNewData replaces the whole
            // list.
            list.add(new ProductSearchResultTitleTagV3(null, 0, 8));
            adapter.setNewData(list);
            // Scrolls only when there are more than two entries, that is at least two tags plus
            // the trailing entry; for example three tags plus the trailing entry give size 4, so
            // the list scrolls to position 3.
            if (adapter.getData().size() > 2) {
                int size = adapter.getData().size();
                propertyList.scrollToPosition(size - 1);
            }
        }
    }

    /***
     * 栈中前两个页面为首页和本页时，关闭栈中第二个页面
     */
    private void checkActivityStack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Indexes 0 and 1 are read from the bottom of the stack, so the check is about the two
        // oldest activities, not the two newest.
        Stack<Activity> stacks = AppStatusManager.getInstance().getActivityStack();
        if (stacks.size() >= 2) {
            StringBuffer ruleSb = new StringBuffer();
            String mainActivity = NewMainActivity.class.getSimpleName();
            // The rule string is "NewMainActivity-ProductSearchResultV3Activity-". A null stack
            // entry adds no name, so the built string is shorter and the comparison fails.
            ruleSb.append(mainActivity).append("-");
            String ProductSearchResultActivity = ProductSearchResultV3Activity.class.getSimpleName();
            ruleSb.append(ProductSearchResultActivity).append("-");
            Logger2.debug(logTag, "activityStack ruleSb for:" + ruleSb.toString());
            StringBuffer lastActivitySb = new StringBuffer();
            int activitySize = 2;
            for (int i = 0; i < activitySize; i ++) {
                Activity activity = stacks.get(i);
                if (activity != null) {
                    lastActivitySb.append(activity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(logTag, "activityStack last for:" + lastActivitySb.toString());
            // For example, a stack of [NewMainActivity, ProductSearchResultV3Activity, ...]
            // matches and the entry at index 1 is finished; any other pair, such as a search page
            // in between, leaves the stack untouched.
            if (TextUtils.equals(ruleSb.toString(), lastActivitySb.toString())) {
                Logger2.debug(logTag, "activityStack equals is true");
                Activity activity = stacks.get(1);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The observer is unregistered after super.onDestroy so it gets no further suspension
        // updates once the page is gone.
        super.onDestroy();
        if(this.suspendedObserver != null) {
            this.suspendedObserver.unregister();
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyword event is posted before super.onBackPressed so it goes out while this page
        // and its adapter data still exist.
        showSearchKeywordTip();
        super.onBackPressed();
    }


    /***
     * 发送携带当前标题文本的事件
     */
    private void showSearchKeywordTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getTitleText is read at call time, so the event carries the tags as they stand when the
        // user leaves, including changes made by applyFilterParams.
        postEvent(createEvent(getTitleText(), 73736));
    }
}
