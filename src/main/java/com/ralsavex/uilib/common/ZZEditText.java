/*
 * An EditText that adjusts hint colours on the two device brands isHuaweiOrHonor checks, when high
 * text contrast is on. The first instance decides once, for all instances, whether the adjustment
 * applies, and onDraw then lowers light hint colours to a fixed grey. It also reports back-key
 * presses to an optional OnKeyboardDismissListener before the input method handles them.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.lang.reflect.Method;

public class ZZEditText extends EditText {

	/**
	 * Static and null until the first constructor runs; later instances reuse that result even if
	 * the contrast setting changes.
	 */
	private static Boolean shouldAdjustHintColor = null;

	public ZZEditText(Context context) {
		super(context);
		initHintAdjustment();
	}

	public ZZEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHintAdjustment();
	}

	public ZZEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHintAdjustment();
	}

	private void initHintAdjustment() {
		if (shouldAdjustHintColor == null) {
			shouldAdjustHintColor = isHuaweiOrHonor() && isHighTextContrastEnabled(getContext());
		}
	}

	private static boolean isHighTextContrastEnabled(Context context) {
		Boolean isHighContrast = null;
		try {
			AccessibilityManager accessibilityManager =
					(AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
			// Looked up by reflection; any failure, including a missing method, is logged and
			// counted as false.
			Method isHighTextContrastEnabled = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled");
			Object result = isHighTextContrastEnabled.invoke(accessibilityManager);
			if(result instanceof Boolean) {
				isHighContrast = (Boolean) result;
			}
		} catch (Throwable t) {
			ZLog.warnThrowable("isHighTextContrast", t);
		}
		return isHighContrast != null && isHighContrast;
	}

	private boolean isHuaweiOrHonor() {
		String brand = ZZPrivacy.information().buildInfo().brand();
		return "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
	}

	/**
	 * HUAWEI 高对比模式下， hint的颜色不受控
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The masked RGB value is compared as one number. The replacement 0xC6C6C5 is just below
		// 0xC6C6C6, so once the posted change applies, later draws stop posting again.
		if (shouldAdjustHintColor != null
				&& shouldAdjustHintColor
				&& getHintTextColors() != null
				&& ((getHintTextColors().getDefaultColor() & 0x00FFFFFF) >= 0x00C6C6C6)) {
			// Posted so the colour change happens after this draw pass.
			post(new Runnable() {
				public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

				@Override
				public void run() {
					NBSRunnableInstrumentation.preRunMethod(this);
					setHintTextColor(Color.parseColor("#C6C6C5"));
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			});
		}

		super.onDraw(canvas);
	}

	private OnKeyboardDismissListener dismissListener;

	/**
	 * 按下返回键时，若设置了监听则通知键盘收起
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (dismissListener != null) {
				// With a listener set, both back down and back up return false so the key is not
				// consumed, and the listener hears only the up event.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					dismissListener.onKeyboardDismiss();
				}
				return false;
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnKeyboardDismissListener(OnKeyboardDismissListener listener) {
		this.dismissListener = listener;
	}

	public interface OnKeyboardDismissListener {
		void onKeyboardDismiss();
	}

}
