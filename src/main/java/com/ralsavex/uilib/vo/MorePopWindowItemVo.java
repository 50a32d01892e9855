/*
 * Holds one entry of a more-actions pop-up: a display title, an operation code, a jump URL, a
 * count string, a red-dot flag and whether login is needed. It is Serializable, and Gson fills its
 * title from the JSON key itemText. The getters and setters only read and write their own fields,
 * so no member depends on another.
 */
package com.ralsavex.uilib.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 更多操作View的某一项内容
 *
 */
public class MorePopWindowItemVo implements Serializable{

    private static final long serialVersionUID = -5722548633384444736L;

    /**
     * Operation codes kept as strings. Every value in this group and the next is distinct, so any
     * code string equals at most one constant, and matching is by exact text: "101" matches SHARE
     * but "0101" does not.
     */
    public static final String SHARE = "101";
    public static final String COMPLAINTS = "103";
    public static final String EDIT = "102";
    public static final String BUY_CAR = "601";
    public static final String MESSAGE = "1";
    public static final String MY_WANT = "2";
    public static final String REPORT = "3";
    public static final String BLOCK_FRIEND = "104";//拉黑
    public static final String QUIT = "51";
    public static final String CANCEL_TOP = "301"; //取消置顶
    public static final String ORDER_TOP = "302"; //下单置顶
    public static final String CLOSE_DOWN = "303"; //置灰（下架）
    public static final String MOVE_SECTION = "304"; //移动分类
    public static final String RECOMMEND = "305"; //设为推荐
    public static final String CANCEL_RECOMMEND = "306"; //取消推荐

    public static final String QZ_TC = "311"; //（友情）提醒
    public static final String QZ_XHW = "312"; //消除未读
    public static final String QZ_YQRQ = "313"; //邀请任务


    /** 是否需要登录，默认需要 */
    private boolean isNeedLogin = true;

    /**
     * Gson reads this from the JSON key itemText rather than title, and writes it back under
     * itemText when serializing.
     */
    @SerializedName("itemText")
    private String title;
    private String operateId;
    private String jumpUrl;
    /**
     * Kept as a String rather than a number, so whatever text is set, including empty or null, is
     * stored and returned unchanged.
     */
    private String count;
    private boolean hasRedPoint;

    public String getCount() {
        return count;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOperateId() {
        return operateId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasRedPoint() {
        return hasRedPoint;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        this.hasRedPoint = hasRedPoint;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only title and operateId appear, so two items that differ only in URL, count or flags
        // print the same text.
        return "MorePopWindowItemVo{" +
                "title='" + title + '\'' +
                ", operateId='" + operateId + '\'' +
                '}';
    }
}
