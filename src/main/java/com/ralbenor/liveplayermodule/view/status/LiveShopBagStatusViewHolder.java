/*
 * Builds the shopping-bag empty-state view, whose single btn_empty button forwards clicks to the
 * inherited emptyBtnListener.onClick3. setProductMsg writes text into that view's tv_product_msg
 * label, so it only works after createEmptyView has filled the inherited emptyView field. Both
 * methods and the click handler begin with a Robust PatchProxy check that lets an installed patch
 * replace them.
 */
package com.ralbenor.liveplayermodule.view.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class LiveShopBagStatusViewHolder extends StatusViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveShopBagStatusViewHolder(Context context, @NonNull View statusView) {
        super(context, statusView);
    }

    /**
     * 设置商品信息的文案
     */
    public void setProductMsg(String prodMsg) {

        // If a patch handles this method it returns here and the text is left unchanged.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{prodMsg}, this, changeQuickRedirect, false, 23149, new Class[]{String.class}, void.class);
        if (patchProxyResult.isSupported){
            return;
        }

        // With emptyView still null this throws NullPointerException, and a layout without
        // tv_product_msg makes setText throw the same way.
        TextView tvProdName = emptyView.findViewById(R.id.tv_product_msg);
        tvProdName.setText(prodMsg);
    }

    @Override
    public View createEmptyView(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23148, new Class[]{Context.class}, View.class);
        if (patchProxyResult.isSupported){
            return (View) patchProxyResult.result;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.live_status_empty_view, null);

        // Only this button gets a listener, and emptyBtnListener is looked up when the click
        // happens. If no listener is set, the click is only tracked.
        view.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23150, new Class[]{View.class}, void.class);
                if (patchProxyResult.isSupported){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The null check makes a click before any listener is set a no-op beyond tracking.
                if (null != emptyBtnListener) {
                    emptyBtnListener.onClick3();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }


}
