/*
 * Shows a bottom-anchored Dialog whose layout carries a title, a group container, and cancel and
 * sure buttons. The constructor inflates the layout, finds the group and title, sizes the window
 * and wires the buttons: cancel only dismisses, while sure calls OnBtnSureClick.onSure and then
 * dismisses. addContent then fills the title and appends a caller-supplied view to the group. The
 * public overrides and click handlers first ask the Robust PatchProxy and skip their body when a
 * patch handles the call.
 */
package com.ralbenor.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class UserBigDealDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout groupLayout;
    private TextView titleView;

    public interface OnBtnSureClick{

        void onSure();
    }


    public UserBigDealDialog(Context context, OnBtnSureClick onBtnSureClick ) {
        // Uses the user_dialog_bigdeal layout and my_dialog_style theme. -1 for width and height
        // is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in both
        // directions.
        this(context,R.layout.user_dialog_bigdeal,R.style.my_dialog_style,-1,-1, onBtnSureClick);


    }

    // 设置标题并添加内容视图，返回自身对象
    public UserBigDealDialog addContent(View contentView, String title) {
        // Each call overwrites the title and adds another view to the group at -1 by -1,
        // MATCH_PARENT in both directions. It depends on the constructor having found both views.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentView, title}, this, changeQuickRedirect,false,28919,new Class[]{View.class, String.class},UserBigDealDialog.class);
        if (proxy.isSupported) {
            return (UserBigDealDialog) proxy.result;

        } else {
            titleView.setText(title);
            groupLayout.addView(contentView,-1,-1);
            return this;

        }

    }

    @Override
    public void onStart() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,28918,new Class[0],Void.TYPE);

        if (proxy.isSupported) {
            return;
        } else {
            super.onStart();

            // Tracking runs after super.onStart, passing the page type "dialog" and this class.
            UiPageTracker.trackPageEnter(getContext(),"dialog",this.getClass());
        }

    }

    @Override
    public void show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,28917,new Class[0],Void.TYPE);

        if (proxy.isSupported) {
           return;
        } else {
            super.show();

            // Gravity is set after super.show, anchoring the shown dialog's window to the bottom.
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    @Override
    public void dismiss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,28920,new Class[0],Void.TYPE);

        if (proxy.isSupported) {
           return;
        } else {
            // Only forwards to Dialog.dismiss; both button handlers reach this override as well.
            super.dismiss();

        }

    }

    public UserBigDealDialog(Context context, int layoutResId, int themeResId,int width, int height, OnBtnSureClick onBtnSureClick) {
        super(context, themeResId);

        // Must come before the findViewById calls below, since those views exist only once the
        // layout is inflated.
        setContentView(layoutResId);

        groupLayout = findViewById(R.id.ll_dialog_Group);

        titleView =  findViewById(R.id.title);

        setCanceledOnTouchOutside(true);

        // Window attributes are read, changed and written back, because setAttributes is what
        // applies the new width and height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,false,28921,new Class[]{View.class},Void.TYPE);
                // Tracking and dismissal run only when no patch handles the click;
                // onClickEventExit below runs either way.
                if (!proxy.isSupported) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);

                    dismiss();
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,false,28922,new Class[]{View.class},Void.TYPE);
                if (proxy.isSupported) {
                   NBSActionInstrumentation.onClickEventExit();
                   return;
                } else {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);

                    // onSure runs before dismiss, so the listener sees the dialog still showing. A
                    // null onBtnSureClick would throw here at click time, not at construction.
                    onBtnSureClick.onSure();

                    dismiss();
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
