/*
 * Each overridden method has an empty body, so logging and trace calls made through an instance
 * return at once without recording anything.
 */
package com.ralsavex.module.push.core;

import java.util.Map;

public class ZZLogImpl implements ZZLogInterface {

    @Override
    public void log(String logType, String message) {

    }

    @Override
    public void log(String logType, Throwable e) {

    }

    @Override
    public void trace(String actionType, String kvs) {

    }

    @Override
    public void trace(String actionType, Throwable e) {

    }

    @Override
    public void trace(String actionType, Map<String, String> kvs) {

    }

    @Override
    public void httpTrace(String actionType, Throwable e) {

    }

}
