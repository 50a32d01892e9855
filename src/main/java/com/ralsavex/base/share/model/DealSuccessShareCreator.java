/*
 * Draws a deal-success share poster and writes it to a JPEG file. The constructor decodes a
 * background asset into a mutable poster bitmap and wraps it in one Canvas and one TextPaint that
 * every drawing step shares. setAvatar and drawQrCode store copies of the caller's bitmaps, then
 * saveToFile draws avatar, user name, wrapped share content, QR code and tip at fixed pixel
 * positions before compressing the poster. saveToFile recycles the avatar, QR and poster bitmaps,
 * so the inputs must be set first and each instance serves one save.
 */
package com.ralsavex.base.share.model;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class DealSuccessShareCreator extends ShareBitmapCreator {

    /**
     * Canvas bound to poster; every draw step translates it inside a save/restore pair so offsets
     * never leak into the next step.
     */
    private Canvas posterCanvas;

    /**
     * Shared paint whose size, alignment, color and typeface carry over from one step to the next.
     */
    private TextPaint textPaint;

    private Bitmap poster;

    /**
     * Copies owned by this class; saveToFile recycles them once the poster is drawn, and setAvatar
     * and drawQrCode recycle the previous copy before replacing it.
     */
    private Bitmap avatar;

    private Bitmap qrCode;

    private ShareInfoProxy.DealSuccessPosterShareBean shareBean;

    /**
     * Loads the background from the app assets under drawable/ rather than from resources, and
     * closes the stream whether or not decoding succeeds.
     */
    public DealSuccessShareCreator(ShareInfoProxy.DealSuccessPosterShareBean bean) {
        this.shareBean = bean;
        InputStream is = null;
        try {
            AssetManager assetManager = UtilGetter.getAppUtil().getApplicationContext().getAssets();
            is = assetManager.open("drawable/deal_poster_bg.png");

            // The decoded asset is immutable, so it is copied as a mutable ARGB_8888 bitmap; a
            // Canvas needs a mutable bitmap to draw on. If the asset fails to open, poster,
            // posterCanvas and textPaint stay null and later drawing throws.
            poster = NBSBitmapFactoryInstrumentation.decodeStream(is).copy(Bitmap.Config.ARGB_8888, true);

            posterCanvas = new Canvas(poster);
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

        } catch (IOException e) {
            // An IOException is only logged, so construction never throws for a missing asset.
            ZLog.log("dealFailed");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Despite its name this only stores a copy of the QR bitmap; it is painted later by
     * paintQrCode during saveToFile.
     */
    @Override
    public void drawQrCode(Bitmap bitmap) {

        recycleBitmap(qrCode);
        qrCode = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        recycleBitmap(avatar);
        avatar = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Returns false when drawing throws, when createNewFile returns false, or when writing throws;
     * the poster is recycled on every path, including when the file already existed.
     */
    @Override
    public boolean saveToFile(String filePath) {
        try {
            drawPoster();

            recycleBitmap(avatar);
            recycleBitmap(qrCode);
        } catch (Exception e) {
            // A drawing failure recycles all bitmaps and returns false.
            recycleBitmap(avatar);
            recycleBitmap(qrCode);
            recycleBitmap(poster);
            return false;
        }

        posterCanvas.save();
        posterCanvas.restore();

        boolean saved = false;
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // an existing file counts as saved
                saved = true;
            } else if (file.createNewFile()) {
                fos = new FileOutputStream(file);
                // JPEG at quality 90 drops the alpha channel; transparent areas of the poster are
                // not kept.
                poster.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                saved = true;
            }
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
            recycleBitmap(poster);
        }
        return saved;
    }

    /**
     * Order matters: every step shares textPaint and sets only the properties it needs.
     * drawShareContent, for example, sets no typeface and inherits whatever
     * drawUserName left behind.
     */
    private void drawPoster() {
        drawAvatar();
        drawUserName();
        drawShareContent();
        paintQrCode();
        drawCodeTip();
    }

    /**
     * Sets typeface, alignment and color itself because earlier steps leave the shared paint in
     * other states.
     */
    private void drawCodeTip() {
        // 绘制说明
        String codeTip = shareBean.codeTip;
        textPaint.setTextSize(29);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzBlackColorForText));
        if (!UtilGetter.getStringUtil().isNullOrEmpty(codeTip, false)) {
            posterCanvas.save();
            // CENTER alignment makes x = 0 after this translate the horizontal middle of the
            // poster.
            posterCanvas.translate(poster.getWidth() / 2,
                    1030);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // fontMetrics.top is negative, so drawing at -top puts the top of the glyphs at y =
            // 1030 rather than the baseline.
            posterCanvas.drawText(codeTip, 0, -fontMetrics.top, textPaint);
            posterCanvas.restore();
        }
    }

    private void paintQrCode() {
        // 绘制二维码
        if (qrCode != null && !qrCode.isRecycled()) {
            int qrWidth = qrCode.getWidth();
            int qrHeight = qrCode.getHeight();
            Rect from = new Rect(0, 0, qrWidth, qrHeight);
            // Centers a 235-px square horizontally; for a 750-px-wide poster, startLeft is (750 -
            // 235) / 2 = 257.
            int startLeft = (poster.getWidth() - 235) / 2;
            // The QR bitmap is scaled from whatever size it has into a 235 x 235 box spanning y
            // 765 to 1000.
            Rect re = new Rect(startLeft, 765, startLeft + 235, 1000);
            posterCanvas.drawBitmap(qrCode, from, re, null);
        }
    }

    /**
     * Draws a grey circle of radius 62 and then the avatar as a circle of radius 60 on the same
     * center (width/2, 360), leaving a 2-px grey ring.
     */
    private void drawAvatar() {
        // 绘制头像
        if (avatar != null && !avatar.isRecycled()) {
            posterCanvas.save();
            // Borrows the shared textPaint for the ring color; later steps overwrite this color
            // before drawing text.
            textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.leave_message_bg_grey));
            posterCanvas.translate(poster.getWidth() / 2 - 62, 298);
            posterCanvas.drawCircle(62, 62, 62, textPaint);
            posterCanvas.restore();

            int avatarWidth = avatar.getWidth();
            int avatarHeight = avatar.getHeight();

            posterCanvas.save();
            posterCanvas.translate(poster.getWidth() / 2 - 60, 300);

            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio, so a non-square avatar fills only part of the 120 x
            // 120 box and the REPEAT tiling fills the rest of the circle.
            matrix.setRectToRect(new RectF(0, 0, avatarWidth, avatarHeight), new RectF(0, 0, 120, 120), Matrix.ScaleToFit.CENTER);

            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(avatar, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
            bitmapShader.setLocalMatrix(matrix);
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
            posterCanvas.drawCircle(60, 60, 60, paint);

            posterCanvas.restore();
        }
    }

    /**
     * A name longer than 9 chars is cut to its first 8 plus "...", so a 12-char name becomes 11
     * chars and a 9-char name is kept whole.
     */
    private void drawUserName() {
        // 绘制用户名称
        String userName = shareBean.userName;
        if (!UtilGetter.getStringUtil().isNullOrEmpty(userName, false)) {
            int maxLength = 9;
            String name = userName;
            if (userName.length() > maxLength) {
                name = userName.substring(0, maxLength - 1) + "...";
            }
            textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.dealPosterTextColor));
            textPaint.setTextSize(28);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextAlign(Paint.Align.CENTER);
            posterCanvas.save();
            posterCanvas.translate(poster.getWidth() / 2, 440);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            posterCanvas.drawText(name, 0, -fontMetrics.top, textPaint);
            posterCanvas.restore();
        }
    }

    /**
     * Wraps shareContent into lines of about 440 px starting at (155, 535), drawing matches of
     * shareContentBig at size 50 and everything else at size 32.
     */
    private void drawShareContent() {
        textPaint.setTextSize(32);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.dealPosterTextColor));
        String shareContent = shareBean.shareContent;
        String importantStr = shareBean.shareContentBig;

        if (!UtilGetter.getStringUtil().isNullOrEmpty(shareContent, false)) {// 绘制分享内容
            List<Index> indexList = new ArrayList<>();
            if (!UtilGetter.getStringUtil().isNullOrEmpty(importantStr, false)) {
                // shareContentBig is matched as a literal, so characters such as '.'
                // or '(' match themselves. Each match is
                // enlarged to size 50.
                Matcher matcher = Pattern.compile(Pattern.quote(importantStr)).matcher(shareContent);
                matcher.reset();
                // find() yields non-overlapping matches, each recorded as a half-open range
                // [start, end) into shareContent.
                while (matcher.find()) {
                    Index index = new Index();
                    index.start = matcher.start();
                    index.end = matcher.end();
                    indexList.add(index);
                }
            }

            // One entry per char holds its own size, so runs of equal size can later be grouped
            // per line.
            int length = shareContent.length();
            SizeChar[] chars = new SizeChar[length];
            for (int i = 0; i < length; i++) {
                SizeChar sizeChar = new SizeChar();
                sizeChar.ch = shareContent.charAt(i);
                sizeChar.size = 32;
                chars[i] = sizeChar;
            }

            for (Index index : indexList) {
                for (int j = index.start; j < index.end; j++) {
                    chars[j].size = 50;
                }
            }
            // Captured once at size 32; the line height and baseline below use this value for
            // every line, including lines with size-50 runs.
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            // The first line starts at x 155 and later lines at x 150.
            float left = 155;
            float top = 535;
            float width = 0;
            int start = 0;
            float baseLine = -fontMetrics.top;
            float paddingLine = 20;

            // Width is measured with the paint's current text size, which is 32 on the first line
            // and afterwards the size of the last run drawRuns drew.
            for (int i = 0; i < shareContent.length(); i++) {
                width += textPaint.measureText(chars[i].ch + "");
                // When the width passes 440, the chars up to but not including i are drawn, and
                // char i starts the next line. Its width starts the new line's count.
                if (width > 440) {
                    // 满额准备绘制
                    Deque<SizeString> runs = buildRuns(start, i, chars);
                    drawRuns(runs, left, top, baseLine);
                    // Each line moves down by its ascent plus 20 px of spacing.
                    top += paddingLine + -fontMetrics.top;
                    width = textPaint.measureText(chars[i].ch + "");
                    left = 150;
                    start = i;
                }
                // The last char flushes the pending line; if it caused a wrap just above, start
                // equals i and this line holds only that char.
                if (i == shareContent.length() - 1) {
                    Deque<SizeString> runs = buildRuns(start, shareContent.length(), chars);
                    drawRuns(runs, left, top, baseLine);
                }
            }
        }
    }


    /**
     * Draws each run left to right from left, advancing left by the measured width of the run at
     * its own size.
     */
    private void drawRuns(Deque<SizeString> runs, float left, float top, float baseLine) {
        Iterator<SizeString> iterator = runs.iterator();
        while (iterator.hasNext()) {
            SizeString currentRun = iterator.next();
            textPaint.setTextSize(currentRun.size);
            String words = currentRun.text.toString();
            if (currentRun.size == 50) {
                textPaint.setTypeface(Typeface.DEFAULT);
            } else {
                textPaint.setTypeface(Typeface.DEFAULT);
            }

            posterCanvas.save();
            posterCanvas.translate(left, top);
            posterCanvas.drawText(words, 0, baseLine, textPaint);
            posterCanvas.restore();
            left += textPaint.measureText(words);
        }
    }

    /**
     * Groups chars[start, end) into runs of consecutive equal size; sizes 32,32,50,50,32 for
     * "abcde" give runs "ab"(32), "cd"(50), "e"(32).
     */
    private Deque<SizeString> buildRuns(int start, int end, SizeChar[] chars) {
        Deque<SizeString> runs = new LinkedList<>();
        for (int i = start; i < end; i++) {
            if (runs.isEmpty()) {// 起始字符
                SizeString sizeString = new SizeString();
                sizeString.size = chars[i].size;
                sizeString.text = new StringBuilder();
                sizeString.text.append(chars[i].ch);
                runs.addLast(sizeString);
            } else {
                SizeString sizeString = runs.getLast();
                if (sizeString.size == chars[i].size) {
                    sizeString.text.append(chars[i].ch);
                } else {// 要开启新的run
                    SizeString sizeString1 = new SizeString();
                    sizeString1.size = chars[i].size;
                    sizeString1.text = new StringBuilder();
                    sizeString1.text.append(chars[i].ch);
                    runs.addLast(sizeString1);
                }
            }
        }
        return runs;
    }

    /**
     * One char of share content with the text size it is drawn at, 32 or 50.
     */
    public static class SizeChar {
        char ch;

        int size;

        private SizeChar() {}
    }

    /**
     * A run of consecutive chars drawn with a single text size.
     */
    public static class SizeString {
        StringBuilder text;

        int size;

        private SizeString() {}
    }

    /**
     * Half-open [start, end) range of one shareContentBig match within shareContent.
     */
    public static class Index {
        int start;

        int end;

        private Index() {}
    }

}
