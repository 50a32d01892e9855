/*
 * Relays a local-refresh request, tagged with its DataReqLocalRefreshType, to every non-null
 * OnHomeRefreshListener registered here, after logging how many entries the list holds. Since it
 * is an OnHomeRefreshListener itself, it can stand in wherever one listener is expected.
 */
package com.ralbenor.hdphone.mvp.model.home.functions;

import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Note 首页刷新分发
 */
public class HomeRefreshEmitter extends HomeFunctionEmitter<HomeOperationContract.OnHomeRefreshListener> implements HomeOperationContract.OnHomeRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The base class's tag is private, so this class keeps its own simple-name tag for Logger2.
     */
    private String refreshTag = this.getClass().getSimpleName();

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 6815,
                new Class[]{GlobalEnum.DataReqLocalRefreshType.class}, void.class).isSupported) {
            return;
        }
        // The logged size counts null entries too, so it can be larger than the number of
        // listeners actually called.
        Logger2.d(refreshTag, "size " + listeners.size());
        for (HomeOperationContract.OnHomeRefreshListener listener : listeners) {
            if (listener != null) listener.onDataReqLocalRefresh(type);
        }
    }
}
