/*
 * Emits a zzmodifyevaluation element carrying the vo's extend value as raw, but only for type 12
 * with a non-empty extend.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class ModifyEvaluationTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // The null check on type comes before intValue(), so a missing type returns empty instead
        // of throwing.
        if(vo == null
                || StringUtils.isEmptyString(vo.getExtend())
                || vo.getType() == null
                || 12 != vo.getType().intValue()
        ) return result;

        result = format("<zzmodifyevaluation raw=\"%1$s\" />", vo.getExtend());
        return result;
    }
}
