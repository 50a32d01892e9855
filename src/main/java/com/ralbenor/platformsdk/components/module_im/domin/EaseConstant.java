/*
 * Shared string keys and int codes for the chat module: broadcast actions, placeholder list item
 * ids, chat type numbers, message extension attribute names, readable account status texts, and
 * intent extra keys for chat and conference screens. Every member is a compile-time constant, so
 * its value is inlined into callers; a change needs dependents rebuilt, and senders and receivers
 * must use the same key.
 */
package com.ralbenor.platformsdk.components.module_im.domin;

public class EaseConstant {
    /**
     * Broadcast action strings; a receiver must register the same value.
     */
    public final static String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public final static String ACTION_GROUP_CHANAGED = "action_group_changed";

    /**
     * Fixed pseudo usernames that mark special list entries rather than real accounts.
     */
    public final static String CHAT_ROBOT = "item_robots";
    public final static String GROUP_USERNAME = "item_groups";
    public final static String CHAT_ROOM = "item_chatroom";
    public final static String NEW_FRIENDS_USERNAME = "item_new_friends";

    /**
     * Chat type codes; the values 1, 2 and 3 must stay distinct.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Attribute keys stored in a message's extension data and read back on the receiving side, so
     * the strings must not change.
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_HEAD_IMG = "em_head_img";

    public static final String MESSAGE_ATTR_NICK_NAME = "em_nick_name";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

    /**
     * 推荐码
     */
    public static final String MESSAGE_ATTR_RECOMMEND_CODE = "em_recommend_code";

    /**
     * 推荐码描述
     */
    public static final String MESSAGE_ATTR_RECOMMEND_CODE_DESC = "em_recommend_code_desc";


    // 新增是否是推荐商品
    public static final String MESSAGE_ATTR_IS_RECOMMEND = "em_is_recommend";

    // 点位
    public static final String MESSAGE_ATTR_RECOMMEND_MONEY = "em_recommend_money";


    // 用户ID
    public static final String MESSAGE_ATTR_RECOMMEND_FROM_USER_ID = "em_from_user_id";

    /**
     * The at-mention list attribute and a special value for it.
     */
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    /**
     * Unlike the other constants these are readable Chinese texts, not keys.
     */
    public final static String ACCOUNT_REMOVED = "IM账号被移除";
    public final static String ACCOUNT_CONFLICT = "IM账户在另外一台设备登录";
    public final static String ACCOUNT_FORBIDDEN = "IM账号被禁止";
    public final static String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "IM账号修改密码";
    public final static String ACCOUNT_KICKED_BY_OTHER_DEVICE = "IM用户被其他设备踢掉";

    /**
     * MSG_ATTR_CONF_PASS and EXTRA_CONFERENCE_PASS share the value "password" but belong to
     * different places: a message attribute and an intent extra.
     */
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_CONF_PASS = "password";

    // extra keys
    public static final String EXTRA_CHAT_TIPS = "chatTip";
    /**
     * Intent extra keys for opening chat and conference screens.
     */
    public static final String EXTRA_USER_ID = "to_userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    /**
     * Conference attribute keys; the OP_ strings below are operation values, kept apart from the
     * keys.
     */
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";

    /**
     * Key for a generic message extension attribute.
     */
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
}
