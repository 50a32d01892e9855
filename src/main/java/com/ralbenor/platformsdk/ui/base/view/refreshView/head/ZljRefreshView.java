/*
 * Shows a pull-to-refresh header for the tkrefreshlayout IHeaderView callbacks. While the user
 * pulls or releases, the pulled height picks one of nine drawable frames, which is decoded, scaled
 * and shown in the arrow image. Once refreshing starts, the arrow is hidden and the loading
 * image's frame animation runs. reset() brings the arrow back and forgets the shown frame, so the
 * next pull loads one again. pullIndex and pullBitmap are shared between the pull callbacks and
 * getPullBitmap(), which reads pullIndex and so must run only after it is set.
 */
package com.ralbenor.platformsdk.ui.base.view.refreshView.head;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ZljRefreshView extends FrameLayout implements IHeaderView {

    /**
     * Holds the looping loading image that replaces the arrow during refresh; startAnim() needs
     * its drawable to be an AnimationDrawable.
     */
    private ImageView loadingView;
    private ImageView arrowView;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = "ZljRefreshView_debug";
    private Bitmap pullBitmap;
    /**
     * Index into frameIds of the frame last shown; -1 means none, so the first computed index
     * always differs from it and triggers a decode.
     */
    private int pullIndex = -1;
    /**
     * Frames are shown in array order as the pull grows, and the array length of nine sets how
     * many steps the pulled height is split into.
     */
    private final int[] frameIds = new int[]{
        R.drawable.xlsx_00001,
        R.drawable.xlsx_00002,
        R.drawable.xlsx_00003,
        R.drawable.xlsx_00004,
        R.drawable.xlsx_00005,
        R.drawable.xlsx_00006,
        R.drawable.xlsx_00007,
        R.drawable.xlsx_00008,
        R.drawable.xlsx_00009,
    };

    public ZljRefreshView(Context context) {
        this(context, null);
    }

    public ZljRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZljRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the header layout, keeps its arrow and loading images, and adds it as this view's
     * only child.
     */
    private void initViews() {
        // Each method starts with this PatchProxy check, and when it reports the call as
        // supported, the method returns without running its own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View headerView = inflate(getContext(), R.layout.view_zlj_refresh_head, null);
        loadingView = headerView.findViewById(R.id.iv_loading);
        arrowView = headerView.findViewById(R.id.iv_arrow);
        addView(headerView);
    }

    @Override
    public View getView(){
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        if (PatchProxy.proxy(new Object[]{new Float(fraction), new Float(maxHeadHeight), new Float(headHeight)}, this, changeQuickRedirect, false, 33134, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // map the pull progress onto one of the frames
        int index = (int) (fraction * headHeight / maxHeadHeight * frameIds.length);
        // A ratio of exactly 1 gives 9, one past the last frame, so it is clamped to 8; a larger
        // ratio is not clamped here.
        if (index == frameIds.length) {
            index = frameIds.length - 1;
        }
        // Decodes only when the step changes, so small moves within one step cost nothing.
        if (index != pullIndex) {
            pullIndex = index;
            getPullBitmap();
            // When decoding fails, getPullBitmap() leaves the old bitmap in place, so this can
            // show the previous frame again.
            if (pullBitmap != null && !pullBitmap.isRecycled()) {
                arrowView.setImageBitmap(pullBitmap);
            }
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (PatchProxy.proxy(new Object[]{new Float(fraction), new Float(maxHeadHeight), new Float(headHeight)}, this, changeQuickRedirect, false, 33135, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same frame mapping as onPullingDown, but skips it while fraction is 1 or more,
        // so the released header keeps its last frame until it shrinks below full height.
        if (fraction < 1) {
            int index = (int) (fraction * headHeight / maxHeadHeight * frameIds.length);
            if (index == frameIds.length) {
                index = frameIds.length - 1;
            }
            if (index != pullIndex) {
                pullIndex = index;
                getPullBitmap();
                if (pullBitmap != null && !pullBitmap.isRecycled()) {
                    arrowView.setImageBitmap(pullBitmap);
                }
            }
        }
    }

    @Override
    public void startAnim(float fraction, float maxHeadHeight) {
        if (PatchProxy.proxy(new Object[]{new Float(fraction), new Float(maxHeadHeight)}, this, changeQuickRedirect, false, 33136, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        arrowView.setVisibility(GONE);
        // The cast requires the layout to give iv_loading an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        loadingView.setVisibility(VISIBLE);
        ((AnimationDrawable) loadingView.getDrawable()).start();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        if (PatchProxy.proxy(new Object[]{animEndListener}, this, changeQuickRedirect, false, 33137, new Class[]{OnAnimEndListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // No closing animation plays; the listener is told at once that the finish animation has
        // ended.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting -1 makes the next pull decode a frame even if it is the same one shown before.
        pullIndex = -1;
        arrowView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    private void getPullBitmap(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Log.d(logTag,"pullIndex " + pullIndex);
            // Guards the -1 start value; an index past the array end throws on the next line
            // instead, and the catch only prints it, leaving pullBitmap unchanged.
            if (pullIndex < 0) {
                pullIndex = 0;
            }
            int resId = frameIds[pullIndex];
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
            // Scales every frame to a 60dp square without filtering, whatever size the drawable
            // decodes at.
            Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, Dimen2Utils.dpToPx(getContext(), 60.0F), Dimen2Utils.dpToPx(getContext(), 60.0F), false);
            if (pullBitmap != null) {
                pullBitmap = null;
            }
            pullBitmap = bitmapNew;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops this view's reference to the frame when it leaves the window; the arrow image may
        // still hold the bitmap.
        if (pullBitmap != null) {
            pullBitmap = null;
        }
    }
}
