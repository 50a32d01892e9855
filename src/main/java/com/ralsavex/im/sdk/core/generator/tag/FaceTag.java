/*
 * Emits a zzface element when the vo has a face gid, a face sid and text content.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class FaceTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null || StringUtils.isEmptyString(vo.getFaceGid())
                || StringUtils.isEmptyString(vo.getFaceSid())
                || StringUtils.isEmptyString(vo.getTextContent())
        ) return result;

        // Square brackets are stripped from the name: text [smile] becomes n="smile".
        result = format("<zzface gid=\"%1$s\" sid=\"%2$s\" n=\"%3$s\" />",
                vo.getFaceGid(),
                vo.getFaceSid(),
                vo.getTextContent().replace("[", "").replace("]", ""));
        return result;
    }
}
