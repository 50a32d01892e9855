/*
 * Shows a prompt to call a contact: a head image, name, description, an optional verified icon and
 * a tip line in which the phone number is partly masked. initView caches the views and hooks the
 * call and close buttons. initData then fills them from Vo, changing a view only when its field is
 * non-empty, so that otherwise the layout text stays. A tap reports POSITION_BUTTON or
 * POSITION_CLOSE through callBack before the dialog closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

@NBSInstrumented
@DialogDataType(name = "callPhoneTipDialog")
public class CallPhoneTipDialog extends BaseDialog<CallPhoneTipDialog.Vo> implements View.OnClickListener {

    /**
     * btn_call 按钮
     */
    public static final int POSITION_BUTTON = 1;

    /**
     * iv_close 关闭
     */
    public static final int POSITION_CLOSE = 2;



    private ZZButton mBtnCall;

    private SimpleDraweeView mSdHead;

    private ZZImageView mIvLabelIcon;

    private ZZTextView mTvName;

    private ZZTextView mTvDesc;

    private ZZTextView mTvTip;



    /**
     * 加载布局
     *
     * @return 布局layoutId
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_call_phone_tip_dialog;
    }

    /**
     * 初始化view
     *
     * @param dialog 弹框对象
     * @param view   比如：LayoutInflater.from(context).inflate(R.layout.test, null)填充的view
     */
    @Override
    protected void initView(BaseDialog<Vo> dialog, @NonNull View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        mSdHead = view.findViewById(R.id.sd_head);
        mTvName = view.findViewById(R.id.tv_name);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvTip = view.findViewById(R.id.tv_tip);
        mBtnCall = view.findViewById(R.id.btn_call);
        mBtnCall.setOnClickListener(this);

        mIvLabelIcon = view.findViewById(R.id.iv_label_icon);
    }

    /**
     * Replaces the characters at indices 3 through 6 with '*' when the string is longer than 6;
     * shorter strings are returned unchanged. For example, "13812345678" becomes "138****5678" and
     * "1234567" becomes "123****". The string must be non-null, which initData checks before
     * calling this.
     */
    private String getHideMobile(String mobile) {
        StringBuilder sb = new StringBuilder();
        if (mobile.length() > 6) {
            for (int i = 0; i < mobile.length(); i++) {
                char c = mobile.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        } else {
            return mobile;
        }
    }

    /**
     * 初始化数据，参数getParams可以拿到传递进来的参数对象
     */
    @Override
    protected void initData() {
        // The fetch of the params is repeated here, and nothing is filled when either the params
        // or their data are missing.
        if (getParams() == null || getParams().getData() == null) return;
        Vo vo = getParams().getData();

        if (!UtilGetter.getStringUtil().isEmpty(vo.headUrl, true)) {
            UIImageUtils.setImageUrlToFrescoPlain(mSdHead, vo.headUrl);
        }

        if (!UtilGetter.getStringUtil().isEmpty(vo.name, true)) {
            mTvName.setText(vo.name);
        }

        if (!UtilGetter.getStringUtil().isEmpty(vo.desc, true)) {
            mTvDesc.setText(vo.desc);
        }

        // The tip is set only when both the phone and the tip text are non-empty, giving the
        // masked number, a comma, then the tip text.
        if (!UtilGetter.getStringUtil().isEmpty(vo.phone,
                true) && !UtilGetter.getStringUtil().isEmpty(vo.tipText, false)) {
            String mobile = getHideMobile(vo.phone) + "," + vo.tipText;
            mTvTip.setText(mobile);
        }

        if (!UtilGetter.getStringUtil().isEmpty(vo.btnText, true)) {
            mBtnCall.setText(vo.btnText);
        }

        // The icon is only ever made visible here. A false value leaves it as the layout defines
        // it.
        if (vo.isVerify) {
            mIvLabelIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dialog onClick
     *
     * @param v 控件view
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // In both branches the tapped position is reported before the dialog closes. Other views
        // that route clicks here do nothing.
        if (v.getId() == R.id.btn_call) { // 按钮
            callBack(POSITION_BUTTON);
            closeDialog();
        } else if (v.getId() == R.id.iv_close) { // 关闭
            callBack(POSITION_CLOSE);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static class Vo {
        public String headUrl;
        public String name;
        public String desc;
        public String phone;
        public String tipText;
        public boolean isVerify;
        public String btnText;
    }
}
