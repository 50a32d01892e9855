/*
 * Response type that adds an AddressDataBean, held in data, on top of the fields it inherits from
 * BaseResponse.
 */
package com.ralbenor.hdphone.mvp.entity.address;

import com.ralbenor.hdphone.mvp.entity.personal.AddressDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AddressResultBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AddressDataBean data;

    public AddressDataBean getData() {
        return data;
    }

    public void setData(AddressDataBean data) {
        this.data = data;
    }

    /**
     * Prints only data, through AddressDataBean's own toString, and leaves the inherited fields
     * out. A loaded Robust patch can supply the text instead.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5071,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "AddressResultBean{" +
                "data=" + data +
                '}';
    }
}
