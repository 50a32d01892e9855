/*
 * Builds and shows the app's confirm-style dialogs. createConfirmDialog fills a ConfirmDialog
 * without showing it, and showConfirmDialog shows that result. showCallPhoneDialog and
 * showUpdateDialog both go through showConfirmDialog and do their work in the confirm callback,
 * either opening the dialer or installing or downloading a package. showSeckillRemindDialog and
 * createSingleButtonDialog build their dialogs directly. Each method first asks the patch hook and
 * returns its result when the hook reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.service.DownApkService;
import com.ralbenor.hdphone.utils.ApkUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the dialog unshown so the caller can adjust it first; all four texts and the
     * callback are set as given.
     */
    public static ConfirmDialog createConfirmDialog(Context context,
                                                    String title, String content, String cancel, String sure,
                                                    ConfirmDialog.ICallback iCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, cancel, sure, iCallback}, null, changeQuickRedirect, true, 8679, new Class[]{Context.class, String.class, String.class, String.class, String.class, ConfirmDialog.ICallback.class}, ConfirmDialog.class);
        if (proxyResult.isSupported) {
            return (ConfirmDialog) proxyResult.result;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.setCancelText(cancel);
        dialog.setConfirmText(sure);
        dialog.setCallback(iCallback);
        return dialog;
    }

    /**
     * 创建并展示确认取消的弹框
     */
    public static ConfirmDialog showConfirmDialog(Context context,
                                                  String title, String content, String cancel, String sure,
                                                  ConfirmDialog.ICallback iCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, cancel, sure, iCallback}, null, changeQuickRedirect, true, 8678, new Class[]{Context.class, String.class, String.class, String.class, String.class, ConfirmDialog.ICallback.class}, ConfirmDialog.class);
        if (proxyResult.isSupported) {
            return (ConfirmDialog) proxyResult.result;
        }
        // Delegates to createConfirmDialog so both methods produce the same dialog, then shows it
        // before returning it.
        ConfirmDialog dialog
                = createConfirmDialog(context, title, content, cancel, sure, iCallback);
        dialog.show();
        return dialog;
    }

    /**
     * 秒杀提醒弹窗
     */
    public static void showSeckillRemindDialog(Context context,
                                               boolean isBefore5MinStart, SeckillRemindDialog.OnDialogClickListener listener) {
        // The boolean is passed to the patch hook boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{context, new Byte(isBefore5MinStart?(byte)1:(byte)0), listener}, null, changeQuickRedirect, true, 8682, new Class[]{Context.class, boolean.class, SeckillRemindDialog.OnDialogClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> contentList = new ArrayList<>();
        // false selects the before_five_start title and text, and true selects the
        // start_action_set_hire pair; the list always holds the title first, then the text.
        if (!isBefore5MinStart) {
            contentList.add(context.getString(R.string.before_five_start_action_set_hire_title));
            contentList.add(context.getString(R.string.before_five_start_action_set_hire_text));
        } else {
            contentList.add(context.getString(R.string.start_action_set_hire));
            contentList.add(context.getString(R.string.start_action_set_hire_text));
        }
        SeckillRemindDialog dialog = new SeckillRemindDialog(context, contentList);
        dialog.setOnDialogClickListener(listener);
        // Touching outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 拨打电话确认弹框
     */
    public static void showCallPhoneDialog(final Context context, final String phoneUri) {
        if (PatchProxy.proxy(new Object[]{context, phoneUri}, null, changeQuickRedirect, true, 8684, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stays empty when the uri has no colon or when reading it throws, so the prompt then
        // shows no number.
        String phoneText = "";
        try {
            if (phoneUri.contains(":")) {
                // Keeps the colon itself: "tel:12345" gives ":12345", so the prompt reads
                // 是否拨打电话:12345.
                phoneText = phoneUri.substring(phoneUri.indexOf(":"), phoneUri.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only confirm acts; the cancel callback is empty.
        showConfirmDialog(context, "提示", "是否拨打电话" + phoneText, "取消", "确认", new ConfirmDialog.ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(int dialogState) {
                if (PatchProxy.proxy(new Object[]{new Integer(dialogState)}, this, changeQuickRedirect, false, 8686, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e1) {
                    // A failure to start the dialer is printed and not rethrown.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancel(int dialogState) {
            }
        });
    }

    /**
     * 创建文案弹框
     */
    public static ConfirmDialog createSingleButtonDialog(Context context,
                                                         String title, String content, String sure) {
        // Single-button variant: no cancel text is set and button style 2 is passed to
        // ConfirmDialog; like createConfirmDialog, the dialog is returned unshown.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, sure}, null, changeQuickRedirect, true, 8680, new Class[]{Context.class, String.class, String.class, String.class}, ConfirmDialog.class);
        if (proxyResult.isSupported) {
            return (ConfirmDialog) proxyResult.result;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setTitle(title);
        dialog.setConfirmText(sure);
        dialog.setContentText(content);
        dialog.setButtonStyle(2);
        return dialog;
    }

    /**
     * 创建版本升级对话框
     */
    public static void showUpdateDialog(final UpDataApkBean bean, final Context context) {
        if (PatchProxy.proxy(new Object[]{bean, context}, null, changeQuickRedirect, true, 8683, new Class[]{UpDataApkBean.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown unless the bean, its data and the info inside are all present, since
        // the confirm callback reads info repeatedly.
        if (context == null || bean == null || bean.getData() == null || bean.getData().getInfo() == null) {
            return;
        }
        showConfirmDialog(context, "有新版本", "是否更新到最新版本", "取消", "更新", new ConfirmDialog.ICallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(int dialogState) {
                    }

                    @Override
                    public void onConfirm(int dialogState) {
                        if (PatchProxy.proxy(new Object[]{new Integer(dialogState)}, this, changeQuickRedirect, false, 8685, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        //检查已下载的安装包及其md5
                        String downPath = MMKVUtil.getString("key_downloaded_apk_file_path");
                        String apkMd5 = MD5Utils.getFileMd5(downPath);
                        Logger2.debug("DialogUtils",
                                "downLoadPath = " + downPath + " ,apkMd5 = " + apkMd5 + " serverReturnMd5 = " + bean.getData().getInfo().getFileMd5());
                        // Installs the saved file only when it exists, both MD5 values are
                        // non-empty and they match ignoring case; in any other case a fresh
                        // download starts.
                        if (FileUtils.isFileExistsByPath(downPath) && !TextUtils.isEmpty(apkMd5)
                                && !TextUtils.isEmpty(bean.getData().getInfo().getFileMd5()) && apkMd5.equalsIgnoreCase(
                                bean.getData().getInfo().getFileMd5())) {
                            //可以直接安装了
                            ApkUtils.installApk(context,  downPath);
                        } else {
                            new Toast2Utils(context, R.layout.toast2_layout, "开始下载...").show();
                            String url = bean.getData().getInfo().getUrl();
                            // A null url from the server falls back to a fixed download address.
                            if (url == null) {
                                url = "https://download.example/app_release.apk";
                            }
                            // The download itself runs in DownApkService; this callback only
                            // starts it, after showing the toast.
                            DownApkService.start(context, url);
                        }
                    }
                });
    }

}
