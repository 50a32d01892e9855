/*
 * Emits a zzbell element whose spam attribute holds the vo's risk tip JSON, escaped by format. For
 * example, {"a":1} is written as {&quot;a&quot;:1}.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class ZZBellTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null
                || StringUtils.isEmptyString(vo.getRiskTipJson())
        ) return result;

        result = format("<zzbell spam=\"%1$s\"/>", vo.getRiskTipJson());
        return result;
    }
}
