/*
 * Draws a homepage share poster on a canvas whose width depends on layoutType, laying out sections
 * from top to bottom with the shared integer cursor currentY. The constructor sizes the layout and
 * draws every section except the avatar. setAvatar later fills the circle at the spot that
 * reserveAvatarSpace kept free. The canvas, sourceBitmap, offset and the icon and header drawing
 * come from ShareBitmapCreator. saveToFile crops the 1370-pixel-tall bitmap to the cursor and then
 * saves it.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ralsavex.base.R;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.util.impl.UtilGetter;

public class HomepageShareBitmapCreator extends ShareBitmapCreator {

    private int titleSize = 32;
    private String greeting;
    private int layoutType = 4;
    /**
     * Top of the avatar circle's bounding square; reserveAvatarSpace records it and setAvatar
     * reads it.
     */
    private float avatarY = 0f;
    /**
     * Avatar diameter; the background starts half of it lower, so the avatar overlaps the
     * background's top edge.
     */
    private int avatarSize = 148;
    private int canvasWidth = 757;
    /**
     * Running y position; each section advances it, and its final value becomes both the cropped
     * height and the bottom of the border.
     */
    private int currentY = 0;
    /**
     * Horizontal margin on each side, used in the width formulas of setupLayout.
     */
    private int padding = 94;
    private String publisherName;
    private int drawableHeight = 0;
    private int drawableWidth = 0;
    /**
     * Spacing between the two grid columns in the width formula; it is also added to the
     * background's left inset.
     */
    private int gap = 3;
    private String itemCount;

    /**
     * setupLayout must run before drawContent, because it sets canvasWidth and creates the bitmap
     * and canvas that drawContent draws on.
     */
    public HomepageShareBitmapCreator(Context context, int layoutType, String nickName, String headImg, String publisherName, String itemCount) {
        super(context, layoutType);
        this.publisherName = publisherName;
        this.context = context;
        this.layoutType = layoutType;
        this.itemCount = itemCount;
        setupLayout(nickName, headImg);
        drawContent();
    }

    /**
     * Advances the cursor by the font's top-to-descent height rounded up, then draws the text with
     * that value as its baseline, centred on the canvas width.
     */
    private void drawCenteredText(Canvas canvas, String text, float textSize) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        currentY += Math.ceil(fontMetrics.descent - fontMetrics.top);
        // canvasWidth / 2 is integer division, so a width of 751 gives 375.
        float textLeft = canvasWidth / 2 - textWidth / 2;
        canvas.drawText(text, textLeft, currentY, paint);
    }

    /**
     * Scans growing prefixes and keeps i-1 characters, where i is the first prefix length whose
     * width with "..." appended exceeds the limit, then adds the ellipsis; it is called only after
     * the full text has been found too wide.
     */
    private String ellipsize(Paint paint, String text, int width) {
        // Create ellipsis
        String ellipsis = "...";
        // Initialize cut index
        int cut = 0;
        for (int i = 0; i < text.length(); i++) {
            // Is paint text width larger than width
            if (paint.measureText(text.substring(0, i) + "...") > width) {
                cut = i - 1;
                break;
            }
        }
        return text.substring(0, cut) + ellipsis;
    }

    private void setupLayout(String nickName, String headImg) {
        int bgBaseHeight;
        // Example widths: type 1 gives 2·94+564=752 with a 564-pixel background base; types 2 to 4
        // give 2·94+3+2·280=751 with a base of 563; any other type keeps width 757 and base 0.
        if (layoutType == 1) {
            bgBaseHeight = 564;
            iconSize = 564;
            canvasWidth = (2 * padding) + iconSize;
        } else if (layoutType == 2) {
            iconSize = 280;
            canvasWidth = (2 * padding) + gap + (2 * iconSize);
            bgBaseHeight = (2 * iconSize) + gap;
        } else if (layoutType == 3 || layoutType == 4) {
            iconSize = 280;
            canvasWidth = (2 * padding) + gap + (2 * iconSize);
            bgBaseHeight = (2 * iconSize) + gap;
        } else {
            bgBaseHeight = 0;
        }

        // Writes the shared static default size, so every creator sees 240 from this point on;
        // drawProductGrid centres on it.
        ShareBitmapCreator.defaultSize = 240;
        //背景高度
        drawableHeight = bgBaseHeight + 292;
        drawableWidth = canvasWidth - 66;
        greeting = "Hi~我是" + nickName;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(titleSize);
        int textW = (int) (paint.measureText(greeting) + 0.5f);
        // The greeting is shortened only when it is wider than the canvas minus 30 pixels.
        if (textW > canvasWidth - 30) {
            greeting = ellipsize(paint, greeting, canvasWidth - 30);
        }
        textColor = UtilGetter.getAppUtil().getColorById(R.color.colorTextFirst);
        // The fixed 1370-pixel height is an upper bound that cropBitmap later cuts down to the
        // cursor, so all content must end within it.
        sourceBitmap = Bitmap.createBitmap(canvasWidth, 1370, Bitmap.Config.RGB_565);
        canvas = new Canvas(sourceBitmap);
        drawBackground(canvas, context, canvasWidth, 1370);
    }

    /**
     * Each step reads and advances currentY, so reordering the steps shifts every later section.
     * Example: the cursor starts at 3+35=38, the avatar square covers 38 to 186, and the greeting
     * begins 30 pixels lower.
     */
    private void drawContent() {
        currentY += gap;
        currentY += 35;
        drawBackground(canvas);
        reserveAvatarSpace(canvas);
        currentY += 30;
        drawCenteredText(canvas, greeting, titleSize);
        drawSentence(canvas);
        currentY += 30;
        drawItemsSection(canvas);
        currentY += 94;
        drawProductGrid(canvas);
        currentY += 30;
        drawBorder(canvas);
    }

    private void drawProductGrid(Canvas canvas) {
        canvas.save();
        // Stores in the shared offset array the x that centres a defaultSize-wide item,
        // 375-120=255 for a width of 751, together with the section's top y.
        offset[0] = canvasWidth / 2 - defaultSize / 2;
        offset[1] = currentY;
        canvas.translate(0, offset[1]);
        int headerHeight = drawHeader(canvas, canvasWidth);
        currentY += headerHeight;
        canvas.restore();

    }

    /**
     * Builds one centred line from five pieces measured at the title size; the publisher name and
     * the count are drawn in the main colour and the other pieces in textColor.
     */
    private void drawSentence(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(titleSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        currentY += Math.ceil(fontMetrics.descent - fontMetrics.top);
        float wz = paint.measureText("我在转转");
        String name = publisherName;
        float nameW = paint.measureText(name);
        // When the count is missing or "0", the middle phrase becomes a closing phrase and the
        // count and its suffix become empty strings that add no width.
        String sct = UtilGetter.getStringUtil().isNullOrEmpty(this.itemCount, true) || "0".equals(this.itemCount) ? "天了，快来一起转~" : "天发布了";
        float sctW = paint.measureText(sct);
        String sl = UtilGetter.getStringUtil().isNullOrEmpty(this.itemCount, true) || "0".equals(this.itemCount) ? "" : this.itemCount;
        float slW = paint.measureText(sl);
        String sb = UtilGetter.getStringUtil().isNullOrEmpty(this.itemCount, true)
                || "0".equals(this.itemCount) ? "" : "件宝贝";
        float sbW = paint.measureText(sb);
        float totalW = wz + nameW + sctW + slW + sbW;
        float textLeft = canvasWidth / 2 - totalW / 2;
        paint.setColor(textColor);
        canvas.drawText("我在转转", textLeft, currentY, paint);
        paint.setColor(UtilGetter.getAppUtil().getColorById(R.color.colorMain));
        canvas.drawText(name, textLeft + wz, currentY, paint);
        paint.setColor(textColor);
        canvas.drawText(sct, textLeft + wz + nameW, currentY, paint);
        paint.setColor(UtilGetter.getAppUtil().getColorById(R.color.colorMain));
        canvas.drawText(sl, textLeft + wz + nameW + sctW, currentY, paint);
        paint.setColor(textColor);
        canvas.drawText(sb, textLeft + wz + nameW + sctW + slW, currentY, paint);

    }

    /**
     * Drawn at x=33 (gap+30) and half an avatar below the cursor; with a width of canvasWidth-66
     * this leaves 33 pixels on each side.
     */
    private void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(gap + 30, currentY + (avatarSize / 2));
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_publish_success_share_img);
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Strokes a 10-pixel frame around the used area; the stroke is centred on the edges, so about
     * half of it falls outside the bitmap on every side once cropped.
     */
    private void drawBorder(Canvas canvas) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        paint.setColor(UtilGetter.getAppUtil().getColorById(R.color.colorTextFirst));
        canvas.drawRect(0, 0, canvasWidth, currentY, paint);
    }

    /**
     * The value returned by drawIcons is added to the cursor as the height of this section.
     */
    private void drawItemsSection(Canvas canvas) {
        canvas.save();
        canvas.translate(0, currentY);
        int iconH = drawIcons(canvas, canvasWidth, currentY);
        currentY += iconH;
        canvas.restore();
    }

    /**
     * Draws nothing: it only records where the avatar goes and skips its 148 pixels, because the
     * avatar bitmap arrives later.
     */
    private void reserveAvatarSpace(Canvas canvas) {
        int startY = currentY;
        avatarY = startY;
        currentY = startY + avatarSize;
    }

    /**
     * Cuts the source down to the cursor height. createBitmap can return the source itself, and
     * then it must not be recycled; otherwise the old bitmap is recycled and the crop replaces it.
     */
    public Bitmap cropBitmap() {
        final Bitmap crop = Bitmap.createBitmap(sourceBitmap, 0, 0, canvasWidth, currentY);
        if (crop != sourceBitmap) {
            recycleBitmap(sourceBitmap);
        }
        sourceBitmap = crop;
        return crop;
    }

    @Override
    public boolean saveToFile(String path) {
        final Bitmap finalBitmap = cropBitmap();
        return BitmapUtil.saveBitmap(path, finalBitmap);
    }

    /**
     * Scales the image so its shorter side equals 148, anchors it at the top-left of the reserved
     * square and paints a circle of radius 74 there. Example: 300×200 scales by 0.74 to 222×148,
     * placed at x=(751-148)/2=301. A null input leaves the space blank.
     */
    @Override
    public void setAvatar(Bitmap avatar) {
        if (null == avatar) {
            return;
        }

        int w = avatar.getWidth();
        int h = avatar.getHeight();
        Paint portraitPaint = new Paint();
        BitmapShader portraitShader = new BitmapShader(avatar, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        portraitPaint.setAntiAlias(true);
        portraitPaint.setShader(portraitShader);
        float scale = (1.0f * avatarSize) / Math.min(w, h);
        float avatarRadius = (1.0f * avatarSize) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((canvasWidth - avatarSize) / 2, avatarY);
        portraitShader.setLocalMatrix(matrix);
        canvas.drawCircle((1.0f * canvasWidth) / 2.0f, avatarY + avatarRadius, avatarRadius, portraitPaint);
    }
}
