/*
 * Observer that collects the responses of one or more requests, shows an optional progress dialog
 * while they run, and reports one outcome when they finish. onStart builds and shows the dialog on
 * first use. onSuccess and onFailure dismiss it and append each response to the shared responses
 * list. onFinish then checks that list against remainingClasses, reports a merged success, a
 * failure or a no-data response, and always calls onAllFinished. Subclasses override the empty
 * hooks and supply mergeResponses.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class FlexProgressObserver<T extends BaseResponse>
        extends BaseObserver<T> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Filled by onSuccess and onFailure and read only by onFinish, which does not clear it.
   */
  private List<RespInfo<T>> responses = new ArrayList<>();
  private BaseProgressDialog progressDialog;
  private String progressMessage;
  private boolean showProgress;
  private boolean cancelable;
  /**
   * 是否在所需响应全部成功后合并响应
   */
  private boolean waitForAll;
  /**
   * 当前所需要等待的响应
   */
  private List<Class<T>> remainingClasses;

  protected FlexProgressObserver() {
    super(null, 0);
  }

  @Override
  public final void onFailure(RespInfo<T> resp, int req) {
    // Robust patch hook: when the result isSupported, an installed patch has handled the call and
    // the body below is skipped.
    if (PatchProxy.proxy(new Object[]{resp, req}, this, changeQuickRedirect, false, 30929, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    // Failed responses go into the same list as successful ones, and onFinish tells them apart
    // through isSuccess.
    responses.add(resp);
    onResponseSuccess(resp, req);
  }

  public void onResponseSuccess(RespInfo<T> resp, int req) {

  }

  public void onCancelled(int req) {
  }

  public void onNoDataResponse(RespInfo<T> resp, int req) {
  }

  public void onFailedResponse(RespInfo<T> resp, int req) {

  }

  public void onAllFinished(int req) {

  }

  public void onMergedSuccess(RespInfo<T> tRespInfo, int req) {

  }

  @Override
  public final void onFinish(final int requestCode) {
    if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 30932, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    super.onFinish(requestCode);
    RespInfo<T> failureResponse = null;
    RespInfo<T> notdataResp = null;
    List<RespInfo<T>> needMergeList = new ArrayList<>();
    if (!BeanUtils.isEmpty(responses)) {
      for (RespInfo<T> resp : responses) {
        Logger2.log("FlexProgressObserver", "bSuccess = " + resp.isSuccess());
        if (resp.getData() == null) {
          notdataResp = resp;
          continue;
        }

        Class<T> classz = (Class<T>) resp.getData().getClass();
        Logger2.log("FlexProgressObserver", "clazz = " + classz.getSimpleName());
        // 请求成功
        if (resp.isSuccess()) {
          // 从剩余列表中删除
          remainingClasses.remove(classz);
          // remove drops one entry that matches the runtime class of the data, so two awaited
          // entries of the same class need two successful responses.
          needMergeList.add(resp);
        } else if (remainingClasses.contains(classz)) {
          // 请求失败
          failureResponse = resp;
          // A failure whose class is not awaited is skipped, but the first awaited failure ends
          // the scan, so later responses are never examined.
          break;
        }
      }

      // 当合并请求成功时
      if (waitForAll && BeanUtils.isEmpty(remainingClasses) && !BeanUtils.isEmpty(needMergeList)) {
        // Example: remainingClasses holds A and B and both succeed, so both are removed and both
        // go into mergeResponses. If B had failed instead, the scan would stop at B and
        // onFailedResponse would get B. Merging needs waitForAll and takes priority over failure
        // and no-data.
        RespInfo<T> mergeResp = mergeResponses(needMergeList, requestCode);
        onMergedSuccess(mergeResp, requestCode);
      } else if (failureResponse != null) {
        onFailedResponse(failureResponse, requestCode);
      } else if (notdataResp != null) {
        onNoDataResponse(notdataResp, requestCode);
      }
    }

    // Runs even when no response was recorded.
    onAllFinished(requestCode);
  }

  @Override
  public void onStart(final int requestCode) {
    if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 30930, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (progressDialog == null && showProgress) {
      progressDialog = new BaseProgressDialog(context);
      progressDialog.setCancelable(cancelable);
      progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel(DialogInterface dialog) {
          if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 30935, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
          }
          Logger2.log("FlexProgressObserver", "onCancel reqId " + getRequestId());
          // Cancelling the dialog reports onCancelled and then runs the full onFinish processing
          // on whatever responses have arrived so far.
          onCancelled(requestCode);
          onFinish(requestCode);
        }
      });
      if (!TextUtils.isEmpty(progressMessage))
        progressDialog.setMessage(progressMessage);
    }

    // The dialog is shown only while showProgress is set; with it false, nothing is created or
    // shown.
    if (showProgress && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  @Override
  public void onSuccess(RespInfo<T> t, final int requestCode) {
    if (PatchProxy.proxy(new Object[]{t, requestCode}, this, changeQuickRedirect, false, 30931, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (showProgress && progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // The request code is logged in hexadecimal. The response is only recorded here, and the hooks
    // run later from onFinish.
    Logger2.log("FlexProgressObserver", "reqTag : " + Integer.toHexString(requestCode) + " has costed : " + t.getRequestDuration() + " ms");
    responses.add(t);
  }

  /**
   * 将所有成功的响应合并为一个响应
   */
  public abstract RespInfo<T> mergeResponses(List<RespInfo<T>> responses,
                                             final int req);
}
