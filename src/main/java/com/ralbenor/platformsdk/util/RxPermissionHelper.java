/*
 * Checks and requests Android runtime permissions through RxPermissions, and reports the outcome
 * in one of three ways: to a result listener, to a no-dialog listener, or as a settings dialog
 * that lists the missing permissions. Every check goes through isPermissionGranted. It treats
 * white-listed permissions as granted, asks AppOps on the listed ROMs running API 19 to 22, and
 * otherwise asks RxPermissions. The two request methods collect the per-permission results. Once
 * every requested permission has answered, they choose between the listener and the denial path
 * using a per-caller flag kept in SharedPreferences. Most methods first hand their arguments to
 * PatchProxy with changeQuickRedirect, and return the proxy's result instead of running their own
 * body whenever it reports isSupported.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 该类是一个权限请求工具类
 */
public class RxPermissionHelper {
    /**
     * Redirect object passed to each PatchProxy call in this class; the anonymous classes below
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-visible so the per-result consumer in this package can call it. When it is null, the
     * request methods do nothing with their results at all, not even the denial path.
     */
    OnPermissionResultListener listener;
    private final String tag = "RxPermissionHelper";

    // 用于保存“首次拒绝并不再询问”标记的key
    private String getRequestKey(Context context, int requestCode) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, new Integer(requestCode)}, this, changeQuickRedirect, false, 34574, new Class[]{Context.class, Integer.TYPE}, String.class);
        // The key is the caller's class name followed by the request code. For example, an
        // activity a.b.MainActivity with code 3 gives a.b.MainActivity3, so every instance of that
        // class using the same code shares one stored flag. A null context yields a time-stamped
        // key instead.
        return redirect.isSupported ? (String) redirect.result : context == null ? new StringBuffer().append("ZLJ")
                .append(System.currentTimeMillis())
                .append("requestCode")
                .append(requestCode).toString() : context.getClass().getName() + requestCode;
    }

    // 权限申请结果回调
    public interface OnPermissionResultListener {
        /**
         * @param requestCode required passed 权限申请结果回调，这里分权限申请成功和被拒绝
         */
        void onPermissionResult(int requestCode, List<Permission> permissions, boolean isAllPermissionWasGranted);

    }

    public void setListener(OnPermissionResultListener listener) {
        this.listener = listener;
    }

    // 权限被拒绝且无需弹框时的回调
    public interface onPermissionResultNoDialogListenter {
        /**
         * Each call site in this class passes notAskAgain as true, together with the permissions
         * still denied.
         */
        void onPermissionsDenied(int requestCode, List<String> permissionList, boolean notAskAgain);
    }

    /**
     * Only requestPermissions reports here; requestPermissionsWithDialog shows the settings dialog
     * instead.
     */
    private onPermissionResultNoDialogListenter noDialogListener;

    public void setNoDialogListener(onPermissionResultNoDialogListenter noDialogListener) {
        this.noDialogListener = noDialogListener;
    }


    /***********获取权限对应的AppOps操作码**********/
    private int getPermissionCode(String permission) {
        // The code returned here is what isPermissionGranted passes to AppOpsUtils.checkOpAllowed.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 34571, new Class[]{String.class}, Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        if (TextUtils.equals(permission, "android.permission.CAMERA")) {
            return 26;
        } else if (TextUtils.equals(permission, "android.permission.READ_CONTACTS")) {
            return 4;
        } else if (TextUtils.equals(permission, "android.permission.READ_CALENDAR")) {
            return 8;
        } else if (TextUtils.equals(permission, "android.permission.WRITE_CALENDAR")) {
            return 9;
        } else if (TextUtils.equals(permission, "android.permission.ACCESS_FINE_LOCATION")) {
            return 1;
        } else if (TextUtils.equals(permission, "android.permission.ACCESS_COARSE_LOCATION")) {
            return 0;
        } else if (TextUtils.equals(permission, "android.permission.RECORD_AUDIO")) {
            return 27;
        } else if (TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")) {
            return 51;
        } else if (TextUtils.equals(permission, "android.permission.USE_SIP")) {
            return 53;
        } else if (TextUtils.equals(permission, "com.android.voicemail.permission.ADD_VOICEMAIL")) {
            return 52;
        } else if (TextUtils.equals(permission, "android.permission.READ_SMS")) {
            return 14;
        } else if (TextUtils.equals(permission, "android.permission.RECEIVE_WAP_PUSH")) {
            return 19;
        } else if (TextUtils.equals(permission, "android.permission.RECEIVE_MMS")) {
            return 18;
        } else if (TextUtils.equals(permission, "android.permission.RECEIVE_SMS")) {
            return 16;
        } else if (TextUtils.equals(permission, "android.permission.SEND_SMS")) {
            return 20;
        } else if (TextUtils.equals(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
            return 59;
        } else if (TextUtils.equals(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return 60;
        } else if (TextUtils.equals(permission, "android.permission.SYSTEM_ALERT_WINDOW")) {
            return 24;
        }
        // Any permission not listed above falls through to -1.
        return -1;
    }

    /***********获取权限名称描述**********/
    private List<String> getPermissionDescriptions(String... permissionStrings) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{permissionStrings}, this, changeQuickRedirect, false, 34572, new Class[]{String[].class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        Logger2.log("RxPermissionHelper", "getPermissionString");

        List<String> permissionStringList = new ArrayList<>();

        // Adds exactly one label per input, in input order, so duplicates are kept. For example,
        // ACCESS_FINE_LOCATION plus ACCESS_COARSE_LOCATION gives two 定位 entries, and any unlisted
        // permission gives the generic 相关.
        for (String permissionStr : permissionStrings) {

            if (TextUtils.equals(permissionStr, "android.permission.CAMERA")) {
                permissionStringList.add("打开相机");
            } else if (TextUtils.equals(permissionStr, "android.permission.READ_CONTACTS")) {
                permissionStringList.add("读取联系人");
            } else if (TextUtils.equals(permissionStr, "android.permission.READ_CALENDAR")) {
                permissionStringList.add("获取日程");
            } else if (TextUtils.equals(permissionStr, "android.permission.WRITE_CALENDAR")) {
                permissionStringList.add("修改日程");
            } else if (TextUtils.equals(permissionStr, "android.permission.ACCESS_FINE_LOCATION")) {
                permissionStringList.add("定位");
            } else if (TextUtils.equals(permissionStr, "android.permission.ACCESS_COARSE_LOCATION")) {
                permissionStringList.add("定位");
            } else if (TextUtils.equals(permissionStr, "android.permission.RECORD_AUDIO")) {
                permissionStringList.add("音频");
            } else if (TextUtils.equals(permissionStr, "android.permission.READ_PHONE_STATE")
                    || TextUtils.equals(permissionStr, "android.permission.USE_SIP")
                    || TextUtils.equals(permissionStr, "com.android.voicemail.permission.ADD_VOICEMAIL")) {
                permissionStringList.add("获取手机信息");
            } else if (TextUtils.equals(permissionStr, "android.permission.READ_SMS")
                    || TextUtils.equals(permissionStr, "android.permission.RECEIVE_WAP_PUSH")
                    || TextUtils.equals(permissionStr, "android.permission.RECEIVE_MMS")
                    || TextUtils.equals(permissionStr, "android.permission.RECEIVE_SMS")
                    || TextUtils.equals(permissionStr, "android.permission.SEND_SMS")) {
                permissionStringList.add("短信");
            } else if (TextUtils.equals(permissionStr, "android.permission.READ_EXTERNAL_STORAGE")
                    || TextUtils.equals(permissionStr, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionStringList.add("存储");
            } else if (TextUtils.equals(permissionStr, "android.permission.SYSTEM_ALERT_WINDOW")) {
                permissionStringList.add("悬浮窗");
            } else {
                permissionStringList.add("相关");
            }
        }
        return permissionStringList;
    }

    /**
     * 获取权限没有被授予的集合
     */
    public List<String> getDeniedPermissions(Context context, RxPermissions rxPermissions, String... permissions) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, rxPermissions, permissions}, this, changeQuickRedirect, false, 34569, new Class[]{Context.class, RxPermissions.class, String[].class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        Logger2.log("RxPermissionHelper", "getPermissionDenyList");

        List<String> deniedPermissions = new ArrayList<>();

        // Keeps the input order; an empty argument array gives an empty list, never null.
        for (String permission : permissions) {
            if (!isPermissionGranted(context, rxPermissions, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /***************************判断权限是否授权************************/
    public boolean isPermissionGranted(Context context, RxPermissions rxPermissions, String permission) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, rxPermissions, permission}, this, changeQuickRedirect, false, 34568, new Class[]{Context.class, RxPermissions.class, String.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Checks run in priority order: first the white list, then AppOps on the listed ROMs for
        // API 19 to 22 (where RxPermissions is not consulted), then RxPermissions for everything
        // else.
        if (PermissionWhiteListUtils.isInWhiteList(permission)) {
            // 白名单中的权限直接视为已授权
            return true;
        } else if (isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isAllow = AppOpsUtils.checkOpAllowed(context, getPermissionCode(permission));
            Logger2.log(tag, "isPermissionGranted permission =  " + permission + " isAllow = " + isAllow);
            return isAllow;
        } else {
            // An exception from RxPermissions is printed, and the permission then counts as not
            // granted.
            try {
                return rxPermissions.isGranted(permission);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean areAllPermissionsGranted(Context context, RxPermissions rxPermissions, String... permissions) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, rxPermissions, permissions}, this, changeQuickRedirect, false, 34570, new Class[]{Context.class, RxPermissions.class, String[].class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        List<String> deniedPermissionList = getDeniedPermissions(context, rxPermissions, permissions);

        // An empty permission array has nothing denied, so it counts as all granted.
        return deniedPermissionList == null || deniedPermissionList.size() == 0;
    }


    /**
     * @param context     调用的上下文环境
     * @param rxPermissions RxPermissions的实例
     * @param permissions   申请的权限
     * @描述 申请应用权限回调
     */
    @SuppressLint("CheckResult")
    public void requestPermissions(Context context, RxPermissions rxPermissions, int requestCode, String... permissions) {
        if (PatchProxy.proxy(new Object[]{context, rxPermissions, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, 34567, new Class[]{Context.class, RxPermissions.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing arguments end the call silently, without any listener being told.
        if (permissions == null || permissions.length == 0 || rxPermissions == null || context == null) {
            return;
        }
        // On the listed ROMs below API 23, no system request is made when something is denied. The
        // denied list goes straight to noDialogListener with notAskAgain true, and the result
        // listener is not called. When everything is granted, the code falls through to the normal
        // request.
        if (isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            List<String> deniedPermissions = getDeniedPermissions(context, rxPermissions, permissions);
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                if (noDialogListener != null) {
                    noDialogListener.onPermissionsDenied(requestCode, deniedPermissions, true);
                }
                return;
            }
        }
        // Collects each emitted Permission, in arrival order, for the final listener call.
        final List<Permission> permissionList = new ArrayList<>();
        String key = getRequestKey(context, requestCode);
        final String requestKey = key;
        // Reads true until a request with this key has once ended with every denied permission
        // marked never-ask-again and been reported to the listener.
        final boolean isFirstRejectWithNoAskAgain = readFirstRejectFlag(context, key);
        final int totalCount = permissions.length;
        final Context tmpContext = context;
        final RxPermissions tmpRxPermissions = rxPermissions;
        // Snapshot of how many permissions are denied before the request, under the same rules as
        // isPermissionGranted; the consumer compares its never-ask-again count against it.
        final int deniedCount = getDeniedPermissions(tmpContext, tmpRxPermissions, permissions).size();
        Logger2.log(tag, "totalCount = " + totalCount);

        // requestEach emits one Permission per requested permission, and the consumer acts only
        // after the last one, when receivedCount reaches totalCount.
        rxPermissions
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // These counters live in this anonymous consumer, so each request call starts
                    // from zero.
                    int receivedCount = 0;
                    boolean allGranted = true;
                    boolean notAskAgain = false;
                    int notAskAgainCount = 0;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 34584, new Class[]{Permission.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (permission == null) {
                            return;
                        }
                        Logger2.log(tag, "accept permission " + permission.toString());
                        receivedCount++;
                        permissionList.add(permission);
                        if (!permission.granted) {
                            allGranted = false;
                        }

                        // A denial with no rationale to show is taken here as a never-ask-again
                        // choice.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {// 用户选中“不再询问”，不授予该权限
                            Logger2.log(tag, "用户选中『不再询问』");
                            notAskAgainCount++;
                        }

                        // Example: CAMERA and RECORD_AUDIO both denied beforehand give deniedCount
                        // 2. If the user denies both with never-ask-again, notAskAgainCount is 2
                        // and notAskAgain is true. If only one gets never-ask-again, 1 differs
                        // from 2, so the listener receives an ordinary denial.
                        if (listener != null && receivedCount == totalCount) {
                            // Only true when something came back denied, so an all-granted result
                            // always reaches listener.
                            notAskAgain = !allGranted && notAskAgainCount == deniedCount;// 所有未授权的权限都选中“不再询问”
                            Logger2.log(tag, " notAskAgain = " + notAskAgain + " ,isFirstRejectWithNoAskAgain = " + isFirstRejectWithNoAskAgain);
                            // The first time this key sees notAskAgain, the flag is still true, so
                            // the else branch stores false and reports to the listener. On every
                            // later such result the flag is false and only noDialogListener hears
                            // of it.
                            if (notAskAgain && !isFirstRejectWithNoAskAgain) {
                                // 这里一定要取最新的申请权限的结果
                                List<String> deniedPermissions = getDeniedPermissions(tmpContext, tmpRxPermissions, permissions);
                                // The recheck after the system prompt decides what is listed; if
                                // it finds nothing denied, no callback of any kind is made.
                                if (deniedPermissions != null && deniedPermissions.size() > 0) {
                                    if (noDialogListener != null) {
                                        noDialogListener.onPermissionsDenied(requestCode, deniedPermissions, true);
                                    }
                                }
                            } else {
                                // The flag becomes false only on this first all-never-ask-again
                                // result; a grant or an ordinary denial leaves it true.
                                if (isFirstRejectWithNoAskAgain && notAskAgain) {
                                    saveFirstRejectFlag(tmpContext, requestKey, false);
                                }
                                // permissionList holds every answered Permission, granted ones
                                // included, and allGranted is false if any came back denied.
                                listener.onPermissionResult(requestCode, permissionList, allGranted);
                            }
                        }
                    }
                });
    }

    private boolean readFirstRejectFlag(Context context, String key) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, key}, this, changeQuickRedirect, false, 34575, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // A private preferences file named repair_user holds one boolean per request key; a key
        // never written reads as true.
        SharedPreferences settings = context.getSharedPreferences("repair_user", 0);
        return settings.getBoolean(key, true);
    }

    private void saveFirstRejectFlag(Context context, String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34576, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences("repair_user", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the flag is stored before the caller goes on to notify
        // the listener.
        editor.commit();
    }

    // 这些ROM在6.0以下通过AppOps判断权限
    private boolean isSpecialRom() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34577, new Class[0], Boolean.TYPE);
        // Any one of the RomUtils checks matching is enough.
        return (redirect.isSupported ? ((Boolean) redirect.result).booleanValue() : RomUtils.isMiui() ||
                RomUtils.isEmui() ||
                RomUtils.isOppo() ||
                RomUtils.isVivo() ||
                RomUtils.isFlyme());
    }

    /***********************************************带有弹框的调用方式****************************************************/
    /**
     * @param context     调用的上下文环境
     * @param rxPermissions RxPermissions的实例
     * @param permissions   申请的权限
     * @描述 申请应用权限回调
     */
    @SuppressLint("CheckResult")
    public void requestPermissionsWithDialog(Context context, RxPermissions rxPermissions, int requestCode, String... permissions) {
        if (PatchProxy.proxy(new Object[]{context, rxPermissions, new Integer(requestCode), permissions}, this, changeQuickRedirect, false, 34566, new Class[]{Context.class, RxPermissions.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (permissions == null || permissions.length == 0 || rxPermissions == null || context == null) {
            return;
        }
        // Same pre-check as requestPermissions, but the denied permissions are turned into labels
        // and shown in the settings dialog, and the listener is not called.
        if (isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            List<String> deniedPermissions = getDeniedPermissions(context, rxPermissions, permissions);
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                this.showPermissionDialog(context, getPermissionDescriptions(deniedPermissions.toArray(new String[deniedPermissions.size()])));
                return;
            }
        }
        final List<Permission> permissionList = new ArrayList<>();
        String key = getRequestKey(context, requestCode);
        final String requestKey = key;
        final boolean isFirstRejectWithNoAskAgain = readFirstRejectFlag(context, key);
        final int totalCount = permissions.length;
        final Context tmpContext = context;
        final RxPermissions tmpRxPermissions = rxPermissions;
        // As in requestPermissions, this is the count of denials before asking, which the
        // never-ask-again count must match.
        final int deniedCount = getDeniedPermissions(tmpContext, tmpRxPermissions, permissions).size();
        Logger2.log(tag, "totalCount = " + totalCount);
        try {
            rxPermissions
                    .requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        int receivedCount = 0;
                        boolean allGranted = true;
                        boolean notAskAgain = false;
                        int notAskAgainCount = 0;

                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 34582, new Class[]{Permission.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (permission == null) {
                                return;
                            }
                            Logger2.log(tag, "accept permission " + permission.toString());
                            receivedCount++;
                            permissionList.add(permission);
                            if (!permission.granted) {
                                allGranted = false;
                            }
                            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {// 用户选中“不再询问”，不授予该权限
                                Logger2.log(tag, "用户选中『不再询问』");
                                notAskAgainCount++;
                            }

                            // The logic mirrors requestPermissions, except that the repeated
                            // never-ask-again case opens the settings dialog; it is still gated on
                            // listener being set.
                            if (listener != null && receivedCount == totalCount) {
                                notAskAgain = !allGranted && notAskAgainCount == deniedCount;// 所有未授权的权限都选中“不再询问”
                                Logger2.log(tag, " notAskAgain = " + notAskAgain + " ,isFirstRejectWithNoAskAgain = " + isFirstRejectWithNoAskAgain);
                                // The first all-never-ask-again result for this key flips the
                                // stored flag and goes to the listener; later ones show the dialog
                                // with labels for what is still denied.
                                if (notAskAgain && !isFirstRejectWithNoAskAgain) {
                                    // 这里一定要取最新的申请权限的结果
                                    List<String> deniedPermissions = getDeniedPermissions(tmpContext, tmpRxPermissions, permissions);
                                    if (deniedPermissions != null && deniedPermissions.size() > 0) {
                                        showPermissionDialog(tmpContext, getPermissionDescriptions(deniedPermissions.toArray(new String[deniedPermissions.size()])));
                                    }
                                } else {
                                    if (isFirstRejectWithNoAskAgain && notAskAgain) {
                                        saveFirstRejectFlag(tmpContext, requestKey, false);
                                    }
                                    listener.onPermissionResult(requestCode, permissionList, allGranted);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionDialog(Context hostContext, @Nullable List<String> deniedPermissionStringList) {
        if (PatchProxy.proxy(new Object[]{hostContext, deniedPermissionStringList}, this, changeQuickRedirect, false, 34573, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hostContext == null) {
            return;
        }

        Logger2.log(tag, "showPermissionDialog = " + deniedPermissionStringList);

        // Joins the labels with 、, skipping the separator after the last item. For example, [定位,
        // 存储] gives 定位、存储.
        StringBuffer sb = new StringBuffer();

        for (int i = 0, n = deniedPermissionStringList.size(); i < n; i++) {
            sb.append(deniedPermissionStringList.get(i));
            if (i != deniedPermissionStringList.size() - 1) {
                sb.append("、");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
        builder.setTitle("提示");
        builder.setMessage("示例应用缺少" + sb.toString() + "权限。\n\n请点击\"设置\"-\"权限管理\"-打开所需权限。");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 34586, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only records the click; AlertDialog's default button handling dismisses the
                // dialog.
                AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);

            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 34587, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the click before opening the system settings screen through IntentUtils.
                AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);

                if (hostContext != null) {
                    IntentUtils.openSettings(hostContext);
                }
            }
        });
        // Back press and outside touches cannot dismiss it, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);
        // Page-enter tracking runs only after show returns. An exception from either call is
        // printed and swallowed.
        try {
            builder.show();
            UiPageTracker.trackPageEnter(hostContext, "dialog", RxPermissionHelper.class, Collections.singletonMap("trigger_method", "showPermissionDialog"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
