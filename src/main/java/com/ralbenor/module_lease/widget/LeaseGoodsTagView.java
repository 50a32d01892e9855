/*
 * Shows a small tag made of a background image loaded from a URL, with a text label over it,
 * inflated from a layout into this LinearLayout. Each bind call sets visibility, sizes the image
 * from a width-to-height ratio, loads the image and sets the text.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

/**
 * <p>
 * 商品标签View
 */
public class LeaseGoodsTagView extends LinearLayout {

    private Context context;
    private TextView tagText;
    private ImageView bgImage;

    public LeaseGoodsTagView(Context context) {
        this(context, null);
    }

    public LeaseGoodsTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaseGoodsTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this view as the root, the inflated layout becomes this view's children.
        View view = View.inflate(context, R.layout.lease_layout_goods_tag, this);
        tagText = view.findViewById(R.id.tv_text);
        bgImage = view.findViewById(R.id.iv_bg);
    }


    /**
     * The tag is hidden only when both the URL and the text are empty; either one alone keeps it
     * visible. The image is 18dp high and its width is that height times the ratio, with 3.0 as
     * the fallback passed to the parse. For example, at density 2 the height is about 36px, and a
     * ratio of "2.5" gives a width of about 90px.
     */
    public void bind(String bgUrl, String ratio, String text) {
        if (TextUtils.isEmpty(bgUrl) && TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        float height = 18f;
        float whRation = StringUtils.toFloat(ratio, 3.0f);
        int layoutHeight = Dimen2Utils.dpToPx(context, height);
        int layoutWidth = (int) (layoutHeight * whRation);
        ImageUtils.setViewSize(bgImage, layoutWidth, layoutHeight);
        // The image load and the text are applied even when the view has just been hidden.
        ImageLoaderV4.getInstance().displayImage(context, bgUrl, bgImage);
        tagText.setText(text);
    }
}
