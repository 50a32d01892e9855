/*
 * Holds a list of image strings and an int index via plain accessors; index is never checked
 * against the list's size, and the fields start as null and 0.
 */
package com.ralbenor.hdphone.mvp.entity.faq;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FAQImageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> img;
    private int index;

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
