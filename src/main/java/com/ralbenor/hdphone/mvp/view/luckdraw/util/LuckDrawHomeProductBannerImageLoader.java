/*
 * Lets the banner widget load its images: each banner item arrives as a product banner bean, and
 * its image URL goes to the shared image loader for the given view.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.util;

import android.content.Context;
import android.widget.ImageView;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBannerBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.youth.banner.loader.ImageLoader;

public class LuckDrawHomeProductBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items of any other type are ignored, and the image view is left unchanged.
        if (path instanceof LuckDrawHomeProductBannerBean.BannerBean) {
            LuckDrawHomeProductBannerBean.BannerBean bannerBean = (LuckDrawHomeProductBannerBean.BannerBean) path;
            ImageLoaderV4.getInstance().displayImage(context, bannerBean.getImg(), imageView);
        }

    }
}
