/*
 * Watches JSON responses for a hint block at data.extraData.commonHint and, when one is found,
 * shows a confirm dialog over the top activity on the UI thread. intercept only finds the block
 * and hands it to showHintDialog through ThreadUtils.runOnUiThread. showHintDialog parses the
 * block into CommonHintData and chooses a one-button or two-button layout from the number of
 * iconList entries. When a button is tapped, its jumpUrl goes to ActivityUrlInterceptUtils, and a
 * non-empty textColor recolours that button.
 */
package com.ralbenor.platformsdk.logic.core.http.resp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.callback.IRespJsonObjectChain;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 带底部按钮的dialog弹窗
 */
public class SimpleDialogResponse implements IRespJsonObjectChain {

    /**
     * Patch redirect slot read by every PatchProxy.proxy guard in this class; when it points to a
     * patch that supports a method, that method returns the patch's result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean intercept(JSONObject jsonObject) {
        // A patch that supports this method returns its own Boolean here and the body is skipped;
        // the same guard opens each method below.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 31126, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (jsonObject == null) {
            return false;
        }

        try {
            // Each optJSONObject returns null for a missing or non-object key, so the first null
            // short-circuits the rest: {"data":{"extraData":{}}} ends with jsonObj null, and false
            // passes the response on.
            JSONObject jsonObj = jsonObject.optJSONObject("data");
            if (jsonObj != null) {
                jsonObj = jsonObj.optJSONObject("extraData");
            }
            if (jsonObj != null) {
                jsonObj = jsonObj.optJSONObject("commonHint");
            }

            if (jsonObj == null) {
                return false;
            }

            // Copied to a final local so the anonymous Runnable can capture it.
            final JSONObject finalNext = jsonObj;
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    // preRunMethod and sufRunMethod bracket the body for the monitoring agent, so
                    // the early patched return also calls sufRunMethod.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31131, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    showHintDialog(finalNext);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

            // True claims the response as soon as the dialog is queued; it stays true even if
            // showHintDialog later finds no activity or no buttons.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showHintDialog(JSONObject remindObj) {
        if (PatchProxy.proxy(new Object[]{remindObj}, this, changeQuickRedirect, false, 31127, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Activity activity;
            // The dialog attaches to whichever activity is on top when the Runnable runs, not when
            // the response arrived; with none on top, nothing is shown.
            activity = ActivityUtils.getTopActivity();
            CommonHintData commonHintData = new CommonHintData(remindObj);
            if (activity != null)
                if (commonHintData.buttons != null && !commonHintData.buttons.isEmpty()){
                    if(commonHintData.buttons.size() == 1){
                        showSingleButtonDialog(activity, commonHintData);
                    }else {
                        showTwoButtonDialog(activity, commonHintData);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSingleButtonDialog(Context context ,CommonHintData commonHintData){
        if (PatchProxy.proxy(new Object[]{context,commonHintData}, this, changeQuickRedirect, false, 31128, new Class[]{Context.class,CommonHintData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The empty string is passed as the dialog's second constructor argument; title, text and
        // button come from the setters below.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "");
        confirmDialog.setTitle(commonHintData.title)
                .setContentText(commonHintData.content)
                .setConfirmText(commonHintData.buttons.get(0).buttonText)
                .setButtonStyle(2)
                .setCallback(new ConfirmDialog.ICallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(int which) {
                        if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 31132, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Tapping the only button sends its jumpUrl to ActivityUrlInterceptUtils
                        // with the dialog's context; cancel does nothing.
                        ActivityUrlInterceptUtils.interceptActivityUrl(commonHintData.buttons.get(0).jumpUrl, context);
                    }

                    @Override
                    public void onCancel(int which) {
                    }
                }).show();
        // The colour is set after show(), and only when textColor is non-empty; optString gives an
        // empty string for a missing key, so the dialog's default colour stays.
        if(!TextUtils.isEmpty(commonHintData.buttons.get(0).textColor)){
            confirmDialog.setConfirmButtonColorHex(commonHintData.buttons.get(0).textColor);
        }
    }

    private void showTwoButtonDialog(Context context ,CommonHintData commonHintData) {
        if (PatchProxy.proxy(new Object[]{context,commonHintData}, this, changeQuickRedirect, false, 31129, new Class[]{Context.class, CommonHintData.class}, Void.TYPE).isSupported) {
            return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "");
        // buttons[0] becomes the cancel button and buttons[1] the confirm button: iconList
        // [{"buttonText":"Later"},{"buttonText":"Go"}] shows Later as cancel and Go as confirm,
        // and a third entry is ignored.
        confirmDialog.setTitle(commonHintData.title)
                .setContentText(commonHintData.content)
                .setConfirmText(commonHintData.buttons.get(1).buttonText)
                .setCancelText(commonHintData.buttons.get(0).buttonText)
                .setCallback(new ConfirmDialog.ICallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(int which) {
                        if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 31133, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each callback navigates to the jumpUrl of the button it is bound to:
                        // index 0 for cancel, index 1 for confirm.
                        ActivityUrlInterceptUtils.interceptActivityUrl(commonHintData.buttons.get(0).jumpUrl, context);
                    }

                    @Override
                    public void onConfirm(int which) {
                        if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 31134, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ActivityUrlInterceptUtils.interceptActivityUrl(commonHintData.buttons.get(1).jumpUrl, context);
                    }
                }).show();
        // Each colour is applied on its own, so one button can be recoloured while the other keeps
        // the default.
        if(!TextUtils.isEmpty(commonHintData.buttons.get(0).textColor)){
            confirmDialog.setCancelTextColor(commonHintData.buttons.get(0).textColor);
        }
        if(!TextUtils.isEmpty(commonHintData.buttons.get(1).textColor)){
            confirmDialog.setConfirmButtonColorHex(commonHintData.buttons.get(1).textColor);
        }
    }

    /**
     * Parsed form of the commonHint object; its public fields are read directly by the show
     * methods.
     */
    public static class CommonHintData {

        public String content;
        public String title;
        public List<Button> buttons;  // iconList

        /**
         * A missing content or title becomes an empty string through optString. Buttons are built
         * in iconList order; if getJSONObject throws on a non-object entry, the exception is
         * caught and buttons keeps only the entries parsed before it.
         */
        public CommonHintData(JSONObject jsonObject) {
            try {
                content = jsonObject.optString("content");
                title = jsonObject.optString("title");
                JSONArray jsonArray = jsonObject.optJSONArray("iconList");
                if (jsonArray != null) {
                    buttons = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Button button = new Button();
                        button.buttonText = jsonArray.getJSONObject(i).optString("buttonText");
                        button.jumpUrl = jsonArray.getJSONObject(i).optString("jumpUrl");
                        button.textColor = jsonArray.getJSONObject(i).optString("textColor");
                        buttons.add(button);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static class Button {
            public String buttonText;
            public String jumpUrl;
            public String textColor;

            /**
             * Private, so only code inside SimpleDialogResponse can create a Button.
             */
            private Button() {
            }
        }

    }

}
