/*
 * Base for share-image builders that draw onto the canvas field. The count constructor decodes the
 * app icon used as a placeholder and sizes positions. drawIcons lays out the placeholder grid and
 * records where each slot sits, drawBitmapAt later fills a slot with a center-cropped image at
 * that recorded spot, and drawQrCode stamps the code at offset. drawHeader leaves a fixed gap and
 * draws two title lines, moving the canvas down as it goes. View-based subclasses override the
 * drawing methods and createBitmap instead.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.base.share.utils.BitmapUtil;

@NBSInstrumented
public abstract class ShareBitmapCreator {

    protected Canvas canvas;
    protected Bitmap sourceBitmap;

    protected Bitmap appIconBitmap = null;

    /**
     * This is the side length of the QR code drawn by drawQrCode and also the vertical gap that
     * drawHeader leaves above the title.
     */
    public static int defaultSize = 260;
    //  二维码左上角的位置
    protected int[] offset = new int[2];
    /**
     * Holds one entry per icon slot and is allocated only by the count constructor when count is
     * positive; drawIconAt fills it and drawBitmapAt reads it.
     */
    protected PointF[] positions;
    protected int textColor;
    protected int count;
    /**
     * Pixel side of each icon slot; drawBitmapAt scales every image to this size.
     */
    protected int iconSize = 280;
    protected Context context;

    public ShareBitmapCreator(Context context) {
        this.context = context;
    }

    public ShareBitmapCreator() {
    }

    public ShareBitmapCreator(Context context, int count) {
        this.context = context;
        appIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_create_qr_with_app_icon);
        textColor = Color.parseColor("#333333");
        this.count = count;
        // With a count of zero or less, positions stays null, so drawIcons draws nothing and
        // drawBitmapAt ignores every non-negative slot.
        if (count > 0) {
            positions = new PointF[count];
        }
    }

    protected void recycleAppIcon() {
        recycleBitmap(appIconBitmap);
    }

    public void recycleSourceBitmap() {
        recycleBitmap(sourceBitmap);
    }

    /**
     * 将背景资源图片缩放到指定宽高后绘制为分享图的背景
     */
    protected void drawBackground(Canvas canvas, Context context, int width, int height) {
        Bitmap temp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.bg_wx_share_img);
        // The image is scaled to the exact target size without filtering, and both the decoded and
        // the scaled bitmap are freed once drawn.
        Bitmap bg = Bitmap.createScaledBitmap(temp,width,height,false);
        canvas.drawBitmap(bg, 0, 0, null);
        recycleBitmap(bg);
        recycleBitmap(temp);
    }

    private int getHeaderHeight(Canvas canvas, int width) {
        return defaultSize;
    }

    public int drawHeader(Canvas canvas, int width) {

        int h = getHeaderHeight(canvas, width);
        // The canvas is moved down by the header height and left translated, so the title and all
        // later drawing start below the gap; the return value is the total height used.
        canvas.translate(0, h);
        int dy = drawTitle(canvas, width);
        return h + dy;
    }

    private int drawTitle(Canvas canvas, int width) {
        int dy = 0;
        int textSize1 = 28, textSize2 = 24;
        int textGap = 7;
        int toLeft = 90;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize1);

        paint.setColor(this.textColor);
        String text1 = "长按识别小程序码";
        float xOffset1 = paint.measureText(text1);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height runs from the font's top to its descent, rounded up; translating by it first
        // puts the baseline of the first line at y=0.
        int itemHeight = (int) Math.ceil(fm.descent - fm.top);
        dy = itemHeight;

        canvas.translate(0, itemHeight);
        canvas.drawText(text1, width / 2 - xOffset1 / 2, 0, paint);

        paint.setTextSize(textSize2);
        paint.setColor(Color.parseColor("#3B3B3B"));
        String text2 = "好物-更专业的二手交易平台";
        float xOffset2 = paint.measureText(text2);

        fm = paint.getFontMetrics();
        itemHeight = (int) Math.ceil(fm.descent - fm.top);
        // The second line advances by its own height plus the 7 px gap, and dy sums both lines for
        // drawHeader.
        dy += (itemHeight + textGap);

        canvas.translate(0, itemHeight + textGap);
        // The decorative lines sit halfway up the font's top above the baseline, each 90 px long
        // and 14 px from the text, one on either side.
        int lineY = (int) Math.abs(fm.top) / 2;
        canvas.drawLine(width / 2 - xOffset2 / 2 - 14 - toLeft, -lineY, width / 2 - xOffset2 / 2 - 14, -lineY, paint);
        //drawLine 的 startY endY 是相对位置
        canvas.drawLine(width / 2 + xOffset2 / 2 + 14 + toLeft, -lineY, width / 2 + xOffset2 / 2 + 14, -lineY, paint);
        canvas.drawText(text2, width / 2 - xOffset2 / 2, 0, paint);
        return dy;
    }


    protected int drawIcons(Canvas canvas, int width, int defaultSize) {

        int dy = 0;
        // A count of 3 uses the four-slot layout, which leaves the fourth slot empty; any other
        // count draws nothing and returns 0.
        if (this.count == 1) {
            dy = drawSingleIcon(canvas, width, defaultSize);
        } else if (this.count == 2) {
            dy = drawTwoIcons(canvas, width, defaultSize);
        } else if (this.count == 3) {
            dy = drawFourIcons(canvas, width, defaultSize);
        } else if (this.count == 4) {
            dy = drawFourIcons(canvas, width, defaultSize);
        }
        return dy;
    }


    private int drawSingleIcon(Canvas canvas, int width, int dy) {

        int padding = 0;

        Bitmap bitmap = Bitmap.createScaledBitmap(appIconBitmap, iconSize, iconSize, false);
        drawIconAt(bitmap, canvas, 0, width / 2 - iconSize / 2, padding, dy);
        // The scaled copy is recycled only when both sides of the app icon differ from iconSize,
        // which keeps appIconBitmap intact if scaling handed it back unchanged.
        if (appIconBitmap.getWidth() != iconSize && appIconBitmap.getHeight() != iconSize) {
            recycleBitmap(bitmap);
        }
        return iconSize;
    }

    private int drawTwoIcons(Canvas canvas, int width, int dy) {

        float paddingX = 1.5f, paddingY = 0;

        Bitmap bitmap = Bitmap.createScaledBitmap(appIconBitmap, iconSize, iconSize, false);
        // Two slots sit side by side with a 3 px gap centered on the width; for a width of 750 and
        // an iconSize of 280 they start at x 93.5 and 376.5.
        drawIconAt(bitmap, canvas, 0, width / 2 - iconSize - paddingX, paddingY, dy);
        drawIconAt(bitmap, canvas, 1, width / 2 + paddingX, paddingY, dy);
        if (appIconBitmap.getWidth() != iconSize && appIconBitmap.getHeight() != iconSize) {
            recycleBitmap(bitmap);
        }
        return iconSize;
    }

    private int drawFourIcons(Canvas canvas, int width, int dy) {

        float paddingX = 1.5f, paddingY = 3;

        Bitmap bitmap = Bitmap.createScaledBitmap(appIconBitmap, iconSize, iconSize, false);
        drawIconAt(bitmap, canvas, 0, width / 2 - iconSize - paddingX, 0, dy);
        drawIconAt(bitmap, canvas, 1, width / 2 + paddingX, 0, dy);

        float padding2 = paddingY;
        drawIconAt(bitmap, canvas, 2, width / 2 - iconSize - paddingX, iconSize + padding2, dy);
        if (this.count > 3) {
            drawIconAt(bitmap, canvas, 3, width / 2 + paddingX, iconSize + padding2, dy);
        }
        if (appIconBitmap.getWidth() != iconSize && appIconBitmap.getHeight() != iconSize) {
            recycleBitmap(bitmap);
        }
        // The height is two rows of iconSize plus the 3 px gap between them, which is 563 with the
        // default iconSize.
        return 2 * iconSize + 3;
    }

    private void drawIconAt(Bitmap bitmap, Canvas canvas, int n, float paddingX, float paddingY, int dy) {
        // The canvas draws relative to its current translation, while the stored y adds dy so
        // drawBitmapAt can reuse the point directly.
        positions[n] = new PointF(paddingX, dy + paddingY);
        canvas.drawBitmap(bitmap, paddingX, paddingY, null);
    }

    public Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        float roundPx;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int left, top;

        // The largest square is taken from the bottom of a tall image or from the right of a wide
        // one; a 100x150 image uses the square from y 50 to 150.
        if (width <= height) {
            top = height - width;
            left = 0;

            height = width;
        } else {
            top = 0;
            left = width - height;
        }

        final Rect rect = new Rect(left, top, left + height, top + height);

        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        // The corner radius is the truncated half-diagonal of that square, which is 70 for a side
        // of 100.
        roundPx =  (int) (Math.sqrt(height * height * 2.0)/2);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Using the same rect as source and destination keeps the square where it was, in an
        // output the size of the input.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        BitmapUtil.recycleBitmap(bitmap);
    }

    @Nullable
    public Bitmap createBitmap() {
        return null;
    }

    public boolean saveBitmap(String path, Bitmap bitmap) {
        return BitmapUtil.saveBitmap(path, bitmap);
    }

    public abstract boolean saveToFile(String path);

    public abstract void setAvatar(Bitmap bitmap);

    public void drawBitmapAt(Bitmap bitmap, int n) {
        // Slots at or beyond count and null images are ignored; canvas and positions must already
        // have been set up by drawIcons.
        if (n >= count) {
            return;
        }
        if (bitmap == null) {
            return;
        }

        int width = bitmap.getWidth(), height = bitmap.getHeight();

        int min = width > height ? height : width;

        Matrix matrix = new Matrix();
        float scale = ((float) iconSize) / min;
        matrix.setScale(scale, scale);

        int cropWidth = min, cropHeight = min;
        // This crops the centered square with side min(width, height) and scales it to iconSize; a
        // 600x400 image is cropped to a 400 square starting at x 100 and scaled by 0.7 to 280x280.
        Bitmap temp = Bitmap.createBitmap(bitmap , width/2 - cropWidth /2 , height/2 - cropHeight/2, cropWidth, cropHeight, matrix, false);
        canvas.drawBitmap(temp, positions[n].x, positions[n].y, null);
        recycleBitmap(temp);
    }

    public void drawQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, defaultSize, defaultSize, false);
        canvas.drawBitmap(scaled, offset[0], offset[1], null);
        recycleBitmap(scaled);
        // The caller's bitmap is recycled too, so the caller must not use it after this call.
        recycleBitmap(bitmap);
    }
}
