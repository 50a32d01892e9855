package com.ralbenor.platformsdk.logic.core.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle callbacks a screen hands its events to, walked with hasNext/getNext; reset starts
 * the next walk from the first callback again.
 */
public class LifeCycleList {

    private final List<LifeCycleCallBack> callBacks = new ArrayList<>();
    private int cursor;

    public void addCallBack(LifeCycleCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public boolean hasNext() {
        return cursor < callBacks.size();
    }

    public LifeCycleCallBack getNext() {
        return callBacks.get(cursor++);
    }

    public void reset() {
        cursor = 0;
    }

    public void destroy() {
        callBacks.clear();
        cursor = 0;
    }
}
