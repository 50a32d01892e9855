/*
 * Starts one phone-evaluation request. initialize installs PhoneEvaluationModelImpl, and
 * computeEvaluationPrice sends the given benchmark map through it with an observer whose progress
 * indicator is off.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.PhoneEvaluationContract;
import com.ralbenor.hdphone.mvp.model.home.PhoneEvaluationModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class PhoneEvaluationPresenterImpl extends
    PresenterHelper<PhoneEvaluationContract.IPhoneEvaluationView, PhoneEvaluationContract.IPhoneEvaluationModel>
    implements PhoneEvaluationContract.IPhoneEvaluationPresenter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public PhoneEvaluationPresenterImpl(Context context) {
    super(context);
  }

  @Override
  public void initialize() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7948, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    model = new PhoneEvaluationModelImpl();
  }

  @Override
  public int computeEvaluationPrice(Map<String, String> benchmarkInfo, int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{benchmarkInfo, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7949, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Before initialize has run, model is null and no request is made. The method then returns the
    // requestId it was given.
    if (model != null) {
      ProgressObserver uiObserver = getProgressObserver(requestId);
      uiObserver.setShowProgress(false);
      // Bound to the activity lifecycle rather than a fragment, so the subscription is disposed
      // when the activity reaches DESTROY.
      model.fetchPhoneEvaluation(benchmarkInfo)
          .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(uiObserver);
      return uiObserver.getRequestId();
    }
    return requestId;
  }
}
