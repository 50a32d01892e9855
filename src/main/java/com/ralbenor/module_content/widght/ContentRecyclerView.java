/*
 * Draws a fixed vertical gradient band across the top 60dp of a RecyclerView, but only while its
 * layout manager is a StaggeredGridLayoutManager. The two shorter constructors chain into the
 * three-argument one, which builds the single Paint that onDraw then reuses on each frame.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor, with onDraw giving it a new shader on each call.
     */
    Paint paint;
    Context context;
    public ContentRecyclerView(@NonNull Context context) {
        // Chains with null attributes and a defStyleAttr of 0, so the paint setup below runs for
        // every constructor.
        this(context, null);
    }

    public ContentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);//画笔宽度
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);

    }
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26813, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // View drawing calls onDraw before the children are drawn, so the band sits behind the
        // items and over the background.
        super.onDraw(canvas);
        // A null or non-staggered layout manager skips the band entirely.
        if (getLayoutManager() == null ||!(getLayoutManager() instanceof StaggeredGridLayoutManager)){
            return;
        }
        // Runs from white at y=0 to light grey at 60dp, and CLAMP holds the end colours beyond
        // that range.
        Shader mShader = new LinearGradient(0, 0, 0, Dimen2Utils.dpToPx(context, 60.0F),
                ColorTools.parseColor("#ffffff"), ColorTools.parseColor("#F5F6F9"), Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        // The rectangle uses view coordinates, so it stays at the top while the content scrolls
        // beneath it.
        canvas.drawRect(0,0,
                getWidth(), Dimen2Utils.dpToPx(context, 60.0F),paint
        );
    }
}
