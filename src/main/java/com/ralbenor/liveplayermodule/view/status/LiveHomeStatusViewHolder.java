/*
 * Builds the empty-state view for a StatusViewHolder subclass and sends its two clicks to
 * listeners held by the base class. The iv_empty image calls emptyBtnListener.onClick3 and the
 * btn_empty button calls buttonClickListener.onClick5. setEmptyGravity then moves the content of
 * the view built by createEmptyView, reached through the inherited emptyView field. Each method
 * and click handler first asks Robust's PatchProxy whether an installed patch takes over.
 */
package com.ralbenor.liveplayermodule.view.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class LiveHomeStatusViewHolder extends StatusViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveHomeStatusViewHolder(Context context, @NonNull View statusView) {
        super(context, statusView);
    }

    @Override
    public View createEmptyView(Context context) {

        // When isSupported is true, the patch's result replaces everything below; each guard here
        // passes its own method id.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23144, new Class[]{Context.class}, View.class);
        if (patchProxyResult.isSupported){
            return (View) patchProxyResult.result;
        }

        // Inflated with no parent, so the layout_* attributes on the XML root are not applied at
        // this point.
        View view = LayoutInflater.from(context).inflate(R.layout.live_empty_status_view, null);

        view.findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit are paired on both paths, including the patched early return, so
                // the instrumentation sees every click end.
                NBSActionInstrumentation.onClickEventEnter(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23146, new Class[]{View.class}, void.class);
                if (patchProxyResult.isSupported){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The listener is read at click time, so one set after createEmptyView still gets
                // the call; with none set, the click is only tracked.
                if (null != emptyBtnListener) {
                    emptyBtnListener.onClick3();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        view.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23147, new Class[]{View.class}, void.class);
                if (patchProxyResult.isSupported){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Same click-time lookup as the icon, but through a different inherited listener
                // and method.
                if (null != buttonClickListener) {
                    buttonClickListener.onClick5();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return view;
    }

    /**
     * Sets the gravity of the empty view's content.
     *
     * @param gravity a {@link android.view.Gravity} value
     */
    @Override
    public void setEmptyGravity(@IntegerRes int gravity) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 23145, new Class[]{int.class}, void.class);
        if (patchProxyResult.isSupported){
            return;
        }

        // Does nothing until the empty view exists. The root's first child must be a LinearLayout
        // whose params are FrameLayout.LayoutParams; any other layout makes a cast throw
        // ClassCastException.
        if (emptyView != null) {
            LinearLayout statusView = (LinearLayout) ((ViewGroup)emptyView).getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) statusView.getLayoutParams();
            lp.gravity = gravity;
        }
    }
}
