/*
 * Response entity for search recommendation tags. NewBaseResponse carries a DataBean with a
 * section title and a list of RecommendList entries, each holding a tag name, a jump target and a
 * prefix icon. Both nested classes are static and have setters as well as getters, so they can be
 * built in code as well as parsed.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * <pre>
 *   desc  : 搜索推荐标签
 * </pre>
 */
public class SearchContentRecommendBean extends NewBaseResponse<SearchContentRecommendBean.DataBean> {

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        /**
         * May be null or empty; getList returns the stored reference itself, so changes made by
         * callers show through.
         */
        private List<RecommendList> list;

        public String getTitle() {
            return title;
        }

        public List<RecommendList> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<RecommendList> list) {
            this.list = list;
        }
    }

    public static class RecommendList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String tag_name;//标签名称
        private String jump_url;//跳转地址
        private String prefix_logo;//图标

        public String getJump_url() {
            return jump_url;
        }

        public String getPrefix_logo() {
            return prefix_logo;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setPrefix_logo(String prefix_logo) {
            this.prefix_logo = prefix_logo;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
