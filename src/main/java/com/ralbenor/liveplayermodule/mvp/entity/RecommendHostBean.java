package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Recommended-host list response: a page of hosts with their follow state.
 */
public class RecommendHostBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String has_more_page;
        private List<RecommendHost> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public List<RecommendHost> getList() {
            return list;
        }

        public void setList(List<RecommendHost> list) {
            this.list = list;
        }
    }

    /**
     * is_followed is "0" when the user does not follow the host.
     */
    public static class RecommendHost {
        private String id;
        private String nickname;
        private String avatar;
        private String description;
        private String is_followed;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(String is_followed) {
            this.is_followed = is_followed;
        }
    }
}
