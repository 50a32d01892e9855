/*
 * Draws a product share card on a canvas 1380 pixels tall whose width depends on the layout type,
 * using drawing helpers and fields inherited from ShareBitmapCreator. The constructor sizes and
 * fills the canvas, then drawLayout stacks the sections from top to bottom, each advancing
 * cursorY: background panel, product images, optional price row, avatar beside the label and
 * content text, footer block, and finally a border around everything drawn. setAvatar can later
 * paint a user avatar over the app-icon avatar at the position drawAvatar recorded. saveToFile
 * crops the canvas to the used width and to cursorY and passes the result to saveBitmap.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralsavex.base.R;

/**
 * 商品详情页图文分享
 */
public class GoodDetailShareBitmapCreator extends ShareBitmapCreator {

    private int width = 757; // 图片宽度
    private int cursorY = 0; // 绘制光标位置
    private int type = 4; // 显示图片数量
    private int padding = 30;
    private int avatarSize = 80; // 头像大小
    private int[] avatarPosition = new int[2]; // 头像位置
    private int height = 0; // 背景图的绘制高度
    private int textWidth = 0; // 背景图的绘制宽度
    private int margin = 3; // 主体左右外边距

    private String label;

    private String content;

    private String price;

    private String originalPrice;

    private boolean hidePrice = false;

    public GoodDetailShareBitmapCreator(Context context, int flatType, String labelParam, String contentParam,String priceParam, String originalPriceParam) {
        super(context, flatType);
        this.context = context;
        this.type = flatType;
        this.label = labelParam;
        this.content = contentParam;
        this.price = priceParam;
        this.originalPrice = originalPriceParam;

        // hidePrice must be set before initCanvas, which uses it to shorten the background panel
        // by 70 pixels.
        if ("0".equalsIgnoreCase(priceParam)) {
            hidePrice = true;
        }

        // The field initializers have already run at this point, because they execute after the
        // super constructor and before this body.
        this.initCanvas();

        this.drawLayout();
    }

    /**
     * 根据显示类型确定尺寸并创建画布
     */
    private void initCanvas() {
        int type = this.type;
        // The width depends on the layout type: one large 640 image, or two columns with a 3px
        // gap. Other types keep the default width of 757 and leave iconSize unchanged.
        if (type == 1) {
            // Worked widths: type 1 gives 60 + 640 + 50 = 750, type 2 gives 60 + 3 + 712 = 775,
            // and types 3 and 4 give 60 + 3 + 688 = 751.
            iconSize = 640;
            this.width = padding * 2 + 640 + 50;
        } else if (type == 2) {
            iconSize = 356;
            this.width = padding * 2 + 3 + 356 * 2;
        } else if (type == 3 || type == 4) {
            iconSize = 344;
            this.width = padding * 2 + 3 + 344 * 2;
        }
        // defaultSize is a static field of ShareBitmapCreator, so this value applies to every
        // creator, not just this one.
        ShareBitmapCreator.defaultSize = 240;
        height = 915;
        if (hidePrice) {
            height = 915 - 70;
        }
        int width = this.width;
        textWidth = width - 60;
        // The height is fixed at 1380; cropBitmap later keeps only the rows down to cursorY.
        sourceBitmap = Bitmap.createBitmap(width, 1380, Bitmap.Config.RGB_565);
        drawBackground(canvas = new Canvas(sourceBitmap), context, this.width, 1380);
    }

    /**
     * 绘制布局
     */
    private void drawLayout() {
        // The cursor starts 33 pixels down: the 3-pixel margin plus 30 more. This is also where
        // the top edge of the background panel goes.
        cursorY += margin;
        //从y轴画起
        cursorY += 30;

        this.drawBackground(this.canvas);

        // 商品图片
        cursorY += 25;

        //draw icon
        this.drawDescription(this.canvas);

        //draw price row
        cursorY += 36;

        // Without a price, both the row and its 30-pixel gap are skipped, so every later section
        // moves up.
        if (!hidePrice) {
            this.drawPriceRow(this.canvas);
            cursorY += 30;
        }

        //draw avatar
        this.drawAvatar(this.canvas);

        //商品描述
        this.drawTitle(this.canvas);
        cursorY += 64;

        // 底部
        cursorY += 25;
        this.drawContentSection(this.canvas);


        cursorY += 40;

        //draw border
        this.drawBorder(this.canvas);
        // appIconBitmap is released only after drawAvatar has scaled it.
        this.recycleAppIcon();
    }

    private void drawContentSection(Canvas canvas) {
        int[] offset = this.offset;
        canvas.save();
        // offset[0] centres a box defaultSize (240) wide: for a width of 751 it is 375 - 120 =
        // 255. The canvas moves only vertically, and drawHeader returns the height that is added
        // to cursorY.
        offset[0] = width / 2 - defaultSize / 2;
        offset[1] = cursorY; //分享图片底部区域展示
        canvas.translate(0, offset[1]);
        this.cursorY = this.cursorY + this.drawHeader(canvas, width);
        canvas.restore();
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        canvas.save();

        //move to start point
        canvas.translate(margin + 30, cursorY);

        Drawable bottomDrawable = this.context.getResources().getDrawable(R.drawable.bg_publish_success_share_img);
        bottomDrawable.setBounds(0, 0, textWidth, height);
        bottomDrawable.draw(canvas);

        canvas.restore();
    }

    private void drawTitle(Canvas canvas) {
        // Text width available to the right of the avatar: for a width of 751 this is 751 - 60 -
        // 54 - 80 - 20 = 537 pixels, starting at x 154.
        int width = this.width - padding * 2 - avatarPosition[0] - avatarSize;

        int x = avatarPosition[0] + avatarSize + 20;
        int y = this.cursorY;

        width -= 20;

        String textStr = this.label + "：" + this.content;
        // Newlines are removed so the text is measured and drawn as one run.
        textStr = textStr.replaceAll("\\n", "");
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(28);
        paint.setAntiAlias(true);

        int textWidth = (int) paint.measureText(textStr);
        int descTextHeight = 0;
        int splitIndex = 0;
        // Text that fits goes on a single line with its baseline 45 pixels below the avatar top,
        // that is, the avatar's middle plus 5.
        if (textWidth <= width) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            descTextHeight = (int) Math.ceil(fm.descent - fm.top);
            canvas.drawText(textStr, x, y + avatarSize / 2 + 5, paint);
        } else {
            // The first line is the longest prefix narrower than the width: the first prefix that
            // reaches the width marks the cut, and one character fewer is drawn.
            for (int i = 1; i <= textStr.length(); i++) {
                float sw = paint.measureText(textStr.substring(0, i));
                if (sw >= width) {
                    splitIndex = i - 1;
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    descTextHeight = (int) Math.ceil(fm.descent - fm.top);
                    canvas.drawText(textStr.substring(0, splitIndex), x, y + descTextHeight, paint);
                    break;
                }
            }

            String nextContent = textStr.substring(splitIndex, textStr.length());
            float nextTextWidth = paint.measureText(nextContent);
            // If the rest is still too wide, the second line keeps the longest prefix that stays
            // within the width with "..." added. The remainder is dropped, so at most two lines
            // are drawn.
            if (nextTextWidth > width) {
                for (int i = 1; i <= nextContent.length(); i++) {
                    float sw = paint.measureText(nextContent.substring(0, i) + "...");
                    if (sw > width) {
                        Paint.FontMetrics fm = paint.getFontMetrics();
                        descTextHeight += (int) Math.ceil(fm.descent - fm.top);
                        canvas.drawText(nextContent.substring(0, i - 1) + "...", x, y + descTextHeight, paint);
                        break;
                    }
                }
            } else {
                Paint.FontMetrics fm = paint.getFontMetrics();
                descTextHeight += (int) Math.ceil(fm.descent - fm.top);
                canvas.drawText(nextContent, x, y + descTextHeight, paint);
            }

        }

        // The avatar's 80 pixels set the minimum height of this row.
        cursorY += Math.max(descTextHeight, avatarSize);
    }

    private void drawBorder(Canvas canvas) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#333333"));
        // The 5-pixel stroke is centred on the edges, so its outer half at the left, top and right
        // edges falls outside the bitmap.
        canvas.drawRect(0, 0, width, cursorY, paint);
    }

    /**
     * 绘制图标区域
     *
     * @param canvas 画布
     */
    private void drawDescription(Canvas canvas) {
        canvas.save();
        canvas.translate(0, this.cursorY);
        // drawIcons draws with the canvas already moved to cursorY and returns the height used,
        // which is added to the cursor.
        this.cursorY += drawIcons(canvas, width, this.cursorY);
        canvas.restore();
    }

    /**
     * 绘制头像icon
     *
     * @param canvas 画布
     */
    private void drawAvatar(Canvas canvas) {

        // The 80-pixel avatar is placed at x 54 with its top at the current cursor.
        Bitmap smallAppIcon = Bitmap.createScaledBitmap(this.appIconBitmap, avatarSize, avatarSize, false);

        Bitmap roundBitmap = getCircleBitmap(smallAppIcon);

        avatarPosition[0] = 54;
        avatarPosition[1] = this.cursorY;

        canvas.drawBitmap(roundBitmap, avatarPosition[0], avatarPosition[1], null);

        this.recycleBitmap(smallAppIcon);
        this.recycleBitmap(roundBitmap);
    }

    private void drawPriceRow(Canvas canvas) {
        String sFlatPrice = this.price;

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);

        int x = 60;
        String money = "¥";
        paint.setTextSize(30);
        paint.setColor(Color.parseColor("#FF4520"));
        int moneyWidth = (int) paint.measureText(money);

        Paint.FontMetrics fm = paint.getFontMetrics();

        // The baseline sits one line height below the old cursor, and the cursor moves to it; the
        // 40-size price shares this baseline with the 30-size sign.
        this.cursorY += (int) Math.ceil(fm.descent - fm.top);
        int y = this.cursorY;
        canvas.drawText(money, x, y, paint);

        sFlatPrice = this.trimTrailingZeros(sFlatPrice);

        paint.setTextSize(40);
        int textWidth = (int) paint.measureText(sFlatPrice);

        x = 60 + moneyWidth;
        canvas.drawText(sFlatPrice, x, y, paint);

        if (!TextUtils.isEmpty(originalPrice) && !"0".equals(originalPrice)) {
            // The "¥" is added before trimming; this does not change the result, because trimming
            // works only at the end and the dot is still found after index 0.
            String originalPriceText = this.trimTrailingZeros("¥" + originalPrice);
            x = 60 + moneyWidth + textWidth + 20;
            paint.setTextSize(30);
            paint.setColor(Color.parseColor("#A9A9A9"));

            canvas.drawText(originalPriceText, x, y, paint);

            // The strike line runs half the ascent above the baseline, through the middle of the
            // text, and extends 5 pixels past each end.
            canvas.drawLine(x - 5, y - Math.abs(fm.ascent) / 2.0F, x + paint.measureText(originalPriceText) + 5, y - Math.abs(fm.ascent) / 2.0F, paint);
        }

    }

    /**
     * 去除价格文本末尾的.00/.0
     *
     * @param priceStr 价格
     * @return 价格
     */
    public String trimTrailingZeros(String priceStr) {
        // Only strings with a dot after the first character are trimmed: "100" stays whole,
        // "12.50" becomes "12.5", "12.00" becomes "12", and ".50" is returned unchanged.
        if (TextUtils.isEmpty(priceStr)) {
            return priceStr;
        }

        if (priceStr.indexOf(".") > 0) {
            // The lazy quantifier still removes every trailing zero, because the match must reach
            // the end of the string and the leftmost zero that can do so wins.
            priceStr = priceStr.replaceAll("0+?$", "");//去掉多余的0
            priceStr = priceStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return priceStr;
    }

    public Bitmap cropBitmap(){
        Bitmap cb = null;

        // Returns null when there is no canvas bitmap or it has already been recycled; saveToFile
        // passes that null on to saveBitmap.
        if (this.sourceBitmap == null || this.sourceBitmap.isRecycled()) {
            return cb;
        }

        // Clamping keeps the crop inside the bitmap; the stored width and cursorY are changed as
        // well.
        if (this.width > this.sourceBitmap.getWidth()) {
            this.width = this.sourceBitmap.getWidth();
        }

        if (this.cursorY > this.sourceBitmap.getHeight()) {
            this.cursorY = this.sourceBitmap.getHeight();
        }

        cb = Bitmap.createBitmap(this.sourceBitmap, 0, 0, this.width, this.cursorY);
        // The source is recycled only when a new bitmap was returned. If both dimensions match,
        // createBitmap may return the source itself.
        if (cb != this.sourceBitmap) {
            this.recycleBitmap(this.sourceBitmap);
        }

        return cb;
    }

    @Override
    public boolean saveToFile(String targetFile) {
        return this.saveBitmap(targetFile, this.cropBitmap());
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        // A null avatar leaves the app-icon avatar in place.
        if (bitmap == null) {
            return;
        }

        Bitmap smallAppIcon = Bitmap.createScaledBitmap(bitmap, avatarSize, avatarSize, false);
        Bitmap roundBitmap = this.getCircleBitmap(smallAppIcon);
        // Drawn at the position drawAvatar recorded, covering the app-icon avatar. It reaches the
        // output only if this runs before saveToFile crops the canvas into a new bitmap.
        this.canvas.drawBitmap(roundBitmap, avatarPosition[0], avatarPosition[1], null);
        this.recycleBitmap(smallAppIcon);
        this.recycleBitmap(roundBitmap);
    }
}
