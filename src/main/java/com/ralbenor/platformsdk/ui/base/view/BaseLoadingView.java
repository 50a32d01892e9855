/*
 * Frame layout that shows a centred loading block, inflated from a layout resource, that holds a
 * progress bar and a prompt text. The constructors that take attributes read the prompt text and a
 * text appearance from XML. onFinishInflate applies them once the inflated block and its prompt
 * view exist.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseLoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text appearance style for the prompt; -1 when the attribute is absent, which leaves the
     * prompt with its layout-defined style.
     */
    private int appearanceResId;
    private View loadingView;
    /**
     * 加载文字
     */
    private String loadingText;
    private TextView promptView;

    public BaseLoadingView(Context context) {
        super(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (changeQuickRedirect != null) {
            Class[] clsArr = new Class[2];
            clsArr[0] = Context.class;
            clsArr[1] = AttributeSet.class;
            if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32576, clsArr, Void.TYPE).isSupported) {
                return;
            }
        }
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BaseLoadingView);
        this.loadingText = arr.getString(R.styleable.BaseLoadingView_text);
        this.appearanceResId = arr.getResourceId(R.styleable.BaseLoadingView_appearance, -1);
        arr.recycle();
    }

    @Override
    public void onFinishInflate() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32577, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
            // The null check stops a second onFinishInflate from adding another copy of the
            // loading block.
            if (this.loadingView == null) {
                // Inflated without a parent, so the block takes the centred wrap-content params
                // below when added.
                this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_view, null);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                ProgressBar shapeLoadingView = (ProgressBar) this.loadingView.findViewById(R.id.shapeLoadingView);
                this.promptView = (TextView) this.loadingView.findViewById(R.id.promptTV);
                addView(this.loadingView, lp);
            }
            if (this.appearanceResId != -1) {
                this.promptView.setTextAppearance(getContext(), this.appearanceResId);
            }
            // Applies the XML text through the same path as later calls, so a missing value hides
            // the prompt.
            setLoadingText(this.loadingText);
        }
    }

    /**
     * Needs promptView, which is only created in onFinishInflate. Null or empty text hides the
     * prompt with GONE, so it takes no space; any other text shows it.
     */
    public void setLoadingText(CharSequence text) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32578, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(text)) {
                this.promptView.setVisibility(GONE);
            } else {
                this.promptView.setVisibility(VISIBLE);
            }
            this.promptView.setText(text);
        }
    }
}
