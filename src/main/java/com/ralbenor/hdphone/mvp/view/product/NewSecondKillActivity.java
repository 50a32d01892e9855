/*
 * Screen that loads flash-sale tab data through a presenter and shows one fragment per tab in a
 * pager with a tab strip. initRequest reads the intent extras, builds the title bar, empty view
 * and hint popup, and then requests the tabs. The presenter answers through the request callbacks,
 * matched on the id it was given. handleTabData fills the shared tab, type and fragment lists and
 * then binds the pager. The first tab selected comes from the intent's type, or from a deep link
 * handled by handleIntent. A five-step countdown checks on the request if no response has been
 * handled by then.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.NewSecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.NewSecondKillTabBean;
import com.ralbenor.hdphone.mvp.presenter.product.NewSecondKillPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewSecondKillFragmentAdapter;
import com.ralbenor.hdphone.view.CustomViewPager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserveScrollStatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuspensionInfo(positionId = 54)
public class NewSecondKillActivity extends BaseMvpActivity<NewSecondKillContract.INewSecondKillPresenter> implements NewSecondKillContract.INewSecondKillView {
    /**
     * Id returned by the presenter for the latest tab request; the countdown passes it to
     * isRequestInProgress.
     */
    private int requestId;
    private RelativeLayout contentLayout;
    private ObserveScrollStatusView statusView;
    /**
     * When true, going back from the title bar opens the main page before this screen closes.
     */
    private boolean openHome;
    private String title;
    /**
     * Tab type from the intent; selectTabByType picks the first tab whose type equals it.
     */
    private String type;
    /**
     * Set from the tab response; the rules link does nothing until it is set.
     */
    private String rulesUrl;
    /**
     * 活动tab
     */
    private List<NewSecondKillTabBean.TabBean> tabBeans = new ArrayList<>();
    /**
     * fragment集合
     */
    private List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    /**
     * 列表类型
     */
    private List<String> tabTypes = new ArrayList<>();
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * Set once any tab response reaches handleTabData, even an empty one, so the countdown stops
     * acting after that.
     */
    private boolean dataLoaded = false;
    /**
     * 底部的线
     */
    private View bottomLine;
    /**
     * tab底部的线
     */
    private View dividerLine;
    /**
     * 悬浮框
     */
    private SuspendedObserver suspendedObserver;
    private TitleBar titleBar;

    private EasyPopup hintPopup;


    /**
     * Only an emitted value of zero or below, arriving before any tab data was handled, makes it
     * call isRequestInProgress; all other events are ignored.
     */
    private void startCountDown() {
        RxCountDown.countDownWithActivity(this, 5L, new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Long l) {
                if (l <= 0 && !dataLoaded) {
                    isRequestInProgress(requestId);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        if (extras != null) {
            // All three fields keep their defaults when the activity has no intent.
            openHome = extras.getBooleanExtra("extra_open_home", false);
            title = extras.getStringExtra("extra_title");
            type = extras.getStringExtra("type");
        }
    }


    /**
     * 初始化提示框
     */
    private void initHintPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_second_kill_hint, null);
        hintPopup = EasyPopup.create()
                .setContentView(view)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();
        // The more icon is turned red while the popup is open and goes back to the read icon here
        // on every dismiss, however the popup was closed.
        hintPopup.setOnDismissListener(this::setMoreReadIcon);

        TextView tvHint = hintPopup.findViewById(R.id.tv_hint);
        TextView tvRule = hintPopup.findViewById(R.id.tv_rule);

        // Both actions dismiss the popup after opening their page.
        bindClick(tvHint, this::onHintClicked);
        bindClick(tvRule, this::onRuleClicked);
    }

    /**
     * 空页面初始化
     */
    private void initEmptyView() {
        // The holder is attached to the status view so later showEmpty and showError calls have an
        // empty image, a hint text and a retry button; retry sends the tab request again.
        StatusViewHolder holder = new StatusViewHolder(context, contentLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(this::onEmptyRetry);
    }

    /**
     * 对ViewPager跟TabLayout进行相关的绑定操作
     */
    private void bindTabsAndPager() {
        // The same tabBeans and fragments list instances go to the adapter, so buildTabFragments
        // must refill them before this runs.
        viewPager.setScanScroll(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new NewSecondKillFragmentAdapter(getSupportFragmentManager(), tabBeans, fragments));
        // More than four tabs scroll; four or fewer share the width.
        tabLayout.setTabMode(tabBeans.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.white));

        // setupWithViewPager creates the tabs from the adapter, so custom views can be set only
        // after this call, and only where getTabAt returns a tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabBeans.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.tab_second_kill_home, tabLayout, false);
                ImageView imageView = view.findViewById(R.id.iv_tab);
                TextView tvTitle = view.findViewById(R.id.tv_name);
                String type = tabBeans.get(i).getType();
                // Type 1 tabs start with the checked icon and highlight color, and type 2 tabs
                // start unchecked; the listener added below changes these on every later
                // selection.
                if (TextUtils.equals(type, "1")) {
                    imageView.setImageResource(R.drawable.today_second_kill_checked_icon);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.dialog_sure_color));
                } else if (TextUtils.equals(type, "2")) {
                    imageView.setImageResource(R.drawable.brand_second_kill_unchecked_icon);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                }
                tvTitle.setText(tabBeans.get(i).getTitle());
                tab.setCustomView(view);
            }
        }
        setTabSelectedListener();
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            String activityId = intent.getStringExtra("extra_activity_id");
            // A deep link needs both a type and an activity id; otherwise the type read at startup
            // chooses the tab. handleIntent clears the intent afterwards, so a later rebind takes
            // this fallback.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(activityId)) {
                selectTabByType();
            } else {
                handleIntent(intent);
            }
        } else {
            selectTabByType();
        }
    }

    /**
     * 设置tab选中事件
     */
    private void setTabSelectedListener() {
        // Selection and unselection recolor the title and swap the icon by tab type, and selection
        // also copies the tab title into the title bar. Positions outside tabBeans change only the
        // text color.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imageView = view.findViewById(R.id.iv_tab);
                    TextView tvTitle = view.findViewById(R.id.tv_name);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.dialog_sure_color));
                    int position = tab.getPosition();
                    if (BeanUtils.containIndex(tabBeans, position)) {
                        NewSecondKillTabBean.TabBean tabBean = tabBeans.get(position);
                        String type = tabBean.getType();
                        if (titleBar != null) {
                            titleBar.setTitle(tabBean.getTitle());
                        }
                        if (TextUtils.equals(type, "1")) {
                            imageView.setImageResource(R.drawable.today_second_kill_checked_icon);
                        } else if (TextUtils.equals(type, "2")) {
                            imageView.setImageResource(R.drawable.brand_second_kill_checked_icon);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imageView = view.findViewById(R.id.iv_tab);
                    TextView tvTitle = view.findViewById(R.id.tv_name);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    int position = tab.getPosition();
                    if (BeanUtils.containIndex(tabBeans, position)) {
                        NewSecondKillTabBean.TabBean tabBean = tabBeans.get(position);
                        String type = tabBean.getType();
                        if (TextUtils.equals(type, "1")) {
                            imageView.setImageResource(R.drawable.today_second_kill_unchecked_icon);
                        } else if (TextUtils.equals(type, "2")) {
                            imageView.setImageResource(R.drawable.brand_second_kill_unchecked_icon);
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitleBar() {
        // An empty or missing title extra falls back to the default title string.
        titleBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.second_kill_title) : title);
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        View titleBarRightIcon = LayoutInflater.from(context).inflate(R.layout.second_kill_title_bar_right, null);
        ImageView searchIv = titleBarRightIcon.findViewById(R.id.iv_search);
        ImageView moreIv = titleBarRightIcon.findViewById(R.id.iv_more);
        bindClick(searchIv, this::onSearchClicked);
        // The lambda passes the icon itself so the click handler can turn it red before the popup
        // opens.
        bindClick(moreIv, o -> onMoreClicked(moreIv, o));
        titleBar.setRightView(titleBarRightIcon);
        titleBar.setOnTitleClickListener(this::onTitleBarClick);
    }

    private void setMoreReadIcon() {
        // The view is looked up again from the title bar's right view, which initTitleBar
        // installs, so this needs initTitleBar to have run first.
        ImageView iv = titleBar.getRigthView().findViewById(R.id.iv_more);
        iv.setImageResource(R.drawable.second_kill_more_read_icon);
    }

    /**
     * 提醒我
     */
    private void onHintClicked(Object o) throws Exception {
        openRemindPage();
        hintPopup.dismiss();
    }

    /**
     * 查看规则
     */
    private void onRuleClicked(Object o) throws Exception {
        openRulesPage();
        hintPopup.dismiss();
    }

    private void onEmptyRetry() {
        retryLoad();
    }

    private void onSearchClicked(Object o) throws Exception {
        openSearchPage();
    }

    private void onMoreClicked(ImageView moreIv, Object o) throws Exception {
        moreIv.setImageResource(R.drawable.icon_more_red_normal);
        showMorePopup();
    }


    /**
     * Only BACK is handled: with openHome set it starts the main page and then finishes; every
     * other click type is ignored.
     */
    private void onTitleBarClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                if (openHome) {
                    MainPageUtils.startMainPage(context);
                }
                finish();
                break;
            default:
                break;
        }
    }

    private void openRulesPage() {
        if (TextUtils.isEmpty(rulesUrl)) {
            return;
        }
        // The URL is handed to the URL interceptor to open, and the click is then tracked under
        // the SecondKillFragment page.
        ActivityUrlInterceptUtils.interceptActivityUrl(rulesUrl, this);
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(SecondKillFragment.class)
                .withString("operation_module", "查看活动规则")
                .track();
    }

    private void openRemindPage() {
        // Users who are not logged in get the login dialog instead of the remind page.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        startActivity2(SeckillMeRemindActivity.class);
    }

    private void openSearchPage() {
        startActivity2(SeckillSearchActivity.class);
    }

    private void retryLoad() {
        requestSecondKillData();
    }

    /**
     * 选中tab
     *
     * @param index 脚标
     */
    private void selectTab(int index) {
        // An index with no tab, such as 0 when no tabs exist, does nothing. Otherwise both the tab
        // and the pager move, so the selection listener runs and the pager shows the matching
        // fragment.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 根据类型选中tab
     */
    private void selectTabByType() {
        // With no matching type the first tab is used. For example, tab types ["2","1"] and type
        // "1" give pos 1, while type null gives pos 0.
        int pos = 0;
        for (int i = 0; i < tabBeans.size(); i++) {
            NewSecondKillTabBean.TabBean tabBean = tabBeans.get(i);
            if (TextUtils.equals(type, tabBean.getType())) {
                pos = i;
                break;
            }
        }
        selectTab(pos);
        if (titleBar != null && tabBeans.size() > 0) {
            titleBar.setTitle(tabBeans.get(pos).getTitle());
        }
    }

    /**
     * Deep-link handling, called from bindTabsAndPager and from onNewIntent; it works on the
     * intent passed in, not on getIntent.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            // 活动类型
            String type = intent.getStringExtra("type");
            // 活动ID
            String activityId = intent.getStringExtra("extra_activity_id");
            // 商品ID
            String productId = intent.getStringExtra("extra_product_id");
            // 商品SKU
            String skuId = intent.getStringExtra("extra_sku_id");
            // Type 1 selects the first type 1 tab, sets the title, and posts event 77826 with only
            // the non-empty ids. For example, activity id "a" and an empty sku id give the map
            // {activity_id=a}.
            if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "1")) {
                int pos = 0;
                for (int i = 0; i < tabBeans.size(); i++) {
                    if (TextUtils.equals(type, tabBeans.get(i).getType())) {
                        pos = i;
                        break;
                    }
                }
                selectTab(pos);
                if (titleBar != null && tabBeans.size() > 0) {
                    titleBar.setTitle(tabBeans.get(pos).getTitle());
                }
                HashMap<String, String> hashMap = new HashMap<>();
                if (!TextUtils.isEmpty(activityId)) {
                    hashMap.put("activity_id", activityId);
                }
                if (!TextUtils.isEmpty(skuId)) {
                    hashMap.put("sku_id", skuId);
                }
                if (!TextUtils.isEmpty(productId)) {
                    hashMap.put("product_id", productId);
                }
                postEvent(createEvent(hashMap, 77826));
            } else if (TextUtils.equals(type, "2")) {
                int pos = 0;
                for (int i = 0; i < tabBeans.size(); i++) {
                    if (TextUtils.equals(type, tabBeans.get(i).getType())) {
                        pos = i;
                        break;
                    }
                }
                selectTab(pos);
            }
            // Clearing the intent keeps the deep link from being replayed when the tabs are bound
            // again, for example after a retry.
            setIntent(null);
        }
    }

    /**
     * 处理tab数据
     *
     * @param respInfo 响应数据
     */
    private void handleTabData(RespInfo respInfo) {
        // Set before the null checks, so the countdown stops checking even when the response turns
        // out empty.
        dataLoaded = true;
        NewSecondKillTabBean tabBean = (NewSecondKillTabBean) respInfo.getData();
        if (tabBean != null && tabBean.getData() != null) {
            NewSecondKillTabBean.DataBean dataBean = tabBean.getData();
            if (dataBean != null) {
                rulesUrl = dataBean.getRules_url();
                List<NewSecondKillTabBean.TabBean> lists = dataBean.getList();
                // Only a non-empty list rebuilds the fragments and binds the pager; every other
                // outcome hides the content and shows the empty state.
                if (lists != null && lists.size() > 0) {
                    buildTabFragments(lists);
                    bindTabsAndPager();
                    statusView.showContent();
                    contentLayout.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.INVISIBLE);
                    statusView.showEmpty();
                }
            } else {
                contentLayout.setVisibility(View.INVISIBLE);
                statusView.showEmpty();
            }
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
            statusView.showEmpty();
        }
    }

    private void buildTabFragments(List<NewSecondKillTabBean.TabBean> lists) {
        // Only the first two entries of the response become tabs, and any further entries are
        // ignored. With no entries nothing is cleared, so the previous tabs, types and
        // fragments stay in place.
        if (lists.size() >= 1) {
            tabTypes.clear();
            tabBeans.clear();
            fragments.clear();

            tabTypes.add(lists.get(0).getType());
            tabBeans.add(lists.get(0));
            // The variable holds the entry's type, not its title. Type 1 gets a SecondKillFragment
            // and type 2 a CategorySpikeHomeFragment, each created with the entry's type.
            String firstTitle = lists.get(0).getType();
            if (TextUtils.equals(firstTitle, "1")) {
                fragments.add(SecondKillFragment.newInstance(tabTypes.get(0)));
            } else if (TextUtils.equals(firstTitle, "2")) {
                fragments.add(CategorySpikeHomeFragment.newInstance(tabTypes.get(0)));
            }
            if (lists.size() >= 2) {
                tabTypes.add(lists.get(1).getType());
                tabBeans.add(lists.get(1));
                String secondTitle = lists.get(1).getType();
                if (TextUtils.equals(secondTitle, "1")) {
                    fragments.add(SecondKillFragment.newInstance(tabTypes.get(1)));
                } else if (TextUtils.equals(secondTitle, "2")) {
                    fragments.add(CategorySpikeHomeFragment.newInstance(tabTypes.get(1)));
                }
            }
        }
    }

    private void showMorePopup() {
        // Nothing happens before initHintPopup has built the popup. Otherwise it opens anchored to
        // the more icon in the title bar.
        if (hintPopup != null) {
            ImageView iv = titleBar.getRigthView().findViewById(R.id.iv_more);
            hintPopup.showAtAnchorView(iv, 2, 0, 10, -20);
        }
    }

    public void requestSecondKillData() {
        // The request is skipped when isRequestCancelled reports true for the stored id; otherwise
        // the new id replaces it.
        if (isRequestCancelled(requestId)) {
            return;
        }
        requestId = presenter.requestSecondKillTab(151580);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Each callback acts only for id 151580, the id this screen passes to the presenter; other
        // ids are ignored.
        if (requestId == 151580) {
            // A failed request shows the empty state, which has a retry button, rather than the
            // error state.
            contentLayout.setVisibility(View.INVISIBLE);
            statusView.showEmpty();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 151580) {
            handleTabData(respInfo);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // For this id the content is hidden and the error state is shown.
        if (requestId == 151580) {
            contentLayout.setVisibility(View.INVISIBLE);
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // A cancelled request for this id also hides the content and shows the error state.
        if (requestId == 151580) {
            contentLayout.setVisibility(View.INVISIBLE);
            statusView.showError();
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {
        // For this id the end of the request hides the content and shows the error state.
        if (requestId == 151580) {
            contentLayout.setVisibility(View.INVISIBLE);
            statusView.showError();
        }
    }

    @Override
    public void initData2() {
        // Binds every view the other methods use; these fields stay null until this runs.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        statusView = (ObserveScrollStatusView) findViewById(R.id.statusView);
        bottomLine = findViewById(R.id.line_bottom);
        dividerLine = findViewById(R.id.line_diver);
    }

    @Override
    public void initListener() {
        // The presenter must exist before initRequest, because retryLoad calls it.
        presenter = new NewSecondKillPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        // Extras are read first because the title bar uses the title extra and tab selection uses
        // the type. The view setup comes before the request, and the countdown starts right after
        // it has been sent.
        readIntentExtras();
        initTitleBar();
        initEmptyView();
        initHintPopup();
        retryLoad();
        startCountDown();
        // Suspension data arrives through the shared suspended observable and is bound to the
        // floating view sv next to statusView, tagged with SecondKillFragment.
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {

            @Override
            public void update(SuspensionBean.SuspensionData suspensionData, float horizontalAuto) {
                SuspensionViewHelper.bindSuspensionViewWithCallback(SecondKillFragment.class, NewSecondKillActivity.this,
                        (SuspensionView) NewSecondKillActivity.this.findViewById(R.id.sv), suspensionData, statusView, horizontalAuto);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (suspendedObserver != null) {
            // Unregisters the suspension observer created in initRequest; it is still null if
            // initRequest never ran.
            suspendedObserver.unregister();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goes straight to handleIntent, so a new deep link changes the selected tab on the tabs
        // already bound.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_second_kill;
    }

    @Override
    public void initView2() {
        // Gives the status bar the white style.
        StatusBarUtils.setStatusBarColorWhite(this);
    }
}
