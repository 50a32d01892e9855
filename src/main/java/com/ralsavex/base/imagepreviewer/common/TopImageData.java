/*
 * Holds one top-navigation entry in the image preview: its img, a title, poiX and poiY kept as
 * strings and parsed when read, a selection flag, its place among navigation groups and an index
 * into the media data list. valid() treats an entry without img as unusable. Only img, poiX and
 * poiY pass through a Parcel; the grouping, index, title and selection fields go back to their
 * defaults on the receiving side.
 */
package com.ralsavex.base.imagepreviewer.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 *   导航Top展示
 */
@Keep
public class TopImageData implements Parcelable, Cloneable {
    /**
     * 导航图片
     */
    private String img;
    /**
     * 上下页数据集合中，当前展示数据的所属下标
     */
    private int imgMediaDataIndex;
    /**
     * 标题
     */
    private String title;

    /**
     * 是否选中，默认不选
     */
    private Boolean isSelected = false;

    /**
     * 图片X坐标
     */
    private String poiX;
    /**
     * 图片Y坐标
     */
    private String poiY;

    /**
     * 当前图片在它所属的组中的位置
     */
    private int itemIndexInGroup = 0;

    /**
     * 当前图片所属的组在所有导航组中的位置
     */
    private int groupIndex = 0;

    /**
     * 当前图片所属的组中图片的数量
     */
    private int groupItemCount= 0;

    /**
     * 所有导航组的数量
     */
    private int totalGroupCount = 0;


    public int getGroupIndex() {
        return groupIndex;
    }

    public int getGroupItemCount() {
        return groupItemCount;
    }

    public String getImg() {
        return img;
    }

    public int getImgMediaDataIndex() {
        return imgMediaDataIndex;
    }

    public int getItemIndexInGroup() {
        return itemIndexInGroup;
    }

    /**
     * Float.parseFloat throws NullPointerException for null and NumberFormatException for text
     * such as abc. Both are caught and 0 is returned, so an unset coordinate reads as 0, while
     * "12.5" returns 12.5f.
     */
    public float getPoiX() {
        try {
            return Float.parseFloat(poiX);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parsing and 0 fallback as getPoiX.
     */
    public float getPoiY() {
        try {
            return Float.parseFloat(poiY);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts as false, but setSelected(null) makes this return null, which throws
     * NullPointerException if the caller unboxes it.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalGroupCount() {
        return totalGroupCount;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupItemCount(int groupItemCount) {
        this.groupItemCount = groupItemCount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgMediaDataIndex(int imgMediaDataIndex) {
        this.imgMediaDataIndex = imgMediaDataIndex;
    }

    public void setItemIndexInGroup(int itemIndexInGroup) {
        this.itemIndexInGroup = itemIndexInGroup;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalGroupCount(int totalGroupCount) {
        this.totalGroupCount = totalGroupCount;
    }

    /**
     * True only for a non-null, non-empty img; the coordinates and title are not checked.
     */
    public boolean valid () {
        return !TextUtils.isEmpty(img);
    }

    public TopImageData() {
    }

    public TopImageData(String img) {
        this.img = img;
    }

    public TopImageData(String img, String poiX, String poiY) {
        this.img = img;
        this.poiX = poiX;
        this.poiY = poiY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these three in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.poiX);
        dest.writeString(this.poiY);
    }

    /**
     * Shallow copy; every field is a String, a primitive or a Boolean, so reassigning fields on
     * the copy does not affect the original.
     */
    @Override
    public TopImageData clone() throws CloneNotSupportedException {
        return (TopImageData) super.clone();
    }

    protected TopImageData(Parcel in) {
        this.img = in.readString();
        this.poiX = in.readString();
        this.poiY = in.readString();
    }

    public static final Creator<TopImageData> CREATOR = new Creator<TopImageData>() {
        @Override
        public TopImageData createFromParcel(Parcel source) {
            return new TopImageData(source);
        }

        @Override
        public TopImageData[] newArray(int size) {
            return new TopImageData[size];
        }
    };
}
