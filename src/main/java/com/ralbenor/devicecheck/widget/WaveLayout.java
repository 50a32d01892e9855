/*
 * Frame layout that inflates the wave layout, loops a ripple of three staggered wave animations,
 * and reports taps on the check image to one listener. Both the loop and the click handler are set
 * up in onFinishInflate, which Android calls only when this view is inflated from XML.
 * setmOnWaveClickListener can be called at any time, because the handler reads the listener field
 * only when a tap arrives. Taps are also passed to the tracking helpers whether or not a listener
 * is set.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.utils.AnimLoaderManager;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WaveLayout extends FrameLayout {

    private ImageView wave1, wave2, wave3;
    private Animation wave1Animation, wave2Animation, wave3Animation;
    private OnWaveClickListener waveClickListener;

    public WaveLayout(@NonNull Context context) {
        this(context, null);
    }

    public WaveLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLayout(@NonNull Context context, @NonNull AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.device_check_wave_layout,
                this, true);
        wave1 = (ImageView) findViewById(R.id.iv_wave1);
        wave2 = (ImageView) findViewById(R.id.iv_wave2);
        wave3 = (ImageView) findViewById(R.id.iv_wave3);
        // Each image gets its own Animation instance so that each can carry its own start offset:
        // the waves begin 0, 1000 and 1800 ms after startAnimation.
        wave1Animation = AnimLoaderManager.loadAnimation(getContext(), R.anim.device_check_wave_out);
        wave2Animation = AnimLoaderManager.loadAnimation(getContext(), R.anim.device_check_wave_out);
        wave2Animation.setStartOffset(1000);
        wave3Animation = AnimLoaderManager.loadAnimation(getContext(), R.anim.device_check_wave_out);
        wave3Animation.setStartOffset(1800);
        wave1.startAnimation(wave1Animation);
        wave2.startAnimation(wave2Animation);
        wave3.startAnimation(wave3Animation);
        // Wave three has the longest offset, so its end restarts all three, and the offsets repeat
        // the same stagger every cycle. Setting the listener after startAnimation still works,
        // since it is read when the animation ends.
        wave3Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wave1.startAnimation(wave1Animation);
                wave2.startAnimation(wave2Animation);
                wave3.startAnimation(wave3Animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Ignores the tap when no listener is set or when WidgetUtils reports a fast
                // repeat click; the tracking calls around it run either way.
                if (!WidgetUtils.isViewFastClick(view) && waveClickListener != null) {
                    waveClickListener.onWaveClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setmOnWaveClickListener(OnWaveClickListener waveClickListener) {
        this.waveClickListener = waveClickListener;
    }

    public interface OnWaveClickListener {
        public void onWaveClick();
    }

}
