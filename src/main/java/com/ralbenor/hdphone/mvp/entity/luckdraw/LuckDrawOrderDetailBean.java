package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LuckDrawOrderDetailBean extends BaseResponse {
    private LuckDrawOrderDetailBean.DataBean data;

    public LuckDrawOrderDetailBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LuckDrawOrderDetailBean.DataBean.ProductBean product;
        private String activity_name;
        private String opentime;
        private LuckDrawOrderDetailBean.DataBean.StatusBean status;
        private List<LuckDrawOrderDetailBean.DataBean.UsersBean> users;
        private int group_num;
        private List<LuckDrawOrderDetailBean.DataBean.ProcessTipBean> process_tip;
        private String group_id;
        private String activity_id;
        private String share_str;
        private String is_over;
        private int group_cur_num;

        public LuckDrawOrderDetailBean.DataBean.ProductBean getProduct() {
            return product;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getOpentime() {
            return opentime;
        }

        public LuckDrawOrderDetailBean.DataBean.StatusBean getStatus() {
            return status;
        }

        public List<LuckDrawOrderDetailBean.DataBean.UsersBean> getUsers() {
            return users;
        }

        public int getGroup_num() {
            return group_num;
        }

        public List<LuckDrawOrderDetailBean.DataBean.ProcessTipBean> getProcess_tip() {
            return process_tip;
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

        public String getIs_over() {
            return is_over;
        }

        public int getGroup_cur_num() {
            return group_cur_num;
        }

        public static class ProcessTipBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class ProductBean {
            private String product_img;
            private String product_name;
            private String draw_price;

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getDraw_price() {
                return draw_price;
            }
        }

        public static class StatusBean {
            private String tip;
            private String type;
            private long timeleft;
            private String awarded_user_name;
            private String awarded_ticket;
            private String awarded_avatar;
            private String ticket;

            public String getTip() {
                return tip;
            }

            public String getType() {
                return type;
            }

            public long getTimeleft() {
                return timeleft;
            }

            public String getAwarded_user_name() {
                return awarded_user_name;
            }

            public String getAwarded_ticket() {
                return awarded_ticket;
            }

            public String getAwarded_avatar() {
                return awarded_avatar;
            }

            public String getTicket() {
                return ticket;
            }
        }

        public static class UsersBean {
            private String headimg;
            private String nickname;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
