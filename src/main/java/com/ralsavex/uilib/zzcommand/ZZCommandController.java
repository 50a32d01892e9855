/*
 * Sends text to a recognition request and shows the outcome, reporting progress through
 * CommandControllerCallBack. requestRecognition calls onStart and logs. On success it closes any
 * input dialog, then either routes to a jump url or shows a result dialog 100 ms later on the main
 * thread; on error it shows a Crouton message. Input dialog events arrive through
 * onDialogCallBack, where the scan button hands off to the router, and result dialog events go to
 * onResultCallBack. The activity is held weakly and checked before use.
 */
package com.ralsavex.uilib.zzcommand;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.lang.ref.WeakReference;

/**
 * Names this class as controller QRScan in module main for ApiRouter; the scan branch registers
 * the instance before invoking the router.
 */
@ApiController(controller = "QRScan", module = "main")
public class ZZCommandController {

    private WeakReference<FragmentActivity> activityRef;
    private CommandControllerCallBack callBack;
    /**
     * Bound to the main looper, so the delayed result dialog is built on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isDialogShowing;
    private CloseableDialog dialog;
    private String token;
    private String touid;
    private CloseableDialog resultDialog;
    private boolean isResultDialogShowing;
    /**
     * Set by recognize. It is logged with each event, passed to the result dialog as its summary
     * and to the scanner, and the value 3 copies touid into the result.
     */
    private int from;

    /**
     * Runs showResultDialog 100 ms later on the main handler, so its checks see the activity state
     * at that moment; the NBSRunnableInstrumentation calls wrap the run.
     */
    private void showResultDelayed(final JudgeContentVo judgeContentVo) {
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                showResultDialog(judgeContentVo);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100);
    }

    /**
     * Handles events from the input dialog. POSITION_CLOSE clears the showing state and reference,
     * -1 closes the dialog, 3 submits the entered text, and 4 opens the QR scanner.
     */
    final void onDialogCallBack(DialogCallBackEntity entity) {
        int positionId = entity.getPosition();
        switch (positionId) {
            case DialogCallBackEntity.POSITION_CLOSE:
                isDialogShowing = false;
                dialog = null;
                break;
            case -1:
                if (dialog != null) {
                    dialog.close();
                }
                break;
            case 3:
                String keyword = entity.getValue();
                if (!TextUtils.isEmpty(keyword)) {
                    // Blank input is ignored. Otherwise the request is sent with source 1, and the
                    // dialog stays open until onSuccess closes it.
                    requestRecognition(keyword, 1);
                }
                return;
            case 4:
                if (activityRef.get() != null) {
                    // Registers this controller with ApiRouter, then asks main/ApiBradge
                    // jumpToQRScan asynchronously with token and from. Only the showing flag is
                    // cleared; the dialog object is not closed here.
                    ApiRouter.getInstance().registerApi(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putInt("from", from);
                    ApiRouter.getInstance().createBus()
                            .setModule("main").setController("ApiBradge")
                            .setAction("jumpToQRScan").self()
                            .setParams(bundle).invokeAsync(null);
                    isDialogShowing = false;
                }
                break;
            default:
        }
    }

    /**
     * Result dialog events: POSITION_CLOSE clears its flag and reference, and -1 closes it.
     * Positions 1 and 2 forward to the callback's onStart and onFinish when a callback is set.
     */
    private void onResultCallBack(DialogCallBackEntity entity) {
        int positionId = entity.getPosition();
        switch (positionId) {
            case DialogCallBackEntity.POSITION_CLOSE:
                isResultDialogShowing = false;
                resultDialog = null;
                break;
            case -1:
                if (resultDialog != null) {
                    resultDialog.close();
                }
                break;
            case 1:
                if (callBack != null) {
                    callBack.onStart();
                }
                break;
            case 2:
                if (callBack != null) {
                    callBack.onFinish();
                }
                break;
            default:
        }
    }

    private void showResultDialog(JudgeContentVo judgeContentVo) {
        FragmentActivity activity = activityRef.get();
        // Nothing is shown when the activity is gone or finishing, when BaseDialogEntity.isShow is
        // true, or when the result is null; the showing flag is then left untouched.
        if (activity == null || activity.isFinishing() || BaseDialogEntity.isShow || judgeContentVo == null) {
            return;
        }
        ZZCommandController.logEvent("zzCmdResultDialogShow", "from",
                String.valueOf(from), "result", judgeContentVo.getResultTitle());
        isResultDialogShowing = true;
        // The result goes in as the dialog data and from as its summary text, and events are
        // routed to onResultCallBack.
        resultDialog = DialogCommand.create().setTag("zzCommandControllerResultDialog")
                .setParams(new DialogParam<>().setData(judgeContentVo).setSummary(String.valueOf(from)))
                .setStyle(new DialogWindowStyle().setFullScreen(false).setShowTitle(true).setGravity(0))
                .setCallBack(new DialogCallBack() {
                    @Override
                    public void onEvent(DialogCallBackEntity entity) {
                        onResultCallBack(entity);
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 事件打点
     *
     * @param eventName 事件名称
     * @param params    打点参数
     */
    public static void logEvent(String eventName, String... params){
        if(TextUtils.isEmpty(eventName)){
            return;
        }
        // Callers pass params as alternating names and values, e.g. "from", "2"; an empty event
        // name writes nothing.
        LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), "zzCmdDialog", eventName, params);
    }

    public void requestRecognition(String content, final int source) {
        // This onStart is paired with onFinish in both onSuccess and onError.
        if (callBack != null) {
            callBack.onStart();
        }
        ZZCommandController.logEvent("zzCmdRecogizeContent", "from", String.valueOf(from),
                "source", String.valueOf(source));
        FormRequestEntity.get().addReqParamInfo(CheckUrlRequest.class)
                .setJudgeContent(content)
                .sendJudgeRequest(null, new IRequestCallback<JudgeContentVo>() {
                    @Override
                    public void onSuccess(JudgeContentVo entity) {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                        if (dialog != null) {
                            isDialogShowing = false;
                            dialog.close();
                            dialog = null;
                        }
                        // A schoolBook result with a non-empty jump url is opened through ZZRouter
                        // instead of the result dialog.
                        if (activityRef.get() != null && entity != null && "schoolBook".equals(entity.getJudgeType())
                                && !TextUtils.isEmpty(entity.getJumpUrl())) {
                            ZZRouter.parseRouteBus(Uri.parse(entity.getJumpUrl())).navigation((Context) activityRef.get());
                            return;
                        }
                        // A null entity still reaches showResultDelayed, whose dialog step returns
                        // on null.
                        if (from == 3 && entity != null) {
                            entity.setTouid(touid);
                        }
                        showResultDelayed(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                        if (activityRef.get() == null) {
                            return;
                        }
                        // When isNullOrEmpty(msg, false) holds, the network error string is shown
                        // in NEUTRAL style; otherwise msg itself is shown in ALERT style.
                        if (UtilGetter.getStringUtil().isNullOrEmpty(msg, false)) {
                            Crouton.makeTextByRes((Activity) activityRef.get(), R.string.dialog_zzcommand_network_error, Style.NEUTRAL).show();
                        } else {
                            Crouton.makeText((Context) activityRef.get(), msg, Style.ALERT).show();
                        }
                    }
                });
    }

    public void recognize(String content, int source, int from) {
        // from is stored before the request, so its log entry and the result use it, and it stays
        // for later calls.
        this.from = from;
        requestRecognition(content, source);
    }

    /**
     * onStart marks the start of a request and onFinish its end; the result dialog can also fire
     * them through positions 1 and 2.
     */
    public interface CommandControllerCallBack {
        void onStart();
        void onFinish();
    }
}
