/*
 * Lays out a tab strip, a ViewPager and a status view with the flash-sale empty image and hint.
 * bindEvent prepares the status view and tab listener but requests nothing. The retry button shows
 * the loading state and calls requestData, whose body is empty. The request callbacks are empty
 * too, and tabList and fragmentList are not filled in this class.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillTodayRecommendContract;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillTodayRecommendBean;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillTodayRecommendPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SecondKillTodayRecommendFragment extends BaseMvpFragment<SecondKillTodayRecommendContract.ISecondKillTodayRecommendPresenter> implements SecondKillTodayRecommendContract.ISecondKillTodayRecommendView {
    /**
     * Hook read by this class's PatchProxy.proxy guards, including the one in the retry listener.
     * When a guard reports isSupported, the method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<SecondKillTodayRecommendBean> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private StatusView statusView;


    /**
     * param1 is not stored, and the fragment gets an empty argument Bundle.
     */
    public static SecondKillTodayRecommendFragment newInstance(String param1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param1}, null, changeQuickRedirect, true, 16858, new Class[]{String.class}, SecondKillTodayRecommendFragment.class);
        if (proxy.isSupported) {
            return (SecondKillTodayRecommendFragment) proxy.result;
        }
        Bundle args = new Bundle();
        SecondKillTodayRecommendFragment fragment = new SecondKillTodayRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after initView3 because it uses viewPager and statusView. The holder wraps the
     * ViewPager, and its retry button is wired to reloadData.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(context, viewPager);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {

            @Override
            public void onRetry() {
                // Here this is the anonymous listener, not the fragment, while changeQuickRedirect
                // is the fragment's static field.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16868, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reloadData();
            }
        });
    }


    /**
     * Registers a listener whose three callbacks are empty, so selecting tabs triggers nothing
     * here.
     */
    private void addTabListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the loading state and then calls requestData. Since requestData has an empty body, the
     * status view stays in the loading state after a retry.
     */
    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView.showLoading();
        requestData();
    }

    public void requestData() {

    }


    /**
     * Sets up the status view before the tab listener. Unlike a data-loading bindEvent, it does
     * not call reloadData, so no loading state is shown at start.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initStatusView();
        addTabListener();
    }

    @Override
    public void bindData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_kill_today_recommend;
    }


    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onResponseError(RespInfo data, int reqId) {

    }

    @Override
    public void onResponseSuccess(RespInfo data, int reqId) {

    }

    @Override
    public void onMergedSuccess(RespInfo data, int reqId) {

    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {

    }

    /**
     * Finds the tab strip, pager and status view that initStatusView and addTabListener use; this
     * has to run before bindEvent.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16863, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        statusView = view.findViewById(R.id.statusView);
    }

    /**
     * Creates the presenter only when none is set.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            presenter = new SecondKillTodayRecommendPresenterImpl(context);
        }
    }

}
