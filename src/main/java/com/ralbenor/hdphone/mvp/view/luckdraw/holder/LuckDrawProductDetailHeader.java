/*
 * Fills the header of the lucky-draw product detail page with the price, original price, open
 * time, name and intro, and wires up the service-instructions entry. Clicking that entry builds a
 * bottom sheet that lists the product's service items through LuckDrawServiceDialogAdapter. The
 * dialog is handed to the OnEventListener given to the constructor instead of being shown here.
 * Binding does nothing when the bean or its data is null.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawServiceDialogAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;

/**
 * 头部信息
 *
 */
public class LuckDrawProductDetailHeader extends BaseHolder<LuckDrawProductDetailBean> {

    /**
     * Receives the built service dialog. When it is null, clicks on the service entry do nothing.
     */
    private LuckDrawProductDetailAdapter.OnEventListener mOnEventListener;

    public LuckDrawProductDetailHeader(LuckDrawProductDetailAdapter.OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    @Override
    public void bindHolder(Context context, BaseViewHolder helper, LuckDrawProductDetailBean item) {
        super.bindHolder(context, helper, item);
        if (null != item && null != item.getData()) {
            bindData(context, helper, item.getData());
        }

    }

    private void bindData(Context context, BaseViewHolder helper, LuckDrawProductDetailBean.DataBean item) {
        // The price text is the currency sign followed by draw_price, with the sign sized 16sp and
        // the rest 25sp. For example, a draw_price of 9.9 gives a four-character string: index 0
        // is 16sp and indices 1 to 3 are 25sp.
        String price = "¥" + item.getDraw_price();
        SpannableString spannableString = new SpannableString(price);
        if (!TextUtils.isEmpty(price)) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(DimenUtil.sp2px(context, 16)),
                    0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The larger span is added only when text follows the sign.
            if (price.length() > 1) {
                spannableString.setSpan(
                        new AbsoluteSizeSpan(DimenUtil.sp2px(context, 25)),
                        1, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        helper.setText(R.id.tv_price, spannableString);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.setText("¥" + item.getOri_price());
        // The original price is drawn struck through by setting the flag on the view's text paint.
        tv_old_price.getPaint().setStrikeThruText(true);
        // Appending an empty string turns the open time into text, so setText receives a string
        // whatever the field's type.
        helper.setText(com.ralbenor.hdphone.R.id.tv_time, item.getOpentime() + "");
        helper.setText(com.ralbenor.hdphone.R.id.tv_name, item.getProduct_name());
        helper.setText(com.ralbenor.hdphone.R.id.tv_desc, item.getIntro());

        // The click handler captures this bind's data item, so the dialog lists the services of
        // the bind that attached it.
        setOnClick(helper.getView(com.ralbenor.hdphone.R.id.ll_service_instructions), view -> {
            // A new dialog is built on every click, and only when a listener exists and the
            // service list is not empty.
            if (null != mOnEventListener && !BeanUtils.isEmpty(item.getService())) {
                View mDialogView = View.inflate(context, com.ralbenor.hdphone.R.layout.dialog_luck_draw_rule, null);
                TextView title = mDialogView.findViewById(com.ralbenor.hdphone.R.id.tv_rule);
                title.setText("服务说明");
                RecyclerView rv_data = mDialogView.findViewById(com.ralbenor.hdphone.R.id.rv_data);
                rv_data.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                LuckDrawServiceDialogAdapter mAdapter = new LuckDrawServiceDialogAdapter(com.ralbenor.hdphone.R.layout.adapter_luck_draw_rule_dialog_item, item.getService());
                rv_data.setAdapter(mAdapter);
                BottomSheetDialog mBottomDialog = new BottomSheetDialog(context, com.ralbenor.hdphone.R.style.dialog);
                mBottomDialog.setContentView(mDialogView);
                // The sheet's parent view only exists after setContentView, so the behaviour is
                // looked up here. The peek height is set to 420dp.
                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) mDialogView.getParent());
                mDialogBehavior.setPeekHeight(Dimen2Utils.dpToPx(context, 420));
                mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            // When the sheet is dragged fully down, the dialog is dismissed and
                            // the behaviour is reset to the collapsed state.
                            case BottomSheetBehavior.STATE_HIDDEN:
                                mBottomDialog.dismiss();
                                mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
                // The close icon id comes from a different R class than the other dialog views.
                View mIvClose = mDialogView.findViewById(com.ralbenor.module_share.R.id.iv_close);
                setOnClick(mIvClose, close -> mBottomDialog.dismiss());
                // Showing the dialog is left to the listener.
                mOnEventListener.onDialogEvent(mBottomDialog);
            }
        });
    }
}
