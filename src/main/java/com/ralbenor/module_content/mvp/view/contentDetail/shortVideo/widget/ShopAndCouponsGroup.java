/*
 * A vertical LinearLayout that fills itself from a layout resource once its own XML inflation
 * ends, and listens for clicks on two of those inflated children. Each click first passes a
 * fast-click check from WidgetUtils, and repeated rapid taps return at once; the handler does
 * nothing further with the click.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.WidgetUtils;

public class ShopAndCouponsGroup extends LinearLayout implements View.OnClickListener {
    public ShopAndCouponsGroup(Context context) {
        this(context, null);
    }

    public ShopAndCouponsGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopAndCouponsGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating here, not in a constructor, means the children appear only when this group is
        // itself inflated from XML; attaching to this view lets the next two lookups find them.
        LayoutInflater.from(getContext()).inflate(R.layout.content_video_shop_and_counpos, this, true);
        findViewById(R.id.rlProduct).setOnClickListener(this);
        findViewById(R.id.rlCount).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (WidgetUtils.isViewFastClick(v)) {
            return;
        }
    }
}
