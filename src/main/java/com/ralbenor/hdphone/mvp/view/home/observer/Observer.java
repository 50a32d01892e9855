/*
 * Base class for listeners of a HomeFilterSubject: constructing one attaches it, and onDataChanged
 * receives the flag each notify passes.
 */
package com.ralbenor.hdphone.mvp.view.home.observer;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class Observer {
    public static ChangeQuickRedirect changeQuickRedirect;


    protected HomeFilterSubject subject;

    public Observer(HomeFilterSubject subject) {
        this.subject = subject;
        this.subject.attach(this);

    }


    public abstract void onDataChanged(boolean needConfig);

}
