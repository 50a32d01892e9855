/*
 * Holds one label record (title, code, type, status, sort, image url and description) as a plain
 * mutable bean with getters and setters. Unlike the sibling types in this package, it has no
 * Parcel support and no PatchProxy calls. Every numeric field is a boxed Integer, so each may be
 * null.
 */
package com.dortefen.ralsavex.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class LabInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 标签名称
     */
    private String title;
    /**
     * 标签编码
     */
    private String code;
    /**
     * 标签类型
     */
    private Integer type;
    /**
     * 数据状态
     */
    private Integer status;
    /**
     * 优先级
     */
    private Integer sort;
    /**
     * 图片地址
     */
    private String url;
    /**
     * 标签描述
     */
    private String description;

    /**
     * Arguments are stored as given; type, status and sort are not checked against any range, and
     * null is accepted for every field.
     */
    public LabInfo(String title, String code, Integer type, Integer status, Integer sort, String url, String description) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.status = status;
        this.sort = sort;
        this.url = url;
        this.description = description;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getSort() {
        return this.sort;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCode() {
        return this.code;
    }

    public Integer getType() {
        return this.type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public LabInfo() {
    }
}
