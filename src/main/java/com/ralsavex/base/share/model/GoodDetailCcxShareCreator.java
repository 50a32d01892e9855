/*
 * Builds a 750-pixel-wide product share poster on a white RGB_565 canvas in two phases. The
 * constructor draws the text parts from top to bottom, advancing cursorY, and records where the
 * goods image (imageTop) and the QR code (qrTop) must go later. drawBitmapAt, setAvatar and
 * drawQrCode store the images. saveToFile paints them into those reserved slots, crops the
 * 2000-pixel canvas to cursorY and writes the result as PNG. The shared textPaint carries its
 * size, colour, alignment and flags from one drawing step into the next, so the order of the steps
 * matters.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 商品分享内容图片绘制
 */
@NBSInstrumented
public final class GoodDetailCcxShareCreator extends ShareBitmapCreator {

    private final String tag = GoodDetailCcxShareCreator.class.getSimpleName();

    // 绘制的图片宽度
    private final int canvasWidth = 750;
    // 绘制的图片高度
    private final int canvasHeight = 2000;
    // 绘制的画布
    private final Canvas posterCanvas;
    // 商品图
    private Bitmap goodsBitmap;
    // 用户头像
    private Bitmap portraitBitmap;
    // 二维码
    private Bitmap qrBitmap;
    // 文字画笔
    private TextPaint textPaint;
    // 待绘制位置
    private int cursorY = 0;
    /**
     * These positions are set while the constructor lays out the text and are read only when
     * saveToFile draws the images, so the images land in slots reserved before they exist.
     */
    private int imageTop = 0;
    private int qrTop = 0;
    // 是否需要隐藏价格
    private boolean hidePrice = false;

    // 绘制目标
    private final Bitmap canvasBitmap;

    /**
     * The drawing calls at the end must keep this order: each one reads the cursorY left by the
     * one before, and drawPriceBlock sets qrTop, which the long-press hint's fixed step depends
     * on.
     */
    public GoodDetailCcxShareCreator(Context context, String goodsId, String goodsTitle, String goodsDesc, String showPrice, String price, String oriPrice, boolean hideDesc) {
        this.context = context;
        // The 2000-pixel height is only an upper bound; saveToFile keeps just the top cursorY
        // rows.
        this.canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);
        this.posterCanvas = new Canvas(canvasBitmap);
        this.posterCanvas.drawARGB(255, 255, 255, 255);
        // The draw filter adds anti-aliasing and bitmap filtering to every paint used on this
        // canvas, including the null paints passed when drawing the images.
        this.posterCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // A single space keeps a null or empty title from reaching drawPriceBlock, which appends
        // to it, measures it and draws it.
        if (TextUtils.isEmpty(goodsTitle)) {
            goodsTitle = " ";
        }

        // An empty price or the literal "0" switches to a title-only row: showPrice is appended to
        // the title and no red price line is drawn.
        if (TextUtils.isEmpty(price) || "0".equalsIgnoreCase(price)) {
            hidePrice = true;
        }

        drawTitleBlock(goodsId, goodsDesc);
        drawPriceBlock(goodsTitle, price, oriPrice, showPrice);
        drawLongPressHint();
        // Skipping the footer also skips its 207-pixel cursor step, so the saved image ends below
        // the hint.
        if (!hideDesc) {
            drawFooterText();
        }
    }

    /**
     * 绘制长按提示
     */
    private void drawLongPressHint() {
        // 231 pixels is the 221-pixel QR square drawn from qrTop plus a 10-pixel gap, because
        // cursorY still equals qrTop when this runs.
        cursorY += 231;
        String longPressStr = "长按屏幕识别小程序码查看详情";
        textPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // fo is read before the size is set to 26, so the baseline offset and the height added
        // below come from the size drawPriceBlock left on the paint.
        Paint.FontMetrics fo = textPaint.getFontMetrics();
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzLightGrayColorForText));
        textPaint.setTextSize(26);
        float height = (fo.bottom - fo.top);
        posterCanvas.save();
        // With centre alignment, moving to half the canvas width centres the hint, and drawing at
        // -fo.top puts the tops of the glyphs on cursorY.
        posterCanvas.translate(canvasWidth / 2f, cursorY);
        posterCanvas.drawText(longPressStr, 0, -fo.top, textPaint);
        posterCanvas.restore();
        cursorY += height + 30;
    }

    /**
     * A null, empty or unparsable string yields 0.
     */
    private static double parseDoubleOrZero(String str) {
        return parseDoubleOrDefault(str, 0d);
    }

    private static double parseDoubleOrDefault(String val, double defaultValue) {
        double numOfPrice = defaultValue;
        if (val == null || val.length() == 0) {
            return numOfPrice;
        }
        try {
            numOfPrice = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numOfPrice;
    }

    /**
     * 绘制商品图
     */
    private void drawGoodsImage(Bitmap goodsPic) {
        int top = imageTop;
        //画商品图
        int goodsBitmapWidth = goodsPic.getWidth();
        int goodsBitmapHeight = goodsPic.getHeight();
        int cropX = 0;
        int cropY = 0;
        // The ratio of the 750x692 slot (about 1.0838) decides which axis is trimmed, so the
        // source is centre-cropped to fill the slot without stretching.
        float targetRatio = (float) 750 / 692;
        float sourceRatio = (float) goodsBitmapWidth / goodsBitmapHeight;
        if (targetRatio < sourceRatio) {
            // Example: a 1000x500 image has ratio 2, so (int)(1.0838*500) = 541 columns are kept,
            // cropX = (1000-541)/2 = 229, and the source rect runs from x 229 to 771.
            cropX = (goodsBitmapWidth - (int) (targetRatio * goodsBitmapHeight)) / 2;
            // From here on this value is the right edge of the crop, not a width, because Rect
            // takes right and bottom coordinates.
            goodsBitmapWidth = goodsBitmapWidth - cropX;
        } else {
            // Example: a 692x1000 image keeps (int)(692/1.0838) = 638 rows, cropY = (1000-638)/2 =
            // 181, and the source rect spans y 181 to 819.
            cropY = (goodsBitmapHeight - (int) (goodsBitmapWidth / targetRatio)) / 2;
            goodsBitmapHeight = goodsBitmapHeight - cropY;
        }

        Rect goodsRect = new Rect(cropX, cropY, goodsBitmapWidth, goodsBitmapHeight);
        // The slot spans the full canvas width and the 692 rows that drawTitleBlock reserved
        // starting at imageTop.
        Rect rect = new Rect(0, top, 750, top + 692);
        posterCanvas.drawBitmap(goodsPic, goodsRect, rect, null);
    }

    /**
     * 绘制页面上部的信息
     */
    private void drawTitleBlock(String shopId, String good_desp) {
        // Draws the shop id line and up to two description lines in the header band, then fixes
        // the goods image slot no matter how far the text reached.
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzDeepBlue));

        textPaint.setTextSize(32);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.LEFT);

        //画用户名
        cursorY = 25;
        float usernameWidth = 0f;
        int descTextMargin;

        // With a shop id, the text starts at x 131, to the right of the 84-pixel portrait box at x
        // 28. Without one, the description starts at the 39-pixel margin at y 64.
        if (!StringUtils.isEmpty(shopId)) {
            String usernameText;
            // Ids longer than nine characters keep eight characters plus "...", so "abcdefghij"
            // becomes "abcdefgh...", while a nine-character id is drawn whole.
            if (shopId.length() > 9) {
                usernameText = shopId.substring(0, 8) + "...";
            } else {
                usernameText = shopId;
            }
            usernameWidth = textPaint.measureText(usernameText);
            //设置要绘制的文字内容所在的位置坐标
            this.posterCanvas.save();
            descTextMargin = 31 + 100;
            posterCanvas.translate(descTextMargin, cursorY);
            Paint.FontMetrics fo = textPaint.getFontMetrics();
            this.posterCanvas.drawText(usernameText, 0, -fo.top, textPaint);
            this.posterCanvas.restore();

            Resources res = UtilGetter.getAppUtil().getApplicationContext().getResources();
            // The badge is scaled into a 214x33 box placed 9 pixels to the right of the measured
            // id text. It is released right after drawing, since only its pixels on the canvas are
            // needed.
            Bitmap carBitmap = NBSBitmapFactoryInstrumentation.decodeResource(res, R.drawable.good_promise_icon);
            Rect carRect = new Rect(0, 0, carBitmap.getWidth(), carBitmap.getHeight());
            int carWidth = 214;
            Rect carSrc = new Rect((int) (100 + 31 + usernameWidth + 9), 32, (int) (100 + 31 + usernameWidth + 9 + carWidth), 65);
            this.posterCanvas.drawBitmap(carBitmap, carRect, carSrc, null);
            recycleBitmap(carBitmap);

            // Description lines then start at y 80, below the id line.
            cursorY = 80;
        } else {
            int commTextTopMargin = 64;
            descTextMargin = 39;
            cursorY = commTextTopMargin;
        }

        textPaint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fo = textPaint.getFontMetrics();
        // getFontMetrics returns a fresh object, so zeroing leading here affects only the line
        // spacing below; the metrics were read at size 32, before the size drops to 30.
        fo.leading = 0;
        // 画商品描述
        int rightMargin = 39;
        int textMargin = descTextMargin;
        // Usable line width is the canvas width minus both margins, for example 750 - 131 - 39 =
        // 580 when there is a shop id.
        int width = canvasWidth - textMargin - rightMargin;
        int maxNumInLine = 2;
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzBlackColorForText));
        textPaint.setTextSize(30);
        if (!StringUtils.isEmpty(good_desp)) {
            char[] values = good_desp.toCharArray();
            StringBuilder currentLine = new StringBuilder();
            String line;
            int countNum = 0;
            // Characters are appended until the line reaches the width. The character that made it
            // overflow is then left off the drawn line and carried over to start the next line.
            for (int j = 0; j < values.length; j++) {
                if (width > textPaint.measureText(currentLine.toString())) {
                    currentLine.append(values[j]);
                } else {
                    countNum++;
                    // The second full line is the last one allowed: two characters are dropped to
                    // make room for "...", and the loop stops, so at most two lines are drawn.
                    if (countNum == maxNumInLine) {
                        line = currentLine.substring(0, currentLine.length() - 2) + "...";
                        this.posterCanvas.save();
                        this.posterCanvas.translate(textMargin, cursorY);
                        this.posterCanvas.drawText(line, 0, -fo.top, textPaint);
                        this.posterCanvas.restore();
                        cursorY += (int) (fo.descent - fo.ascent);
                        break;
                    }
                    line = currentLine.substring(0, currentLine.length() - 1) + "";
                    this.posterCanvas.save();
                    this.posterCanvas.translate(textMargin, cursorY);
                    this.posterCanvas.drawText(line, 0, -fo.top, textPaint);
                    this.posterCanvas.restore();
                    cursorY += (int) (fo.descent - fo.ascent);
                    // delete keeps only the last character, the one that overflowed, and the
                    // current character is appended after it.
                    currentLine = currentLine.delete(0, currentLine.length() - 1);
                    currentLine.append(values[j]);
                }

                // The final character flushes whatever remains as one last line; this point is not
                // reached after the two-line break.
                if (j == values.length - 1) {
                    this.posterCanvas.save();
                    this.posterCanvas.translate(textMargin, cursorY);
                    this.posterCanvas.drawText(currentLine.toString(), 0, -fo.top, textPaint);
                    this.posterCanvas.restore();
                    cursorY += (int) (fo.bottom - fo.top);
                }
            }
        }
        // The header band is fixed: the goods image always occupies y 174 to 866, and cursorY
        // resumes at 866 whatever height the text used.
        cursorY = 174;
        imageTop = 174;
        cursorY += 692;
    }

    private void drawPortrait(Bitmap portrait) {
        int portraitWidth = portrait.getWidth();
        int portraitHeight = portrait.getHeight();
        Rect portraitRrc = new Rect(0, 0, portraitWidth, portraitHeight);
        // The portrait is scaled into an 84x84 box at (28, 29), to the left of the shop id text.
        Rect portraitRrcDes = new Rect(28, 29, 112, 113);
        posterCanvas.drawBitmap(portrait, portraitRrc, portraitRrcDes, null);
    }

    private void drawPriceBlock(String showTitle, String price, String oldPrice, String showPrice) {
        // Starts 20 pixels below the goods image (y 886) and draws the centred title, the optional
        // price and the struck-through original price, then sets qrTop 10 pixels below the last
        // row.
        cursorY += 20;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(30);
        // Every row in this method takes its baseline offset and height from these metrics, which
        // were measured at size 30.
        Paint.FontMetrics fo = textPaint.getFontMetrics();

        // 标题行
        if (hidePrice) {
            // When the price is hidden, the whole line is cut by pixel width: the first prefix
            // that reaches 650 pixels marks the cut, and one character fewer plus "..." is kept.
            showTitle += " " + showPrice;
            float floatW = textPaint.measureText(showTitle);
            if (floatW > 650) {
                for (int i = 0; i < showTitle.length(); i++) {
                    float sw = textPaint.measureText(showTitle.substring(0, i));
                    if (sw >= 650) {
                        int index = i - 1;
                        showTitle = showTitle.substring(0, index) + "...";
                        break;
                    }
                }
            }
        } else {
            // With a price shown, the title is cut by character count instead: a 17-character
            // title becomes its first 15 characters plus "...".
            if (showTitle.length() > 16) {
                showTitle = showTitle.substring(0, 15) + "...";
            }
        }
        posterCanvas.save();
        posterCanvas.translate(canvasWidth / 2f, cursorY);
        posterCanvas.drawText(showTitle, 0, -fo.top, textPaint);
        posterCanvas.restore();
        float height = (fo.bottom - fo.top);
        cursorY += height + 19;

        // 价格行
        if (!hidePrice) {
            posterCanvas.save();
            textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzRedColorForZZ));
            posterCanvas.translate(canvasWidth / 2f, cursorY);

            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(44);
            height = (fo.bottom - fo.top);

            float moneyWidth = textPaint.measureText(price);
            int textW = (int) (moneyWidth);
            posterCanvas.drawText(price, 0, -fo.top, textPaint);
            posterCanvas.restore();

            // The price is centred, so its left edge is (750 - width) / 2, and the currency sign
            // starts 17 pixels before that. For example, a 100-pixel price starts at 325 and the
            // sign at 308.
            int moneyLeftMargin = (canvasWidth - textW) / 2;
            moneyLeftMargin -= 17;
            // 人民币符号
            posterCanvas.save();
            posterCanvas.translate(moneyLeftMargin, cursorY);
            textPaint.setTypeface(Typeface.DEFAULT);
            // Left alignment makes x 0, after the translate, the left edge of the sign.
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(20);
            posterCanvas.drawText(UtilGetter.getAppUtil().getStringById(R.string.money_rmb), 0, -fo.top, textPaint);
            cursorY += height;
            posterCanvas.restore();
        }

        // 原价及划线
        if (!StringUtils.isEmpty(oldPrice) && !"0".equals(oldPrice) && !"0.0".equals(oldPrice)) {
            // Whole-number values lose their decimals: "99.00" parses to 99.0, has no fractional
            // part and is drawn as "99". "99.5" is kept as given, and an unparsable value parses
            // to 0 and becomes "0".
            double oldPriceNum = parseDoubleOrZero(oldPrice);
            int oldPriceOfInt = (int) oldPriceNum;
            double smallParts = oldPriceNum - oldPriceOfInt;
            if (smallParts == 0) {
                oldPrice = String.valueOf(oldPriceOfInt);
            }
            textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzLightGrayColorForText));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Strike-through is added to the current flags and stays set for later text.
            // drawLongPressHint resets the flags.
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textPaint.setTextSize(23);
            posterCanvas.save();
            posterCanvas.translate(canvasWidth / 2f, cursorY);
            posterCanvas.drawText("原价" + oldPrice, 0, -fo.top, textPaint);
            posterCanvas.restore();
            // The height is truncated to whole pixels here, and 10 pixels of spacing follow the
            // row.
            height = (int) (fo.bottom - fo.top);
            cursorY += height + 10;
        }
        cursorY += 10;
        // The QR code is drawn from this y, and drawLongPressHint steps past it.
        qrTop = cursorY;
    }

    private void drawFooterText() {
        cursorY += 207;
        String footerDesc = "提到了我";
        textPaint.setTextSize(100);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzDarkGrayColorForText));
        posterCanvas.save();
        posterCanvas.translate(0, cursorY);
        // The baseline sits 10 pixels above cursorY, where saveToFile crops the image, so this
        // large footer text lies just above the bottom edge.
        posterCanvas.drawText(footerDesc, 3, -10, textPaint);
        posterCanvas.restore();
    }

    private void drawQrCode2(Bitmap qr) {
        //画二维码
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        Rect qrRect = new Rect(0, 0, qrWidth, qrHeight);
        // 264 is (750 - 221) / 2 rounded down, which centres the 221-pixel QR square horizontally.
        int qrWidthMargin = 264;
        Rect qrRectDes = new Rect(qrWidthMargin,
                qrTop,
                qrWidthMargin + 221,
                qrTop + 221);
        posterCanvas.drawBitmap(qr, qrRect, qrRectDes, null);
    }

    @Override
    public void recycleSourceBitmap() {
        recycleBitmap(goodsBitmap);
        recycleBitmap(portraitBitmap);
        recycleBitmap(qrBitmap);
        recycleBitmap(canvasBitmap);
    }

    @Override
    public boolean saveToFile(String path) {
        // The goods image and the QR code are required, and the portrait is optional. The goods
        // image is painted before the other checks, so a false return can still leave it on the
        // canvas.
        if (this.goodsBitmap == null || this.goodsBitmap.isRecycled()) {
            Log.d(tag, "goods is null or recycled");
            return false;
        }

        drawGoodsImage(this.goodsBitmap);
        if (this.portraitBitmap != null) {
            if (this.portraitBitmap.isRecycled()) {
                Log.d(tag, "portrait or recycled");
                return false;
            }

            drawPortrait(this.portraitBitmap);
        }

        if (this.qrBitmap == null || this.qrBitmap.isRecycled()) {
            return false;
        }

        drawQrCode2(this.qrBitmap);
        // The sources are released once painted; from here on only the canvas is needed.
        recycleBitmap(goodsBitmap);
        recycleBitmap(portraitBitmap);
        recycleBitmap(qrBitmap);
        // 保存当前的绘制
        posterCanvas.save();
        posterCanvas.restore();

        boolean result = false;
        // 截取画布
        int targetHeight = this.cursorY;
        Bitmap targetBitmap = null;
        if (targetHeight < canvasHeight) {
            targetBitmap = Bitmap.createBitmap(canvasBitmap, 0, 0, canvasWidth, targetHeight);
            // The crop has smaller dimensions, so it is a new bitmap and the full canvas can be
            // released here. When no crop is taken, the canvas itself is saved and released in
            // finally.
            recycleBitmap(canvasBitmap);
        } else {
            targetBitmap = canvasBitmap;
        }

        FileOutputStream fos = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                // FileOutputStream truncates an existing file, so an earlier poster at the same
                // path is overwritten.
                f.createNewFile();
            }

            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            targetBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Whether or not the write succeeded, the canvas bitmap has now been released on every
            // path, either here or at the crop.
            recycleBitmap(targetBitmap);
        }
        return result;
    }

    @Override
    public synchronized void drawBitmapAt(Bitmap sourceBitmap, int quality) {
        recycleBitmap(this.goodsBitmap);
        // Any earlier goods image is released before the new one is stored; it is drawn only
        // later, in saveToFile.
        this.goodsBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    @Override
    public void drawQrCode(Bitmap sourceBitmap) {
        recycleBitmap(this.qrBitmap);
        // Any earlier QR image is released; the new one is drawn at qrTop by saveToFile.
        this.qrBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    @Override
    public synchronized void setAvatar(Bitmap avatar) {
        recycleBitmap(this.portraitBitmap);
        // Any earlier portrait is released; the new one is drawn into the 84x84 box by saveToFile.
        this.portraitBitmap = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight());
    }
}
