/*
 * A bottom-sheet dialog, reachable by a router path, asks the user to turn on notifications. The
 * title, button and description texts come from the constructor, and parseArguments replaces any
 * of them with a non-empty route argument. initView5 binds the views and applies the texts, and
 * initView6 wires the three clicks. The red button opens the system notification settings and
 * dismisses the dialog, while the other button and the close icon only dismiss it. onStart makes
 * the window a full-width panel at the bottom of the screen, with rounded top corners and a
 * slide-up animation.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Route(path = "/content/opensettingdialog")
public class OpenMessageNoifyDialog extends BaseMvpDialogFragment {
    /**
     * Static hook that every PatchProxy.proxy call in this class reads. When PatchProxy reports a
     * call as supported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView openMessageView;
    private TextView openInFutureView;
    private TextView descView;
    private ImageView closeView;
    private TextView titleView;
    /**
     * Set by the constructor or by parseArguments, and read once in initView5. A null value means
     * the text was never given.
     */
    private String titleText;
    private String buttonText;
    private String descText;
    /** The route's form (/content/opensettingdialog): the texts come from its arguments. */
    public OpenMessageNoifyDialog() {
    }

    /**
     * Sets the texts directly, but parseArguments can still replace any of them with a non-empty
     * route argument of the same kind.
     */
    public OpenMessageNoifyDialog(String title, String button, String desc) {
        titleText = title;
        buttonText = button;
        descText = desc;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_message_notify;
    }


    @Override
    public void initData9() {

    }

    @Override
    public void initView6() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.openMessageView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24020, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the notification settings for the activity that hosts this dialog, then
                // dismisses it so the dialog does not remain when the user returns.
                IntentUtils.openNotificationSettings(OpenMessageNoifyDialog.this.getActivity());
                OpenMessageNoifyDialog.this.dismiss();
            }
        });
        // Declining and closing behave the same: both only dismiss, and the shown code records no
        // choice.
        this.openInFutureView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24021, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                OpenMessageNoifyDialog.this.dismiss();
            }
        });
        this.closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24022, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                OpenMessageNoifyDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView5(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 24018, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // initView6 dereferences these view fields, so it needs this method to have run first or
        // it fails with a null view.
        this.openMessageView = (TextView) rootView.findViewById(R.id.open_message);
        this.openInFutureView = (TextView) rootView.findViewById(R.id.open_in_future);
        this.descView = (TextView) rootView.findViewById(R.id.desc);
        this.closeView = (ImageView) rootView.findViewById(R.id.close);
        this.titleView = (TextView) rootView.findViewById(R.id.title);
        // The primary button gets a solid red fill with corner radius 8.0f. The secondary button
        // gets a fill of -1, which as an ARGB int is opaque white (0xFFFFFFFF), with a red stroke.
        this.openMessageView.setBackground(DrawableTools.createSolidCornerDrawable(this.context, ColorTools.parseColor("#FF3333"), 8.0f));
        this.openInFutureView.setBackground(DrawableTools.createSolidStrokedDrawable(this.context, -1, 8.0f, ColorTools.parseColor("#FF3333")));
        // Each text is applied only when it is non-null, so a missing value keeps whatever text
        // the layout itself defines.
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (buttonText != null) {
            openMessageView.setText(buttonText);
        }
        if (descText != null) {
            descView.setText(descText);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The window is adjusted after super.onStart, once the dialog exists: it takes the full
        // screen width but only its content's height, anchored to the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(DrawableTools.createTopCornersDrawable(this.context, 10.0f, ColorTools.parseColor("#ffffff")));
            // The slide animation takes effect only when the changed attributes are written back
            // through setAttributes, so a null params object skips the animation but keeps the
            // layout and background.
            if (params != null) {
                params.windowAnimations = R.style.AnimBomToTop;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void initRequest() {
    }

    /** Runs before initView5, so the route's texts are the ones shown. */
    @Override
    public void parseArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Non-empty route arguments override the texts passed to the constructor
        Bundle bundle = getArguments();
        // A missing bundle keeps all constructor values, and so does any key whose string is
        // empty. The description uses the key "des". For example, constructor texts ("A", "B",
        // "C") with a bundle holding only title "X" give title X, button B and description C.
        if (bundle != null) {
            if (!BeanUtils.isEmpty(bundle.getString("title"))) {
                titleText = bundle.getString("title");
            }
            if (!BeanUtils.isEmpty(bundle.getString("button"))) {
                buttonText = bundle.getString("button");
            }
            if (!BeanUtils.isEmpty(bundle.getString("des"))) {
                descText = bundle.getString("des");
            }
        }
    }
}
