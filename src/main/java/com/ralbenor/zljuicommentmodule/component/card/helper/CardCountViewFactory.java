/*
 * Builds a small horizontal badge from a Param. It can hold a network icon whose width follows its
 * laid-out height and an aspect ratio, a 10dp text, and a rounded background color. Param is a
 * fluent holder filled through its chained setters and read by createView. Each part is added only
 * when its string is non-empty, so an all-empty Param yields a LinearLayout with no children.
 */
package com.ralbenor.zljuicommentmodule.component.card.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CardCountViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static class Param{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Raw strings from the caller; colors and the ratio are parsed only inside createView, and
         * an empty value skips the matching part.
         */
        public String iconUrl, iconRatio, text, textColor, backgroundColor;

        public Param setIcon(String iconUrl,String iconRatio) {
            this.iconUrl = iconUrl;
            this.iconRatio = iconRatio;
            return this;
        }

        public Param setText(String text,String textColor) {
            this.text = text;
            this.textColor = textColor;
            return this;
        }

        public Param setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
    }

    /**
     * When PatchProxy reports support, its result is returned instead of building a view. The icon
     * is added before the text, so in the default horizontal LinearLayout it sits on the left.
     */
    public static View createView(Param param, Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param, context}, null, changeQuickRedirect, true, 36508, new Class[]{Param.class, Context.class}, View.class);
        if (result.isSupported)
            return (View) result.result;
        LinearLayout llRoot = new LinearLayout(context);
        if (!TextUtils.isEmpty(param.iconUrl)) {
            ImageView ivIcon = new ImageView(context);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width 0 and height MATCH_PARENT (-1): the real width depends on the measured height,
            // so the posted runnable fills it in later.
            final LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(0,-1);
            ivParam.rightMargin = Dimen2Utils.dpToPx(context, 2.0F);
            ivIcon.setLayoutParams(ivParam);
            // Posting to the view's message queue defers the resize until the view has been laid
            // out and getHeight returns its measured height.
            ivIcon.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod bracket run on both of its return paths.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36509, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // width follows the laid-out height and the icon's aspect ratio
                    ivParam.width = (int) (ivIcon.getHeight() * ImageUtils.parseFloatOrDefault(param.iconRatio, 1.0F));
                    // Example: a 20px-tall icon with iconRatio "1.5" gets width 30, and with a
                    // missing ratio the 1.0 default gives width 20.
                    ivIcon.setLayoutParams(ivParam);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            // The image load starts independently of the resize; FIT_XY stretches the image to
            // whatever width the runnable later sets.
            ZljImageLoader.createImageFrom(context).fromUrl(param.iconUrl).into(ivIcon).start();
            llRoot.addView(ivIcon);
        }
        if (!TextUtils.isEmpty(param.text)) {
            TextView tvText = new TextView(context);
            tvText.setGravity(Gravity.CENTER);
            tvText.setText(param.text);
            // Color.BLACK is passed as the default for StringUtils.parseColorOrDefault.
            tvText.setTextColor(StringUtils.parseColorOrDefault(param.textColor, Color.BLACK));
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            final LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A 4dp gap after the text, against 2dp after the icon.
            tvParam.rightMargin = Dimen2Utils.dpToPx(context, 4.0F);
            llRoot.addView(tvText, tvParam);
        }
        if (!TextUtils.isEmpty(param.backgroundColor)) {
            // A corner-rounded drawable built from backgroundColor, with #FF0000 passed as the
            // parse fallback; the other numeric arguments are passed as given.
            llRoot.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, 0, 2.0F, ColorTools.parseColorOrFallback(param.backgroundColor, "#FF0000"), 0.6f));
        }
        llRoot.setGravity(Gravity.CENTER_VERTICAL);
        return llRoot;
    }
}
