/*
 * Binds each ModuleListBean as one screen-wide horizontal row of images. The row's height comes
 * from the module's proportion, and there is one image per jump entry, sized by that entry's own
 * width ratio. Taps are filtered against fast repeats and reported to the registered listener with
 * the row and image positions.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HomeHotAdapter extends BaseQuickAdapter<ModuleListBean, BaseViewHolder> {
    private String tag = HomeHotAdapter.class.getSimpleName();
    private int screenWidth = ScreenUtils.getScreenWidth();
    private OnHomeHotAreaClickListener clickListener;

    public HomeHotAdapter() {
        super(R.layout.home_item_hot_main);
    }

    public void setHomeHotAreaClickListener(OnHomeHotAreaClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ModuleListBean item) {
        if (holder == null || item == null)
            return;
        Logger2.debug(tag, "positon " + holder.getAdapterPosition());
        LinearLayout contentLayout = holder.getView(R.id.ll_hotItem);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
        contentLayoutParams.width = screenWidth;
        // Proportion is width over height and falls back to 2 when it is absent or cannot be
        // parsed. On a 1080 px screen a proportion of 3 gives a height of 360; 0 or less falls
        // back to 120 dp.
        float ratio = StringUtils.toFloat(item.getProportion(), 2F);
        int height;
        if (ratio > 0) {
            height = (int) (screenWidth / ratio);
        } else {
            height = Dimen2Utils.dpToPx(mContext, 120F);
        }
        contentLayoutParams.height = height;
        // Holders are reused, so images from an earlier binding are removed first.
        contentLayout.removeAllViews();
        if (item.getJumpList() != null) {
            for (int i = 0; i < item.getJumpList().size(); i++) {
                ModuleListBean.ModuleAdBean adBean = item.getJumpList().get(i);
                // Each ratio is a share of screen width, and an entry without one gets an equal
                // share: three such entries on 1080 px give 360 px each. Ratios are not
                // normalised, so they need not add up to one.
                float withRadio = StringUtils.toFloat(adBean.getRatio(), 1F / item.getJumpList().size());
                Logger2.debug(tag, "withRadio " + withRadio);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(
                        (int) (screenWidth * withRadio),
                        height);
                imageView.setLayoutParams(imageLayoutParams);
                contentLayout.addView(imageView);
                ImageLoaderV4.getInstance().displayAllTypeImage(mContext, adBean.getImgUrl(), imageView);
                // The loop index is captured for the listener, while the row position is read at
                // click time so it follows later moves.
                int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Fast repeat clicks are dropped, but the analytics call below still runs
                        // for every click.
                        if (!WidgetUtils.isViewFastClick(v)) {
                            if (clickListener != null) {
                                clickListener.onAreaClick(holder.getAdapterPosition(), position, item, adBean);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public interface OnHomeHotAreaClickListener {
        void onAreaClick(int groupPos, int position, ModuleListBean moduleBean, ModuleListBean.ModuleAdBean adBean);
    }
}
