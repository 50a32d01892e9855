/*
 * Reports three analytics events for the content aggregation screen through the SensorDataTracker
 * singleton, each tagged with ContentAggregationActivity as page info. Every method builds one
 * event, chains its properties and ends with track(). The class keeps no state, so any instance
 * serves.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.view.home.activity.ContentAggregationActivity;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class ContentAggregationDataTracker {
    /**
     * 用户点击文章事件
     * */
    public void trackArticleClick(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean,
                                  String goods_model_id, String goods_model_name) {
        // operation_index is one-based, because one is added to position before conversion, so the
        // first row at position 0 is reported as "1". itemDataBean is dereferenced for its id,
        // title and type, so it must not be null.
        SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                .withPageInfoClass(ContentAggregationActivity.class)
                .withString("operation_area","10253.1")
                .withString("operation_index",String.valueOf(position + 1))
                .withString("article_id",itemDataBean.getArticle_id())
                .withString("article_title",itemDataBean.getTitle())
                .withString("article_type",itemDataBean.getType())
                .withString("goods_model_id",goods_model_id)
                .withString("goods_model_name",goods_model_name)
                .track();
    }
    /**
     * Model相关埋点
     * */
    public void trackEnterPage(String model_id) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(ContentAggregationActivity.class)
                .withString("goods_model_id",model_id)
                .track();
    }

    public void trackLikeArticle(boolean isStar, StarDataBean data, String goods_model_id, String goods_model_name) {
        // click_type is picked from two fixed labels according to isStar. data must be non-null,
        // since its article id and type are read. The operation_area value matches the one used
        // for article clicks.
        SensorDataTracker.getInstance().newSensorData("like_article")
                .withPageInfoClass(ContentAggregationActivity.class)
                .withString("operation_area","10253.1")
                .withString("click_type",isStar ? "点赞" : "取消点赞")
                .withString("article_id",data.getArticle_id())
                .withString("article_type",data.getType())
                .withString("goods_model_id",goods_model_id)
                .withString("goods_model_name",goods_model_name)
                .track();
    }
}
