/*
 * Binds one order card in a multi-order confirmation list, turning an order bean taken from a map
 * under the key "orderBean" into title, product, service, coupon, referral, bargain, contract,
 * delivery, item-count and remark rows. bindHolder sets each row's visibility from string flags on
 * the bean, then calls setOrderPrice, which computes the payable amount and writes it back into
 * the bean. The service list and the remark box also write into that bean when the user acts.
 * Coupon and service events are passed to listeners that the owning adapter sets through the two
 * setters. Because the holder is recycled, each bind resets visibilities and swaps the remark
 * watcher so edits reach only the current order.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.SureOrderProductAdapter;
import com.ralbenor.hdphone.adapter.SureOrderServiceAdapter;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.view.evaluate.dialog.EvaluateBindAccountDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.SureOrderServiceDialog;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseCouponListener;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseServicesListener;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.OnLongMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//多订单
public class SureOrderTwoViewHolder extends RecyclerView.ViewHolder {


    private MyListView mLv_product;
    private MyListView mLv_service;
    private TextView mTv_coupon_choose;
    private TextView mTv_express_title;
    private TextView mTv_express_way;
    private EditText mEt_message;
    /**
     * Holds the watcher attached by the most recent bind, so the next bind can detach it before
     * adding one tied to the new order bean.
     */
    private TextWatcher mRemarkWatcher;
    private TextView mTv_price;
    private TextView mTv_title;
    private TextView mTv_pay_num;
    private TextView mTv_coupon_none;
    private ImageView mIv_go;
    private TextView mTv_bargain;
    private TextView mTv_bargain_price;
    private TextView mTv_referral_code_hint;
    private TextView mTv_referral_code;
    private RelativeLayout mRl_service;
    private TextView mTv_services_explain;
    private RelativeLayout mRl_coupon;
    private LinearLayout mLl_top,mLl_order_title;
    private RelativeLayout mRl_price;
    private RelativeLayout mRl_message;
    private RelativeLayout mRl_express;
    private RelativeLayout mRl_referral_code,mRl_bargain;
    private LinearLayout mLl_service_des;
    private TextView mTv_service_des;
    private TextView mTv_service_old_price;
    private TextView mTv_service_name;
    private ImageView mIv_service_arrow;
    private View mLine_service,mLine_title;
    private RelativeLayout mRlTelecome;
    private TextView mTvTelecome;
    private TextView mTvTelecomePrice;

    /**
     * Looks up every child view once, at creation, so that later binds only change content and
     * visibility on the cached references.
     */
    public SureOrderTwoViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Plain lookups by id; a missing id leaves its field null, and bindHolder then fails when it
     * first uses that view.
     */
    private void bindViews(View itemView) {
        mLl_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
        // The title and price ids come from the R classes of the module_share and module_repair
        // packages, not from this app's R.
        mTv_title = (TextView) itemView.findViewById(com.ralbenor.module_share.R.id.tv_title);
        mLv_product = (MyListView) itemView.findViewById(R.id.lv_product);
        mLv_service = (MyListView) itemView.findViewById(R.id.lv_service);
        mTv_coupon_choose = (TextView) itemView.findViewById(R.id.tv_coupon_choose);
        mTv_express_title = (TextView) itemView.findViewById(R.id.tv_express_title);
        mTv_express_way = (TextView) itemView.findViewById(R.id.tv_express_way);
        mEt_message = (EditText) itemView.findViewById(R.id.et_message);
        mTv_price = (TextView) itemView.findViewById(com.lanmetra.module_repair.R.id.tv_price);
        mTv_pay_num = (TextView) itemView.findViewById(R.id.tv_pay_num);
        mTv_coupon_none = (TextView) itemView.findViewById(R.id.tv_coupon_none);
        mIv_go = (ImageView) itemView.findViewById(R.id.iv_go);
        mTv_bargain = (TextView) itemView.findViewById(R.id.tv_bargain);
        mTv_bargain_price = (TextView) itemView.findViewById(R.id.tv_bargain_price);
        mTv_referral_code_hint = (TextView) itemView.findViewById(R.id.tv_referral_code_hint);
        mTv_referral_code = (TextView) itemView.findViewById(R.id.tv_referral_code);
        mRl_service = (RelativeLayout) itemView.findViewById(R.id.rl_service);
        mTv_services_explain = (TextView) itemView.findViewById(R.id.tv_services_explain);
        mRl_price = (RelativeLayout) itemView.findViewById(R.id.rl_price);
        mRl_message = (RelativeLayout) itemView.findViewById(R.id.rl_message);
        mRl_express = (RelativeLayout) itemView.findViewById(R.id.rl_express);
        mRl_referral_code = (RelativeLayout) itemView.findViewById(R.id.rl_referral_code);
        mRl_bargain = (RelativeLayout) itemView.findViewById(R.id.rl_bargain);
        mRl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
        mRl_service = (RelativeLayout) itemView.findViewById(R.id.rl_service);
        mLl_service_des = (LinearLayout) itemView.findViewById(R.id.ll_service_des);
        mTv_service_des = (TextView) itemView.findViewById(R.id.tv_service_des);
        mTv_service_old_price = (TextView) itemView.findViewById(R.id.tv_service_old_price);
        mTv_service_name = (TextView) itemView.findViewById(R.id.tv_service_name);
        mIv_service_arrow = (ImageView) itemView.findViewById(R.id.iv_service_arrow);
        mLine_service = itemView.findViewById(R.id.line_service);
        mLl_order_title = (LinearLayout) itemView.findViewById(R.id.ll_order_title);
        mLine_title = itemView.findViewById(R.id.line_title);
        mRlTelecome = itemView.findViewById(R.id.rl_telecome);
        mTvTelecome = itemView.findViewById(R.id.tv_telecome);
        mTvTelecomePrice = itemView.findViewById(R.id.tv_telecome_price);
    }

    /**
     * 根据颜色、圆角，设置背景（shape）
     */
    private void setContentBg(View view, Context mContext, int colorId, float cri) {
        // A fresh drawable is built on each call, so views styled this way do not share one
        // background instance.
        final GradientDrawable bg = new GradientDrawable();
        bg.setColor(ContextCompat.getColor(mContext, colorId));
        // The corner radius comes in as dp and is converted to pixels before use, so the rounding
        // looks the same on different screen densities.
        int cornerRadius = Dimen2Utils.dpToPx(mContext, cri);
        bg.setCornerRadius(cornerRadius);
        bg.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(bg);
    }

    /**
     * Payable amount = total_amount + chosen service price − coupon (bonus) price − bargain price,
     * minus contract_price only when is_show_contract_price is "1". Example: 100 + 20 − 30 − 10 −
     * 50 = 30. Both the service-choice callback and the end of bindHolder call this.
     */
    private void setOrderPrice(SureOrderBean.DataBean.OrderListBean orderListBean) {
        double total_amount = StringUtils.parseDouble(orderListBean.getTotal_amount());
        double chooseServicesPrice = orderListBean.getChooseServicesPrice();
        total_amount = NumberUtils.add2(total_amount, chooseServicesPrice);
        double bonusPrice = orderListBean.getBonusPrice();
        total_amount = NumberUtils.subtract2(total_amount, bonusPrice);
        double bargainPrice = StringUtils.parseDouble(orderListBean.getBargain_price());
        total_amount = NumberUtils.subtract2(total_amount, bargainPrice);
        String is_show_contract_price = orderListBean.getIs_show_contract_price();
        if(TextUtils.equals(is_show_contract_price,"1")){
            double contractPrice = StringUtils.parseDouble(orderListBean.getContract_price());
            total_amount = NumberUtils.subtract2(total_amount, contractPrice);
        }

        // Any result at or below zero is raised to 0.01. Example: 100 − 30 − 80 = −10, so 0.01 is
        // shown and stored.
        if (total_amount <= 0) {
            total_amount = 0.01;
        }
        // The stored value is what the coupon click later sends as the current order price, so
        // this call must run before that click can happen.
        orderListBean.setOrderPrice(total_amount);
        mTv_price.setText("¥ " + MathUtil.formatPrice(total_amount));
    }

    private void showReferralDialog(Context mContext, String title, String content) {
        // The dialog is shown first and its title and content are set afterwards; its second
        // constructor argument is an empty string.
        EvaluateBindAccountDialog dialog = new EvaluateBindAccountDialog(mContext, "");
        dialog.show();
        dialog.setTitleText(title);
        dialog.setContentText(content);
    }

    /**
     * position is the holder's adapter position; it appears in log lines and, minus one, becomes
     * the order index sent with a coupon request. A missing "orderBean" entry hides the whole
     * card.
     */
    public void bindHolder(Context mContext, HashMap<String, Object> hashMap, int position) {
        SureOrderBean.DataBean.OrderListBean orderListBean = (SureOrderBean.DataBean.OrderListBean) hashMap.get("orderBean");
        if (orderListBean != null) {
            mLl_top.setVisibility(View.VISIBLE);
            setContentBg(mLl_top, mContext, R.color.white, 10);
            TextViewTools.setAkrobatExtraBoldFont(mContext, mTv_price);
            //1.标题
            if (orderListBean.getOrderSize() <= 1) {
                mLl_order_title.setVisibility(View.GONE);
                mLine_title.setVisibility(View.GONE);
            } else {
                mLl_order_title.setVisibility(View.VISIBLE);
                mLine_title.setVisibility(View.VISIBLE);
                mTv_title.setText(orderListBean.getOrderTitle());
            }
            //2.订单留言
            SureOrderBean.DataBean.RemarkBean remarkBean = orderListBean.getRemarks();
            // The message row is shown only when a remark bean exists and its is_show is "1"; a
            // null bean hides the row just as any other value does.
            if (remarkBean != null) {
                if (TextUtils.equals(remarkBean.getIs_show(), "1")) {
                    //留言
                    mRl_message.setVisibility(View.VISIBLE);
                } else {
                    mRl_message.setVisibility(View.GONE);
                }
            } else {
                mRl_message.setVisibility(View.GONE);
            }
            //3.是否需要优惠券 如果需要，是否可用
            String is_show_bonus = orderListBean.getIs_show_bonus();
            if (TextUtils.equals(is_show_bonus, "1")) {
                //展示优惠券
                mRl_coupon.setVisibility(View.VISIBLE);
            } else {
                mRl_coupon.setVisibility(View.GONE);
            }

            //4.显示推荐码
            SureOrderBean.ReferralCodeInfo referral_code_info = orderListBean.getReferral_code_info();
            // The click listener is set even when the row is about to be hidden. The dialog text
            // is captured now, so later changes to the referral info do not reach an open
            // listener.
            if (referral_code_info != null) {
                String recomend_code = referral_code_info.getRecomend_code();
                //推荐码弹框
                final String content = referral_code_info.getContent();
                final String title = referral_code_info.getTitle();
                mRl_referral_code.setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        showReferralDialog(mContext, title, content);
                    }
                });
                if (TextUtils.isEmpty(recomend_code)) {
                    mRl_referral_code.setVisibility(View.GONE);
                } else {
                    mRl_referral_code.setVisibility(View.VISIBLE);
                    mTv_referral_code.setText(recomend_code);
                }
            } else {
                mRl_referral_code.setVisibility(View.GONE);
            }


            //5.商品列表
            List<SureOrderBean.DataBean.OrderListBean.ProductListBean> product_list = orderListBean.getProduct_list();
            //加入配件
            List<SureOrderBean.DataBean.OrderListBean.ProductListBean> parts_list = orderListBean.getParts_list();
            // Products come first, then parts. This combined list feeds the product adapter, the
            // coupon-type checks and the item count. Either source list may be null or empty.
            List<SureOrderBean.DataBean.OrderListBean.ProductListBean> allProductList = new ArrayList<>();
            if (product_list != null && product_list.size() > 0) {
                allProductList.addAll(product_list);
            }
            if (parts_list != null && parts_list.size() > 0) {
                allProductList.addAll(parts_list);
            }
            SureOrderProductAdapter sureOrderProductAdapter = new SureOrderProductAdapter(allProductList);
            mLv_product.setAdapter(sureOrderProductAdapter);

            //选择服务处理
            List<SureOrderBean.DataBean.OrderListBean.ServersListBean> servers_list;// 服务列表数据
            // The service divider is reset to hidden on every bind. Only the expand click below
            // shows it again, so a recycled holder does not keep it from another order.
            mLine_service.setVisibility(View.GONE);
            String is_show_servers = null;
            // Service options come only from the first entry of product_list. A null first entry
            // gives an empty list and leaves is_show_servers null, which later hides the service
            // section.
            if (product_list != null && product_list.size() > 0) {
                if (product_list.get(0) == null) {
                    servers_list = new ArrayList<>();
                } else {
                    SureOrderBean.DataBean.OrderListBean.ProductListBean productListBean = product_list.get(0);
                    servers_list = productListBean.getServers_list();
                    is_show_servers = productListBean.getIs_show_servers();
                }
                SureOrderServiceAdapter sureOrderServiceAdapter = new SureOrderServiceAdapter(servers_list);
                mLv_service.setAdapter(sureOrderServiceAdapter);
                // When a service is picked, its price is stored on the bean, the total is
                // recomputed and shown at once, and the event is then passed to the outer listener
                // if one is set.
                sureOrderServiceAdapter.setSureChooseServicesListener(new SureChooseServicesListener() {
                    @Override //服务
                    public void chooseServices(double servicePrice, SureOrderBean.DataBean.OrderListBean.ServersListBean servicesBean) {
                        orderListBean.setChooseServicesPrice(servicePrice);
                        //设置订单价格
                        setOrderPrice(orderListBean);
                        if (mSureChooseServicesListener != null) {
                            mSureChooseServicesListener.chooseServices(servicePrice, servicesBean);
                        }
                    }

                    @Override
                    public void chooseServicesExpand(boolean isServicesExpand) {//展开
                        //不处理
                    }
                });
                // The service section is shown only when the first product's is_show_servers is
                // "1" and it has at least one option. Service_expand "1" shows the full list and
                // hides the summary row; any other value does the reverse.
                if (TextUtils.equals(is_show_servers, "1") && servers_list != null && servers_list.size() > 0) {
                    //展示服务
                    if (orderListBean.getOrderSize() <= 1) {
                        mLl_service_des.setVisibility(TextUtils.equals(orderListBean.getService_expand(), "1")  ? View.GONE : View.VISIBLE);
                        mLv_service.setVisibility(TextUtils.equals(orderListBean.getService_expand(), "1")  ? View.VISIBLE : View.GONE);
                    } else {
                        mLl_service_des.setVisibility(TextUtils.equals(orderListBean.getService_expand(), "1")  ? View.GONE : View.VISIBLE);
                        mLv_service.setVisibility(TextUtils.equals(orderListBean.getService_expand(), "1")  ? View.VISIBLE : View.GONE);
                    }
                    mRl_service.setVisibility(View.VISIBLE);
                    // Fills the summary row from the first option whose is_select is not "0". For
                    // example, with flags "0", "1", "1" the second option is used, and the loop
                    // then stops.
                    for (SureOrderBean.DataBean.OrderListBean.ServersListBean servicesBean : servers_list) {
                        //是否选中
                        String isSelect = servicesBean.getIs_select();
                        if (TextUtils.equals(isSelect, "0")) {
                            continue;
                        }
                        //设置描述
                        mTv_service_des.setText(servicesBean.getServer_desc());
                        mTv_service_old_price.setText(String.format("¥%s", servicesBean.getServer_ori_price()));
                        mTv_service_name.setText(servicesBean.getServer_name2());
                        // Strikes through the original price so it reads as the price before the
                        // discount.
                        TextViewTools.setStrikeThrough(mTv_service_old_price);
                        break;
                    }
                    mTv_services_explain.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {//弹框
                            // The description is read when the user clicks, not at bind time, and
                            // nothing opens if the bean has no service_description.
                            SureOrderBean.ServiceDescription service_description = orderListBean.getService_description();
                            if (service_description != null) {
                                SureOrderServiceDialog sureOrderServiceDialog = new SureOrderServiceDialog(mContext, service_description.getContent());
                                sureOrderServiceDialog.show();
                            }
                        }
                    });
                    mLl_service_des.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {//展开
                            // Expanding records "1" on the bean, so the next bind of this order
                            // opens straight to the full list instead of the summary.
                            mLl_service_des.setVisibility(View.GONE);
                            mLv_service.setVisibility(View.VISIBLE);
                            mLine_service.setVisibility(View.VISIBLE);
                            orderListBean.setService_expand("1");
                            if (mSureChooseServicesListener != null) {
                                mSureChooseServicesListener.chooseServicesExpand(true);
                            }
                        }
                    });
                } else {//不展示服务
                    mLv_service.setVisibility(View.GONE);
                    mRl_service.setVisibility(View.GONE);
                }
            } else {
                // With no products the service adapter is still replaced by an empty one, so a
                // recycled list cannot show options from another order.
                servers_list = new ArrayList<>();
                SureOrderServiceAdapter sureOrderServiceAdapter = new SureOrderServiceAdapter(servers_list);
                mLv_service.setAdapter(sureOrderServiceAdapter);
                mLv_service.setVisibility(View.GONE);
                mRl_service.setVisibility(View.GONE);
            }

            // "-1" from getOrderUseBonusId means no usable coupon; the text then reads "none
            // available" in a muted color. Any other id shows the coupon amount as a deduction.
            String canUseBonus = orderListBean.getOrderUseBonusId();
            if (TextUtils.equals(canUseBonus, "-1")) {
                //无可用
                Logger2.d("SureOrderTwoViewHolder", "canUseBonus-->" + canUseBonus + " position-->" + position);
                mTv_coupon_choose.setText("无可用");
                mTv_coupon_choose.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            } else {
                mTv_coupon_choose.setText(String.format("- ¥%s", orderListBean.getBonusPrice()));
                mTv_coupon_choose.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            }
            // can_use_bonus "0" replaces the coupon choice with a note that coupons are not
            // supported and hides the arrow. The product-type check below can override this.
            if (TextUtils.equals(orderListBean.getCan_use_bonus(), "0")) {
                mTv_coupon_none.setText("此类商品不支持优惠券哦~");
                mIv_go.setVisibility(View.GONE);
                mTv_coupon_none.setVisibility(View.VISIBLE);
                mTv_coupon_choose.setVisibility(View.GONE);
            } else {
                mTv_coupon_none.setVisibility(View.GONE);
                mTv_coupon_choose.setVisibility(View.VISIBLE);
            }

            // The product_type of the first combined item decides last. "1" shows the arrow and
            // choice text even if can_use_bonus was "0"; "2" and "3" show the unsupported note.
            // Other types keep the state set above.
            if (allProductList.size() > 0) {
                SureOrderBean.DataBean.OrderListBean.ProductListBean productListBean = allProductList.get(0);
                String product_type = productListBean.getProduct_type();
                // 类型 1：可使用优惠券；2、3：不可使用优惠券
                if (TextUtils.equals(product_type, "1")) {
                    mIv_go.setVisibility(View.VISIBLE);
                    mTv_coupon_none.setVisibility(View.GONE);
                    mTv_coupon_choose.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(product_type, "2") || TextUtils.equals(product_type, "3")) {
                    mTv_coupon_none.setText("此类商品不支持优惠券哦~");
                    mIv_go.setVisibility(View.GONE);
                    mTv_coupon_none.setVisibility(View.VISIBLE);
                    mTv_coupon_choose.setVisibility(View.GONE);
                    Logger2.d("SureOrderTwoViewHolder", "allProductList-->gone position-->" + position);
                }
            }


            String bargain_price = orderListBean.getBargain_price();
            // The bargain row is shown only when bargain_price is a non-empty string, and its
            // label inserts that raw string as the amount cut.
            if (TextUtils.isEmpty(bargain_price)) {
                mRl_bargain.setVisibility(View.GONE);
            } else {
                mRl_bargain.setVisibility(View.VISIBLE);
                mTv_bargain_price.setText(String.format("已砍%s元", orderListBean.getBargain_price()));
            }

            //合约机展示
            String isShowContractPrice = orderListBean.getIs_show_contract_price();
            String contractLabel = orderListBean.getContract_label();
            String contractPrice = orderListBean.getContract_price();
            // The contract row needs the flag "1" and a non-empty contract_price. An empty label
            // falls back to a built-in default text, and the price is shown as a deduction.
            if(TextUtils.equals(isShowContractPrice,"1")
                    && !TextUtils.isEmpty(contractPrice)){
                mRlTelecome.setVisibility(View.VISIBLE);
                mTvTelecome.setText(TextUtils.isEmpty(contractLabel) ? "支付宝合约机直降" : contractLabel);
                mTvTelecomePrice.setText(String.format("- ¥%s",contractPrice));
            }else{
                mRlTelecome.setVisibility(View.GONE);
                mTvTelecomePrice.setText("");
            }

            // Runs after the coupon, bargain and contract rows are set up, so the displayed total
            // uses the bean's current service and coupon prices.
            setOrderPrice(orderListBean);

            mTv_coupon_choose.setOnClickListener(new OnLongMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    //选择优惠劵
                    if (allProductList.size() > 0) {
                        SureOrderBean.DataBean.OrderListBean.ProductListBean productListBean = allProductList.get(0);
                        String product_type = productListBean.getProduct_type();
                        if (TextUtils.equals(product_type, "2" ) || TextUtils.equals(product_type, "3" )) {
                            new Toast2Utils(mContext,R.layout.toast_layout,"此类商品不支持优惠券哦~").show();
                            return;
                        }

                    }
                    SureOrderChooseCoupon sureOrderChooseCoupon = new SureOrderChooseCoupon();
                    // The request carries both the raw total_amount and the computed order price
                    // from setOrderPrice, along with the activity fields and sk.
                    sureOrderChooseCoupon.setTotalAmount(orderListBean.getTotal_amount());
                    sureOrderChooseCoupon.setOrderPrice(orderListBean.getOrderPrice());
                    sureOrderChooseCoupon.setActivityId(orderListBean.getActivityId());
                    sureOrderChooseCoupon.setActivityType(orderListBean.getActivityType());
                    sureOrderChooseCoupon.setSk(orderListBean.getSk());
                    // canUseBonus was read when this card was bound, so the request sends that id,
                    // or "-1" when no coupon was usable.
                    if (!TextUtils.equals(canUseBonus, "-1")) {
                        sureOrderChooseCoupon.setBonusId(canUseBonus);
                    }else{
                        sureOrderChooseCoupon.setBonusId("-1");
                    }
                    // Sent as the adapter position minus one; for example, position 3 becomes
                    // order index 2.
                    sureOrderChooseCoupon.setOrderPosition(position-1);
                    // Product id and name come from product_list only, not from parts, so an order
                    // made only of parts sends neither.
                    if (product_list != null && product_list.size() > 0) {
                        sureOrderChooseCoupon.setProductId(product_list.get(0).getProduct_id());
                        sureOrderChooseCoupon.setProductName(product_list.get(0).getProduct_name());
                    }
                    if (mSureChooseCouponListener != null) {
                        mSureChooseCouponListener.chooseCoupon(sureOrderChooseCoupon);
                    }
                }
            });

            //发货方式
            List<SureOrderBean.DataBean.OrderListBean.ExpressListBean> express_list = orderListBean.getExpress_list();

            // Only the first delivery option is used. Its is_show "1" shows the row with that
            // option's delivery name, and any other value hides it.
            if (express_list == null || express_list.isEmpty()) {
                mRl_express.setVisibility(View.GONE);
            } else {
                SureOrderBean.DataBean.OrderListBean.ExpressListBean expressListBean = orderListBean.getExpress_list().get(0);
                String isShow = expressListBean.getIs_show();
                if (TextUtils.equals(isShow, "1")) {
                    //展示
                    mRl_express.setVisibility(View.VISIBLE);
                    mTv_express_way.setText(expressListBean.getDelivery_name());
                } else {
                    mRl_express.setVisibility(View.GONE);
                }
            }

            // Adds the purchase_num of every product and part, with 0 used when parsing fails. For
            // example, "2" and "1" give a label of 3 items.
            int totalNum = 0;
            for (SureOrderBean.DataBean.OrderListBean.ProductListBean productListBean : allProductList) {
                totalNum += StringUtils.parseInt(productListBean.getPurchase_num(), 0);
            }
            if (totalNum == 0) {
                mTv_pay_num.setText("共0件商品");
            } else {
                mTv_pay_num.setText("共" + totalNum + "件商品");
            }
            // Copies whatever text the box holds now into this bean before any new watcher is
            // attached.
            orderListBean.setBuyerRemark(mEt_message.getText().toString().trim());
            if (mRemarkWatcher != null) {
                // Removes the watcher left by the previous bind. Without this, typing here would
                // also write into the bean of an order this holder showed earlier.
                mEt_message.removeTextChangedListener(mRemarkWatcher);
            }
            mRemarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text on every edit, so the bean always has the latest
                    // remark without needing an explicit save step.
                    orderListBean.setBuyerRemark(s.toString().trim());
                }
            };
            mEt_message.addTextChangedListener(mRemarkWatcher);

        } else {
            // The card's content is hidden, but the listeners and the remark watcher from an
            // earlier bind stay attached.
            mLl_top.setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners are set from outside and may be null. Each call site checks for null, so no
     * event is sent until a setter has been called.
     */
    private SureChooseCouponListener mSureChooseCouponListener;
    private SureChooseServicesListener mSureChooseServicesListener;


    public void setSureChooseCouponListener(SureChooseCouponListener sureChooseCouponListener) {
        this.mSureChooseCouponListener = sureChooseCouponListener;
    }

    public void setSureChooseServicesListener(SureChooseServicesListener sureChooseServicesListener) {
        // Receives both the chosen-service event and the expand event from this card.
        this.mSureChooseServicesListener = sureChooseServicesListener;
    }
}
