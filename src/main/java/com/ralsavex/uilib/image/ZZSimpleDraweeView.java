/*
 * Makes sure Fresco is initialized in every constructor. On setImageURI() it installs a controller
 * whose listener, once the final image is set, posts a report to every SimpleDraweeMonitor
 * fetch-result callback with the view, id, URI string and ImageInfo. A report still queued is
 * removed on detach. If building the controller throws, the superclass setImageURI() is used
 * instead.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.buglyutil.impl.UtilExport;
import com.ralsavex.module.coreutils.Utils;

/**
 *
 * 注意： 所有业务 Bean 的图片尽量不要直接设置给这个控件，而要选择一些包装类，在包装类里面处理  CDN LOGO 等的问题
 */
public class ZZSimpleDraweeView extends SimpleDraweeView {
    /**
     * Holds only the most recent report; each new post overwrites it, so only that one can be
     * cancelled.
     */
    private Runnable pendingReport;
    private String traceTag;

    public ZZSimpleDraweeView(Context context) {
        super(context);
        initFresco();
    }

    /**
     * Repeat calls return at once once Fresco is running. The first call also builds the shared
     * pipeline config, and initialization errors are printed, not thrown.
     */
    public static void initFresco() {
        if (!Fresco.hasBeenInitialized()) {
            try {
                Fresco.initialize(Utils.getInstance().getApplication(), FrescoConfigConstants.getPipelineConfig());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void reportImageInfo(final String id, final String imagePath, final ImageInfo imageInfo) {
        // Posting moves the report to the view's message queue and runs it on the UI thread.
        // Assigning inside the call keeps a handle for cancelPendingReport().
        post(pendingReport = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                for (SimpleDraweeMonitor.FetchResultCallback callback : SimpleDraweeMonitor.getFetchResultCallbacks()) {
                    // Each callback is wrapped separately, so one that throws is reported and the
                    // rest still run.
                    try {
                        callback.onFetchResult(ZZSimpleDraweeView.this, id, imagePath, imageInfo);
                    } catch (Throwable t) {
                        UtilExport.ANDROID.postCatchException("imageInfoReport err", t);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void setImageURI(final Uri imageUri, Object callerContext) {
        try {
            // The current controller is passed as the old one so the builder can reuse it instead
            // of always creating a new one.
            setController(getControllerBuilder().setControllerListener(
                    new ControllerListener<ImageInfo>() {
                        @Override public void onIntermediateImageSet(String s, ImageInfo o) {}
                        @Override public void onIntermediateImageFailed(String s, Throwable throwable) {}
                        @Override public void onRelease(String s) {}
                        @Override public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // The URI is captured from the setImageURI() call, so the report names
                            // the URI that was requested.
                            Uri imagePathUri = imageUri;
                            String imagePath = imagePathUri == null ? null : imagePathUri.toString();
                            reportImageInfo(id, imagePath, imageInfo);
                        }
                        @Override public void onSubmit(String s, Object o) {}
                        @Override public void onFailure(String s, Throwable throwable) {}
                    }
                ).setCallerContext(callerContext).setUri(imageUri).setOldController(getController()).build());
        } catch (Exception e) {
            // The fallback loads the same URI without the reporting listener.
            super.setImageURI(imageUri, callerContext);
            e.printStackTrace();
        }
    }

    private void cancelPendingReport() {
        if (pendingReport != null) {
            // Has no effect if the report has already run.
            removeCallbacks(pendingReport);
        }
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Any report still queued is dropped so callbacks don't fire after the view detaches.
        cancelPendingReport();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
    }

    @Override
    public void setController(@Nullable DraweeController draweeController) {
        super.setController(draweeController);
        onControllerUpdated();
    }

    private void onControllerUpdated() {}

    public void setImageDrawableId(int imageDrawableId) {
        String uriStr = "res://" + getContext().getPackageName() + "/" + imageDrawableId;
        setImageURI(Uri.parse(uriStr));
    }

    /**
     * The tag is only stored and returned here.
     */
    public String getTraceTag() {
        return traceTag;
    }

    public void setTraceTag(String traceTag) {
        this.traceTag = traceTag;
    }

    public ZZSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFresco();
    }


    public ZZSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFresco();
    }
}
