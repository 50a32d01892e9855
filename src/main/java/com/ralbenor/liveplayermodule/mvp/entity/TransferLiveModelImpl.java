/*
 * Implements the model side of ITransferLiveContract. getJumpUrl passes its map of request
 * parameters to ILivePlayerServices, obtained from HttpServicesFactory, and returns that
 * Observable after applying RxObservableLoader.ioToMain through compose. A Robust patch that
 * reports isSupported replaces the whole call.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.liveplayermodule.mvp.contract.ITransferLiveContract;
import com.ralbenor.liveplayermodule.mvp.model.ILivePlayerServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class TransferLiveModelImpl implements ITransferLiveContract.ITransferLiveModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Observable<LiveTrasferBean> getJumpUrl(final Map<String, String> maps) {
        // The map is passed to the service unchanged; this method adds no keys of its own.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{maps}, this, changeQuickRedirect, false, 21813,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported)
            return (Observable) result.result;
        else
            return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class).getJumpUrl(maps)
                .compose(RxObservableLoader.ioToMain());
    }
}
