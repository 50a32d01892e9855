/*
 * Holds one row of the customer message list. itemType picks the row layout, while the other
 * fields carry the message text, icon, phone and jump link. They also carry unread
 * customer-service data and the recommended services and parts passed through to that row. Rows
 * sort by add_time, newest first, and compare equal by itemType alone.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.entity.customer.MessageCountBean;
import com.ralbenor.hdphone.mvp.entity.customer.RecommendPartsBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * 适配器item bean实体，侧拉消息中心的对象
 */
public class CustomerMultipleItemBean extends BaseResponse implements MultiItemEntity, Comparable {

    /**
     * Values for itemType; getItemType hands them to the adapter to choose a row layout, while
     * setItemType accepts any int.
     */
    public static final int ITEM_TYPE_HEADER = 0x0001;
    public static final int ITEM_TYPE_MESSAGE = 0x0002;
    public static final int ITEM_TYPE_OPEN_NOTIFY = 0x0005;

    /**
     * Returned by getItemType and the only field that equals and hashCode read.
     */
    private int itemType;
    /**
     * Timestamp kept as text; only compareTo reads it, parsing it with StringUtils.parseLong.
     */
    private String add_time;
    private String title;
    private String type;
    private String content;
    private String icon;
    private String phone;
    private String jump_url;
    private String time_str;
    private int number;
    /**
     * 是否展示页首的回复时效提醒的控件
     */
    private boolean isCanShowComment = false;
    /**
     * 是否展示页首的客服操作中的支持猫友有用收费的3个按钮
     */
    private boolean isCanShowUsful = false;
    /**
     * false 不展示 未收到淘转有问题新消息的通知
     */
    private boolean isCanShowTaoShouYouUnRead = true;
    /**
     * Unread customer-service summary shown on this row, or null until setCsUnReadData is called.
     */
    private CustomerServicesUnReadBean csUnReadData;
    /**
     * 透传服务列表推荐
     */
    private List<MessageCountBean.DataBean.ServiceItemBean> serviceList;

    /**
     * 透传配件列表推荐
     */
    private List<RecommendPartsBean.DataBean> recommendList;

    /**
     * 消息类型（区分im还是业务消息）
     */
    private ExGlobalEnum.CustomerMessageType messageType;

    /**
     * Unread customer-service data: the last message text, its time as text, an unread count and a
     * separate numeric timeStamp; toString prints only the first three.
     */
    public static class CustomerServicesUnReadBean {
        /**
         * content : 输入文本内容
         * time : 1576747504
         * count : 1
         */

        private String content;
        private String time;
        private int count;

        /**
         * 在线工单的时间戳
         */
        private long timeStamp;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            return "CustomerServicesUnReadBean{" +
                    "content='" + content + '\'' +
                    ", time='" + time + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    //聊天消息 --start
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTime_str() {
        return time_str;
    }

    public boolean isCanShowComment() {
        return isCanShowComment;
    }

    public void setCanShowComment(boolean canShowComment) {
        isCanShowComment = canShowComment;
    }

    public boolean isCanShowUsful() {
        return isCanShowUsful;
    }

    public void setCanShowUsful(boolean canShowUsful) {
        isCanShowUsful = canShowUsful;
    }

    public CustomerServicesUnReadBean getCsUnReadData() {
        return csUnReadData;
    }

    public void setCsUnReadData(CustomerServicesUnReadBean csUnReadData) {
        this.csUnReadData = csUnReadData;
    }

    public List<MessageCountBean.DataBean.ServiceItemBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<MessageCountBean.DataBean.ServiceItemBean> serviceList) {
        this.serviceList = serviceList;
    }

    public List<RecommendPartsBean.DataBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendPartsBean.DataBean> recommendList) {
        this.recommendList = recommendList;
    }

    public boolean isCanShowTaoShouYouUnRead() {
        return isCanShowTaoShouYouUnRead;
    }

    public void setCanShowTaoShouYouUnRead(boolean canShowTaoShouYouUnRead) {
        isCanShowTaoShouYouUnRead = canShowTaoShouYouUnRead;
    }

    /**
     * Two rows with the same itemType are equal whatever their content, e.g. two ITEM_TYPE_MESSAGE
     * rows with different titles. List contains and remove, and hash-based sets, therefore treat
     * such rows as one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomerMultipleItemBean that = (CustomerMultipleItemBean) o;
        return itemType == that.itemType;
    }

    /**
     * Returns itemType itself, matching equals, so equal rows always share a hash.
     */
    @Override
    public int hashCode() {
        return itemType;
    }

    /**
     * Sorts by add_time descending: with this add_time "100" and the other "200",
     * Long.compare(200, 100) gives 1, so this row goes after the newer one. A null argument, a
     * non-CustomerMultipleItemBean argument or an exception all give 0. Ordering uses add_time
     * while equals uses itemType, so a sorted set would merge rows that share add_time.
     */
    @Override
    public int compareTo(Object o) {
        if (o == null) return 0;

        try {
            if (o instanceof CustomerMultipleItemBean) {
                // Newer add_time sorts first. Equal times compare as equal.
                return Long.compare(StringUtils.parseLong(((CustomerMultipleItemBean) o).getAdd_time()), StringUtils.parseLong(add_time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //聊天消息 --end

    public ExGlobalEnum.CustomerMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(ExGlobalEnum.CustomerMessageType messageType) {
        this.messageType = messageType;
    }
}
