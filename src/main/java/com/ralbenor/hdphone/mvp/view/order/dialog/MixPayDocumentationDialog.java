/*
 * Shows a payment method's tutorial text in a dialog that the user leaves only through its two
 * buttons. One button tries to open a landscape full-screen video with the method's video and
 * cover, then closes the dialog. The other button only closes it. initData uses the text views
 * that initView looks up, so initView must run first.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.module_share.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;

public class MixPayDocumentationDialog extends BaseDialog<SureOrderBean.DataBean.PayMethodListBean> {


    private TextView contentText;
    private TextView customerServiceText;
    private TextView understandText;

    public MixPayDocumentationDialog(Context context, SureOrderBean.DataBean.PayMethodListBean payMethodListBean) {
        super(context, payMethodListBean);
    }

    @Override
    public int getDialogWidth() {
        return getDefaultDialogWidth();
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getThemeStyle() {
        return getDefaultThemeStyle();
    }

    @Override
    protected void initView() {
        TextView titleText = findViewById(R.id.tv_title);
        contentText = findViewById(com.ralbenor.hdphone.R.id.tv_content);
        customerServiceText = findViewById(com.ralbenor.hdphone.R.id.tv_customer_service);
        understandText = findViewById(com.ralbenor.hdphone.R.id.tv_understand);


    }

    @Override
    protected void initData() {
        // Fills the body from the bean's tutorial remark; a null remark leaves the text view
        // empty.
        contentText.setText(data.getTutorial_remark());

        // The dialog is dismissed after the video attempt even when openFullScreenVideo starts
        // nothing because a URL is null.
        customerServiceText.setOnClickListener(v -> {
            openFullScreenVideo();
            dismiss();
        });
        understandText.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public boolean isCancelable() {
        // Reports the dialog as not cancelable, so the two buttons are its exits.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.mix_pay_documenttation_dialog;
    }

    /**
     * 打开全屏视频界面
     */
    private void openFullScreenVideo() {
        // Both URLs must be non-null, and if either is null nothing starts; empty strings still
        // pass this check.
        if (data.getCover_img() != null && data.getVideo_url() != null) {
            Intent intent = new Intent(context, FullScreenVideoActivity.class);
            // Asks the video screen for landscape playback.
            intent.putExtra("extra_is_landscape", true);
            // 添加额外数据
            intent.putExtra("extra_video_url", data.getVideo_url());
            intent.putExtra("extra_cover_url", data.getCover_img());

            context.startActivity(intent);
        }
    }

}
