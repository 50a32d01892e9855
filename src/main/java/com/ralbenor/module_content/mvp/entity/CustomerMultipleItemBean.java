/*
 * Models one row of a customer message list: a header, a message, or an open-notifications prompt,
 * chosen by itemType for the multi-item adapter. Because it extends BaseResponse, the same type
 * can also carry response data. equals and hashCode use only itemType, so two rows of the same
 * type count as equal whatever their content. compareTo sorts by add_time parsed as a long, with
 * larger values first, and treats null, foreign types and parse failures as equal.
 * CustomerServicesUnReadBean is a plain holder for the unread summary attached to a row.
 */
package com.ralbenor.module_content.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.customer.RecommendPartsBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Description:商城资讯数据entity
 */
public class CustomerMultipleItemBean extends BaseResponse implements MultiItemEntity, Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values stored in itemType and returned by getItemType to choose the row layout.
     */
    public final static int ITEM_TYPE_HEADER = 1;//头部
    public final static int ITEM_TYPE_MESSAGE = 2;//消息
    public final static int ITEM_TYPE_OPEN_NOTIFY = 5;//通知打开
    /**
     * Decides the layout and is the only field equals and hashCode compare.
     */
    private int itemType;//是否是消息部分
    private ExGlobalEnum.CustomerMessageType messageType;
    private String title;
    private String date;
    private String icon;
    private String jump_url;
    private String content;
    private String type;
    private String phone;
    /**
     * Numeric time string; compareTo parses it to order rows.
     */
    private String add_time;//添加时间
    private int number;
    private List<RecommendPartsBean.DataBean> recommendList;//推荐
    private List<MessageCountBean.DataBean.ServiceItemBean> serviceList;
    private boolean isCanShowComment = false;//是否可以显示评价入口
    private boolean isCanShowUsful = false;//是否可以显示有用入口
    /**
     * Starts true, unlike the two flags above, which start false.
     */
    private boolean isCanShowTaoShouYouUnRead = true;//是否可以维修消息未读状态
    private CustomerServicesUnReadBean csUnReadData;//淘手游配件消息未读数据

    /**
     * Mutable unread summary: text, display time, count and a numeric timestamp.
     */
    public static class CustomerServicesUnReadBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String content;
        private String time;
        private int count;
        private long timeStamp;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getTime() {
            return time;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * The text includes content, time and count but leaves out timeStamp.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24168, new Class[]{}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "CustomerServicesUnReadBean{" +
                    "content='" + content + '\'' +
                    ", time='" + time + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Rows are equal when their itemType matches, so two messages with different titles but type 2
     * are equal, and a HashSet keeps only one row per type.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24166, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (this == obj) return true;
        // getClass comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if (obj == null || getClass() != obj.getClass()) return false;
        CustomerMultipleItemBean that = (CustomerMultipleItemBean) obj;
        return itemType == that.itemType;
    }

    /**
     * Matches equals by hashing only itemType, so equal rows always get the same hash.
     */
    @Override
    public int hashCode() {
        return itemType;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public CustomerServicesUnReadBean getCsUnReadData() {
        return csUnReadData;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getJump_url() {
        return jump_url;
    }

    public ExGlobalEnum.CustomerMessageType getMessageType() {
        return messageType;
    }

    public int getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public List<RecommendPartsBean.DataBean> getRecommendList() {
        return recommendList;
    }

    public List<MessageCountBean.DataBean.ServiceItemBean> getServiceList() {
        return serviceList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isCanShowComment() {
        return isCanShowComment;
    }

    public boolean isCanShowTaoShouYouUnRead() {
        return isCanShowTaoShouYouUnRead;
    }

    public boolean isCanShowUsful() {
        return isCanShowUsful;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCanShowComment(boolean canShowComment) {
        isCanShowComment = canShowComment;
    }

    public void setCanShowTaoShouYouUnRead(boolean canShowTaoShouYouUnRead) {
        isCanShowTaoShouYouUnRead = canShowTaoShouYouUnRead;
    }

    public void setCanShowUsful(boolean canShowUsful) {
        isCanShowUsful = canShowUsful;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCsUnReadData(CustomerServicesUnReadBean csUnReadData) {
        this.csUnReadData = csUnReadData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setMessageType(ExGlobalEnum.CustomerMessageType messageType) {
        this.messageType = messageType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecommendList(List<RecommendPartsBean.DataBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setServiceList(List<MessageCountBean.DataBean.ServiceItemBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Raw Comparable: it compares the other row's time against this one, e.g. this add_time "100"
     * and other "200" gives Long.compare(200, 100) = 1, so this row sorts after the newer one.
     */
    @Override
    public int compareTo(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24167, new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A null argument compares as equal instead of throwing.
        if (obj == null) {
            return 0;
        }
        try {
            if (obj instanceof CustomerMultipleItemBean) {
                CustomerMultipleItemBean bean = (CustomerMultipleItemBean) obj;
                // Newer add_time sorts first. Equal times compare as equal.
                return Long.compare(StringUtils.parseLong(bean.getAdd_time()), StringUtils.parseLong(add_time)); //降序排列
            }
        } catch (Exception e) {
            // Any exception thrown while parsing is printed, and the pair counts as equal.
            e.printStackTrace();
            return 0;
        }
        // Objects that are not CustomerMultipleItemBean compare as equal.
        return 0;
    }
}
