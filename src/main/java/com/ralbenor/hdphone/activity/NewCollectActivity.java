/*
 * Shows the user's favourites in two tabs, each a NewCollectFragment told which list to show by
 * its "status" argument: "1" for the left (在售) tab and "2" for the right (已售) tab. initFragments
 * reuses fragments the FragmentManager already holds under fixed tags, or creates new ones. It
 * adds both fragments to one container and shows the left one. Tab clicks move the highlight and
 * call switchFragment, which hides currentFragment and shows the target. RxBus events 102402 and
 * 102403 put counts in the tab labels, and the contrast button opens the comparison list only
 * after a login check.
 */
package com.ralbenor.hdphone.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.contrast.MachineContrastListActivity;
import com.ralbenor.hdphone.mvp.view.home.NewCollectFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;

@PageInfo(id = 10019, name = "我的收藏")
public class NewCollectActivity extends BaseMvpActivity {
    private RelativeLayout topBar;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout leftTabLayout;
    private TextView leftTab;
    private LinearLayout rightTabLayout;
    private TextView rightTab;
    private FrameLayout fragmentContainer;
    private ImageView contrastButton;

    /**
     * currentFragment holds whichever of these two fragments is visible; switchFragment relies on
     * it to know what to hide.
     */
    private NewCollectFragment leftFragment, rightFragment;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Fixed tags let initFragments find the fragments again after the activity is recreated.
     */
    private String[] fragmentTags = new String[]{"LeftFragment", "RightFragment"};

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_collect;
    }

    @Override
    public void initData2() {
        topBar = findViewById(R.id.rl_top);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        leftTabLayout = findViewById(R.id.ll_left);
        leftTab = findViewById(R.id.tv_left);
        rightTabLayout = findViewById(R.id.ll_right);
        rightTab = findViewById(R.id.tv_right);
        fragmentContainer = findViewById(R.id.framelayout);
        contrastButton = findViewById(R.id.iv_contrast);
    }

    @Override
    public void initRequest() {
        initFragments();
        initListeners();
    }

    @Override
    public boolean shouldInitRxBus() {
        // Opting in to RxBus is what lets onReceivedEvent receive the count events.
        return true;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColor(this, R.color.sure_commit_bg_color);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_favour_page").putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", getClass()).track();
    }

    /**
     * Count events carry their value in field data and are cast to int, so a payload that is not
     * an Integer throws ClassCastException.
     */
    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        int what = rxBusEvent.code;
        switch (what) {
            case 102402:   //在售数量改变
                updateOnSaleCount((int) rxBusEvent.data);
                break;
            case 102403:  //已售数量改变
                updateSoldCount((int) rxBusEvent.data);
                break;
        }
    }

    public ImageView getContrastButton() {
        return contrastButton;
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // Looking up by tag first keeps a recreated activity from adding a second copy of a
        // fragment the system restored.
        if (leftFragment == null) {
            leftFragment = (NewCollectFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
        }
        if (rightFragment == null) {
            rightFragment = (NewCollectFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
        }
        if (leftFragment == null) {
            leftFragment = new NewCollectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", "1");
            leftFragment.setArguments(bundle);
        }
        if (rightFragment == null) {
            rightFragment = new NewCollectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", "2");
            rightFragment.setArguments(bundle);
        }
        // The click listeners depend on this order: index 0 is the left tab and index 1 is the
        // right tab.
        fragments.add(0, leftFragment);
        fragments.add(1, rightFragment);
        currentFragment = fragments.get(0);
        selectLeftTab();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The isAdded checks skip fragments that are already attached, for example restored ones,
        // since adding one again would fail.
        if (!leftFragment.isAdded()) {
            transaction.add(R.id.framelayout, leftFragment, fragmentTags[0]);
        }
        if (!rightFragment.isAdded()) {
            transaction.add(R.id.framelayout, rightFragment, fragmentTags[1]);
        }
        // The right fragment starts hidden and the left one is shown, which matches selectLeftTab
        // above.
        transaction.hide(rightFragment).show(currentFragment);
        // commitAllowingStateLoss does not throw if state was already saved; a commit made after
        // that point can be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // outState is non-null here, so restoreFragments takes its branch that looks up both
        // tagged fragments.
        restoreFragments(outState);
    }

    @SuppressLint("CheckResult")
    private void initListeners() {
        bindClickById(R.id.iv_contrast, this::onContrastClick);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLeftTab();
                switchFragment(fragments.get(0), fragmentTags[0]);
            }
        });
        rightTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRightTab();
                switchFragment(fragments.get(1), fragmentTags[1]);
            }
        });
    }


    /**
     * 点击对比 埋点
     *
     * @param object
     * @throws Exception
     */
    private void onContrastClick(Object object) throws Exception {
        // The tracking event is sent in openContrastPage, and only after the login check passes.
        openContrastPage();
    }

    private void openContrastPage() {
        // A user who is not logged in gets the login dialog with request code 1, and no tracking
        // event or navigation happens.
        if (!isLogin()) {//登录校验
            LoginManager.getInstance().loginDialogWithCode(this, 1);
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withString("operation_module", "对比")
                .withClassId("page_id", getClass())
                .track();
        startActivity2(MachineContrastListActivity.class);
    }

    private void updateOnSaleCount(int count) {
        // Example: 150 shows "在售(99+)", 12 shows "在售(12)", and 0 or a negative count shows just
        // "在售".
        if (count > 99) {
            leftTab.setText("在售(99+)");
        } else if (count <= 0) {
            leftTab.setText("在售");
        } else {
            leftTab.setText("在售(" + count + ")");
        }
    }

    private void updateSoldCount(int count) {
        // The sold tab uses the same thresholds as updateOnSaleCount: above 99 shows 99+, and zero
        // or less shows no number.
        if (count > 99) {
            rightTab.setText("已售(99+)");
        } else if (count <= 0) {
            rightTab.setText("已售");
        } else {
            rightTab.setText("已售(" + count + ")");
        }
    }

    private void selectLeftTab() {
        leftTab.setTextColor(ContextCompat.getColor(this, R.color.collect_title));
        leftTab.setBackgroundResource(R.drawable.underline_shape);
        rightTab.setTextColor(ContextCompat.getColor(this, R.color.collect_title_not_select));
        rightTab.setBackgroundResource(R.drawable.no_select_underline_shape);
    }

    private void selectRightTab() {
        leftTab.setTextColor(ContextCompat.getColor(this, R.color.collect_title_not_select));
        leftTab.setBackgroundResource(R.drawable.no_select_underline_shape);
        rightTab.setTextColor(ContextCompat.getColor(this, R.color.collect_title));
        rightTab.setBackgroundResource(R.drawable.underline_shape);
    }

    private void switchFragment(Fragment targetFragment, String tag) {
        // Clicking the tab that is already selected does nothing.
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment not yet attached is added under its tag in the same transaction that
            // hides the current one.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.framelayout, targetFragment, tag).show(targetFragment);
            } else {
                transaction.hide(currentFragment).show(targetFragment);
            }
            // currentFragment is updated before the commit so the next switch hides the right
            // fragment.
            currentFragment = targetFragment;
            transaction.commitAllowingStateLoss();
        }
    }

    private void restoreFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // With no saved state, a new fragment with no arguments is added under the left tag.
            currentFragment = new NewCollectFragment();
            fragmentManager.beginTransaction().add(R.id.framelayout, currentFragment, fragmentTags[0]).commitAllowingStateLoss();
        } else {
            NewCollectFragment leftFragment = (NewCollectFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            NewCollectFragment rightFragment = (NewCollectFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            fragmentManager.beginTransaction().show(leftFragment).hide(rightFragment);
        }
    }

}
