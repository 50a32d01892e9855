/*
 * Builds a lease-renewal confirmation page from one RecyclerView whose rows are typed 1 to 6:
 * product summary, order detail lines, amount payable, lease period, renewal note, and an
 * agreement checkbox with a confirm button. Every row's bean carries the same kind of DataBean,
 * and each row type reads only its own fields from it. Type 2 rows index into the order data list
 * by adapter position, so the list must start with exactly one row before the order lines. The
 * checkbox keeps its state in the TextView's tag, and confirm passes the bean and that state to
 * the optional ICallBack.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

/**
 * 续约确认
 */
public class LeaseRenewLeaseNotarizeAdapter extends BaseMultiItemQuickAdapter<RenewLeaseNotarizeDetailBean, BaseViewHolder> {
    /**
     * Null until setCallBack is called; until then confirm taps do nothing.
     */
    private ICallBack callBack;

    public LeaseRenewLeaseNotarizeAdapter(List<RenewLeaseNotarizeDetailBean> data) {
        super(data);
        // View type numbers must match the item types the beans report; a type with no registered
        // layout cannot be inflated.
        addItemType(1, R.layout.lease_item_renew_lease_notarize_one);
        addItemType(2, R.layout.lease_item_renew_lease_notarize_two);
        addItemType(3, R.layout.lease_item_renew_lease_notarize_three);
        addItemType(4, R.layout.lease_item_renew_lease_notarize_four);
        addItemType(5, R.layout.lease_item_renew_lease_notarize_five);
        addItemType(6, R.layout.lease_item_renew_lease_notarize_six);
    }

    @Override
    protected void convert(BaseViewHolder helper, RenewLeaseNotarizeDetailBean item) {
        // Each case reads only the fields of data that its own layout shows.
        RenewLeaseNotarizeDetailBean.DataBean data = item.getData();
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, data.getProduct_name());
                helper.setText(R.id.tv_spec, data.getSpec());
                helper.setText(R.id.tv_price, "¥" + data.getMonth_price() + "/月");
                // 图片
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                ImageLoaderV4.getInstance().displayImage(mContext, data.getMain_pic(), ivIcon);
                break;
            case 2:
                int pos = helper.getAdapterPosition() - 1;
                List<RenewLeaseNotarizeDetailBean.DataBean.OrderData> orderDataList = data.getOrder_data();
                // A row whose computed index falls outside the order list keeps whatever text and
                // margins its recycled view last had.
                if (BeanUtils.containIndex(orderDataList, pos)) {
                    RenewLeaseNotarizeDetailBean.DataBean.OrderData orderData = orderDataList.get(pos);
                    helper.setText(R.id.tv_title, orderData.getKey());
                    helper.setText(R.id.tv_content, orderData.getValue());
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                    // The first order row gets a 19dp top margin and the last a 19dp bottom
                    // margin; a single-row list gets only the top one. Margins are reset on every
                    // bind, so a recycled view keeps none from an earlier row.
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    if (pos == 0) {
                        layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 19.0F);
                    } else if (pos == orderDataList.size() - 1) {
                        layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 19.0F);
                    }
                    helper.itemView.setLayoutParams(layoutParams);
                }
                break;
            case 3:
                helper.setText(R.id.tv_price, "¥" + data.getAccounts_payable());
                break;
            case 4:
                helper.setText(R.id.tv_start_time, data.getLease_start_at());
                helper.setText(R.id.tv_ent_time, data.getLease_end_at());
                break;
            case 5:
                helper.setText(R.id.tv_explain, data.getRelet_desc());
                break;
            case 6:
                // Every bind resets the box to unchecked, so a recycled or rebound agreement row
                // loses an earlier check.
                TextView textView = helper.getView(R.id.tv_read);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.lease_unselect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 8.0F));
                // The tag "0" or "1" is the only record of the checkbox state; the confirm
                // listener below reads it.
                textView.setTag("0");
                textView.setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        Drawable rightDrawable;
                        // Toggles between "0" and "1" and swaps the left drawable to match,
                        // keeping the 8dp padding.
                        if (TextUtils.equals("0", (String) textView.getTag())) {
                            rightDrawable = mContext.getResources().getDrawable(R.drawable.lease_select);
                            textView.setTag("1");
                        } else {
                            rightDrawable = mContext.getResources().getDrawable(R.drawable.lease_unselect);
                            textView.setTag("0");
                        }
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        textView.setCompoundDrawables(rightDrawable, null, null, null);
                        textView.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 8.0F));
                    }
                });

                helper.getView(R.id.tv_protocol).setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        String url = data.getLease_agreement();
                        // A missing agreement link makes the tap do nothing instead of opening an
                        // empty page.
                        if (BeanUtils.isEmpty(url)) {
                            return;
                        }
                        // Opens the in-app browser route with the agreement link passed as
                        // "extra_url".
                        ZLJRouter.getInstance().build("/lease/umbrowser")
                                .withString("extra_url", url)
                                .navigate();
                    }
                });

                helper.getView(R.id.tv_confirm).setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (callBack != null) {
                            // Passes the row's bean and whether the box is currently "1"; deciding
                            // whether an unchecked box blocks renewal is left to the callback.
                            callBack.onConfirm(item, TextUtils.equals("1", (String) textView.getTag()));
                        }
                    }
                });
                break;
        }
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the screen to go on with renewal after confirm is tapped.
     */
    public interface ICallBack {
        void onConfirm(RenewLeaseNotarizeDetailBean bean, boolean isChecked);
    }
}
