/*
 * Static helpers that drive a lease order's action buttons and the screens they lead to.
 * configureButtons maps an order status string, together with the sign, member and returnPayment
 * flags, onto the visibility, integer tag, style and label of four buttons. navigateToPay turns a
 * payable status into a PayParams with a source and a title, then opens LeasePayActivity.
 * handleGiveBackAction decides how a return request proceeds: a tip dialog, a confirm dialog, the
 * native return-confirm page, or an H5 page opened through ZLJRouter. The class holds no fields,
 * so no calls depend on each other's order.
 */
package com.ralbenor.module_lease.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.mvp.view.activity.LeaseGiveBackSureActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayActivity;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;

public class LeaseOrderLogicHelper {
    /**
     * responseAgain为"1"时弹出提示框并返回true
     */
    private static boolean showAppTipDialog(Context context, String responseAgain, String rightContent) {
        // Only the exact string "1" shows the tip, and null or any other value returns false. The
        // dialog width is 0.72 times ScreenUtils.getScreenWidth(), truncated to int.
        if (TextUtils.equals("1", responseAgain)) {
            // For example, on a 1080-pixel-wide screen the width is 1080 × 0.72 = 777.6, stored as
            // 777.
            DialogUtils.createSimpleConfirmDialog(context, context.getString(R.string.lease_app_tip), rightContent, context.getString(R.string.lease_know))
                    .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72)).setConfirmColor(R.color.lease_FF2600).show();
            return true;
        }
        return false;
    }

    /**
     * Entry point for the return action. It does nothing unless context is a Base2Activity, which
     * later starts the activities, and type is non-empty. Any type other than "1" to "4" matches
     * no case and is ignored.
     */
    public static void handleGiveBackAction(Context context, String orderId, String giveBackUrl, String type, String responseAgain, String applyGiveBackUrl, String rightContent) {
        if (!(context instanceof Base2Activity) || TextUtils.isEmpty(type)) {
            return;
        }
        Base2Activity giveBackActivity = (Base2Activity) context;
        switch (type) {
            // Type "1" first checks responseAgain. If it is "1", the tip dialog is shown and the
            // flow stops; otherwise there is no break, so execution falls into the "2" to "4"
            // cases and continues with handleGiveBackRequest. Adding a break here would make type
            // "1" do nothing whenever no tip is shown.
            case "1":
                boolean showTipDialog = showAppTipDialog(context, responseAgain, rightContent);
                if (showTipDialog) {
                    return;
                }
            case "2":
            case "3":
            case "4":
                //申请归还
                handleGiveBackRequest(context, type, orderId, giveBackUrl, applyGiveBackUrl, rightContent, giveBackActivity);
                break;

        }
    }

    /**
     * Opens the payment screen only for statuses "0", "20", "14" and "15". A null activity, an
     * empty status or any other status returns without navigating. These are the same statuses for
     * which configureButtons shows a 支付 or 去付款 button (tag 9 or 12).
     */
    public static void navigateToPay(Base2Activity payActivity, String status, String orderNo, String payMoney) {
        if (payActivity == null || TextUtils.isEmpty(status)) {
            return;
        }
        Bundle bundle = new Bundle();
        PayParams payParams = new PayParams();
        payParams.setOrderNo(orderNo);
        payParams.setOrderStatus(status);
        payParams.setPayMoney(payMoney);
        // Each case sets paySource and title, stores the PayParams in a Bundle under
        // "extra_pay_params" and starts LeasePayActivity. For example, status "15" yields
        // paySource 4 with title 赔偿逾期, while "0" and "20" share paySource 1 and the same title.
        switch (status) {
            case "0":
            case "20":
                payParams.setPaySource(1);
                payParams.setTitle("首期应付款");
                bundle.putSerializable("extra_pay_params", payParams);
                payActivity.startActivitySafely(LeasePayActivity.class, bundle);
                break;
            case "15":
                payParams.setPaySource(4);
                payParams.setTitle("赔偿逾期");
                bundle.putSerializable("extra_pay_params", payParams);
                payActivity.startActivitySafely(LeasePayActivity.class, bundle);
                break;
            case "14":
                payParams.setPaySource(4);
                payParams.setTitle("支付赔偿");
                bundle.putSerializable("extra_pay_params", payParams);
                payActivity.startActivitySafely(LeasePayActivity.class, bundle);
                break;
        }
    }

    private static void startGiveBackSure(String orderId, String giveBackUrl, Base2Activity giveBackActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_no", orderId);
        bundle.putString("give_back_url", giveBackUrl);
        giveBackActivity.startActivitySafely(LeaseGiveBackSureActivity.class, bundle);
    }

    /**
     * Reached for type "1" when no tip was shown, and for types "2" to "4". Only applyGiveBackUrl
     * equal to "1" leads to the native confirm page, and type "1" must first pass a confirm dialog
     * there. Any other applyGiveBackUrl value, including null, opens giveBackUrl in the browser
     * route with the title 申请归还.
     */
    private static void handleGiveBackRequest(Context context, String type, String orderId, String giveBackUrl, String applyGiveBackUrl, String rightContent, Base2Activity giveBackActivity) {
        if (TextUtils.equals("1", applyGiveBackUrl)) {
            if (TextUtils.equals("1", type)) {
                //确认后进入归还确认页
                DialogUtils.createConfirmDialog(context,
                        context.getString(R.string.lease_app_tip), rightContent, "取消", "确认", new ConfirmDialog.ICallback() {
                            @Override
                            public void onCancel(int requestCode) {
                            }

                            // The cancel callback is empty, so only confirming moves on to the
                            // return-confirm page.
                            @Override
                            public void onConfirm(int requestCode) {
                                startGiveBackSure(orderId, giveBackUrl, giveBackActivity);
                            }
                        }) .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72)).setConfirmColor(R.color.lease_FF2600).show();
            } else {
                // Types "2" to "4" skip the dialog and go straight to the confirm page.
                startGiveBackSure(orderId, giveBackUrl, giveBackActivity);
            }
        } else {
            //打开H5页面申请归还
            ZLJRouter.getInstance().build("/home_lease/browseractivity")
                    .withString("url", giveBackUrl).withString("title", "申请归还").navigate();
        }

    }


    /**
     * Lays out four action buttons for one order. status must not be null, because switching on a
     * null String throws NullPointerException, and btns needs at least four entries or indexing
     * throws ArrayIndexOutOfBoundsException; null entries are skipped by every setter. Each branch
     * sets all four visibilities, but hidden buttons keep their old tag, text and style. Returns
     * true only for "-4", "-6" and unlisted statuses, where all four are hidden, and false
     * otherwise, when at least one button is shown.
     */
    public static boolean configureButtons(String sign, String status, String member, String returnPayment, Button... btns) {
        // Tags pair with the same label in every branch: 5 is 买断, 3 还款, 6 归还, 7 续租, 8 再租一台, 1
        // 取消订单, 4 查看物流, 9 支付, 11 更多服务 and 12 去付款. 申请退款 is the one exception, using 2 in status "1"
        // but 10 in status "2".
        switch (status) {

            // With sign "1" the row is 归还, 买断, 还款 in slots 0 to 2. Otherwise 归还 is dropped, 买断 and
            // 还款 move to slots 0 and 1, and slot 2 is hidden again. Slot 3 is always hidden here,
            // and status "18" produces the same buttons.
            case "-1":
                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.VISIBLE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                if (TextUtils.equals("1", sign)) {
                    setButtonTag(6, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("归还", btns[0]);

                    setButtonTag(5, btns[1]);
                    setSolidBlueStyle(btns[1]);
                    setButtonText("买断", btns[1]);

                    setButtonTag(3, btns[2]);
                    setBlueStrokeStyle(btns[2]);
                    setButtonText("还款", btns[2]);
                } else {
                    setButtonVisibility(View.GONE, btns[2]);

                    setButtonTag(5, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("买断", btns[0]);

                    setButtonTag(3, btns[1]);
                    setBlueStrokeStyle(btns[1]);
                    setButtonText("还款", btns[1]);
                }
                return false;

            case "-2":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);

                setButtonTag(5, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("买断", btns[0]);

                setButtonTag(3, btns[1]);
                setBlueStrokeStyle(btns[1]);
                setButtonText("还款", btns[1]);

                return false;

            case "-3":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(5, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("买断", btns[0]);
                return false;

            // "-4" has no statements and falls through to "-6", so both hide every button and
            // return true.
            case "-4":

            case "-6":
                setButtonVisibility(View.GONE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                return true;

            // Same result as "-3": a single 买断 button.
            case "-5":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(5, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("买断", btns[0]);

                return false;

            // Statuses "0" and "20" both show a solid pay button and a gray 取消订单 button. They
            // differ only in label and tag: 支付 with 9 here, 去付款 with 12 for "20".
            case "0":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);

                setButtonTag(9, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("支付", btns[0]);

                setButtonTag(1, btns[1]);
                setGrayStrokeStyle(btns[1]);
                setButtonText("取消订单", btns[1]);

                return false;

            case "20":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);

                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(12, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("去付款", btns[0]);

                setButtonTag(1, btns[1]);
                setGrayStrokeStyle(btns[1]);
                setButtonText("取消订单", btns[1]);
                return false;

            case "1":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(2, btns[0]);
                setGrayStrokeStyle(btns[0]);
                setButtonText("申请退款", btns[0]);

                return false;
            // returnPayment "1" shows slot 0 as 申请退款 with tag 10. Any other value, including null,
            // hides slot 0 without touching its tag or text, which leaves 查看物流 in slot 1 as the
            // only button.
            case "2":

                if ("1".equals(returnPayment)) {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                } else {
                    setButtonVisibility(View.GONE, btns[0]);
                }
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                if ("1".equals(returnPayment)) {
                    setButtonTag(10, btns[0]);
                    setBlueStrokeStyle(btns[0]);
                    setButtonText("申请退款", btns[0]);
                }
                setButtonTag(4, btns[1]);
                setBlueStrokeStyle(btns[1]);
                setButtonText("查看物流", btns[1]);

                return false;

            // Statuses "3", "17" and "4" share this branch. member "1" is checked first and
            // returns early with 更多服务 and 还款, so sign is ignored whenever member is "1".
            case "3":
            case "17":

            case "4":
                if ("1".equals(member)) {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonVisibility(View.VISIBLE, btns[1]);
                    setButtonVisibility(View.GONE, btns[2]);
                    setButtonVisibility(View.GONE, btns[3]);
                    setButtonTag(11, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("更多服务", btns[0]);
                    setButtonTag(3, btns[1]);
                    setBlueStrokeStyle(btns[1]);
                    setButtonText("还款", btns[1]);
                    return false;
                }
                // sign "1" fills all four slots with 续租, 归还, 买断, 还款. Otherwise 归还 is left out and
                // slot 3 is hidden.
                if ("1".equals(sign)) {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonVisibility(View.VISIBLE, btns[1]);
                    setButtonVisibility(View.VISIBLE, btns[2]);
                    setButtonVisibility(View.VISIBLE, btns[3]);

                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonTag(7, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("续租", btns[0]);

                    setButtonTag(6, btns[1]);
                    setSolidBlueStyle(btns[1]);
                    setButtonText("归还", btns[1]);

                    setButtonTag(5, btns[2]);
                    setSolidBlueStyle(btns[2]);
                    setButtonText("买断", btns[2]);

                    setButtonTag(3, btns[3]);
                    setBlueStrokeStyle(btns[3]);
                    setButtonText("还款", btns[3]);

                } else {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonVisibility(View.VISIBLE, btns[1]);
                    setButtonVisibility(View.VISIBLE, btns[2]);
                    setButtonVisibility(View.GONE, btns[3]);

                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonTag(7, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("续租", btns[0]);

                    setButtonTag(5, btns[1]);
                    setSolidBlueStyle(btns[1]);
                    setButtonText("买断", btns[1]);

                    setButtonTag(3, btns[2]);
                    setBlueStrokeStyle(btns[2]);
                    setButtonText("还款", btns[2]);
                }

                return false;
            // Status "5" and the group "6", "7", "9", "10", "12", "19" all end with the single
            // 再租一台 button, tag 8.
            case "5":

                setButtonVisibility(View.VISIBLE, btns[0]);

                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(8, btns[0]);
                setBlueStrokeStyle(btns[0]);
                setButtonText("再租一台", btns[0]);

                return false;

            case "6":

            case "7":

            case "9":

            case "10":

            case "12":
            case "19":

                setButtonVisibility(View.VISIBLE, btns[0]);

                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(8, btns[0]);
                setBlueStrokeStyle(btns[0]);
                setButtonText("再租一台", btns[0]);

                return false;

            case "8":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(3, btns[0]);
                setBlueStrokeStyle(btns[0]);
                setButtonText("还款", btns[0]);

                return false;

            // "11" falls through to "13", giving one gray 取消订单 button.
            case "11":

            case "13":
                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);
                setButtonTag(1, btns[0]);
                setGrayStrokeStyle(btns[0]);
                setButtonText("取消订单", btns[0]);

                return false;
            // Two buttons: 还款 in the blue outline, then 查看物流 in the gray style instead of the blue
            // one used for status "2".
            case "16":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);

                setButtonTag(3, btns[0]);
                setBlueStrokeStyle(btns[0]);
                setButtonText("还款", btns[0]);

                setButtonTag(4, btns[1]);
                setGrayStrokeStyle(btns[1]);
                setButtonText("查看物流", btns[1]);

                return false;
            case "18":

                if ("1".equals(sign)) {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonVisibility(View.VISIBLE, btns[1]);
                    setButtonVisibility(View.VISIBLE, btns[2]);
                    setButtonVisibility(View.GONE, btns[3]);

                    setButtonTag(6, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("归还", btns[0]);

                    setButtonTag(5, btns[1]);
                    setSolidBlueStyle(btns[1]);
                    setButtonText("买断", btns[1]);

                    setButtonTag(3, btns[2]);
                    setBlueStrokeStyle(btns[2]);
                    setButtonText("还款", btns[2]);

                } else {
                    setButtonVisibility(View.VISIBLE, btns[0]);
                    setButtonVisibility(View.VISIBLE, btns[1]);
                    setButtonVisibility(View.GONE, btns[2]);
                    setButtonVisibility(View.GONE, btns[3]);

                    setButtonTag(5, btns[0]);
                    setSolidBlueStyle(btns[0]);
                    setButtonText("买断", btns[0]);

                    setButtonTag(3, btns[1]);
                    setBlueStrokeStyle(btns[1]);
                    setButtonText("还款", btns[1]);

                }

                return false;
            // "14" falls through to "15", giving 支付 (tag 9) and 还款. navigateToPay handles these
            // two statuses with paySource 4.
            case "14":

            case "15":

                setButtonVisibility(View.VISIBLE, btns[0]);
                setButtonVisibility(View.VISIBLE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);

                setButtonTag(9, btns[0]);
                setSolidBlueStyle(btns[0]);
                setButtonText("支付", btns[0]);

                setButtonTag(3, btns[1]);
                setBlueStrokeStyle(btns[1]);
                setButtonText("还款", btns[1]);

                return false;
            // Any status not listed, including an empty string, hides all four buttons and returns
            // true, the same as "-4" and "-6".
            default:

                setButtonVisibility(View.GONE, btns[0]);
                setButtonVisibility(View.GONE, btns[1]);
                setButtonVisibility(View.GONE, btns[2]);
                setButtonVisibility(View.GONE, btns[3]);

                return true;
        }
    }

    /**
     * Every helper from here down ignores a null button, which is what lets null entries in btns
     * pass through configureButtons.
     */
    private static void setButtonTag(int tag, Button btn) {
        if (btn != null) {
            btn.setTag(tag);
        }

    }

    /**
     * The blue-stroke and gray-stroke styles resolve their text colors through ColorUtils, while
     * the solid style resolves white through the button's own context.
     */
    private static void setBlueStrokeStyle(Button btn) {
        if (btn != null) {
            btn.setBackgroundResource(R.drawable.lease_shape_blue_stoke);
            btn.setTextColor(ColorUtils.getColor(R.color.lease_common_color));
        }
    }

    private static void setButtonText(String text, Button btn) {
        if (btn != null) {
            btn.setText(text);
        }

    }

    private static void setGrayStrokeStyle(Button btn) {
        if (btn != null) {
            btn.setBackgroundResource(R.drawable.lease_shape_gray_stoke);
            btn.setTextColor(ColorUtils.getColor(R.color.lease_more_no_obvious_text_color));
        }
    }
    private static void setSolidBlueStyle(Button btn) {
        if (btn != null) {
            btn.setBackgroundResource(R.drawable.lease_shape_blue_silid);
            btn.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.white));
        }

    }

    private static void setButtonVisibility(int visibility, Button btn) {
        if (btn != null) {
            btn.setVisibility(visibility);
        }
    }
}
