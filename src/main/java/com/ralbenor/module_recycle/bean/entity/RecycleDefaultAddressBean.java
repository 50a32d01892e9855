/*
 * Wraps the default-address lookup reply, reusing UserAddressDataBean from the user module as its
 * data.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * @description 地址查询默认地址实体
 *
 */
public class RecycleDefaultAddressBean extends BaseResponse {
    /**
     * Null when no data is set, so check it before reading address fields.
     */
    private UserAddressDataBean data;

    public UserAddressDataBean getData() {
        return data;
    }

    public void setData(UserAddressDataBean data) {
        this.data = data;
    }
}
