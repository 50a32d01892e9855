package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer to a new delivery address: the address book id it was stored under.
 */
public class LeaseAddAddressBean extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
