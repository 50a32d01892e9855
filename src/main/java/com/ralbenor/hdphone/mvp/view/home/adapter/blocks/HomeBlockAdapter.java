/*
 * Turns a list of resource entries into child views for a HomeCloversGroup: getCount reports the
 * list size and createView builds the view for one position. Business type "2" comes first and is
 * handed to a HomeBlockRecyclerCardHolder, which fills its card later from the recycle model.
 * Every other entry is drawn at once from its image style, as a live card, a proportion card, a
 * photo-with-title card or a plain cropped image. The adapter keeps the list, context and api it
 * was given, and passes the api only to those holders.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeLiveCardViewC;
import com.ralbenor.hdphone.view.HomeCloversGroup;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.NewHomeLiveCardView;
import com.ralbenor.zljuicommentmodule.component.card.PhotoTextCardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Supplies one child view per resource to a HomeCloversGroup; each call to createView builds a
 * fresh view, nothing is reused.
 */
public class HomeBlockAdapter extends HomeCloversGroup.HomeCloversAdapter {
    /**
     * When the patch proxy reports a call as supported, getCount and createView return its result
     * instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String debugTag = "HomeBlockAdapterDebug";
    private Context context;
    private HomeFragmentV2Contract.IModelCenterApi api;
    /**
     * Read by position in createView. An entry passed to a recycler card holder can later have its
     * link url rewritten by that holder.
     */
    private List<TransformBean.ResourceBean> resources;

    public HomeBlockAdapter(HomeFragmentV2Contract.IModelCenterApi api, Context context, List<TransformBean.ResourceBean> resources) {
        this.resources = resources;
        this.context = context;
        this.api = api;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11820, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null or empty resource list yields 0 items, so createView is never asked for a
        // position.
        return !BeanUtils.isEmpty(this.resources) ? this.resources.size() : 0;
    }

    @Override
    public void onBlockItemClick(View child, int position) {
    }

    @Override
    public View createView(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11819, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // position must lie in 0..getCount()-1. A null list or an index out of range makes this
        // get throw.
        TransformBean.ResourceBean resourceBean = this.resources.get(position);
        // Business type is checked before image style, so an entry with business type "2" becomes
        // a recycler card whatever its imgStyle is. The holder's frame layout is returned, and its
        // content arrives later through the holder's data callback.
        if (TextUtils.equals(resourceBean.getBusinessType(), "2")) {
            View cardView = new HomeBlockRecyclerCardHolder(this.context, resourceBean, HomeBlockType.B, this.api).getView();
            cardView.setTag(1);
            return cardView;
        }
        String imgStyle = resourceBean.getImgStyle();
        if (imgStyle != null) {
            // The hash cases only narrow the match, and equals decides it: "1" sets c to 0, "2" to
            // 1, "3" to 2, and any other string leaves c at its start value.
            char c = 65535;
            switch (imgStyle.hashCode()) {
                case 49:
                    if (imgStyle.equals("1")) {
                        c = 0;
                        break;
                    }
                    break;
                case 50:
                    if (imgStyle.equals("2")) {
                        c = 1;
                        break;
                    }
                    break;
                case 51:
                    if (imgStyle.equals("3")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            if (c == 1) {
                NewHomeLiveCardView newHomeLiveCardView = new NewHomeLiveCardView(this.context);
                newHomeLiveCardView.setTag(1);
                newHomeLiveCardView.setTitle(resourceBean.getName());
                newHomeLiveCardView.setSubTitle(resourceBean.getContent());
                newHomeLiveCardView.setSubTitleTextColor(resourceBean.getContentFontColor());
                ImageLoaderV4.getInstance().displayAllTypeImage(this.context, resourceBean.getImgUrl(), newHomeLiveCardView.getLeftImage());
                ImageLoaderV4.getInstance().displayAllTypeImage(this.context, resourceBean.getAreaImg(), newHomeLiveCardView.getRightImage());
                ImageLoaderV4.getInstance().displayAllTypeImage(this.context, resourceBean.getSuperscriptImg(), newHomeLiveCardView.getAnimImage());
                return newHomeLiveCardView;
            } else if (c == 2) {
                HomeLiveCardViewC homeLiveCardViewC = new HomeLiveCardViewC(this.context);
                homeLiveCardViewC.setProportionImage(resourceBean.getContextPic(), resourceBean.getProportion());
                homeLiveCardViewC.setTitle(resourceBean.getName());
                homeLiveCardViewC.setSubTitle(resourceBean.getSubTitle());
                homeLiveCardViewC.setSubTitleTextColor(resourceBean.getSubTitleColor());
                homeLiveCardViewC.setTag(1);
                return homeLiveCardViewC;
            } else if (c != 0) {
                ImageView imageView = new ImageView(this.context);
                imageView.setTag(2);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderV4.getInstance().displayImage(this.context, resourceBean.getImgUrl(), imageView);
                return imageView;
            } else {
                PhotoTextCardView photoTextCardView = new PhotoTextCardView(this.context);
                photoTextCardView.setTag(2);
                photoTextCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoTextCardView.setTitle(resourceBean.getName());
                ImageLoaderV4.getInstance().displayAllTypeImage(this.context, resourceBean.getImgUrl(), photoTextCardView.getImageView());
                return photoTextCardView;
            }
        } else {
            ImageView imageView = new ImageView(this.context);
            imageView.setTag(1);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderV4.getInstance().displayImage(this.context, resourceBean.getImgUrl(), imageView);
            return imageView;
        }
    }
}
