/*
 * Gives static entry points for the result, start, finish, failure and success events of an
 * IProgressObserverView. SimpleProgressObserver forwards its callbacks to them, and since every
 * body is empty those forwards end here with no effect.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * ProgressObserverView 的空实现
 */
public final class ProgressObserverViewNotifier {

    public static void notifyResult(IProgressObserverView view, RespInfo info, @Request.RequestTag int reqTag) {

    }

    public static void notifyStart(IProgressObserverView view, @Request.RequestTag int reqTag) {

    }

    public static void notifyFinish(IProgressObserverView view, @Request.RequestTag int reqTag) {

    }

    public static void notifyFailure(IProgressObserverView view, RespInfo info, @Request.RequestTag int reqTag) {

    }

    public static void notifySuccess(IProgressObserverView view, RespInfo info, @Request.RequestTag int reqTag) {

    }
}
