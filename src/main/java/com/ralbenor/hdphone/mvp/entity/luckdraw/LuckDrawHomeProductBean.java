package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LuckDrawHomeProductBean extends BaseResponse {
    private LuckDrawHomeProductBean.DataBean data;

    public LuckDrawHomeProductBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String has_more_page;
        private List<LuckDrawHomeProductBean.LuckDrawProductBean> lists;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<LuckDrawHomeProductBean.LuckDrawProductBean> getLists() {
            return lists;
        }
    }

    public static class LuckDrawProductBean {
        private String activity_id;
        private String product_name;
        private String remain_days;
        private LuckDrawHomeProductBean.LuckDrawProductBean.HOtCommentBean hot_comment;
        private String intro;
        private String draw_price;
        private String product_img;

        public String getActivity_id() {
            return activity_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getRemain_days() {
            return remain_days;
        }

        public LuckDrawHomeProductBean.LuckDrawProductBean.HOtCommentBean getHot_comment() {
            return hot_comment;
        }

        public String getIntro() {
            return intro;
        }

        public String getDraw_price() {
            return draw_price;
        }

        public String getProduct_img() {
            return product_img;
        }

        public static class HOtCommentBean {
            private String user_name;
            private String avatar;

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
