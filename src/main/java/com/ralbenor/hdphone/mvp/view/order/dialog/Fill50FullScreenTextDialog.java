/*
 * Bottom-styled dialog that shows the question's text body and title instead of a picture.
 * initView5 gives the container rounded white top corners and the tv_sure button a red rounded
 * fill. It then fixes dialogHeight at half the screen, fills the text and title only when
 * non-empty, and passes the text view to postAdjustHeight last.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Fill50FullScreenTextDialog extends BaseDynamicHeightDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView contentText;

    @Override
    public void initData9() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14754, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fill_50_full_screen_text_dialog;
    }

    @Override
    public void initView5(View view) {
        // If a hotfix patch handles this call, none of the view setup below runs, including the
        // hand-off to postAdjustHeight.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14755, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        super.initView5(view);
        applyWindowParams();
        view.findViewById(R.id.parent_corner_container).setBackground(DrawableTools.createTopCornersDrawable(context, 16.0F, ColorTools.parseColor("#ffffff")));
        view.findViewById(R.id.tv_sure).setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF483C"), 20.0F));
        dialogHeight = ScreenUtils.getScreenHeight() / 2;
        contentText = view.findViewById(R.id.tv_content);
        if (questionBean != null) {
            final String questionContent = questionBean.getQuestionContent();
            // Null or empty content leaves whatever text the layout XML defines, since
            // TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(questionContent)) {
                contentText.setText(questionContent);
            }

            final String questionTitle = questionBean.getQuestionTitle();
            if (!TextUtils.isEmpty(questionTitle)) {
                titleBar.setTitle(questionTitle);
            }
        }
        // Called outside the null check, so the text view is handed over even when questionBean is
        // absent.
        postAdjustHeight(contentText);
    }

    @Override
    public void initView6() {

    }
}
