/*
 * Sends a notify text to the server over HTTP and logs the reply. sendRequest puts the text in a
 * parameter map, calls fetchImNotify on the service from HttpServicesFactory and applies
 * RxObservableLoader.ioToMain. The subscriber then logs the response.
 */
package com.ralbenor.platformsdk.im_module;

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class ZljImNotifyRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void sendRequest(String content) {
        // Static method, so PatchProxy gets null as the target and true for the static flag.
        if (PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 29925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ParamsMap is used through its HashMap type, and the text goes under the content key.
        HashMap params = new ParamsMap();
        params.put("content", content);

        HttpServicesFactory.getInstance().getService(ImRequestServices.class).fetchImNotify(params)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(response -> {
                    // The lambda has its own PatchProxy check, so a redirect can replace the
                    // response handling apart from the request.
                    if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 29926, new Class[]{ZljImNotifyResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log("ZljImNotifyRequest", "response : " +  String.valueOf(response));
                });
    }

    /**
     * Package-private constructor; the class is used only through its static method.
     */
    ZljImNotifyRequest() {

    }
}
