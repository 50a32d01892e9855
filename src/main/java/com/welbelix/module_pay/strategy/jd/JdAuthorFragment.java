/*
 * Fragment with no view that launches the JD pay author flow for a JdPayInfo and turns the
 * returned result intent into calls on an IPayResultListener. startAuthor launches the SDK flow
 * with the fragment's activity and keeps the listener. onActivityResult reacts only to result code
 * 1024. It parses the jdpay_Result extra and dispatches on its payStatus.
 */
package com.welbelix.module_pay.strategy.jd;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jdpaysdk.author.JDPayAuthor;
import com.welbelix.module_pay.entity.JdPayResult;
import com.welbelix.module_pay.listener.IPayResultListener;

public class JdAuthorFragment extends Fragment {
    private IPayResultListener payListener;

    /**
     * With a null jdPayInfo nothing is launched, but the listener is still stored and replaces any
     * earlier one.
     */
    public void startAuthor(JdPayInfo jdPayInfo, IPayResultListener payListener) {
        if (jdPayInfo != null) {
            author2(getActivity(), jdPayInfo.getMerchantNo(), jdPayInfo.getAppId(), jdPayInfo.getOrderNo(), jdPayInfo.getToken(), jdPayInfo.getReturnUrl());
        }
        this.payListener = payListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only resultCode 1024 is handled and requestCode is ignored, so any other code produces
        // no listener callback.
        if (1024 == resultCode) {
            JdPayResult result = JdPayResult.parseResult(intent.getStringExtra("jdpay_Result"));
            if (payListener != null) {
                if (result != null) {
                    String payStatus = result.payStatus;
                    // Maps JDP_PAY_SUCCESS to paySuccess, JDP_PAY_FAIL to payFail with errorCode,
                    // and JDP_PAY_CANCEL to payCancel. Any other status produces no callback at
                    // all.
                    if (TextUtils.equals(payStatus, "JDP_PAY_SUCCESS")) {
                        payListener.paySuccess();
                    } else if (TextUtils.equals(payStatus, "JDP_PAY_FAIL")) {
                        payListener.payFail(result.errorCode);
                    } else if (TextUtils.equals(payStatus, "JDP_PAY_CANCEL")) {
                        payListener.payCancel();
                    }
                } else {
                    // A null parse result is reported as a failure with a fixed message saying the
                    // returned payment info is empty.
                    payListener.payFail("返回支付信息为空");
                }
            }
        }
    }

    /**
     * The arguments go to JDPayAuthor.author in the same order; startAuthor passes the JdPayInfo
     * token in the jdUnionId position.
     */
    public void author2(Activity activity, String merchantNo, String appId, String orderNo
            , String jdUnionId, @Nullable String returnUrl) {
        new JDPayAuthor().author(activity, merchantNo, appId, orderNo, jdUnionId, returnUrl);
    }

}
