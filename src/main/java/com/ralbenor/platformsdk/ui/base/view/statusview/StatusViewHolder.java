/*
 * Builds and customises four status views (empty, loading, no-network and error) by inflating
 * fixed layouts and wiring their clickable children to caller-supplied listener interfaces. The
 * create methods inflate each layout with no parent and attach click handlers that read the
 * listener fields only at click time, so listeners may be set before or after inflation. The
 * setters look up a child by id inside emptyView, errorView, noNetworkView or loadingView, which
 * are StatusHolder fields, and do nothing while that field or child is null. Most methods first
 * offer the call to PatchProxy and return its result when it reports isSupported.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 功能：多种状态显示
 */
public class StatusViewHolder extends StatusHolder{
    /**
     * Static redirect consulted by each PatchProxy.proxy guard below; when the returned result
     * reports isSupported, the guarded method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 错误按钮点击事件监听
     */
    private RetryBtnListener retryBtnListener;
    /**
     * Invoked when the iv_empty image in the empty view is tapped; protected so subclasses can
     * read or replace it.
     */
    protected OnEmptyBtnListener emptyBtnListener;
    /**
     * Invoked when tv_refresh in the no-network view is tapped, unless WidgetUtils.isViewFastClick
     * rejects the click.
     */
    private OnLoginListener onLoginListener;
    /**
     * Invoked when the btn_empty button in the empty view is tapped.
     */
    protected onButtonClickListener buttonClickListener;
    /**
     * Kept for the Dimen2Utils.dpToPx calls in setEmptyTextColor and setEmptyTextTopMargin.
     */
    private Context context;

    /**
     * Both arguments go to StatusHolder; context is also stored here for the dp conversions.
     */
    public StatusViewHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
        this.context = context;
    }

    /**
     * Receives taps on tv_refresh in the error view, after OnFiveMultiClickListener has filtered
     * them.
     */
    public interface RetryBtnListener{
        void onRetry();
    }

    /**
     * Receives taps on the empty view's image.
     */
    public interface OnEmptyBtnListener{
        void onClick3();
    }

    /**
     * Receives taps on the no-network view's refresh text.
     */
    public interface OnLoginListener{
        void onClick4();
    }

    /**
     * Receives taps on the empty view's button.
     */
    public interface onButtonClickListener{
        void onClick5();
    }

    /**
     * 设置重试图标离视图顶部的距离.
     *
     * @param top 视图顶部的距离
     */
    public void setRetryIconTopMargin(int top) {
        // The argument is boxed and its primitive type listed so PatchProxy can match this
        // signature; when the redirect handles the call, the layout is left untouched.
        if (PatchProxy.proxy(new Object[]{new Integer(top)}, this, changeQuickRedirect, false, 33234, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorView != null) {
            ImageView errorIcon = (ImageView)this.errorView.findViewById(R.id.iv_retry);
            if (errorIcon != null) {
                // The cast needs iv_retry's parent to be a LinearLayout, otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams errorIconLp = (LinearLayout.LayoutParams)errorIcon.getLayoutParams();
                // top is assigned as raw pixels, unlike setEmptyTextTopMargin, which passes its
                // value through dpToPx.
                errorIconLp.topMargin = top;
                errorIcon.setLayoutParams(errorIconLp);
            }
        }

    }

    /**
     * The cast requires the error view's root to be a LinearLayout; the gravity positions all of
     * its children together.
     */
    public void setRetryGravity(@IntegerRes int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 33233, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorView != null) {
            ((LinearLayout)this.errorView).setGravity(gravity);
        }

    }

    /**
     * Writes into tv_retry of the error view; does nothing before that view exists.
     */
    public void setRetryText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33238, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorView != null) {
            TextView emptyTextView = (TextView)this.errorView.findViewById(R.id.tv_retry);
            if (emptyTextView != null) {
                emptyTextView.setText(text);
            }
        }

    }

    @Override
    public View createEmptyView(Context context) {
        // For methods that return a value, the redirect's result.result is cast to View and
        // returned instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33210, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            // Inflating with a null parent returns the layout root itself, without attaching it to
            // any parent.
            View view = LayoutInflater.from(context).inflate(R.layout.status_empty_view, null);
            view.findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Instrumentation enter and exit must stay paired, so every path out of this
                    // handler calls onClickEventExit.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33240, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Exit is reported before the early return so the enter above is not left
                        // open.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // The field is read at click time, so a listener set after inflation still
                    // receives the tap; with none set, the tap is only tracked.
                    if (StatusViewHolder.this.emptyBtnListener != null) {
                        StatusViewHolder.this.emptyBtnListener.onClick3();
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The button dispatches to buttonClickListener (onClick5), separate from the image's
            // emptyBtnListener (onClick3).
            view.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33241, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (StatusViewHolder.this.buttonClickListener != null) {
                        StatusViewHolder.this.buttonClickListener.onClick5();
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return view;
        }
    }

    @Override
    public View createLoadingView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33212, new Class[]{Context.class}, View.class);
        // The loading view has no click handlers; StatusViewHolderSkeleton overrides this method
        // to inflate a different layout.
        return result.isSupported ? (View)result.result : LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
    }

    @Override
    public View createNoNetworkView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33213, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            // The no-network view is built from the login layout; its tv_refresh drives
            // onLoginListener rather than retryBtnListener.
            View view = LayoutInflater.from(context).inflate(R.layout.status_login_view, null);
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33243, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Because of short-circuit evaluation, isViewFastClick is reached only when a
                    // listener is set, so taps with no listener never reach it.
                    if (StatusViewHolder.this.onLoginListener != null && !WidgetUtils.isViewFastClick(v)) {
                        StatusViewHolder.this.onLoginListener.onClick4();
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return view;
        }
    }

    @Override
    public View createErrorView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33211, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.status_retry_view, null);
            // Taps reach onThrottledClick through OnFiveMultiClickListener instead of onClick, and
            // unlike the other handlers no instrumentation enter or exit is reported.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new OnFiveMultiClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onThrottledClick(View v) {
                    // Same guard as the others, written as a negated condition: the body runs only
                    // when the redirect does not handle the call.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33242, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (StatusViewHolder.this.retryBtnListener != null) {
                            StatusViewHolder.this.retryBtnListener.onRetry();
                        }

                    }
                }
            });
            return view;
        }
    }

    public String getEmptyButtonText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33227, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Reads btn_empty's current text; this works whether it was set through
            // setEmptyButtonText or came from the layout.
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.btn_empty);
                if (emptyTextView != null) {
                    return String.valueOf(emptyTextView.getText());
                }
            }

            // An empty string, not null, is returned when the empty view or its button is missing.
            return "";
        }
    }

    public void setEmptyBackgroundColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33217, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                this.emptyView.setBackgroundColor(color);
            }

        }
    }

    public void setEmptyButtonText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33226, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.btn_empty);
                if (emptyTextView != null) {
                    emptyTextView.setText(text);
                }

            }
        }
    }

    public void setEmptyButtonTextColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33230, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.btn_empty);
                if (emptyTextView != null) {
                    emptyTextView.setTextColor(color);
                }

            }
        }
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizeDp is applied as scaled pixels; for example 14
     * gives 14sp.
     */
    public void setEmptyButtonTextSize(float sizeDp) {
        if (!PatchProxy.proxy(new Object[]{new Float(sizeDp)}, this, changeQuickRedirect, false, 33231, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.btn_empty);
                if (emptyTextView != null) {
                    emptyTextView.setTextSize(2, sizeDp);
                }

            }
        }
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE; GONE also frees the button's space in the
     * layout.
     */
    public void setEmptyButtonVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 33228, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.btn_empty);
                if (emptyTextView != null) {
                    emptyTextView.setVisibility(visibility);
                }

            }
        }
    }

    public void setEmptyImageResource(@DrawableRes int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 33218, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                ImageView emptyView = (ImageView)this.emptyView.findViewById(R.id.iv_empty);
                if (emptyView != null) {
                    emptyView.setImageResource(resId);
                }

            }
        }
    }

    public void setEmptyIconTopMargin(int top) {
        if (!PatchProxy.proxy(new Object[]{new Integer(top)}, this, changeQuickRedirect, false, 33224, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                ImageView emptyIcon = (ImageView)this.emptyView.findViewById(R.id.iv_empty);
                if (emptyIcon != null) {
                    // The cast needs the icon's parent to be a LinearLayout; top is used as raw
                    // pixels.
                    LinearLayout.LayoutParams emptyIconLp = (LinearLayout.LayoutParams)emptyIcon.getLayoutParams();
                    emptyIconLp.topMargin = top;
                    emptyIcon.setLayoutParams(emptyIconLp);
                }
            }

        }
    }

    /**
     * Sets gravity on the empty view's root, which must be a LinearLayout; setEmptyTextGravity
     * aligns only the text inside tv_empty.
     */
    public void setEmptyGravity(@IntegerRes int gravity) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 33232, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                ((LinearLayout)this.emptyView).setGravity(gravity);
            }

        }
    }

    /**
     * Takes a string resource id; setEmptyText takes the literal text for the same view.
     */
    public void setEmptyTextResource(@StringRes int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 33220, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.tv_empty);
                if (emptyTextView != null) {
                    emptyTextView.setText(resId);
                }

            }
        }
    }

    public void setEmptyText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33221, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.tv_empty);
                if (emptyTextView != null) {
                    emptyTextView.setText(text);
                }

            }
        }
    }

    public void setEmptyTextColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33223, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.tv_empty);
                if (emptyTextView != null) {
                    // Besides the colour, each call resets tv_empty's top margin to
                    // dpToPx(context, 24), overwriting any earlier setEmptyTextTopMargin, so call
                    // that setter afterwards to keep a custom margin.
                    LinearLayout.LayoutParams textViewLp = (LinearLayout.LayoutParams)emptyTextView.getLayoutParams();
                    textViewLp.topMargin = Dimen2Utils.dpToPx(this.context, 24.0F);
                    emptyTextView.setLayoutParams(textViewLp);
                    emptyTextView.setTextColor(color);
                }

            }
        }
    }

    /**
     * The empty text's typeface style (1 is bold, as in Typeface.BOLD).
     */
    public void setEmptyTextStyle(int style) {
        // Unlike most setters this method has no PatchProxy guard.
        if (this.emptyView != null) {
            TextView emptyTextView = (TextView) this.emptyView.findViewById(R.id.tv_empty);
            if (emptyTextView != null) {
                // The new typeface is derived from the current one, so the font family is kept;
                // passing style to setTypeface as well lets TextView fake bold or italic when the
                // family lacks that style.
                emptyTextView.setTypeface(Typeface.create(emptyTextView.getTypeface(), style), style);
            }
        }
    }

    public void setEmptyBtnListener(OnEmptyBtnListener emptyBtnListener) {
        // A plain assignment; because the click handler reads the field at tap time, this may be
        // called before or after the empty view exists.
        this.emptyBtnListener = emptyBtnListener;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    /**
     * The login prompt (the no-network view, see createNoNetworkView): its background.
     */
    public void setLoginBackgroundResource(@DrawableRes int resId) {
        // Applies a drawable background to the whole no-network view; no PatchProxy guard here.
        if (this.noNetworkView != null) {
            this.noNetworkView.setBackgroundResource(resId);
        }
    }

    /**
     * The login prompt's text.
     */
    public void setLoginText(String text) {
        if (this.noNetworkView != null) {
            // Targets the same tv_retry as setErrorText, so whichever of the two runs last decides
            // the shown text.
            TextView loginText = (TextView) this.noNetworkView.findViewById(R.id.tv_retry);
            if (loginText != null) {
                loginText.setText(text);
            }
        }
    }

    public void setEmptyTextGravity(int textGravity) {
        if (!PatchProxy.proxy(new Object[]{new Integer(textGravity)}, this, changeQuickRedirect, false, 33222, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.tv_empty);
                if (emptyTextView != null) {
                    // Aligns text within the TextView's own bounds; it does not move the view
                    // inside its parent.
                    emptyTextView.setGravity(textGravity);
                }

            }
        }
    }

    public void setEmptyTextTopMargin(int top) {
        if (!PatchProxy.proxy(new Object[]{new Integer(top)}, this, changeQuickRedirect, false, 33225, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.emptyView != null) {
                TextView emptyTextView = (TextView)this.emptyView.findViewById(R.id.tv_empty);
                if (emptyTextView != null) {
                    LinearLayout.LayoutParams emptyIconLp = (LinearLayout.LayoutParams)emptyTextView.getLayoutParams();
                    // top goes through dpToPx with the stored context, while setEmptyIconTopMargin
                    // assigns its value unconverted; a later setEmptyTextColor call replaces this
                    // margin.
                    emptyIconLp.topMargin = Dimen2Utils.dpToPx(this.context, top);
                    emptyTextView.setLayoutParams(emptyIconLp);
                }
            }

        }
    }

    public void setRootBackgroundColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33214, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.loadingView != null) {
                // Only loadingView is coloured; the empty, error and no-network views keep their
                // own backgrounds.
                this.loadingView.setBackgroundColor(color);
            }

        }
    }

    public void setErrorText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33215, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.noNetworkView != null) {
                // Writes tv_retry in noNetworkView, the same child that setLoginText changes.
                TextView errorTextView = (TextView)this.noNetworkView.findViewById(R.id.tv_retry);
                if (errorTextView != null) {
                    errorTextView.setText(text);
                }

            }
        }
    }

    public void setButtonClickListener(onButtonClickListener listener) {
        // Like the other listener setters, this only stores the reference; the handler reads it
        // when btn_empty is tapped.
        this.buttonClickListener = listener;
    }

    public void setRetryBtnListener(RetryBtnListener retryBtnListener) {
        this.retryBtnListener = retryBtnListener;
    }

    public void setRetryBackgroundColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33236, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.errorView != null) {
                // Colours the error view's root; setRetryText and setRetryIconTopMargin change its
                // children.
                this.errorView.setBackgroundColor(color);
            }

        }
    }

}
