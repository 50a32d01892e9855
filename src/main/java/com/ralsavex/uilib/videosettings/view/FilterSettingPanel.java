/*
 * Panel of ten filter thumbnails: index 0 means no filter, and 1 to 9 are each tied to a filter
 * image resource. Tapping a thumbnail selects it, shows its foreground highlight and restores that
 * filter's stored mix level on the seek bar. setFilter then decodes the filter bitmap and sends it
 * with type 5. Dragging the seek bar stores the level for that filter and sends it as
 * mFilterMixLevel with type 6.
 */
package com.ralsavex.uilib.videosettings.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZStateView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterSettingPanel extends BaseSettingPanel {

    private List<TextView> itemViews;
    /**
     * Assigned true only after the base constructor returns. During construction it reads false,
     * so the initial selection of item 0 skips setting the seek bar progress and ends with the
     * seek bar hidden.
     */
    private boolean seekBarVisible = true;
    private String[] itemNames;

    private int[] itemValues;
    /**
     * Thumbnail drawables parallel to itemNames. populateItems indexes both arrays with the same
     * i, so they must have the same length.
     */
    private int[] templateIds;
    private final int maxLevel = 5;

    /**
     * seekbar 是否显示
     */
    public void setSeekBarVisibility(boolean visibility) {
        // Only stores the flag, which takes effect at the next selection; the no-filter item hides
        // the seek bar whatever the flag is.
        seekBarVisible = visibility;
    }

    public FilterSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mix range is 0 to maxLevel + 5 = 10, so the default level of 5 set in initData sits
        // at the midpoint.
        seekBar.setMax(maxLevel + 5);
    }

    /**
     * 变更选中
     *
     * @param index 选中项
     */
    @Override
    void selectItem(int index) {
        // Stored in the base selectedIndex, which applyProgress uses to know which filter's level
        // to update.
        selectedIndex = index;
        final int count = pickerContent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View filterItem = pickerContent.getChildAt(i);
            if (null == filterItem) {
                continue;
            }
            final View foregroundView =
                    filterItem.findViewById(com.ralsavex.uilib.video.R.id.foreground);
            // A child without a foreground view ends the whole loop, so later children keep their
            // previous highlight state.
            if (null == foregroundView) {
                return;
            }
            if (i == index) {
                // setPickerEffect runs before the highlight changes. It may notify the listener
                // twice: first with type 6 if setProgress changes the value, then with type 5 from
                // setFilter.
                setPickerEffect(index);
                foregroundView.setVisibility(View.VISIBLE);
                foregroundView.setSelected(true);
            } else {
                foregroundView.setVisibility(View.GONE);
                foregroundView.setSelected(false);
            }
        }
    }

    /**
     * 设置滤镜
     *
     * @param clickIndex 滤镜序号
     */
    private void setPickerEffect(int clickIndex) {
        if (seekBarVisible) {
            seekBar.setVisibility(VISIBLE);
            // 按 index，获取不同的进度值
            seekBar.setProgress(itemValues[clickIndex]);
        }

        setFilter(clickIndex);
    }

    @Override
    protected void initData() {
        // Positions here must match the switch cases in setFilter: 0 is no filter, and 1 to 9 load
        // the filter images in this order.
        itemNames = new String[]{
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_none),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_white),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_romantic),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_fresh),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_beautiful),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_pink),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_reminiscence),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_blues),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_cool),
                getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_filter_Japanese)
        };

        templateIds = new int[]{
                com.ralsavex.uilib.video.R.drawable.filter_orginal_template,
                com.ralsavex.uilib.video.R.drawable.filter_white_template,
                com.ralsavex.uilib.video.R.drawable.filter_langman_template,
                com.ralsavex.uilib.video.R.drawable.filter_qingxin_template,
                com.ralsavex.uilib.video.R.drawable.filter_weimei_template,
                com.ralsavex.uilib.video.R.drawable.filter_fennen_template,
                com.ralsavex.uilib.video.R.drawable.filter_huaijiu_template,
                com.ralsavex.uilib.video.R.drawable.filter_landiao_template,
                com.ralsavex.uilib.video.R.drawable.filter_qingliang_template,
                com.ralsavex.uilib.video.R.drawable.filter_rixi_template};

        itemValues = new int[itemNames.length];
        // Starts at 1, so the no-filter item keeps level 0 while each real filter starts at 5.
        for (int i = 1; i < itemValues.length; i++) {
            itemValues[i] = 5;
        }
    }

    @Override
    public void setItemTextUI(@ColorRes int color) {
        // Applies the color at once to existing titles instead of storing it, resolving it with
        // getColorById rather than as a state list. itemViews is already filled because
        // populateItems ran in the constructor.
        for (TextView textView : itemViews) {
            if (textView == null) {
                continue;
            }
            textView.setTextColor(UtilGetter.getAppUtil().getColorById(color));
        }
    }

    private Bitmap loadFilterBitmap(Resources resources, int resId) {
        TypedValue value = new TypedValue();
        // The stream is opened only so that openRawResource fills value with the resource's
        // density; it is closed straight away.
        InputStream densityStream = resources.openRawResource(resId, value);
        try {
            densityStream.close();
        } catch (IOException ignored) {
            // only the density was needed
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The target density is set to the file's own density, so BitmapFactory's density scaling
        // leaves the decoded image at its stored pixel size rather than scaling it to the screen.
        options.inTargetDensity = value.density;
        return NBSBitmapFactoryInstrumentation.decodeResource(resources, resId, options);
    }

    /**
     * 应用滤镜
     *
     * @param clickIndex index
     */
    private void setFilter(int clickIndex) {
        // Shows the seek bar only when allowed; the default case below hides it again for index 0
        // or any index outside 1 to 9.
        if (seekBarVisible) {
            seekBar.setVisibility(VISIBLE);
        }

        Bitmap bmp = null;
        switch (clickIndex) {
            // Index 0 or any unmatched index leaves bmp null, so the listener receives a null
            // filter bitmap with type 5.
            default:
                seekBar.setVisibility(GONE);
                break;
            case 1:
                //白皙
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_white);
                break;
            case 2:
                //浪漫
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_langman);
                break;
            case 3:
                //清新
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_qingxin);
                break;
            case 4:
                //唯美
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_weimei);
                break;
            case 5:
                //粉嫩
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_fennen);
                break;
            case 6:
                //怀旧
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_huaijiu);
                break;
            case 7:
                //蓝调
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_landiao);
                break;
            case 8:
                //清凉
                bmp = loadFilterBitmap(getResources(), com.ralsavex.uilib.video.R.drawable.filter_qingliang);
                break;
            case 9:
                //日系
                bmp = loadFilterBitmap(getResources(),com.ralsavex.uilib.video.R.drawable.filter_rixi);
                break;
        }

        if (listener != null) {
            BeautyParams beauParams = new BeautyParams();
            beauParams.mFilterBmp = bmp;
            listener.onParamsChanged(beauParams, 5);
        }
    }

    /**
     * 应用滤镜
     *
     * @param progress progress
     */
    @Override
    void applyProgress(int progress) {
        // Records the level for the selected filter so that reselecting it later restores it. For
        // example, filter 3 dragged to 8 stores itemValues[3] = 8 and sends mFilterMixLevel 8 with
        // type 6; no bitmap is resent here.
        itemValues[selectedIndex] = progress;

        if (listener != null) {
            BeautyParams beauParams = new BeautyParams();
            beauParams.mFilterMixLevel = progress;
            listener.onParamsChanged(beauParams, 6);
        }
    }

    @Override
    void populateItems() {
        pickerContent.removeAllViews();

        if (null == itemViews) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }


        final int pickerSize = UtilGetter.getMathUtil().dp2px(49);
        final int pickerMargin = UtilGetter.getMathUtil().dp2px(16);

        final int size = itemNames.length;
        for (int i = 0; i < size; i++) {
            // Inflated with attachToRoot false, so addView below adds it once and the explicit
            // layout params replace the inflated ones.
            final View filterView = LayoutInflater.from(getContext())
                    .inflate(com.ralsavex.uilib.video.R.layout.layout_filter_item, pickerContent, false);

            pickerContent.addView(filterView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pickerSize, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 16dp on top, bottom and left; only the last item also gets a right margin, so
            // neighbouring items are not separated twice.
            params.setMargins(pickerMargin, pickerMargin,
                    i == size - 1 ? pickerMargin : 0, pickerMargin);
            filterView.setLayoutParams(params);
            final ZZStateView foreground = filterView.findViewById(com.ralsavex.uilib.video.R.id.foreground);
            // The foreground starts hidden, and selectItem shows it only on the chosen item.
            foreground.setComplete(true);
            foreground.setVisibility(View.GONE);
            final TextView title = filterView.findViewById(com.ralsavex.uilib.video.R.id.filter_name);
            itemViews.add(title);
            title.setText(itemNames[i]);
            final ZZSimpleDraweeView filterTemplate =
                    filterView.findViewById(com.ralsavex.uilib.video.R.id.filter_template);
            filterTemplate.setImageDrawableId(templateIds[i]);
            // The tag and click listener sit on the thumbnail image, not on the whole item view.
            filterTemplate.setTag(i);
            filterTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        // Selection runs before onPanelSelected(1), so the filter and its level
                        // are already sent by the time the listener hears which panel was used.
                        selectItem(index);
                        if (listener != null) {
                            listener.onPanelSelected(1);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
