package com.ralsavex.uilib.dialog.framework;

import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;

/**
 *  外部使用的Dialog回调接口实体类，用于触发Dialog内部的回调事件
 *
 */
public abstract class DialogCallBack<T> implements IDialogCallBack<T> {

	/**
	 * Event 回调事件，实体类的所有信息将会存储在此方法中
	 * @see DialogCallBackEntity
	 * @param data 功能实体类
	 */
	public void onEvent(DialogCallBackEntity data) {
	}

	/**
	 * 图层回调事件，事件回调的图层
	 * @see IDialogController
	 * @param data 功能实体类
	 * @param controller 控制图层管理类
	 */
	public void onController(DialogCallBackEntity data, IDialogController controller) {
	}

	/**
	 * 泛型数据单独存储回调，用于携带系统传递的参数情况
	 * @param data 功能实体类
	 * @param obj 泛型参数，用于携带外部传入的参数信息
	 */
	public void onParams(DialogCallBackEntity data, T obj) {
	}

	/**
	 * 回调Token字符串信息，用于在当前Dialog业务中标识一个指定的特殊回调方式
	 * @param data 功能实体类
	 * @param token Token字符串
	 */
	public void onToken(DialogCallBackEntity data, String token) {
	}

	/**
	 * Dialog关闭后的回调，可在此释放资源
	 */
	public void onDismiss() {
	}
}
