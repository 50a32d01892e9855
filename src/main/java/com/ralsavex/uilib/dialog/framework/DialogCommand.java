/*
 * Collects a window style, tag, callback and parameters through chained setters, each returning
 * the same instance, and show passes them all to the receiver from AbsDialogShowReceiver.create(),
 * which returns the CloseableDialog handle. Any field left unset is passed on as null.
 */
package com.ralsavex.uilib.dialog.framework;

import androidx.fragment.app.FragmentManager;

import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.shower.AbsDialogShowReceiver;

/**
 * DialogCommand 用于创建一个Dialog会话指令者
 *
 */
public class DialogCommand {
	private DialogWindowStyle style;
	private String tag;
	private DialogCallBack<?> callBack;
	/**
	 * Kept as a raw DialogParam so setParams can take a DialogParam of any type argument.
	 */
	private DialogParam params;

	/**
	 * 创建DialogCommand实例
	 *
	 * @return 返回新的DialogCommand
	 */
	public static DialogCommand create() {
		return new DialogCommand();
	}

	/**
	 * 设置回调事件
	 * @param callBack Dialog回调事件
	 */
	public DialogCommand setCallBack(DialogCallBack<?> callBack) {
		this.callBack = callBack;
		return this;
	}

	/**
	 * 设置Tag标签信息
	 * @param tag tag
	 */
	public DialogCommand setTag(String tag) {
		this.tag = tag;
		return this;
	}

	/**
	 * 设置窗口样式
	 *
	 * @see DialogWindowStyle
	 * @param style 窗口样式
	 */
	public DialogCommand setStyle(DialogWindowStyle style) {
		this.style = style;
		return this;
	}

	/**
	 * 设置Dialog携带的数据信息
	 * @param params 携带的参数数据
	 */
	public DialogCommand setParams(DialogParam<?> params) {
		this.params = params;
		return this;
	}

	/**
	 * 启动Dialog对话框
	 */
	public CloseableDialog show(FragmentManager manager) {
		// The argument order differs from the field order; style and params come before tag and
		// callBack.
		return AbsDialogShowReceiver.create()
						.showDialog(manager, style, params, tag, callBack);
	}
}
