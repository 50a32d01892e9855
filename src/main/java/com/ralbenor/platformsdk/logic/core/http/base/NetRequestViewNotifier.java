/*
 * Holds static hooks for a request's start, success, failure, cancel, finish and result events,
 * each taking an INetRequestView and the request tag. Every body is empty, so each call returns at
 * once and neither the view nor any RespInfo is read.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * Empty implementation to notify {@link INetRequestView} events.
 */
public final class NetRequestViewNotifier {

    public static void notifyStart(INetRequestView view, @Request.RequestTag int reqTag) {
    }

    public static void notifySuccess(INetRequestView view, RespInfo info, @Request.RequestTag int reqTag) {
    }

    public static void notifyFailure(INetRequestView view, RespInfo info, @Request.RequestTag int reqTag) {
    }

    public static void notifyCancel(INetRequestView view, @Request.RequestTag int reqTag) {
    }

    public static void notifyFinish(INetRequestView view, @Request.RequestTag int reqTag) {
    }

    public static void notifyResult(INetRequestView view, RespInfo info, @Request.RequestTag int reqTag) {
    }
}
