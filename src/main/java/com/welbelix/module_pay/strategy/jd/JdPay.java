/*
 * JD payment strategy that holds one JdPayInfo. On pay, it finds or creates a JdAuthorFragment
 * tagged JdPayFragment in the activity and hands it the info and the listener. Because the tagged
 * fragment is reused, repeated pay calls on one activity share a single fragment, and each call
 * replaces that fragment's listener.
 */
package com.welbelix.module_pay.strategy.jd;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

import com.welbelix.module_pay.IPayInterface;
import com.welbelix.module_pay.listener.IPayResultListener;

public class JdPay implements IPayInterface {
    private JdPayInfo payInfo;

    public JdPay(@NonNull JdPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void pay(Activity activity, IPayResultListener listener) {
        getOrAddFragment(activity).startAuthor(payInfo, listener);
    }

    private JdAuthorFragment findFragment(Activity activity){
        return (JdAuthorFragment) activity.getFragmentManager().findFragmentByTag("JdPayFragment");
    }

    private JdAuthorFragment getOrAddFragment(Activity activity){
        JdAuthorFragment fragment = findFragment(activity);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new JdAuthorFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(fragment, "JdPayFragment")
                    .commitAllowingStateLoss();
            // Running the transaction at once attaches the fragment before startAuthor calls
            // getActivity, which would return null for a fragment not yet attached.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}
