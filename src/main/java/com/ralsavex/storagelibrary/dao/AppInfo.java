/*
 * Holds one key-value record plus five extra text slots, and AppInfoDao maps it one-to-one onto
 * the columns of the APP_INFO table. Every field is a plain nullable String. key serves as the
 * table's primary key. AppInfoDao builds instances with the seven-argument constructor when it
 * reads rows, and it reads the getters when it binds inserts.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

@Keep
public class AppInfo {
    /**
     * 保存的key
     */
    private String key;

    /** 保存的value **/
    private String value;

    /**
     * Maps to column RESERVE1. Like reserve2 to reserve5, the DAO copies it to and from the row
     * unchanged, null included.
     */
    private String reserve1;

    private String reserve2;

    private String reserve3;

    private String reserve4;

    private String reserve5;

    /**
     * Leaves every field null. The three-argument AppInfoDao.readEntity can then fill such an
     * instance in place.
     */
    public AppInfo() {
    }

    /**
     * Only key is set. If this is saved as-is, every other column is written as NULL because
     * bindValues skips null fields.
     */
    public AppInfo(String key) {
        this.key = key;
    }

    public AppInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The argument order matches column ordinals 0 to 6, and AppInfoDao.readEntity passes cursor
     * values in exactly this order.
     */
    public AppInfo(String key, String value, String reserve1, String reserve2, String reserve3, String reserve4,
            String reserve5) {
        this.key = key;
        this.value = value;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public String getKey() {
        return key;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // AppInfoDaoUtil.insertOrReplace(AppInfo) logs this text. Null fields print as the word
        // null.
        return "AppInfo{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", reserve4='" + reserve4 + '\'' +
                ", reserve5='" + reserve5 + '\'' +
                '}';
    }
}
