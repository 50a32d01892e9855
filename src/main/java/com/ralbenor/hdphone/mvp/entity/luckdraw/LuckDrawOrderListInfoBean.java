package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LuckDrawOrderListInfoBean extends BaseResponse {
    private LuckDrawOrderListInfoBean.DataBean data;

    public LuckDrawOrderListInfoBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LuckDrawOrderListInfoBean.ListItemBean> lists;

        public List<LuckDrawOrderListInfoBean.ListItemBean> getLists() {
            return lists;
        }
    }

    public static class ListItemBean {
        private String draw_str;
        private String goods_name;
        private String img;
        private String is_over;
        private String type;
        private long curtime;
        private long endtime;
        private String remain_user;
        private String status_str;
        private String group_id;
        private String activity_id;
        private String share_str;
        private String order_no;

        public String getDraw_str() {
            return draw_str;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImg() {
            return img;
        }

        public String getIs_over() {
            return is_over;
        }

        public String getType() {
            return type;
        }

        public long getCurtime() {
            return curtime;
        }

        public void setCurtime(long curtime) {
            this.curtime = curtime;
        }

        public long getEndtime() {
            return endtime;
        }

        public String getRemain_user() {
            return remain_user;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getShare_str() {
            return share_str;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
