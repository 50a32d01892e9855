/*
 * Frame layout that inflates the scanning layout into itself and forwards calls to its children:
 * progress and item count go to the ScanningChidView, pause and resume to the RotateView. The
 * children are looked up in onFinishInflate, which Android calls only when this view is inflated
 * from XML. The forwarding methods and onDetachedFromWindow need that to have run first.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralbenor.devicecheck.R;

public class ScanningLayout extends FrameLayout {

    private ScanningChidView scanView;
    private ImageView ringImage;
    private RotateView rotateView;

    public ScanningLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScanningLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningLayout(@NonNull Context context, @NonNull AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pause(){
        rotateView.onPause();
    }

    public void resume(){
        rotateView.onResume();
    }

    /**
     * millis widens from int to long for the child view.
     */
    public void playPosition(int position, int millis) {
        scanView.playPosition(position, millis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any view animation on the ring image when the layout leaves the window.
        ringImage.clearAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.device_check_layout_scanning,
                this, true);
        ringImage = (ImageView) findViewById(R.id.iv_scanning_ring);
        scanView = (ScanningChidView) findViewById(R.id.scanChild);
        rotateView = (RotateView) findViewById(R.id.rotateView);
    }

    public void setTotalCheckItemCount(int totalCount) {
        scanView.setTotalCheckItemCount(totalCount);
    }
}
