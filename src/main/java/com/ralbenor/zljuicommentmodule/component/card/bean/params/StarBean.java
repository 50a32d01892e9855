/*
 * Mutable bean carrying a star flag, a need-animation flag and three strings, like_num, read_num
 * and like_thresholds, each with a plain getter and setter. There is no declared constructor, so
 * the flags start false and the strings start null until set. The three values are stored as
 * Strings, so a caller doing any arithmetic on them must parse them first.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class StarBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isStar;
    private boolean isNeedAnim;
    private String like_num, read_num, like_thresholds;


    public String getLike_num() {
        return like_num;
    }

    public String getLike_thresholds() {
        return like_thresholds;
    }

    public String getRead_num() {
        return read_num;
    }

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setLike_thresholds(String like_thresholds) {
        this.like_thresholds = like_thresholds;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

}
