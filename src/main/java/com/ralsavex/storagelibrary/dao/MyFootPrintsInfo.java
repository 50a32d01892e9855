package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

/**
 * Row of the MY_FOOT_PRINTS_INFO table. DaoMaster and DaoSession name it, and no file of the app reads or writes
 * one: the first commit shows none of its columns, so it holds its key only.
 */
@Keep
public class MyFootPrintsInfo {

    private Long id;

    public MyFootPrintsInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
