/*
 * Turns a chat message's original XML content into fields on the MessageVo that was passed in, and
 * then picks the message's display type. parse pulls through the XML events and hands each start
 * tag to parseTag. parseTag copies that tag's attributes onto the message. It also records state
 * in the parser's fields: the joined text, the emoji name and a pending type. After the whole
 * document has been read, resolveType settles the final type from that pending type and from which
 * fields are filled. resolveType may also replace the text content with a placeholder. Each
 * instance builds up state as it reads, so it serves one message and one parse call.
 */
package com.ralsavex.im.sdk.core.parser;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.core.constant.MessageType;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperBusinessCard;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperContactCard;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperGoodsInfo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperLocation;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperVideo;
import com.ralsavex.im.sdk.utils.ParseUtils;
import com.ralsavex.im.sdk.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MessageXmlParser implements IParser {

    /**
     * Target object; every parsed value is written straight onto it, so a failed parse can leave
     * it partly filled.
     */
    private MessageVo message;
    //消息类型
    private int pendingType;
    /**
     * Joins the c attribute of every text tag in document order; it stays null when no text tag
     * appears, so parse then leaves the message's existing text content alone.
     */
    private StringBuilder textBuilder;
    /**
     * Name of the last emoji tag seen; resolveType only reads it when it gives the emoji type, to
     * build a bracketed placeholder such as "[name]".
     */
    private String faceName;

    /**
     * Keeps the message to fill; pendingType, textBuilder and faceName start empty here and are
     * never reset, so reusing an instance would carry them into the next message.
     */
    public MessageXmlParser(MessageVo message) {
        this.message = message;
    }

    /**
     * Returns true after a full pass and type resolution, and false if any exception is thrown
     * while building the parser or walking the XML. In that case the error is logged and traced,
     * and any fields already set stay on the message.
     */
    public boolean parse() {
        ZLog.logFormat("parse message xml : %s", message.getOriginalContent());
        InputStream stream = null;
        try {
            // The XML is read from the in-memory bytes of the original content; a null original
            // content throws here and ends in the false return.
            stream = new ByteArrayInputStream(message.getOriginalContent().getBytes());
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, "utf-8");
            int eventType = parser.getEventType();
            // Each event is handled before next() advances, so the first START_DOCUMENT is seen
            // too. The loop only acts on start tags, so nested and sibling tags are all handled in
            // the order they appear.
            while ((eventType != XmlPullParser.END_DOCUMENT)) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        //解析一个XML文档开始前
                        break;
                    case XmlPullParser.START_TAG:
                        //解析一个XML标签开始
                        String tag = parser.getName();
                        // Skips a start tag that has no name instead of passing it to parseTag,
                        // where tag.equals would need a non-null name.
                        if (StringUtils.isEmptyString(tag)) {
                            break;
                        }
                        // Any named start tag, however deeply nested, goes to parseTag; the outer
                        // msg tag and the inner content tags are told apart only by name.
                        parseTag(parser, tag);
                        break;
                    case XmlPullParser.END_TAG:
                        //解析一个XML标签结束
                        break;
                }
                //嵌套解析循环
                eventType = parser.next();
            }
            //获取完整消息内容
            if (textBuilder != null) {
                // Text is stored before resolveType runs, so the text branch there can see it, and
                // the emoji, video, image, location and goods branches can overwrite it with their
                // placeholders.
                message.setTextContent(textBuilder.toString());
            }
            //解析消息类型
            resolveType();
            // Logs the resolved type and text, which may be a placeholder rather than the sent
            // text.
            ZLog.logFormat("message parsed type:%d, content:%s", message.getType(), message.getTextContent());
        } catch (Exception e) {
            ZLog.warnThrowable("message parse xml error", e);
            IMLegoUtil.trace("imParser", "message", "error", e.toString());
            // Any failure, including a bad attribute that makes a setter throw, makes the whole
            // parse report false.
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ZLog.warnThrowable("message input stream close error", e);
                }
            }
        }
        // Reached only when the loop and resolveType finished without throwing.
        return true;
    }

    /**
     * Maps one tag name to message fields by reading attributes with an empty namespace. Content
     * tags such as quick hint, contact card, business card and evaluation set pendingType, and a
     * later such tag replaces an earlier value. The font tag is ignored. Any other name, including
     * a stray container tag, marks the message as an unknown type but does not stop parsing or
     * typing.
     */
    private void parseTag(XmlPullParser parser, String tag) {

        if (tag.equals("msg")) {
            /*
            <msg n="name" is_backward="0">
            */
            String name = parser.getAttributeValue("", "n");
            // A missing or empty n attribute falls back to the fixed visitor name, so the sender
            // name is never left empty by this tag.
            if (StringUtils.isEmptyString(name)) {
                name = "访客";
            }
            message.setFromName(name);
            String is_backward = parser.getAttributeValue("", "is_backward");
            // Only the exact string "1" counts as backward; a missing attribute or any other value
            // such as "true" gives false.
            message.setIsBackward("1".equals(is_backward));
        } else if (tag.equals("text")) {
            /*
            <text c="测试消息"/>
            */
            String text = parser.getAttributeValue("", "c");
            // Created on the first text tag only, so a message with no text tag keeps textBuilder
            // null.
            if (textBuilder == null) {
                textBuilder = new StringBuilder();
            }
            // A missing c attribute adds nothing, so for example two text tags with c="ab" and no
            // c give "ab".
            textBuilder.append(StringUtils.isEmptyString(text) ? "" : text);
        } else if (tag.equals("zzface")) {
            /*
            <zzface gid="face" sid="face059" n="微笑"/>
            */
            message.setFaceGid(parser.getAttributeValue("", "gid"));
            message.setFaceSid(parser.getAttributeValue("", "sid"));
            // Kept in the parser rather than on the message; it is used later only to build the
            // emoji placeholder text.
            faceName = parser.getAttributeValue("", "n");
        } else if (tag.equals("capimg")) {
            /*
            <capimg url="/a/20170321/1d1aaa9aa9d37662404686af8fe5d6fd.jpg" s="1d1aaa9aa9d37662404686af8fe5d6fd" w="197" h="148"/>
            */
            message.setImgUrl(parser.getAttributeValue("", "url"));
            message.setImgMd5(parser.getAttributeValue("", "s"));
            // Width and height come through ParseUtils, so the attribute strings are turned into
            // numbers there rather than with Integer.parseInt here.
            message.setImgWidth(ParseUtils.parseInt(parser.getAttributeValue("", "w")));
            message.setImgHeight(ParseUtils.parseInt(parser.getAttributeValue("", "h")));
            message.setImgOriginal(parser.getAttributeValue("", "original"));
            message.setImgSize(parser.getAttributeValue("", "size"));
            message.setPhash(parser.getAttributeValue("", "phash"));
        } else if (tag.equals("zzvideo")) {
            /*
            <zzvideo picMd5="e3497d6b097c7d96ef9934a664c7a9c0"
            picUrl="/b/20180404/e3497d6b097c7d96ef9934a664c7a9c0.jpg"
            videoMd5="6fe2dbb21f8212cfdb0a8c5fc283164c"
            videoUrl="/b/20180404/6fe2dbb21f8212cfdb0a8c5fc283164c.mp4"
            videoSize="736861"
            videoLength="15178"/>
            */
            message.setVideoPicMd5(parser.getAttributeValue("", "picMd5"));
            message.setVideoPicUrl(parser.getAttributeValue("", "picUrl"));
            message.setVideoMd5(parser.getAttributeValue("", "videoMd5"));
            message.setVideoUrl(parser.getAttributeValue("", "videoUrl"));
            message.setVideoSize(ParseUtils.parseLong(parser.getAttributeValue("", "videoSize")));
            message.setVideoLength(ParseUtils.parseLong(parser.getAttributeValue("", "videoLength")));

            // 如果存在视频播放地方地址需要解析
            Integer itemType = message.getType();
            // The type is set to 4, the value resolveType gives video messages, only for the
            // getInstance call. It is restored right after, so the real type is still decided
            // later by resolveType.
            message.setType(4);
            MessageVoWrapperVideo video = MessageVoWrapperVideo.getInstance(message);
            if (video != null) {
                // The jump link is stored only when a wrapper is returned; a null wrapper drops
                // the jumpUrl attribute silently.
                video.setVideoJumpUrl(parser.getAttributeValue("", "jumpUrl"));
            }
            // Puts back the type saved before the temporary switch; the saved value is an Integer
            // and may be null.
            message.setType(itemType);
        } else if (tag.equals("userdata")) {
            /*
            <userdata sid="info_id" cid="cate_id" oid="order_id" />
            */
            message.setInfoId(parser.getAttributeValue("", "sid"));
            message.setCoterieId(parser.getAttributeValue("", "cid"));
            message.setOrderId(parser.getAttributeValue("", "oid"));
        } else if (tag.equals("zzbell")) {
            /**
             * <zzbell spam="{\"opt\":2,\"selfType\":3,\"otherType\":4,\"selfMsgNew\":\"自营数据...\",\"selfMsg\":\"自营数据...\"}" /> 自营数据
             * <zzbell spam="{\"opt\":2,\"selfType\":3,\"otherType\":3,\"selfMsgNew\":\"自营数据...\",\"selfRemarkNew\":\"自营安心赔\",\"selfRemarkType\":\"ziying\",\"selfMsg\":\"自营数据...\",\"selfRemark\":\"自营安心赔\"}" /> 自营安心赔
             * <zzbell spam="{\"opt\":2,\"selfType\":3,\"otherType\":4,\"selfMsgNew\":\"个人数据...\",\"selfMsg\":\"个人数据...\"}" /> 个人数据
             * <zzbell spam="{\"opt\":2,\"selfType\":3,\"otherType\":3,\"selfMsgNew\":\"个人数据...\",\"selfRemarkNew\":\"个人安心赔\",\"selfRemarkType\":\"gerenanxin\",\"selfMsg\":\"个人数据...\",\"selfRemark\":\"个人安心赔\"}" /> 个人安心赔
             */
            String spam = parser.getAttributeValue("", "spam");
            // Messages received from the other side keep the whole spam JSON string as the risk
            // tip.
            if (message.getIsReceived()) {//对方的消息
                // The raw string is stored as is, even when it is null because the attribute is
                // missing.
                message.setRiskTipJson(spam);
            } else {//自己的消息
                if (spam != null) {
                    String selfMsgNew = null;
                    try {
                        // For the user's own messages, only the selfMsgNew field of the JSON is
                        // used.
                        JSONObject spamJson = new JSONObject(spam);
                        if (spamJson.has("selfMsgNew")) {
                            selfMsgNew = spamJson.getString("selfMsgNew");
                        }
                    } catch (JSONException e) {
                        // Bad JSON is logged and swallowed, so the risk tip stays unchanged and
                        // parsing goes on with the next tag.
                        ZLog.warnThrowable("MessageXmlParser zzbell", e);
                    }
                    // Without a selfMsgNew key, the message's risk tip is not touched at all.
                    if (selfMsgNew != null) {
                        message.setRiskTipJson(selfMsgNew);
                    }
                }
            }
        } else if (tag.equals("zzlocation")) {
            /*
            <zzlocation lon="123.41" lat="42.32" zoom="时分" locationName="时分" locationInfo="详细位置" mapImgUrl="图片地址" />
            */
            message.setLocationLon(parser.getAttributeValue("", "lon"));
            message.setLocationLat(parser.getAttributeValue("", "lat"));
            message.setLocationZoom(parser.getAttributeValue("", "zoom"));
            message.setLocationName(parser.getAttributeValue("", "locationName"));
            message.setLocationInfo(parser.getAttributeValue("", "locationInfo"));
            message.setMapImgUrl(parser.getAttributeValue("", "mapImgUrl"));

            // 如果存在定制化需要解析
            Integer itemType = message.getType();
            // The same temporary switch as for video, but to 5, the location type in resolveType,
            // so the wrapper can take the optional villageId attribute.
            message.setType(5);
            MessageVoWrapperLocation location = MessageVoWrapperLocation.getInstance(message);
            if (location != null) {
                location.setVillageId(parser.getAttributeValue("", "villageId"));
            }
            // The type is restored, so location typing still needs all six location fields in
            // resolveType.
            message.setType(itemType);
        } else if (tag.equals("zzgoods")) {
            /*
            <zzgoods goodsId="id" goodsTitle="标题" goodsPic="图片" goodsPrice="1329.00" goodsPriceCent="132900" metric="细节" freight="1"/>
            */
            message.setGoodsId(parser.getAttributeValue("", "goodsId"));
            message.setGoodsTitle(parser.getAttributeValue("", "goodsTitle"));
            message.setGoodsPic(parser.getAttributeValue("", "goodsPic"));
            message.setGoodsPrice(parser.getAttributeValue("", "goodsPrice"));
            message.setGoodsPriceCent(parser.getAttributeValue("", "goodsPriceCent"));
            message.setGoodsMetric(parser.getAttributeValue("", "metric"));
            message.setFreight(parser.getAttributeValue("", "freight"));

            // 如果存在定制化需要解析
            Integer itemType2 = message.getType();
            // The temporary type 6 matches the goods type in resolveType; the wrapper takes the
            // extra comBtnRaw and hunterRaw attributes.
            message.setType(6);
            MessageVoWrapperGoodsInfo goods = MessageVoWrapperGoodsInfo.getInstance(message);
            if (goods != null) {
                goods.setComBtnRaw(parser.getAttributeValue("", "comBtnRaw"));
                goods.setHunterRaw(parser.getAttributeValue("", "hunterRaw"));
            }
            // Restores the saved type; only a non-empty goodsId later makes this a goods message.
            message.setType(itemType2);
        } else if (tag.equals("zzquickhint")) {
            /*<zzquickhint  needGuide=\"false\" question=\"%s\" answers=\"%s\" answerReplys=\"%s\" selectAnswerReply=\"%s\"*/
            message.setQuickHintNeedGuide(parser.getAttributeValue("", "needGuide"));
            message.setQuickHintQuestion(parser.getAttributeValue("", "question"));
            message.setQuickHintAnswers(parser.getAttributeValue("", "answers"));
            message.setQuickHintAnswerReplys(parser.getAttributeValue("", "answerReplys"));
            message.setQuickHintSelectAnswerReply(parser.getAttributeValue("", "selectAnswerReply"));
            // The pending type 7 is applied only if the question turns out non-empty in
            // resolveType; otherwise the message falls through to the other checks.
            pendingType = 7;
        } else if (tag.equals("zzquickhintreply")) {
            /*<zzquickhintreply replyText=\"%s\" replyType=\"%s\"*/
            message.setQuickHintReplyText(parser.getAttributeValue("", "replyText"));
            message.setQuickHintReplyType(parser.getAttributeValue("", "replyType"));
            // The pending type 8 is likewise applied only when replyText is non-empty.
            pendingType = 8;
        } else if (tag.equals("zzvoice")) {
            /*
            <zzvoice fromStatusText="123" toStatusText="" statusType="voice" extend="{}"/>
            */
            message.setVoiceFromStatusText(parser.getAttributeValue("", "fromStatusText"));
            message.setVoiceToStatusText(parser.getAttributeValue("", "toStatusText"));
            message.setVoiceStatusType(parser.getAttributeValue("", "statusType"));
            message.setVoiceExtend(parser.getAttributeValue("", "extend"));
        } else if (tag.equals("zzwxcard")) {
            /*
            <zzwxcard wxName="%s"/>
            */
            Integer itemType = message.getType();
            message.setType(10);
            MessageVoWrapperContactCard card = MessageVoWrapperContactCard.getInstance(message);
            // The wechat card fills the card only while its type is still empty, so a card that
            // already has a type is not overwritten by this tag.
            if (card != null && TextUtils.isEmpty(card.getType())) {
                card.setType("wechat");
                card.setName(parser.getAttributeValue("", "wxName"));
                card.setRiskTip(parser.getAttributeValue("", "riskTip"));
                card.setSendTip(parser.getAttributeValue("", "sendWxcardTip"));
                card.setReceiveTip(parser.getAttributeValue("", "receiveWxcardTip"));
            }
            message.setType(itemType);
            // Contact cards always end up as type 10, even when the wrapper was null and nothing
            // was filled.
            pendingType = 10;
        } else if (tag.equals("zzcontactcard")) {
            /*
            <zzcontactcard type="wechat" name="name" riskTip="点击风险提示" sendTip="发出发出贴士" receiveTip="接受贴士"/>
            */
            Integer itemType = message.getType();
            message.setType(10);
            MessageVoWrapperContactCard card = MessageVoWrapperContactCard.getInstance(message);
            // Unlike the wechat card tag, this tag overwrites every card field, including the
            // type, with what it carries.
            if (card != null) {
                card.setType(parser.getAttributeValue("", "type"));
                card.setName(parser.getAttributeValue("", "name"));
                card.setRiskTip(parser.getAttributeValue("", "riskTip"));
                card.setSendTip(parser.getAttributeValue("", "sendTip"));
                card.setReceiveTip(parser.getAttributeValue("", "receiveTip"));
            }
            message.setType(itemType);
            pendingType = 10;
        } else if (tag.equals("zzbusinesscard")) {
            Integer itemType = message.getType();
            // Switches to type 11 just while the business card wrapper is fetched and filled, then
            // restores it.
            message.setType(11);
            MessageVoWrapperBusinessCard card = MessageVoWrapperBusinessCard.getInstance(message);
            if (card != null) {
                card.setNickname(parser.getAttributeValue("", "nickname"));
                card.setHeadImgUrl(parser.getAttributeValue("", "headImgUrl"));
                card.setUserLevelImgUrl(parser.getAttributeValue("", "userLevelImgUrl"));
                card.setUserIdLabels(parser.getAttributeValue("", "userIdLabels"));
                card.setSalesInfo(parser.getAttributeValue("", "salesInfo"));
                card.setCatesInfo(parser.getAttributeValue("", "catesInfo"));
                card.setWechat(parser.getAttributeValue("", "wechat"));
                card.setMobile(parser.getAttributeValue("", "mobile"));
                card.setAvgScore(parser.getAttributeValue("", "avgScore"));
                card.setDescScore(parser.getAttributeValue("", "descScore"));
                card.setAttitudeScore(parser.getAttributeValue("", "attitudeScore"));
                card.setRaw(parser.getAttributeValue("", "raw"));
            }
            message.setType(itemType);
            // Business cards always end up as type 11 in resolveType.
            pendingType = 11;
        } else if (tag.equals("zzmodifyevaluation")) {
            // 修改有保留评价
            pendingType = 12;
            message.setExtend(parser.getAttributeValue("", "raw"));
        } else if (tag.equals("font")) {
            //样式标签
            /*
            <font color="#ff0000" font-size="16" font-family="PingFangSC-Semibold">说点什么呢</font>
            */
        } else {
            //未知消息
            message.setUnknowType(true);
        }
    }

    /**
     * Branches are checked in a fixed priority order and the first match wins. Quick hint and
     * quick hint reply come first, then contact and business cards, then any other valid pending
     * type. After that come emoji, video, image, location, goods, voice status and plain text. For
     * example, a message with both a capimg tag and a text tag becomes an image with placeholder
     * text, not text. When nothing matches, the type is left as it was.
     */
    private void resolveType() {
        // 快捷提示
        if (7 == pendingType && !StringUtils.isEmptyString(message.getQuickHintQuestion())) {
            // Needs both pendingType 7 and a non-empty question; an empty question lets the
            // message fall through to the later branches.
            message.setType(7);
        } else if (8 == pendingType && !StringUtils.isEmptyString(message.getQuickHintReplyText())) {
            message.setType(8);
        }// 特殊消息类型
        else if (10 == pendingType) {
            // Card types win over all content-based checks without any field test.
            message.setType(10);
        } else if (11 == pendingType) {
            message.setType(11);
        }// 其他有效类型直接使用
        else if (MessageType.isValid(pendingType) && 7 != pendingType && 8 != pendingType) {
            // The 7 and 8 exclusions stop the quick hint types from being applied here when their
            // required text was empty. For example, pendingType 12 is used if isValid accepts it,
            // while pendingType 0 from tags with no pending type goes on to the field checks.
            message.setType(pendingType);
        } // 表情
        else if (!StringUtils.isEmptyString(message.getFaceGid()) && !StringUtils.isEmptyString(message.getFaceSid())) {
            // Both the gid and the sid must be non-empty; the displayed text becomes the emoji
            // name in brackets, or "[]" when the tag had no n attribute.
            message.setType(3);
            message.setTextContent("[" + (faceName == null ? "" : faceName) + "]");
        } // 视频
        else if (!StringUtils.isEmptyString(message.getVideoMd5()) &&
                !StringUtils.isEmptyString(message.getVideoUrl()) &&
                !StringUtils.isEmptyString(message.getVideoPicMd5()) &&
                !StringUtils.isEmptyString(message.getVideoPicUrl())) {
            // All four video fields are required; one missing md5 or url drops the message through
            // to the image and later checks.
            message.setType(4);
            message.setTextContent("[视频消息]");
        }// 图片
        else if (!StringUtils.isEmptyString(message.getImgMd5()) || !StringUtils.isEmptyString(message.getImgUrl())) {
            // Unlike video, either the image md5 or the url alone is enough to make an image
            // message.
            message.setType(2);
            message.setTextContent("[图片消息]");
        }// 位置
        else if (!StringUtils.isEmptyString(message.getLocationLon()) &&
                !StringUtils.isEmptyString(message.getLocationLat()) &&
                !StringUtils.isEmptyString(message.getLocationZoom()) &&
                !StringUtils.isEmptyString(message.getLocationName()) &&
                !StringUtils.isEmptyString(message.getLocationInfo()) &&
                !StringUtils.isEmptyString(message.getMapImgUrl())) {
            // Every one of the six location fields must be non-empty, so a location without a map
            // image url is not typed as a location.
            message.setType(5);
            message.setTextContent("[位置消息]");
        }// 商品信息
        else if (!StringUtils.isEmptyString(message.getGoodsId())) {
            // The goods id alone decides the goods type; the title and price are not checked.
            message.setType(6);
            message.setTextContent("[宝贝分享]");
        }// 语音状态
        else if (!StringUtils.isEmptyString(message.getVoiceStatusType())) {
            // Voice status keeps its text content unchanged, with no placeholder.
            message.setType(9);
        }// 文本
        else if (!StringUtils.isEmptyString(message.getTextContent())) {
            // Plain text is the last resort and needs a non-empty text content, which may come
            // from the text tags or may have been there before.
            message.setType(1);
        }
    }
}
