package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class TextTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // A null type is treated like any type other than 2, so non-empty text is emitted. Type
        // 2 never produces a text element.
        if(vo == null || StringUtils.isEmptyString(vo.getTextContent())
                || (vo.getType() != null && vo.getType().intValue() == 2)
        ) return result;

        result = format("<text c=\"%1$s\"/>", vo.getTextContent());
        return result;
    }
}
