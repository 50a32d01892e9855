/*
 * Reports the spacing left below the descent of the last visible line, exposed through
 * IGetLineSpaceExtra. The last visible line is picked from maxLines and the line count. The value
 * is nonzero only when the measured height equals the layout height cut off at that line's bottom.
 * getSpaceExtra only delegates to computeExtraSpace.
 */
package com.ralbenor.hdphone.view.linespaceextracompat;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 计算最后一个可见行下方的额外行间距。
 */
public class LineSpaceExtraCompatTextView extends AppCompatTextView implements IGetLineSpaceExtra {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = LineSpaceExtraCompatTextView.class.getSimpleName();

    /**
     * Both rects are reused as getLineBounds output, so no rect is allocated per call.
     */
    private Rect topLineBounds = new Rect();
    private Rect bottomLineBounds = new Rect();


    public LineSpaceExtraCompatTextView(Context context) {
        this(context, null);
    }

    public LineSpaceExtraCompatTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineSpaceExtraCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int computeExtraSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20740, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int extraSpace = 0;
        // With 5 lines and maxLines 3 the index is 2; with no maxLines limit it is 4; with no
        // lines it is -1 and the result stays 0.
        int topLineIndex = Math.min(this.getMaxLines(), getLineCount()) - 1;

        int bottomLineIndex = getLineCount() - 1;
        if (topLineIndex >= 0) {
            Layout layout = getLayout();
            // The return value is the baseline y of the last visible line, while the rect receives
            // its top and bottom.
            int topDescen = getLineBounds(topLineIndex, topLineBounds);
            getLineBounds(bottomLineIndex, bottomLineBounds);

            // 仅当视图高度等于截至最后一个可见行的布局高度时计算额外间距
            if (getMeasuredHeight() == getLayout().getHeight() - (bottomLineBounds.bottom - topLineBounds.bottom)) {
                // This is the gap between the line's bottom and baseline plus descent. Example:
                // bottom 180, baseline 160, descent 8 gives 12.
                extraSpace = topLineBounds.bottom - (topDescen + layout.getPaint().getFontMetricsInt().descent) ;
            }
        }
        Log.i(TAG, "extra space:" + extraSpace);
        return extraSpace;
    }

    @Override
    public int getSpaceExtra() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20739, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return computeExtraSpace();
    }
}
