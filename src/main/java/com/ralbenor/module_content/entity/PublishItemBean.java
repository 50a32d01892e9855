/*
 * Mutable holder for one media item to publish: a description, the media type, two file paths and
 * the picker's Item. Each value is a public field that also has a getter and setter pair.
 */
package com.ralbenor.module_content.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.zhihu.matisse.internal.entity.Item;

@Keep
public class PublishItemBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img_desc;
    /**
     * Its accessors are getmMediaType and setmMediaType, so bean-style tools that derive property
     * names from accessors see the property as mMediaType.
     */
    public String mMediaType;
    //原图路径
    public String selectItemPath;
    //鲁班处理后的图片路径
    public String luBanPath;
    //multiMedia图片的path
    public Item item;

    public String getImg_desc() {
        return img_desc;
    }

    public void setImg_desc(String img_desc) {
        this.img_desc = img_desc;
    }

    public String getmMediaType() {
        return mMediaType;
    }

    public void setmMediaType(String mMediaType) {
        this.mMediaType = mMediaType;
    }

    public String getSelectItemPath() {
        return selectItemPath;
    }

    public void setSelectItemPath(String selectItemPath) {
        this.selectItemPath = selectItemPath;
    }

    public String getLuBanPath() {
        return luBanPath;
    }

    public void setLuBanPath(String luBanPath) {
        this.luBanPath = luBanPath;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
