/*
 * Base for dialog fragments anchored at the bottom of the screen. Each one starts at half the
 * screen height and grows to 80% when its content needs more room. initView5 sets the title bar,
 * whose right image closes the dialog, and makes ll_sure_container dismiss the dialog on click
 * through onClick. Subclasses call postAdjustHeight with their content container after filling it.
 * 100 ms later, adjustHeight measures that container and, if needed, raises dialogHeight and calls
 * applyWindowParams. The bean given to setQuestionBean reaches subclasses through questionBean.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderServiceQuestionBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public abstract class BaseDynamicHeightDialog<T> extends BaseMvpDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TitleBar titleBar;
    protected SureOrderServiceQuestionBean questionBean;
    /**
     * Computed once at construction; for a 2000 px screen it starts at 1000 px.
     */
    protected int dialogHeight = ScreenUtils.getScreenHeight() / 2;
    /**
     * Bound to the main looper so that the delayed height check touches views on the UI thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Default title; a subclass may replace it before initView5 runs.
     */
    protected String title = "温馨提示";

    @Override
    public void initView5(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 14703, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 14709, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Other title bar clicks are ignored.
                if (clickType == TitleBar.ClickType.RIGHT_IMG) {
                    dismiss();
                }
            }
        });
        bindClickListener(rootView.findViewById(R.id.ll_sure_container));
    }

    /**
     * 延迟 100 毫秒刷新界面高度,为了 view 初始化完成后测量高度
     *
     * @param dynamicContainer 动态视图的容器
     */
    public void postAdjustHeight(View dynamicContainer) {
        if (PatchProxy.proxy(new Object[]{dynamicContainer}, this, changeQuickRedirect, false, 14704, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call schedules its own check, so repeated calls measure repeatedly.
        mainHandler.postDelayed(() -> adjustHeight(dynamicContainer), 100);
    }

    public void setQuestionBean(T data) {
        // The runtime cast throws ClassCastException when data is not a
        // SureOrderServiceQuestionBean.
        questionBean = (SureOrderServiceQuestionBean) data;
    }

    /**
     * 内容超出当前高度时,将界面高度调整为屏幕高度的 80%
     *
     * @param dynamicContainer 动态视图的容器
     */
    private void adjustHeight(View dynamicContainer) {
        if (PatchProxy.proxy(new Object[]{dynamicContainer}, this, changeQuickRedirect, false, 14708, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final int tempHeight = dialogHeight;
        // Example: with a 2000 px screen, dialogHeight 1000 and density 3, 120 dp is 360 px; a 700
        // px container gives 1060 > 1000, so the height becomes 1600. The height only ever grows,
        // and a later check compares against 1600.
        if (Dimen2Utils.dpToPx(context, 120.0F) + dynamicContainer.getMeasuredHeight() > tempHeight) {
            dialogHeight = (int) (ScreenUtils.getScreenHeight() * 0.8);
            applyWindowParams();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14707, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int id = v.getId();
        // Only ll_sure_container dismisses the dialog; other views bound to this listener are only
        // tracked.
        if (id == R.id.ll_sure_container) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 应用窗口参数
     */
    public void applyWindowParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取Dialog对象
        Dialog dialog = getDialog();
        // Before the dialog exists, or once it has no window, nothing is applied; the value stays
        // in dialogHeight for a later call.
        if (dialog != null && dialog.getWindow() != null) {
            //设置宽高和位置
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is set to match the parent; the wrap-content height is then replaced by
            // dialogHeight through the window attributes.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = dialogHeight;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    //绑定点击事件
    public void bindClickListener(View clickedView) {
        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 14706, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view, such as one from a layout without ll_sure_container, is ignored.
        if (clickedView != null)
            clickedView.setOnClickListener(this);
    }
}
