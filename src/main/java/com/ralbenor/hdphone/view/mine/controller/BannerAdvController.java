/*
 * Builds or refreshes the auto-playing advertisement banner in the mine header. updateHeader
 * removes the header when BeanUtils reports the data empty and passes a List to addBanner; a
 * non-empty object that is not a List is ignored. addBanner inflates and configures a
 * MineBgaBanner the first time, or when the existing header has no data: indicators, autoplay
 * timing, an image adapter and a click delegate. It then adds the banner 76 dp high with a 9 dp
 * bottom margin. Later calls replace the banner data only when the list's hash code differs.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineBgaBanner;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BannerAdvController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView mineHeaderView,
                             MineHeaderEnum.MineHeaderWeight mineHeaderWeight, Object object,
                             MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, mineHeaderView, mineHeaderWeight, object, callback}, this, changeQuickRedirect, false, 20911, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removal uses the mineHeaderWeight argument, while addBanner looks its header up under
        // the fixed MINE_BANNER_ADV key.
        if (BeanUtils.isEmpty(object)) {
            mineHeaderView.removeHeader(mineHeaderWeight);
        } else if (object instanceof List) {
            // The cast is unchecked; elements are not verified here, and the adapter and delegate
            // below test each item with instanceof.
            addBanner(context, mineHeaderWeight, mineHeaderView,
                    (List<MineModuleBean.AdvBanner>) object, callback);
        }
    }

    /**
     * 添加轮播Banner
     */
    private void addBanner(Context contextBGA, MineHeaderEnum.MineHeaderWeight mineHeaderWeight,
                           MineHeaderView mineHeaderView,
                           List<MineModuleBean.AdvBanner> list,
                           MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{contextBGA, mineHeaderWeight, mineHeaderView, list, callback}, this, changeQuickRedirect, false, 20912, new Class[]{Context.class, MineHeaderEnum.MineHeaderWeight.class, MineHeaderView.class, List.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        IMineHeaderView headerView = mineHeaderView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_BANNER_ADV);
        // A header that exists but holds null data is treated as absent, so a new banner is
        // inflated and added.
        if (null == headerView || null == headerView.getData()) {
            LayoutInflater inflater = LayoutInflater.from(contextBGA);
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // root must be a MineBgaBanner for the cast, and the LinearLayout params built below
            // give its size.
            View view = inflater.inflate(R.layout.layout_mine_adv_banner, null);
            MineBgaBanner mBga = (MineBgaBanner) view;
            mBga.setBannerContainerBackground(ContextCompat.getColor(contextBGA, R.color.transparent));
            mBga.setBannerPointDrawable(R.drawable.mine_adv_banner_point_selector);
            mBga.setBannerPointTopBottomMargin(6F);
            mBga.setBannerPointLeftRightMargin(4F);
            mBga.setBannerTransitionEffect(TransitionEffect.Default);
            mBga.setData(list, null);
            mBga.setIsNeedShowIndicatorOnOnlyOnePage(false);//只有一页时是否显示指示器
            mBga.setAutoPlayAble(true);
            mBga.setPageChangeDuration(500);
            mBga.setBannerAutoPlayInterval(5000);
            // 描述：BGA 轮播广告图片设置,
            mBga.setAdapter((banner, itemView, item, position) -> {
                if (PatchProxy.proxy(new Object[]{contextBGA, banner, itemView, item, new Integer(position)}, null, changeQuickRedirect, true, 20914, new Class[]{Context.class, BGABanner.class, View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (item instanceof MineModuleBean.AdvBanner) {
                    MineModuleBean.AdvBanner bean = (MineModuleBean.AdvBanner) item;
                    ImageLoaderV4.getInstance().displayCropRoundImage(contextBGA,
                            bean.getPic_url(),
                            (ImageView) itemView,
                            R.drawable.zlj_default_image,
                            Dimen2Utils.dpToPx(contextBGA, 10f),
                            RoundedCornersTransformation.CornerType.ALL);
                }
            });
            // Forwards a page click to onAdvBannerClick only for AdvBanner items and only when
            // callback is non-null; the callback captured when the banner is created is kept,
            // because later refreshes install no new delegate.
            mBga.setDelegate((banner, itemView, item, position) -> {
                if (PatchProxy.proxy(new Object[]{callback, banner, itemView, item, new Integer(position)}, null, changeQuickRedirect, true, 20913, new Class[]{MineHeaderEventCallback.class, BGABanner.class, View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!(item instanceof MineModuleBean.AdvBanner)) {
                    return;
                }
                if (null != callback) {
                    callback.onAdvBannerClick(banner, itemView, (MineModuleBean.AdvBanner) item, position);
                }
            });
            // The height set to 76 dp replaces the WRAP_CONTENT given to the constructor, so every
            // banner page shares one fixed height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = Dimen2Utils.dpToPx(contextBGA, 76);
            layoutParams.setMargins(0, 0, 0, Dimen2Utils.dpToPx(contextBGA, 9));
            mineHeaderView.addHeaderView(mBga, layoutParams);
        } else {
            // Equal hash codes count as unchanged data and skip setHeaderData; List.hashCode
            // combines each element's hashCode in order, so reordering or changing an element
            // usually triggers an update.
            if (list.hashCode() != headerView.getData().hashCode()) {
                mineHeaderView.setHeaderData(list, headerView);
            }
        }
    }
}
