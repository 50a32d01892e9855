// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.BGAQRCodeUtil (the core module that
// Maven Central does not serve; see QRCodeView): dp to pixels for the QR code's size.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
