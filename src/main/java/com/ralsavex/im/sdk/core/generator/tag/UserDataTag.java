/*
 * Emits a userdata element for any non-null vo. When every attribute is empty the result is still
 * <userdata/>, which generate appends because it is not empty.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;

public class UserDataTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null
        ) return result;

        return buildElement("userdata",
                "sid",
                vo.getInfoId(),
                "cid",
                vo.getCoterieId(),
                "oid",
                vo.getOrderId(),
                "metric",
                vo.getMetric(),
                "lon",
                vo.getLongitude(),
                "lat",
                vo.getLatitude());
    }
}
