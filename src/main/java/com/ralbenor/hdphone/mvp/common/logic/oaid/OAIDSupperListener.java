package com.ralbenor.hdphone.mvp.common.logic.oaid;

/**
 * Callback receiving the OAID string, which may be null.
 */
public interface OAIDSupperListener {
    void onOAIDResult(String oaid);
}
