/*
 * Builds a share card from an inflated layout whose text is filled once in the constructor. The
 * offer block appears only when an offer value is given, with the original price struck through.
 * setAvatar, drawBitmapAt and drawQrCode keep their own bitmaps and show them in the layout's
 * image views. saveToFile snapshots the laid-out view, writes it as a PNG and then recycles every
 * held bitmap, so images must be set before each save.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RedBgBitmapCreator extends ShareBitmapCreator {

    private Context appContext;
    private ZZRelativeLayout shareView;
    private ZZLinearLayout offerLayout;
    private ZZTextView originalPriceText;
    private ZZTextView offerValueText;
    private ZZTextView priceDescText;
    private ZZTextView productNameText;
    private ZZTextView lookersText;
    private ZZSimpleDraweeView avatarView;
    private ZZImageView goodsView;
    private ZZSimpleDraweeView miniAppCodeView;
    private Bitmap goodsBitmap;
    private Bitmap circleAvatar;
    private Bitmap miniAppBitmap;
    private String productName;
    private String nowPrice;
    private String offerValue;
    private String originalPrice;
    private String lookersDesc;

    /**
     * The layout is inflated and filled right away, so the text values are fixed at construction;
     * nowPrice must not be null because initViews strips currency signs from it.
     */
    public RedBgBitmapCreator(Context appContext, String productName, String nowPrice,
                              String offerValue, String originalPrice, String lookersDesc) {
        this.appContext = appContext;
        this.productName = productName;
        this.nowPrice = nowPrice;
        this.offerValue = offerValue;
        this.originalPrice = originalPrice;
        this.lookersDesc = lookersDesc;
        initViews();
    }

    /**
     * Scales and rounds the corners for the given image
     */
    private Bitmap makeCircle(Bitmap pBitmap) {
        // The output keeps the source size, but only the top-left square with side min(width,
        // height) is painted, and the whole source is scaled into that square. A 200x100 source
        // gives a 200x100 bitmap with a 100 px circle at the left holding the squeezed image. The
        // source must not be null.
        int round;
        int width = pBitmap.getWidth();
        int height = pBitmap.getHeight();

        //Compute smallest side
        round = width > height ? height : width;

        //Create circle output bitmap
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //Create rect
        RectF rect = new RectF(0, 0, round, round);
        // A corner radius of half the side turns the square into a circle, which then serves as
        // the mask for the SRC_IN draw below.
        canvas.drawRoundRect(rect, round / 2, round / 2, paint);

        //Use SRC_IN to create circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //Use full rect
        canvas.drawBitmap(pBitmap, null, rect, paint);

        return output;  //Make sure recycle is called when this bitmap is finished
    }


    private void initViews() {
        shareView = (ZZRelativeLayout) ZZRelativeLayout.inflate(appContext, R.layout.red_bg_share_icon, null);
        avatarView = shareView.findViewById(R.id.sv_user_icon);
        goodsView = shareView.findViewById(R.id.sv_goods_icon);
        miniAppCodeView = shareView.findViewById(R.id.sv_miniapp_2code);
        offerLayout = shareView.findViewById(R.id.ll_offer_value);
        lookersText = shareView.findViewById(R.id.tv_many_lookers);
        originalPriceText = shareView.findViewById(R.id.tv_original_price);
        offerValueText = shareView.findViewById(R.id.tv_offer_value);
        priceDescText = shareView.findViewById(R.id.tv_now_price_desc);
        productNameText = shareView.findViewById(R.id.tv_product_name);

        lookersText.setText(lookersDesc);
        // Without an offer value the whole offer block, including the original price, is hidden.
        if (TextUtils.isEmpty(offerValue)) {
            offerLayout.setVisibility(View.GONE);
        } else {
            offerLayout.setVisibility(View.VISIBLE);
            offerValueText.setText(offerValue);
            originalPriceText.setText(originalPrice);
            // The strike-through flag is added on top of the existing paint flags so the original
            // price shows as crossed out.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Both the full-width and the regular yen sign are removed before the price is shown.
        String title = nowPrice.replace("￥", "").replace("¥", "");
        priceDescText.setText(title);

        productNameText.setText(productName);
    }


    @Override
    public boolean saveToFile(String path) {
        boolean bret = false;

        // The view is snapshotted the same way the poster creator's createBitmap does it: an
        // unconstrained measure, a layout at the measured size, then the drawing cache, with a
        // fixed 375 by 667 dp canvas draw when no cache is produced.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        shareView.setDrawingCacheEnabled(true);
        shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        shareView.buildDrawingCache();
        Bitmap cacheBitmap = shareView.getDrawingCache();

        Bitmap bitmap;
        if (cacheBitmap == null) {
            bitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375.0F), UtilGetter.getMathUtil().dp2px(667.0F),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            shareView.draw(canvas);
        } else {
            // The cache is copied so that the bitmap to be written stays usable after the cache is
            // switched off below.
            bitmap = Bitmap.createBitmap(cacheBitmap);
        }

        shareView.setDrawingCacheEnabled(false);

        FileOutputStream fout = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fout = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            // This is only reached when creating, writing and closing the file all succeed; any
            // exception leaves the result false.
            bret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This frees every bitmap the creator holds, including the ones still shown in the
            // views, so the avatar, goods image and code must be set again before another save.
            recycleBitmap(goodsBitmap);
            recycleBitmap(circleAvatar);
            recycleBitmap(miniAppBitmap);
            recycleBitmap(bitmap);
            recycleBitmap(cacheBitmap);
        }
        return bret;
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        recycleBitmap(circleAvatar);
        circleAvatar = makeCircle(bitmap);
        avatarView.setImageBitmap(circleAvatar);
    }

    @Override
    public void drawBitmapAt(Bitmap bitmap, int n) {
        // The previous goods copy is freed first; the new one belongs to this creator and is
        // recycled on save.
        recycleBitmap(goodsBitmap);
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        float normalHeight = UtilGetter.getMathUtil().dp2px(250.0F);
        float normalWidth = UtilGetter.getMathUtil().dp2px(309.0F);

        // Only an image smaller than the 309 by 250 dp box on both sides is enlarged, keeping its
        // aspect ratio. At 1 px per dp, a 100x50 image has a ratio of 2, above 309/250, so it
        // scales by 3.09 to about 309x155. A larger image is copied unscaled.
        if (bitmapWidth < normalWidth && bitmapHeight < normalHeight) {
            float scaleX, scaleY;
            if (((float) bitmapWidth / bitmapHeight) > (normalWidth / normalHeight)) {
                scaleX = scaleY = normalWidth / bitmapWidth;
            } else {
                scaleX = scaleY = normalHeight / bitmapHeight;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            goodsBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        } else {
            goodsBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        goodsView.setImageBitmap(goodsBitmap);
    }

    @Override
    public void drawQrCode(Bitmap bitmap) {
        recycleBitmap(miniAppBitmap);
        // The creator keeps its own copy, so the caller's bitmap is left untouched.
        miniAppBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        miniAppCodeView.setImageBitmap(miniAppBitmap);
    }
}
