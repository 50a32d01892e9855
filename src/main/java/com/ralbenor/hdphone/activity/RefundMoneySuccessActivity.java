/*
 * Shows the refund-application-complete screen. initData2 finds the views; initRequest then reads
 * the "refundAmount", "orderNo" and "refundTitle" extras, fills the amount and title texts, and
 * makes both the back row and the know button close the page. initRequest writes to views found by
 * initData2, so it must run after it. Each onResume reports an "enter_page" event for this class.
 * Several methods first offer the call to PatchProxy and return early when it reports isSupported.
 */
package com.ralbenor.hdphone.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 申请退款完成界面
 */
@NBSInstrumented
@PageInfo(id = 10158)
public class RefundMoneySuccessActivity extends BaseMvpActivity {
    /**
     * Hook handed to each PatchProxy.proxy call in this class; a supported patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	private TextView amountText;          // "申请退款金额x.x元" 文案
	private TextView titleText;           // 退款标题文案
	private Button knowButton;            // 知道了按钮
	private LinearLayout backLayout;      // 返回按钮

	// 传递过来的退款金额
	private String refundAmount;
	// 传递过来的订单号
	private String orderNo;
	// 传递过来的退款标题
	private String refundTitle;

	/**
	 * Supplies the class that onResume passes as "page_id" with each enter_page event.
	 */
	private Class getPageClass() {
		return RefundMoneySuccessActivity.class;
	}

	@Override
	public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }
	@Override
	public int getLayoutId() {
		return R.layout.activity_tuidan;
	}
	@Override
	public void initListener() {

    }
	@Override
	public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amountText = (TextView) findViewById(R.id.tv_money);
        titleText = (TextView) findViewById(R.id.tv_title);
        knowButton = (Button) findViewById(R.id.btn_know);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
    }

	@Override
	public void initRequest() {
        // The amount extra is inserted into the text as passed, without formatting or rounding.
        // For example, "12.50" shows as 申请退款金额12.50元.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 获取上一页传递的数据
        refundAmount = getIntent().getStringExtra("refundAmount");
        orderNo = getIntent().getStringExtra("orderNo");
        refundTitle = getIntent().getStringExtra("refundTitle");

        // 设置退款金额文案
        amountText.setText("申请退款金额" + refundAmount + "元");

        // 退款标题非空时才设置
        if (!TextUtils.isEmpty(refundTitle)) {
            // When the title extra is missing or empty, the view keeps whatever text the layout
            // defines.
            titleText.setText(refundTitle);
        }

        // 返回按钮点击事件：关闭页面
        backLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				// The enter and exit instrumentation calls bracket the click; exit is repeated on
				// the early-return path so each enter is matched.
				NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 410, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                finish();
				NBSActionInstrumentation.onClickEventExit();

            }
		});

        // 知道了按钮点击事件：关闭页面
        knowButton.setOnClickListener(new View.OnClickListener() {
            // Same behaviour as the back row: the know button only records the click and closes
            // the page.
            public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                finish();
				NBSActionInstrumentation.onClickEventExit();

            }
		});
	}

	@Override
	public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Sent after super.onResume on every resume, so coming back to this page from another
        // screen counts as a new page entry.
        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", getPageClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The remaining lifecycle and key overrides only add NBS instrumentation around the super
        // call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is reported to the gesture instrumentation before normal dispatch.
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}


}
