/*
 * A card with a title, a subtitle and one phone image. The image keeps a fixed 60 dp height and a
 * width set by a proportion string. Every constructor calls initView, which stores the context and
 * looks up the child views. The subtitle colour and the image follow the same empty-input and
 * fallback rules as the other home cards.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.zhihu.matisse.internal.utils.DpUtils;

public class HomeLiveCardViewC extends RelativeLayout {
    private TextView titleView;
    private TextView subTitleView;
    private ImageView phoneImage;
    private Context context;

    public HomeLiveCardViewC(Context context) {
        super(context);
        initView(context);
    }

    public HomeLiveCardViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeLiveCardViewC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_home_live_c, this);
        titleView = root.findViewById(R.id.tv_title);
        subTitleView = root.findViewById(R.id.tv_sub_title);
        phoneImage = root.findViewById(R.id.iv_phone);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    /**
     * An empty colour string leaves the current colour in place. Otherwise "#999999" is passed to
     * ColorTools as the fallback.
     */
    public void setSubTitleTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            int colorInt = ColorTools.parseColorOrFallback(color, "#999999");
            subTitleView.setTextColor(colorInt);
        }
    }

    /**
     * Width is 60 dp times the proportion, with 2.52 when the string gives no float. At a density
     * of 2, height is 120 px and width is (int)(120 * 2.52) = 302. The size is set before loading,
     * so the image fills that box.
     */
    public void setProportionImage(String url, String proportion) {
        float fProportion = StringUtils.toFloatOrDefault(proportion, 2.52f);
        final int dpHeight = 60;
        final int height = DpUtils.dp2px(context, dpHeight);

        ImageUtils.setViewSize(phoneImage, (int) (height * fProportion), height);

        ImageLoaderV4.getInstance().displayAllTypeImage(context, url, phoneImage);
        // Debug logs of the proportion, the URL and the computed pixel size.
        Log.d("HomeLiveCardView", "proportion : " + proportion + "   url : " + url);

        Log.d("HomeLiveCardView", "width : " + (height * fProportion) + "    height : " + height);

    }
}
