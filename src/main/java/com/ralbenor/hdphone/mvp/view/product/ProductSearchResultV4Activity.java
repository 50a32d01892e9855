/*
 * Hosts a product search result screen: it reads the search context from the launch intent, shows
 * a horizontal strip of tags above a result fragment placed in fl_content, and sends the user back
 * to the search page when asked. The tag adapter is the shared state. It is filled first from the
 * intent and later replaced through applyFilterParams whenever the fragment reports new params,
 * and getSearchTitle reads it back to build the text handed to the search page and to posted
 * events. initRequest must read extras and create the adapter before building tags, and the
 * fragment must exist before touch events arrive.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV4;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV4Params;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultChoosePropertyAdapterV4;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV4;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV4Change;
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
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager;
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 搜索结果页入口
 */
@Route(path = "/shopping/product/search/result/activityV4")
@PageInfo(id = 10017, name = "筛选页")
@ZPMPage(id = "Z8299", level = 1)
@AppDiscountMark(describe = "搜索结果页", markLevel = 3)
@SuspensionInfo(positionId = 51)
public class ProductSearchResultV4Activity extends BaseMvpActivity {
    private ImageView ivBack, ivContrast;
    private TextView tvContrastNum;
    private LinearLayout llSearch;
    private RecyclerView rvProperty;
    private ProductSearchResultChoosePropertyAdapterV4 adapter;
    private ProductSearchResultV4Fragment resultFragment;
    /**
     * Raw extras from the launch intent; they stay null when the intent or an extra is absent, and
     * buildTitleTags skips any tag whose value is empty.
     */
    private String title, typeId, brandId, modelId, brandName, modelName;
    private String logTag = "ProductSearchResultActivityDebug";
    /**
     * Created in initRequest and unregistered in onDestroy so the observable does not keep calling
     * update on a destroyed screen.
     */
    private SuspendedObserver suspendedObserver;

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search_result_v4;
    }

    @Override
    public void initData2() {
        ivBack = findViewById(R.id.iv_back);
        ivContrast = findViewById(R.id.iv_contrast);
        tvContrastNum = findViewById(R.id.tv_contrast_num);
        llSearch = findViewById(R.id.ll_search);
        rvProperty = findViewById(R.id.rv_Property);
    }

    @Override
    public void initListener() {
        // Rebuilds the shared Retrofit manager with an RxJava2 call adapter, which is what lets
        // service methods return RxJava types instead of only Call objects.
        ZZRetrofitManager.generate(new ZZRetrofitConfig.Builder("https://app.marketplace.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build());
    }

    @Override
    public void initRequest() {
        // The order matters: extras feed buildTitleTags, and initRecyclerView creates the adapter
        // that buildTitleTags and getSearchTitle use, so moving these calls around gives empty
        // tags or a null adapter.
        readIntentExtras();
        setBackgrounds();
        bindClickListeners();
        initRecyclerView();
        buildTitleTags();
        addResultFragment();
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
            @Override
            public void update(SuspensionBean.SuspensionData observable, float arg) {
                // Each update binds a suspension view into the osfl view, which must implement
                // ScrollCallback or the cast throws.
                SuspensionViewHelper.bindSuspensionViewWithCallback(ProductSearchResultV4Activity.class, context, new SuspensionView(context), observable, (ScrollCallback) findView(R.id.osfl), arg);
            }
        };

        ProductSearchResultCoreHelper.closeSearchResultActivities(lifeCycleHandler);
    }

    /**
     * Looks only at the two oldest stack entries. For a stack of NewMainActivity,
     * ProductSearchResultV4Activity, ProductSearchActivity, both strings become
     * "NewMainActivity-ProductSearchResultV4Activity-", so the entry at index 1 is finished. A
     * null entry is skipped, which shortens the string so it cannot match.
     */
    private void closeDuplicateActivity() {
        Stack<Activity> stack = AppStatusManager.getInstance().getActivityStack();
        if (stack.size() >= 2) {
            String simpleName = NewMainActivity.class.getSimpleName();
            String simpleName1 = ProductSearchResultV4Activity.class.getSimpleName();
            StringBuffer ruleSb = new StringBuffer();
            ruleSb.append(simpleName).append("-").append(simpleName1).append("-");
            Logger2.debug(logTag, "activityStack ruleSb for:" + ruleSb.toString());

            StringBuffer activityStack = new StringBuffer();
            for (int i = 0; i < 2; i++) {
                Activity activity = stack.get(i);
                if (activity != null) {
                    activityStack.append(activity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(logTag, "activityStack last for:" + activityStack.toString());
            if (TextUtils.equals(ruleSb.toString(), activityStack.toString())) {
                Logger2.debug(logTag, "activityStack equals is true");
                Activity activity2 = stack.get(1);
                if (activity2 != null) {
                    activity2.finish();
                }
            }

        }
    }

    /**
     * Joins the titles of type 7 tags with single spaces and trims the trailing one. Tags "A", "B"
     * and the type 8 entry give "A B", and a list with no titled tags gives "".
     */
    private String getSearchTitle() {
        StringBuffer sb = new StringBuffer();
        List<ProductSearchResultTitleTagV4> titleTags = adapter.getData();
        for (ProductSearchResultTitleTagV4 item : titleTags) {
            String itemTitle = item.getTitle();
            if (item.getItemType() == 7
                    && !TextUtils.isEmpty(itemTitle)) {
                sb.append(itemTitle).append(" ");
            }
        }
        return sb.toString().trim();
    }

    private void bindClickListeners() {
        // Posts the result event before finishing, so listeners receive the current tag text while
        // this screen is still alive.
        bindClick(ivBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                returnSearchResult();
                ProductSearchResultV4Activity.this.finish();
            }
        });
        bindClick(ivContrast, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCompareClicked();
            }
        });
        bindClick(llSearch, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                openSearch(true);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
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
     * The adapter starts with no data; buildTitleTags fills it during the same initRequest pass.
     */
    private void initRecyclerView() {
        adapter = new ProductSearchResultChoosePropertyAdapterV4(null);
        adapter.bindToRecyclerView(rvProperty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProperty.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is checked first because the list can be replaced by applyFilterParams
                // between layout and the click.
                if (BeanUtils.containIndex(ProductSearchResultV4Activity.this.adapter.getData(), position)) {
                    int itemType = ProductSearchResultV4Activity.this.adapter.getData().get(position).getItemType();
                    switch (itemType) {
                        case 7:
                            // Removal is left to whoever called setNotifyListener; with no
                            // listener, clicking a tag does nothing.
                            if (notifyListener != null) {
                                notifyListener.onFilterTagRemoved(ProductSearchResultV4Activity.this.adapter.getData(), position);
                            }
                            break;
                        case 8:
                            // The trailing type 8 entry reopens search prefilled with the joined
                            // tag titles.
                            openSearch(true);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 设置圆角背景
     */
    private void setBackgrounds() {
        tvContrastNum.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF3330"), 8.5f));
        llSearch.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#F8F8F8"), 8.0f));
    }

    /**
     * Exposes the counter badge so outside code can set its text and visibility.
     */
    public TextView getTvContrastNum() {
        return tvContrastNum;
    }

    /**
     * Set from outside through setNotifyListener; it receives the whole tag list and the clicked
     * index.
     */
    private INotifyPropertyChangeV4 notifyListener;

    public void setNotifyListener(INotifyPropertyChangeV4 notifyListener) {
        this.notifyListener = notifyListener;
    }

    private void onCompareClicked() {
        // The click is tracked before the login check, so it is recorded even when the user ends
        // up at the login dialog.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", ProductSearchResultV4Activity.class)
                .withString("operation_module", "比价")
                .track();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "比价");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299","100",1, hashMap);
        if (!isLogin()) {
            // Not logged in: shows the login dialog with request code 1 and stops without opening
            // the compare page.
            LoginManager.getInstance().loginDialogWithCode(this, 1);
            return;
        }
        String key = ConfigInfoHelper.instance.getAppKey();
        // Falls back to the area code when the app key is empty, and the chosen key is passed to
        // the URL interceptor.
        if (TextUtils.isEmpty(key)) {
            key = ConfigInfoHelper.instance.getAreaCode();
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(key, this.context);
    }

    /**
     * 跳转至 ProductSearchActivity
     *
     * @param needFillSearchTitle 是否需要填充图标右侧标题文字
     */
    private void openSearch(boolean needFillSearchTitle) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_search")
                .putPageClass("page_id", getActivityClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", getActivityClass())
                .withString("operation_module", "搜索栏")
                .track();
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(),"搜索栏");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299","100",0,hashMap);
        // When no title is wanted (needFillSearchTitle false, as in exitPage), both keys carry ""
        // and the search page opens blank.
        String searchTitle = "";
        if (needFillSearchTitle) {
            searchTitle = getSearchTitle();
        }
        Bundle bundle = new Bundle();
        bundle.putString("loveRecommendWord", searchTitle);
        // The same joined text goes under both keys, and extra_enable_hint is set to "0".
        bundle.putString("searchWord", searchTitle);
        bundle.putString("extra_enable_hint", "0");
        startActivitySafely(ProductSearchActivity.class, bundle);
    }

    private Class getActivityClass() {
        return ProductSearchResultV4Activity.class;
    }

    /**
     * 构建标题标签列表
     */
    private void buildTitleTags() {
        // Tags are added in a fixed order: title, brand, model, then the trailing entry.
        List<ProductSearchResultTitleTagV4> list = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            list.add(new ProductSearchResultTitleTagV4(new ProductSearchResultTitleTagV4.SearchTitleBean(title), 1,
                    7));
        }
        //品牌
        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            list.add(new ProductSearchResultTitleTagV4(new ProductSearchResultTitleTagV4.SearchTitleBean(brandName), 2,
                    7));
        }
        //机型
        if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
            list.add(new ProductSearchResultTitleTagV4(new ProductSearchResultTitleTagV4.SearchTitleBean(modelName), 3,
                    7));
        }
        // The type 8 entry is always appended, so the strip is never empty. For example, with only
        // a brand id and name, the list is the brand tag followed by this entry.
        list.add(new ProductSearchResultTitleTagV4(null, 0,
                8));
        adapter.setNewData(list);
    }

    /**
     * Called when the fragment reports onExit. It posts an event with empty text and code 73738,
     * and it opens a blank search page only when no ProductSearchActivity instance exists, so no
     * second one is stacked.
     */
    private void exitPage() {
        postEvent(createEvent("", 73738));
        if (!ActivityUtils.isActivityExist(ProductSearchActivity.class)) {
            openSearch(false);
        }
        finish();
        // Zero animation resources remove the closing transition.
        overridePendingTransition(0, 0);
        // Runs after finish() and may also finish the stack entry at index 1.
        closeDuplicateActivity();
    }

    private void addResultFragment() {
        resultFragment = ProductSearchResultV4Fragment.newInstance();
        resultFragment.setPropertyChangeListener(new IProductSearchPropertyV4Change() {
            @Override
            public void onExit() {
                exitPage();
            }

            @Override
            public void onParamsChange(ProductSearchV4Params v4Params) {
                applyFilterParams(v4Params);
            }
        });
        Bundle bundle = new Bundle();
        // The fragment gets the launch intent's extras, or an empty Bundle when the intent has
        // none.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }
        resultFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, resultFragment);
        // Allows the commit after the state has been saved instead of throwing; the cost is that
        // the change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 退出时返回结果
     */
    private void returnSearchResult() {
        // Posts the joined tag titles with code 73736; both the back icon and the system back
        // button go through here.
        postEvent(createEvent(getSearchTitle(), 73736));

    }

    @Override
    public void onBackPressed() {
        returnSearchResult();
        super.onBackPressed();
    }

    /**
     * 应用所有筛选器的过滤参数
     */
    private void applyFilterParams(ProductSearchV4Params params) {
        if (params == null) {
            return;
        }
        Logger2.debug(logTag, "params-->" + params);
        List<ProductSearchResultTitleTagV4> list = new ArrayList<>();
        for (SearchFilterCateWall item : params.getCateWallList()) {
            // Null category entries are skipped, so they produce no tag.
            if (item == null) {
                continue;
            }

            // Each category becomes a type 7 tag with the tag value 2 and the key "kBrandKey",
            // which makes it removable by clicking like the intent-built tags.
            ProductSearchResultTitleTagV4 v4 = new ProductSearchResultTitleTagV4(item, new ProductSearchResultTitleTagV4.SearchTitleBean(item.getText(), "kBrandKey"),
                    2,
                    7);
            list.add(v4);
        }
        // The trailing search entry is appended again so it stays last after each refresh.
        list.add(new ProductSearchResultTitleTagV4(null, 0,
                8));
        adapter.setNewData(list);
        // With more than two entries, the strip scrolls to the last one. Three categories give
        // four entries, so it scrolls to position 3, which is the search entry.
        if (adapter.getData().size() > 2) {
            int lastIndex = adapter.getData().size();
            rvProperty.scrollToPosition(lastIndex - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment sees every touch first; when it returns true, the event is consumed and
        // never reaches the activity's views.
        if (resultFragment.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initRequest has created the
        // observer.
        if (suspendedObserver != null)
            suspendedObserver.unregister();
    }
}
