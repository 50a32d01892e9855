/*
 * Shows bank-card entries in a multi-type RecyclerView. Each item's view type picks one of three
 * registered layouts. Only type 1 binds data: it paints a blue gradient background and fills in
 * the bank name, card type and a masked number. These values come from the card at the item's own
 * position inside the item's card list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class LeaseBankCardAdapter extends BaseMultiItemQuickAdapter<LeaseBankCardBean.DataBean, BaseViewHolder> {

    /**
     * Types 1, 2 and 3 map to three layouts; the view type of each item decides which one
     * BaseMultiItemQuickAdapter inflates.
     */
    public LeaseBankCardAdapter(List<LeaseBankCardBean.DataBean> content) {
        super(content);
        addItemType(1, R.layout.lease_item_bank_card_one);
        addItemType(2, R.layout.lease_item_bank_card_two);
        addItemType(3, R.layout.lease_item_bank_card_three);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseBankCardBean.DataBean item) {
        // Types 2 and 3 bind nothing, so their layouts show only static content.
        switch (holder.getItemViewType()) {
            case 1://银行卡
                RelativeLayout rlContent = holder.getView(R.id.rl_content);
                int[] colors = {ColorTools.parseColor("#A0DCFE"), ColorTools.parseColor("#73C1FF")};
                // Left-to-right gradient, corners of 4 with the result taken from Dimen2Utils.dpToPx.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 4.0f));
                rlContent.setBackground(drawable);

                // Defaults stay empty, so a row whose card lookup fails clears the texts a
                // recycled view showed.
                String bankName = "";
                String bankCardType = "";
                String bankCardNumber = "";
                int numPosition;
                List<LeaseBankCardBean.BankCardBean> bankCardBeans = item.getList();
                // The item carries both a list of cards and a position into it; only when
                // BeanUtils.containIndex accepts that position is a card read.
                if (BeanUtils.containIndex(bankCardBeans, numPosition = item.getPosition())) {
                    LeaseBankCardBean.BankCardBean bankCardBean = bankCardBeans.get(numPosition);
                    bankName = bankCardBean.getBank_name();
                    bankCardType = bankCardBean.getBank_type_name();
                    // Ids longer than four characters are masked to their last four; for example,
                    // 1234567890123456 becomes **** **** **** 3456. Shorter or empty ids leave the
                    // number blank.
                    if (!TextUtils.isEmpty(bankCardBean.getCard_id()) && bankCardBean.getCard_id().length() > 4) {
                        bankCardNumber = String.format("**** **** **** %s", bankCardBean.getCard_id().substring
                                (bankCardBean.getCard_id().length() - 4, bankCardBean.getCard_id().length()));
                    }
                }
                holder.setText(R.id.tv_bank_card_name, bankName);
                holder.setText(R.id.tv_bank_card_type, bankCardType);
                holder.setText(R.id.tv_bank_card_num, bankCardNumber);
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
