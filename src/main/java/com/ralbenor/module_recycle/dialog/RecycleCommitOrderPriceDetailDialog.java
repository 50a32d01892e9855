/*
 * Bottom sheet that breaks an order price into the evaluated price, the coupon discount and the
 * estimated total, with a commit button whose text colour marks a highlighted state. The
 * constructor stores the DataBean, and callers set highlighted and the confirm listener. initData
 * then colours the button, fills the price rows and wires the two throttled buttons. The close
 * icon only dismisses, while commit calls onConfirm and then dismisses. Taps outside the sheet are
 * ignored.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class RecycleCommitOrderPriceDetailDialog extends BaseDialog<RecycleConfirmOrderDetailBean.DataBean> {

    private ImageView closeImage;
    private TextView evaluatePriceView;
    private TextView privilegeView;
    private TextView privilegePriceView;
    private TextView totalPriceView;
    private RTextView commitView;

    /**
     * Read only inside updateCommitColor, which initData calls once, so setHighlighted must be
     * called before initData runs to change the button.
     */
    private boolean highlighted;

    /**
     * 点击监听
     */
    private OnClickListener clickListener;

    public RecycleCommitOrderPriceDetailDialog(Context context, RecycleConfirmOrderDetailBean.DataBean data) {
        super(context, data);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    protected void initView() {
        closeImage = findView(R.id.iv_close);
        evaluatePriceView = findView(R.id.tv_evaluate_price);
        privilegeView = findView(R.id.tv_privilege);
        privilegePriceView = findView(R.id.tv_privilege_price);
        totalPriceView = findView(R.id.tv_total_price);
        commitView = findView(R.id.tv_commit);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_commit_order_price_detail;
    }

    @Override
    protected void initData() {

        updateCommitColor();

        // OnFiveMultiClickListener delivers clicks through onThrottledClick, and both buttons use
        // it.
        closeImage.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        // Prices are prefixed with ¥ exactly as given; string concatenation turns a null value
        // into "¥null".
        evaluatePriceView.setText("¥" + data.getOri_price());
        privilegePriceView.setText("¥" + data.getCp_price());
        // The label 预估总价： is five characters long, so span 0–5 tints only the label and span 0–6
        // also sets the ¥ to 14sp. Example: a price of 199 gives 预估总价：¥199, with indices 0–4
        // coloured and 0–5 sized, while the digits keep the view's own size.
        SpannableStringBuilder builder = new SpannableStringBuilder("预估总价：" + "¥" + data.getPrice());
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.text_colot_r)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 14)), 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        totalPriceView.setText(builder);

        // Without a coupon, the privilege label keeps its layout text, although the discount
        // amount row is still filled above.
        if (data.getCoupon() != null) {
            privilegeView.setText(data.getCp_price_text());
        }
        commitView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // onConfirm fires before dismiss(); with a null listener, commit simply closes the
                // sheet.
                if (clickListener != null) clickListener.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * The colour is grey B2B2B2 by default and red when highlighted, applied as the RTextView's
     * normal-state text colour.
     */
    private void updateCommitColor() {
        int txtColor = R.color.recycle_text_b_two_color_B2B2B2;
        if (highlighted) {
            txtColor = R.color.recycle_home_red_color;
        }
        commitView.setTextColorNormal(ColorUtils.getColor(txtColor));
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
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
        return Gravity.BOTTOM;
    }

    @Override
    public int getSoftInputMode() {
        return getDefaultSoftInputMode();
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * @desc :确认提交的回调接口
     */
    public interface OnClickListener {
        void onConfirm();
    }
}
