/*
 * Draws a share poster onto a 750 by 1334 canvas and writes it to a PNG file. Callers first supply
 * the avatar, main image and QR code through setAvatar, drawBitmapAt and drawQrCode, each of which
 * stores a private copy. saveToFile then draws the user, info and QR sections in that order on one
 * shared canvas and TextPaint. Each step advances the running offsetY, so the next element lands
 * below the previous one. Afterwards the copies and the canvas are recycled, and the image is
 * cropped to the height actually used.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.base.R;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CoterieShareCreator extends ShareBitmapCreator {
    /**
     * Sections are stacked by advancing offsetY, and saveToFile crops the output to the final
     * offsetY when that ends above 1334.
     */
    private static final int width = 750;

    /**
     * 图片高度
     */
    private static final int height = 1334;

    /**
     * 图片偏移
     */
    private int offsetY = 0;

    /**
     * 海报主体图
     */
    private Bitmap posterBitmap;

    /**
     * 画笔画布
     */
    private final Canvas posterCanvas;

    /**
     * 用于画图文
     */
    private TextPaint paint;

    /**
     * 头像Bitmap
     */
    private Bitmap avatarBitmap;

    /**
     * 商品主图Bitmap
     */
    private Bitmap posterImageBitmap;

    /**
     * 二维码Bitmap
     */
    private Bitmap qrCodeBitmap;

    /**
     * 集市海报相关数据bean
     */
    private ShareInfoProxy.CoteriePosterShareBean shareBean;

    /**
     * RGB_565 has no alpha channel, so the canvas is first filled opaque white. The draw filter
     * adds anti-aliasing and bitmap filtering to every later draw. The section methods read
     * shareBean fields directly, so it must be non-null.
     */
    public CoterieShareCreator(ShareInfoProxy.CoteriePosterShareBean shareBean) {
        super();
        this.shareBean = shareBean;
        posterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        posterCanvas = new Canvas(posterBitmap);
        posterCanvas.drawARGB(0xff, 0xff, 0xff, 0xff);
        posterCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));
        paint = new TextPaint();
        paint.setAntiAlias(true);
    }

    /**
     * 绘制统计文案部分
     */
    private boolean drawInfoSection() {
        // Returns whether a poster image was drawn, so saveToFile fails without one. Starting from
        // offsetY 366 (after drawUserSection with a username), the grey band covers 366 to 786 and
        // the image box starts at 414. The name baseline is 676, the stat row baseline is 732, and
        // offsetY leaves at 810.
        boolean hasPosterImage = false;
        drawBackground();
        offsetY += 48;

        if (null != posterImageBitmap && !posterImageBitmap.isRecycled()) {
            drawPosterImage();
            offsetY += 202;
            hasPosterImage = true;
        }

        if (!StringUtils.isEmpty(shareBean.coterieName)) {
            offsetY += 60;
            drawText(R.color.zzBlackColorForText, 38, Paint.Align.CENTER, Typeface.DEFAULT_BOLD,
                    width / 2, offsetY, shareBean.coterieName, 0);
        }

        List<String> statTexts = getStatTexts();
        offsetY += 56;
        Rect divider = new Rect(0, 0, 2, 20);
        // Stats centre in equal columns. Three texts sit at x 125, 375 and 625 with dividers at
        // 250 and 500. Two texts sit at 187 and 562 with a divider at 375. With none, the row
        // height is still reserved.
        switch (statTexts.size()) {
            case 3: {
                //3stattext
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width / 6, offsetY, statTexts.get(0), 0);
                // The 2 by 20 divider starts 22 pixels above the text baseline, so it ends 2
                // pixels above it.
                drawDivider(width / 3, offsetY - 22, divider, R.color.coterie_poster_division_line);
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width / 2, offsetY, statTexts.get(1), 0);
                drawDivider(width * 2 / 3, offsetY - 22, divider, R.color.coterie_poster_division_line);
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width * 5 / 6, offsetY, statTexts.get(2), 0);
            }
            break;
            case 2: {
                //2stattext
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width / 4, offsetY, statTexts.get(0), 0);
                drawDivider(width / 2, offsetY - 22, divider, R.color.coterie_poster_division_line);
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width * 3 / 4, offsetY, statTexts.get(1), 0);
            }
            break;
            case 1: {
                //1stattext
                drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT,
                        width / 2, offsetY, statTexts.get(0), 0);
            }
            break;
            default:
                break;
        }
        offsetY += 78;
        return hasPosterImage;
    }

    /**
     * 获取统计文案
     *
     * @return
     */
    private List<String> getStatTexts() {
        // Adds popularity, goods sum and increase in that fixed order, skipping empty ones. The
        // list therefore holds 0 to 3 entries, and which column a value lands in depends on which
        // fields are present.
        List<String> texts = new ArrayList<>();
        if (null != shareBean) {
            if (!StringUtils.isEmpty(shareBean.coteriePopularity)) {
                texts.add(shareBean.coteriePopularity);
            }
            if (!StringUtils.isEmpty(shareBean.coterieGoodsSum)) {
                texts.add(shareBean.coterieGoodsSum);
            }
            if (!StringUtils.isEmpty(shareBean.coterieIncreased)) {
                texts.add(shareBean.coterieIncreased);
            }
        }
        return texts;
    }

    private void drawBackground() {
        paint.setColor(UtilGetter.getAppUtil().getColorById(R.color.coterie_poster_gray_bg));
        posterCanvas.save();
        posterCanvas.translate(0, offsetY);
        posterCanvas.drawRect(0, 0, 750, 420, paint);
        posterCanvas.restore();
    }

    private void drawPosterImage() {
        posterCanvas.save();
        // A 204-pixel white rounded square sits 2 pixels up and left of the 200-pixel image box (x
        // 273 versus 275), which gives the image a 2-pixel white frame.
        posterCanvas.translate(width / 2 - 102, offsetY - 2);
        paint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzWhiteColorForBackground));
        RectF r = new RectF();
        r.set(0, 0, 204, 204);
        posterCanvas.drawRoundRect(r, 15f, 15f, paint);
        posterCanvas.restore();

        posterCanvas.save();
        posterCanvas.translate(width / 2 - 100, offsetY);
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, posterImageBitmap.getWidth(), posterImageBitmap.getHeight());
        RectF dst = new RectF(0, 0, 200, 200);

        // CENTER keeps the aspect ratio, so a 400 by 200 image becomes 200 by 100, shifted 50
        // down. mapRect yields that shown rectangle, so only the scaled image is painted with
        // rounded corners and the REPEAT tiling never appears.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        Paint circlePaint = new Paint();
        BitmapShader shader = new BitmapShader(posterImageBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        shader.setLocalMatrix(matrix);
        circlePaint.setAntiAlias(true);
        circlePaint.setShader(shader);
        RectF shown = new RectF();
        matrix.mapRect(shown, src);
        posterCanvas.drawRoundRect(shown, 15f, 15f, circlePaint);
        posterCanvas.restore();
    }

    /**
     * 绘制用户信息部分
     *
     */
    private boolean drawUserSection() {
        // Always returns true. The avatar is placed at a fixed y of 50, not offsetY, so this
        // section must be drawn first; offsetY then jumps to 150, the avatar's bottom.
        boolean hasUserInfo = false;
        Bitmap defaultAvatar = null;
        // Falls back to the bundled portrait when no avatar is set. defaultAvatar being non-null
        // later marks this fallback.
        if (null == avatarBitmap || avatarBitmap.isRecycled()) {
            defaultAvatar = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext()
                    .getResources(), R.drawable.icon_my_self_portrait);
            avatarBitmap = defaultAvatar;
        }

        int bmWidth = avatarBitmap.getWidth();
        int bmHeight = avatarBitmap.getHeight();
        posterCanvas.save();
        posterCanvas.translate(width / 2 - 50, 50);

        Matrix matrix = new Matrix();

        RectF src = new RectF(0, 0, bmWidth, bmHeight);
        RectF dst = new RectF(0, 0, 100, 100);

        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        Paint circlePaint = new Paint();
        BitmapShader shader = new BitmapShader(avatarBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        shader.setLocalMatrix(matrix);
        circlePaint.setAntiAlias(true);
        circlePaint.setShader(shader);
        if (null == defaultAvatar) {
            // 头像
            posterCanvas.drawCircle(50, 50, 50, circlePaint);
        } else {
            // 默认头像为方形
            posterCanvas.drawRect(dst, circlePaint);
        }

        posterCanvas.restore();
        offsetY += 150;
        if (!StringUtils.isEmpty(shareBean.username)) {
            String userName = shareBean.username;
            // Names over 9 characters keep their first 8 plus "...", so a 10-character name
            // becomes 11 characters; a 9-character name stays whole.
            if (userName.length() > 9) {
                userName = userName.substring(0, 8) + "...";
            }
            offsetY += 70;
            drawText(R.color.zzDeepBlue, 36, Paint.Align.CENTER, Typeface.DEFAULT_BOLD, width / 2,
                    offsetY, userName, 0);
        }
        // The invitation line is drawn even without a username. Its baseline is 316 with a
        // username and 246 without, and offsetY then ends at 366 or 296.
        offsetY += 96;
        drawText(R.color.zzBlackColorForText, 56, Paint.Align.CENTER, Typeface.DEFAULT_BOLD,
                width / 2, offsetY, "邀请你加入", 0);
        offsetY += 50;
        hasUserInfo = true;
        return hasUserInfo;
    }

    @Override
    public void drawBitmapAt(Bitmap bitmap, int orentation) {
        // Recycles the previous copy and stores an immutable copy, so the caller keeps ownership
        // of its bitmap; drawQrCode and setAvatar follow the same pattern.
        recycleBitmap(posterImageBitmap);
        posterImageBitmap = bitmap.copy(bitmap.getConfig(), false);
    }

    @Override
    public void drawQrCode(Bitmap qrCode) {
        recycleBitmap(qrCodeBitmap);
        qrCodeBitmap = qrCode.copy(qrCode.getConfig(), false);
    }

    @Override
    public void setAvatar(Bitmap avatar) {
        recycleBitmap(avatarBitmap);
        avatarBitmap = avatar.copy(avatar.getConfig(), false);
    }

    /**
     * 绘制底部二维码部分
     *
     * @return 是否成功画出
     */
    private boolean drawQrSection() {
        // Returns false without a usable QR code, which makes saveToFile fail, yet the slot and
        // caption are still laid out. The code is scaled into a 240 square at x 255. From offsetY
        // 810 it spans 810 to 1050, the caption baseline is 1088, and the trailing 40 leaves
        // offsetY at 1128.
        boolean hasQrCode = false;
        if (null != qrCodeBitmap && !qrCodeBitmap.isRecycled()) {
            Bitmap bitmap = qrCodeBitmap;
            int bmWidth = bitmap.getWidth();
            int bmHeight = bitmap.getHeight();

            Rect src = new Rect(0, 0, bmWidth, bmHeight);
            Rect dst = new Rect((width - 240) / 2, offsetY, (width - 240) / 2 + 240, offsetY +
                    240);
            posterCanvas.drawBitmap(qrCodeBitmap, src, dst, null);
            hasQrCode = true;
        }
        // 二维码区域的高度无论是否画出都保留
        offsetY += 240;
        offsetY += 38;
        drawText(R.color.zzLightGrayColorForText, 26,
                Paint.Align.CENTER, Typeface.DEFAULT, width / 2, offsetY, "长按或扫一扫识别", 40);
        return hasQrCode;
    }

    /**
     * Sets the shared paint's colour, which stays in effect until another method sets one.
     */
    private void drawDivider(int x, int y, Rect rect, int stateTextColor) {
        posterCanvas.save();
        paint.setColor(UtilGetter.getAppUtil().getColorById(stateTextColor));
        posterCanvas.translate(x, y);
        posterCanvas.drawRect(rect, paint);
        posterCanvas.restore();
    }

    /**
     * 绘制一行文字
     *
     * @param textId    文字颜色id
     * @param textSize  文字大小
     * @param align     文字对齐方式
     * @param typeface  字体
     * @param xPosition 横坐标起始位置
     * @param yPosition 纵坐标起始位置
     * @param text      要绘制的文字串
     * @param divisionHeight 绘制后追加的偏移
     */
    private void drawText(int textId, int textSize, Paint.Align align, Typeface typeface,
                          int xPosition, int yPosition, String text, int divisionHeight) {
        // Colour, alignment, typeface and size are reset on every call because other methods
        // change the shared paint. yPosition is the baseline, and with CENTER alignment xPosition
        // is the horizontal centre.
        paint.setColor(UtilGetter.getAppUtil().getColorById(textId));
        paint.setTextAlign(align);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        posterCanvas.save();
        posterCanvas.translate(xPosition, yPosition);
        posterCanvas.drawText(text, 0, 0, paint);
        posterCanvas.restore();
        offsetY += divisionHeight;
    }

    @Override
    public boolean saveToFile(String filePath) {
        // The order matters because each section lays out from the offsetY the previous one left.
        // On the first false, nothing is recycled or written.
        if (!drawUserSection() || !drawInfoSection() || !drawQrSection()) {
            return false;
        }

        //回收引用的原始图
        recycleBitmap(avatarBitmap);
        recycleBitmap(posterImageBitmap);
        recycleBitmap(qrCodeBitmap);

        posterCanvas.save();
        posterCanvas.restore();
        Bitmap bitmap;
        // With the usual layout offsetY ends near 1128, so a 750 by 1128 crop is written and the
        // full canvas recycled. Otherwise the canvas itself is written and recycled in finally.
        // Either way posterBitmap is gone afterwards, so each instance saves once.
        if (offsetY < height) {
            //如果高度不到1334
            bitmap = Bitmap.createBitmap(posterBitmap, 0, 0, width, offsetY);
            //回收拼接的原始图
            recycleBitmap(posterBitmap);
        } else {
            bitmap = posterBitmap;
        }
        FileOutputStream fos = null;
        boolean isSucc = false;
        try {
            File file = new File(filePath);
            // An existing file at filePath is not rewritten; success is reported without
            // compressing anything.
            if (file.exists()) {
                isSucc = true;
            } else {
                if (file.createNewFile()) {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    isSucc = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The output bitmap is recycled whether or not writing succeeded.
            recycleBitmap(bitmap);
        }
        return isSucc;
    }
}
