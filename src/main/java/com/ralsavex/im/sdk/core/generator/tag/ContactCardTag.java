/*
 * Emits contact-card XML when MessageVoWrapperContactCard yields a wrapper. A zzcontactcard
 * element is written for every such wrapper.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperContactCard;

public class ContactCardTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        MessageVoWrapperContactCard contactCard = MessageVoWrapperContactCard.getInstance(vo);
        if (contactCard == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // A "wechat" type adds a zzwxcard element before the contact card. Comparing from the
        // literal side keeps a null type from throwing.
        if ("wechat".equals(contactCard.getType())) {
            result.append(format("<zzwxcard wxName=\"%1$s\" sendWxcardTip=\"%2$s\" />", contactCard.getName(), contactCard.getSendTip()));
        }
        // Written for every type, including "wechat", so that case yields two elements.
        result.append(format("<zzcontactcard type=\"%1$s\" name=\"%2$s\" sendTip=\"%3$s\" />", contactCard.getType(), contactCard.getName(), contactCard.getSendTip()));
        return result.toString();
    }
}
