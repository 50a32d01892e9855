/*
 * Supplies the content view and placement values for a guide overlay through the Component
 * interface. getView inflates the bargain_guide layout, fills in the tip text when one is set, and
 * wires its close button to an optional OnBargainGuideCloseListener. The offset, anchor and
 * fit-position getters return fixed values for whatever code positions the component.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.zljuicommentmodule.view.guideView.Component;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class BargainGuideView implements Component {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 18238, new Class[]{LayoutInflater.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflating with a null root returns the layout's own root view unattached, so its layout_
        // attributes are not applied against any parent.
        View view = inflater.inflate(R.layout.bargain_guide, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Every path out of the handler calls onClickEventExit, so each onClickEventEnter
                // is paired, the early return included.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18239, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // With no listener set, tapping close does nothing beyond the tracking calls.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView tv = view.findViewById(R.id.tv);
        // When text is null or empty the TextView keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
        return view;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    /**
     * Read at click time, not when the view is made, so a listener set after getView still
     * receives the close.
     */
    private OnBargainGuideCloseListener closeListener;

    public void setOnCloseListener(OnBargainGuideCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnBargainGuideCloseListener {
        void onClose();
    }
}
