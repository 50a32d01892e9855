package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

/**
 * 订单状态页：下单、支付之后或下单校验不通过时展示结果。
 * extras：code（0000、0001 下单成功，0003 支付成功，4001~4003 等为不能下单）、msg、jump_url、orderNo、money
 */
public class LeaseOrderStatusActivity extends Base2Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, R.color.white);
        setContentView(R.layout.lease_activity_pay_complete_unify);

        final String code = getIntent().getStringExtra("code");
        final String msg = getIntent().getStringExtra("msg");
        final String jumpUrl = getIntent().getStringExtra("jump_url");
        final String orderNo = getIntent().getStringExtra("orderNo");
        final String money = getIntent().getStringExtra("money");
        boolean succeed = "0000".equals(code) || "0001".equals(code) || "0003".equals(code);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.applyDefaultStyle();
        titleBar.setTitle("订单状态");
        titleBar.setCloseImageVisibility(View.GONE);
        titleBar.setOnTitleClickListener(type -> finish());

        ImageView iconView = findViewById(R.id.ic_icon);
        iconView.setImageResource(R.drawable.lease_icon_black_card_pay_complete_succeed);
        iconView.setVisibility(succeed ? View.VISIBLE : View.GONE);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("0003".equals(code) ? "支付成功" : succeed ? "下单成功" : "暂时无法下单");
        TextView hintView = findViewById(R.id.tv_hint);
        hintView.setText(TextUtils.isEmpty(money) ? msg : msg + "\n首期金额 ¥" + money);
        hintView.setVisibility(TextUtils.isEmpty(hintView.getText()) ? View.GONE : View.VISIBLE);

        // The server's page comes first, then the order; with neither the page only closes.
        TextView confirmView = findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(jumpUrl)) {
            confirmView.setText("去查看");
        } else if (!TextUtils.isEmpty(orderNo)) {
            confirmView.setText("查看订单");
        } else {
            confirmView.setText("知道了");
        }
        bindClickById(R.id.tv_confirm, o -> {
            if (!TextUtils.isEmpty(jumpUrl)) {
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", jumpUrl)
                        .navigate();
            } else if (!TextUtils.isEmpty(orderNo)) {
                ZLJRouter.getInstance().build("/lease/order_detail")
                        .withString("extra_order_no", orderNo)
                        .navigate();
            }
            finish();
        });
        TextView goBackView = findViewById(R.id.tv_go_back);
        goBackView.setText("返回");
        bindClickById(R.id.tv_go_back, o -> finish());
    }
}
