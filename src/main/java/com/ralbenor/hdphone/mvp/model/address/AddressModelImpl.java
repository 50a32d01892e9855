package com.ralbenor.hdphone.mvp.model.address;

import com.ralbenor.hdphone.mvp.contract.address.AddressContract;

/**
 * The address management model; its contract declares no requests.
 */
public class AddressModelImpl implements AddressContract.IAddressModel {
}
