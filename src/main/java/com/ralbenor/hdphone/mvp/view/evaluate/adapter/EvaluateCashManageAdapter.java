/*
 * Binds the rows of the withdrawal page's account list: each WeChat or Alipay account shows its
 * label, logo and nickname, and a button reading "绑定账号" when no oauth user id is present or "更换账号"
 * when one is. Button clicks are reported through the adapter's child-click listener, so the host
 * screen decides what binding or changing means.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;

/**
 * 类描述：提现页面的绑定/更换账号的Adapter
 */


public class EvaluateCashManageAdapter extends BaseQuickAdapter<EvaluateBindAccountMessageBean.BindAccount, BaseViewHolder> {

    public EvaluateCashManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateBindAccountMessageBean.BindAccount item) {
        convertBindAccount(helper, item);
    }

    public void convertBindAccount(BaseViewHolder helper, EvaluateBindAccountMessageBean.BindAccount item) {
        //授权来源:1：微信，2：支付宝
        String bindType = item.getBind_type();


        // Only bind types "1" and "2" set the label, nickname and logo; any other value leaves
        // these views untouched.
        if (TextUtils.equals(bindType, "1"))  //微信昵称
            helper.setText(R.id.tv_auth_way, "微信")
                    .setText(R.id.tv_nickname, TextUtils.isEmpty(item.getOauth_user_id()) ? "未绑定" : "微信昵称:" + item.getNick_name())
                    .setImageResource(R.id.iv_logo, R.drawable.evaluate_wechat_pay_logo);
        else if (TextUtils.equals(bindType, "2")) //支付宝账号
            helper.setText(R.id.tv_auth_way, "支付宝")
                    .setText(R.id.tv_nickname, TextUtils.isEmpty(item.getOauth_user_id()) ? "未绑定" : "支付宝昵称:" + item.getNick_name())
                    .setImageResource(R.id.iv_logo, R.drawable.evaluate_ali_pay_logo);
        item.getIs_bind();

        // The button text, like the nickname, depends only on whether oauth_user_id is empty.
        if (TextUtils.isEmpty(item.getOauth_user_id()))//1.绑定
            helper.setText(R.id.tv_bind, "绑定账号");
        else  //2.更换账户
            helper.setText(R.id.tv_bind, "更换账号");
        // Registered on every bind so that tv_bind clicks reach the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.tv_bind);
    }
}
