/*
 * Renders a poster share image from an inflated content view: setAvatar, drawBitmapAt and
 * drawQrCode fill its image views, and createBitmap or saveToFile then lays the view out at its
 * natural size and snapshots it into a new bitmap. setAvatar also replaces the root layout's
 * background with one built from the avatar. A null image is ignored, so the view keeps whatever
 * it showed before.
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

public class PosterShareBitmapCreator extends ShareBitmapCreator {
    private View contentView;
    private PosterShareRoundImageView avatarImage;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ImageView imageFour;
    private ImageView imageFive;
    private ImageView goodsImage;
    private ConstraintLayout rootLayout;

    @Override
    public boolean saveToFile(String path) {
        return BitmapUtil.saveBitmap(path, createBitmap());
    }

    @Override
    public Bitmap createBitmap() {
        // Measuring with UNSPECIFIED on both axes lets the view take its own preferred size, and
        // layout then applies that size, because the drawing cache needs a laid-out view.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        contentView.setDrawingCacheEnabled(true);
        contentView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        contentView.buildDrawingCache();
        Bitmap cacheBitmap = contentView.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null) {
            // When no cache bitmap is produced, the view is drawn directly onto a fixed 375 by 667
            // dp canvas instead.
            bitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375.0F), UtilGetter.getMathUtil().dp2px(667.0F), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            contentView.draw(canvas);
        } else {
            // 此处需要将bitmap拷贝到新的bitmap上，否则destroy方法会导致该bitmap被回收掉，从而无法生成分享图
            bitmap = Bitmap.createBitmap(cacheBitmap);
        }
        contentView.destroyDrawingCache();
        contentView.setDrawingCacheEnabled(false);
        // The returned bitmap is a separate one owned by the caller, so the cache bitmap itself
        // can be recycled here.
        recycleBitmap(cacheBitmap);
        return bitmap;
    }

    @Override
    public void drawBitmapAt(Bitmap bitmap, int n) {
        if (bitmap == null) {
            return;
        }
        // Slot 0 shows the same image in two views, and slots 1 to 3 map to one view each; any
        // other slot is ignored.
        if (n == 0) {
            imageOne.setImageBitmap(bitmap);
            imageTwo.setImageBitmap(bitmap);
        } else if (n == 1) {
            imageThree.setImageBitmap(bitmap);
        } else if (n == 2) {
            imageFour.setImageBitmap(bitmap);
        } else if (n == 3) {
            imageFive.setImageBitmap(bitmap);
        }
    }

    @Override
    public void drawQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        goodsImage.setImageBitmap(bitmap);
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        avatarImage.setImageBitmap(bitmap);
        Bitmap bitmapBg = BitmapUtil.createBackgroundBitmap(bitmap, false);
        if (bitmapBg != null) {
            BitmapDrawable drawable = new BitmapDrawable(rootLayout.getResources(), bitmapBg);
            rootLayout.setBackground(drawable);
        }
    }
}
