/*
 * Listens to the image events of one pager page's ZZSubsamplingScaleImageView and holds that
 * page's views so later callbacks can reach them. Readiness and preview or image load errors hide
 * the progress wheel (8 is View.GONE); tile errors and preview release are ignored. Once the image
 * loads, the caption is shown or cleared. The image's file path is then sent through $4$2 to read
 * its size, which $4$1 uses to position the surrounding views.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralsavex.module.subsamplingscaleimageview.ZZSubsamplingScaleImageView;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LuxuryLocalMediaPager$MediaPagerAdapterV2$4 implements SubsamplingScaleImageView.OnImageEventListener {
    final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;
    final ConstraintLayout bottomLayout;
    final ZZTextView firstTextView;
    final View extraView;
    final ZZSubsamplingScaleImageView imageView;
    final ZZTextView infoView;
    final ProgressWheel progressWheel;
    final ZZTextView secondTextView;
    final ConstraintLayout tagLayout;
    final String text;
    final ZZTextView textView;

    /**
     * The views are kept in final fields so the nested $4$1 and $4$2 objects can reach them
     * through this listener; bottomLayout, tagLayout and extraView may be null, as $4$1 checks.
     */
    LuxuryLocalMediaPager$MediaPagerAdapterV2$4(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ProgressWheel progressWheel, String text, ZZTextView textView, ZZSubsamplingScaleImageView imageView, ZZTextView infoView, ConstraintLayout bottomLayout, ZZTextView firstTextView, ZZTextView secondTextView, ConstraintLayout tagLayout, View extraView) {
        this.adapter = adapter;
        this.progressWheel = progressWheel;
        this.text = text;
        this.textView = textView;
        this.imageView = imageView;
        this.infoView = infoView;
        this.bottomLayout = bottomLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.tagLayout = tagLayout;
        this.extraView = extraView;
    }

    @Override
    public void onReady() {
        this.progressWheel.setVisibility(8);
    }

    @Override
    public void onImageLoaded() {
        // Non-null text is set and made visible (0 is View.VISIBLE). A null text clears the
        // content but leaves the caption's visibility unchanged.
        if (this.text != null) {
            this.textView.setText(this.text);
            this.textView.setVisibility(0);
        } else {
            this.textView.setText((CharSequence) null);
        }
        // $4$2 turns the loaded file's path into a width and height array, and $4$1 consumes it to
        // set margins from the image view's measured size at that moment.
        Observable.r(this.imageView.getImageLoadTask().getImageFilePath()).w(Schedulers.d()).t(new LuxuryLocalMediaPager$MediaPagerAdapterV2$4$2(this)).w(AndroidSchedulers.b()).I(new LuxuryLocalMediaPager$MediaPagerAdapterV2$4$1(this));
    }

    @Override
    public void onPreviewLoadError(Exception e) {
        this.progressWheel.setVisibility(8);
    }

    @Override
    public void onImageLoadError(Exception e) {
        this.progressWheel.setVisibility(8);
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
