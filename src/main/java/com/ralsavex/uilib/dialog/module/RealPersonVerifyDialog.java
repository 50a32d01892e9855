/*
 * Shows a real-person verification prompt: a full image, a close icon and one action button whose
 * text and colors come from the Vo payload. initView binds the views and hooks up clicks, initData
 * paints the button, and onClick reports POSITION_BUTTON or POSITION_CLOSE through callBack before
 * closing.
 */
package com.ralsavex.uilib.dialog.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.util.impl.UtilGetter;

@DialogDataType(name = "realPersonVerifyDialog")
@NBSInstrumented
public class RealPersonVerifyDialog extends BaseDialog<RealPersonVerifyDialog.Vo> implements View.OnClickListener {

    /**
     * Values passed to callBack: 1 for the verify button and 2 for the close icon.
     */
    public static final int POSITION_BUTTON = 1;
    public static final int POSITION_CLOSE = 2;
    private ZZSimpleDraweeView sdv;
    private ZZButton btVerify;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_real_person_verify_dialog;
    }

    @Override
    protected void initData() {
        // With no params or no Vo, the image and button keep their layout defaults.
        if (null != getParams() && null != getParams().getData()) {
            Vo data = getParams().getData();
            sdv.setImageURI(data.imageUrl);
            btVerify.setText(data.btnText);
            btVerify.setTextColor(data.btnTextColor);
            // Padding is 8 dp on each side and none vertically, so the text sits snugly inside the
            // rounded background.
            btVerify.setPadding(UtilGetter.getMathUtil().dp2px(8.0F), 0, UtilGetter.getMathUtil().dp2px(8.0F), 0);

            // 设置圆角背景
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // A 60 dp radius fully rounds the ends of any button up to 120 dp tall, giving a pill
            // filled with btnBgColor.
            gradientDrawable.setCornerRadius(UtilGetter.getMathUtil().dp2px(60.0F));
            gradientDrawable.setColor(data.btnBgColor);
            btVerify.setBackgroundDrawable(gradientDrawable);

        }
    }

    @Override
    protected void initView(BaseDialog<Vo> dialog, @NonNull View rootView) {
        sdv = rootView.findViewById(R.id.iv_background);
        // The close icon is not kept in a field, because only its listener is needed.
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        btVerify = rootView.findViewById(R.id.bt_verify);
        btVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.bt_verify) {
            // 点击去认证按钮
            callBack(POSITION_BUTTON);
            closeDialog();
        } else if (v.getId() == R.id.iv_close) {
            // 点击关闭
            callBack(POSITION_CLOSE);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Button payload. Fields left unset fall back to white text and a background color taken from
     * resources when the Vo is constructed, so creating one relies on UtilGetter's app utility.
     */
    public static class Vo {

        public String imageUrl;
        public String btnText;

        /**
         * 按钮文字颜色（色值）
         */
        public int btnTextColor = Color.WHITE;

        /**
         * 按钮背景色
         */
        public int btnBgColor = UtilGetter.getAppUtil().getColorById(R.color.real_person_verify_dialog_btn_color);

    }

}
