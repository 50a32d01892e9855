/*
 * Serializable holder for a label record. Id, type, name, image, width, height, description and
 * three reserve fields are the values LabInfoDao stores. authDesc, showStyle and position are
 * never read or written by that DAO and exist only in memory. Instances start empty, with only an
 * id, or with the ten stored values in column order.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LabInfo implements Serializable {

    /**
     * A fixed value keeps previously serialized LabInfo objects readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -1825034895978363763L;
    private String labelId;

    private Integer labelType;
    private String labelName;
    private String labelImage;
    private Integer width;

    private Integer height;
    private String labelDesc;
    private String reserve1;

    private Integer reserve2;

    /**
     * LabInfoDao stores this as INTEGER 1 or 0; null stays SQL NULL.
     */
    private Boolean reserve3;

    /**
     * Exposed only through getContent and setContent, and not part of any LabInfoDao column.
     */
    private String authDesc;

    /**
     * 标签显示样式
     */
    private String showStyle;

    /**
     * A primitive, so it is 0 unless set. It is not persisted, so a LabInfo loaded from the
     * database always has 0 here.
     */
    private int position;

    public LabInfo() {
    }

    public LabInfo(String labelId) {
        this.labelId = labelId;
    }

    /**
     * Parameter order matches column ordinals 0 to 9 in LabInfoDao.Properties, which
     * LabInfoDao.readEntity relies on. authDesc, showStyle and position keep their defaults.
     */
    public LabInfo(String labelId, Integer labelType, String labelName, String labelImage,
                   Integer width, Integer height, String labelDesc, String reserve1, Integer reserve2,
                   Boolean reserve3) {
        this.labelId = labelId;
        this.labelType = labelType;
        this.labelName = labelName;
        this.labelImage = labelImage;
        this.width = width;
        this.height = height;
        this.labelDesc = labelDesc;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
    }

    /**
     * Returns authDesc; "content" and authDesc are the same field.
     */
    public String getContent() {
        return authDesc;
    }

    public void setContent(String content) {
        this.authDesc = content;
    }

    public Integer getHeight() {
        return height;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelImage() {
        return labelImage;
    }

    public String getLabelName() {
        return labelName;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public int getPosition() {
        return position;
    }

    public String getReserve1() {
        return reserve1;
    }

    public Integer getReserve2() {
        return reserve2;
    }

    public Boolean getReserve3() {
        return reserve3;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelImage(String labelImage) {
        this.labelImage = labelImage;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(Integer reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(Boolean reserve3) {
        this.reserve3 = reserve3;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
