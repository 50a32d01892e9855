/*
 * Replaces the private mHandler inside a Toast's mTN object with a SafelyHandlerWrapper, so
 * exceptions thrown while dispatching its messages are printed instead of thrown. The two
 * reflective fields are looked up once in the static block; if either lookup fails it stays null
 * and applySafeHandler returns without changing the Toast.
 */
package com.ralbenor.platformsdk.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastBugFixUtils {
	private static final String TAG = "ToastBugFixUtils";

	private static Field tnField;
	private static Field handlerField;

	static {
		try {
			Logger2.log(TAG, "初始化...");
			tnField = Toast.class.getDeclaredField("mTN");
			tnField.setAccessible(true);
			handlerField = tnField.getType().getDeclaredField("mHandler");
			handlerField.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void applySafeHandler(Toast toast) {
		try {
			if (tnField == null) {
				return;
			}
			if (handlerField == null) {
				return;
			}
			Object tn = tnField.get(toast);
			Handler originHandler = (Handler) handlerField.get(tn);
			handlerField.set(tn, new SafelyHandlerWrapper(originHandler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static class SafelyHandlerWrapper extends Handler {
		private Handler impl;

		public SafelyHandlerWrapper(Handler impl) {
			this.impl = impl;
		}

		@Override
		public void dispatchMessage(Message msg) {
			try {
				// super.dispatchMessage routes a plain message to handleMessage below, which
				// forwards it to the original handler, so its exceptions are caught here.
				super.dispatchMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void handleMessage(Message msg) {

			if (impl != null) {
				impl.handleMessage(msg);
			}
		}

	}
}
