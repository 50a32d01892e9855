/*
 * Binds the empty-cart header row of a multi-type list. For items of type VIEW_HEADER_EMPTY_ORDER
 * it puts the status view into its empty state and shows the "may like" block only when other
 * items follow. It also styles one button according to login state. Clicks on that button go to
 * the ICallback given through setCallback, with an action code picked from the login state at
 * click time. Items of other types get no binding here.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.adapter;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.shopcart.ShopCartFootBean;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShopCartEmptyAdapter extends BaseMultiItemQuickAdapter<ShopCartFootBean, BaseViewHolder> {
    /*空订单的头部*/
    public static final int VIEW_HEADER_EMPTY_ORDER = 1;
    /**
     * Null until setCallback is called, and while it is null, button clicks do nothing beyond
     * tracking.
     */
    private ICallback callback;

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCartFootBean bean) {
        int type = bean.getItemType();

        //B.订单为空时的头部
        if (type == VIEW_HEADER_EMPTY_ORDER) {
            Button buttonView = helper.getView(R.id.btn);
            DataStatusView dsv_status = helper.getView(R.id.dsv_status);
            dsv_status.setEmptyTips(mContext.getString(R.string.shopcart_empty_tips));
            dsv_status.setEmptyResId(R.drawable.img_shoppingcar);
            dsv_status.setStatus(DataStatusView.Status.EMPTY);
            // A size above one means items besides this header are present. The header plus three
            // recommendations gives 4, so the section shows; the header alone gives 1, so it is
            // hidden.
            if (mData.size() > 1) {
                helper.getView(R.id.ll_may_like).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_may_like).setVisibility(View.GONE);
            }
            // A logged-in user gets a filled red go-shopping button. A logged-out user gets an
            // outlined dark-red login button.
            if (UserInfoHelper.checkIsLogin()) {
                buttonView.setBackgroundResource(R.drawable.shape_red_silid);
                buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                buttonView.setText(R.string.go_shop);
            } else {
                buttonView.setBackgroundResource(R.drawable.shape_dark_red_stoke);
                buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
                buttonView.setText("登录");
            }
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A fast repeat click returns early but still makes both closing tracking
                    // calls, so every onClickEventEnter is matched by an exit.
                    if (WidgetUtils.isViewFastClick(v)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (callback != null) {
                        // Login is checked again here, not taken from bind time, so the code sent
                        // matches the state at the moment of the click: 2 when logged in, 1 when
                        // not.
                        if (UserInfoHelper.checkIsLogin()) {
                            callback.onAction(helper.getAdapterPosition(), v, bean, 2);
                        } else {
                            callback.onAction(helper.getAdapterPosition(), v, bean, 1);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * The base adapter is given null as its starting data. The constructor is protected, so it can
     * only be called from a subclass or the same package.
     */
    protected ShopCartEmptyAdapter() {
        super(null);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * position is read when the click happens. action is 1 for a logged-out click and 2 for a
     * logged-in one.
     */
    public interface ICallback {
        void onAction(int position, View view, ShopCartFootBean bean, int action);
    }
}
