/*
 * Defines the predefined commands as static Cmd fields, each of which registers itself in
 * currentCmds while this class initializes. Java runs static initializers in textual order, so
 * currentCmds exists before the first Cmd field, and mCmdToHeaderCmd and its static block come
 * after all the Cmd fields they reference. getRespVo turns a Cmd into a fresh instance of its
 * response class by reflection. getHeaderCmd picks the numeric header for a packet and defaults to
 * HEADER_CMD_COMMON.
 */
package com.ralsavex.im.module.adapter;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.api.respmsg.GetUnreadMsgCountRespVo;
import com.ralsavex.im.module.api.respmsg.IncrementGetContactsRespVo;
import com.ralsavex.im.module.api.respmsg.KickOutNotifyVo;
import com.ralsavex.im.module.api.respmsg.MsgBackwardNotifyRespVo;
import com.ralsavex.im.module.api.respmsg.MsgReadedNotifyRespVo;
import com.ralsavex.im.module.api.respmsg.NotifyRespVo;
import com.ralsavex.im.module.api.respmsg.PushMsgNotifyRespVo;
import com.ralsavex.im.module.api.respmsg.ResetUnreadNotifyRespVo;
import com.ralsavex.im.module.api.respmsg.UserKeepAliveRespVo;
import com.ralsavex.im.module.api.respmsg.UserRecentContactsRespVo;
import com.ralsavex.im.module.api.respmsg.notify.HangUpNotifyVo;
import com.ralsavex.im.module.api.respmsg.notify.UniversalMessageNotifyVo;
import com.ralsavex.im.module.api.sm.SmBackwardMsgResponseVo;
import com.ralsavex.im.module.api.sm.SmDeleteContactsResponseVo;
import com.ralsavex.im.module.api.sm.SmGetCloudMsgResponseVo;
import com.ralsavex.im.module.api.sm.SmGetContactsResponseVo;
import com.ralsavex.im.module.api.sm.SmGetMsgReadedResponseVo;
import com.ralsavex.im.module.api.sm.SmGetUnreadCountResponseVo;
import com.ralsavex.im.module.api.sm.SmMsgBackwardNotifyVo;
import com.ralsavex.im.module.api.sm.SmMsgNotifyVo;
import com.ralsavex.im.module.api.sm.SmMsgReadedNotifyVo;
import com.ralsavex.im.module.api.sm.SmReadedMsgResponseVo;
import com.ralsavex.im.module.api.sm.SmResetUnreadCountResponseVo;
import com.ralsavex.im.module.api.sm.SmResetUnreadNotifyRespVo;
import com.ralsavex.im.module.api.sm.SmSendMessageResponseVo;
import com.ralsavex.im.module.api.voice.VoiceRoomNotify;
import com.ralsavex.im.sdk.logger.Logger;

import java.util.HashMap;

public class CmdConfig {
    @Deprecated
    public static final String CMD_MEDIA = "zzmedia";
    /**
     * The Cmd definitions below write their command strings as literals rather than taking them
     * from these constants, so changing a constant does not change any registered command.
     */
    private static final String CMD_MSG = "zzmsg";
    public static final String CMD_SM_MSG = "smmsg";
    public static final String CMD_SM_USER = "smuser";
    private static final String CMD_USER = "zzuser";
    private static final String CMD_USER_NO_ZZ = "user";
    public static final String CMD_VOICE = "voice";

    // 必须在所有Cmd实例创建之前初始化，Cmd构造时会注册到这里
    static HashMap<String, Cmd> currentCmds = new HashMap<>();

    /**
     * These commands pass their response class to the three-argument constructor; setClz, used
     * further down, returns the same Cmd so it can be chained in a field initializer.
     */
    public static final Cmd SM_SEND_MSG_REQ = new Cmd("smmsg",
            "send", SmSendMessageResponseVo.class);
    public static final Cmd SM_RECEIVE_MSG_NOTIFY = new Cmd("smmsg",
            "notify", SmMsgNotifyVo.class);
    public static final Cmd SM_BACKWARD_MSG_REQ = new Cmd("smmsg",
            "backward", SmBackwardMsgResponseVo.class);
    public static final Cmd SM_BACKWARD_MSG_NOTIFY = new Cmd("smmsg",
            "backward_notify", SmMsgBackwardNotifyVo.class);

    /**
     * Some sub-command strings here repeat those of zzmsg and zzuser commands below; they stay
     * separate entries because the cmd part belongs to the key.
     */
    public static final Cmd SM_GET_CLOUD_MSG_REQ = new Cmd("smmsg",
            "get_cloud_msg", SmGetCloudMsgResponseVo.class);
    public static final Cmd SM_GET_CONTACTS_REQ = new Cmd("smuser",
            "get_contacts", SmGetContactsResponseVo.class);
    public static final Cmd SM_READED_MSG_REQ = new Cmd("smmsg",
            "msg_readed", SmReadedMsgResponseVo.class);
    public static final Cmd SM_READED_MSG_NOTIFY = new Cmd("smmsg",
            "msg_readed_notify", SmMsgReadedNotifyVo.class);

    public static final Cmd SM_GET_MSG_READED_REQ = new Cmd("smmsg",
            "get_msg_readed", SmGetMsgReadedResponseVo.class);
    public static final Cmd SM_RESET_UNREAD_COUNT_REQ = new Cmd("smmsg",
            "reset_contact_unread", SmResetUnreadCountResponseVo.class);
    public static final Cmd SM_GET_UNREAD_MSG_COUNT_REQ = new Cmd("smmsg",
            "get_unread_count", SmGetUnreadCountResponseVo.class);
    public static final Cmd SM_DELETE_CONTACTS_REQ = new Cmd("smuser",
            "delete_contact", SmDeleteContactsResponseVo.class);
    public static final Cmd SM_RESET_UNREAD_NOTIFY = new Cmd("smmsg",
            "reset_unread_notify").setClz(SmResetUnreadNotifyRespVo.class);
    /**
     * Commands without a response class make getRespVo return null for them.
     */
    public static final Cmd CMD_ACK_MSG = new Cmd("zzmsg", "ack");
    /**
     * 删除系统消息
     */
    public static final Cmd SUB_CMD_DELETE_SYS_MSG = new Cmd("zzmsg",
            "delete_sys_msg");
    public static final Cmd SUB_CMD_GET_CLOUND_MSG = new Cmd("zzmsg",
            "get_cloud_msg");
    public static final Cmd SUB_CMD_GET_MSG_READED = new Cmd("zzmsg",
            "get_msg_readed");
    /**
     * 获取联系人的未读数量
     */
    public static final Cmd SUB_CMD_GET_UNREAD_COUNT = new Cmd("zzmsg",
            "get_unread_count");
    public static final Cmd SUB_CMD_COMMON_ONLY_UNREAD_COUNT = new Cmd(
            "zzuser", "common_only_unread_count")
            .setClz(GetUnreadMsgCountRespVo.class);
    /**
     * The kickout notice sits under the "user" cmd, while the other user requests here use
     * "zzuser", so a lookup must use the exact cmd string.
     */
    public static final Cmd NOTIFY_CMD_KICK = new Cmd("user", "kickout")
            .setClz(KickOutNotifyVo.class);
    public static final Cmd NOTIFY_CMD_MSG_READED = new Cmd("zzmsg",
            "msg_readed_notify").setClz(MsgReadedNotifyRespVo.class);
    public static final Cmd SUB_CMD_MSG_READED = new Cmd("zzmsg", "msg_readed");
    public static final Cmd SUB_CMD_PRE_LOAD_MSG = new Cmd("zzmsg",
            "preload_msg");
    public static final Cmd SUB_CMD_RESET_UNREAD_MSG = new Cmd("zzmsg",
            "reset_contact_unread");
    /**
     * Notification commands like this one set a response class so getRespVo can build their model.
     */
    public static final Cmd NOTIFY_COMMON_MSG = new Cmd("zzmsg", "notify")
            .setClz(NotifyRespVo.class);
    public static final Cmd SUB_CMD_SEND_COMMON_MSG = new Cmd("zzmsg", "send");

    public static final Cmd CMD_GET_PASS_MSG = new Cmd("zzmsg",
            "get_pass_sys_msg");
    public static final Cmd NOTIFY_PUSH_MSG = new Cmd("zzmsg", "push_notify")
            .setClz(PushMsgNotifyRespVo.class);

    public static final Cmd BACKWARD_MSG = new Cmd("zzmsg",
            "backward");
    public static final Cmd BACKWARD_MSG_NOTIFY = new Cmd("zzmsg",
            "backward_notify").setClz(MsgBackwardNotifyRespVo.class);
    public static final Cmd RESET_UNREAD_NOTIFY = new Cmd("zzmsg",
            "reset_unread_notify").setClz(ResetUnreadNotifyRespVo.class);

    //统一消息通知
    public static final Cmd UNIVERSAL_NOTIFY = new Cmd("universal", "notify")
            .setClz(UniversalMessageNotifyVo.class);

    public static final Cmd SUB_CMD_DELETE_CONTACT = new Cmd("zzuser",
            "delete_contact");

    /**
     * Keep-alive, login and logout are the only commands with their own header values in
     * mCmdToHeaderCmd; every other command gets HEADER_CMD_COMMON.
     */
    public static final Cmd SUB_CMD_KEEP_ALIVE = new Cmd("zzuser", "keep_alive")
            .setClz(UserKeepAliveRespVo.class);

    /**
     * Login turns off the validity check, which every other command here keeps at its default of
     * true.
     */
    public static final Cmd CMD_LOGIN = new Cmd("zzuser", "login")
            .setNeedCheckValid(false);
    public static final Cmd SUB_CMD_LOGOUT = new Cmd("zzuser", "logout");
    public static final Cmd SUB_CMD_GET_CONTACTS = new Cmd("zzuser",
            "get_contacts");
    public static final Cmd SUB_CMD_COMMON_ONLY_CONTACTS = new Cmd("zzuser",
            "common_only_contacts").setClz(UserRecentContactsRespVo.class);
    public static final Cmd SUB_CMD_INCREMENT_CONTACTS = new Cmd("zzuser",
            "get_increment_contacts");
    public static final Cmd SUB_CMD_COMMON_ONLY_INCREMENT_CONTACTS = new Cmd(
            "zzuser", "common_only_increment_contacts")
            .setClz(IncrementGetContactsRespVo.class);


    /**
     * Voice requests carry no response class; only the two voice notifications set one.
     */
    public static final Cmd VOICE_SEND_ROOM_REQ = new Cmd("voice", "send_room");//给用户发送语音

    public static final Cmd VOICE_ROOM_NOTIFY = new Cmd("voice", "room_notify")
            .setClz(VoiceRoomNotify.class);//接受其他人语音的返回包
    public static final Cmd VOICE_VOICE_TOKEN_REQ = new Cmd("voice", "voice_token");//获得语音的token
    public static final Cmd VOICE_GET_ROOM_REQ = new Cmd("voice", "get_room");//获得当前voice房间信息
    /**
     * 接受语音聊天断开的通知
     */
    public static final Cmd HANG_UP_NOTIFY =
            new Cmd("voice", "hang_up_notify").setClz(HangUpNotifyVo.class);

    /**
     * HEADER_CMD_COMMON is public and doubles as the fallback of getHeaderCmd; the other three
     * header values are private and reachable only through that method.
     */
    public static final int HEADER_CMD_COMMON = 2;//普通消息的header
    private static final int HEADER_CMD_KEEPALIVE = 3;
    private static final int HEADER_CMD_LOGIN = 4;
    private static final int HEADER_CMD_LOGOUT = 5;

    /**
     * Keyed by Cmd, so lookups rely on Cmd.equals and hashCode: any Cmd with the same cmd and
     * subCmd strings finds the entry, not only these exact instances.
     */
    private static HashMap<Cmd, Integer> mCmdToHeaderCmd = new HashMap<>();

    static {
        mCmdToHeaderCmd.put(SUB_CMD_KEEP_ALIVE, HEADER_CMD_KEEPALIVE);
        mCmdToHeaderCmd.put(CMD_LOGIN, HEADER_CMD_LOGIN);
        mCmdToHeaderCmd.put(SUB_CMD_LOGOUT, HEADER_CMD_LOGOUT);
    }

    /**
     * 根据cmd创建对应的返回模型实例
     */
    public static BaseRespDataVo getRespVo(Cmd cmd) {
        // A null cmd or one without a response class yields null, so callers must handle a missing
        // model.
        if (cmd == null || cmd.getClz() == null) {
            return null;
        } else {
            try {
                // Class.newInstance needs an accessible no-argument constructor; any exception it
                // throws is printed and turned into a null result.
                return cmd.getClz().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    public static int getHeaderCmd(Cmd cmd) {
        // A null cmd is logged and treated as an ordinary message: getHeaderCmd(null) returns 2.
        if (cmd == null) {
            Logger.logInfo("config", "cmd can not be null");
            return HEADER_CMD_COMMON;
        }
        // For example, CMD_LOGIN maps to HEADER_CMD_LOGIN (4), while SUB_CMD_SEND_COMMON_MSG is
        // absent from the map and falls back to 2.
        Integer cmdId = mCmdToHeaderCmd.get(cmd);
        return cmdId != null ? cmdId : HEADER_CMD_COMMON;
    }

}
