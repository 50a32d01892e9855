/*
 * Provides a standalone Android Dialog for editing a goods amount through an AmountView, which is
 * given the stock value passed in. The constructor runs setupWindow, findViews and bindListeners
 * in that order: setupWindow sets the content view that findViews searches, and bindListeners
 * needs the views that findViews assigned. Confirming reads the current amount back from the
 * AmountView and reports it to the AmountSureListener, if one is set, unless the amount is 0; both
 * cancel and confirm dismiss the dialog. dismiss hides the soft keyboard before closing, and
 * onStart reports the dialog to UiPageTracker.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.AmountView;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ShopAmountDialog extends Dialog {
    /**
     * 数量增加的Input Dialog
     */
    private Context context;
    /**
     * Public window handle, assigned in setupWindow from getWindow().
     */
    public Window window;
    private TextView sureView;
    private TextView cancelView;
    private TextView titleView;
    private AmountView amountView;
    /**
     * Starting amount taken from the constructor; it is overwritten with the AmountView's value
     * when confirm is pressed while a listener is set.
     */
    private int amount = 0;
    private int goodsStorage;

    public interface AmountSureListener {
        void onAmountSure(int amount);
    }

    private AmountSureListener sureListener;

    /**
     * Uses the wx_dialog style as the theme.
     */
    public ShopAmountDialog(Context context, int amount, int goodsStorage) {
        this(context, amount, goodsStorage, R.style.wx_dialog);
    }

    public ShopAmountDialog(Context context, int amount, int goodsStorage, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.amount = amount;
        this.goodsStorage = goodsStorage;
        this.setupWindow();
        this.findViews();
        this.bindListeners();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        amountView = (AmountView) findViewById(R.id.amountView);
        cancelView = (TextView) findViewById(R.id.tv_cancal);
        sureView = (TextView) findViewById(R.id.tv_sure);
        // Seeds the view with the constructor's amount and stock before any listener is attached.
        amountView.setAmount(amount);
        amountView.setGoods_storage(goodsStorage);
    }


    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener declares its own static changeQuickRedirect, which shadows the dialog's
        // field, so the proxy check inside uses the listener's field and the listener as its
        // target.
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 4579, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 4580, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Nothing is reported without a listener, and an amount of 0 is not reported
                // either, yet the dialog still dismisses in every case. Example: an AmountView at
                // 3 leads to onAmountSure(3), while at 0 the listener is not called.
                if (sureListener != null && amountView != null) {
                    amount = amountView.getAmount();
                    if (amount != 0)
                        sureListener.onAmountSure(amount);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(getLayoutId());
        setCancelable(true);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        window = getWindow();
        int animStyle = getAnimStyle();
        window.setWindowAnimations(animStyle);
        int backgroundRes = getBackgroundRes();
        window.setBackgroundDrawableResource(backgroundRes);
        // Clearing the decor view's padding lets the MATCH_PARENT width from getWidth reach the
        // window's edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The private getters below supply fixed values: centred, no offset, full width and
        // wrap-content height.
        WindowManager.LayoutParams lp = window.getAttributes();
        int offsetX = getOffsetX();
        int offsetY = getOffsetY();
        lp.x = offsetX;
        lp.y = offsetY;
        int width = getWidth();
        int height = getHeight();
        lp.width = width;
        lp.height = height;
        int gravity = getGravity();
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    private int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Together with setCancelable(true), this lets either a tap outside the dialog or the back key
     * close it.
     */
    private boolean isCanceledOnTouchOutside() {
        return true;
    }

    private int getBackgroundRes() {
        return R.color.transparent;
    }

    private int getOffsetX() {
        return 0;
    }

    private int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    private int getOffsetY() {
        return 0;
    }

    private int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    private int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private int getLayoutId() {
        return R.layout.shop_amount_dialog;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4575,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is hidden using the decor view's window token. That step is skipped when
        // there is no window, or when peekDecorView returns null because the decor view has not
        // been created; super.dismiss runs in both cases.
        if (getWindow() != null) {
            View view = getWindow().peekDecorView();
            if (null != view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }


    /**
     * super.onStart runs first, and then a page-enter event is logged with the tag "dialog" and
     * this dialog's runtime class.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4578,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        UiPageTracker.trackPageEnter(context, "dialog", getClass());
    }

    /**
     * Description:设置接口回调
     */
    public void setAmountSureListener(AmountSureListener l) {
        this.sureListener = l;
    }

    /**
     * Static field shared by all instances and read by the dialog's own PatchProxy checks; the
     * anonymous listeners declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
