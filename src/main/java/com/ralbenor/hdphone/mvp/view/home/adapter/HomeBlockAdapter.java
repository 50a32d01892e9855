/*
 * Supplies child views for a home block group. getCount reports how many resource beans there are,
 * and createView builds a fully populated view for each position, choosing its kind from the bean.
 * Recycle cards are handed to HomeBlockRecyclerCardHolder, which gets its data later through the
 * event bus; every other kind is filled with text and images at once, so bindView has nothing to
 * do.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.view.HomeCloversGroup;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.HomeLiveCardView;
import com.ralbenor.zljuicommentmodule.component.card.NewHomeLiveCardView;
import com.ralbenor.zljuicommentmodule.component.card.PhotoTextCardView;

import java.util.List;

public class HomeBlockAdapter extends HomeCloversGroup.HomeCloversAdapter {
    private String debugTag = "HomeBlockAdapterDebug";
    private List<TransformBean.ResourceBean> beans;
    private Context context;

    /**
     * Chooses between the two live-card variants for image style 2.
     */
    private HomeBlockType blockType;

    public HomeBlockAdapter(Context context, List<TransformBean.ResourceBean> beans, HomeBlockType blockType) {
        this.beans = beans;
        this.context = context;
        this.blockType = blockType;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero instead of failing.
        return BeanUtils.isEmpty(beans) ? 0 : beans.size();
    }

    @Override
    public void bindView(View itemView, int position) {
    }

    @Override
    public View createView(int position) {
        TransformBean.ResourceBean resourceBean = this.beans.get(position);
        Logger2.debug(debugTag, "position " + resourceBean.getLinkUrl() + " isRecycle " + resourceBean.isRecycleCard());
        // Recycle cards are checked first, so their image style is never read.
        if (resourceBean.isRecycleCard()) {
            //添加回收视图
            HomeBlockRecyclerCardHolder holder = new HomeBlockRecyclerCardHolder(context, resourceBean, blockType);
            // The holder is not kept here; only its view is returned, while the holder posts
            // itself on the event bus from its constructor so data can reach it.
            View view = holder.getView();
            view.setTag(1);
            return view;
        }
        String imgStyle = resourceBean.getImgStyle();
        // A missing style gives a plain center-cropped image tagged 1, while an unrecognised style
        // reaches the default branch and gives the same image tagged 2.
        if (imgStyle == null) {
            ImageView imageView = new ImageView(context);
            imageView.setTag(1);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderV4.getInstance().displayImage(context, resourceBean.getImgUrl(), imageView);
            return imageView;
        }
        // Style 1 gives a titled photo card, style 2 a live card with title, coloured subtitle and
        // three images, and style 3 or anything else a plain image.
        switch (imgStyle) {
            case "1":
                PhotoTextCardView photoTextCardView = new PhotoTextCardView(context);
                photoTextCardView.setTag(2);
                photoTextCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoTextCardView.setTitle(resourceBean.getName());
                ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getImgUrl(), photoTextCardView.getImageView());
                return photoTextCardView;
            case "2":
                // Type A uses HomeLiveCardView and type B uses NewHomeLiveCardView; both are
                // filled the same way.
                if (blockType == HomeBlockType.A) {
                    HomeLiveCardView homeLiveCardView = new HomeLiveCardView(context);
                    homeLiveCardView.setTag(1);

                    homeLiveCardView.setTitle(resourceBean.getName());
                    homeLiveCardView.setSubTitle(resourceBean.getContent());
                    homeLiveCardView.setSubTitleTextColor(resourceBean.getContentFontColor());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getImgUrl(), homeLiveCardView.getLeftImage());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getAreaImg(), homeLiveCardView.getRightImage());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getSuperscriptImg(), homeLiveCardView.getAnimImage());
                    return homeLiveCardView;
                } else if (blockType == HomeBlockType.B) {
                    NewHomeLiveCardView homeLiveCardView = new NewHomeLiveCardView(context);
                    homeLiveCardView.setTag(1);

                    homeLiveCardView.setTitle(resourceBean.getName());
                    homeLiveCardView.setSubTitle(resourceBean.getContent());
                    homeLiveCardView.setSubTitleTextColor(resourceBean.getContentFontColor());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getImgUrl(), homeLiveCardView.getLeftImage());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getAreaImg(), homeLiveCardView.getRightImage());
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, resourceBean.getSuperscriptImg(), homeLiveCardView.getAnimImage());
                    return homeLiveCardView;
                }
            // For style 2 with a block type other than A or B, no return or break follows the if
            // chain, so control falls through to the plain image built below.
            case "3":
            default:
                ImageView imageView1 = new ImageView(context);
                imageView1.setTag(2);
                imageView1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderV4.getInstance().displayImage(context, resourceBean.getImgUrl(), imageView1);
                return imageView1;
        }
    }
}
