/*
 * Holds the text shown beside a preview: a top tip, a title, a signal string and a list of
 * title/content evaluation rows. Each row may carry an icon URL, and isShowTip decides from that
 * URL whether the row shows an icon. TextEvaluationAdapter renders the rows from
 * getEvaluationItems.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TextContentVo {

    private String topTip;
    private String title;    //  文本标题
    private String signal;
    /**
     * Returned as the same list instance, not a copy, so changes made through the getter affect
     * this object.
     */
    private List<EvaluationItem> evaluationItems; //  评估 item

    @Keep
    public static class EvaluationItem {
        private String title;
        private String content;
        private String tipIconUrl;      //  提示小图标地址

        public EvaluationItem() {
        }

        public String getContent() {
            return content;
        }

        public String getTipIconUrl() {
            return tipIconUrl;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Blank URLs count as absent. Example: null, "" and "   " all return false, while any
         * non-space character returns true.
         */
        public boolean isShowTip() {
            return tipIconUrl != null && !tipIconUrl.trim().isEmpty();
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTipIconUrl(String tipIconUrl) {
            this.tipIconUrl = tipIconUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets all three fields at once; the no-argument constructor leaves them null until the
         * setters are called.
         */
        public EvaluationItem(String title, String content, String tipIconUrl) {
            this.title = title;
            this.content = content;
            this.tipIconUrl = tipIconUrl;
        }
    }

    public TextContentVo() {
    }


    public List<EvaluationItem> getEvaluationItems() {
        return evaluationItems;
    }

    public String getSignal() {
        return signal;
    }

    public String getTitle() {
        return title;
    }

    public String getTopTip() {
        return topTip;
    }

    public void setEvaluationItems(List<EvaluationItem> evaluationItems) {
        this.evaluationItems = evaluationItems;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }
}
