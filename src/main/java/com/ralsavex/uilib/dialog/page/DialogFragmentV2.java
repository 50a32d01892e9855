/*
 * Hosts one or two content modules in a full-screen dialog fragment and places their views in one
 * of several slots of a shared root layout, chosen by showType. Configuration setters must run
 * before the view is created. onCreateView inflates the root, builds the content through
 * showByType, and wraps it in a container object that plays the enter and exit animations. Every
 * fragment lifecycle callback is forwarded to each module that implements ILifeCycleCommonDialog,
 * and onDestroy reports the static endCode to both modules. Closing goes through
 * startDismissAnimation, which is guarded by the closing flag, or straight through close(), which
 * dismisses the fragment, notifies the listener and polls the next queued popup.
 */
package com.ralsavex.uilib.dialog.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.uilib.dialog.CoreDialog;
import com.ralsavex.uilib.dialog.IBackPresser;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.ZZDialogFrameLayout;
import com.ralsavex.uilib.dialog.container.CommonDialogContainer;
import com.ralsavex.uilib.dialog.container.CustomBottomAndBottomContainer;
import com.ralsavex.uilib.dialog.container.CustomMiddleAndBottomContainer;
import com.ralsavex.uilib.dialog.container.CustomerMiddleOnlyBgAlphaContainer;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.framework.ILifeCycleCommonDialog;
import com.ralsavex.uilib.dialog.utils.DialogAnimationUtils;
import com.ralsavex.uilib.dialog.utils.WebViewRenderPolicy;
import com.ralsavex.uilib.manager.PopupMessage;
import com.ralsavex.uilib.manager.PopupWindowManager;
import com.ralsavex.uilib.util.ZZStatusBarUtils;

import java.util.List;

@NBSInstrumented
public class DialogFragmentV2 extends DialogFragment implements CloseableDialog, IBackPresser, IDialogContainer {

    /**
     * Called from close() after the dismissal attempt, whether or not that attempt threw.
     */
    public interface CloseListener {
        void close();
    }

    /**
     * Format string for ZLog; each log message fills its single %s, so every line starts with the
     * class name.
     */
    private final String logFormat = "DialogFragmentV2%s";

    /**
     * 记录弹窗的类型位置
     */
    private int showType = 0;

    /**
     * 主弹窗信息
     */
    private ICommonDialog<?> mModule;
    /**
     * 二级弹窗信息
     */
    private ICommonDialog<?> mSecondModule;

    private String tagText;

    /**
     * 是否已开始关闭弹窗
     */
    private volatile boolean closing = false;
    /**
     * Passed to setCancelable of the common container, and to the constructor of the middle-only
     * container for type 5.
     */
    private boolean bgAlphaEnabled = false;
    /**
     * Gates only whether a back press starts dismissal; modules receive onBackPress either way.
     */
    private boolean dismissOnBack = true;
    /**
     * When false, clearBackground makes dialogFrame transparent during onViewCreated.
     */
    private boolean keepBackground = true;
    /**
     * When true, the content container is disabled but clickable, and Android still lets such a
     * view consume touches.
     */
    private boolean groupClickable = true;
    private boolean dimOutside;

    /**
     * 设置输入模式
     */
    private int softInputMode = -1;
    /**
     * Forwarded to setShowSonAnim of the common container, so it has no effect for types 2, 4 and
     * 5.
     */
    private boolean enableCloseAnim = true;
    /**
     * Forwarded to setCloseSonAnim of the common container, and likewise applies only to types
     * that build it.
     */
    private boolean enableAnimBg = true;
    private boolean statusBarTranslucent = true;
    private boolean statusBarLightMode = false;
    private boolean grayscale = false;
    /**
     * Zero means unset; each show method replaces zero with the default for its slot. Because the
     * setters ignore zero, a value cannot be reset to zero once it is set.
     */
    private int enterAnim;
    private int exitAnim;
    /**
     * Zero means unset; applyContainerConfig replaces zero with the default background animations.
     */
    private int containerEnterAnim;
    private int containerExitAnim;

    /**
     * Captured from the dialog in onViewCreated and read again in onStart, which runs later, so it
     * is null before the view exists.
     */
    private Window window;
    /**
     * When set, close() asks PopupWindowManager to poll the next message at this message's
     * position.
     */
    private PopupMessage popupMessage;
    /**
     * Static, so it is shared by every instance. It starts at 103, handleBackPress sets it to 102,
     * and onDestroy sets it back to 103 once it has been reported to the modules.
     */
    public static int endCode = 103;
    private CloseListener closeListener;

    /**
     * Inflated in onCreateView. Its layer type is set to hardware when shown and reset to none
     * when dismissal starts.
     */
    private ViewGroup rootLayout;
    /**
     * 以下代表所有弹窗类型的显示位置，类型不同，显示的位置也不一样
     */
    private ViewGroup topLayout;
    private ViewGroup middleLayout;
    private ViewGroup bottomLayout;
    private ViewGroup allLayout;
    private ViewGroup rightLayout;

    /**
     * Background frame shared by every container type; it is also the view that clearBackground
     * and noBgRect act on.
     */
    private ZZDialogFrameLayout dialogFrame;

    /**
     * 对应 底部View 和 底部第二层View
     */
    private ViewGroup bottomLayerTwoLayout;

    /**
     * At most one of these four containers is built per show, and startDismissAnimation checks
     * them in this order.
     */
    private CommonDialogContainer commonContainer;
    private CustomerMiddleOnlyBgAlphaContainer middleOnlyContainer;
    private CustomBottomAndBottomContainer bottomAndBottomContainer;
    private CustomMiddleAndBottomContainer middleAndBottomContainer;
    /**
     * Applied to dialogFrame only in onCreateView, so it must be set before the view is created.
     */
    private ZZDialogFrameLayout.NoBgRightAndBottomRect noBgRect;

    /**
     * 重置静态变量的value值
     */
    private void resetShowState() {
        // These flags are static and shared by all dialogs, so onDestroy clears them for the next
        // dialog; close() also clears isShow on its own.
        BaseDialogEntity.isShow = false;
        BaseDialogEntity.isAnimaion = false;
    }

    /**
     * The module is kept in a plain field, not in the arguments bundle. A fragment that the system
     * recreates from saved state therefore has no module, which is why onCreate removes such
     * fragments.
     */
    public static DialogFragmentV2 newInstance(ICommonDialog<?> mModule) {
        DialogFragmentV2 fragment = new DialogFragmentV2();
        fragment.mModule = mModule;
        return fragment;
    }

    /**
     * Type 4 needs both modules, and a missing view from either one closes the dialog. Only
     * mModule is given the window container.
     */
    private void showBottomAndBottomView() {
        if (mModule == null || mSecondModule == null) {
            ZLog.infoFormat(logFormat, "mModule或mSecondModule为空");
            return;
        }

        View bottomView = mModule.initView(bottomLayout);
        View bottomLayerTwoView = mSecondModule.initView(bottomLayerTwoLayout);
        if (bottomView == null || bottomLayerTwoView == null) {
            close();
            ZLog.infoFormat(logFormat, "bottomOuterView或bottomInnerView为空");
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayerTwoLayout.setVisibility(View.VISIBLE);
        bottomLayout.addView(bottomView);
        bottomLayerTwoLayout.addView(bottomLayerTwoView);

        // The container is built after both views are attached, so it wraps the filled layouts.
        bottomAndBottomContainer = new CustomBottomAndBottomContainer(bottomLayout, bottomLayerTwoLayout, dialogFrame, this);
        mModule.setWindow(bottomAndBottomContainer);
        bottomAndBottomContainer.show(true);
    }

    /**
     * Fills in the bottom slide animations only where the caller set none, then delegates to the
     * shared path.
     */
    private void showBottomView() {
        if (enterAnim == 0) {
            enterAnim = DialogAnimationUtils.BOTTOM_ENTER_ANIM;
        }
        if (exitAnim == 0) {
            exitAnim = DialogAnimationUtils.BOTTOM_EXIT_ANIM;
        }
        showInContainer(bottomLayout, enterAnim, exitAnim);
    }

    /**
     * 设置弹窗的显示内容
     */
    private void showInContainer(ViewGroup container, int enterAnim, int exitAnim) {
        // A null module is only logged and the slot stays hidden; a module that returns no view
        // closes the dialog instead.
        if (mModule == null) {
            ZLog.infoFormat(logFormat, "mModule为空");
            return;
        }
        View commonView = mModule.initView(container);
        if (commonView == null) {
            close();
            ZLog.infoFormat(logFormat, "commonView为空");
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.addView(commonView);
        // Runs after the content is added. The container then consumes taps on itself, so they do
        // not fall through to the background.
        if (groupClickable) {
            container.setEnabled(false);
            container.setClickable(true);
        }
        // The container must be assigned before applyContainerConfig, because that method returns
        // early while commonContainer is null.
        commonContainer = new CommonDialogContainer(container, dialogFrame, this);
        applyContainerConfig();
        commonContainer.setSonEnterAnim(enterAnim);
        commonContainer.setSonExitAnim(exitAnim);
        mModule.setWindow(commonContainer);

        // The module is given to the container before show(), so the container can reach it during
        // display.
        commonContainer.setCommonDialog(mModule);
        commonContainer.show();
    }

    /**
     * 设置显示弹窗的模式
     */
    private void showByType() {
        hideKeyboard();

        if (mModule != null) {
            // Set before the type dispatch, so the module already has its fragment when initView
            // runs.
            mModule.setFragment(this);
        }
        // Mapping: 0 middle, 1 bottom, 2 middle plus bottom, 3 top, 4 bottom plus second bottom, 5
        // middle only, 7 full area, 8 right. Any other value, such as 6, builds no content.
        if (showType == 3) {
            showTopView();
        } else if (showType == 0) {
            showMiddleView();
        } else if (showType == 5) {
            showMiddleOnlyView();
        } else if (showType == 1) {
            showBottomView();
        } else if (showType == 2) {
            showMiddleAndBottomView();
        } else if (showType == 4) {
            showBottomAndBottomView();
        } else if (showType == 7) {
            showAllLayoutView();
        } else if (showType == 8) {
            showRightView();
        }
        // Order matters. applyGrayscale runs last so its paint replaces the paint-less hardware
        // layer; in the reverse order, the grayscale filter would be dropped.
        enableHardwareLayer();
        applyGrayscale();
        ZLog.infoFormat(logFormat, "开始展示弹窗");
    }

    /**
     * The full-area slot reuses the bottom slide animations as its defaults.
     */
    private void showAllLayoutView() {
        if (enterAnim == 0) {
            enterAnim = DialogAnimationUtils.BOTTOM_ENTER_ANIM;
        }
        if (exitAnim == 0) {
            exitAnim = DialogAnimationUtils.BOTTOM_EXIT_ANIM;
        }
        showInContainer(allLayout, enterAnim, exitAnim);
    }

    /**
     * Same flow as type 4, but the primary module fills the middle slot and the second module
     * fills the bottom slot.
     */
    private void showMiddleAndBottomView() {
        if (mModule == null || mSecondModule == null) {
            ZLog.infoFormat(logFormat, "mModule或mSecondModule为空");
            return;
        }
        View middleView = mModule.initView(middleLayout);
        View bottomView = mSecondModule.initView(bottomLayout);
        if (middleView == null || bottomView == null) {
            close();
            ZLog.infoFormat(logFormat, "middleView或bottomView为空");
            return;
        }
        middleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        middleLayout.addView(middleView);
        bottomLayout.addView(bottomView);

        middleAndBottomContainer = new CustomMiddleAndBottomContainer(middleLayout, bottomLayout, dialogFrame, this);
        mModule.setWindow(middleAndBottomContainer);

        middleAndBottomContainer.show(true);
    }

    /**
     * Uses no enter or exit animation fields; visibility and the background alpha are handled by
     * the middle-only container.
     */
    private void showMiddleOnlyView() {
        if (mModule == null) {
            ZLog.infoFormat(logFormat, "mModule为空");
            return;
        }
        View middleView = mModule.initView(middleLayout);
        if (middleView == null) {
            close();
            ZLog.infoFormat(logFormat, "middleView为空");
            return;
        }
        middleLayout.setVisibility(View.VISIBLE);
        middleLayout.addView(middleView);

        middleOnlyContainer = new CustomerMiddleOnlyBgAlphaContainer(middleLayout, dialogFrame, this, bgAlphaEnabled);
        mModule.setWindow(middleOnlyContainer);
        middleOnlyContainer.updateVisibility(true);
    }

    private void showMiddleView() {
        if (enterAnim == 0) {
            enterAnim = DialogAnimationUtils.MIDDLE_ENTER_ANIM;
        }
        if (exitAnim == 0) {
            exitAnim = DialogAnimationUtils.MIDDLE_EXIT_ANIM;
        }
        showInContainer(middleLayout, enterAnim, exitAnim);
    }

    private void showRightView() {
        if (enterAnim == 0) {
            enterAnim = DialogAnimationUtils.RIGHT_ENTER_ANIM;
        }
        if (exitAnim == 0) {
            exitAnim = DialogAnimationUtils.RIGHT_EXIT_ANIM;
        }
        showInContainer(rightLayout, enterAnim, exitAnim);
    }

    private void showTopView() {
        if (enterAnim == 0) {
            enterAnim = DialogAnimationUtils.TOP_ENTER_ANIM;
        }
        if (exitAnim == 0) {
            exitAnim = DialogAnimationUtils.TOP_EXIT_ANIM;
        }
        showInContainer(topLayout, enterAnim, exitAnim);
    }

    /**
     * 播放弹窗的关闭动画
     */
    private void startDismissAnimation() {
        // A second back press, or a call after close() has set closing, returns here, so dismissal
        // starts at most once.
        if (closing) {
            return;
        }
        closing = true;
        // Removing the layer also drops any grayscale paint that applyGrayscale set.
        resetLayerType();

        // Only the first non-null container, in this fixed order, is handled.
        if (commonContainer != null) {
            commonContainer.setDismissCallback(null);
        } else if (middleOnlyContainer != null) {
            middleOnlyContainer.setDismissCallback(null);
        } else if (middleAndBottomContainer != null) {
            middleAndBottomContainer.setDismissCallback(null);
        } else if (bottomAndBottomContainer != null) {
            bottomAndBottomContainer.setDismissCallback(null);
        } else {
            // No container plays an exit animation (none was built), so the dialog closes at once.
            close();
        }
    }

    /**
     * When back dismisses, endCode becomes 102 so that onDestroy reports it through end(); with
     * dismissOnBack false, it stays at 103.
     */
    private void handleBackPress() {
        if (dismissOnBack) {
            startDismissAnimation();
            endCode = 102;
        }
        if (mModule != null) {
            mModule.onBackPress();
        }
        if (mSecondModule != null) {
            mSecondModule.onBackPress();
        }
        ZLog.infoFormat(logFormat, "触发物理返回键");
    }

    /**
     * Returns the root to no layer, undoing both enableHardwareLayer and applyGrayscale.
     */
    private void resetLayerType() {
        if (rootLayout != null) {
            rootLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * 隐去键盘
     */
    private void hideKeyboard() {
        // Needs an attached fragment with a view, because the window token comes from that view.
        if (!isAdded() || getView() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * 应用灰度效果
     */
    private void applyGrayscale() {
        // A saturation of 0 removes all color. Putting the filter on the root's hardware layer
        // paint applies it to the whole dialog tree.
        if (rootLayout == null || !grayscale) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 不保持背景时，清除背景
     */
    private void clearBackground() {
        // A no-op while keepBackground is true, which is the default, or before onCreateView has
        // found the frame.
        if (dialogFrame == null || keepBackground) {
            return;
        }
        // 设置透明背景
        Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialogFrame.setBackground(transparentDrawable);
    }

    /**
     * Applies only to the common container; the custom containers for types 2, 4 and 5 take none
     * of these settings.
     */
    private void applyContainerConfig() {
        if (commonContainer == null) {
            return;
        }
        commonContainer.setCancelable(bgAlphaEnabled);
        commonContainer.setClickDisabled(dimOutside);
        commonContainer.setShowSonAnim(enableCloseAnim);
        commonContainer.setCloseSonAnim(enableAnimBg);
        if (containerEnterAnim == 0) {
            containerEnterAnim = DialogAnimationUtils.BACKGROUND_ENTER_ANIM;
        }
        commonContainer.setBackgroundEnterAnim(containerEnterAnim);

        if (containerExitAnim == 0) {
            containerExitAnim = DialogAnimationUtils.BACKGROUND_EXIT_ANIM;
        }
        commonContainer.setBackgroundExitAnim(containerExitAnim);
    }

    /**
     * Reports the shared endCode: 102 after a dismissing back press, otherwise 103.
     */
    private void endDialogs() {
        if (mModule != null) {
            mModule.end(endCode);
        }
        if (mSecondModule != null) {
            mSecondModule.end(endCode);
        }
    }

    /**
     * Only enabled when WebViewRenderPolicy.enabled is true; otherwise the layer type is left
     * unchanged.
     */
    private void enableHardwareLayer() {
        if (rootLayout != null && WebViewRenderPolicy.enabled) {
            rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Removes every DialogFragmentV2 in this manager, including this one, in one transaction.
     * Commit allowing state loss lets it run after state has been saved.
     */
    private void removeExistingFragments() {
        List<Fragment> fragmentList = getFragmentManager().getFragments();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (Fragment ff : fragmentList) {
            if (ff instanceof DialogFragmentV2) {
                ft.remove(ff);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    @Override
    public void dismissAnimated() {
        startDismissAnimation();
    }

    /**
     * 显示的类型
     */
    public void setShowType(int showType) {
        // Read only in showByType during onCreateView, so it must be set before the dialog is
        // shown; see the mapping there.
        this.showType = showType;
    }

    /**
     * 是否以灰度效果展示弹窗
     */
    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * 设置点击返回键是否可以关闭弹窗
     */
    public void setDismissOnBack(boolean dismissOnBack) {
        // When false, back presses reach the modules but do not close the dialog.
        this.dismissOnBack = dismissOnBack;
    }

    public void setGroupClickable(boolean groupClickable) {
        this.groupClickable = groupClickable;
    }

    /**
     * 是否保持背景
     */
    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
    }

    public void setEnableCloseAnim(boolean enableCloseAnim) {
        this.enableCloseAnim = enableCloseAnim;
    }

    public void setEnableAnimBg(boolean enableAnimBg) {
        this.enableAnimBg = enableAnimBg;
    }

    /**
     * 设置是否需要浅色状态栏模式
     */
    public void setStatusBarLightMode(boolean statusBarLightMode) {
        this.statusBarLightMode = statusBarLightMode;
    }

    /**
     * 设置是否需要透明状态栏
     */
    public void setStatusBarTranslucent(boolean statusBarTranslucent) {
        this.statusBarTranslucent = statusBarTranslucent;
    }

    /**
     * 设置弹窗统一模式的Model
     */
    public void setPopupMessage(PopupMessage popupMessage) {
        // Its position is used on close to let the popup manager move to the next message.
        this.popupMessage = popupMessage;
    }

    /**
     * 设置输入法模式输入
     */
    public void setSoftInputMode(int softInputMode) {
        // The default -1 leaves the window's mode unchanged. Any other value is applied in
        // onViewCreated, and an exception is ignored.
        this.softInputMode = softInputMode;
    }

    @Override
    public void close() {
        // Set first, so startDismissAnimation is blocked and onDestroy skips
        // removeExistingFragments for this instance.
        closing = true;
        try {
            // A failing dismiss is logged and reported, but the listener, show flag and popup
            // queue are still handled afterwards.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            ZLog.warnFormat(logFormat, "弹窗关闭出错：" + e);
            com.ralsavex.module.buglyutil.impl.UtilExport.ANDROID.postCatchException("弹窗关闭出错: ", e);
        }
        if (closeListener != null) {
            closeListener.close();
        }
        BaseDialogEntity.isShow = false;
        ZLog.infoFormat(logFormat, "弹窗开始关闭");
        if (null != popupMessage) {
            // Runs even if dismissal threw, so the queue at this position still advances.
            PopupWindowManager.Companion.getInstance().pollMessage(popupMessage.getPosition());
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to handleBackPress, which decides between dismissal and only notifying the
        // modules.
        handleBackPress();
    }

    public void setNoBgRect(ZZDialogFrameLayout.NoBgRightAndBottomRect rect) {
        this.noBgRect = rect;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onActivityCreated(savedInstanceState);
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onActivityCreated(savedInstanceState);
        }
    }

    /**
     * Each module gets this fragment as its container before its own onAttach runs; onDetach
     * clears the container again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mModule != null) {
            mModule.setDialogContainer(this);
        }
        if (mSecondModule != null) {
            mSecondModule.setDialogContainer(this);
        }
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onAttach(context);
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onAttach(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation from saved state, stale dialog fragments are removed before the base
        // onCreate runs, since the restored instance has no module.
        if (savedInstanceState != null && getFragmentManager() != null) {
            // 重新创建弹窗，移除已经存在的弹窗
            removeExistingFragments();
        }
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog, which reads it through getTheme().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onCreate(savedInstanceState);
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onCreate(savedInstanceState);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both modules receive the same CoreDialog instance, which is built with this fragment.
        CoreDialog dialog = new CoreDialog(getActivity(), getTheme(), this);
        if (mModule != null) {
            mModule.setOriginalDialog(dialog);
        }
        if (mSecondModule != null) {
            mSecondModule.setOriginalDialog(dialog);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onCreateView(inflater, container, savedInstanceState);
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onCreateView(inflater, container, savedInstanceState);
        }
        // 加载弹窗根布局
        rootLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.uilib_fragment_dialog, container, false);

        middleLayout = rootLayout.findViewById(R.id.middle_layout);
        bottomLayout = rootLayout.findViewById(R.id.bottom_layout);
        topLayout = rootLayout.findViewById(R.id.top_layout);
        allLayout = rootLayout.findViewById(R.id.all_layout);
        rightLayout = rootLayout.findViewById(R.id.right_layout);
        dialogFrame = rootLayout.findViewById(R.id.dialog_bg);
        // 没有背景不接收点击事件的区域
        if (noBgRect != null) {
            // Skipped when no rect was set before view creation.
            dialogFrame.setNoBgRect(noBgRect);
        }
        // Pads the root at the bottom so that content sits above the navigation bar.
        rootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int bottomPadding = 0;
                // On API 30 and later, only the navigation bar inset counts. On older versions,
                // the bottom system inset is used only if it fits within the navigation bar
                // height; for example, with a 126 px bar, 126 gives padding 126, while 900
                // (keyboard shown) gives 0.
                if(Build.VERSION.SDK_INT >= 30){
                   Insets systemBars = insets.getInsets(WindowInsets.Type.navigationBars());
                    bottomPadding = systemBars.bottom;
                }else{
                    if(insets.getSystemWindowInsetBottom() <= UtilExport.DEVICE.getNavigationBarHeight()){
                        bottomPadding = insets.getSystemWindowInsetBottom();
                    }
                }

                // 设置底部内边距，避开系统导航栏
                rootLayout.setPadding(0, 0, 0, bottomPadding);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
        // Must be looked up before showByType, because type 4 fills this layout.
        bottomLayerTwoLayout = rootLayout.findViewById(R.id.bottom_layout_layer_2);

        // Content and containers are built here, inside onCreateView, so they exist before
        // onViewCreated configures the window.
        showByType();

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        // Modules are told of destruction first, then end() receives the current endCode.
        super.onDestroy();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onDestroy();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onDestroy();
        }
        endDialogs();
        // endCode is static, so it is reset after reporting to keep a later dialog from inheriting
        // 102.
        endCode = 103;
        resetShowState();
        // Reached only when the fragment is destroyed without close(); every DialogFragmentV2 in
        // the manager is then removed.
        if (!closing) removeExistingFragments();
        if (!closing) {
            ZLog.infoFormat(logFormat, "手动移除DialogFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onDestroyView();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onDetach();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onDetach();
        }
        // Cleared after the lifecycle forwarding, so modules can still reach the container inside
        // onDetach.
        if (mModule != null) {
            mModule.setDialogContainer(null);
        }
        if (mSecondModule != null) {
            mSecondModule.setDialogContainer(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onPause();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onPause();
        }
        // Reports the pause to the tracking helper after the modules are notified.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onResume();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onResume();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onStart();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onStart();
        }

        // Makes the dialog window transparent and full screen; window was captured in
        // onViewCreated, which runs earlier.
        if (window != null) {
            // 要全屏展示
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onStop();
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onStop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mModule).onViewCreated(view, savedInstanceState);
        }
        if (mSecondModule instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) mSecondModule).onViewCreated(view, savedInstanceState);
        }
        // The window comes from the dialog made in onCreateDialog; without a dialog, the window
        // settings below are skipped.
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }

        if (softInputMode != -1 && window != null) {
            try {
                window.setSoftInputMode(softInputMode);
            } catch (Exception ignored) {
            }
        }

        // Passes true to setStatusBarDarkMode when light mode is requested.
        if (statusBarLightMode && window != null) {
            ZZStatusBarUtils.setStatusBarDarkMode(window, true);
        }

        // Translucency is applied only if the window does not already have it.
        if (statusBarTranslucent && window != null) {
            StatusBarUtil statusBarUtil = UtilExport.STATUS_BAR;
            if (!statusBarUtil.isStatusBarTranslucent(window)) {
                statusBarUtil.setStatusBarTranslucent(window);
            }
            // 刘海屏兼容
            if (UtilExport.DEVICE.isNotchScreen()) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(layoutParams);
            }
        }
        // Runs after the window settings, once dialogFrame has been found in onCreateView.
        clearBackground();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    /**
     * 外层浅灰色背景-点击周围空白区域是否可取消-true=可取消-false=不可取消
     */
    public void setBgAlphaEnabled(boolean bgAlphaEnabled) {
        // True lets a tap on the surrounding area cancel the dialog for types that pass it to
        // their container.
        this.bgAlphaEnabled = bgAlphaEnabled;
    }

    /**
     * 设置整个弹窗的背景进场动画
     */
    public void setContainerEnterAnim(int containerEnterAnim) {
        // Zero is ignored, so the current value or the later default stays in place.
        if(containerEnterAnim != 0){
            this.containerEnterAnim = containerEnterAnim;
        }
    }

    /**
     * 设置整个弹窗的背景出场动画
     */
    public void setContainerExitAnim(int containerExitAnim) {
        if(containerExitAnim != 0){
            this.containerExitAnim = containerExitAnim;
        }
    }

    /**
     * 设置弹窗内容的进场动画
     */
    public void setEnterAnim(int enterAnim) {
        // Zero is ignored; a zero left at show time is replaced by the slot's default.
        if(enterAnim != 0){
            this.enterAnim = enterAnim;
        }
    }

    /**
     * 设置弹窗内容的出场动画
     */
    public void setExitAnim(int exitAnim) {
        if(exitAnim != 0){
            this.exitAnim = exitAnim;
        }
    }


    /**
     * Forwards hidden changes to the tracking helper.
     */
    @NBSInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }


    /**
     * Forwards visibility hints to the tracking helper after the base class.
     */
    @NBSInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
	
}
