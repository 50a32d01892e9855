/*
 * Fragment for the personal home page that only inflates its layout; every lifecycle hook is
 * empty, and it creates no presenter.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.view.View;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;

/**
 * 个人主页界面
 */
public class MineContentPageFragment extends BaseMvpFragment {
    @Override
    public void initView4() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_minecontent;
    }

    @Override
    public void initView3(View view) {

    }
}
