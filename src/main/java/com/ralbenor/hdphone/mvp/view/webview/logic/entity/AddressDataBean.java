/*
 * Carries an address record as public fields on an InvokeParam subclass and converts it to the
 * user module's UserAddressDataBean through toUserAddressBean. Names, ids, the default flag and
 * the coordinates are all kept as strings, with tags as a list.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

import java.util.List;

/**
 * isDefault: 1 默认收货地址， 0 不是
 *
 */

public class AddressDataBean extends InvokeParam {
    public String addressBookId;
    public String addressCounty;//区县
    public String addressState;//省
    public String addressCity;//市

    public String addressStreet;// 街道（无可不传）
    public String addressName;
    public String addressMobilePhone;// 电话

    public String addressStateId;//省ID
    public String addressCityId;//市ID
    public String addressCountyId;//区县ID

    public String isDefault;//是否是默认地址
    public String streetNumber;//门牌号（无可不传）

    public String tag;//地址标签
    public List<UserAddressTagBean> tags;
    public String lat;
    public String lon;

    /**
     * Passes all sixteen fields by position, and fifteen of them are Strings, so the order must
     * match the UserAddressDataBean constructor; a swap still compiles but puts values in the
     * wrong slots.
     */
    public UserAddressDataBean toUserAddressBean() {
        return new UserAddressDataBean(addressBookId, addressCounty
                , addressState, addressCity, addressStreet
                , addressName, addressMobilePhone
                , addressStateId, addressCityId, addressCountyId
                , isDefault, streetNumber, tag, tags, lat, lon);
    }
}
