/*
 * Lays out one horizontal row of advert images for each LoinAdvertBean inside the home_item_hot
 * layout. convert hands each item to bindAdvert. bindAdvert sizes the row from the constructor's
 * itemWidth and the item's proportion. It then rebuilds one ImageView per entry of getAdList, with
 * widths taken from each entry's ratio, and loads each image by URL. A tap on an image goes to the
 * listener set through setHomeHotAreaClickListener, along with the row's current adapter position
 * and the image's index in the row.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class HomeLoinRedPacketAdapter extends BaseQuickAdapter<LoinAdvertBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = getClass().getSimpleName();
    /**
     * Row width in pixels; every row gets this width, and each image's width is a fraction of it.
     */
    private int itemWidth;
    /**
     * Stays null until setHomeHotAreaClickListener is called, and taps are not reported until
     * then.
     */
    private OnHomeHotAreaClickListener hotAreaClickListener;

    public HomeLoinRedPacketAdapter(int itemWidth) {
        super(R.layout.home_item_hot);
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, LoinAdvertBean item) {
        // When PatchProxy reports the call as supported, it has been handled there and binding is
        // skipped; every method here opens with the same check.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11742, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindAdvert(helper, item);
    }

    public void bindAdvert(final BaseViewHolder holder, final LoinAdvertBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11741, new Class[]{BaseViewHolder.class, LoinAdvertBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or item leaves the recycled row exactly as it was last bound.
        if (holder != null && item != null) {
            Logger2.log(tag, "positon " + holder.getAdapterPosition());
            LinearLayout itemLayout = holder.getView(R.id.ll_hotItem);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            float sizeRadio = StringUtils.toFloat(item.getProportion(), 2f);
            // Height is width divided by the width-to-height ratio, with 2 passed as the fallback.
            // For example, itemWidth 900 with proportion "2.5" gives 360. A zero or negative ratio
            // falls back to 120dp.
            layoutParams.height = sizeRadio > 0f ? (int) (itemWidth / sizeRadio) : Dimen2Utils.dipToPx(mContext, 120);
            // The holder is recycled, so image views from an earlier bind must be cleared first,
            // or the row would keep growing on every rebind.
            itemLayout.removeAllViewsInLayout();
            if (item.getAdList() != null) {
                for (int i = 0; i < item.getAdList().size(); i++) {
                    final LoinAdvertBean.AdvertBean adItem = item.getAdList().get(i);
                    // Each image takes its ratio of the row width, with an equal 1/n share passed
                    // as the fallback. With three ads and itemWidth 900, the fallback gives 300
                    // each, and ratio "0.5" gives 450.
                    float withRadio = StringUtils.toFloat(adItem.getRatio(), 1.f / item.getAdList().size()) * itemWidth;
                    Logger2.log(tag, "withRadio " + withRadio);
                    final ImageView iv_item = new ImageView(mContext);
                    // FIT_XY stretches the bitmap to the computed box, so the ratio values, not
                    // the image's own shape, decide the layout.
                    iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv_item.setLayoutParams(new ViewGroup.LayoutParams((int) withRadio, layoutParams.height));
                    itemLayout.addView(iv_item);
                    ZljImageLoader.createImageFrom(mContext).fromUrl(adItem.getImgUrl()).into(iv_item).start();
                    // The loop index is copied to a final local so each listener keeps its own
                    // image's index.
                    final int finalI = i;
                    iv_item.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11743, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                            // Tracking runs before this check, so taps that fall inside
                            // WidgetUtils' fast-click window are still recorded but not passed on.
                            if (WidgetUtils.isViewFastClick(v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            if (hotAreaClickListener != null) {
                                // The position is read at tap time, so it reflects any moves since
                                // binding; finalI is the image's index within the row.
                                hotAreaClickListener.onHotClick(holder.getAdapterPosition(), finalI, item, adItem);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    public void setHomeHotAreaClickListener(OnHomeHotAreaClickListener listener) {
        this.hotAreaClickListener = listener;
    }

    public interface OnHomeHotAreaClickListener {
        void onHotClick(int parentPos, int pos, LoinAdvertBean item, LoinAdvertBean.AdvertBean adItem);
    }
}
