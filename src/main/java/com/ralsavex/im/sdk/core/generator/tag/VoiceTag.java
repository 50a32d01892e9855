/*
 * Emits a zzvoice element when the vo's from-status text, to-status text and status type are all
 * non-empty.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class VoiceTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null
                || StringUtils.isEmptyString(vo.getVoiceFromStatusText())
                || StringUtils.isEmptyString(vo.getVoiceToStatusText())
                || StringUtils.isEmptyString(vo.getVoiceStatusType())
        ) return result;

        // A null voice extend becomes extend="". Because result is "" here, += behaves like
        // assignment.
        result += format("<zzvoice fromStatusText=\"%1$s\" toStatusText=\"%2$s\" statusType=\"%3$s\" extend=\"%4$s\" />",
                vo.getVoiceFromStatusText(),
                vo.getVoiceToStatusText(),
                vo.getVoiceStatusType(),
                vo.getVoiceExtend() != null ? vo.getVoiceExtend() : "");
        return result;
    }
}
