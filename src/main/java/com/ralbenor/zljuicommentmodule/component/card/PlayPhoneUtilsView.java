/*
 * Shows a short one-line text with a fixed icon at its right edge, or drops to a small empty strip
 * when there is no text. setData removes all children and rebuilds them on every call, so repeated
 * calls replace the views instead of stacking them. The constructors chain into the three-argument
 * one, which saves the context. setData uses that context to create children, load the icon
 * through ZljImageLoader and convert dp to pixels.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayPhoneUtilsView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayPhoneUtilsView(Context context) {
        this(context, null);
    }

    /**
     * Set only in the three-argument constructor, which every other constructor reaches through
     * this(...), so it is never null when setData runs.
     */
    private Context context;

    public void setData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35527, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty strings both take the else branch.
        if (data != null && data.length() > 0) {

            setVisibility(VISIBLE);
            // getLayoutParams() must already return params, from a parent or set by the caller, or
            // this line throws.
            getLayoutParams().height = Dimen2Utils.dpToPx(context, 44);

            removeAllViews();
            ImageView imageView = new ImageView(context);
            LayoutParams imageViewLayoutParams = new LayoutParams(
                    Dimen2Utils.dpToPx(context, 20),
                    Dimen2Utils.dpToPx(context, 20)
            );
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            imageViewLayoutParams.rightMargin = Dimen2Utils.dpToPx(context, 12);
            imageView.setLayoutParams(imageViewLayoutParams);
            // The id lets the text view added below anchor itself LEFT_OF this icon.
            imageView.setId(R.id.content_play_phone_util);
            ZljImageLoader.createImageFrom(context).fromResId(
                    R.drawable.play_phone_util
            ).into(imageView).start();
            addView(imageView);

            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams textViewLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // Because of this rule the text's right edge rests against the icon, which keeps a
            // 12dp margin from the right edge.
            textViewLayoutParams.addRule(LEFT_OF, R.id.content_play_phone_util);
            textViewLayoutParams.addRule(CENTER_VERTICAL);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setMaxLines(1);
            textView.setTextColor(ColorTools.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(data);
            addView(textView);
        } else {
            // 不显示，保留占位高度
            removeAllViews();
            getLayoutParams().height = 24;
        }
    }

    public PlayPhoneUtilsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPhoneUtilsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
