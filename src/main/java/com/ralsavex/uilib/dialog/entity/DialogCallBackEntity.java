package com.ralsavex.uilib.dialog.entity;

import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * DialogCallBackEntity 用于弹窗回调的数据传递与封装模块，结合{@link com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog}与
 * {@link com.ralsavex.uilib.dialog.page.DialogFragmentV2} 共同使用，用来实现Dialog的回调传递机制
 *
 */
public class DialogCallBackEntity {
	/**
	 * 弹窗关闭按钮（x）的点击回调
	 */
	public final static int POSITION_CLOSE = 1000;
	/**
	 * 弹窗左侧按钮的点击回调
	 */
	public final static int POSITION_LEFT = 1001;
	/**
	 * 弹窗右侧按钮的点击回调
	 */
	public final static int POSITION_RIGHT = 1002;
	/**
	 * 弹窗上层按钮的点击回调
	 */
	public final static int POSITION_TOP = 1003;
	/**
	 * 弹窗下层按钮的点击回调
	 */
	public final static int POSITION_BOTTOM = 1004;
	/**
	 * 弹窗图片的点击回调
	 */
	public final static int POSITION_IMAGE = 1005;

	/**
	 * 弹窗当前关闭按钮的点击回调位置，当前包含：
	 * <p>{@link #POSITION_CLOSE}</p>
	 * <p>{@link #POSITION_LEFT}</p>
	 * <p>{@link #POSITION_RIGHT}</p>
	 * <p>{@link #POSITION_TOP}</p>
	 * <p>{@link #POSITION_BOTTOM}</p>
	 * <p>{@link #POSITION_IMAGE}</p>
	 */
	public int position;
	/**
	 * Optional payload; set only by the newInstance(int, Object) factory or setData, otherwise
	 * null.
	 */
	private Object data;
	private String value;
	/**
	 * Carries no value from the shown factories; BaseDialog passes its token separately through
	 * onToken instead of storing it here.
	 */
	private String token;
	/**
	 * Filled only by newInstance(Integer[]); in that case position stays at its default of 0,
	 * which matches none of the POSITION_* constants.
	 */
	private Integer[] positions;
	/**
	 * Null unless the hosting fragment implements CloseableDialog, so closeDialog and
	 * closeDialogWithAnimation may silently do nothing.
	 */
	private CloseableDialog closeableDialog;

	/**
	 * 创建一个用于传递给回调接口使用的CallBack实体类
	 *
	 * @param position 弹窗当前关闭按钮的点击回调位置
	 *                 <p>{@link #POSITION_CLOSE}</p>
	 *                 <p>{@link #POSITION_LEFT}</p>
	 *                 <p>{@link #POSITION_RIGHT}</p>
	 *                 <p>{@link #POSITION_TOP}</p>
	 *                 <p>{@link #POSITION_BOTTOM}</p>
	 *                 <p>{@link #POSITION_IMAGE}</p>
	 * @return 返回一个实例化的CallBack参数
	 */
	public static DialogCallBackEntity newInstance(int position) {
		// Each factory builds a fresh entity, so one callback never shares state with another.
		DialogCallBackEntity dialogCallBackEntity = new DialogCallBackEntity();
		dialogCallBackEntity.position = position;
		return dialogCallBackEntity;
	}

	/**
	 * 关闭Dialog
	 *
	 * @see CloseableDialog#close()
	 */
	public void closeDialog() {
		// Guard needed because the entity can be built without a dialog attached; calling close
		// then is a no-op rather than a crash.
		if (closeableDialog != null) {
			closeableDialog.close();
		}
	}

	/**
	 * 关闭Dialog ，带有动画
	 *
	 * @see CloseableDialog#dismissAnimated()
	 */
	public void closeDialogWithAnimation() {
		if (closeableDialog != null) {
			closeableDialog.dismissAnimated();
		}
	}

	/**
	 * 获取当前Dialog的实例
	 *
	 * @return 若当前 Dialog 不为 null 则返回一个{@link CloseableDialog}实例
	 */
	public CloseableDialog getCloseableDialog() {
		return closeableDialog;
	}

	/**
	 * 获取当前Dialog中传递的数据实体
	 *
	 * @return {@link Object}类型数据
	 */
	public Object getData() {
		return data;
	}

	/**
	 * 获取当前Dialog中传递的返回时的位置
	 *
	 * @return 返回ID
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 获取当前Dialog中传递的返回位置的数组
	 *
	 * @return 所有返回的Position数组
	 */
	public Integer[] getPositions() {
		return positions;
	}

	/**
	 * 获取当前Dialog传递的Token字符串
	 *
	 * @return 实体类中传递的Token字符串
	 */
	public String getToken() {
		return token;
	}

	/**
	 * 获取当前Dialog中传递的Value字符串
	 *
	 * @return 实体类中传递的Value字符串
	 */
	public String getValue() {
		return value;
	}

	/**
	 * 传入{@link CloseableDialog}的实例
	 *
	 * @param closeableDialog
	 */
	public void setCloseableDialog(CloseableDialog closeableDialog) {
		this.closeableDialog = closeableDialog;
	}

	/**
	 * 单独设置实体类中封装建议设置的Data数据
	 *
	 * @param data 可能传递的复杂数据
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * 设置Dialog当前传递数据的位置
	 *
	 * @param position 点击Dialog中关闭方式的位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 传递当前位置的数组信息，可以提供自定义的点击位置标识
	 *
	 * @param positions 位置数组
	 */
	public void setPositions(Integer[] positions) {
		this.positions = positions;
	}

	/**
	 * 为实体类携带的数据添加Token
	 *
	 * @param token 自定义Token
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 为实体类携带的数据添加Value
	 *
	 * @param value 自定义value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 用于传递多个位置信息的回调实体类
	 *
	 * @see #newInstance(int)
	 */
	public static DialogCallBackEntity newInstance(Integer[] positions) {
		// Only positions is set here; callers must read getPositions, not getPosition, for this
		// kind of entity.
		DialogCallBackEntity dialogCallBackEntity = new DialogCallBackEntity();
		dialogCallBackEntity.positions = positions;
		return dialogCallBackEntity;
	}

	/**
	 * 用于传递在自定义ID中添加字符串信息的回调实体类
	 *
	 * @see #newInstance(int)
	 */
	public static DialogCallBackEntity newInstance(int position, String value) {
		DialogCallBackEntity dialogCallBackEntity = new DialogCallBackEntity();
		dialogCallBackEntity.position = position;
		dialogCallBackEntity.value = value;
		return dialogCallBackEntity;
	}

	/**
	 * 用于传递在自定义ID中携带数据的回调实体类
	 *
	 * @see #newInstance(int)
	 */
	public static DialogCallBackEntity newInstance(int position, Object data) {
		// Overload choice is by static type: a String argument picks newInstance(int, String) and
		// fills value, not data.
		DialogCallBackEntity dialogCallBackEntity = new DialogCallBackEntity();
		dialogCallBackEntity.position = position;
		dialogCallBackEntity.data = data;
		return dialogCallBackEntity;
	}
}
