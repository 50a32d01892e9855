package com.ralbenor.hdphone.mvp.view.order;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

/**
 * 售后服务列表: the user's after-sale requests, {@link AfterSaleListFragment} under a title bar
 * (both in the layout). The mine page and the "other" route group open it by class.
 */
public class AfterSaleListActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }
}
