/*
 * Emits a capimg element when the vo has an image md5, a URL, a width and a height.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class ImageTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // Width and height are checked for null because they are concatenated into text below.
        if(vo == null || StringUtils.isEmptyString(vo.getImgMd5())
                || StringUtils.isEmptyString(vo.getImgUrl())
                || vo.getImgWidth() == null
                || vo.getImgHeight() == null
        ) return result;

        // Numbers become strings by concatenation, e.g. width 640 gives w="640". Optional fields
        // (original, size, phash, src from extend) are dropped when empty.
        return buildElement("capimg",
                "s",
                vo.getImgMd5(),
                "url",
                vo.getImgUrl(),
                "w",
                vo.getImgWidth() + "",
                "h",
                vo.getImgHeight() + "",
                "original",
                vo.getImgOriginal(),
                "size",
                vo.getImgSize(),
                "phash",
                vo.getPhash(),
                "src",
                vo.getExtend());
    }
}
