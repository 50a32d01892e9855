package com.ralbenor.hdphone.view.mine.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.zljuicommentmodule.view.guideView.Component;
import com.ralbenor.zljuicommentmodule.view.guideView.GuideBuilder;

/**
 * The mine tab's wallet guide: shades the page around the wallet card, with the wallet's lead
 * picture under it; any tap closes it. It shows once: the mark that the mine tab checks before it
 * scrolls to the card ("home_key_first_financial_shadow") is cleared when the guide shows.
 */
public class MineFinancialGuideHelper {
    private static final String KEY_FIRST_FINANCIAL_SHADOW = "home_key_first_financial_shadow";
    private static final MineFinancialGuideHelper INSTANCE = new MineFinancialGuideHelper();

    public static MineFinancialGuideHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param anchor      the wallet card to leave clear
     * @param leadPicUrl  the wallet's lead picture, shown under the card; none when empty
     * @param context     the page's activity
     */
    public void showGuide(View anchor, final String leadPicUrl, Context context) {
        if (anchor == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        MMKVUtil.putBoolean(KEY_FIRST_FINANCIAL_SHADOW, false);
        GuideBuilder builder = new GuideBuilder()
                .setTargetView(anchor)
                .setAlpha(179)
                .setOutsideTouchable(false)
                .setAutoDismiss(true);
        if (!TextUtils.isEmpty(leadPicUrl)) {
            builder.addComponent(new Component() {
                @Override
                public View getView(LayoutInflater inflater) {
                    ImageView imageView = new ImageView(inflater.getContext());
                    imageView.setAdjustViewBounds(true);
                    ImageLoaderV4.getInstance().displayImage(inflater.getContext(), leadPicUrl, imageView, 0);
                    return imageView;
                }

                @Override
                public int getAnchor() {
                    return ANCHOR_BOTTOM;
                }

                @Override
                public int getFitPosition() {
                    return FIT_CENTER;
                }

                @Override
                public int getXOffset() {
                    return 0;
                }

                @Override
                public int getYOffset() {
                    return 0;
                }
            });
        }
        builder.createGuide().show((Activity) context);
    }
}
