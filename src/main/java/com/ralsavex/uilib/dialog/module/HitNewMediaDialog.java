/*
 * Shows a dialog with a background image, a title, a subtitle, an optional avatar and nickname, a
 * content image and one button. initView binds the views and sets the click listeners. initData
 * then fills the views from the params and stores the button's jump URL as the button's tag.
 * onClick closes the dialog and reports code 1004 for the button or 1000 for the close icon. For
 * the button, it then opens the stored URL through ZZRouter using the clicked view's context.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.zzrouter.core.ZZRouter;

@DialogDataType(name = "hitNewMediaDialog")
public class HitNewMediaDialog extends BaseLifeCycleDialog<HitNewMediaDialog.DialogParams> {

    ZZSimpleDraweeView sdvBg;
    ZZTextView tvTitle;
    ZZTextView tvSubTitle;
    ZZSimpleDraweeView sdvAvatar;
    ZZTextView tvNickName;
    ZZSimpleDraweeView sdvContent;
    ZZTextView tvBtn;
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.hit_new_media_dialog;
    }

    @Override
    protected void initData() {
        // With no params or no data, every view keeps its layout content.
        DialogParam<DialogParams> param = getParams();
        if (param == null || param.getData() == null) {
            return;
        }
        DialogParams data = param.getData();
        // 背景
        UIImageUtils.setImageUrl(sdvBg, UIImageUtils.convertImageUrl(data.backgroundUrl, 0));
        // 标题
        tvTitle.setText(data.title);
        // 副标题
        tvSubTitle.setText(data.subTitle);
        // 关闭按钮
        ivClose.setOnClickListener(this);
        // The avatar and nickname are filled only when userInfo is present; otherwise they keep
        // their layout content.
        if (data.userInfo != null) {
            // 头像
            UIImageUtils.setImageUrl(sdvAvatar, UIImageUtils.convertImageUrl(data.userInfo.userImg, 0));
            // 昵称
            tvNickName.setText(data.userInfo.userName);
        }
        // 内容
        UIImageUtils.setImageUrl(sdvContent, UIImageUtils.convertImageUrl(data.imgUrl, 0));

        // 按钮
        if (data.buttonInfo != null) {
            tvBtn.setText(data.buttonInfo.buttonText);
            tvBtn.setOnClickListener(this);
            // onClick reads this tag back to find where to navigate.
            tvBtn.setTag(data.buttonInfo.jumpUrl);
        }
    }

    @Override
    protected void initView(BaseDialog<DialogParams> baseDialog, @NonNull View rootView) {
        sdvBg = rootView.findViewById(R.id.sdv_hit_new_media_bg);
        tvTitle = rootView.findViewById(R.id.tv_hit_new_media_title);
        tvSubTitle = rootView.findViewById(R.id.tv_hit_new_media_subtitle);
        sdvAvatar = rootView.findViewById(R.id.sdv_hit_new_media_avatar);
        tvNickName = rootView.findViewById(R.id.tv_hit_new_media_nickname);
        sdvContent = rootView.findViewById(R.id.sdv_hit_new_media_content);
        tvBtn = rootView.findViewById(R.id.tv_hit_new_media_btn);
        tvBtn.setOnClickListener(this);
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes and reports before navigating, and the route still uses the button
        // view's context.
        if (v.getId() == R.id.tv_hit_new_media_btn) {
            closeDialog();
            callBack(1004);
            // The instanceof check is false for a null tag, which skips navigation.
            if (v.getTag() instanceof String) {
                ZZRouter.parseRouteBusFromString((String)v.getTag()).navigation(v.getContext());
            }
        } else if (v.getId() == R.id.iv_close) {
            closeDialog();
            callBack(1000);
        }
    }

    /**
     * The userInfo type is borrowed from C2BMixContentDialog. initData does not read imgWidth or
     * imgHeight.
     */
    @Keep
    public static class DialogParams {
        // 弹窗背景
        public String backgroundUrl;
        // 弹窗标题
        public String title;
        // 弹窗副标题
        public String subTitle;
        // 用户信息
        public C2BMixContentDialog.DialogParams.UserInfoVo userInfo;
        // 图片
        public String imgUrl;
        // 图片的宽 后台返回String
        public String imgWidth;
        // 图片的高 后台返回String
        public String imgHeight;
        // 按钮
        public ButtonVo buttonInfo;

        /**
         * initData and onClick read only buttonText and jumpUrl from this type.
         */
        @Keep
        public static class ButtonVo {
            public String buttonText;
            public String btnImg;
            // 按钮类型
            public String buttonType;
            // 跳转
            public String jumpUrl;
        }
    }

}
