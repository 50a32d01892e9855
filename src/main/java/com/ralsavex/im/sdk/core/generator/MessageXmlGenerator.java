/*
 * Turns a MessageVo into the protocol's XML message string. generate opens a msg element whose n
 * attribute is the sender name, first stripped of control characters and then escaped. It then
 * asks each Tag in a fixed list for its fragment, appends only the non-empty ones, and closes the
 * element. Each Tag decides from the vo whether it applies, so one message can carry several child
 * elements.
 */
package com.ralsavex.im.sdk.core.generator;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.core.generator.tag.BusinessCardTag;
import com.ralsavex.im.sdk.core.generator.tag.ContactCardTag;
import com.ralsavex.im.sdk.core.generator.tag.FaceTag;
import com.ralsavex.im.sdk.core.generator.tag.GoodsInfoTag;
import com.ralsavex.im.sdk.core.generator.tag.ImageTag;
import com.ralsavex.im.sdk.core.generator.tag.LocationTag;
import com.ralsavex.im.sdk.core.generator.tag.ModifyEvaluationTag;
import com.ralsavex.im.sdk.core.generator.tag.QuickHintReplyTag;
import com.ralsavex.im.sdk.core.generator.tag.QuickHintTag;
import com.ralsavex.im.sdk.core.generator.tag.Tag;
import com.ralsavex.im.sdk.core.generator.tag.TextTag;
import com.ralsavex.im.sdk.core.generator.tag.UserDataTag;
import com.ralsavex.im.sdk.core.generator.tag.VideoTag;
import com.ralsavex.im.sdk.core.generator.tag.VoiceTag;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接xml格式字符串
 */
public class MessageXmlGenerator {
    /**
     * A fresh list of Tag objects is built on every call. List order is output order: a vo with
     * both text and image fields yields the text element before the capimg element.
     */
    private static List<Tag> createTags() {
        List<Tag> tagList = new ArrayList<>();

        // 文本
        tagList.add(new TextTag());
        // 图片
        tagList.add(new ImageTag());
        // 表情
        tagList.add(new FaceTag());
        // 用户数据
        tagList.add(new UserDataTag());
        // 视频
        tagList.add(new VideoTag());
        // 地理位置
        tagList.add(new LocationTag());
        // 商品卡片
        tagList.add(new GoodsInfoTag());
        // 快捷提示
        tagList.add(new QuickHintTag());
        // 快捷提示回复
        tagList.add(new QuickHintReplyTag());
        // 语音
        tagList.add(new VoiceTag());
        // 名片
        tagList.add(new ContactCardTag());
        // 转赚卡片
        tagList.add(new BusinessCardTag());
        // 更改评价
        tagList.add(new ModifyEvaluationTag());

        return tagList;
    }

    /**
     * A null vo gives an empty string, not an empty msg element.
     */
    public static String generate(MessageVo vo) {
        if (vo == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        List<Tag> tagList = createTags();
        // Control characters are removed before escaping. For example, a name A<B becomes
        // n="A&lt;B", and a null name gives n="".
        sb.append(String.format("<msg n=\"%s\">", Tag.escapeXml(Tag.removeControlChars(vo.getFromName()))));
        for (Tag tag : tagList) {
            String xml = tag.toXml(vo);
            // Tags signal "not applicable" with null or an empty string; both are filtered out
            // here.
            if (StringUtils.isNotEmpty(xml)) {
                sb.append(xml);
            }
        }

        sb.append("</msg>");

        // The full XML is logged only when ZLog reports itself enabled.
        if (ZLog.isEnabled()) {
            ZLog.logFormat("imsdk sendMessage:\n %s", sb.toString());
        }

        return sb.toString();
    }
}
