/*
 * Dialog that shows a return address. The public constructor stores the name, address and phone,
 * and onCreate inflates the layout and writes them into three text views.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralbenor.hdphone.R;

public class ReturnAddressDialog extends Dialog {
    private String addressName;
    private String address;
    private String phoneNum;

    protected ReturnAddressDialog() {
        super(null);
    }

    /**
     * The fields are read only in onCreate, so they must be set here before show. The protected
     * constructor leaves them null.
     */
    public ReturnAddressDialog(Context context, String addressName, String address, String phoneNum) {
        super(context);
        this.addressName = addressName;
        this.address = address;
        this.phoneNum = phoneNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_address_dialog);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        // The name view id comes from a different module's R class than the other two views.
        TextView tvAddressName = (TextView) findViewById(com.ralbenor.module_lease.R.id.tv_address_name);
        TextView phoneNumView = (TextView) findViewById(R.id.phone_num);
        tvAddress.setText("                   " + address);
        tvAddressName.setText(addressName);
        phoneNumView.setText(phoneNum);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
