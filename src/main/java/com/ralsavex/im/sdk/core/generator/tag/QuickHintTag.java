/*
 * Emits a zzquickhint element for type 7 messages that have both needGuide and question set.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class QuickHintTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null
                || vo.getType() == null
                || 7 != vo.getType().intValue()
        ) return result;

        // Only needGuide and question are required. The three answer fields are optional.
        if (StringUtils.isEmptyString(vo.getQuickHintNeedGuide())
                || StringUtils.isEmptyString(vo.getQuickHintQuestion())) {
            return result;
        }

        // Null answer fields are turned into empty strings by format, so they appear as empty
        // attributes, e.g. answers="".
        result = format("<zzquickhint needGuide=\"%1$s\" question=\"%2$s\" answers=\"%3$s\" answerReplys=\"%4$s\" selectAnswerReply=\"%5$s\" />",
                vo.getQuickHintNeedGuide(),
                vo.getQuickHintQuestion(),
                vo.getQuickHintAnswers(),
                vo.getQuickHintAnswerReplys(),
                vo.getQuickHintSelectAnswerReply());
        return result;
    }
}
