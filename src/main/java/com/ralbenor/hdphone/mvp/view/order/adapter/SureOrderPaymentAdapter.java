/*
 * Binds each payment-method row of an order confirmation list: the icon, an optional credit label,
 * the name and remark, a choose icon, an unavailability hint, and for ids 16, 17 and 25 an
 * instalment grid. Selection state is kept in the shared mDatas beans as check, showHire and
 * check_fq_num flags. A tap on a row or on a grid cell rewrites these flags on every bean, reports
 * the chosen id and period count to the optional listener, and then calls notifyDataSetChanged.
 * That refresh runs convert again for every row, and the icons and grid visibility are redrawn
 * from the updated flags. Id 15 also gets a blue remark that opens a documentation dialog.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.view.order.dialog.MixPayDocumentationDialog;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChoosePaymentListener;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SureOrderPaymentAdapter extends ListViewAdapter<SureOrderBean.DataBean.PayMethodListBean> {
    /**
     * Optional receiver of selection changes. Every call site null-checks it, so leaving it unset
     * only skips the callback.
     */
    private SureChoosePaymentListener mSureChoosePaymentListener;

    public SureOrderPaymentAdapter(List<SureOrderBean.DataBean.PayMethodListBean> datas) {
        super(datas);
    }

    /**
     * 设置 item 背景
     *
     * @param context
     * @param color
     */
    private void setContentBg(View view, Context context, int color, float radius) {
        // Builds a new rounded solid rectangle on each call. The radius is cast to whole dp before
        // conversion, so 4f gives 4 dp and 4.5f would also give 4 dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, color));
        drawable.setCornerRadius(Dimen2Utils.dipToPx(context, (int) radius));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(drawable);
    }

    /**
     * 支付改变的接口的接口
     * @param mSureChoosePaymentListener
     */
    public void setSureChoosePaymentListener(SureChoosePaymentListener mSureChoosePaymentListener) {
        // Replaces any earlier listener. Passing null turns the callbacks off.
        this.mSureChoosePaymentListener = mSureChoosePaymentListener;
    }

    @Override
    public void convert(ViewGroup adapterView, PurposeViewHolder holder, int position, SureOrderBean.DataBean.PayMethodListBean payMethodListBean, int p) {
        // Null entries bind nothing, and both click loops below skip null entries in the same way.
        if (payMethodListBean == null) return;
        ImageLoaderV4.getInstance().displayImage(mContext, payMethodListBean.getPayment_url(), holder.getImageView(R.id.iv_pay_icon));
        //可用额度标签背景
        setContentBg(holder.findView(R.id.tv_available_money), mContext, R.color.text_color_five_FF1A1A, 4f);
        String availableMoneyStr = payMethodListBean.getTotal_avl_credit();
        double totalAvailableMoney = StringUtils.parseDouble(availableMoneyStr);
        // A value of 0 or -1 hides the label. Any other value, for example "300", shows the raw
        // string wrapped by the get_money resource.
        if (totalAvailableMoney == 0 || totalAvailableMoney == -1) {//0和-1不显示
            holder.setVisible(R.id.tv_available_money, false);
        } else {
            holder.setVisible(R.id.tv_available_money, true);
            holder.setText2(R.id.tv_available_money, String.format("(可用额度%s)", mContext.getString(R.string.get_money, availableMoneyStr)));
        }
        holder.setText2(R.id.tv_pay_name, payMethodListBean.getPayment_name());
        holder.setText2(R.id.tv_remark, payMethodListBean.getRemark());

        // Both branches show the instalment grid exactly when isShowHire is set; the check state
        // only changes the icon.
        if (payMethodListBean.isCheck()) {
            if (payMethodListBean.isShowHire()) {
                Logger2.d("SureOrderPayWayAdapter", "check-->ShowHire-->true-->" + p);
                holder.setGone(R.id.gv_huabei, false);
            } else {
                Logger2.d("SureOrderPayWayAdapter", "check-->ShowHire-->false-->" + p);
                holder.setGone(R.id.gv_huabei, true);
            }
            holder.setImageRes(R.id.iv_choose, R.drawable.sure_services_checked);
        } else {
            Logger2.d("SureOrderPayWayAdapter", "check-->false-->" + p);
            if (payMethodListBean.isShowHire()) {
                Logger2.d("SureOrderPayWayAdapter", "uncheck-->ShowHire-->true-->" + p);
                holder.setGone(R.id.gv_huabei, false);
            } else {
                Logger2.d("SureOrderPayWayAdapter", "uncheck-->ShowHire-->false-->" + p);
                holder.setGone(R.id.gv_huabei, true);
            }
            holder.setImageRes(R.id.iv_choose, R.drawable.sure_services_unchecked);
        }

        // Only ids 16, 17 and 25 get a grid. For any other id, or for a null list, the grid is set
        // to GONE further down, even if isShowHire made it visible above.
        int paymentId = StringUtils.parseInt(payMethodListBean.getPayment_id());
        final GridView gridview = (GridView) holder.findView(R.id.gv_huabei);
        if (paymentId == 16 || paymentId == 17 || paymentId == 25) {
            final List<HirePriceBean.HuaBeiInfo> huaBeiList = payMethodListBean.getHirePriceList();
            if (huaBeiList != null) {
                // A new grid adapter is created on every bind over the bean's own list, so the
                // checked flags on the entries stay with the bean across rebinds.
                final SureHuaBeiAdapter mHuaBeiAdapter = new SureHuaBeiAdapter(huaBeiList);
                gridview.setAdapter(mHuaBeiAdapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Checks only the tapped entry, stores its period count on this bean and
                        // keeps that count to report. periods stays null only if position matches
                        // no entry.
                        String periods = null;
                        for (int j = 0; j < huaBeiList.size(); j++) {
                            if (j == position) {
                                huaBeiList.get(j).setChecked(true);
                                payMethodListBean.setCheck_fq_num(huaBeiList.get(j).getNum());
                                periods = huaBeiList.get(j).getNum();
                            } else {
                                huaBeiList.get(j).setChecked(false);
                            }
                        }
                        mHuaBeiAdapter.notifyDataSetChanged();
                        // Every bean whose id equals this row's id becomes checked, shows its grid
                        // and triggers one listener call. Every other bean is unchecked and hides
                        // its grid. For example, tapping a cell in the id 25 row checks that row
                        // and unchecks an id 16 row.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i) == null) continue;
                            int paymentId$ = StringUtils.parseInt(mDatas.get(i).getPayment_id());
                            if (paymentId == paymentId$) {
                                if (paymentId$ == 17 || paymentId$ == 25 || paymentId$ == 16) {
                                    mDatas.get(i).setShowHire(true);
                                    Logger2.d("onItemClick", "true");
                                }
                                mDatas.get(i).setCheck(true);
                                if (mSureChoosePaymentListener != null) {
                                    mSureChoosePaymentListener.choosePayment(paymentId$, periods);
                                }
                                Logger2.d("SureCommodityOrderActivity", "SureCommodityOrderActivity gv_huabei post-->" + mDatas.get(i).getPayment_id());
                            } else {
                                mDatas.get(i).setShowHire(false);
                                mDatas.get(i).setCheck(false);
                            }
                        }

                        // Rebinds all rows so the choose icons and grid visibility follow the
                        // flags just written.
                        notifyDataSetChanged();
                        // Passes the grid tap to the Sensors Data auto-tracking helper after the
                        // state change.
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            } else {
                gridview.setVisibility(View.GONE);
            }
        } else {
            gridview.setVisibility(View.GONE);
        }

        setContentBg(holder.findView(R.id.tv_display_hint), mContext, R.color.sure_commit_bg_color, 4f);
        // The value is captured at bind time. The row click below reads this copy, so a later
        // change to the bean only takes effect after the next bind.
        final boolean isDisplay = payMethodListBean.is_display();
        if (!isDisplay) {//不可用 显示提示
            holder.setVisible(R.id.tv_display_hint, true);
            holder.setText2(R.id.tv_display_hint, TextUtils.isEmpty(payMethodListBean.getPayment_msg()) ? "多订单不可使用" : payMethodListBean.getPayment_msg());//展示文案原因以中间件返回的为主 没有返回取默认文案
            holder.setVisible(R.id.iv_choose, false);
            holder.setTextColor2(R.id.tv_remark, ContextCompat.getColor(mContext, R.color.text_colot_n));
        } else {//隐藏提示
            holder.setVisible(R.id.tv_display_hint, false);
            holder.setVisible(R.id.iv_choose, true);
        }
        // The remark colour is set last, so it depends only on whether the id is 15 (blue) or any
        // other id, whatever the availability branch set above.
        if (StringUtils.parseInt(payMethodListBean.getPayment_id()) == 15) {
            holder.setTextColor2(R.id.tv_remark, ContextCompat.getColor(mContext, R.color.sure_commit_pay_hint_blue_color));
        } else {
            holder.setTextColor2(R.id.tv_remark, ContextCompat.getColor(mContext, R.color.text_colot_n));
        }
        // Only id 15 reacts to a remark tap, opening the documentation dialog for this bean. The
        // id is read again at tap time.
        holder.setOnClickListener2(R.id.tv_remark, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                int paymentId = StringUtils.parseInt(payMethodListBean.getPayment_id());
                if (paymentId == 15) {
                    new MixPayDocumentationDialog(mContext, payMethodListBean).show();
                }
            }
        });
        // Rows that were unavailable when bound ignore the tap entirely, and no flags change.
        holder.setOnClickListener2(R.id.ll_root, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (isDisplay) {//显示时 才可用点击
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i) == null) continue;
                        int paymentId$ = StringUtils.parseInt(mDatas.get(i).getPayment_id());
                        // Row p is the tapped one and becomes checked. Every other row is
                        // unchecked and hides its grid.
                        if (i == p) {
                            if (paymentId$ == 16 || paymentId$ == 17 || paymentId$ == 25) {
                                mDatas.get(i).setShowHire(true);
                                Logger2.d("ll_root", "paymentId == 16-->position-->" + i);
                            }
                            // Ids 16 and 25 keep their stored period count, id 17 replaces it
                            // below, and any other id reports null.
                            String checkPeriods = (paymentId$ == 16 || paymentId$ == 25) ? mDatas.get(i).getCheck_fq_num() : null;
                            if (paymentId$ == 17) {
                                List<HirePriceBean.HuaBeiInfo> huaBeiList = mDatas.get(i).getHirePriceList();
                                if (huaBeiList != null && huaBeiList.size() > 0) {
                                    // 花呗分期 默认选择第一个
                                    int index = 0;
                                    // Picks the entry whose count equals the bound bean's stored
                                    // count; if several match, the last one wins. For example,
                                    // counts 3, 6 and 12 with a stored 6 give index 1, and with no
                                    // match index stays 0. Every flag is cleared inside the loop,
                                    // so only the picked entry ends up checked.
                                    for (int j = 0; j < huaBeiList.size(); j++) {
                                        HirePriceBean.HuaBeiInfo huaBeiInfo = huaBeiList.get(j);
                                        if (StringUtils.parseInt(huaBeiInfo.getNum(), 0) == StringUtils.parseInt(payMethodListBean.getCheck_fq_num(), -1)) {
                                            index = j;// 记录之前已经有选择过的 数据
                                        }
                                        huaBeiInfo.setChecked(false);
                                    }
                                    checkPeriods = huaBeiList.get(index).getNum();
                                    huaBeiList.get(index).setChecked(true);
                                }
                            }
                            // The tapped row is always checked here, whatever its id, before its
                            // period count is stored and reported.
                            mDatas.get(i).setCheck(true);
                            // For ids 16 and 25, checkPeriods keeps the stored period count; for every
                            // other id except 17 it stays null and clears any stored period count.
                            mDatas.get(i).setCheck_fq_num(checkPeriods);
                            // The listener receives the row's parsed id and the period count
                            // chosen above, which may be null.
                            if (mSureChoosePaymentListener != null) {
                                mSureChoosePaymentListener.choosePayment(StringUtils.parseInt(mDatas.get(i).getPayment_id()), checkPeriods);
                            }
                            Logger2.d("SureCommodityOrderActivity", "SureCommodityOrderActivity ll_root post i-->" + i);
                        } else {
                            if (paymentId$ == 17) {
                                mDatas.get(i).setShowHire(false);
                            } else {
                                mDatas.get(i).setShowHire(false);
                            }
                            mDatas.get(i).setCheck(false);
                        }
                        // Runs for every row after its flags are set, so the tapped row is
                        // skipped. For an unchecked id 17 row, it clears the checked flag of every
                        // grid entry.
                        if (!mDatas.get(i).isCheck()) {
                            if (paymentId$ == 17) {//未选中的 将花呗分期的 options 取消选中状态
                                List<HirePriceBean.HuaBeiInfo> huaBeiList = mDatas.get(i).getHirePriceList();
                                if (huaBeiList != null) {
                                    for (HirePriceBean.HuaBeiInfo huabei : huaBeiList) {
                                        huabei.setChecked(false);
                                    }
                                }
                            }
                        }
                    }
                    // A single refresh after the loop rebinds every row with the new flags.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.sure_order_pay_way_item;
    }
}
