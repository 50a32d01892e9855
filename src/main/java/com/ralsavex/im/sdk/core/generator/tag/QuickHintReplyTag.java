/*
 * Emits a zzquickhintreply element, only for type 8 messages that have both a reply text and a
 * reply type.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class QuickHintReplyTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null
                || vo.getType() == null
                || 8 != vo.getType().intValue()
        ) return result;

        // Checked after the type test, so a message of another type never reads these fields.
        if (StringUtils.isEmptyString(vo.getQuickHintReplyText())
                || StringUtils.isEmptyString(vo.getQuickHintReplyType())) {
            return result;
        }

        result = format("<zzquickhintreply replyText=\"%1$s\" replyType=\"%2$s\" />", vo.getQuickHintReplyText(), vo.getQuickHintReplyType());
        return result;
    }
}
