package com.ralsavex.module.network.retrofitzz;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Response;

/**
 * A request of a Retrofit service whose answer comes wrapped in {@link ZZRespData}.
 *
 * @param <T> the type of the answer's data
 */
public interface ZZCall<T> {
    /**
     * Sends the request; the callback is told the outcome on the main thread.
     */
    void enqueue(ZZCallback<T> callback);

    Response<ZZRespData<T>> execute() throws IOException;

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    Request request();
}
