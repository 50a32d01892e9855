/*
 * Shows a row of filter-bar entries as a RecyclerView, drawing each entry's title and icon and
 * passing taps to a caller-supplied listener. setData refills dataList, installs a new
 * StaticFiltrateLayoutManager built on it and refreshes FiltrateAdapter. convert colours each
 * title by its outer checked flag and picks its icon in updateImageStyle. Taps go through
 * onItemClicked, which may turn the arrow up and call the listener with a DialogDismissListener.
 * That listener's onRestore turns the arrow back down, and its setDialogOpen sets the flag that
 * blocks further taps.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.hdphone.mvp.view.product.manage.StaticFiltrateLayoutManager;
import com.ralbenor.platformsdk.ui.base.view.FilterItemViewV3;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StaticFiltrateView extends RecyclerView {
    /**
     * Handed to the adapter in initAdapter. setData refills it in place, and onItemClicked looks
     * items up in it by adapter position.
     */
    private final List<FiltrateCommonData> dataList = new ArrayList<>(4);
    private FiltrateAdapter adapter;
    private Context context;
    private FiltrateStaticClickListener clickListener;
    /**
     * Changed only through DialogDismissListener.setDialogOpen. While it is true, every tap on any
     * item is ignored except for the analytics call.
     */
    private boolean dialogOpen = false;

    public StaticFiltrateView(@NonNull Context context) {
        this(context, null);
    }

    public StaticFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAdapter(context);
    }

    /**
     * Runs from the constructor, so the adapter exists before setData is first called.
     */
    private void initAdapter(Context context) {
        if (adapter == null) {
            adapter = new FiltrateAdapter(R.layout.ui_item_layout_product_static_filtrate, dataList);
        }
        setAdapter(adapter);
    }

    public class FiltrateAdapter extends BaseQuickAdapter<FiltrateCommonData, BaseViewHolder> {

        public FiltrateAdapter(int layoutResId, @Nullable List<FiltrateCommonData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FiltrateCommonData productSearchResultV3Bean) {
            Logger2.debug("StaticFiltrateView", "FiltrateAdapter");
            if (null == productSearchResultV3Bean) {
                Logger2.debug("StaticFiltrateView", "productSearchResultV3Bean is null");
                return;
            }
            String title = productSearchResultV3Bean.getRealTitle();
            // Items with an empty title get cleared text and no click listener.
            if (TextUtils.isEmpty(title)) {
                FilterItemViewV3 emptyTitle = holder.getView(R.id.fi_title);
                emptyTitle.setText("");
                holder.itemView.setOnClickListener(null);
                return;
            }
            // 查询条件
            FilterItemViewV3 itemTitles = holder.getView(R.id.fi_title);
            itemTitles.setText(title);
            // Checked items are drawn red (#FF3333) and the rest dark grey (#111111).
            // updateItemStyle repeats this rule when a tap changes the arrow.
            if (productSearchResultV3Bean.getIsCheckedOuter()) {
                itemTitles.setTextColor(ColorTools.parseColor("#FF3333"));
            } else {
                itemTitles.setTextColor(ColorTools.parseColor("#111111"));
            }
            updateImageStyle(itemTitles, productSearchResultV3Bean);
                // The lambda captures this bean, the title view and the holder, and onItemClicked
                // uses all three later.
                holder.itemView.setOnClickListener(v -> onItemClicked(productSearchResultV3Bean, itemTitles, holder, v));
        }

        @SensorsDataInstrumented
        private void onItemClicked(FiltrateCommonData productSearchResultV3Bean, FilterItemViewV3 itemTitles, BaseViewHolder holder, View v) {
            // Each early return still calls trackViewOnClick, so the click is reported on every
            // path.
            if (dialogOpen) {
                Logger2.debug(TAG, " is open ");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Items without metadata, or whose frame type value getByValue does not recognise, do
            // nothing when tapped.
            FiltrateCommonData.FrameType data = productSearchResultV3Bean.getMetaData();
            if (null == data) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            FiltrateFrameTypeEnum frameType = FiltrateFrameTypeEnum.getByValue(data
                    .getFrameType());

            if (null == frameType) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 检查一下是否已经选过
            if (FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW == frameType
                    // 当前类型只执行一次修改
                    && productSearchResultV3Bean.getIsCheckedOuter()) {
                Logger2.debug(TAG, "当前已经是点击状态");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The arrow is turned up before the listener runs. onRestore, called through the
            // passed DialogDismissListener, turns it back down.
            updateItemStyle(itemTitles, productSearchResultV3Bean, true);

            // 对Item的点击进行回调
            if (null != clickListener) {
                // The item passed on comes from dataList at the holder's current adapter position,
                // not from the bean captured at bind time.
                clickListener.onItemClick(this, dataList.get(holder
                        .getAdapterPosition()), holder.getAdapterPosition(), new DialogDismissListener() {
                    @Override
                    public void onRestore() {
                        // Resets only this tapped item's title view and bean, with b false
                        // selecting the downward icon.
                        updateItemStyle(itemTitles, productSearchResultV3Bean, false);
                    }

                    @Override
                    public void setDialogOpen(boolean open) {
                        // This is the only place dialogOpen changes, so blocking taps depends on
                        // the listener calling it.
                        dialogOpen = open;
                    }
                });
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * b picks the arrow direction: true gives an up icon, false a down icon. getMetaData is
         * not null-checked here because onItemClicked already rejected null metadata before either
         * call.
         */
        private void updateItemStyle(FilterItemViewV3 itemTitles, FiltrateCommonData productSearchResultV3Bean, boolean b) {
            // SPECIAL_PROPERTY items keep both colour and icon unchanged on tap and on restore.
            if (TextUtils.equals(productSearchResultV3Bean.getMetaData().getFrameType(),FiltrateFrameTypeEnum.SPECIAL_PROPERTY.getValue())){
                return;
            }
            if (productSearchResultV3Bean.getIsCheckedOuter()) {
                itemTitles.setTextColor(ColorTools.parseColor("#FF3333"));
            } else {
                itemTitles.setTextColor(ColorTools.parseColor("#111111"));
            }

            // Single-text and two-state items only get their colour refreshed; their icon is left
            // as set by updateImageStyle.
            if (TextUtils.equals(productSearchResultV3Bean.getMetaData().getFrameType(),
                    FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW.getValue())
            || TextUtils.equals(productSearchResultV3Bean.getMetaData().getFrameType(),
                    FiltrateFrameTypeEnum.COMMON_TWO_STATUE_CHANGE.getValue())){

            }else {
                // Example: an item with imgStyle 3 shows icon_up_red while open and icon_down_red
                // after onRestore. Any other style uses the grey pair.
                if (productSearchResultV3Bean.getImgStyle() == 3) {//样式3用红色箭头，其余用灰色
                    itemTitles.setImageResource(b ? R.drawable.icon_up_red : R.drawable.icon_down_red);
                } else {
                    itemTitles.setImageResource(b ? R.drawable.icon_up_gray : R.drawable.icon_down_gray);
                }
            }
        }
    }

    /**
     * Chooses the initial icon from the frame type and imgStyle. With null metadata or an
     * unrecognised frame type, the icon is left untouched.
     */
    private void updateImageStyle(FilterItemViewV3 filterItemViewV3, FiltrateCommonData filterCommonData) {
        FiltrateCommonData.FrameType frameType = filterCommonData.getMetaData();
        if (null == frameType) {
            return;
        }
        FiltrateFrameTypeEnum frameTypeEnum = FiltrateFrameTypeEnum.getByValue(frameType.getFrameType());
        if (null == frameTypeEnum) {
            return;
        }
        // 单独状态不显示图标
        if (frameTypeEnum == FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW) {
            filterItemViewV3.setImageVisible(false);
            return;
        }

        // 图片样式(1:灰色实心向上；2:红色实心向上；3:红色实心向下；4:灰色实心向下)
        filterItemViewV3.setImageVisible(true);
        // The default label sits among the cases, but Java matches case labels first. Styles 5 to
        // 9 still reach their own cases, and only 4 and unlisted values, such as 0 or 10, fall
        // into the default block.
        switch (filterCommonData.getImgStyle()) {
            case 1:
                filterItemViewV3.setImageResource(R.drawable.icon_up_gray);
                break;//灰色向上
            case 2:
                filterItemViewV3.setImageResource(R.drawable.icon_up_red);
                break;//红色向上
            case 3:
                filterItemViewV3.setImageResource(R.drawable.icon_down_red);
                break;//红色向下
            case 4:
            // Example: imgStyle 0 on a COMMON_TWO_STATUE_CHANGE item shows icon_price_default, on
            // SPECIAL_PROPERTY shows filtrate_property_uncheck, and on any other type shows
            // icon_down_gray.
            default:
                if (frameTypeEnum == FiltrateFrameTypeEnum.COMMON_TWO_STATUE_CHANGE) {
                    filterItemViewV3.setImageResource(R.drawable.icon_price_default);
                    break;
                }
                if (frameTypeEnum == FiltrateFrameTypeEnum.SPECIAL_PROPERTY) {
                    filterItemViewV3.setImageResource(R.drawable.filtrate_property_uncheck);
                    break;
                }
                filterItemViewV3.setImageResource(R.drawable.icon_down_gray);
                break;
            case 5:
                filterItemViewV3.setImageResource(R.drawable.icon_price_default);
                break;
            case 6:
                filterItemViewV3.setImageResource(R.drawable.icon_price_up);
                break;
            case 7:
                filterItemViewV3.setImageResource(R.drawable.icon_price_down);
                break;
            case 8:
                filterItemViewV3.setImageResource(R.drawable.filtrate_property_check);
                break;
            case 9:
                filterItemViewV3.setImageResource(R.drawable.filtrate_property_uncheck);
                break;
        }
    }

    /**
     * The implementation receives the adapter, the tapped item, its position, and a
     * DialogDismissListener for restoring the arrow and setting the open flag.
     */
    public interface FiltrateStaticClickListener {
        void onItemClick(FiltrateAdapter adapter, FiltrateCommonData filtrateCommonData, int adapterPosition, DialogDismissListener dialogDismissListener);
    }

    /**
     * context is set from the constructor, so the null check only guards against a missing
     * context.
     */
    public void setData(List<FiltrateCommonData> filtrateCommonDataList, StaticFiltrateView.FiltrateStaticClickListener clickListener) {
        if (null == context) {
            return;
        }

        // The listener is stored before the empty check, so an empty or null list still replaces
        // the listener but keeps the old items on screen.
        this.clickListener = clickListener;

        if (BeanUtils.isEmpty(filtrateCommonDataList)) {
            Logger2.error("StaticFiltrateView", "dataList is null");
            return;
        }

        // Clearing and refilling dataList in place keeps the list the adapter was given. Repeated
        // calls replace the items instead of adding to them.
        dataList.clear();
        dataList.addAll(filtrateCommonDataList);
        // A new layout manager is built on each call from the refreshed dataList, before the
        // adapter is told the data changed.
        setLayoutManager(new StaticFiltrateLayoutManager(context, dataList));
        adapter.notifyDataSetChanged();

    }

    /**
     * onRestore turns the tapped item's arrow back down. setDialogOpen(true) makes the view ignore
     * all taps until it is called with false.
     */
    public interface DialogDismissListener {
        void onRestore();

        void setDialogOpen(boolean b);
    }
}
