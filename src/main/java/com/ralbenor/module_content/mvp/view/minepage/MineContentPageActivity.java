/*
 * Hosts MineContentFragment for the user whose id comes in the "user_id" intent extra, and can be
 * opened through the router path on the class. initRequest reads the extra, then places the
 * fragment in the container under the "MINE_FRAGMENT" tag. The request callbacks here are all
 * empty.
 */
package com.ralbenor.module_content.mvp.view.minepage;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.contract.MineContentContract;
import com.ralbenor.module_content.mvp.presenter.MineContentPresenterImpl;
import com.ralbenor.module_content.mvp.view.minepage.fragment.MineContentFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

@Route(path = "/content/detail/MineContentPageActivity")
public class MineContentPageActivity extends BaseMvpActivity<MineContentPresenterImpl> implements MineContentContract.MineContentView {

    MineContentFragment contentFragment;
    private String userId;//要请求的用户id

    private void showMineFragment() {
        // A fragment already registered under the tag is reused rather than created again. Either
        // way it receives a new Bundle with the current userId, which is null if the intent had no
        // extra.
        contentFragment = (MineContentFragment) findFragment("MINE_FRAGMENT");
        if (contentFragment == null) {
            contentFragment = new MineContentFragment();
        }
        //传值
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        contentFragment.setArguments(bundle);

        switchFragment(R.id.rl_container, contentFragment, "MINE_FRAGMENT", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_minecontent;
    }

    /********************************************
     * 初始化显示时需要处理的逻辑部分
     ********************************************/
    @Override
    public void initView2() {
        StatusBarUtils.setTransparentStatusBarMode(this, false);
    }

    @Override
    public void initListener() {
        presenter = new MineContentPresenterImpl(this);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initRequest() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
        }
        showMineFragment();
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo resp, int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {

    }

    @Override
    public void onResponseError(RespInfo resp, int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Detaches the view from the presenter created in initListener before the base class tears
        // down.
        presenter.detachView();
        super.onDestroy();
    }
}
