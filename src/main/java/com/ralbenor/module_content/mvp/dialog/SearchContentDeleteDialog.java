/*
 * Shows a centred confirmation dialog with a title and two buttons. Each button reports its tap to
 * one registered listener and then dismisses the dialog. All setup runs inside the theme
 * constructor, in a fixed order: window configuration first, then view lookup and backgrounds,
 * then button texts and click handlers. A page-enter tracking call fires each time the dialog
 * starts.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class SearchContentDeleteDialog extends Dialog{
    public Window window;
    private Context context;
    private TextView thinkButton;
    private TextView sureButton;
    private TextView titleView;
    private RelativeLayout rootLayout;
    private String title;
    private String message;
    private String sureText;
    private String thinkText;
    /**
     * Must be set through setOnSureClickListener before either button is tapped, because both
     * click handlers call it without a guard.
     */
    private onSureClickListener sureClickListener;

    public SearchContentDeleteDialog(Context context, String title, String message, String sureText,String thinkText) {
        // Applies the wx_dialog style as the theme; the six-argument constructor does all of the
        // setup.
        this(context,title, message, sureText, thinkText, R.style.wx_dialog);
    }

    private void initViews() {
        thinkButton = (TextView) findViewById(R.id.think);
        sureButton = (TextView) findViewById(R.id.sure);
        titleView = (TextView) findViewById(R.id.title);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // The backgrounds for the root and both buttons are built in code rather than taken from
        // the layout.
        rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, -1, 6.0F));
        sureButton.setBackground(DrawableTools.createBottomRightCornerDrawable(context, -1.0F, 6));
        thinkButton.setBackground(DrawableTools.createBottomLeftCornerDrawable(context, -1.0F, 6));
    }

    private int getWindowAnimStyle() {
        return R.style.AnimInToOut;
    }

    private int getBackgroundColorRes() {
        return R.color.transparent;
    }

    private int getLayoutId() {
        return R.layout.search_content_delete;
    }

    private void initListeners() {
        // The texts come only from the constructor arguments, so changing what the dialog shows
        // means creating a new one.
        titleView.setText(title);
        sureButton.setText(sureText);
        thinkButton.setText(thinkText);

        thinkButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                sureClickListener.onThink();
                dismiss();
            }
        });
        sureButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                sureClickListener.onSure();
                dismiss();
            }
        });

    }

    private boolean isCanceledOnTouchOutside() {
        return true;
    }

    private int getGravity() {
        return Gravity.CENTER;
    }

    private int getWindowX() {
        return 0;
    }

    private int getWindowY() {
        return 0;
    }

    private int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void initWindow() {
        // The content view has to be set before initViews calls findViewById, which is why
        // initWindow runs first.
        setContentView(getLayoutId());
        setCancelable(true);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        window = getWindow();

        int windowAnimStyle = getWindowAnimStyle();
        window.setWindowAnimations(windowAnimStyle);

        int bgRes = getBackgroundColorRes();
        // A transparent window background plus zero decor padding leaves the layout's own
        // background as the only visible frame.
        window.setBackgroundDrawableResource(bgRes);

        window.getDecorView().setPadding(0, 0, 0, 0);

        // Zero offsets with centre gravity and wrap-content size place the dialog in the middle of
        // the screen, sized to its layout.
        WindowManager.LayoutParams params = window.getAttributes();
        int x = getWindowX();
        int y = getWindowY();
        params.x = x;
        params.y = y;

        int width = getWindowWidth();
        int height = getWindowHeight();
        params.width = width;
        params.height = height;

        int gravity = getGravity();
        params.gravity = gravity;

        window.setAttributes(params);
    }

    public SearchContentDeleteDialog(Context context, String title, String message, String sureText,String thinkText, int theme) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        this.thinkText = thinkText;
        // Order matters here: the views exist only after the setContentView call in initWindow,
        // and initListeners writes to views that initViews looks up.
        initWindow();
        initViews();
        initListeners();
    }

    public interface onSureClickListener{
        void onSure();
        void onThink();
    }

    public void setOnSureClickListener(onSureClickListener listener){
        this.sureClickListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a page enter under the "dialog" type, keyed by this class, each time the dialog
        // starts.
        UiPageTracker.trackPageEnter(context, "dialog", this.getClass());
    }
}
