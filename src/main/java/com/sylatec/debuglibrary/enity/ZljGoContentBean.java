/*
 * Holds one string for a list row and always reports item type 1, whichever constructor built it;
 * the no-argument constructor leaves the string null.
 */
package com.sylatec.debuglibrary.enity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZljGoContentBean implements MultiItemEntity {


    public ZljGoContentBean() {
    }

    public String getZljGoContent() {
        return zljGoContent;
    }

    public void setZljGoContent(String zljGoContent) {
        this.zljGoContent = zljGoContent;
    }

    private String zljGoContent;

    public ZljGoContentBean(String zljGoContent) {
        this.zljGoContent = zljGoContent;
    }


    @Override
    public int getItemType() {
        return 1;
    }

}
