/*
 * Shows the bargain home screen: a banner in a collapsing header above a tab strip whose pages are
 * list fragments, all built from one presenter response. bindData shows the loading state and asks
 * the presenter for the home data. onResponseSuccess then either switches the status view to
 * empty, or fills titles and fragments from the tab list, sets up the banner, and binds the pager
 * adapter and tab layout. Each response callback checks for the same request code that
 * requestBargainHome is given, so other codes pass through untouched. The views looked up in
 * initView3 and the presenter made in initView4 are shared by every other method.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeBannerDataBean;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.hdphone.utils.HomeGlideImageLoader;
import com.ralbenor.hdphone.view.TabLayoutFixedIndicator;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.adapter.CommonTabPagerAdapter;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * module desc:我的砍价的砍价主页
 */
public class BargainHomeFragment extends BaseMvpFragment<BargainContrast.BargainPresenter> implements
        BargainContrast.BargainView, BaseQuickAdapter.OnItemClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private StatusView statusView;
    private Banner banner;

    /**
     * 适配器数据源
     */
    private List<Base2Fragment> fragments = new ArrayList<>();
    /**
     * Kept index-aligned with fragments: each tab entry appends one title and one fragment, and
     * createTabView reads titles by tab position.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * 创建tab
     *
     * @param position 位置
     * @return TextView
     */
    private TextView createTabView(int position) {
        // The text comes from titles at the same position, so position must be below
        // titles.size(); the tabs come from the adapter, which is built on this same list.
        TextView textView = new TextView(context);
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        // 14sp is the unselected size; updateTabTextStyle switches between it and 16sp fake-bold.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        return textView;
    }

    /**
     * 初始化页面状态
     */
    private void initStatusView() {
        // The holder is built on the view with id root and handed to statusView, whose
        // showLoading, showEmpty, showError and showContent calls drive it.
        StatusViewHolder mRecyclerViewHolder = new StatusViewHolder(context, findViewById2(R.id.root));
        statusView.setHolder(mRecyclerViewHolder);
        // 设置空视图
        mRecyclerViewHolder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        mRecyclerViewHolder.setEmptyTextResource(R.string.empty_bargain_home_list);
        // 点击重新加载
        mRecyclerViewHolder.setRetryBtnListener(this::reloadBargainHome);
    }

    /**
     * appBarLayout偏移改变
     *
     * @param appBarLayout  AppBarLayout
     * @param verticalOffset 偏移距离
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){
        // The offset is 0 when fully expanded and reaches minus getTotalScrollRange when fully
        // collapsed; with a scroll range of 300 px, -300 logs collapsed while -150 logs nothing.
        if (verticalOffset == 0) {
            // 展开状态
            Logger2.debug(tag, "展开 ");
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // 折叠状态
            Logger2.debug(tag, "关闭 ");
        }
    }

    /**
     * 重新加载砍价首页广告banner
     */
    private void reloadBargainHome() {
        // Unlike bindData, this does not call showLoading before sending.
        presenter.requestBargainHome(225292);
    }

    /**
     * banner点击
     *
     * @param banners   数据源
     * @param position 当前位置
     */
    private void onBannerClick(List<BargainHomeBannerDataBean.DataBean.BannerListBean> banners,
                               int position) {
        // Returns early when WidgetUtils reports a fast repeat click on the banner view, so quick
        // repeated taps don't open the target twice.
        if (WidgetUtils.isViewFastClick(banner)) {
            return;
        }
        // The position is checked against the list bounds before reading; an entry with an empty
        // jump URL is ignored, otherwise the URL goes to the interceptor with this fragment's
        // context.
        if (BeanUtils.containIndex(banners, position)) {
            String url = banners.get(position).getJump_url();
            if (!TextUtils.isEmpty(url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
            }
        }
    }

    /**
     * 初始化广告条
     */
    private void setupBanner(List<BargainHomeBannerDataBean.DataBean.BannerListBean> banners) {
        // The cast assumes the banner's parent is a CollapsingToolbarLayout. The height is screen
        // width divided by 2.5, a 5:2 box; a 1080 px wide screen gives 432 px.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.height = (int) (getScreenWidth() / 2.5f);
            banner.requestLayout();
        }

        List<String> images = new ArrayList<>();
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new HomeGlideImageLoader());

        // One image URL per banner entry, in the same order, so the position given to the click
        // listener indexes this same banners list.
        for (BargainHomeBannerDataBean.DataBean.BannerListBean b : banners) {
            images.add(b.getImg_url());
        }
        //设置图片集合
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The lambda captures banners, so clicks resolve against the data that built the images.
        banner.setOnBannerListener(position -> onBannerClick(banners, position));
    }

    /**
     * 更新tab样式
     */
    private void updateTabTextStyle(TabLayout.Tab tab, boolean selected) {
        // Selected tabs get 16sp fake-bold text and unselected ones go back to plain 14sp; a null
        // tab, or one whose custom view is not a TextView, is left alone.
        if (selected) {
            if (tab != null && tab.getCustomView() instanceof TextView) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.getPaint().setFakeBoldText(true);
            }
        } else {
            if (tab != null && tab.getCustomView() instanceof TextView) {
                TextView textView = (TextView) tab.getCustomView();
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }

    @Override
    public void bindData() {
        // Loading covers the page until one of the response callbacks replaces it.
        statusView.showLoading();
        presenter.requestBargainHome(225292);
    }

    @Override
    public void bindEvent() {
        // The cast selects the OnOffsetChangedListener overload for the lambda.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset)
                -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextStyle(tab, true);
                // Reports the selection to the analytics helper after the restyle.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        // Only the home request code is handled here; the error state shows the retry button set
        // up in initStatusView, and showResponseError gets the response with a message text.
        if (requestCode == 225292) {
            statusView.showError();
            showResponseError(info, "获取砍价信息失败");
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (requestCode == 225292) {
            statusView.showError();
        }
    }

    @Override
    public void initView3(View view) {
        tabLayout = findViewById2(R.id.tabs);
        viewPager = findViewById2(R.id.viewpager);
        appBarLayout = findViewById2(R.id.app_bar_layout);
        statusView = findViewById2(R.id.status_manager);
        banner = findViewById2(R.id.banner);

        // The fixed indicator is bound to the same pager that the tab layout is set up with on
        // success.
        TabLayoutFixedIndicator fixedIndicator = findViewById2(R.id.tfi_indicator);
        fixedIndicator.setViewPager(viewPager);
        initStatusView();
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        if (requestCode == 225292) {
            statusView.showError();
            showRawMessage(info, "获取砍价信息失败");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onResponseSuccess(RespInfo resultInfo, int requestCode) {
        if (requestCode == 225292) {
            // The page counts as empty when the bean or its data is null, or when either the
            // banner list or the tab list is empty; one missing list is enough.
            BargainHomeBannerDataBean dataBean = getResponseData(resultInfo);
            if (null == dataBean || null == dataBean.getData()
                    || BeanUtils.isEmpty(dataBean.getData().getBanner_list())
                    || BeanUtils.isEmpty(dataBean.getData().getTab_list())) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
                // Each tab entry adds a title and a BargainHomeListFragment whose arguments carry
                // the tab id under extra_tab_id, which BargainHomeListFragment.initArguments reads
                // back.
                for (BargainHomeBannerDataBean.DataBean.TabListBean tabListBean : dataBean.getData().getTab_list()) {
                    titles.add(tabListBean.getTab_name());
                    BargainHomeListFragment bargainHomeListFragment = new BargainHomeListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_tab_id", tabListBean.getTab_id());
                    bargainHomeListFragment.setArguments(bundle);
                    fragments.add(bargainHomeListFragment);
                }
                //初始化banner
                setupBanner(dataBean.getData().getBanner_list());
                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                CommonTabPagerAdapter tabPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(),
                        fragments, titles);
                // Keeps up to three pages on each side of the current one alive, so nearby tabs
                // keep their loaded lists when switching.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(tabPagerAdapter);
                // setupWithViewPager builds the tabs from the adapter, so custom views can only be
                // set after it, as the loop below does.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (null != tab) {
                        tab.setCustomView(createTabView(i));
                    }
                }
                // Restyles the currently selected tab now that it has a custom view, since
                // otherwise styling happens only in the selection listener.
                updateTabTextStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
            }
        }
    }

    @Override
    public void initView4() {
        // bindData, reloadBargainHome and the response callbacks all go through this presenter.
        presenter = new BargainPresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bargain_home;
    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
