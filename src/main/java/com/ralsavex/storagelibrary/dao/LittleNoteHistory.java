/*
 * Holds one history entry linking a uid and an infoId with a numeric timestamp, a date string and
 * an ext string. It is keyed by a Long id that LittleNoteHistoryDao assigns from the row id on
 * insert.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Nullable;

public class LittleNoteHistory {
    /**
     * Null for an entry not yet inserted; LittleNoteHistoryDao.updateKeyAfterInsert sets it to the
     * new row id.
     */
    private Long id;

    /**
     * 用户ID
     */
    private String uid;
    private String infoId;
    private Long timestamp;

    private String date;
    /**
     * 扩展字段
     */

    private String ext;
    public LittleNoteHistory() {
    }

    /**
     * Argument order matches column ordinals 0 to 5 in LittleNoteHistoryDao.Properties, which its
     * readEntity relies on.
     */
    public LittleNoteHistory(Long id, String uid, String infoId, Long timestamp, String date, String ext) {
        this.id = id;
        this.uid = uid;
        this.infoId = infoId;
        this.timestamp = timestamp;
        this.date = date;
        this.ext = ext;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getExt() {
        return ext;
    }

    public Long getId() {
        return id;
    }

    @Nullable
    public String getInfoId() {
        return infoId;
    }

    @Nullable
    public Long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
