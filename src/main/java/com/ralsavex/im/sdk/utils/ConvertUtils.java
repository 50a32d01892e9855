/*
 * Converts incoming protobuf records into local database beans: CZZ types become chat, contact or
 * system-message beans and CSM types become SmMessageVo beans. CZZ conversions work out direction
 * by comparing uids with UserInfo's current uid, while CSM conversions treat a from_user of 0 or
 * null as received. Received messages get a read status and sent ones get send status 4. CZZ
 * bodies go through the XML parsers after the fields are set; CSM bodies are stored as they
 * arrive. The contact conversions first ask the DAO for the latest message by client id and only
 * build one when nothing is stored.
 */
package com.ralsavex.im.sdk.utils;

import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.data.pb.CZZContactInfo;
import com.ralsavex.im.module.data.pb.CZZSendMsgNotify;
import com.ralsavex.im.module.data.pb.zzsm.CSMCloudMsgInfo;
import com.ralsavex.im.module.data.pb.zzsm.CSMContactInfo;
import com.ralsavex.im.module.data.pb.zzsm.CSMSendMsgNotify;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.parser.MessageXmlParser;
import com.ralsavex.im.sdk.core.parser.SysMsgXmlParser;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.db.manager.SysMessageDaoMgr;

/**
 * 公共的转换工具类，用于各种数据类型转换
 */
public class ConvertUtils {

    /**
     * CZZContactInfo → ContactsVo
     *
     * @param info CZZContactInfo
     * @return ContactsVo
     */
    public static ContactsVo toContactsVo(CZZContactInfo info) {
        ContactsVo vo = new ContactsVo();
        // 根据uid推断对方uid
        if (info.from_uid != null && info.from_uid == UserInfo.getInstance().getUid()) {
            vo.setUid(info.to_uid);
        } else {
            vo.setUid(info.from_uid);
        }
        vo.setTime(info.msg_timestamp);
        // Type 1 takes the MessageVo branch below and type 2 takes the SystemMessageVo branch; no
        // other value is produced here.
        if (vo.isNormalMessageType()) {
            vo.setType(1);
        } else {
            vo.setType(2);
        }
        vo.setUnreadCount(info.msg_unread_count);
        // 最近一条信息
        if (vo.getType() == 1) {
            // A stored message is used as it is, so the contact's msg_content is parsed only when
            // the DAO has no row for this client id.
            MessageVo messageVo = MessageDaoMgr.getInstance().queryMsgByClientId(info.client_msg_id);
            if (messageVo == null) {
                messageVo = new MessageVo();
                messageVo.setClientId(info.client_msg_id);
                messageVo.setTargetUid(vo.getUid());
                // Here direction comes from to_uid. Example: from 5, to 9, current uid 9 gives
                // target uid 5, received true and read status 0.
                messageVo.setIsReceived(info.to_uid == UserInfo.getInstance().getUid());
                if (messageVo.getIsReceived()) {
                    messageVo.setReadStatus(0);
                } else {
                    messageVo.setSendStatus(4);
                }
                messageVo.setTime(info.msg_timestamp);
                messageVo.setOriginalContent(info.msg_content);
                // 解析消息
                new MessageXmlParser(messageVo).parse();
            }
            // 判断是否帖子消息
            if (!StringUtils.isEmptyString(messageVo.getInfoId())) {
                vo.setInfoId(messageVo.getInfoId());
                vo.setCoterieId(messageVo.getCoterieId());
            }
            vo.setLatestMessage(messageVo);
        } else if (vo.getType() == 2){
            // System messages are looked up by the contact's client_msg_id, which also becomes the
            // msg id of a newly built bean.
            SystemMessageVo sysMsgVo = SysMessageDaoMgr.getInstance().querySysMessageById(info.client_msg_id);
            if (sysMsgVo == null) {
                sysMsgVo = new SystemMessageVo();
                sysMsgVo.setMsgId(info.client_msg_id);
                // For system messages the sender uid is stored as the group id.
                sysMsgVo.setGroupId(info.from_uid);
                sysMsgVo.setTime(info.msg_timestamp);
                sysMsgVo.setReadStatus(0);
                sysMsgVo.setOriginalContent(info.msg_content);
                // 解析消息
                new SysMsgXmlParser(sysMsgVo).parse2();
            }
            vo.setLatestSysMsg(sysMsgVo);
        }
        return vo;
    }

    /**
     * CSMContactInfo → ContactsVo
     *
     * @param info CSMContactInfo
     * @return ContactsVo
     */
    public static ContactsVo toSmContactsVo(CSMContactInfo info) {
        ContactsVo vo = new ContactsVo();
        vo.setUid(info.m_uid);
        vo.setTime(info.msg_time);
        // Sm contacts are always type 3, with no message-type check.
        vo.setType(3);
        vo.setUnreadCount(info.msg_unread_count);
        // 最近一条信息
        SmMessageVo smMessageVo = SmMessageDaoMgr.getInstance().querySmMessageByClientId(ParseUtils.longValueOrZero(info.client_msg_id));
        if (smMessageVo == null) {
            smMessageVo = new SmMessageVo();
            smMessageVo.setClientId(info.client_msg_id);
            smMessageVo.setMotherUid(info.m_uid);
            smMessageVo.setSonUid(info.s_uid);
            // A from_user of 0 or null means received. For example, a null value gives 0, so the
            // bean is received with read status 0.
            smMessageVo.setReceived(ParseUtils.intValueOrZero(info.from_user) == 0 ? true : false);
            if (smMessageVo.getReceived()) {
                smMessageVo.setReadStatus(0);
            } else {
                smMessageVo.setSendStatus(4);
            }
            smMessageVo.setTimestamp(info.msg_time);
            // Stored as raw data; unlike the CZZ paths, no parser runs here.
            smMessageVo.setData(info.msg_content);
        }
        vo.setLatestSmMessage(smMessageVo);
        return vo;
    }

    /**
     * CZZCloudMsgInfo → MessageVo
     *
     * @param info CZZCloudMsgInfo
     * @return MessageVo
     */
    public static MessageVo toMessageVo(CZZCloudMsgInfo info) {
        MessageVo vo = new MessageVo();
        vo.setClientId(info.client_msg_id);
        vo.setServerId(info.msg_id);
        // Here direction comes from from_uid: any sender other than the current user means
        // received. Example: from 9, to 5, current uid 9 gives not received, target 5 and send
        // status 4.
        vo.setIsReceived(info.from_uid != UserInfo.getInstance().getUid());
        // 收到则对方为发送者，发出则对方为接收者
        if (vo.getIsReceived()) {
            vo.setTargetUid(info.from_uid);
            // 收到的消息默认为未读
            vo.setReadStatus(0);
        } else {
            vo.setTargetUid(info.to_uid);
            vo.setSendStatus(4);
        }
        vo.setTime(info.timestamp);
        vo.setOriginalContent(info.msg_content);
        // 解析消息
        new MessageXmlParser(vo).parse();
        return vo;
    }

    /**
     * CZZSendMsgNotify → MessageVo
     *
     * @param notify CZZSendMsgNotify
     * @return MessageVo
     */
    public static MessageVo sendNotifyToMessageVo(CZZSendMsgNotify notify) {
        MessageVo vo = new MessageVo();
        vo.setClientId(notify.client_msg_id);
        vo.setServerId(notify.msg_id);
        // 根据自己的uid给出uid，isReceived
        if (notify.from_uid == UserInfo.getInstance().getUid()) {
            vo.setTargetUid(notify.to_uid);
            vo.setIsReceived(false);
        } else {
            vo.setTargetUid(notify.from_uid);
            vo.setIsReceived(true);
        }
        // 根据isReceived，设定readStatus和sendStatus
        if (vo.getIsReceived()) {
            // Received notifications get read status 1, while toMessageVo and toContactsVo give
            // received messages 0.
            vo.setReadStatus(1);
        } else {
            vo.setSendStatus(4);
        }
        vo.setTime(notify.time);
        vo.setOriginalContent(notify.msg_data);
        // 解析消息
        new MessageXmlParser(vo).parse();
        return vo;
    }

    /**
     * CSMSendMsgNotify → SmMessageVo
     *
     * @param notify CSMSendMsgNotify
     * @return SmMessageVo
     */
    public static SmMessageVo sendNotifyToSmMessageVo(CSMSendMsgNotify notify) {
        SmMessageVo vo = new SmMessageVo();
        vo.setClientId(notify.client_msg_id);
        vo.setServerId(notify.msg_id);
        vo.setMotherUid(notify.m_uid);
        vo.setSonUid(notify.s_uid);
        // Same from_user rule as the other CSM conversions, so null counts as received.
        vo.setReceived(ParseUtils.intValueOrZero(notify.from_user) == 0 ? true : false);
        // 根据isReceived，设定readStatus和sendStatus
        if (vo.getReceived()) {
            vo.setReadStatus(1);
        } else {
            vo.setSendStatus(4);
        }
        vo.setTimestamp(notify.msg_time);
        vo.setData(notify.msg_data);
        return vo;
    }

    /**
     * CSMCloudMsgInfo → SmMessageVo
     *
     * @param info CSMCloudMsgInfo
     * @return SmMessageVo
     */
    public static SmMessageVo toSmMessageVo(CSMCloudMsgInfo info) {
        SmMessageVo vo = new SmMessageVo();
        vo.setClientId(info.client_msg_id);
        vo.setServerId(info.msg_id);
        vo.setMotherUid(info.m_uid);
        vo.setSonUid(info.s_uid);
        vo.setReceived(ParseUtils.intValueOrZero(info.from_user) == 0 ? true : false);
        if (vo.getReceived()) {
            // Received cloud Sm messages get read status 1, while toSmContactsVo gives 0 to one it
            // builds.
            vo.setReadStatus(1);
        } else {
            vo.setSendStatus(4);
        }
        vo.setTimestamp(info.msg_time);
        vo.setData(info.msg_content);
        return vo;
    }

    /**
     * CZZCloudMsgInfo→ SystemMessageVo
     */
    public static SystemMessageVo toSystemMessageVo(CZZCloudMsgInfo info) {
        SystemMessageVo vo = new SystemMessageVo();
        // The id comes from the server msg_id, while toContactsVo keys system messages by
        // client_msg_id.
        vo.setMsgId(info.msg_id);
        vo.setGroupId(info.from_uid);
        vo.setTime(info.timestamp);
        // Every converted system message starts unread.
        vo.setReadStatus(0);
        vo.setOriginalContent(info.msg_content);
        // 解析消息
        new SysMsgXmlParser(vo).parse2();
        return vo;
    }
}
