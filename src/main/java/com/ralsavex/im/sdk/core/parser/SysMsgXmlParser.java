/*
 * Fills a SystemMessageVo from the XML in its original content, using a DOM parse with external
 * entities and external DTD loading turned off. parse2 reads the tid attribute of the first msg
 * element. For tid zz001 it reads the child elements, JSON fields from v and the business code
 * from businessCode. Any other tid is only recorded, and nonDefaultTid is set so callers can tell
 * it apart through isNonDefaultTid. Callers should check isNonDefaultTid only after parse2 has
 * returned.
 */
package com.ralsavex.im.sdk.core.parser;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.utils.GsonUtils;
import com.ralsavex.im.sdk.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SysMsgXmlParser implements IParser {

    /**
     * Target object; tid and the parsed fields are written onto it in place.
     */
    private SystemMessageVo message;
    /**
     * Becomes true only when a non-empty tid other than zz001 is found; it is never reset, so it
     * keeps its value after the parse.
     */
    private boolean nonDefaultTid = false;

    public SysMsgXmlParser(SystemMessageVo message) {
        this.message = message;
    }

    /**
     * Is meaningful only after parse2 has run; a true return from parse2 with this flag set means
     * the children were not read.
     */
    public boolean isNonDefaultTid() {
        return nonDefaultTid;
    }

    /**
     * Returns true for a non-zz001 tid or after a full zz001 pass. It returns false for empty
     * input, a missing tid, a v child whose JSON cannot be turned into an object, or any
     * exception.
     */
    public boolean parse2() {
        // A null message or empty content returns early, before anything is logged or parsed.
        if (message == null || StringUtils.isEmptyString(message.getOriginalContent())) {
            return false;
        }
        ZLog.logFormat("system message xml: %s", message.getOriginalContent());
        final String tagName = "msg";
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(message.getOriginalContent().getBytes());
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Each feature is set separately through the helper, so a factory that does not
            // support one of them still builds a parser with the rest.
            setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(is);
            // Only the first msg element is used; if there is none, item(0) is null, and the
            // NullPointerException that follows is caught and gives false.
            Element e = (Element) document.getElementsByTagName(tagName).item(0);
            NodeList nl = e.getChildNodes();
            String tidValue = e.getAttribute("tid");
            if (StringUtils.isEmptyString(tidValue)) {
                return false;
            }
            message.setTid(tidValue);
            // Non-zz001 messages stop here with true, after only the tid was stored.
            if (!tidValue.equals("zz001")) {
                //非 zz001 类型消息
                nonDefaultTid = true;
                return true;
            }
            // Only direct element children of msg are checked; text and comment nodes are skipped,
            // and unknown element names are ignored.
            for (int n = 0; n < nl.getLength(); n++) {
                Node node = nl.item(n);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    if (node.getNodeName().equals("v")) {
                        //解析字段v字段
                        if (node.getTextContent() == null) {
                            continue;
                        }
                        String vdata = node.getTextContent().trim();
                        // The trimmed text of v is parsed as JSON into a temporary
                        // SystemMessageVo, and its fields are copied over one by one.
                        SystemMessageVo mvo = GsonUtils.fromJson(vdata, SystemMessageVo.class);
                        if (mvo == null) {
                            // An unusable v payload fails the whole parse at once, even when other
                            // children were already handled.
                            return false;
                        }
                        message.setCoverSrc(mvo.getCoverSrc());
                        message.setShowCount(mvo.getShowCount());
                        message.setJumpType(mvo.getJumpType());
                        message.setJumpKey(mvo.getJumpKey());
                        message.setJumpValue(mvo.getJumpValue());
                        message.setSubTitle(mvo.getSubTitle());
                        message.setSubContent(mvo.getSubContent());
                        message.setSubImage(mvo.getSubImage());
                        message.setSubImageWidth(mvo.getSubImageWidth());
                        message.setSubImageHeight(mvo.getSubImageHeight());
                        message.setSubType(mvo.getSubType());
                        message.setRouterUrl(mvo.getRouterUrl());
                        // The group id is filled only while it is unset, so with several v
                        // children only the first sets it. A payload without a group id gives the
                        // default 100.
                        if (message.getGroupId() == null) {
                            message.setGroupId(mvo.getGroupId() == null ? 100L : mvo.getGroupId().longValue());
                        }
                    } else if (node.getNodeName().equals("businessCode")) {
                        //获取消息业务码
                        if (node.getTextContent() == null) {
                            continue;
                        }
                        String businessCodeValue = node.getTextContent().trim();
                        message.setBusinessCode(businessCodeValue);
                    }
                }
            }
            return true;
        } catch (final Exception e) {
            ZLog.warnThrowable("system message parse error", e);
            // The trace records the error together with the full original XML for this message.
            IMLegoUtil.trace("imParser",
                    "sysMsg", "error",
                    e.toString(),
                    "xml", message.getOriginalContent());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ZLog.warnThrowable("system message inputStream close error", e);
                }
            }
        }
        // Reached only after an exception was caught, so every error path returns false.
        return false;
    }

    /**
     * Tries to set one parser feature and logs, instead of throwing, when the factory rejects it.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory dbf, String feature, boolean value) {
        try {
            dbf.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            ZLog.warnThrowable("xml parser feature not supported: " + feature, e);
        }
    }
}
