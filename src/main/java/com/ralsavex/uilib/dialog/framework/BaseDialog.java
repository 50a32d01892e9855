package com.ralsavex.uilib.dialog.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;
import com.ralsavex.uilib.dialog.page.IDialogContainer;

/**
 * BaseDialog 抽象类，为所有Dialog中最基本的父类，存储了所有的基础操作
 *
 */
@NBSInstrumented
		public abstract class BaseDialog<T> implements ICommonDialog<T>, View.OnClickListener {
	private Context context;
	private View rootView;
	protected IDialogController mWindow;
	private IDialogContainer mDialogContainer;
	private Fragment fragment;
	private Dialog originalDialog;
	/**
	 * Default is a no-op so end() can cancel without a null check in the common case.
	 */
	protected ICancellable cancellable = new ICancellable() {
		@Override
		protected void onCancel() {
		}
	};
	protected DialogParam<T> params;
	protected DialogCallBack dialogCallBack;

	/**
	 * 调用此方法会关闭Dialog，需要回调时请使用{@link #setCallBack(DialogCallBack)} 设置回调函数。
	 *
	 * @see #closeDialog()
	 */
	public void callBack() {
		closeDialog();
	}

	/**
	 * 在子类中调用此接口可以取消Dialog的显示
	 * @see #callBack()
	 */
	@Override
	public void closeDialog() {
		// While BaseDialogEntity.isAnimaion is set the close request is dropped entirely, not
		// deferred; callers must retry after the animation if they need it closed.
		if (this.mWindow != null && !BaseDialogEntity.isAnimaion) {
			mWindow.setDismissCallback(null);
			// Clearing mWindow makes a second closeDialog a no-op and also makes end() skip the
			// close callback, since end checks mWindow first.
			mWindow = null;
			// The static endCode is shared by every DialogFragmentV2, so it reflects the most
			// recent close made here across all dialogs.
			DialogFragmentV2.endCode = 103;
		}
	}

	/**
	 * Dialog结束时的回调，取消{@link #cancellable}并回调关闭事件
	 *
	 * @param code 透传 DialogFragment中的{@link DialogFragmentV2#endCode }
	 */
	@Override
	public void end(int code) {
		// Cancel runs before the callback so any pending work tied to this dialog stops even when
		// no callback is set.
		if (cancellable != null) {
			cancellable.cancel();
		}
		// POSITION_CLOSE is reported only if the window is still attached; a dialog already closed
		// through closeDialog reports nothing here.
		if (this.mWindow != null && getDialogCallBack() != null) {
			DialogCallBackEntity dialogCallBackEntity = DialogCallBackEntity
							.newInstance(DialogCallBackEntity.POSITION_CLOSE);
			if (fragment instanceof CloseableDialog) {
				dialogCallBackEntity.setCloseableDialog(((CloseableDialog) fragment));
			}
			// onEvent always precedes onToken, matching the order used by the callBack overloads.
			getDialogCallBack().onEvent(dialogCallBackEntity);
			getDialogCallBack().onToken(dialogCallBackEntity, getToken());
		}

	}

	/**
	 * 获取当前的Cancellable，默认无任何回调
	 *
	 * @return 返回一个成员变量Cancellable，默认不会执行任何回调
	 */
	public ICancellable getCancellable() {
		return cancellable;
	}

	/**
	 * 获取Dialog的上下文Context环境
	 *
	 * @return 返回Context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 获取Dialog的Callback回调函数
	 *
	 * @return 返回{@link DialogCallBack}回调函数实例，若未设置则为 null
	 */
	public DialogCallBack getDialogCallBack() {
		return dialogCallBack;
	}

	/**
	 *  获取Dialog的实例容器
	 *
	 * @return 返回一个容器{@link IDialogContainer}实体类
	 */
	public IDialogContainer getDialogContainer() {
		return mDialogContainer;
	}

	/**
	 * 获取对应的Fragment视容器
	 *
	 * @return 返回Fragment容器
	 */
	public Fragment getFragment() {
		return fragment;
	}

	/**
	 * 获取原先的Dialog实例，我们一般不会直接操作实例
	 *
	 * @return 返回实例化的Dialog
	 */
	public Dialog getOriginalDialog() {
		return originalDialog;
	}

	/**
	 * 获取Dialog中携带的参数
	 *
	 * @return 返回携带的参数{@link DialogParam}
	 */
	public DialogParam<T> getParams() {
		return params;
	}

	/**
	 * 获取实体类中绑定的Root视图层级
	 *
	 * @return 当前实体类中设置的视图层级{@link View}
	 */
	protected View getRootView() {
		return rootView;
	}


	/**
	 * 获取Dialog中所携带的Token，一般用于回调时使用
	 *
	 * @return 携带的的Token的参数，若{@link #params } 为 null 则返回为 null
	 */
	@Nullable
	protected String getToken() {
		// The token is the params summary, so dialogs without params report a null token.
		return params == null ? null : params.getSummary();
	}

	/**
	 * 提供给IDialogContainer的接口实体类
	 *
	 * @return 提供给{@link IDialogContainer}的Controller接口控制类
	 */
	public IDialogController getWindow() {
		return mWindow;
	}

	/**
	 * 初始化ViewTree视图层级关系的实体类，一般而言会反向调起{@link BaseDialog#initView(BaseDialog, View)} 方法。
	 *
	 * @param parentView
	 * @return 返回初始化后的{@link View}视图
	 * @see #initView(BaseDialog, View)
	 */
	@Override
	public final View initView(ViewGroup parentView) {
		// Context comes from the parent, so it stays null until initView has run.
		context = parentView.getContext();
		// attachToRoot is false: the container adds the returned view itself; passing the parent
		// still lets the layout's root parameters apply.
		rootView = LayoutInflater.from(parentView.getContext())
						.inflate(getLayoutId(), parentView, false);
		// Subclass view lookup must finish before initData, which reads the views found here.
		initView(this, rootView);
		initData();
		return rootView;
	}

	/**
	 * 通用点击操作时的回调函数
	 *
	 * @param v 被点击的{@link View}视图
	 * @see View.OnClickListener
	 */
	@Override
	public void onClick(View v) {
		// Enter and exit calls bracket the click for instrumentation; overriding subclasses keep
		// the same pair.
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 监听到返回事件，默认不做处理
	 */
	@Override
	public void onBackPress() {
		//hook method only to notice.
	}

	/**
	 * 启动回调的方法
	 */
	@Override
	public void start() {
		//hook method ,only to notice.
	}

	/**
	 * 设置回调函数，如果不传递则无任何回调
	 *
	 * @param callBack 外部可配置的Callback回调函数实体类{@link DialogCallBack}
	 */
	@Override
	public void setCallBack(DialogCallBack callBack) {
		this.dialogCallBack = callBack;
	}

	/**
	 * 设置自定义Dialog的Cancellable回调函数，我们一般不会使用Cancellable回调函数。具体查看{@link ICancellable}
	 *
	 * @param cancellable
	 */
	public void setCancellable(ICancellable cancellable) {
		this.cancellable = cancellable;
	}

	/**
	 * 设置Dialog的容器实体类，我们无需手动配置此方法，由系统内部调起
	 *
	 * @param dialogContainer Dialog所需要的容器实体类
	 * @see IDialogContainer
	 */
	@Override
	public void setDialogContainer(IDialogContainer dialogContainer) {
		this.mDialogContainer = dialogContainer;
	}

	/**
	 * 设置Dialog所需要的Fragment视图容器，我们无需手动配置Fragment
	 *
	 * @param fragment Dialog所需要的Fragment视图
	 */
	@Override
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 设置原 Dialog，我们无需手动配置Dialog容器
	 *
	 * @param originalDialog 原Dialog的配置对象
	 */
	@Override
	public void setOriginalDialog(Dialog originalDialog) {
		this.originalDialog = originalDialog;
	}

	/**
	 * 设置Dialog所需的参数列表，我们可以传递自定义的泛型数据T
	 *
	 * @param params
	 */
	@Override
	public void setParams(DialogParam<T> params) {
		this.params = params;
	}

	/**
	 * 设置Dialog的窗口视图对象，我们一般不会手动配置此参数
	 *
	 * @param window 视图对象
	 */
	@Override
	public void setWindow(Object window) {
		// Objects that are not IDialogController are ignored, leaving the previous window
		// unchanged.
		if (window instanceof IDialogController) {
			this.mWindow = ((IDialogController) window);
		}
	}

	/**
	 * 回调函数，设置按钮的位置信息回调
	 *
	 * @param position 位置信息
	 */
	protected void callBack(int position) {
		// The closeable dialog is attached before dispatch so handlers can close the dialog from
		// inside onEvent.
		DialogCallBackEntity callBackEntity = DialogCallBackEntity.newInstance(position);
		if (fragment instanceof CloseableDialog) {
			callBackEntity.setCloseableDialog(((CloseableDialog) fragment));
		}
		if (getDialogCallBack() != null) {
			getDialogCallBack().onEvent(callBackEntity);
			getDialogCallBack().onToken(callBackEntity, getToken());
			// Listeners run in a fixed order: onEvent, onToken, onController, then onParams, and
			// onParams only when params exist.
			getDialogCallBack().onController(callBackEntity, getWindow());
			if (getParams() != null) {
				getDialogCallBack().onParams(callBackEntity, getParams().getData());
			}
		}
	}

	/**
	 * 回调函数，设置按钮的位置信息回调
	 *
	 * @param position 位置信息
	 */
	protected void callBack(Integer[] position) {
		// Same dispatch as callBack(int), but the entity carries positions and its position stays
		// 0.
		DialogCallBackEntity callBackEntity = DialogCallBackEntity.newInstance(position);
		if (fragment instanceof CloseableDialog) {
			callBackEntity.setCloseableDialog(((CloseableDialog) fragment));
		}
		if (getDialogCallBack() != null) {
			getDialogCallBack().onEvent(callBackEntity);
			getDialogCallBack().onToken(callBackEntity, getToken());
			getDialogCallBack().onController(callBackEntity, getWindow());
			if (getParams() != null) {
				getDialogCallBack().onParams(callBackEntity, getParams().getData());
			}
		}
	}

	/**
	 * 回调函数，设置按钮的位置信息回调、并携带String类型参数
	 *
	 * @param position 位置信息
	 * @param value    String类型参数，将会通过value透传到回调函数中
	 */
	protected void callBack(int position, String value) {
		DialogCallBackEntity callBackEntity = DialogCallBackEntity.newInstance(position, value);
		if (fragment instanceof CloseableDialog) {
			callBackEntity.setCloseableDialog(((CloseableDialog) fragment));
		}
		if (getDialogCallBack() != null) {
			getDialogCallBack().onEvent(callBackEntity);
			getDialogCallBack().onToken(callBackEntity, getToken());
			getDialogCallBack().onController(callBackEntity, getWindow());
			if (getParams() != null) {
				getDialogCallBack().onParams(callBackEntity, getParams().getData());
			}
		}
	}

	/**
	 * 回调函数，设置按钮的位置信息回调、并携带Object类型参数
	 *
	 * @param position 位置信息
	 * @param dataObj  Object对象，将会透传到回调函数中
	 */
	protected void callBack(int position, Object dataObj) {
		// The Object overload; passing a String variable typed as String selects callBack(int,
		// String) instead.
		DialogCallBackEntity callBackEntity = DialogCallBackEntity.newInstance(position, dataObj);
		if (fragment instanceof CloseableDialog) {
			callBackEntity.setCloseableDialog(((CloseableDialog) fragment));
		}
		if (getDialogCallBack() != null) {
			getDialogCallBack().onEvent(callBackEntity);
			getDialogCallBack().onToken(callBackEntity, getToken());
			getDialogCallBack().onController(callBackEntity, getWindow());
			if (getParams() != null) {
				getDialogCallBack().onParams(callBackEntity, getParams().getData());
			}
		}
	}

	/**
	 * 获取需要填充的layoutId等待填充的视图
	 *
	 * @return 当前需要填充的layoutId视图Id
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化视图数据
	 */
	protected abstract void initData();

	/**
	 * 初始化视图层级，我们可以在此方法中添加静态的控件等方法来控制Dialog内部的所有逻辑
	 *
	 * @param baseDialog  Dialog本身
	 * @param rootView 当前的视图树Root层级
	 */
	protected abstract void initView(BaseDialog<T> baseDialog, @NonNull View rootView);
}
