/*
 * Default upload hook. It builds one HTTP Request that carries the fixed params, one file and the
 * user params, in that order. The reply is parsed to a String by DefultParser and reported through
 * ISendResult. HttpUtils.deliver performs the request.
 */
package com.dortefen.lego.plugin;

import com.dortefen.lego.network.DefultParser;
import com.dortefen.lego.network.HttpUtils;
import com.dortefen.lego.network.Request;

import java.io.File;
import java.util.Map;

/**
 * 默认的发送逻辑，内部调用 {@link HttpUtils} 发送
 */
public class DefaultNetworkHook extends AbsLegoNetworkHook {

    @Override
    public boolean send(String sendUrl, String fileName, String filePath,
                        Map<String, String> params,
                        Map<String, String> userParams,
                        final ISendResult callback) {
        Request<String> req = new Request<String>()
                .setUrl(sendUrl)
                .addParams(params)
                .addFile(fileName, new File(filePath))
                .addParams(userParams)
                .setParser(new DefultParser())
                .setListener(new Request.Listener<String>() {
                    @Override
                    public void onResult(String o) {
                        if (callback != null) {
                            // Success means the parsed body equals exactly "true"; a reply such as
                            // "TRUE" or "ok" counts as failure but is still passed along as the
                            // message.
                            callback.onResult(o != null && "true".equals(o), o);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (callback != null) {
                            // Errors reach the caller as a failed result with an empty message,
                            // not as an exception.
                            callback.onResult(false, "");
                        }
                    }
                });

        HttpUtils.deliver(req);
        // The return value is true whatever happens to the request, so callers learn the outcome
        // only through the callback.
        return true;
    }


}
