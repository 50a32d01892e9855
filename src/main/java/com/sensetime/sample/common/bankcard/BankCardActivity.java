/*
 * Bank card scanning screen built on its parent activity's camera preview, card overlay and
 * loading view, with network-monitoring hooks around the lifecycle calls. In onPostCreate the OCR
 * API is set up with license and model files from RESOURCE_DIR and the scan listener, and after
 * that every preview frame is passed to the API. The listener ends the activity: on success it
 * returns the card fields and, if there is one, a saved image path; on error it returns a
 * converted result code; and when an online check begins it shows the loading view.
 */
package com.sensetime.sample.common.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

@NBSInstrumented
public class BankCardActivity extends AbstractBankCardActivity {
    private OnBankCardScanListener scanListener = new OnBankCardScanListener() {
        @Override
        public void onSuccess(String name, BankCardInfo bankCardInfo) {
            // A null card info still finishes the activity but skips setResult, so the caller gets
            // the default cancelled result and no extras.
            if (bankCardInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_card_number", bankCardInfo.getCardNumber());
                intent.putExtra("extra_bank_name", bankCardInfo.getBankName());
                intent.putExtra("extra_bank_id", bankCardInfo.getBankId());
                intent.putExtra("extra_card_name", bankCardInfo.getCardName());
                intent.putExtra("extra_card_type", bankCardInfo.getCardType());
                if (bankCardInfo.getResultImage() != null) {
                    // Each successful scan writes to the same fixed path under the app's files
                    // directory, and only that path goes into the intent, not the bitmap.
                    String path = getFilesDir() + "/sensetime/bankcard/bankcard.jpg";
                    ImageUtil.saveBitmapToFile(bankCardInfo.getResultImage(), path);
                    intent.putExtra("extra_card_result_image", path);
                }
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void onError(String name, ResultCode resultCode) {
            // The SDK result code is mapped to an activity result code, and no data intent is
            // attached.
            setResult(ActivityUtils.convertResultCode(resultCode));
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            // The loading view is a UI widget, so its visibility is changed on the UI thread.
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInspect preInspect = runnableInspect;
                    if (preInspect != null) {
                        preInspect.preRunMethod();
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    NBSRunnableInspect sufInspect = runnableInspect;
                    if (sufInspect != null) {
                        sufInspect.sufRunMethod();
                    }
                }
            });

        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registers scanListener as the receiver of scan outcomes; both file names are resolved
        // against RESOURCE_DIR.
        BankCardApi.init(RESOURCE_DIR + "SenseID_OCR.lic", RESOURCE_DIR + "SenseID_Ocr_Bankcard_Mobile_1.1.0.model",
                "YOUR_APP_KEY", "YOUR_APP_SECRET", scanListener);

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // rectConverter maps the overlay's card rectangle into preview-frame coordinates, and the
        // API gets that rectangle along with the raw frame bytes, the preview size and the camera
        // orientation.
        BankCardApi.inputScanImage(this, data, cameraPreviewView.getPreviewSize(),
                rectConverter.convertToPreviewRect(overlayView.getCardRect()), cameraPreviewView.getCameraOrientation());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the parent's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
