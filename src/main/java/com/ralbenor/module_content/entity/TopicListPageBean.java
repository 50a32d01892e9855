package com.ralbenor.module_content.entity;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * A topic page's article list (api/article/article_list). Its items carry the content stream's
 * item fields, which the topic page copies into the stream's items by name.
 */
public class TopicListPageBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends ContentStremDataBean.DataBean.ListBean {
        }
    }
}
