/*
 * Builds the street line shown for an address. It appends the street number to the street text
 * unless the street already ends with that number, then trims the result. The bean overload
 * unpacks a UserAddressDataBean and passes its street and number to the string overload, so both
 * overloads share one formatting rule.
 */
package com.ralbenor.platformsdk.components.module_user.domain;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AddressUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAddressStreetShow(String addressStreet, String streetNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{addressStreet, streetNumber}, null, changeQuickRedirect, true, 29840, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null street yields an empty string, even when a street number is given.
        if (addressStreet == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(addressStreet);
        // This is a plain suffix check. For example, street "Rd " with number "5" becomes "Rd 5"
        // after the trim, while street "Rd 15" with number "5" is left as is, because it already
        // ends in "5".
        if (BeanUtils.isNotEmpty(streetNumber) && !addressStreet.endsWith(streetNumber)) {
            stringBuilder.append(streetNumber);
        }
        return stringBuilder.toString().trim();
    }

    public static String getAddressStreetShow(UserAddressDataBean dataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataBean}, null, changeQuickRedirect, true, 29841, new Class[]{UserAddressDataBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null bean also yields an empty string rather than null.
        if (dataBean == null) {
            return "";
        }
        return getAddressStreetShow(dataBean.getAddressStreet(), dataBean.getStreet_number());
    }
}
