/*
 * Shows a two-pane category screen for one brand hall: a left ListView of tab labels, a vertically
 * paged SortViewPager of category pages, and a search bar with rotating hot keywords. initData2
 * binds the views and listeners, and initListener creates the presenter. initRequest builds both
 * adapters over the still-empty sortDataList and sortTabs lists, then sends the category request
 * (id 356356) and the keyword request (id 356357). The presenter answers through
 * onResponseSuccess, which refills those same lists and notifies the adapters, or through the
 * error callbacks, which switch the status view to its error state. selectedPosition is kept in
 * step between left-list taps and page changes, and most methods first call PatchProxy.proxy and
 * return early when it reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ClassifyAdapter;
import com.ralbenor.hdphone.adapter.LeftSortAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandSortActivityContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.product.SortTabBean;
import com.ralbenor.hdphone.mvp.presenter.brandPavilion.BrandSortActivityPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeywordFlipper;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.hdphone.other.SortFragmentViewModel;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import fr.castorflex.android.verticalviewpager.SortViewPager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class BrandSortActivity extends BaseMvpActivity<BrandSortActivityContract.IBrandSortActivityPresenter> implements BrandSortActivityContract.IBrandSortActivityView {
    /**
     * Passed as the redirect target to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClassifyAdapter classifyAdapter;
    private LeftSortAdapter leftSortAdapter;
    private SortViewPager viewPager;
    private ListView leftListView;
    private ImageView backButton;
    private LinearLayout searchLayout;
    private HomeSearchKeywordFlipper keywordFlipper;
    private LinearLayout contentLayout;
    private StatusView statusView;
    /**
     * Single shared instance, created at the end of initData2; flipper taps, getCurrentSearchData
     * and jumpToSearch all write its title and jump url, so it holds whichever keyword was last
     * chosen or shown.
     */
    private HomeSearchBean.DataBean searchData;
    /**
     * Stays null when the intent carries no "brandId" extra, and requestSortData then sends no
     * brand_hall_id.
     */
    private String brandId;
    /**
     * One pager page per entry; this same list object goes to ClassifyAdapter and the ViewModel,
     * and each response clears and refills it in place rather than replacing it.
     */
    private List<AbSortBean.SortData.AbSortDataBean> sortDataList = new ArrayList<>();
    /**
     * Labels for the left list, rebuilt from sortDataList on every category response; null entries
     * in sortDataList produce no tab.
     */
    protected List<SortTabBean> sortTabs = new ArrayList<>();
    /**
     * Index shared by the left list highlight and the pager page; it starts at 0 to match the
     * pager's first page.
     */
    private int selectedPosition = 0;
    private SortFragmentViewModel sortViewModel;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is recorded before normal dispatch, and the result of super is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_sort;
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9722, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9700, new Class[0], void.class).isSupported) {
            return;
        }
        // brandId is read here, before initRequest runs requestSortData, which needs it to build
        // the request parameters.
        readBrandIdFromIntent();
        backButton = findViewById(R.id.back);
        leftListView = findViewById(R.id.listview);
        viewPager = findViewById(R.id.viewpage_id);
        statusView = findViewById(R.id.statusView);
        contentLayout = findViewById(R.id.ll_content);
        keywordFlipper = findViewById(R.id.zlj_tips);
        searchLayout = findViewById(R.id.ll_search);
        // This listener uses searchData, which is only assigned at the end of this method; that
        // works because a tap can only arrive after initData2 has returned.
        keywordFlipper.setOnItemClickListener(new HomeSearchKeywordFlipper.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull HomeSearchKeywordBean.DataBean.KeywordBean bean) {
                String jumpUrl = bean.getJump_url();
                // The tapped keyword's url and title are stored in the shared searchData before
                // jumpToSearch reads it.
                searchData.setActivity_jump_url(jumpUrl);
                searchData.setActivity_title(bean.getTitle());
                jumpToSearch();
            }
        });
        bindClick(searchLayout, o -> onSearchClick(o));
        bindClick(backButton, o -> onBackClick(o));
        searchData = new HomeSearchBean.DataBean();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9709, new Class[0], void.class).isSupported) {
            return;
        }
        // loadSearchKeywords and requestSortData skip silently while presenter is null, so they
        // send nothing unless this method has already run.
        presenter = new BrandSortActivityPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9710, new Class[0], void.class).isSupported) {
            return;
        }
        // Adapters are created before the two requests go out, so the response handlers find
        // leftSortAdapter and classifyAdapter set when they notify them.
        initStatusView();
        initLeftList();
        // The pager starts on the empty field list and shows pages once handleSortDataResponse
        // fills that same list.
        initViewPager(sortDataList);
        requestSortData();
        loadSearchKeywords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9701, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        super.onStart();
        // Null check, because keywordFlipper is only looked up in initData2; polling runs only
        // while the activity is started and is stopped again in onStop.
        if (keywordFlipper != null) {
            keywordFlipper.startAutoPoll();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before the PatchProxy check, so it is logged even when the method
        // returns early.
        NBSAppInstrumentation.activityStop(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        if (keywordFlipper != null) {
            keywordFlipper.stopAutoPoll();
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9705, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // The enter_page event is sent on every resume, including returns from the search page,
        // not only on first entry.
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withString("page_id", "10149") // 页面ID
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 9721,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only the category request drives the status view; a failed keyword request leaves the
        // screen as it is.
        if (requestId == 356356) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 9717,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // These ids are the ones passed to requestSortListA and requestSortListB; any other id is
        // ignored.
        switch (requestId) {
            case 356356:
                handleSortDataResponse(respInfo);
                break;
            case 356357:
                handleKeywordResponse(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 9719,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // Same rule as onRequestEnd: only the category request id switches the status view to
        // error.
        if (requestId == 356356) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 9720,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // The category request id also shows the error state when it arrives through this merged
        // callback.
        if (requestId == 356356) {
            statusView.showError();
        }
    }

    /**
     * 从页面入参中读取品牌馆ID
     */
    private void readBrandIdFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9707, new Class[0], void.class).isSupported) {
            return;
        }
        // Without an intent the field stays null, and getStringExtra also yields null when the key
        // is absent.
        if (!BeanUtils.isEmpty(getIntent())) {
            brandId = getIntent().getStringExtra("brandId");
        }
    }


    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9711, new Class[0], void.class).isSupported) {
            return;
        }
        // The holder wraps contentLayout, so statusView can switch between real content, the empty
        // image and text, and the error state.
        StatusViewHolder holder = new StatusViewHolder(context, contentLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.sort_empty_hint);
        // Retry sends the category request again; the keyword request is not repeated.
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                requestSortData();
            }
        });
    }

    /**
     * 初始化ViewModel
     */
    public void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9708, new Class[0], void.class).isSupported) {
            return;
        }
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        // ViewModelProvider keeps one SortFragmentViewModel per activity store, so later calls get
        // the same instance and hand it the same list object again.
        sortViewModel = new ViewModelProvider(this, factory).get(SortFragmentViewModel.class);
        sortViewModel.setSortData(sortDataList);
    }

    /**
     * 点击搜索栏 跳转到搜索页
     *
     * @throws Exception
     */
    private void onSearchClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9725, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // A tap is ignored when there is no context to start the search page from.
        if (context == null) {
            return;
        }
        jumpToSearch();
    }

    /**
     * 点击返回键
     *
     * @throws Exception
     */
    private void onBackClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9724, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        finish();
    }

    /**
     * 加载搜索热词
     */
    private void loadSearchKeywords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9703, new Class[0], void.class).isSupported) {
            return;
        }
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            if (keywordFlipper != null) {
                keywordFlipper.getCurData();
            }
            // The keyword request is sent with empty parameters.
            presenter.requestSortListB(356357, paramsMap);
        }
    }

    /**
     * 加载品牌分类
     */
    private void requestSortData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9715, new Class[0], void.class).isSupported) {
            return;
        }
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            // brand_hall_id is added only for a non-empty brandId; otherwise the category request
            // goes out with empty parameters.
            if (!BeanUtils.isEmpty(brandId)) {
                paramsMap.putOpt("brand_hall_id", brandId);
            }
            presenter.requestSortListA(356356, paramsMap);
        }
    }

    /**
     * 滑动左侧列表(将选中项居中)
     */
    private void scrollLeftListTo(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9713,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        int firstItem = leftListView.getFirstVisiblePosition();
        int lastItem = leftListView.getLastVisiblePosition();
        // Integer division; with first=3 and last=11, halfCount is 4 and the visible middle row is
        // 7.
        int halfCount = (lastItem - firstItem) / 2;
        // When the position is already the visible middle, it returns without scrolling. With
        // first=3, last=11 that is position 7.
        if (position == halfCount + firstItem) {
            return;
        }
        // A target below the middle scrolls past the last visible row by the gap: with first=3,
        // last=11 and position 9, the gap is 2, so the list scrolls to 13.
        if (position > halfCount + firstItem) {
            leftListView.smoothScrollToPosition(lastItem + (position - (halfCount + firstItem)));
        } else {
            // A target above the middle scrolls before the first visible row by the gap: with
            // first=3, last=11 and position 5, the list scrolls to 1.
            leftListView.smoothScrollToPosition(firstItem - ((halfCount + firstItem) - position));
        }
        Logger2.debug(className, "滑动偏移量=" + Math.abs(position - (halfCount + firstItem)));
    }

    /**
     * 初始化左侧栏
     */
    private void initLeftList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9712, new Class[0], void.class).isSupported) {
            return;
        }
        leftSortAdapter = new LeftSortAdapter(sortTabs, selectedPosition);
        leftListView.setAdapter(leftSortAdapter);
        leftListView.setOnItemClickListener((parent, view, position, id) -> onLeftItemClick(parent, view, position, id));
    }

    /**
     * 点击左侧栏item
     */
    private void onLeftItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect,
                false, 9723, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        // The click is reported to auto-tracking before the selection check, so repeated taps on
        // the current row are still tracked.
        AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
        // Tapping the row that is already selected changes nothing.
        if (selectedPosition != position) {
            selectedPosition = position;
            //viewpage跳转到指定的位置,true表示有滑动效果，false表示切换时没有滑动过程
            viewPager.setCurrentItem(position, false);
            // The adapter highlights the new row, then the list scrolls to bring it toward the
            // visible middle.
            leftSortAdapter.updatePosition(selectedPosition);
            scrollLeftListTo(selectedPosition);
        }
    }


    private void jumpToSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9704, new Class[0], void.class).isSupported) {
            return;
        }
        // getCurrentSearchData first copies the flipper's current keyword into searchData, so the
        // word sent is normally the one on screen.
        HomeSearchBean.DataBean bean = getCurrentSearchData();
        if (bean != null) {
            searchData.setActivity_jump_url(bean.getActivity_jump_url());
            searchData.setActivity_title(bean.getActivity_title());
            //跳转链接未被拦截时，带上搜索词进入搜索页
            if (!ActivityUrlInterceptUtils.interceptActivityUrl(bean.getActivity_jump_url(), context)) {
                Bundle bundle = new Bundle();
                bundle.putString("searchWord", bean.getActivity_title());
                startActivitySafely(ProductSearchActivity.class, bundle);
            }
        } else {
            startActivity2(ProductSearchActivity.class);
        }
        // The click event is sent in every branch, whether or not a search page was started.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", "10149") // 页面ID
                .withString("operation_module_name", "搜索栏")
                .track();
    }

    /**
     * @return 当前搜索内容（取轮播中的当前关键词）
     */
    public HomeSearchBean.DataBean getCurrentSearchData() {
        // When the redirect is supported, its result object is returned in place of searchData.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9706, new Class[0],
                HomeSearchBean.DataBean.class);
        if (result.isSupported) {
            return (HomeSearchBean.DataBean) result.result;
        }
        // When the flipper has no current keyword, searchData keeps the title and url it already
        // held.
        if (keywordFlipper != null) {
            HomeSearchKeywordBean.DataBean.KeywordBean curData = keywordFlipper.getCurData();
            if (curData != null) {
                searchData.setActivity_title(curData.getTitle());
                searchData.setActivity_jump_url(curData.getJump_url());
            }
        }
        // Returns the shared field itself, not a copy, so callers writing to the result also
        // change searchData.
        return searchData;
    }

    /**
     * 初始化右侧viewpage
     */
    private void initViewPager(List<AbSortBean.SortData.AbSortDataBean> sortDataList) {
        if (PatchProxy.proxy(new Object[]{sortDataList}, this, changeQuickRedirect, false, 9716, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // "10149" is the same page id this activity sends with its tracking events.
        classifyAdapter = new ClassifyAdapter(getSupportFragmentManager(), sortDataList, "10149");
        viewPager.setAdapter(classifyAdapter);
        //默认显示第一页
        viewPager.setCurrentItem(0);
        //设置viewpager的缓存界面数为分类数
        viewPager.setOffscreenPageLimit(sortTabs.size());
        //对参数OnPageChangeListener进行回调处理
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 这个方法有三个参数，第一个是position，代表哪个页面被选中了
             */
            @Override
            public void onPageSelected(int position) {
                // When the page is at or below the last visible row, the list is pinned so that
                // row ends at the bottom: with first=0, last=8 and position 9, setSelection gets
                // 9-(8-0)+1=2.
                selectedPosition = position;
                // The adapter highlight follows every page change, including changes made by
                // swiping the pager directly.
                leftSortAdapter.updatePosition(selectedPosition);
                //判断左侧栏是否要自动滑动
                if (leftListView.getLastVisiblePosition() <= position) {
                    //当滑动到界面可显示的最后一项时，左侧listview自动滑动，保持最后一行在可见位置
                    leftListView.setSelection((position - (
                            leftListView.getLastVisiblePosition() - leftListView
                                    .getFirstVisiblePosition()) + 1));
                    //滑动到最上面那一行，保持最上面一行在可见位置
                } else if (leftListView.getFirstVisiblePosition() >= position) {
                    // The selected page is at or above the top visible row, so that row is pinned to
                    // the top.
                    leftListView.setSelection(position);
                }
            }

            /**
             * 滚动时调用
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * 滚动状态改变时调用
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 处理分类列表数据
     *
     * @param respInfo
     */
    private void handleSortDataResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 9714, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        // Content is shown before parsing, so a response that parses to null or has no data leaves
        // content visible with the previous lists unchanged.
        statusView.showContent();
        AbSortBean bean = parseResponseData(respInfo);
        if (bean != null && bean.getData() != null) {
            List<AbSortBean.SortData.AbSortDataBean> temp = bean.getData().getData();
            // The list is cleared before refilling; if temp is null it stays empty, and the empty
            // state is shown below.
            sortDataList.clear();
            if (temp != null) {
                sortDataList.addAll(temp);
            }
            // The ViewModel is updated after the refill, so it receives the list with the new
            // entries.
            initViewModel();
            // The tabs are cleared in every branch, so an empty response also empties the left
            // list.
            sortTabs.clear();
            if (sortDataList != null && !sortDataList.isEmpty()) {
                classifyAdapter.notifyDataSetChanged();
                for (AbSortBean.SortData.AbSortDataBean data : sortDataList) {
                    if (data == null) continue;
                    // A tab uses brand_name when it is present and falls back to type_name, with
                    // type_name_icon as the icon in both cases.
                    if (data.getBrand_name() != null) {
                        sortTabs.add(new SortTabBean(data.getBrand_name(), data.getType_name_icon()));
                    } else {
                        sortTabs.add(new SortTabBean(data.getType_name(), data.getType_name_icon()));
                    }
                }
            } else {
                // The empty state replaces the content shown at the start of this method.
                statusView.showEmpty();
            }
            // Both adapters are notified whether the list came back filled or empty, so neither
            // keeps showing stale rows.
            leftSortAdapter.notifyDataSetChanged();
            classifyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 处理搜索热词数据
     *
     * @param respInfo
     */
    private void handleKeywordResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 9718, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        // parseResponseData takes its result type from the variable it is assigned to, here
        // HomeSearchKeywordBean.
        HomeSearchKeywordBean bean = parseResponseData(respInfo);
        if (bean != null && bean.getData() != null && keywordFlipper != null) {
            // flush_time is a string of seconds turned into milliseconds: "2.5" gives 2500, and
            // the 3f fallback passed in gives 3000.
            long mFlipperInterval = (long) (StringUtils.toFloatOrDefault(bean.getData().getFlush_time(), 3f) * 1000);
            keywordFlipper.setKeywordList(bean.getData().getKeywords(), mFlipperInterval);//轮播间隔，默认3秒
        }
    }
}
