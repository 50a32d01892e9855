/*
 * Collects the results of a varying number of requests and reports one outcome for the whole batch
 * once it finishes. Successes and failures are only queued in responses as they arrive. onFinish
 * then walks the queue in arrival order and ticks data classes off pendingClasses as their
 * successes appear. If merging is enabled and no class is left pending, the subclass's
 * mergeResponses builds one combined result for onAllSucceeded. Otherwise it reports a failure of
 * a still-pending class, or else a response without data, and onComplete2 closes every run.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 该观察者用来观察可变数量的网络请求得到的结果，这些数据在后续的逻辑中最终要合并在一起。
 *
 */
public abstract class SimpleFlexProgressObserver<T extends BaseResponse> extends BaseObserver<T> {
    private BaseProgressDialog progressDialog;
    /**
     * Must be true for onFinish to merge. When it is false, a batch whose responses all succeed
     * with data fires no outcome hook at all, only onComplete2.
     */
    private boolean mergeWhenDone;
    private List<RespInfo<T>> responses = new ArrayList<>();
    /**
     * Data classes that still need a successful response. onFinish removes one matching entry per
     * success, and a failed response counts as a failure only while its class is still listed
     * here.
     */
    private List<Class<T>> pendingClasses = new ArrayList<>();

    protected SimpleFlexProgressObserver() {
        super(null, 0);
    }

    @Override
    public void onStart(@Request.RequestTag int reqTag) {
    }

    public void onResponse(RespInfo<T> info, @Request.RequestTag int reqTag) {
        // 在 onFailure 中回调。onEmptyResponse、onFailedResponse、onAllSucceeded 会在之后的 onFinish 中执行。
    }

    public void onEmptyResponse(RespInfo<T> info, @Request.RequestTag int reqTag) {
        // 如果改网络请求没有返回数据，则回调此方法。
    }

    public void onFailedResponse(RespInfo<T> info, @Request.RequestTag int reqTag) {
        // 如果某个需要合并的请求失败且不合并数据，则回调此方法。
    }

    public void onComplete2(@Request.RequestTag int reqTag) {
        // 整个请求流程完成，无论是否有返回数据。它都将被执行一次。
    }

    /**
     * @param info    合并多个请求返回的数据结果，当通过合并所有成功的请求数据成功时，才会执行本方法。
     * @param reqTag  一个当前所有请求的唯一key
     */
    public void onAllSucceeded(RespInfo<T> info, @Request.RequestTag int reqTag) {
        // 如果成功获取到指定数量请求的数据则回调此方法。
    }

    /**
     * @param srcInfos 需要合并的数据列表，该列表有且仅有那些成功获取到的网络请求加入。
     * @param reqTag   一个当前所有请求的唯一key
     * @return RespInfo<T> 返回合并之后数据。
     */
    public abstract RespInfo<T> mergeResponses(List<RespInfo<T>> srcInfos, @Request.RequestTag int reqTag);

    @Override
    public final void onFailure(RespInfo<T> info, @Request.RequestTag int reqTag) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Failures are queued alongside the successes instead of being reported at once, so
        // onFinish can weigh them against the whole batch.
        responses.add(info);

        onResponse(info, reqTag);
    }

    @Override
    public void onSuccess(RespInfo<T> info, @Request.RequestTag int reqTag) {
        Logger2.log("SimpleFlexProgressObserver", "reqTag : " + Integer.toHexString(reqTag) + " has costed : " + info.getRequestDuration() + " ms");
        // No hook fires here; the success is judged only later, in onFinish.
        responses.add(info);
    }

    @Override
    public final void onFinish(@Request.RequestTag int reqTag) {
        super.onFinish(reqTag);

        RespInfo<T> failureResponse = null;
        RespInfo<T> emptyResponse = null;
        List<RespInfo<T>> succeededResponses = new ArrayList<>();

        // An empty queue skips every outcome hook, but onComplete2 below still runs.
        if (!BeanUtils.isEmpty(responses)) {
            for (RespInfo<T> response : responses) {
                Logger2.log("SimpleFlexProgressObserver", "bSuccess = " + response.isSuccess());
                if (response.getData() != null) {
                    Class<?> clazz = response.getData().getClass();

                    Logger2.log("SimpleFlexProgressObserver", "clazz = " + clazz.getSimpleName());
                    // 获取成功的网络请求返回
                    if (response.isSuccess()) {
                        // List.remove drops only the first equal entry, so a class listed twice
                        // needs two successes. Order matters: a failure that arrives after its
                        // class's success is no longer pending and is ignored.
                        pendingClasses.remove(clazz);
                        succeededResponses.add(response);
                    } else if (pendingClasses.contains(clazz)) {
                        failureResponse = response;
                        // The break stops the scan, so successes queued after this failure are
                        // neither collected nor removed from pendingClasses.
                        break;
                    }
                } else {
                    // A response with null data lands here even if isSuccess is true, so it never
                    // ticks its class off. The last such response wins, because each one
                    // overwrites the previous.
                    emptyResponse = response;
                }
            }

            // Priority is merge, then failure, then empty. A failure found above means its class
            // is still pending, so this branch cannot also run. For example, with pending [A, B],
            // A succeeds and B fails: B stays pending, so onFailedResponse receives B's info.
            if (mergeWhenDone && BeanUtils.isEmpty(pendingClasses)
                    && !BeanUtils.isEmpty(succeededResponses)) {
                // 所有需要的请求都已成功，合并数据
                RespInfo<T> simpleResp = mergeResponses(succeededResponses, reqTag);
                onAllSucceeded(simpleResp, reqTag);
            } else if (failureResponse != null) {
                onFailedResponse(failureResponse, reqTag);
            } else if (emptyResponse != null) {
                onEmptyResponse(emptyResponse, reqTag);
            }
        }

        onComplete2(reqTag);
    }
}
