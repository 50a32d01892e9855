/*
 * Turns a product-detail DataBean into a question-and-answer section model. The outer
 * Builder.setData copies the question caption and jump URL, then wraps each QuestionBean into a
 * Data item through Data.Builder. build() then hands the builder's collected state to the
 * constructor. Every builder method first asks PatchProxy whether a patch handles the call; when
 * the result's isSupported is set it returns that patch result, otherwise it runs its own body.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailQuestionAdapterBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String question_cw = "";
    private String sale_question_jump_url = "";
    /**
     * Starts as an empty list, so getList never returns null even when the builder found no
     * questions.
     */
    private List<Data> list = new ArrayList<>();

    /**
     * addAll copies the builder's entries into this bean's own list, so later additions to the
     * builder's list do not show up here.
     */
    public ProductDetailQuestionAdapterBean(Builder builder) {
        this.question_cw = builder.question_cw;
        this.sale_question_jump_url = builder.sale_question_jump_url;
        this.list.addAll(builder.list);
    }
    public String getSale_question_jump_url() { return sale_question_jump_url;}
    /**
     * Returns the live list, so a caller that edits it changes this bean's contents.
     */
    public List<Data> getList() {
        return list;
    }

    public String getQuestion_cw() { return question_cw;}

    public static final class Data {
        public String question = "";
        public String answer = "";
        /**
         * Stays null for every item except the first one built by the outer Builder.setData, which
         * gets "0".
         */
        public String hintTag = null;

        public Data(Builder builder) {
            this.question = builder.question;
            this.answer = builder.answer;
            this.hintTag = builder.hintTag;
        }

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String question = "";
            public String answer = "";
            public String hintTag = null;

            /**
             * Returns void, so it cannot be chained and is called as a separate statement after
             * setData.
             */
            public void setHintTag(String hintTag) {
                this.hintTag = hintTag;
            }

            /**
             * A null questionBean leaves question and answer at their empty defaults; otherwise
             * the getter results are copied as returned, null included.
             */
            public Builder setData(CommodityDetailBean.DataBean.QuestionBean questionBean) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{questionBean}, this, changeQuickRedirect, false, 5876, new Class[]{CommodityDetailBean.DataBean.QuestionBean.class}, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                } else if (questionBean == null) {
                    return this;
                } else {
                    this.question = questionBean.getQuestion();
                    this.answer = questionBean.getAnswer();
                    return this;
                }
            }

            public Data build() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5877, new Class[0], Data.class);
                return proxy.isSupported ? (Data) proxy.result : new Data(this);
            }
        }
    }


    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String question_cw = "";
        private String sale_question_jump_url = "";
        private List<Data> list = new ArrayList<>();

        public Builder() {
        }

        /**
         * A null dataBean returns the builder unchanged. Repeated calls overwrite the caption and
         * URL but append to the list, so items from each call accumulate.
         */
        public Builder setData(CommodityDetailBean.DataBean dataBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 5874, new Class[]{CommodityDetailBean.DataBean.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            } else if (dataBean == null) {
                return this;
            } else {
                question_cw = dataBean.getQuestion_cw();
                sale_question_jump_url = dataBean.getSale_question_jump_url();
                List<CommodityDetailBean.DataBean.QuestionBean> questionBeans = dataBean.getQuestion();
                // A null or empty question list leaves the item list empty while the caption and
                // URL are still taken.
                if (questionBeans != null && questionBeans.size() > 0) {
                    for (int i = 0; i < questionBeans.size(); i++) {
                        CommodityDetailBean.DataBean.QuestionBean questionBean = questionBeans.get(i);
                        Data.Builder builder = new Data.Builder()
                                .setData(questionBean);
                        // With three questions, item 0 gets hintTag "0" and items 1 and 2 keep
                        // null.
                        if (i == 0) {
                            builder.setHintTag("0");
                        }
                        // A null entry in questionBeans still adds a Data, with empty question and
                        // answer, because Data.Builder.setData ignores null.
                        list.add(builder.build());
                    }
                }
                return this;
            }

        }

        public ProductDetailQuestionAdapterBean build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5875, new Class[0], ProductDetailQuestionAdapterBean.class);
            return proxy.isSupported ? (ProductDetailQuestionAdapterBean) proxy.result : new ProductDetailQuestionAdapterBean(this);
        }
    }
}
