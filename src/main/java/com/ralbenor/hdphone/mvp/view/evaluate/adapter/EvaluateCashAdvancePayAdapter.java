/*
 * Binds the rows of a payout account picker: each account shows as a WeChat or Alipay row with its
 * label, nickname and logo, plus a checked or unchecked marker taken from isChoose. Clicks on the
 * row body are reported through the adapter's child-click listener.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;


public class EvaluateCashAdvancePayAdapter extends BaseQuickAdapter<EvaluateBindAccountMessageBean.BindAccount, BaseViewHolder> {

    public EvaluateCashAdvancePayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateBindAccountMessageBean.BindAccount item) {
        convertBindAccount(helper, item);
    }

    public void convertBindAccount(BaseViewHolder helper, EvaluateBindAccountMessageBean.BindAccount item) {
        //授权来源:1：微信，2：支付宝
        String bindType = item.getBind_type();


        // The nickname is shown only when oauth_user_id is non-empty, otherwise "未绑定"; bind types
        // other than "1" and "2" set none of these three views.
        if (TextUtils.equals(bindType, "1"))  //微信昵称
            helper.setText(R.id.tv_auth_way, "微信")
                    .setText(R.id.tv_nickname, TextUtils.isEmpty(item.getOauth_user_id()) ? "未绑定" : "微信昵称:" + item.getNick_name())
                    .setImageResource(R.id.iv_logo, R.drawable.evaluate_wechat_pay_logo);
        else if (TextUtils.equals(bindType, "2")) //支付宝账号
            helper.setText(R.id.tv_auth_way, "支付宝")
                    .setText(R.id.tv_nickname, TextUtils.isEmpty(item.getOauth_user_id()) ? "未绑定" : "支付宝昵称:" + item.getNick_name())
                    .setImageResource(R.id.iv_logo, R.drawable.evaluate_ali_pay_logo);
        // The marker is set on every bind, so toggling isChoose and refreshing the row updates it;
        // rl_content clicks go to the adapter's item-child-click listener.
        helper.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_checked_pay : R.drawable.icon_unchecked_pay)
                .addOnClickListener(R.id.rl_content);
    }
}
