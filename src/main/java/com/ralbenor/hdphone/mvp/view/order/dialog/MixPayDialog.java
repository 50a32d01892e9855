/*
 * Shows a two-step mixed-payment dialog for the Double amount handed to the base dialog. In the
 * first step the user ticks payment ways in a list, and "next" is accepted only once at least two
 * are ticked. The second step swaps in one amount row per ticked way, and each row's watcher
 * writes its amount back into that way's bean. Before paying, the sum of the rows must match the
 * amount to within 0.005 and every ticked row must be non-zero. The "pay" button hands the bean
 * list to the OnGoPayLisenter and closes; initView must run before initData, since initData writes
 * to the views it finds.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.MixPayWayCheckBean;
import com.ralbenor.hdphone.mvp.view.order.adapter.MixPayWayCheckAdapter;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.hdphone.view.ExtendedEditText;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：混合支付选取dialog
 */
public class MixPayDialog extends BaseDialog<Double> {
    /**
     * The container for step one; it is hidden when the user moves on to the amount rows in llPay.
     */
    private LinearLayout llCheckWay;
    private TextView tvTitle;
    private MyListView lvPayWay;
    private TextView tvNextStep, tvPayTitle;
    private LinearLayout llPay;
    private RelativeLayout rlPayAllMoney, rlNeedPay;
    private TextView tvPayAllMoney, tvAllMoney, tvNeedPay, tvGoPay;
    /**
     * allPayWays holds the four fixed ways shown in the list. checkedPayWays is refilled with
     * every entry of allPayWays on each list click, so each loop over it must filter by isCheck
     * itself.
     */
    private List<MixPayWayCheckBean> checkedPayWays, allPayWays;
    private MixPayWayCheckAdapter payWayAdapter;
    /**
     * Nothing in this class sets this listener. While it stays null, a valid "pay" click neither
     * reports nor dismisses.
     */
    private OnGoPayLisenter payListener;
    /**
     * The total to be covered, copied from the dialog's data in initData. All remaining-amount
     * checks subtract the entered sums from it.
     */
    private double needPayMoney;
    private ImageView ivClose;
    private View lineView;
    /**
     * The parent that gets one inflated amount row per ticked way in refreshPayMoneyItems.
     */
    private LinearLayout llAddPayMoney;

    /**
     * Gets the list of ways after the entered amounts add up to the total. Entries in that list
     * may be unticked, so the receiver has to check isCheck.
     */
    public interface OnGoPayLisenter {
        void onPaySelected(List<MixPayWayCheckBean> mChooseWays);
    }

    protected MixPayDialog() {
        super(null, null);
    }

    @Override
    public void initData() {
        // Unboxing the Double data means data must be non-null here.
        needPayMoney = data;
        allPayWays = new ArrayList<MixPayWayCheckBean>();
        checkedPayWays = new ArrayList<MixPayWayCheckBean>();
        // Builds the four fixed ways. The type codes "1" to "4" set here are the same codes
        // refreshPayMoneyItems uses to choose each row's icon.
        MixPayWayCheckBean zfbCheckBean = new MixPayWayCheckBean();
        MixPayWayCheckBean headBackCheckBean = new MixPayWayCheckBean();
        MixPayWayCheckBean wxCheckBean = new MixPayWayCheckBean();
        MixPayWayCheckBean jdCheckBean = new MixPayWayCheckBean();
        zfbCheckBean.setPayName("支付宝现金");
        zfbCheckBean.setPayWayType("1");
        headBackCheckBean.setPayName("蚂蚁花呗");
        headBackCheckBean.setPayWayType("2");
        wxCheckBean.setPayName("微信支付");
        wxCheckBean.setPayWayType("3");
        jdCheckBean.setPayName("京东白条");
        jdCheckBean.setPayWayType("4");
        allPayWays.add(zfbCheckBean);
        allPayWays.add(headBackCheckBean);
        allPayWays.add(wxCheckBean);
        allPayWays.add(jdCheckBean);

        // The "#0.00" pattern keeps two decimals and at least one integer digit. For example, 5
        // shows as "¥5.00" and 0.5 as "¥0.50".
        DecimalFormat temp = new DecimalFormat("#0.00");
        tvPayAllMoney.setText("¥" + temp.format(needPayMoney));
        tvAllMoney.setText("¥" + temp.format(needPayMoney));
        tvNeedPay.setText("¥" + temp.format(needPayMoney));
        payWayAdapter = new MixPayWayCheckAdapter(allPayWays);
        lvPayWay.setAdapter(payWayAdapter);
        lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A click toggles the tick on the clicked way. The "next" button's look then
                // reflects whether two or more ways are ticked.
                MixPayWayCheckBean item = allPayWays.get(position);
                item.setCheck(!item.isCheck());
                payWayAdapter.notifyDataSetChanged();
                if (isMoreThanOneChecked()) {
                    tvNextStep.setBackgroundResource(R.drawable.next_step_select_shape);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.next_step_bottom_shape);
                }
                // The whole list is copied, ticked or not. Later code tells the ways apart by
                // isCheck.
                checkedPayWays.clear();
                for (MixPayWayCheckBean item1 : allPayWays) {
                    checkedPayWays.add(item1);
                }
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only with two or more ticked ways does the dialog switch to the amount step.
                // Rows are built before llPay is shown, so the step appears already filled.
                if (isMoreThanOneChecked()) {
                    refreshPayMoneyItems();
                    llCheckWay.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                }
            }
        });
        tvGoPay.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Sums the ticked ways' amounts and counts how many are non-zero. Example: total
                // 100, two ticked with 30.5 and 69.5 gives 0 remaining and both counts equal 2, so
                // payment goes ahead. With 30.5 and 0, inputCount is 1 and checkCount is 2, so the
                // click does nothing.
                if (checkedPayWays != null) {
                    double mSumInputMoney = 0;
                    int inputCount = 0;
                    int checkCount = 0;
                    for (MixPayWayCheckBean item : checkedPayWays) {
                        if (item.isCheck()) {
                            checkCount++;
                            if (item.getInputMoney() != 0) {
                                inputCount++;
                            }
                            mSumInputMoney = NumberUtils.add2(mSumInputMoney, item.getInputMoney());
                        }
                    }
                    double mPayNeedMoney = NumberUtils.subtract2(needPayMoney, mSumInputMoney);
                    // The 0.005 tolerance absorbs floating-point leftovers, while the lower bound
                    // of 0 rejects overpayment.
                    if (mPayNeedMoney < 0.005 && mPayNeedMoney >= 0 && checkCount == inputCount) {
                        if (payListener != null) {
                            payListener.onPaySelected(checkedPayWays);
                            dismiss();
                        }
                    }
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Touching outside never closes the dialog. It closes only through the close icon or a valid
     * "pay" click.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_mix_pay_dialog;
    }

    @Override
    public void initView() {
        llCheckWay = findViewById(R.id.ll_check_way);
        tvTitle = findViewById(R.id.tv_title);
        lvPayWay = findViewById(R.id.lv_pay_way);
        tvNextStep = findViewById(R.id.tv_next_step);
        llPay = findViewById(R.id.ll_pay);
        tvPayTitle = findViewById(R.id.tv_pay_title);
        rlPayAllMoney = findViewById(R.id.rl_pay_all_money);
        rlNeedPay = findViewById(R.id.rl_need_pay);
        tvPayAllMoney = findViewById(R.id.tv_pay_all_money);
        tvGoPay = findViewById(R.id.tv_go_pay);
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvNeedPay = findViewById(R.id.tv_need_pay);
        ivClose = findViewById(R.id.iv_close);
        lineView = findViewById(R.id.line);
        llAddPayMoney = findViewById(R.id.ll_add_pay_money);
    }

    /**
     * Each call adds one row per ticked way to llAddPayMoney and leaves earlier rows in place. It
     * is reached only from the "next" click, which also hides that button's step.
     */
    private void refreshPayMoneyItems() {
        for (int i = 0; i < checkedPayWays.size(); i++) {
            MixPayWayCheckBean item = checkedPayWays.get(i);
            if (item.isCheck()) {
                View convertView = View.inflate(context, R.layout.mix_pay_money_item, null);
                RelativeLayout rlPayMoney = convertView.findViewById(R.id.rl_pay_money);
                ImageView ivPayWay = convertView.findViewById(R.id.iv_pay_way_icon);
                TextView tvPayMoney = convertView.findViewById(R.id.tv_pay_money);
                final ExtendedEditText etPayMoney = convertView.findViewById(R.id.et_pay_money);
                // The final copy lets the listeners below update the bean that belongs to this
                // row.
                final MixPayWayCheckBean bean = item;
                String payWayType = item.getPayWayType();
                if (TextUtils.equals(payWayType, "1")) {
                    ivPayWay.setImageResource(R.drawable.pay_ali_way);
                } else if (TextUtils.equals(payWayType, "2")) {
                    ivPayWay.setImageResource(R.drawable.pay_ali_huabei_way);
                } else if (TextUtils.equals(payWayType, "3")) {
                    ivPayWay.setImageResource(R.drawable.pay_wechat_way);
                } else if (TextUtils.equals(payWayType, "4")) {
                    ivPayWay.setImageResource(R.drawable.pay_jd_way);
                }
                tvPayMoney.setText(bean.getPayName());
                // Pre-fills an amount already set on the bean, in String.valueOf form such as
                // "30.5". Zero shows as an empty field instead.
                if (bean.getInputMoney() != 0) {
                    etPayMoney.setText(String.valueOf(bean.getInputMoney()));
                } else {
                    etPayMoney.setText("");
                }

                // A leading "." with an empty field becomes "0.". Once the text already has a
                // point followed by two characters, every further insertion is rejected, including
                // ones before the point. A text with no point is not limited by this filter.
                etPayMoney.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String newStr = dest.toString().substring(index);
                            if (newStr.length() == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }});

                // Auto-fills the last empty row on tap. It acts only when every other ticked way
                // already has an amount and this row's bean is still zero.
                etPayMoney.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (etPayMoney.isCursorVisible()) {
                                //点击EditText时，遍历已选的支付方式，判断已输入金额与剩余应该支付的金额的关系
                                double sumInputMoney = 0;
                                int inputCount = 0;
                                int checkCount = 0;
                                for (MixPayWayCheckBean item : checkedPayWays) {
                                    if (item.isCheck()) {
                                        checkCount++;
                                        if (item.getInputMoney() != 0) {
                                            inputCount++;
                                        }
                                        sumInputMoney = NumberUtils.add2(sumInputMoney, item.getInputMoney());
                                    }
                                }
                                double payNeedMoney = NumberUtils.subtract2(needPayMoney, sumInputMoney);
                                Logger2.log("jpx", "mAllNeedPayMoney = " + needPayMoney + "fillOutNum: " + inputCount + " checkNum: " + checkCount
                                        + " needMoney: " + payNeedMoney);
                                // Rounds the remainder to two decimals by formatting and
                                // re-parsing. For example, 69.4999999 becomes "69.50" and then
                                // 69.5.
                                DecimalFormat temp = new DecimalFormat("#0.00");
                                payNeedMoney = StringUtils.parseDouble(temp.format(payNeedMoney));
                                // Example: total 100, another row holds 30.5, and this row is
                                // empty. Then inputCount 1 equals checkCount minus 1, and the
                                // field gets "69.5". A remainder of 70.0 passes the floor test and
                                // is written as "70".
                                if (inputCount == (checkCount - 1) && 0 == bean.getInputMoney()) {
                                    if (Math.floor(payNeedMoney) == payNeedMoney) {
                                        etPayMoney.setText(String.valueOf(Math.round(payNeedMoney)));
                                    } else {
                                        etPayMoney.setText(String.valueOf(payNeedMoney));
                                    }

                                }

                            }
                        }
                        // Returning false lets the EditText still take its normal focus and cursor
                        // handling for the tap.
                        return false;
                    }
                });
                etPayMoney.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            final String inputMoney = editable.toString();

                            // A non-empty text stores both the parsed value and the raw string on
                            // this row's bean.
                            if (inputMoney.length() > 0) {
                                double val = StringUtils.parseDouble(inputMoney);
                                bean.setInputMoney(val);
                                bean.setInputMoneyStr(inputMoney);
                                Logger2.log("jpx", "inputMoney: " + bean.getInputMoney());
                                //比较总金额是否大于要支付的金额
                                double checkMoney = 0;
                                // The local bean hides the outer one. This loop adds every entry
                                // with a non-empty amount string, ticked or not, to test for an
                                // overrun.
                                for (int i = 0; i < checkedPayWays.size(); i++) {
                                    MixPayWayCheckBean bean = checkedPayWays.get(i);
                                    String s = bean.getInputMoneyStr();
                                    Logger2.log("jpx", "getInputMoney: " + bean.getInputMoney());

                                    if (!TextUtils.isEmpty(s)) {
                                        checkMoney = NumberUtils.add2(checkMoney, bean.getInputMoney());
                                    }
                                }
                                Logger2.log("jpx", "mAllNeedPayMoney = " + needPayMoney + ",checkMoney = " + checkMoney);
                                // Too large a total empties the field and shows a toast. The clear
                                // fires this watcher again with empty text, which resets the bean
                                // to zero and refreshes the remaining amount and button state, so
                                // returning here skips nothing.
                                if (needPayMoney < checkMoney) {
                                    editable.clear();
                                    Toast2Utils toastUtil = new Toast2Utils(context,
                                            R.layout.toast_layout, "您输入的总金额已大于需支付金额~");
                                    toastUtil.show();
                                    return;
                                }
                            } else {
                                // Empty text counts as no amount. Nulling the string keeps this
                                // way out of the overrun sum above.
                                bean.setInputMoney(0);
                                bean.setInputMoneyStr(null);
                                Logger2.log("jpx", "length == 0 inputMoney: " + inputMoney);

                            }

                            // Uses the same rule as the "pay" click, so the button is highlighted
                            // exactly when a click would go through. Example: total 50, rows 20
                            // and 30 give 0 remaining and full counts, so it is highlighted.
                            if (checkedPayWays != null) {
                                //计算剩余需支付的金额并更新去支付按钮状态
                                double checkMoney = 0;
                                int checkCount = 0;
                                int inputCount = 0;
                                for (MixPayWayCheckBean item : checkedPayWays) {
                                    if (item.isCheck()) {
                                        checkCount++;
                                        if (item.getInputMoney() != 0) {
                                            inputCount++;
                                        }
                                        checkMoney = NumberUtils.add2(checkMoney, item.getInputMoney());
                                    }
                                }
                                DecimalFormat temp = new DecimalFormat("#0.00");
                                double payNeedMoney = NumberUtils.subtract2(needPayMoney, checkMoney);
                                if (payNeedMoney < 0.005 && payNeedMoney >= 0 && checkCount == inputCount) {
                                    tvGoPay.setBackgroundResource(R.drawable.next_step_select_shape);
                                } else {
                                    tvGoPay.setBackgroundResource(R.drawable.next_step_bottom_shape);
                                }
                                // The remaining label may go negative only briefly, because an
                                // overrun is cleared before this point.
                                tvNeedPay.setText("¥" + temp.format(payNeedMoney));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                llAddPayMoney.addView(convertView);
            }

        }
    }

    /**
     * Counts ticks across allPayWays rather than checkedPayWays, so it holds even before the first
     * click fills that list.
     */
    private boolean isMoreThanOneChecked() {//是否选中2种以上的支付方式
        int count = 0;
        for (MixPayWayCheckBean item : allPayWays) {
            if (item.isCheck()) {
                count++;
            }
        }
        return count >= 2;
    }

    @Override
    public int getGravity() {
        return defaultGravity();
    }

    @Override
    public int getWindowHeight() {
        return defaultWindowHeight();
    }

    @Override
    public int getOffsetY() {
        return defaultOffsetY();
    }

    @Override
    public int getBackgroundResource() {
        return defaultBackgroundResource();
    }

    @Override
    public int getWindowWidth() {
        return defaultWindowWidth();
    }

    @Override
    public int getAnimationStyle() {
        return defaultAnimationStyle();
    }

    @Override
    public int getOffsetX() {
        return defaultOffsetX();
    }

    @Override
    public void dismiss() {
        hideSoftInput();
        super.dismiss();
    }

    private void hideSoftInput() {
        // peekDecorView returns null when the decor has not been created yet. In that case there
        // is no keyboard to hide, so the call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
