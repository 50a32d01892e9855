package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseCouponExpiredFragment;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseCouponUnusedFragment;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseCouponUsedFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠券: the user's lease coupons in three tabs (unused, used, expired), each list loaded by
 * its own fragment. Opened from the lease "my" page and the coupon pack dialog.
 */
public class LeaseMyCouponActivity extends Base2Activity {
    private final List<Base2Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lease_activity_my_coupon);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.applyDefaultStyle();
        titleBar.setTitle("我的优惠券");
        titleBar.setOnTitleClickListener(type -> {
            if (type == TitleBar.ClickType.BACK) {
                finish();
            }
        });
        fragments.addAll(Arrays.asList(new LeaseCouponUnusedFragment(), new LeaseCouponUsedFragment(),
                new LeaseCouponExpiredFragment()));
        tabs.addAll(Arrays.asList(findViewById(R.id.tv_unused), findViewById(R.id.tv_used),
                findViewById(R.id.tv_expired)));
        for (int i = 0; i < tabs.size(); i++) {
            int position = i;
            tabs.get(i).setOnClickListener(v -> showTab(position));
        }
        showTab(0);
    }

    /** Shows the list of the tab at position and marks that tab. */
    private void showTab(int position) {
        List<Base2Fragment> others = new ArrayList<>(fragments);
        others.remove(position);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        switchFragment(R.id.fl_container, fragments.get(position), "TAG_COUPON_FRAGMENT_" + position, others);
    }
}
