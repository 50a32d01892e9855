package com.ralbenor.module_recycle.model;

/**
 * @Filename : AddressServices
 * @Package : com.ralbenor.module_recycle.model
 */
public interface AddressServices {
}
