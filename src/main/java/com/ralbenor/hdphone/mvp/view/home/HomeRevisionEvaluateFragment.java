/*
 * Runs the review-showcase page, in which each brand gets its own list page under a scrollable
 * title strip, while short floating messages appear near the top. onLazyLoad shows a loading state
 * and asks the presenter for the brand tabs. A successful reply builds the ViewPager and the
 * MagicIndicator navigator and then makes the first float-data request. Float replies are queued
 * in an EvaluateDataEmiter, and bus events either show one queued item as a toast or ask for more
 * data. Stop, hide, resume and show calls pause or resume that queue, and tabListRequested holds
 * back resume-time fetches until the tabs have loaded.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.HomeRevisionEvaluateContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.FloatDataBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateFloatBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateTabListBean;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateDataEmiter;
import com.ralbenor.hdphone.mvp.presenter.home.HomeRevisionEvaluatePresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRevisionEvaluateViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.ExToast;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @Package: com.ralbenor.hdphone.mvp.view.home
 * @Description: HomeRevisionEvaluateFragment -- 晒单页
 */

@PageInfo(name = "晒单页" ,id= 10003)
public class HomeRevisionEvaluateFragment extends BaseMvpFragment<HomeRevisionEvaluateContract.IHomeRevisionEvaluatePresenter>
        implements HomeRevisionEvaluateContract.IHomeRevisionEvaluateView {

    private MagicIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * Holds one list page per non-null brand and is rebuilt by setupTabs; index i matches
     * tabTitles index i.
     */
    private List<Base2Fragment> fragments = new ArrayList<>();
    /**
     * Kept in the same order as fragments, so position i titles page i in both the adapter and the
     * navigator.
     */
    private List<String> tabTitles = new ArrayList<>();
    private HomeRevisionEvaluateViewPagerAdapter pagerAdapter;
    /**
     * At or below this count the navigator uses adjust mode and tr_view is hidden; above it, the
     * titles scroll.
     */
    private final int maxVisibleTabs = 5;
    /**
     * Created in bindData and released in onDestroy. onStop, onHiddenChanged and refreshFloatData
     * call it without a null check, so bindData must run before them.
     */
    private EvaluateDataEmiter dataEmitter;

    private StatusView statusView;

    /**
     * Set only by requestFloatData and never cleared. Until it is true, resume and show paths do
     * not fetch float data.
     */
    private boolean tabListRequested = false;

    /**
     * Last value passed to onHiddenChanged, read by refreshFloatData so that a hidden page does
     * not restart the queue on resume.
     */
    private boolean hidden;

    /**
     * Replaced by each showFloatToast call and kept so that stop and hide can cancel the toast on
     * screen.
     */
    private ExToast floatToast;

    /**
     * Zero-based selected page, sent one-based to tracking, so page 0 is reported as "1".
     */
    private int currentTabIndex = 0;

    /**
     * Read from the arguments together with extraResult; the status-bar spacer is sized only if
     * this is true and extraResult is non-zero.
     */
    private boolean fitStatusBar;
    private int extraResult;

    /**
     * Null until tabs load, then the first title, then updated on every page change.
     */
    private String currentTabName;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_revision_evaluate;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onRequestStart(int reqCode) {
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        // Dispatches on request code; replies for any other code are ignored.
        switch (reqCode) {
            // tab list request
            case 16389:
                handleTabListResponse(respInfo);
                break;
            // float data request
            case 16388:
                handleFloatResponse(respInfo);
                break;
            default:
                break;
        }
    }
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The brand tabs are asked for once, when the page is first shown.
        if (presenter != null) {
            // Loading is shown before the request goes out; the tab-list branches of the success,
            // error and end callbacks replace it with content or error.
            statusView.showLoading();
            presenter.requestTabList(16389);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Both trackers get the same page class, one-based tab index and tab name. Before tabs
        // load, the name is null and the index is 1.
        if (context == null) return;
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "enter_shared_order_page")
                .putPageClass("page_id", getClass())
                .putString("tab_index", String.valueOf(currentTabIndex + 1))
                .putString("tab_name", currentTabName)
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withClassId("page_id",getClass())
                .withString("tab_index",String.valueOf(currentTabIndex+1))
                .withString("tab_name",currentTabName)
                .withString("business_sub_type",currentTabName)
                .track();

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        // Only the tab-list code is handled: the reply is logged, an error message is shown and
        // the error state replaces loading.
        switch (reqCode) {
            case 16389:
                Logger2.log(tag, "EvaluateReqTag.REQ_GET_EVALUATE_TAB_LIST --> onError --> " + respInfo);
                showResponseError(respInfo, getString(R.string.evaluate_error_tab_list_text));
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int reqCode) {
        // For the tab-list code this shows the network toast and the error state; other codes do
        // nothing.
        switch (reqCode) {
            case 16389:
                showToast(getString(R.string.network_unreachable));
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        // A failed tab-list reply ends in the error state. A failed float request is dropped, so
        // the queue simply does not grow.
        switch (reqCode) {
            case 16389:
                Logger2.log(tag, "EvaluateReqTag.REQ_GET_EVALUATE_TAB_LIST --> onFailed --> " + respInfo);
                showResponseError(respInfo, getString(R.string.evaluate_fail_tab_list_text));
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView3(View view) {
        // The views must be looked up before initStatusView, which attaches the holder to
        // statusView.
        statusView = (StatusView) findViewById2(R.id.status_view);
        tabIndicator = (MagicIndicator) findViewById2(R.id.tl_tabs);
        viewPager = (ViewPager) findViewById2(R.id.vp_content);
        initStatusView();
        // Arguments are read here so that bindData finds the status-bar flags already set.
        readArguments();
    }

    @Override
    public void initView4() {
        // Presenter is created here; its callers check it for null because they may run before
        // this.
        presenter = new HomeRevisionEvaluatePresenterImpl(context);
    }

    private void readArguments() {
        // Without arguments the flags stay false and 0, and the spacer keeps its layout height.
        if (getArguments() != null) {
            fitStatusBar = getArguments().getBoolean("extra_fit_status_bar", false);
            extraResult = getArguments().getInt("extra_result", 0);
        }
    }

    private void initStatusView() {
        // The holder wraps ll_container, the area that loading, error and content states switch
        // between.
        StatusViewHolder holder = new StatusViewHolder(context, findViewById2(R.id.ll_container));
        statusView.attachHolder(holder, false);
    }

    @Override
    public void bindData() {
        // The emitter is created before the context check, so later lifecycle calls find it even
        // when context is null.
        dataEmitter = new EvaluateDataEmiter();
        if (context == null) return;
        // The spacer view is resized to the status-bar height only on KitKat or newer, with both
        // argument flags set.
        if (fitStatusBar &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && extraResult != 0 && context != null) {
            ViewGroup.LayoutParams layoutParams = findViewById2(R.id.view).getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(this.context);
            findViewById2(R.id.view).setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Super runs first. Code 4099 may show a floating toast, 4097 fetches more float data, and
        // other codes are ignored.
        super.onReceivedEvent(event);
        switch (event.code) {
            case 4099:
                onFloatEvent(event);
                break;
            case 4097:
                onLoadMoreEvent(event);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFloatData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops a toast from staying on screen after the page leaves view; the emitter
        // stays paused until resume or show.
        if (floatToast != null) {
            floatToast.cancel();
        }
        dataEmitter.pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(tag, "onHiddenChanged = " + hidden);
        // Stored for refreshFloatData. The show branch below repeats the resume logic of that
        // method.
        this.hidden = hidden;
        if (hidden) {
            if (floatToast != null) {
                floatToast.cancel();
            }
            dataEmitter.pause();
        } else {
            dataEmitter.resume();
            // Data is refetched only when the queue is empty and the first float request has
            // already been made after tabs loaded.
            if (dataEmitter.isQueueEmpty() && tabListRequested && presenter != null) {
                presenter.requestRevisionStatus(16388);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after release so that a second onDestroy does not release it again.
        if (dataEmitter != null) {
            dataEmitter.release();
            dataEmitter = null;
        }
    }

    private void refreshFloatData() {
        // If hidden is true, for example on a resume while another tab covers this page, neither a
        // resume nor a fetch happens.
        if (!hidden) {
            dataEmitter.resume();
            if (dataEmitter.isQueueEmpty() && tabListRequested && presenter != null) {
                presenter.requestRevisionStatus(16388);
            }
        }
    }

    private void handleFloatResponse(RespInfo respInfo) {
        HomeRevisionEvaluateFloatBean bean = (HomeRevisionEvaluateFloatBean) getResponseData(respInfo);
        // A null bean, empty data or an empty list leaves the queue unchanged; otherwise the items
        // are appended.
        if (bean == null || BeanUtils.isEmpty(bean.getData())) {
            return;
        }
        if (!BeanUtils.isEmpty(bean.getData().getList())) {
            dataEmitter.addData(bean.getData().getList());
        }
    }


    /**
     * 处理评测tab的数据
     */
    private void handleTabListResponse(RespInfo respInfo) {
        HomeRevisionEvaluateTabListBean bean = (HomeRevisionEvaluateTabListBean) getResponseData(respInfo);
        // With no brands the status view is left as it was, and the tabs and float data are not
        // touched.
        if (context != null && bean != null && bean.getData() != null && !BeanUtils.isEmpty(bean.getData().getBrands())) {

            statusView.showContent();

            // Tabs are built before the float request, so the first float data follows a
            // successful tab load.
            setupTabs(bean.getData().getBrands());

            requestFloatData();
        }
    }

    private void requestFloatData() {
        // The flag makes this a one-time call: a second tab-list reply rebuilds the tabs but does
        // not request again.
        if (!tabListRequested && presenter != null) {
            tabListRequested = true;
            presenter.requestRevisionStatus(16388);
        }
    }

    private void onFloatEvent(RxBusEvent event) {
        FragmentActivity activity = getActivity();
        // A toast appears only when the host is NewMainActivity and its current tab index is 2;
        // event.data must be a FloatDataBean.DataBean.
        if (activity != null && activity instanceof NewMainActivity) {
            NewMainActivity mainActivity = (NewMainActivity) activity;

            if (mainActivity.getCurrentTabIndex() == 2) {
                showFloatToast((FloatDataBean.DataBean) event.data);
            }
        }
    }

    private void onLoadMoreEvent(RxBusEvent event) {
        Logger2.log(tag, "数据不多了，继续请求数据");
        String string = (String) event.data;
        // Unlike the resume paths, this asks for more data without checking tabListRequested or
        // the queue.
        if (presenter != null) {
            presenter.requestRevisionStatus(16388);
        }
    }

    private void showFloatToast(@NonNull FloatDataBean.DataBean dataBean) {
        if (dataBean != null && context != null) {
            // Each call makes a new toast, so floatToast always points to the newest one.
            floatToast = new ExToast(context);
            View view = getLayoutInflater().inflate(R.layout.layout_eva_float_data_toast, null, false);
            TextView message = view.findViewById(R.id.tv_message);
            RoundImageView profilePhoto = view.findViewById(R.id.rv_profile_photo);

            message.setText(dataBean.getContents());
            ImageLoaderV4.getInstance().displayImage(context, dataBean.getAvatar(), profilePhoto);

            // Placed at the top left, 16dp from the left and 107dp from the top, converted to
            // pixels for the device.
            floatToast.setGravity(Gravity.LEFT | Gravity.TOP, DimenUtil.dip2px(context, 16), DimenUtil.dip2px(context, 107));
            floatToast.setView(view);
            floatToast.setDuration(1500);
            floatToast.show();
        }
    }

    private void setupTabs(List<HomeRevisionEvaluateTabListBean.BrandBean> list) {
        if (context == null) return;
        // Both lists are cleared together so that indices stay aligned after a rebuild.
        fragments.clear();
        tabTitles.clear();

        for (int index = 0; index < list.size(); index++) {
            HomeRevisionEvaluateTabListBean.BrandBean data = list.get(index);
            // Null brands add neither a page nor a title, so [A, null, B] gives two pages titled A
            // and B.
            if (data == null) {
                continue;
            }

            HomeRevisionEvaluateListFragment fragment = HomeRevisionEvaluateListFragment.newInstance(data.getBrand_type());
            fragments.add(fragment);

            String title = data.getTitle();
            tabTitles.add(title);
        }

        if(!BeanUtils.isEmpty(tabTitles)){
            currentTabName = tabTitles.get(0);
        }

        pagerAdapter = new HomeRevisionEvaluateViewPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so every brand page is kept alive once created.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        // For example, 5 titles share the width and hide tr_view, while 6 titles scroll with
        // tr_view still visible.
        if (tabTitles.size() <= maxVisibleTabs) {
            commonNavigator.setAdjustMode(true);
            findViewById2(R.id.tr_view).setVisibility(View.GONE);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counted from fragments, which always has the same size as tabTitles.
                return fragments != null ? fragments.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Returns empty text if index falls outside tabTitles, instead of throwing.
                simplePagerTitleView.setText(BeanUtils.containIndex(tabTitles, index) ? tabTitles.get(index) : "");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.89f);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.text_color_262626));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.text_color_262626));
                // A click only moves the pager; the page-change listener then updates the
                // indicator and tab state.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line under the selected title is 20dp wide, 3dp high and has 2dp rounded
                // corners, in the title text color.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.text_color_262626));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2D));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3D));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20D));
                // The start edge speeds up and the end edge slows down, so the line stretches and
                // shrinks between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // The ViewPager has no direct link to the MagicIndicator, so this listener forwards
        // scrolling, state changes and selection to it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                // Tracking state is updated before the indicator is told, so the next
                // onUserVisible reports the new tab.
                currentTabIndex = position;
                if(BeanUtils.containIndex(tabTitles,position)){
                    currentTabName = tabTitles.get(position);
                }
                tabIndicator.onPageSelected(position);
            }
        });
    }


}
