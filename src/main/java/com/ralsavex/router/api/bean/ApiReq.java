/*
 * Describes one routed call: module, controller and action name the target, plus a Bundle of
 * parameters and a post flag. It crosses processes as a Parcelable. A handler reports its result
 * through callback, which encodes the result to JSON on a worker thread and wraps it in an ApiResp
 * for the router to dispatch. The uniqueId survives parcelling, so the reply can be matched to its
 * sender.
 */
package com.ralsavex.router.api.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.util.CodeUtils;
import com.ralsavex.router.api.util.IdGenerator;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.util.UUID;

@Deprecated
public class ApiReq implements Parcelable {

    /**
     * These codes are placed in ApiResp.code: 0 means success, and each other value names the
     * stage that failed.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVOKE_METHOD_FAILED = 1;
    public static final int CODE_RESULT_CLASS_UNMATCH = 2;
    public static final int CODE_RESULT_ENCODE_FAILED = 3;
    public static final int CODE_RESULT_DECODE_FAILED = 4;

    protected String module;
    protected String controller;
    protected String action;
    protected Bundle params;
    protected ResultCallback resultCallback;
    /**
     * Defaults to false; ApiProvider sends an error response after an invoke failure only when
     * this is true.
     */
    protected boolean isPost = false;
    /**
     * Names the request across processes: the remote service finds the caller's callback by it.
     */
    protected String uniqueId = UUID.randomUUID().toString();

    public static final Parcelable.Creator<ApiReq> CREATOR = new Parcelable.Creator<ApiReq>() {
        @Override
        public ApiReq createFromParcel(Parcel source) {
            return new ApiReq(source);
        }

        @Override
        public ApiReq[] newArray(int size) {
            return new ApiReq[size];
        }
    };

    public ApiReq() {
    }

    /**
     * The callback stays in the sending process; the other fields cross.
     */
    protected ApiReq(Parcel in) {
        this.module = in.readString();
        this.controller = in.readString();
        this.action = in.readString();
        // Fields must be read in the same order that writeToParcel writes them. The Bundle uses
        // this class's loader so that params holding app classes can be rebuilt.
        this.params = in.readBundle(getClass().getClassLoader());
        this.isPost = in.readInt() != 0;
        this.uniqueId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.module);
        dest.writeString(this.controller);
        dest.writeString(this.action);
        dest.writeBundle(this.params);
        // The flag is written as an int, 1 or 0, and read back as true when non-zero.
        dest.writeInt(this.isPost ? 1 : 0);
        dest.writeString(this.uniqueId);
    }

    /**
     * Returns false for a null request or an empty module, controller or action, and logs the
     * request. These three parts build the action id, so a request missing any of them cannot be
     * routed.
     */
    public static boolean isValid(ApiReq apiReq) {
        if (apiReq == null
                || TextUtils.isEmpty(apiReq.getModule())
                || TextUtils.isEmpty(apiReq.getController())
                || TextUtils.isEmpty(apiReq.getAction())) {
            ZLog.warnFormat("API ROUTER: apiReq is invalid, apiReq:%s", apiReq);
            return false;
        } else {
            return true;
        }
    }

    public void callback(final Object result) {
        // Encoding runs on the worker pool, so a large Gson serialization does not block the
        // caller. A null result stays a null string and is not encoded.
        ThreadScheduler.getInstance().executeOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String resultStr = null;
                    if (result != null) {
                        resultStr = CodeUtils.getGson().toJson(result);
                    }
                    ApiResp apiResp = ApiResp.createOne()
                            .apiReq(ApiReq.this)
                            .code(CODE_SUCCESS)
                            .msg(null)
                            .result(resultStr);
                    ApiRouter.getInstance().dispatchResult(apiResp);
                } catch (Exception e) {
                    ApiResp apiResp = ApiResp.createOne()
                            .apiReq(ApiReq.this)
                            .code(CODE_RESULT_ENCODE_FAILED)
                            .msg("api result encode error, message:" + e.getMessage())
                            .result(null);
                    ApiRouter.getInstance().dispatchResult(apiResp);
                    ZLog.warnThrowable("API ROUTER: api result encode error, actionId:" + getActionId(), e);
                }
            }
        });
    }

    public String getAction() {
        return action;
    }

    public String getActionId() {
        return IdGenerator.buildActionId(module, controller, action);
    }

    public String getController() {
        return controller;
    }

    public String getModule() {
        return module;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Bundle getParams() {
        return params;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public boolean isPost() {
        return isPost;
    }

    @NonNull
    @Override
    public String toString() {
        // uniqueId and the callback are left out of the text.
        return "ApiReq{" +
                "module='" + module + '\'' +
                ", controller='" + controller + '\'' +
                ", action='" + action + '\'' +
                ", params=" + params +
                '}';
    }

}
