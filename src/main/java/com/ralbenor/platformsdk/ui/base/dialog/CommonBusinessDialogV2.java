/*
 * Variant of CommonBusinessDialog that puts the close control below the body instead of above it.
 * Its createContentView replaces the parent's: the frame takes narrowWidth or width depending on
 * the subclass's isNarrow(). The body layout is centred with a 68dp bottom margin, and a 36dp
 * close icon is anchored to the bottom centre. The icon keeps the parent's click behaviour through
 * the inherited listener field, and getWidth is inherited, so it still returns the wide width.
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
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public abstract class CommonBusinessDialogV2<T> extends CommonBusinessDialog<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonBusinessDialogV2(Context context, T t) {
        super(context, t);
    }

    public CommonBusinessDialogV2(Context context, T t, int theme) {
        super(context, t, theme);
    }

    /**
     * Chosen per subclass; true sizes the frame with narrowWidth (295/375 of the screen) instead
     * of width (320/375).
     */
    public abstract boolean isNarrow();

    @Override
    public View createContentView() {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32399,
                new Class[0], View.class);
        if (runtime.isSupported) {
            return (View) runtime.result;
        }
        FrameLayout frameLayout = new FrameLayout(getContext());
        // On a 750px-wide screen this is 590px when narrow and 640px otherwise.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(isNarrow() ? narrowWidth : width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getLayoutId() > 0) {
            View inflate = View.inflate(getContext(), getLayoutId(), null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The 68dp margin leaves room for the 36dp close icon at the bottom plus a 32dp gap
            // above it.
            layoutParams.bottomMargin = Dimen2Utils.dpToPx(getContext(), 68.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Added before the icon, so the icon is drawn on top wherever the two overlap.
            frameLayout.addView(inflate, layoutParams);
        }
        ImageView imageView = new ImageView(getContext());
        // The id lets other code find the close icon by id, which the parent's icon has no way to
        // offer.
        imageView.setId(R.id.dialog_close);
        imageView.setImageResource(R.drawable.icon_dilaog_close_2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int dpToPx = Dimen2Utils.dpToPx(getContext(), 36.0f);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams2);
        frameLayout.addView(imageView);
        ViewBindUtil.setNoFastClickListener(imageView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32400, new Class[]{
                        View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // As in the parent, a set listener receives onClose instead of the dialog
                // dismissing itself.
                if (CommonBusinessDialogV2.this.listener != null) {
                    CommonBusinessDialogV2.this.listener.onClose();
                } else {
                    CommonBusinessDialogV2.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return frameLayout;
    }
}
