/*
 * Emits a zzgoods element for a vo that has both a goods id and a title. Optional attributes come
 * from the vo and from MessageVoWrapperGoodsInfo.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperGoodsInfo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class GoodsInfoTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        if(vo == null || StringUtils.isEmptyString(vo.getGoodsId())
                || StringUtils.isEmptyString(vo.getGoodsTitle())
        ) return result;

        // The wrapper may be null. comBtnRaw and hunterRaw are then passed as null, and
        // buildElement leaves them out.
        MessageVoWrapperGoodsInfo goodsInfo = MessageVoWrapperGoodsInfo.getInstance(vo);

        // buildElement omits any attribute whose value is null or empty, so for example a goods
        // entry without freight has no freight attribute.
        return buildElement("zzgoods",
                "goodsTitle",
                vo.getGoodsTitle(),
                 "goodsPic",
                vo.getGoodsPic(),
                "goodsPrice",
                vo.getGoodsPrice(),
                "goodsId",
                vo.getGoodsId(),
                "goodsPriceCent",
                vo.getGoodsPriceCent(),
                "metric",
                vo.getGoodsMetric(),
                "freight",
                vo.getFreight(),
                "comBtnRaw",
                goodsInfo == null ? null : goodsInfo.getComBtnRaw(),
                "hunterRaw",
                goodsInfo == null ? null : goodsInfo.getHunterRaw());
    }
}
