/*
 * Shows a centred confirmation dialog with a cancel button and a confirm button, and reports
 * confirmation to a caller-supplied onSureClickListener. The constructor inflates the layout and
 * sizes the window first, then looks up the two buttons, then wires them, so the views exist
 * before any listener is attached. Confirm calls the registered listener and then dismisses, while
 * cancel just dismisses.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class ShopCartClearDialog extends Dialog {

    private Context context;
    private TextView cancelView;
    private TextView sureView;
    /**
     * Set through setOnSureClickListener before the user can press confirm, because the confirm
     * handler calls it without a null check.
     */
    private onSureClickListener sureClickListener;
    /**
     * Public so callers can adjust the window after construction; it is assigned in initWindow.
     */
    public Window window;
    public interface onSureClickListener{
        void onSureClick();
    }

    public void setOnSureClickListener(onSureClickListener sureClickListener){
        this.sureClickListener = sureClickListener;
    }

    public ShopCartClearDialog(Context context) {
        this(context, R.style.wx_dialog);
    }

    /**
     * The order matters: initWindow calls setContentView, which creates the views that findViews
     * looks up, and setListeners needs those views to be non-null.
     */
    public ShopCartClearDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initWindow();
        findViews();
        setListeners();
    }



    private void findViews() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
    }

    private void setListeners() {
        sureView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                sureClickListener.onSureClick();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Window size comes from the fixed getters below: WRAP_CONTENT on both axes, centred, with no
     * x or y offset.
     */
    private void initWindow() {
        setContentView(this.getLayoutId());
        setCancelable(true);
        setCanceledOnTouchOutside(this.isCanceledOnTouchOutside());
        // 设置属性
        window = this.getWindow();
        window.setWindowAnimations(this.getAnimStyle());
        window.setBackgroundDrawableResource(this.getBackgroundRes());
        // Removing the decor view padding lets the wrapped content fill the window edge to edge,
        // with no inset from the theme.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window
                .getAttributes();
        int x = this.getPosX();
        int y = this.getPosY();
        layoutParams.x = x;
        layoutParams.y = y;
        int width = this.getWidth();
        int height = this.getHeight();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = this.getGravity();
        window.setAttributes(layoutParams);
    }

    private boolean isCanceledOnTouchOutside() {
        return true;
    }

    private int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    private int getBackgroundRes() {
        return R.color.transparent;
    }

    private int getGravity() {
        return Gravity.CENTER;
    }

    private int getLayoutId() {
        return R.layout.shop_cart_clear_dialog;
    }

    private int getPosX() {
        return 0;
    }

    private int getPosY() {
        return 0;
    }

    private int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
