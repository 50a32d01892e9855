/*
 * One entry of a multi-type media list: getItemType() returns type, so an adapter uses that value
 * to pick the cell layout. imgPath, selectImgPath, mediaType and the media picker's Item describe
 * the chosen media, and isBig is a flag that starts false in both filling constructors.
 */
package com.ralbenor.module_content.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.zhihu.matisse.internal.entity.Item;

public class PublishImageEntity implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int type;
    /**
     * 本地图片地址
     */
    private String imgPath;

    private boolean isBig;

    private String mediaType;

    private String selectImgPath;

    /**
     * Public as well as wrapped by getItem and setItem, so it can be replaced from outside without
     * going through the setter.
     */
    public Item item;

    public PublishImageEntity() {
    }

    /**
     * Fills every field. type comes first and selectImgPath comes before imgPath, so swapping the
     * two String arguments still compiles but stores each path in the other's field.
     */
    public PublishImageEntity(int type, String selectImgPath, String imgPath,String mediaType, Item item) {
        this.type = type;
        this.imgPath = imgPath;
        this.isBig = false;
        this.mediaType=mediaType;
        this.selectImgPath=selectImgPath;
        this.item=item;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSelectImgPath() {
        return selectImgPath;
    }

    public void setSelectImgPath(String selectImgPath) {
        this.selectImgPath = selectImgPath;
    }

    /**
     * Leaves mediaType, selectImgPath and item null, so code reading entries built this way must
     * handle those nulls.
     */
    public PublishImageEntity(int type, String imgPath) {
        this.type = type;
        this.imgPath = imgPath;
        this.isBig = false;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBig() {
        return isBig;
    }

    public void setBig(boolean big) {
        isBig = big;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
