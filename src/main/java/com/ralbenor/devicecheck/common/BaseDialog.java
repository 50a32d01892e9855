/*
 * Provides a Dialog that is configured through a nested Builder and will not show without a live
 * host activity. The Builder inflates the content view, wires click listeners and collects gravity
 * and width, with -11111 marking a value as unset; create passes the Builder to the constructor,
 * which copies every setting. onCreate then applies the settings to the window, falling back to
 * CENTER gravity and WRAP_CONTENT size for unset values. show and dismiss first unwrap the context
 * to its Activity, and chained helpers update child views of the content view by id.
 */
package com.ralbenor.devicecheck.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.ralbenor.devicecheck.R;

public class BaseDialog extends Dialog {

    private int height;
    private int width;
    private int gravity;
    private int windowAnimations;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private View contentView;
    private boolean canceledOnTouchOutside;

    private Context context;

    /**
     * Copies the builder's values once, so later changes to the builder do not reach this dialog.
     */
    public BaseDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.contentView = builder.contentView;
        this.gravity = builder.gravity;
        this.windowAnimations = builder.windowAnimations;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.paddingLeft = builder.paddingLeft;
        this.paddingTop = builder.paddingTop;
        this.paddingRight = builder.paddingRight;
        this.paddingBottom = builder.paddingBottom;
    }


    /**
     * 获取 context 所属的 activity
     *
     * @param context 待处理的 context
     */
    private Activity getActivity(Context context) {
        // Walks the ContextWrapper chain through getBaseContext until it finds an Activity; a
        // context that is neither an Activity nor a wrapper, such as the application context,
        // gives null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static final class Builder {
        private int height;
        private int width;
        private int gravity;
        private int themeResId;
        private int windowAnimations;

        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;

        private View contentView;
        private boolean canceledOnTouchOutside;
        private Context context;

        public Builder(Context context) {
            this.contentView = null;
            // -11111 is the unset marker that onCreate checks. Only paddingLeft is set to it, so
            // the other paddings start at 0 and padding is applied only when paddingLeft holds a
            // real value.
            this.height = -11111;
            this.width = -11111;
            this.gravity = -11111;
            this.themeResId = R.style.dialog_style;
            this.windowAnimations = -11111;
            this.paddingLeft = -11111;

            this.context = context;
        }

        /**
         * Looks in the inflated layout, so setContentView2 must be called first; an id not found
         * in the layout is ignored.
         */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = contentView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this,themeResId);
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContentView2(int layoutId) {
            // Inflating with a null parent drops the layout root's layout params; the window size
            // is set in onCreate instead.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * Returns null when no content view was set or the id is missing. The return type is inferred
     * at the call site, so a wrong type fails there with a ClassCastException.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        if (contentView != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }

    public BaseDialog setViewVisibility(@IdRes int id, boolean gone) {
        // Passing true for gone hides the view with GONE and false shows it; the id must exist in
        // the content view.
        findView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseDialog setImageResource2(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
        return this;
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity(context);
        // Dismisses even while the host activity is finishing or being destroyed; with no activity
        // found, the call does nothing.
        if (activity != null) {
            super.dismiss();
        }
    }


    public BaseDialog setText2(@IdRes int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public BaseDialog setTextColor2(@IdRes int id, @ColorInt int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        // Padding on the decor view is applied only when paddingLeft was set, and then all four
        // values are used.
        if (this.paddingLeft != -11111) {
            window.getDecorView().setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        }

        if (this.windowAnimations != -11111) {
            window.setWindowAnimations(this.windowAnimations);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a builder that only calls setWidth(MATCH_PARENT) gives a full-width window with
        // wrapped height and centered gravity.
        attributes.gravity = this.gravity == -11111 ? Gravity.CENTER : this.gravity;
        attributes.width = this.width == -11111 ? WindowManager.LayoutParams.WRAP_CONTENT : this.width;
        attributes.height = this.height == -11111 ? WindowManager.LayoutParams.WRAP_CONTENT : this.height;
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        Activity activity = getActivity(context);
        // Showing is skipped silently when the host activity is missing, finishing or destroyed,
        // so callers cannot rely on the dialog appearing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            super.show();
        }
    }
}
