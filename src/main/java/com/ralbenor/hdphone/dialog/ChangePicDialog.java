/*
 * A bottom sheet that spans the full width and offers three ways to get a new picture (random,
 * camera and gallery) plus cancel. The Boolean given to the constructor is stored in showRandom,
 * and initView reads it to show or hide the random row together with its divider. initView looks
 * up the views and initListener attaches the handlers, so the lookups must run first. Each option
 * click reports a fixed code to the optional ICallback and then dismisses. Cancel only dismisses.
 * Margins fall back to the base defaults unless the redirect answers.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Desc: 更换图片弹窗
 */
@NBSInstrumented
public class ChangePicDialog extends BaseDialog<Boolean> {
    /**
     * Read by every PatchProxy.proxy guard in this class. When a guard reports isSupported, the
     * method skips its own body, and the int getters return the redirect's boxed result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView randomText;
    private RelativeLayout cameraLayout;
    private RelativeLayout galleryLayout;
    private TextView cancelText;
    private View randomDivider;
    /**
     * Stays null until setCallback is called. While it is null, the option clicks still dismiss
     * the dialog but report nothing.
     */
    private ICallback callback;
    /**
     * Copied from the constructor argument. When false, initView sets both the random text and its
     * divider to GONE, so code 0 can never be picked.
     */
    private boolean showRandom;

    /**
     * Desc: 回调
     */
    public interface ICallback {
        /**
         * @param position 0 随机，1 拍照，2 相册
         */
        void onSelect(int position);
    }

    public ChangePicDialog(Context context, Boolean params) {
        super(context, params);
        // The Boolean is unboxed here, so a null params throws NullPointerException; callers must
        // pass true or false.
        showRandom = params;
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Relies on initView having already filled these four fields; any that is still null would
        // throw here.
        randomText.setOnClickListener(this::onRandomClick);
        cameraLayout.setOnClickListener(this::onCameraClick);
        galleryLayout.setOnClickListener(this::onGalleryClick);
        cancelText.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        randomText = (TextView) findViewById(R.id.tv_random);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
        galleryLayout = (RelativeLayout) findViewById(R.id.rl_gallery);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        randomDivider = findViewById(R.id.view_random_divider);
        // The divider is toggled together with the random row so that no separator is left behind
        // when the row is hidden.
        randomDivider.setVisibility(showRandom ? View.VISIBLE : View.GONE);
        randomText.setVisibility(showRandom ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getAnimStyle() {
        // The sheet slides in with AnimBomToTop and, through the gravity and size getters below,
        // sits at the bottom at full width and content height.
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_change_pic_dialog;
    }

    private void onRandomClick(View v) {
        // Every exit path after onClickEventEnter, including the early return, calls
        // onClickEventExit so the two calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4372, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (callback != null) {
            // Code 0 means random in ICallback's contract. The camera and gallery handlers send 1
            // and 2 in the same way.
            callback.onSelect(0);
        }
        // The dialog is dismissed whether or not a callback is set, so each option closes the
        // sheet exactly once.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCameraClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4371, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (callback != null) {
            callback.onSelect(1);
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGalleryClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4370, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (callback != null) {
            callback.onSelect(2);
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4369, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Cancel never calls the callback, so a listener cannot tell cancel apart from a dismissal
        // through the cancelable back or outside tap.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Can be called again to replace the callback, or with null to stop delivery. The most recent
     * value is the one read at click time.
     */
    public void setCallback(ICallback callback) {
      this.callback = callback;
    }

    @Override
    public int getMarginTop() {
        // The redirect's result is unboxed only when it is supported; otherwise the base class
        // default margin is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4366, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginTop();
    }

    @Override
    public int getMarginRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4367, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginRight();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4368, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginBottom();
    }
}
