/*
 * Builds a white vertical card in code rather than from a layout: a one-line, bold, centred title
 * sits above an image. Every constructor runs initView, which creates both children, gives them
 * margins converted from dp through Dimen2Utils, adds them in order and shows the default title.
 * Callers then change the title through setTitle and load a picture into the view returned by
 * getImageView. setTitle goes through the Robust PatchProxy check first and returns early when a
 * patch handles the call, while getImageView has no such check.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.ui.base.view.SquareImageView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoTextCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className = getClass().getSimpleName();
    private TextView titleView;
    private SquareImageView imageView;
    /**
     * Default title shown by initView until setTitle replaces it; setTitle keeps this field and
     * the text view in step.
     */
    private String title = "二手集市";

    public PhotoTextCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35525, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        imageView = new SquareImageView(context);
        imageView.setmAccordingHeight(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageLayoutParams.leftMargin = Dimen2Utils.dpToPx(context, 21);
        imageLayoutParams.rightMargin = Dimen2Utils.dpToPx(context, 21);
        imageLayoutParams.topMargin = Dimen2Utils.dpToPx(context, 2);
        imageLayoutParams.bottomMargin = Dimen2Utils.dpToPx(context, 4);
        imageView.setLayoutParams(imageLayoutParams);

        titleView.setTextColor(Color.parseColor("#262626"));
        // setTextSize(float) takes scaled pixels, so this is 13sp.
        titleView.setTextSize(13);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setSingleLine();
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = Dimen2Utils.dpToPx(context, 6);
        titleView.setLayoutParams(titleLayoutParams);
        // The order of addView sets the vertical order in this VERTICAL layout: title first, image
        // underneath.
        addView(titleView);
        addView(imageView);
        titleView.setText(title);
        // Fake bold thickens the strokes of the current typeface without switching fonts; the
        // paint is null-checked before it is touched.
        TextPaint textPaint = titleView.getPaint();
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 35526, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = title;
        // titleView is created in initView, so this line relies on initView having run without
        // being taken over by a patch.
        titleView.setText(title);
    }

    public PhotoTextCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoTextCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
