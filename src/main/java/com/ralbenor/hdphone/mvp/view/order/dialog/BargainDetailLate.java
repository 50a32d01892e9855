/*
 * Non-cancellable dialog that shows a PopUp's description and a single acknowledge button.
 * Pressing the button tells the callback that the user confirmed not buying, opens the PopUp's
 * jump URL through ActivityUrlInterceptUtils, and then dismisses the dialog. setCallBack must be
 * called before the button can be pressed, because the click invokes callBack directly.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.NewBargainBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class BargainDetailLate extends BaseDialog<NewBargainBean.PopUp> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reuses BargainNoBuyDialog's callback type; only onConfirmNoBuy is called here.
     */
    BargainNoBuyDialog.onBargainCallBack callBack;
    private TextView titleView, knowButton;

    public BargainDetailLate(Context context, NewBargainBean.PopUp object) {
        super(context, object);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Outside taps do not close the dialog. With setCancelable(false) in initDialogConfig, the
        // back key does not close it either, so the button is the only way out.
        return false;
    }

    @Override
    public void initDialogConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCancelable(false);
    }

    public void setCallBack(BargainNoBuyDialog.onBargainCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14697, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        titleView = findViewById(R.id.title);
        knowButton = findViewById(R.id.iknow);

        // data is the PopUp passed to the constructor and held by BaseDialog.
        titleView.setText(data.getDesc());

        knowButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14699, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The order is fixed: the callback runs first, then the jump URL is opened with
                // this dialog's context, and the dialog is dismissed last.
                callBack.onConfirmNoBuy();
				ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), context);
				dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bargainlate;
    }
}
