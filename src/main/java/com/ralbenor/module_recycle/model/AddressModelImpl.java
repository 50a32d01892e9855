package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.AddressContract;

/**
 * @Filename : AddressModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class AddressModelImpl implements AddressContract.IAddressModel {
}
