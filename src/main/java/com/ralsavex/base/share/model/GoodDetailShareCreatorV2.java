/*
 * Renders a goods-detail share poster onto a fixed 756×1484 canvas and writes it out as a PNG
 * file. The constructor draws the text block, then the link QR code, then the footer, and each
 * step moves the shared vertical cursor currentY further down. The goods image and the avatar
 * arrive later through drawBitmapAt and setAvatar, which keep them as ARGB_8888 copies. saveToFile
 * paints these two images at fixed positions above the text, crops the canvas to the cursor and
 * writes the file. Once saveToFile gets past its input checks it recycles the inputs and the
 * canvas, so a poster can be saved only once.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public final class GoodDetailShareCreatorV2 extends ShareBitmapCreator {
    private final String tag = GoodDetailShareCreatorV2.class.getSimpleName();
    /**
     * Poster width in pixels; every horizontal centring below uses half of it, which is 378.
     */
    private final int canvasWidth = 756;
    /**
     * Full canvas height; saveToFile keeps the whole canvas only when currentY comes within 4
     * pixels of this value.
     */
    private final int canvasHeight = 1484;
    /**
     * Vertical cursor shared by the draw methods: each one draws at or below it and then advances
     * it, so saveToFile can crop the canvas to the height actually used.
     */
    private float currentY = 0.0f;
    /**
     * RGB_565 has no alpha channel, so the poster is opaque; the constructor fills it white before
     * anything else is drawn.
     */
    private final Bitmap canvasBitmap;
    private final Canvas posterCanvas;

    private Bitmap goodsBitmap;
    private Bitmap portraitBitmap;
    /**
     * Set when the price is exactly "0"; drawTitleAndPrice then skips the price line and does not
     * advance the cursor for it.
     */
    private boolean hidePrice = false;

    public GoodDetailShareCreatorV2(Context context, String nickName, String goodTitle, String catTitle, String[] imageUrls, String price, String shareTitle, String shareUrl) {
        this.context = context;
        canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);
        posterCanvas = new Canvas(canvasBitmap);
        posterCanvas.drawARGB(255, 255, 255, 255);
        // Adds anti-aliasing and bitmap filtering to every later draw on this canvas, including
        // the drawBitmap calls that pass a null paint.
        posterCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        goodTitle = TextUtils.isEmpty(goodTitle) ? "--" : goodTitle;
        catTitle = TextUtils.isEmpty(catTitle) ? " " : catTitle;
        // An empty price is shown as "--"; a price of "0" keeps its text, but the whole price line
        // is hidden.
        if (TextUtils.isEmpty(price)) {
            price = "--";
        } else if ("0".equalsIgnoreCase(price)) {
            hidePrice = true;
        }
        // A missing link falls back to a fixed default URL, so the QR code is never encoded from
        // empty text.
        shareUrl = TextUtils.isEmpty(shareUrl) ? "https://www.ralsavex.com" : shareUrl;
        drawTitleAndPrice(goodTitle, catTitle, price);
        drawLinkQrCode(shareUrl);
        drawFooter();
    }

    /**
     * 长按提示+站名
     */
    private void drawFooter() {
        //二维码和长按提示之间留白
        currentY += 40;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height of the 24px font, used both to place the second line and to advance the
        // cursor.
        float tempHeight = fontMetrics.bottom - fontMetrics.top;
        posterCanvas.save();
        // Centre alignment together with this translation centres both lines at x=378, with the
        // first baseline on the cursor.
        posterCanvas.translate(canvasWidth / 2f, currentY);
        posterCanvas.drawText("长按查看详情", 0, 0, textPaint);
        //站名
        float sloganY = tempHeight + 8;
        posterCanvas.drawText("转转-更专业的二手交易平台", 0, sloganY, textPaint);
        posterCanvas.restore();
        // Example: with a line height h the cursor moves by 2h+36, which leaves 28 pixels below
        // the slogan's line box.
        currentY += (sloganY + tempHeight + 28);
    }

    /**
     * Centre-crops the goods bitmap to a square, scales it into the fixed 640×640 box from (58,60)
     * to (698,700), then stretches an overlay drawable across the same box.
     */
    private void drawGoodsImage(Bitmap bitmap) {
        int gap = 0;
        int widthHeightGap = 0;
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        // 居中裁剪成正方形
        if (originWidth > originHeight) {
            gap = (originWidth - originHeight) / 2;
            originWidth -= gap;
        } else if (originWidth < originHeight) {
            widthHeightGap = (originHeight - originWidth) / 2;
            originHeight -= widthHeightGap;
        }
        final Rect src = new Rect(gap, widthHeightGap, originWidth, originHeight);
        final Rect dst = new Rect(58, 60, 698, 700);
        posterCanvas.drawBitmap(bitmap, src, dst, null);

        //图层
        Bitmap mask = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.zz_share_goods_covering);
        Rect maskRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        posterCanvas.drawBitmap(mask, maskRect, dst, null);
        recycleBitmap(mask);
    }

    /**
     * Draws the avatar as a circle of radius 49 centred at (378,700), so it straddles the bottom
     * edge of the goods image, then draws a short vertical tick below it.
     */
    private void drawPortrait(Bitmap portrait) {
        final int radius = 49;
        int w = portrait.getWidth();
        int h = portrait.getHeight();

        Paint portraitPaint = new Paint();
        BitmapShader portraitShader = new BitmapShader(portrait, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        portraitPaint.setAntiAlias(true);
        portraitPaint.setShader(portraitShader);

        Matrix matrix = new Matrix();
        float scale;
        // The scale makes the shorter side equal the 98-pixel diameter. Example: a 200×100 image
        // scales by 0.98 to 196 pixels wide, with its left edge at (756-196)/2=280, so the circle
        // shows the horizontal middle; the image's top is pinned at 651, which is the top of the
        // circle.
        if (w > h) {
            scale = 2.0f * radius / h;
        } else {
            scale = 2.0f * radius / w;
        }
        float borderAvatar = (canvasWidth - (scale * w)) / 2;
        matrix.setScale(scale, scale);
        matrix.postTranslate(borderAvatar, 651f);

        portraitShader.setLocalMatrix(matrix);

        posterCanvas.drawCircle(canvasWidth / 2f, 651f + radius, radius, portraitPaint);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(4.0f);
        // The tick runs from 15 to 30 pixels under the circle's bottom, that is from y 764 to 779,
        // and its width comes from the stroke width.
        float[] linePoint = {canvasWidth / 2f, 651f + 2 * radius + 15, canvasWidth / 2f, 651f + 2 * radius + 30};
        posterCanvas.drawLines(linePoint, linePaint);
    }

    /**
     * Places a 190-pixel square QR code 48 pixels below the cursor, centred because
     * (756-190)/2=283, then advances the cursor by 190.
     */
    private void drawLinkQrCode(String link) {
        currentY = currentY + 48;
        Bitmap qrWithIcon = QrCodeUtil.createQrCodeWithIcon(200, 200, 36, 36, link);
        int srcWidth = 200;
        int srcHeight;
        // When generation returns null or a recycled bitmap, a bundled QR drawable is used
        // instead, and its source rectangle is taken as 200×200 rather than read from the bitmap.
        if (null != qrWithIcon && !qrWithIcon.isRecycled()) {
            srcWidth = qrWithIcon.getWidth();
            srcHeight = qrWithIcon.getHeight();
        } else {
            qrWithIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_create_qr_with_app_icon);
            srcHeight = 200;
        }
        Rect default_rect = new Rect(0, 0, srcWidth, srcHeight);
        int qrWidth = 190;
        final Rect dst_qr = new Rect(283, (int) currentY, 283 + qrWidth, (int) currentY + qrWidth);
        posterCanvas.drawBitmap(qrWithIcon, default_rect, dst_qr, null);
        currentY += qrWidth;
        // The QR bitmap is drawn only once, so it is recycled straight away.
        recycleBitmap(qrWithIcon);
    }

    /**
     * 标题 描述 价格
     */
    private void drawTitleAndPrice(String goodTitle, String description, String price) {
        // The text block starts at the fixed baseline 829, below the avatar tick, no matter what
        // was drawn before.
        currentY = 829;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(34f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height of the bold 34px title; the gaps in this block are thirds of it.
        float tempHeight = fontMetrics.bottom - fontMetrics.top;

        posterCanvas.save();
        posterCanvas.translate(canvasWidth / 2f, currentY);
        posterCanvas.drawText(goodTitle, 0, 0, textPaint);
        //描述
        posterCanvas.restore();
        posterCanvas.save();
        // The top of the description sits one third of a title line below the title baseline.
        currentY = currentY + (tempHeight / 3f);
        posterCanvas.translate(canvasWidth / 2f, currentY);
        textPaint.setTextSize(28f);
        textPaint.setTypeface(Typeface.DEFAULT);
        // Wraps the description at 600 pixels from the translated origin; the layout's measured
        // height decides the next cursor step.
        StaticLayout sl = new StaticLayout(description, textPaint, 600, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        sl.draw(posterCanvas);
        int deltaY = sl.getHeight();
        posterCanvas.restore();
        // Example: with a title line height of 45 and a two-line description 70 pixels tall, the
        // cursor goes from 829 to 829+15+60+70 = 974.
        currentY = currentY + (4f * tempHeight / 3f) + deltaY;
        if (!hidePrice) {
            //价格
            posterCanvas.save();
            textPaint.setTextAlign(Paint.Align.LEFT);
            posterCanvas.translate(0, currentY);
            textPaint.setTextSize(24f);
            // The yen sign is measured at 24px and the price at 48px, so the pair is centred as
            // one unit: borderX = (756 - yenWidth - priceWidth)/2, with the yen at borderX and the
            // price right after it.
            float yen = textPaint.measureText("\u00a5");
            textPaint.setTextSize(48f);
            float priceWidth = textPaint.measureText(price);
            Paint.FontMetrics fontMetrics2 = textPaint.getFontMetrics();
            // The cursor moves by a 48px line height, but both strings are drawn at baseline 0 of
            // the translation, which is the cursor value before this step.
            currentY = currentY + fontMetrics2.bottom - fontMetrics2.top;
            float borderX = (canvasWidth - yen - priceWidth) / 2f;//左边距
            posterCanvas.drawText(price, borderX + yen, 0, textPaint);
            textPaint.setTextSize(24f);
            posterCanvas.drawText("\u00a5", borderX, 0, textPaint);
            posterCanvas.restore();
        }
    }

    /**
     * Recycles both stored inputs and the canvas; nothing can be drawn or saved with this creator
     * afterwards.
     */
    @Override
    public void recycleSourceBitmap() {
        recycleBitmap(goodsBitmap);
        recycleBitmap(portraitBitmap);
        recycleBitmap(canvasBitmap);
    }

    /**
     * drawBitmapAt and setAvatar must be called first. Returns false if either input is missing or
     * recycled, or if the write fails. The goods image is painted before the avatar is checked, so
     * a missing avatar still leaves the goods image on the canvas.
     */
    @Override
    public boolean saveToFile(String path) {
        if (null == goodsBitmap || goodsBitmap.isRecycled()) {
            Log.d(tag, "goods is null or recycled");
            return false;
        }
        drawGoodsImage(goodsBitmap);

        if (null == portraitBitmap || portraitBitmap.isRecycled()) {
            Log.d(tag, "portrait is null or recycled");
            return false;
        }
        drawPortrait(portraitBitmap);
        // After compositing, the inputs are recycled and their pixels exist only in the canvas.
        recycleBitmap(goodsBitmap);
        recycleBitmap(portraitBitmap);

        boolean isSaveSuccess = false;
        posterCanvas.save();
        posterCanvas.restore();

        Bitmap finalBitmap;
        FileOutputStream out = null;
        // Crops to the used height unless the cursor comes within 4 pixels of the full 1484; once
        // the crop exists, the uncropped canvas is recycled.
        if (currentY < (canvasHeight - 4)) {
            finalBitmap = Bitmap.createBitmap(canvasBitmap, 0, 0, canvasWidth, (int) currentY);
            recycleBitmap(canvasBitmap);
        } else {
            finalBitmap = canvasBitmap;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);

            // PNG keeps the poster lossless; the stream is closed here, and the finally block
            // closes it again to cover an exception.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            isSaveSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            // The final bitmap is recycled whether or not the write succeeded, which is why
            // saveToFile can run only once per instance.
            recycleBitmap(finalBitmap);
        }
        return isSaveSuccess;
    }

    /**
     * Stores an immutable ARGB_8888 copy as the goods image and recycles any earlier one; it is
     * synchronized on this instance together with setAvatar.
     */
    @Override
    public synchronized void drawBitmapAt(Bitmap bitmap, int height) {
        recycleBitmap(goodsBitmap);
        goodsBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Works like drawBitmapAt but for the avatar, which saveToFile draws as a circle.
     */
    @Override
    public synchronized void setAvatar(Bitmap bitmap) {
        recycleBitmap(portraitBitmap);
        portraitBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
