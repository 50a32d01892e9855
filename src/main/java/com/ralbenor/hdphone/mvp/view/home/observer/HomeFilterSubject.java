/*
 * Keeps a list of Observer instances and calls onDataChanged on each one when notifyDataSetChange
 * runs. An Observer adds itself through attach when constructed. detach removes one observer, or
 * all of them when called with no argument. The no-argument notify passes true as the flag.
 */
package com.ralbenor.hdphone.mvp.view.home.observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeFilterSubject {
    public static ChangeQuickRedirect changeQuickRedirect;


    private List<Observer> subjects = new ArrayList<>();

    public void attach(Observer observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 12294, new Class[]{Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        // The contains check keeps each observer registered once, so a repeated attach does not
        // cause a second callback.
        if (!subjects.contains(observer)) {
            subjects.add(observer);
        }
    }

    public void detach(Observer observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 12295, new Class[]{Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        subjects.remove(observer);
    }

    //通知订阅者更新数据
    public void notifyDataSetChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyDataSetChange(true);
    }

    //移除所有订阅者
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        subjects.clear();
    }

    //通知订阅者更新数据
    public void notifyDataSetChange(boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12293, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Observers are called in the order they were attached.
        for (Observer observer : subjects) {
            observer.onDataChanged(needConfigQueryData);
        }
    }
}
