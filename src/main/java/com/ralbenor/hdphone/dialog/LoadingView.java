/*
 * Wraps the load_view layout, which holds a progress bar and a prompt TextView, and centers it
 * inside this FrameLayout. The constructors used from XML read the prompt text and text appearance
 * from the LoadingView styleable. The inflater then calls onFinishInflate, which adds the child
 * once, applies the appearance and shows or hides the prompt. The code-only constructor calls
 * onFinishInflate itself because no inflater will.
 */
package com.ralbenor.hdphone.dialog;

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

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingView extends FrameLayout {
    /**
     * Consulted by each PatchProxy check in this class; when a check reports the call as
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String loadingText;
    /**
     * -1 means no appearance was given, and the prompt then keeps the style from its layout.
     */
    private int textAppearance;
    private TextView promptText;
    private View loadingView;

    /**
     * No attributes exist here, so the sentinel is set by hand and the child view is built at
     * once, leaving the prompt hidden because loadingText is null.
     */
    public LoadingView(Context context) {
        super(context);
        textAppearance = -1;
        onFinishInflate();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 4462,
                new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read in the constructor, before onFinishInflate uses the values; a missing text
        // attribute gives null, which later hides the prompt.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

        // index 1: loading text, index 0: text appearance
        loadingText = attributes.getString(1);
        textAppearance = attributes.getResourceId(0, -1);

        // Returns the TypedArray to the shared pool; it must not be read after this call.
        attributes.recycle();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4463,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();

        // The null check keeps the child from being added a second time if onFinishInflate runs
        // again.
        if (null == loadingView) {
            // Inflated without a parent, so the wrap-content, centered params below decide its
            // size and position when it is added.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.load_view, null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            ProgressBar shapeLoadingView = (ProgressBar) loadingView.findViewById(R.id.shapeLoadingView);
            promptText = (TextView) loadingView.findViewById(R.id.promptTV);

            addView(loadingView, layoutParams);
        }
        if (textAppearance != -1) {
            promptText.setTextAppearance(getContext(), textAppearance);
        }
        setLoadingText(loadingText);
    }

    /**
     * Needs onFinishInflate to have run first, because promptText is assigned there; null or empty
     * text hides the prompt with GONE so that it takes no space.
     */
    public void setLoadingText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 4464,
                new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            promptText.setVisibility(GONE);
        } else {
            promptText.setVisibility(VISIBLE);
        }
        promptText.setText(text);
    }
}
