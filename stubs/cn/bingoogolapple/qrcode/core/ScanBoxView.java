// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.ScanBoxView (the core module that
// Maven Central does not serve; see QRCodeView): the square frame the user aims the code into,
// with a tip text below it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码/条码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(14 * density);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
        float y = top + size + tipPaint.getTextSize() * 2;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, tipPaint);
            y += tipPaint.getTextSize() * 1.4f;
        }
    }
}
