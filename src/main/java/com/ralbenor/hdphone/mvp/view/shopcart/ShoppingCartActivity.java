package com.ralbenor.hdphone.mvp.view.shopcart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.ShoppingCartFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;

/**
 * 购物车页: the cart on its own, the main page's cart tab in a page of its own. The product pages
 * open it with "product_id"; the intent's extras are the cart fragment's arguments.
 */
public class ShoppingCartActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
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
        Fragment fragment = new ShoppingCartFragment();
        Bundle arguments = getIntent().getExtras();
        fragment.setArguments(arguments != null ? arguments : new Bundle());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
