/*
 * Describes one downloadable package on top of the inherited bizid and ver: its name, local
 * offline paths, a base version with its zip address and MD5, an incremental diff package address
 * with its MD5, and an MD5 for the full package. Every field is a plain value read and written
 * through accessors, and the no-Wi-Fi flag is stored as a string but read as a boolean. toString
 * prints all fields, the inherited ones included.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PackageConfig extends OfflineConfig {

    /**
     * 包名
     */
    private String name;

    /**
     * 本地路径
     */
    private List<String> offlinePath;

    /**
     * 基础版本
     */
    private String baseVersion;

    /**
     * 基础zip包地址
     */
    private String baseUrl;

    /**
     * diff包地址，即增量包
     */
    private String diffUrl;

    /**
     * base包md5
     */
    private String baseMd5;

    /**
     * diff包md5
     */
    private String diffMd5;

    /**
     * 全量包md5
     */
    private String allMd5;

    /**
     * 是否非Wifi下可下载base包 0：否，1：是
     */
    private String canDownloadBaseNoWifi;

    /**
     * True only when the stored flag is exactly "1"; "0", null, an empty string or "1" with spaces
     * all give false, so a missing flag means the base package is not downloaded off Wi-Fi.
     */
    public boolean canDownloadBaseNoWifi() {
        return "1".equals(canDownloadBaseNoWifi);
    }

    public String getAllMd5() {
        return allMd5;
    }

    public String getBaseMd5() {
        return baseMd5;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getDiffMd5() {
        return diffMd5;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it is null
     * unless setOfflinePath has been called.
     */
    public List<String> getOfflinePath() {
        return offlinePath;
    }

    public void setAllMd5(String allMd5) {
        this.allMd5 = allMd5;
    }

    public void setBaseMd5(String baseMd5) {
        this.baseMd5 = baseMd5;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setDiffMd5(String diffMd5) {
        this.diffMd5 = diffMd5;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflinePath(List<String> offlinePath) {
        this.offlinePath = offlinePath;
    }

    @Override
    public String toString() {
        // Reads bizid and ver straight from the parent's package-private fields, and prints the
        // no-Wi-Fi flag as its raw string rather than through canDownloadBaseNoWifi().
        return "PackageConfig{" +
                "bizid='" + bizid + '\'' +
                ", name='" + name + '\'' +
                ", offlinePath=" + offlinePath +
                ", ver='" + ver + '\'' +
                ", baseVersion='" + baseVersion + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", diffUrl='" + diffUrl + '\'' +
                ", baseMd5='" + baseMd5 + '\'' +
                ", diffMd5='" + diffMd5 + '\'' +
                ", allMd5='" + allMd5 + '\'' +
                ", canDownloadBaseNoWifi='" + canDownloadBaseNoWifi + '\'' +
                '}';
    }
}
