package com.ralbenor.hdphone.mvp.view.home;

import android.os.Bundle;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;

/**
 * 全部分类页: the category page on its own, the main page's category tab ({@link SortFragment}) in
 * a page of its own. The intent's extras ("isShowBack", "isShowShopCar") are the fragment's
 * arguments.
 */
public class NewSortActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_sort;
    }

    @Override
    public void initView2() {
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        SortFragment fragment = new SortFragment();
        Bundle arguments = getIntent().getExtras();
        fragment.setArguments(arguments != null ? arguments : new Bundle());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
