package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.contract.customer.CustomerFillAddressContract;

/**
 * 填写收货地址
 */
public class CustomerFillAddressModelImpl implements CustomerFillAddressContract.ICustomerFillAddressModel {
}
