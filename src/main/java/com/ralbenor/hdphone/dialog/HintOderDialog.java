/*
 * Builds a centered two-button confirmation dialog from the hint_order_dialog layout. The
 * constructor first sets the content view and the window attributes, then looks up the title,
 * content, confirm and cancel views, and then fills their texts and binds the clicks. Each button
 * calls onSure or onCancel on the listener set with setSureClickListener, skips that call when no
 * listener is set, and always dismisses. onStart records a page-enter event tagged "dialog".
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HintOderDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    private TextView contentView;
    private Context context;
    private String titleText;
    private String contentText;
    private String sureText;
    /**
     * These texts are used only once, when bindData copies them into the views.
     */
    private String cancelText;
    /**
     * Public for callers that want to adjust the window further; setupWindow assigns it.
     */
    public Window window;
    private onSureClickListener sureClickListener;

    public HintOderDialog(Context context, final String titleText, final String contentText, final String sureText, final String cancelText) {
        // Defaults to the wx_dialog theme.
        this(context, titleText, contentText, sureText, cancelText, R.style.wx_dialog);
    }

    public HintOderDialog(Context context,
                          String titleText,
                          String contentText,
                          String sureText,
                          String cancelText,
                          int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.sureText = sureText;
        this.cancelText = cancelText;
        // setupWindow must come first, because findViewById in initViews depends on the content
        // view, and bindData in turn needs the views found by initViews.
        setupWindow();
        initViews();
        bindData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(getLayoutId());
        // The back button and outside taps dismiss without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        //window设置
        window = getWindow();
        window.setWindowAnimations(getAnimStyle());
        window.setBackgroundDrawableResource(getBackgroundRes());
        // Clears the decor view's padding so the layout fills the window edge to edge over the
        // transparent background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //window属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // x and y of 0 under CENTER gravity keep the window in the middle of the screen, sized by
        // wrap content to its layout.
        attributes.x = getWindowX();
        attributes.y = getWindowY();
        attributes.width = getWindowWidth();
        attributes.height = getWindowHeight();
        attributes.gravity = getGravity();
        window.setAttributes(attributes);
    }

    private int getLayoutId() {
        return R.layout.hint_order_dialog;
    }

    private boolean isCanceledOnTouchOutside() {
        return true;
    }

    private int getBackgroundRes() {
        return R.color.transparent;
    }

    private int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    private int getWindowX() {
        return 0;
    }

    private int getWindowY() {
        return 0;
    }

    private int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * gravity 代表停靠位置
     * {@link android.view.Gravity}
     *
     * @return int
     */
    private int getGravity() {
        return Gravity.CENTER;
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null text from the constructor shows as empty, because TextView.setText treats null as
        // empty text.
        titleView.setText(titleText);
        contentView.setText(contentText);
        sureView.setText(sureText);
        cancelView.setText(cancelText);
        // Clicks arrive through onThrottledClick; the listener is read at tap time, so it may be
        // set after construction.
        cancelView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4442, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When no listener is set, the cancel button still dismisses the dialog.
                if (sureClickListener != null) {
                    sureClickListener.onCancel();
                }
                HintOderDialog.this.dismiss();
            }
        });
        sureView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4443, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sureClickListener != null) {
                    sureClickListener.onSure();
                }
                // The dismiss runs after the callback, so the callback sees the dialog still
                // showing.
                HintOderDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Uses the context passed to the constructor, not the dialog's themed context.
        UiPageTracker.trackPageEnter(context, "dialog", this.getClass());
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into plain dismiss buttons.
     */
    public void setSureClickListener(onSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    /**
     * Declared inside this class, so it is a separate type from the listener interface of the same
     * name in HintCommonDialog, and the two listener types cannot be swapped.
     */
    public interface onSureClickListener {
        void onSure();
        void onCancel();
    }
}
