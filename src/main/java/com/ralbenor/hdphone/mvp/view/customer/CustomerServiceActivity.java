/*
 * Hosts the customer service screen: onCreate sets the layout and a white status bar, builds the
 * title bar, then places a CustomerServicesFragment into fl_container. The fragment reports a
 * SelfServices entry through its title callback. The activity stores that entry in selfServices
 * and shows its title as the title bar's right text. A tap on the right text reads the same field
 * to open the entry's jump URL and record a click event, so the callback and the click listener
 * share selfServices. Lifecycle and input callbacks are wrapped in instrumentation hooks.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.MsgServiceConfigBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CustomerServiceActivity extends Base2Activity {
    /**
     * Read by the PatchProxy guards in this class's methods; each anonymous class declares its own
     * copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleBar titleBar;
    /**
     * Set only by the fragment's onSelfServiceReady callback and null until that fires, which the
     * right-text click handler checks before using it.
     */
    private MsgServiceConfigBean.SelfServices selfServices;

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // When PatchProxy reports the call as supported, a loaded Robust patch has run in place of
        // this body, so the method returns at once; the same guard opens the other patched
        // methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (TitleBar) findView(R.id.titleBar);
        titleBar.setTitleColor(Color.parseColor("#FF262626"));
        titleBar.getTitleTextView().getPaint().setFakeBoldText(true);
        // BACK closes the activity and RIGHT_TEXT acts on the self-service entry; any other click
        // type falls through the switch with no effect.
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10591, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    case RIGHT_TEXT:
                        // Covers the case where no entry has been delivered yet, or a null one
                        // replaced it; the user gets an error toast instead of a navigation.
                        if (selfServices == null) {
                            showToast("阿欧，数据出了点问题呢，请稍后重试~");
                            return;
                        }
                        String jumpUrl = selfServices.getJumpUrl();
                        // An entry with no jump URL makes the tap do nothing, and no click event
                        // is tracked either.
                        if (TextUtils.isEmpty(jumpUrl)) {
                            return;
                        }
                        // The URL is handed to ActivityUrlInterceptUtils with this activity as the
                        // context to navigate from.
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl,
                                CustomerServiceActivity.this);
                        // Tracked only after a non-empty URL was handed off; the entry's title
                        // becomes operation_module, so the event names what was tapped.
                        SensorDataTracker.getInstance().
                                newSensorData("click_app").
                                withPageIdValue(String.valueOf(10004)).
                                withString("operation_area", "10004.1").
                                withString("operation_module", selfServices.getTitle()).
                                track();
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This begin hook is matched by activityCreateEndIns on both exit paths, including the
        // early return when a patch handles the call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10587, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        StatusBarUtils.setStatusBarColorWhite(this);
        // initTitleBar has to run before the fragment is created, because the fragment's title
        // callback writes to titleBar.
        initTitleBar();
        // Any exception while building or committing the fragment is only printed, which leaves
        // the screen with the title bar and an empty container.
        try {
            FragmentManager fm = getSupportFragmentManager();
            CustomerServicesFragment frag = CustomerServicesFragment.newInstance(false);
            frag.setTitleCallback(new CustomerServicesFragment.ITitleCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSelfServiceReady(MsgServiceConfigBean.SelfServices data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10590, new Class[]{MsgServiceConfigBean.SelfServices.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The entry is stored before the null check, so a null delivery also clears an
                    // earlier entry and later right-text taps show the toast.
                    CustomerServiceActivity.this.selfServices = data;
                    if (CustomerServiceActivity.this.selfServices == null ||
                            TextUtils.isEmpty(CustomerServiceActivity.this.selfServices.getTitle())) {
                        // A null entry or a blank title leaves the right text as it was.
                        return;
                    }
                    titleBar.setRightText(selfServices.getTitle());
                }
            });
            // replace rather than add leaves a single fragment in fl_container.
            fm.beginTransaction()
                    .replace(R.id.fl_container, frag)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events go to the gesture instrumentation first; the return value still comes from
        // the normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the action instrumentation, then handled as usual by the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle methods, stop has a single hook call before super rather than
        // a begin and end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
