/*
 * Builds a short custom-layout Toast whose message goes into the TextView with id toast2_msg, and
 * shows it on request while catching exceptions from show(). Each constructor inflates a layout
 * with the application context, fills in the text, creates the Toast, sets gravity, offset and
 * LENGTH_SHORT, attaches the view, and passes it to fixViewContext. Two of the constructors also
 * wrap the Toast's internal handler through ToastBugFixUtils. On API level 25 only, fixViewContext
 * swaps the view's context for a SafeToastContext, whose application context hands out a
 * WindowManagerWrapper that logs exceptions from addView instead of throwing them. A null context
 * leaves the toast field null, and show() then does nothing.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.R;

import java.lang.reflect.Field;

public class Toast2Utils {
	/**
	 * Stays null when the constructor received a null context; show() checks for that before use.
	 */
	private Toast toast;

	/**
	 * Takes the caller's layout and gravity with no offset, and unlike the constructors that call
	 * ToastBugFixUtils it leaves the Toast's handler unwrapped.
	 */
	public Toast2Utils(Context context, int toastLayout, String text, int gravity) {
		if (context == null) {
			return;
		}
		// Inflating with a null root drops the layout root's LayoutParams; the layout must contain
		// a TextView with id toast2_msg, or setText on the next lines throws NullPointerException.
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(toastLayout, null);
		TextView msgTextView = view.findViewById(R.id.toast2_msg);
		msgTextView.setText(text);
		toast = new Toast(context.getApplicationContext());
		toast.setGravity(gravity, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		// The inflated view is attached only if the Toast has none, and fixViewContext then works
		// on whatever view the Toast holds.
		if (toast.getView() == null) {
			toast.setView(view);
		}

		fixViewContext(toast.getView(), new SafeToastContext(context));
	}


	public Toast2Utils(Context context, int toastLayout, String text) {
		if (context == null) {
			return;
		}
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(toastLayout, null);
		TextView msgTextView = view.findViewById(R.id.toast2_msg);
		msgTextView.setText(text);
		toast = new Toast(context.getApplicationContext());
		// Anchors the toast to the bottom edge, raised by 160 dp converted to pixels through
		// Dimen2Utils.
		toast.setGravity(Gravity.BOTTOM, 0, Dimen2Utils.dpToPx(context, 160.0F));
		toast.setDuration(Toast.LENGTH_SHORT);
		if (toast.getView() == null) {
			toast.setView(view);
		}

		fixViewContext(toast.getView(), new SafeToastContext(context));

		//包装Toast内部的Handler以捕获分发消息时的异常
		ToastBugFixUtils.applySafeHandler(toast);

	}

	public Toast2Utils(Context context, String text) {
		if (context == null) {
			return;
		}
		// Always uses toast_success_layout, centred with no offset, whatever the caller wants to
		// show.
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_success_layout, null);
		TextView msgTextView = view.findViewById(R.id.toast2_msg);
		msgTextView.setText(text);
		toast = new Toast(context.getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		if (toast.getView() == null) {
			toast.setView(view);
		}

		fixViewContext(toast.getView(), new SafeToastContext(context));

		//包装Toast内部的Handler以捕获分发消息时的异常
		ToastBugFixUtils.applySafeHandler(toast);

	}


	public Toast2Utils(Context context, String text, int gravity) {
		if (context == null) {
			return;
		}
		// Uses toast2_layout with caller-chosen gravity and no offset; the handler is not wrapped
		// here.
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast2_layout, null);
		TextView msgTextView = view.findViewById(R.id.toast2_msg);
		msgTextView.setText(text);
		toast = new Toast(context.getApplicationContext());
		toast.setGravity(gravity, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		if (toast.getView() == null) {
			toast.setView(view);
		}

		fixViewContext(toast.getView(), new SafeToastContext(context));
	}

	/**
	 * 修复Toast中view的Context（仅在API 25上生效）
	 *
	 * @param view 当前Toast中的view
	 * @param ctx  自定义的Context对象
	 */
	private void fixViewContext(@NonNull View view, @NonNull Context ctx) {
		// Only on SDK 25 is View's private mContext overwritten; on other levels the view keeps
		// the context it was inflated with, and any reflection failure is printed and leaves the
		// view unchanged.
		if (Build.VERSION.SDK_INT == 25) {
			try {
				Field field = View.class.getDeclaredField("mContext");
				field.setAccessible(true);
				field.set(view, ctx);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public void show() {
		if (toast != null){
			try {

				// Exceptions from show() are printed rather than propagated to the caller.
				toast.show();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	public final class SafeToastContext extends ContextWrapper {


		SafeToastContext(@NonNull Context context) {
			super(context);
		}

		@Override
		public Context getApplicationContext() {
			// Each call returns a new wrapper around the real application context, so the only
			// changed behaviour is the window-service lookup below.
			return new ApplicationContextWrapper(getBaseContext().getApplicationContext());//重写一个自定义AppContext传入Toast
		}

		public final class ApplicationContextWrapper extends ContextWrapper {

			private ApplicationContextWrapper(@NonNull Context base) {
				super(base);
			}

			@Override
			public Object getSystemService(@NonNull String name) {
				//重写WindowManager
				if (Context.WINDOW_SERVICE.equals(name)) {
					// Each WINDOW_SERVICE lookup through this wrapper yields a fresh
					// WindowManagerWrapper around the real WindowManager; every other service name
					// goes to the base context unchanged.
					return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
				}
				return super.getSystemService(name);
			}

		}

		/**
		 * Hook WindowManager以捕捉BadTokenException等异常
		 */
		public final class WindowManagerWrapper implements WindowManager {

			@NonNull
			private final WindowManager windowManager;

			private WindowManagerWrapper(@NonNull WindowManager base) {
				windowManager = base;
			}

			@Override
			public Display getDefaultDisplay() {
				return windowManager.getDefaultDisplay();
			}

			@Override
			public void removeViewImmediate(View view) {
				windowManager.removeViewImmediate(view);
			}

			/**
			 * hook addView主要是为了try{}catch{}
			 *
			 * @param view   需要被添加的View
			 * @param params View布局参数
			 */
			@Override
			public void addView(View view, ViewGroup.LayoutParams params) {
				// BadTokenException and any other Throwable are logged and swallowed, so a failed
				// add leaves the view unattached without the caller seeing an error.
				try {
					Log.d("WindowManagerWrapper", "WindowManager's addView(view, params) has been hooked.");
					windowManager.addView(view, params);
				} catch (WindowManager.BadTokenException e) {
					Log.e("WindowManagerWrapper", e.getMessage());
				} catch (Throwable t) {
					Log.e("WindowManagerWrapper", "[addView]", t);
				}
			}

			@Override
			public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
				windowManager.updateViewLayout(view, params);
			}

			@Override
			public void removeView(View view) {
				// Unlike addView, removal and layout updates let exceptions from the real
				// WindowManager pass through.
				windowManager.removeView(view);
			}

			// Abstract in the platform's WindowManager (android-all) though hidden from the SDK.
			@Override
			public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
				windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
			}

			@Override
			public android.graphics.Region getCurrentImeTouchRegion() {
				return windowManager.getCurrentImeTouchRegion();
			}
		}
	}
}
