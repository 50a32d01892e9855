/*
 * Plain holder for one request log row; ReqEventInfoDao reads it through the getters and builds it
 * through the five-argument constructor.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

/**
 * 请求日志实体类
 */
@Keep
public class ReqEventInfo {

    /**
     * Null until the entity is inserted, after which ReqEventInfoDao stores the generated row id
     * here. A non-null id is bound as the row's _id on writes.
     */
    private Long id;

    private Long logTime;

    private String log;

    private String reserve1;

    private String reserve2;

    public ReqEventInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getLog() {
        return log;
    }

    public Long getLogTime() {
        return logTime;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLogTime(Long logTime) {
        this.logTime = logTime;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public ReqEventInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order ReqEventInfoDao reads: _id, LOG_TIME, LOG, RESERVE1,
     * RESERVE2.
     */
    public ReqEventInfo(Long id, Long logTime, String log, String reserve1, String reserve2) {
        this.id = id;
        this.logTime = logTime;
        this.log = log;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
    }
}
