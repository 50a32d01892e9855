/*
 * Shows a card that pairs a user section with a model section, each with images and text, plus an
 * optional button. initView looks up every view once, hooks the close icon, and sets the price
 * typeface. initData then fills the views from DialogParams and stores routing strings in view
 * tags. onClick reads those tags to navigate through ZZRouter and reports a numeric code through
 * callBack. Tapping the card body, the button or the close icon closes the dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.zzutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZFontHelper;
import com.ralsavex.zzrouter.core.ZZRouter;

/**
 * C2B混合内容提示弹窗  c2b_mix_content_dialog
 */
@NBSInstrumented
@DialogDataType(name = "C2BMixContentDialog")
public class C2BMixContentDialog extends BaseLifeCycleDialog<C2BMixContentDialog.DialogParams> {
    View rootView;                      //整个弹窗
    ZZSimpleDraweeView sdvBg;           //背景
    ZZSimpleDraweeView sdvAvatar;       //用户头像
    ZZSimpleDraweeView sdvLabel;        //用户标签
    ZZTextView tvNickName;              //用户昵称
    ZZTextView tvRec;                   //用户推荐语
    ZZSimpleDraweeView sdvMain;         //主内容图
    ZZSimpleDraweeView sdvDevice;       //商品图
    ZZSimpleDraweeView sdvDeviceLabel;  //商品标签
    ZZTextView tvDeviceName;            //商品名
    ZZTextView tvPrice;                 //报价
    ZZTextView tvPriceDesc;             //报价描述
    ZZTextView tvBtn;                   //按钮
    ImageView ivClose;                  //关闭按钮

    @Override
    protected int getLayoutId() {
        return R.layout.c2b_mix_content_dialog;
    }

    @Override
    protected void initData() {
        DialogParam<DialogParams> param = getParams();
        if (param == null) {
            return;
        }
        DialogParams data = param.getData();
        if (data == null) {
            return;
        }
        // Each image URL passes through getSizedImageUrl before it loads. The background and main
        // image load even when the nested objects are null.
        UIImageUtils.setImageUrlToFrescoPlain(sdvBg, UIImageUtils.getSizedImageUrl(data.backgroundUrl, 0));

        // When userInfo is absent, the avatar, label, nickname and recommendation views keep their
        // layout defaults.
        if (data.userInfo != null) {
            UIImageUtils.setImageUrlToFrescoPlain(sdvAvatar, UIImageUtils.getSizedImageUrl(data.userInfo.userImg, 0));
            UIImageUtils.setImageUrlToFrescoPlain(sdvLabel, UIImageUtils.getSizedImageUrl(data.userInfo.userLabelImg, 0));
            tvNickName.setText(data.userInfo.userName);
            tvRec.setText(data.userInfo.userRecText);
        }

        UIImageUtils.setImageUrlToFrescoPlain(sdvMain, UIImageUtils.getSizedImageUrl(data.imgUrl, 0));

        // When modelInfo is absent, all five model views keep their layout defaults, including the
        // price view.
        if (data.modelInfo != null) {
            UIImageUtils.setImageUrlToFrescoPlain(sdvDevice, UIImageUtils.getSizedImageUrl(data.modelInfo.modelPic, 0));
            UIImageUtils.setImageUrlToFrescoPlain(sdvDeviceLabel, UIImageUtils.getSizedImageUrl(data.modelInfo.modelLabelPic, 0));
            tvDeviceName.setText(data.modelInfo.modelTitle);
            // The price utility turns the modelPrice string into styled text, and the two numeric
            // arguments are passed to it unchanged.
            Spanned priceSpan = UtilExport.PRICE.getPriceByFenIgnoreInt(data.modelInfo.modelPrice, 12, 22);
            tvPrice.setText(priceSpan);
            tvPriceDesc.setText(data.modelInfo.modelDesc);
        }
        // Without buttonInfo the button gets no listener and no tag, so tapping it never reaches
        // onClick.
        if (data.buttonInfo != null) {
            tvBtn.setText(data.buttonInfo.buttonText);
            tvBtn.setOnClickListener(this);
            // The button's own jumpUrl is kept in its tag, separate from the root's top-level
            // jumpUrl.
            tvBtn.setTag(data.buttonInfo.jumpUrl);
        }
        // The root listener and tag are set whenever data is present, so tapping the card body
        // always routes to data.jumpUrl.
        rootView.setOnClickListener(this);
        rootView.setTag(data.jumpUrl);
    }

    @Override
    protected void initView(BaseDialog<DialogParams> dialog, @NonNull View view) {
        rootView = view.findViewById(R.id.cl_root);
        sdvBg = view.findViewById(R.id.sdv_c2b_bg);
        sdvAvatar = view.findViewById(R.id.sdv_c2b_user_avatar);
        sdvLabel = view.findViewById(R.id.sdv_c2b_user_label);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        tvRec = view.findViewById(R.id.tv_user_recommend);
        sdvMain = view.findViewById(R.id.keep_sdv_main);
        sdvDevice = view.findViewById(R.id.keep_sdv_local_device);
        sdvDeviceLabel = view.findViewById(R.id.sdv_local_label);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceDesc = view.findViewById(R.id.tv_price_desc);
        tvBtn = view.findViewById(R.id.tv_btn);
        ivClose = view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);

        // The typeface is set here, once per view setup, so the price keeps it every time initData
        // sets new text.
        tvPrice.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // In each branch the dialog closes before its code is reported. The codes are 1004 for the
        // button, 1003 for the card body and 1000 for the close icon.
        if (v.getId() == R.id.tv_btn) {
            closeDialog();
            callBack(1004);
            // The route runs only when the tag is a String, which is the case only when initData
            // set it from buttonInfo.
            if (v.getTag() instanceof String) {
                ZZRouter.parseRouteBusFromString((String) v.getTag()).navigation(v.getContext());
            }
        } else if (v.getId() == R.id.cl_root) {
            closeDialog();
            callBack(1003);
            // This routes with the tag that initData set from data.jumpUrl.
            ZZRouter.parseRouteBusFromString((String) v.getTag()).navigation(v.getContext());
        }else if (v.getId()==R.id.iv_close){
            closeDialog();
            callBack(1000);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Keep
    public static class DialogParams {
        public String jumpUrl;
        public UserInfoVo userInfo;
        public ButtonVo buttonInfo;
        public ModelInfoVo modelInfo;

        public String imgHeight;
        public String imgUrl;
        public String imgWidth;
        public String backgroundUrl;

        @Keep
        public static class UserInfoVo {
            public String userLabelImg;
            public String userImg;
            public String userRecText;
            public String userName;
        }

        @Keep
        public static class ButtonVo {
            public String buttonType;
            public String buttonText;
            public String jumpUrl;
        }

        @Keep
        public static class ModelInfoVo {
            public String modelLabelPic;
            public String modelTitle;
            public String modelDesc;
            public String modelPrice;
            public String modelPic;
        }

    }
}
