/*
 * Shows a one-button notice dialog whose body text is the inherited data string. initView looks up
 * the title, content and button views. setupViews then fills the content and wires the button, so
 * it needs initView to have run first or it dereferences null views. A tap on the button notifies
 * an optional listener and then dismisses the dialog. Methods guarded by PatchProxy return at
 * once, or return the patch's value, when a Robust patch reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class EvaluateBindAccountDialog extends BaseDialog<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in initView; each stays null before that, which is why the text setters test
     * for null.
     */
    private TextView titleView, contentView, knownView;
    private String account;
    /**
     * Read at click time, so it may be set before or after setupViews; when it is null, a tap only
     * dismisses.
     */
    private OnKnownClickLisenter knownClickListener;

    public EvaluateBindAccountDialog(Context context, String content) {
        super(context, content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_dialog_bind_account;
    }

    @Override
    public void setupViews() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11293,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // A null or empty data string leaves the layout's own text in tv_content.
        if (!TextUtils.isEmpty(data)) {
            contentView.setText(String.valueOf(data));
        }
        knownView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,11302,new Class[]{View.class},Void.TYPE).isSupported){
                    // Exit is called on this early return too, so every enter call above is paired
                    // with one exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The listener is called before dismiss, and only when one is set.
                if (knownClickListener != null) knownClickListener.onKnownClick(view);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11292,new Class[0],Void.TYPE).isSupported){
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        knownView = findViewById(R.id.tv_known);
    }

    @Override
    public boolean isOutsideCancelable() {
        return false;
    }

    @Override
    public int getStyleRes() {
        return R.style.AnimPopup;
    }

    @Override
    public int getWidth() {
        // Spans the window width; height, gravity and the paddings below return BaseDialog's
        // default getters unless a patch supplies a value.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11299, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWindowHeight();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11297, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getPaddingBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11300, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingBottom();
    }

    @Override
    public int getPaddingTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11298, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingTop();
    }

    @Override
    public int getPaddingEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11301, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingEnd();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** Like setContentText, for the title; a call before initView is dropped. */
    public void setTitleText(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setContentText(String content){
        if(PatchProxy.proxy(new Object[]{content},this,changeQuickRedirect,false,11295,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Order with setupViews matters: if this is called before it, a non-empty data string
        // overwrites this text; if called after, this text stays.
        if (contentView != null)
            contentView.setText(content);
    }

    public void setKnownText(String knwon){
        if(PatchProxy.proxy(new Object[]{knwon},this,changeQuickRedirect,false,11296,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Null or empty input falls back to the fixed label 知道了, so this setter never blanks the
        // button.
        if (knownView != null)
            knownView.setText(TextUtils.isEmpty(knwon) ? "知道了" : knwon);
    }

    /**
     * Replaces any earlier listener; passing null leaves the button only dismissing the dialog.
     */
    public void setOnKnownClickListener(OnKnownClickLisenter lisenter) {
        knownClickListener = lisenter;
    }

    /**
     * Callback for the dialog's single button, handed the clicked view.
     */
    public interface OnKnownClickLisenter {
        void onKnownClick(View view);
    }
}
