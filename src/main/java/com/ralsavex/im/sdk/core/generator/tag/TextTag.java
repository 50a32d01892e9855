package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class TextTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // getType is unboxed without a null check, so a null type with non-empty text throws. Type
        // 2 never produces a text element.
        if(vo == null || StringUtils.isEmptyString(vo.getTextContent())
                || vo.getType().intValue() == 2
        ) return result;

        result = format("<text c=\"%1$s\"/>", vo.getTextContent());
        return result;
    }
}
