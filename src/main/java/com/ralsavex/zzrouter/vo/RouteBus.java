/*
 * Carries one navigation request: route fields from RouteBase, the source Uri, a Bundle of
 * parameters, intent flags, request code, animations, a callback and optional invoke lines.
 * Setters return this for chaining. navigation dispatches on authority and action to RouteCenter,
 * InvokeCenter or DefaultCenter, which report back through onSuccess or onFailed. Scalar
 * parameters are stored as Strings, so they show up in getUriString and can be parsed back by
 * ZZRouter's field injection.
 */
package com.ralsavex.zzrouter.vo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.INavigationCallback;
import com.ralsavex.zzrouter.core.DefaultCenter;
import com.ralsavex.zzrouter.core.InvokeCenter;
import com.ralsavex.zzrouter.core.RouteCenter;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zzrouter.uri.UriParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RouteBus extends RouteBase<RouteBus> implements Parcelable {

    public static final int FLAGS_INTENT_DEFAULT = 0;

    private Uri uri;

    /**
     * Never null after either constructor, since both call setParams(null), which installs an
     * empty Bundle.
     */
    private transient Bundle params;

    private int intentFlags = FLAGS_INTENT_DEFAULT;

    private int requestCode = 0;

    private int jumpSource = 1;

    private INavigationCallback callback;

    private transient List<InvokeLine> invokeLines;

    /**
     * -1 is the unset default; the Logical getters return 0 instead when the
     * navigationPushAnimated parameter turns animation off.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;


    public RouteBus() {
        setParams(null);
    }

    public RouteBus addInvokeLine(InvokeLine invokeLine) {
        // Null lines are ignored, and the list is created lazily, so getInvokeLines returns null
        // until a line is added.
        if (invokeLine == null) {
            return this;
        }

        if (invokeLines == null) {
            invokeLines = new ArrayList<>();
        }

        invokeLines.add(invokeLine);

        return this;
    }

    public RouteBus addInvokeLine(Iterable<InvokeLine> invokeLineIterable) {
        // A null iterable changes nothing; each element is appended in iteration order.
        if (invokeLineIterable == null) {
            return this;
        }

        if (invokeLines == null) {
            invokeLines = new ArrayList<>();
        }

        for (InvokeLine invokeLine : invokeLineIterable) {
            invokeLines.add(invokeLine);
        }

        return this;
    }

    public INavigationCallback getCallback() {
        return callback;
    }

    public RouteBus getCopy() {
        // Copies the Uri, flags, request code, jump source and the four route fields; the copy
        // starts with the fresh empty params Bundle from the constructor and no callback.
        final RouteBus routeBusCopy = new RouteBus();

        routeBusCopy.uri = this.uri;
        routeBusCopy.intentFlags = this.intentFlags;
        routeBusCopy.requestCode = this.requestCode;
        routeBusCopy.jumpSource = this.jumpSource;

        routeBusCopy.authority = this.authority;
        routeBusCopy.tradeLine = this.tradeLine;
        routeBusCopy.pageType = this.pageType;
        routeBusCopy.action = this.action;

        return routeBusCopy;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getEnterAnimLogical() {
        //0=关闭，不设置或者其他值则开启。
        String animStr = getParams().getString("navigationPushAnimated");
        // Only the exact string "0" disables animation, e.g. putParams("navigationPushAnimated",
        // 0) stores "0" and yields 0. The value "false" or a missing key returns enterAnim, which
        // is -1 by default.
        if ("0".equals(animStr)) {
            ZLog.verbose("[ZZRouter] RouteBus disable enterAnimation");
            return 0;
        } else {
            return getEnterAnim();
        }
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getExitAnimLogical() {
        //0=关闭，不设置或者其他值则开启。
        String animStr = getParams().getString("navigationPushAnimated");
        // Same rule as the enter variant, returning exitAnim when the parameter is not "0".
        if ("0".equals(animStr)) {
            ZLog.verbose("[ZZRouter] RouteBus disable exitAnimation");
            return 0;
        } else {
            return getExitAnim();
        }
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    public List<InvokeLine> getInvokeLines() {
        // Returns the live list itself, or null when no line was added.
        return invokeLines;
    }

    /**
     * 得到跳转来源
     */
    public int getJumpSource() {
        return jumpSource;
    }

    @NonNull
    public Bundle getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }


    public Uri getUri() {
        return uri;
    }

    @NonNull
    public String getUriString() {
        // A stored Uri is returned verbatim; otherwise a ralsavex Uri is rebuilt from the route
        // fields and params.
        if (uri != null) {
            return uri.toString();
        }

        final StringBuilder sb = new StringBuilder();
        sb.append("ralsavex").append("://").append(authority).append('/')
                .append(tradeLine).append('/').append(pageType).append('/').append(action);
        if (bizName != null) {
            sb.append('/').append(bizName);
        }

        if (params == null) {
            return sb.toString();
        }

        Set<String> set = this.params.keySet();
        if (set != null && set.size() > 0) {
            sb.append('?');
            // Values become text through String.valueOf, so Serializable or Parcelable params
            // appear as their toString output; the key_route_bus_instance entry is left out.
            for (String o : set) {
                String key = o;
                if ("key_route_bus_instance".equals(key)) {
                    continue;
                }
                try {
                    // An encoding failure is logged and the loop moves on to the next key.
                    sb.append(UriParser.encode(key)).append('=')
                            .append(UriParser.encode(String.valueOf(params.get(key)))).append("&");
                } catch (Exception e) {
                    ZLog.warnThrowable("zzrouter toFormatStringException", e);
                }
            }
            // sb is never empty here, so the last character always goes: a trailing & after
            // entries, or the ? itself when key_route_bus_instance was the only key.
            if (sb.length() > 0) {
                // 删除末尾的“&”
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        return sb.toString();
    }

    @Deprecated
    public void navigation() {
        // With null, navigationHide falls back to ZZRouter.appContext.
        navigationHide(null);
    }

    public void navigation(Context context) {
        navigationHide(context);
    }

    public void navigation(Fragment fragment) {
        navigationHide(fragment);
    }

    public void onFailed(int errorCode) {
        // Logs only when ZLog reports that level enabled, with getErrorDesc naming the code, then
        // passes the request and code to the callback if one is set.
        if (ZLog.isLevelEnabled(30)) {
            ZLog.warn("[ZZRouter] Router Navigation Failed : " + errorCode + " - " + getErrorDesc(errorCode) + " " + this.toString());
        }

        if (callback != null) {
            callback.onRouteFailed(this, errorCode);
        }
    }

    public void onSuccess() {
        if (ZLog.isLevelEnabled(10)) {
            ZLog.verbose("[ZZRouter] Router Navigation Success : " + this.toString());
        }

        if (callback != null) {
            callback.onRouteSuccess(this);
        }

    }

    public RouteBus putParams(String key, String value) {
        // All scalar overloads store a String through the private three-argument putParams,
        // without encoding.
        return putParams(key, value, false);
    }

    public RouteBus putParams(String key, int value) {
        return putParams(key, String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Integer value) {
        // A null wrapper is stored as "0", or "false" for Boolean, rather than skipped, so the key
        // is always present afterwards.
        return putParams(key, value == null ? "0" : String.valueOf(value), false);
    }

    public RouteBus putParams(String key, long value) {
        return putParams(key, String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Long value) {
        return putParams(key, value == null ? "0" : String.valueOf(value), false);
    }

    public RouteBus putParams(String key, boolean value) {
        return putParams(key, String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Boolean value) {
        return putParams(key, value == null ? "false" : String.valueOf(value), false);
    }

    public RouteBus putParams(String key, float value) {
        return putParams(key, String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Float value) {
        return putParams(key, value == null ? "0" : String.valueOf(value), false);
    }

    public RouteBus putParams(String key, double value) {
        return putParams(key, String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Double value) {
        return putParams(key, value == null ? "0" : String.valueOf(value), false);
    }

    public RouteBus putParams(String key, Serializable value) {
        if (params == null) {
            params = new Bundle();
        }
        // Unlike the scalar overloads, a null Serializable or Parcelable leaves the bundle without
        // the key.
        if (value != null) {
            params.putSerializable(key, value);
        }
        return this;
    }

    public RouteBus putParams(String key, Parcelable value) {
        if (params == null) {
            params = new Bundle();
        }
        if (value != null) {
            params.putParcelable(key, value);
        }
        return this;
    }

    public RouteBus putParamsIfAbsent(String key, String value) {
        // An existing key is kept whatever the type of its value; only absent keys get the String.
        boolean isAbsent = params == null || !params.containsKey(key);
        if (isAbsent) {
            putParams(key, value);
        }

        return this;
    }

    public RouteBus setCallback(INavigationCallback callback) {
        this.callback = callback;
        return this;
    }

    public RouteBus setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
        return this;
    }

    public RouteBus setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
        return this;
    }

    public RouteBus setIntentFlags(int intentFlags) {
        this.intentFlags = intentFlags;
        return this;
    }

    public RouteBus setJumpSource(int jumpSource) {
        this.jumpSource = jumpSource;

        return this;
    }

    public RouteBus setParams(Bundle params) {
        // Replaces the whole Bundle rather than merging into it; values that are null or match no
        // branch below are dropped.
        this.params = new Bundle();
        if (params == null) {
            return this;
        }

        for (String key : params.keySet()) {
            Object valueObj = params.get(key);
            if (valueObj == null) {
                continue;
            }

            // Integer, Long and Boolean are tested first and become Strings. These wrappers are
            // also Serializable, so testing them later would store them as objects. Parcelables
            // are then put as Parcelables, and other Serializables, String, Float and Double
            // included, as Serializables.
            if (valueObj instanceof Integer) {
                putParams(key, (Integer) valueObj);
            } else if (valueObj instanceof Long) {
                putParams(key, (Long) valueObj);
            } else if (valueObj instanceof Boolean) {
                putParams(key, (Boolean) valueObj);
            } else if (Parcelable.class.isAssignableFrom(valueObj.getClass())) {
                putParams(key, (Parcelable) valueObj);
            } else if (Serializable.class.isAssignableFrom(valueObj.getClass())) {
                putParams(key, (Serializable) valueObj);
            }
        }
        return this;
    }

    public RouteBus setRequestCode(int requestCode) {
        this.requestCode = requestCode;

        return this;
    }

    public RouteBus setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public String toFormatString() {
        return getUriString();
    }

    @Override
    public String toString() {
        // Starts with Object's class name and hash, since RouteBase does not override toString.
        return super.toString() + " " + toFormatString()
                + " requestCode=" + requestCode
                + " intentFlags=" + intentFlags
                + " callback=" + callback
                + " jumpSource=" + jumpSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six values are written, and the Parcel constructor must read them in this
        // exact order.
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.intentFlags);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.jumpSource);

        dest.writeInt(this.enterAnim);
        dest.writeInt(this.exitAnim);
    }

    private RouteBus putParams(String key, String value, boolean encode) {
        if (params == null) {
            params = new Bundle();
        }

        // The public overloads always pass false, so values are stored raw and encoded only when
        // getUriString builds the query.
        params.putString(key, encode ? UriParser.encode(value) : value);
        return this;
    }

    private String getErrorDesc(int errorCode) {
        String desc = "unknown";
        // Codes not in the switch, such as -5 or 0, are described as unknown.
        switch (errorCode) {
            case -2:
                desc = "找不到指定路径，请检查 Route 注解是否配置成功";
                break;
            case -1:
                desc = "权限禁止，请查看权限配置文件";
                break;
            case -3:
                desc = "非法协议";
                break;
            case -7:
                desc = "统跳协议中的action取值非法";
                break;
            case -4:
                desc = "IRouteJumper 接口实现有问题，请检查";
                break;
            case -6:
                desc = "没有找到至指定的InvokeLine，请看看调用处的配置";
                break;
            default:
                break;
        }

        return desc;
    }

    private void navigationHide(Object context) {
        Context curJumpContext = null;

        // A Fragment contributes its host Activity, and an Activity counts as itself. Any other
        // object, a plain non-Activity Context included, or an unattached Fragment, falls back to
        // ZZRouter.appContext.
        if (context instanceof Fragment) {
            curJumpContext = ((Fragment) context).getActivity();
        } else if (context instanceof Activity) {
            curJumpContext = (Context) context;
        }

        if (curJumpContext == null) {
            curJumpContext = ZZRouter.appContext;
        }


        // The jump authority is required. Action jump passes the caller's original object, which
        // may be a Fragment, Activity, other Context or null, to RouteCenter, while invoke gets
        // the resolved context. Any other action fails with -7, and any other authority fails with
        // -3.
        if ("jump".equals(getAuthority())) {
            switch (getAction()) {
                case "jump":
                    RouteCenter.getInstance().navigate(context, this);
                    break;
                case "invoke":
                    InvokeCenter.getInstance().invoke(curJumpContext, this);
                    break;
                default:
                    DefaultCenter.failDefault(curJumpContext, this, -7);
                    break;
            }
        } else {
            DefaultCenter.failDefault(curJumpContext, this, -3);
        }
    }

    protected RouteBus(Parcel in) {
        // setParams(null) gives the restored bus an empty params Bundle; reads follow
        // writeToParcel's order, and all other fields keep their defaults.
        setParams(null);
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.intentFlags = in.readInt();
        this.requestCode = in.readInt();
        this.jumpSource = in.readInt();

        this.enterAnim = in.readInt();
        this.exitAnim = in.readInt();
    }

    public static final Creator<RouteBus> CREATOR = new Creator<RouteBus>() {
        @Override
        public RouteBus createFromParcel(Parcel source) {
            return new RouteBus(source);
        }

        @Override
        public RouteBus[] newArray(int size) {
            return new RouteBus[size];
        }
    };
}
