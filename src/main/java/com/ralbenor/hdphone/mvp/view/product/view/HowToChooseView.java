/*
 * Shows a single row made of an optional text and an optional icon, configured through a Builder.
 * setData applies the text first, then the image, then stores the click callback. A null bean
 * hides its view. A click on the whole row is forwarded to the stored callback, which is read at
 * click time, so a later setData changes the action without registering a new listener.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;

/**
 * 选购须知
 */
public class HowToChooseView extends LinearLayout {

    private TextView textView;
    private ImageView iconView;
    private Context context;
    private CallBack callBack;

    public HowToChooseView(Context context) {
        this(context, null);
    }

    public HowToChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HowToChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        inflateView(context);
    }

    /**
     * A Builder left without a callback clears any earlier one, because the field is overwritten
     * with null.
     */
    public void setData(Builder builder) {
        setText(builder);
        setImg(builder);
        this.callBack = builder.callBack;
    }

    public void setImg(Builder builder) {
        ProductListResBean.IconBean iconBean = builder.iconBean;
        if (iconBean == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            // The proportion is the width-to-height ratio, with 1f as the fallback value. For
            // example, if the 12 dp height converts to 24 px, a proportion of 2 gives a width of
            // 48 px. Both values are truncated to int.
            float proportion = StringUtils.toFloatOrDefault(iconBean.getProportion(), 1f);
            float height = Dimen2Utils.dpToPx(getContext(), 12);
            // The existing layout params are reused, so the icon must already have them from the
            // inflated layout.
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = (int) (height * proportion);
            iconView.setLayoutParams(layoutParams);
            ImageLoaderV4.getInstance().displayAllTypeImage(context, iconBean.getUrl(), iconView);
        }
    }


    public void setText(Builder builder) {
        ProductListResBean.TextBean textBean = builder.textBean;
        if (textBean == null) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(textBean.getText());
            // A font color that cannot be used falls back to black.
            int textColor = ColorTools.parseColorOrFallback(textBean.getFontColor(), "#000000");
            textView.setTextColor(textColor);
        }
    }

    private void inflateView(Context context) {
        // The layout is attached to this view, so findViewById can find its children right away.
        LayoutInflater.from(context).inflate(R.layout.view_how_to_choose, this, true);
        textView = (TextView) findViewById(R.id.tv_how_to_choose);
        iconView = (ImageView) findViewById(R.id.iv_how_to_choose);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClicked();
                }
            }
        });
    }

    public interface CallBack {
        void onClicked();
    }

    /**
     * Collects the callback and the two beans for setData. A field that is never set stays null.
     */
    public static class Builder {
        private CallBack callBack;
        private ProductListResBean.TextBean textBean;
        private ProductListResBean.IconBean iconBean;

        public Builder setCallBack(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTextBean(ProductListResBean.TextBean textBean) {
            this.textBean = textBean;
            return this;
        }

        public Builder setIconBean(ProductListResBean.IconBean iconBean) {
            this.iconBean = iconBean;
            return this;
        }
    }

}
