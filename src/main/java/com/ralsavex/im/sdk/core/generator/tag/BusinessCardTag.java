/*
 * Emits a zzbusinesscard element when MessageVoWrapperBusinessCard can build a wrapper from the
 * vo. All twelve wrapper fields go into fixed attributes through Tag.format.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperBusinessCard;

public class BusinessCardTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        MessageVoWrapperBusinessCard businessCard = MessageVoWrapperBusinessCard.getInstance(vo);
        // Returning null makes generate skip this tag.
        if (businessCard == null) {
            return null;
        }
        // format escapes String arguments and turns null arguments into empty strings. Unlike with
        // buildElement, missing fields still appear here as empty attributes such as mobile="".
        return format("<zzbusinesscard nickname=\"%1$s\" headImgUrl=\"%2$s\" userLevelImgUrl=\"%3$s\" userIdLabels=\"%4$s\" salesInfo=\"%5$s\" catesInfo=\"%6$s\" wechat=\"%7$s\" mobile=\"%8$s\" avgScore=\"%9$s\" descScore=\"%10$s\" attitudeScore=\"%11$s\" raw=\"%12$s\" />",
                businessCard.getNickname(),
                businessCard.getHeadImgUrl(),
                businessCard.getUserLevelImgUrl(),
                businessCard.getUserIdLabels(),
                businessCard.getSalesInfo(),
                businessCard.getCatesInfo(),
                businessCard.getWechat(),
                businessCard.getMobile(),
                businessCard.getAvgScore(),
                businessCard.getDescScore(),
                businessCard.getAttitudeScore(),
                businessCard.getRaw());
    }
}
