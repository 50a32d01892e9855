/*
 * Two-button dialog that lets the user either confirm not buying or learn more, and reports the
 * choice through onBargainCallBack. BargainDetailLate reuses the same interface. Confirming leaves
 * the dialog open and leaves dismissal to the callback. Learning more dismisses the dialog first
 * and then calls onLearnMore. The constructor passes the fixed string "BargainNoBuyDialog" to
 * BaseDialog as its data, and setCallBack must be called before either button is pressed.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class BargainNoBuyDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView noBuyButton, learnMoreButton;
    onBargainCallBack callBack;

    public BargainNoBuyDialog(Context context) {
        super(context, "BargainNoBuyDialog");
    }

    /**
     * No extra window setup; whatever BaseDialog sets by default applies.
     */
    @Override
    public void initDialogConfig() {

    }

    private void onNoBuyClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14702, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The dialog is not dismissed here; closing it is left to the callback.
        callBack.onConfirmNoBuy();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLearnMoreClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14701, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Dismissal happens before onLearnMore, so the callback runs with this dialog already
        // closing.
        dismiss();
        callBack.onLearnMore();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCallBack(onBargainCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noBuyButton = findViewById(R.id.bargain_confimnobuy);
        learnMoreButton = findViewById(R.id.bargain_learnmore);
        noBuyButton.setOnClickListener(v -> onNoBuyClick(v));


        learnMoreButton.setOnClickListener(v -> onLearnMoreClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bargainnobuy;
    }

    /**
     * Implemented by the screen that shows the dialog; the two buttons map one-to-one to its two
     * methods.
     */
    public interface onBargainCallBack {
        void onLearnMore();

        /**
         * 确认不购买
         */
        void onConfirmNoBuy();

    }
}
