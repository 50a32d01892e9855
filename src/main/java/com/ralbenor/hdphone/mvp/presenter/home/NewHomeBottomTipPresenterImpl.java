/*
 * Starts the network reads behind a home bottom-tip contract. initialize installs
 * NewHomeBottomTipModelImpl as the model. Each of the four compute methods calls one model query,
 * ties it to the fragment's DESTROY event and subscribes an observer from PresenterHelper with the
 * progress indicator off. Every request method returns the observer's request id at once, and
 * results arrive later through that observer. initialize must run before any request method,
 * because model is assigned nowhere else in this class.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.NewHomeBottomTipContract;
import com.ralbenor.hdphone.mvp.model.home.NewHomeBottomTipModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class NewHomeBottomTipPresenterImpl extends PresenterHelper<NewHomeBottomTipContract.INewHomeBottomTipView, NewHomeBottomTipContract.INewHomeBottomTipModel>
    implements NewHomeBottomTipContract.INewHomeBottomTipPresenter {
  /**
   * Robust patch hook. When a loaded patch sets it, each PatchProxy.proxy call below may run the
   * patched body and report isSupported, and the method then returns early with the patch's
   * result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public NewHomeBottomTipPresenterImpl(Context context) {
    super(context);
  }

  @Override
  public void initialize() {
    // If a patch handles initialize, the model is not created here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7863, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    model = new NewHomeBottomTipModelImpl();
  }

  @Override
  public int computeTipCount(Map<String, String> paramsMap, int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7864, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // This uses getProgressObserver2, while the other three methods use getProgressObserver.
    // setShowProgress(false) keeps the request from showing a progress indicator.
    ProgressObserver uiObserver = getProgressObserver2(requestId);
    uiObserver.setShowProgress(false);
    // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so a late
    // response does not reach a destroyed view.
    model.getHomeBottomTip(paramsMap)
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  @Override
  public int computeTipOffset(int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7865, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    BaseObserver uiObserver = getProgressObserver(requestId).setShowProgress(false);
    // The model call takes no query map, so only the request id comes from the caller.
    model.getImg()
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  @Override
  public int computeTipPosition(Map<String, String> paramsMap, int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7866, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    BaseObserver uiObserver = getProgressObserver(requestId).setShowProgress(false);
    model.getRecycleLocalModel(paramsMap)
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  @Override
  public int computeTipHeight(int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7867, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    BaseObserver uiObserver = getProgressObserver(requestId).setShowProgress(false);
    model.getLastCommodityDetail()
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }
}
