/*
 * Base for business dialogs whose body is a subclass layout below a small close icon.
 * createContentView builds a FrameLayout 320/375 of the screen width wide and puts a 24dp close
 * icon at its top-right. If getLayoutId() returns a positive id, it inflates that layout 39dp
 * below the top so it clears the icon. Tapping the icon hands control to the
 * OnCommonBusinessListener set through setOnCommonBusinessListener, or dismisses the dialog when
 * none is set. Subclasses supply getLayoutId and the generic data passed on to BaseDialog.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public abstract class CommonBusinessDialog<T> extends BaseDialog<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once per instance from the screen width, multiplying before dividing so integer
     * division loses at most one pixel; a 1080px screen gives 1080 * 320 / 375 = 921.
     */
    protected final int width = ScreenUtils.getScreenWidth() * 320 / 375;
    /**
     * Same rule with 295/375, for subclasses that ask for a narrower frame; a 1080px screen gives
     * 849.
     */
    protected final int narrowWidth = ScreenUtils.getScreenWidth() * 295 / 375;
    protected OnCommonBusinessListener listener;

    public CommonBusinessDialog(Context context, T t) {
        super(context, t);
    }

    public CommonBusinessDialog(Context context, T t, int theme) {
        super(context, t, theme);
    }

    @Override
    public View createContentView() {
        // When a patch is present for this method, its returned view replaces the whole body
        // below; the same early-return pattern guards the patched methods that follow.
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32397,
                new Class[0], View.class);
        if (runtime.isSupported) {
            return (View) runtime.result;
        }
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout
                .setLayoutParams(new ViewGroup.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.icon_dilaog_close);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int dpToPx = Dimen2Utils.dpToPx(getContext(), 24.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.gravity = Gravity.RIGHT;
        imageView.setLayoutParams(layoutParams);
        frameLayout.addView(imageView);
        ViewBindUtil.setNoFastClickListener(imageView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // onClickEventEnter must be paired with onClickEventExit on every return path,
                // including the early return below.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32398, new Class[]{
                        View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // With a listener set, the icon only calls onClose and does not dismiss, so the
                // listener then owns closing the dialog.
                if (CommonBusinessDialog.this.listener != null) {
                    CommonBusinessDialog.this.listener.onClose();
                } else {
                    CommonBusinessDialog.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A zero or negative id means no body layout, leaving only the close icon in the frame.
        if (getLayoutId() > 0) {
            View inflate = View.inflate(getContext(), getLayoutId(), null);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // 39dp clears the 24dp icon above it, since both children start at the frame's top
            // edge.
            layoutParams2.topMargin = Dimen2Utils.dpToPx(getContext(), 39.0f);
            frameLayout.addView(inflate, layoutParams2);
        }
        return frameLayout;

    }

    public void setOnCommonBusinessListener(OnCommonBusinessListener onCommonBusinessListener) {
        this.listener = onCommonBusinessListener;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Callbacks for the dialog's buttons; the close icon in this class invokes only onClose.
     */
    public interface OnCommonBusinessListener {
        void onClose();

        void onConfirm();
    }
}
