/*
 * Inflates a fixed card layout into itself and gives callers access to its parts. Callers set the
 * title and tips text through setters, and fill the action view and product photo view they get
 * back from the getters. Every constructor calls initView, which must run before anything else:
 * the other methods all read rootView and do nothing or return null while it is unset. Each method
 * first asks the Robust PatchProxy whether a patch handles the call, and if so returns the patch's
 * result instead of running its own body.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaySuccessRecycleMismatchCardView extends CardView {
    /**
     * Robust patch hook that every PatchProxy.proxy call in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the value returned by inflate with this card as the root, which is the card itself, so
     * the lookups below search the freshly inflated children.
     */
    private View rootView;

    public PaySuccessRecycleMismatchCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35520, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_cv_pay_success_recycle_mismatch, this);
    }

    public View getActionView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35521, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The view is looked up on every call rather than cached; the result is null when a patch
        // took over initView and rootView was never set.
        return rootView != null ? rootView.findViewById(R.id.mRvAction) : null;
    }

    public PaySuccessRecycleMismatchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaySuccessRecycleMismatchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ImageView getPhotoView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35524, new Class[0], ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        // Same lookup pattern as getActionView: nothing is cached, and the result is null while
        // rootView is unset.
        return rootView != null ? rootView.findViewById(R.id.mIvProductPhoto) : null;
    }

    public void setTips(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35523, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView != null) {
            TextView textView = rootView.findViewById(R.id.mTvRecycleTips);
            textView.setText(text);
        }
    }

    public void setTitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35522, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView != null) {
            TextView textView = rootView.findViewById(R.id.mTvTitle);
            textView.setText(text);
        }
    }
}
