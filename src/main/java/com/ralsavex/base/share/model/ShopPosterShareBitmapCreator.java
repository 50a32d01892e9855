/*
 * Renders a shop poster view tree into a bitmap after loaded images have been placed into it.
 * drawBitmapAt routes each image into an ImageView slot chosen by layoutType and the image's
 * position, and the first image also becomes a blurred background for the container. createBitmap
 * measures and lays out rootView at its own preferred size, then copies its drawing cache, or
 * draws it onto a fixed-size canvas when no cache is available. All the view fields must refer to
 * the inflated poster before any of these methods runs.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.PosterShareRoundImageView;
import com.ralsavex.util.impl.UtilGetter;

public class ShopPosterShareBitmapCreator extends ShareBitmapCreator {
    private ConstraintLayout container;

    private ImageView image1;

    private ImageView image2a;
    private ImageView image2b;

    private ImageView image3a;
    private ImageView image3b;
    private ImageView image3c;

    private ImageView image4a;
    private ImageView image4b;
    private ImageView image4c;
    private ImageView image4d;

    private PosterShareRoundImageView avatarView;
    private PosterShareRoundImageView qrCodeView;

    /**
     * Chooses how many image slots are used: 1, 2 or 3, and any value of 4 or more uses the
     * four-image slots.
     */
    private int layoutType;
    private View rootView;

    @Override
    public Bitmap createBitmap() {
        // UNSPECIFIED specs let the poster take its own desired size rather than a parent's
        // bounds.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rootView.buildDrawingCache();
        Bitmap cacheBitmap = rootView.getDrawingCache();
        Bitmap bitmap;
        // Falls back to dp2px(375) by dp2px(667), which is 1125 by 2001 pixels at density 3, and
        // draws the view straight onto that canvas.
        if (cacheBitmap == null) {
            bitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375),
                    UtilGetter.getMathUtil().dp2px(667), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
        } else {
            // Copied before destroyDrawingCache, because the cache bitmap is released together
            // with the cache.
            bitmap = Bitmap.createBitmap(cacheBitmap);
        }
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);
        recycleBitmap(cacheBitmap);
        return bitmap;
    }

    @Override
    public boolean saveToFile(String fileName) {
        // Renders a fresh bitmap on every call and returns BitmapUtil's success flag.
        return BitmapUtil.saveBitmap(fileName, createBitmap());
    }

    @Override
    public void drawBitmapAt(Bitmap bitmap, int resId) {
        if (bitmap == null) {
            return;
        }
        // An image whose position has no slot in the current layout is ignored, such as position 2
        // in layout 2.
        if (layoutType == 1) {
            if (resId == 0) {
                image1.setImageBitmap(bitmap);
            }
        } else if (layoutType == 2) {
            if (resId == 0) {
                image2a.setImageBitmap(bitmap);
            } else if (resId == 1) {
                image2b.setImageBitmap(bitmap);
            }
        } else if (layoutType == 3) {
            if (resId == 0) {
                image3a.setImageBitmap(bitmap);
            } else if (resId == 1) {
                image3b.setImageBitmap(bitmap);
            } else if (resId == 2) {
                image3c.setImageBitmap(bitmap);
            }
        } else if (layoutType >= 4) {
            if (resId == 0) {
                image4a.setImageBitmap(bitmap);
            } else if (resId == 1) {
                image4b.setImageBitmap(bitmap);
            } else if (resId == 2) {
                image4c.setImageBitmap(bitmap);
            } else if (resId == 3) {
                image4d.setImageBitmap(bitmap);
            }
        }
        // Position 0 also drives the background even when layoutType matches no slot; if blurring
        // returns null, the previous background stays.
        if (resId == 0) {
            Bitmap blur = BitmapUtil.blurBitmap(bitmap, false);
            if (blur != null) {
                BitmapDrawable background = new BitmapDrawable(container.getResources(),
                        blur);
                container.setBackground(background);
            }
        }
    }

    @Override
    public void drawQrCode(Bitmap bitmap) {
        // A null QR code leaves the view's current image unchanged; setAvatar behaves the same
        // way.
        if (bitmap == null) {
            return;
        }
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        avatarView.setImageBitmap(bitmap);
    }
}
