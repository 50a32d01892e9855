/*
 * Lays out each LoinAdvertBean as one horizontal row of rounded advert images sized from a fixed
 * item width, and reports image clicks to an optional listener. bindAdvert sets the row width to
 * itemWidth and derives the row height from the bean's proportion. It then rebuilds one ImageView
 * per advert, with each width taken from that advert's ratio. The listener field is read only when
 * a click happens, so it can be set before or after binding. Both constructors use the same layout
 * and store itemWidth, and one also takes initial data.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class LoinRedPacketAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The class's simple name, used as the log tag.
     */
    private final String simpleName;
    private int itemWidth;

    public LoinRedPacketAdapter(int itemWidth) {
        super(R.layout.pay_sucess_item_hot);
        this.simpleName = getClass().getSimpleName();
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11811, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindAdvert(holder, (LoinAdvertBean) item);
    }

    public void bindAdvert(BaseViewHolder holder, LoinAdvertBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 11810, new Class[]{BaseViewHolder.class, LoinAdvertBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or bean leaves the row untouched.
        if (holder == null || bean == null) return;
        Logger2.log(simpleName, "positon " + holder.getAdapterPosition());
        LinearLayout linearLayout = holder.getView(R.id.ll_hotItem);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // The row takes itemWidth, and the content width drops 8dp on each side. For example,
        // itemWidth 1080px at density 3 gives 1080 − 48 = 1032px.
        int lWidth = params.width = itemWidth;
        lWidth -= ZljUtils.dimen().dp2px(8.0F) * 2;
        // The proportion is width over height and defaults to 2 when missing or unparsable, so
        // 1032px gives a height of 516px.
        float aspectRatio = StringUtils.toFloatOrDefault(bean.getProportion(), 2f);
        // A proportion of zero or less falls back to a fixed 120dp height. Every image in the row
        // gets this same height.
        int lhieght = params.height = aspectRatio > 0f ? (int) (lWidth / aspectRatio) : Dimen2Utils.dpToPx(mContext, 120.0F);
        // Views from an earlier binding of this recycled holder are cleared first; otherwise
        // images would pile up.
        linearLayout.removeAllViewsInLayout();
        if (bean.getAdList() != null) {
            for (int i = 0; i < bean.getAdList().size(); i++) {
                // Captured as final so the click listener reports this advert's index in the list.
                final int position = i;
                LoinAdvertBean.AdvertBean advertBean = bean.getAdList().get(i);
                // The ratio is this advert's share of the content width and is used as given.
                // Without a ratio the width is split evenly, so three adverts get 1/3 each, or
                // 344px of 1032px.
                float widthRadio = StringUtils.toFloatOrDefault(advertBean.getRatio(), 1f / bean.getAdList().size());
                Logger2.log(simpleName, "withRadio " + (widthRadio * lWidth));
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (widthRadio * lWidth), lhieght));
                linearLayout.addView(imageView);
                // Loads the advert image with all corners rounded at radius 10.
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(advertBean.getImgUrl())
                        .roundedCorners(ZljRoundedCornetType.ALL)
                        .radius(10)
                        .into(imageView)
                        .start();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click instrumentation's enter and exit calls bracket the handler,
                        // and exit runs on both return paths.
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11812, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // Clicks that pass the fast-click check go to the listener. The holder's
                        // adapter position is read at click time, so it follows later moves of the
                        // row, and it is passed along with the advert index, the bean and the
                        // advert.
                        if (!WidgetUtils.isViewFastClick(v) && hotAreaClickListener != null) {
                            hotAreaClickListener.onHotClick(holder.getAdapterPosition(), position, bean, advertBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }
    }

    /**
     * Optional listener; while it is null, clicks are tracked but not reported.
     */
    private OnHomeHotAreaClickListener hotAreaClickListener;

    public void setHomeHotAreaClickListener(OnHomeHotAreaClickListener hotAreaClickListener) {
        this.hotAreaClickListener = hotAreaClickListener;
    }

    public interface OnHomeHotAreaClickListener {
        void onHotClick(int positon, int hotPosition, LoinAdvertBean bean, LoinAdvertBean.AdvertBean advertBean);
    }

    public LoinRedPacketAdapter(List<LoinAdvertBean> data, int itemWidth) {
        super(R.layout.pay_sucess_item_hot, data);
        this.simpleName = getClass().getSimpleName();
        this.itemWidth = itemWidth;
    }
}
