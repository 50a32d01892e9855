/*
 * Holds twelve string fields describing one reported problem: cluster, status, id, check id, page
 * type and URL, problem type, description, images, remarks, and updated and created times. Unlike
 * the beans that set empty-string defaults, there is no constructor here, so every field starts as
 * null until its setter runs. Each setter stores its argument unchanged.
 */
package com.welbelix.shot.bean;

import androidx.annotation.Keep;

@Keep
public class ShotCommitProblemBean {
    private String cluster;
    private String problemStatus;
    /**
     * id and checkId are independent fields, and nothing here keeps them consistent with each
     * other.
     */
    private String id;
    private String checkId;
    private String pageType;
    private String problemType;
    private String pageUrl;
    private String problemDesc;
    /**
     * All images are held in one string; nothing in this class splits or parses it.
     */
    private String problemImages;
    private String problemRemarks;
    /**
     * updatedAt and createdAt are plain strings, so ordering or comparing them depends on the
     * format the caller supplied.
     */
    private String updatedAt;
    private String createdAt;

    public String getCheckId() {
        return checkId;
    }

    public String getCluster() {
        return cluster;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public String getProblemImages() {
        return problemImages;
    }

    public String getProblemRemarks() {
        return problemRemarks;
    }

    public String getProblemStatus() {
        return problemStatus;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public void setProblemImages(String problemImages) {
        this.problemImages = problemImages;
    }

    public void setProblemRemarks(String problemRemarks) {
        this.problemRemarks = problemRemarks;
    }

    public void setProblemStatus(String problemStatus) {
        this.problemStatus = problemStatus;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The label is "CommitProblemBean". String concatenation prints an unset field as null, so the
     * output tells unset fields apart from empty ones.
     */
    @Override
    public String toString() {
        return "CommitProblemBean{" +
                "cluster='" + cluster + '\'' +
                ", problemStatus='" + problemStatus + '\'' +
                ", id='" + id + '\'' +
                ", checkId='" + checkId + '\'' +
                ", pageType='" + pageType + '\'' +
                ", problemType='" + problemType + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", problemDesc='" + problemDesc + '\'' +
                ", problemImages='" + problemImages + '\'' +
                ", problemRemarks='" + problemRemarks + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
