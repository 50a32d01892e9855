/*
 * Data holder for an article tag with a proportion string and a tag image string, each with a
 * plain getter and setter; @Keep keeps the class intact through code shrinking.
 */
package com.ralbenor.zljuicommentmodule.component.card.params;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 文章标签列表数据Bean
 */
@Keep
public class ArticleTagListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String proportion;
    private String tag_img;

    public String getProportion() {
        return this.proportion;
    }

    public String getTag_img() {
        return this.tag_img;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }
}
