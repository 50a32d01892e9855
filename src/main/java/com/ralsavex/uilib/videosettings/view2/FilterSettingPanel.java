/*
 * Filter panel listing ten looks, the first meaning no filter; each keeps a mix level from 0 to 10
 * that starts at 5. Selecting an item stores its index in the inherited progress field, shows the
 * seek bar at that item's level when allowed, and sends the matching filter bitmap to the
 * listener, or null for the first item. Seek bar changes then write into levels[progress] and send
 * the mix level. setSeekBarVisibility decides whether later selections show and move the seek bar.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterSettingPanel extends BaseSettingPanel {

    private String[] names;
    private int[] templates;
    /**
     * Mix level per item, indexed like names; applyProgress writes into it using the progress
     * index.
     */
    private int[] levels;

    private final int defaultLevel = 5;
    private List<TextView> itemViews;

    /**
     * When false, selections neither show the seek bar nor move it to the item's stored level.
     */
    private boolean seekBarVisible = true;

    public FilterSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Levels run from 0 to 10, so the default of 5 sits at the midpoint.
        seekBar.setMax(10);
    }

    /**
     * Opens the raw resource only to fill typedValue with the density the file is stored at, then
     * closes it. Decoding with that density as the target makes source and target density equal,
     * so the bitmap keeps the file's pixel size instead of being rescaled for the screen.
     */
    private Bitmap loadFilterBitmap(Resources resources, int resourceId) {
        TypedValue typedValue = new TypedValue();
        InputStream stream = resources.openRawResource(resourceId, typedValue);
        try {
            // A close failure is swallowed, because the density has already been read.
            stream.close();
        } catch (IOException ignored) {
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = typedValue.density;
        return NBSBitmapFactoryInstrumentation.decodeResource(resources, resourceId, options);
    }

    private void setFilter(int index) {
        // The seek bar is shown first and then hidden again by the default branch, so the
        // unfiltered item and any index outside 1 to 9 leave it gone.
        if (seekBarVisible) {
            seekBar.setVisibility(VISIBLE);
        }

        Bitmap bitmap;
        switch (index) {
            case 1:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_white);
                break;
            case 2:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_langman);
                break;
            case 3:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_qingxin);
                break;
            case 4:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_weimei);
                break;
            case 5:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_fennen);
                break;
            case 6:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_huaijiu);
                break;
            case 7:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_landiao);
                break;
            case 8:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_qingliang);
                break;
            case 9:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_rixi);
                break;
            default:
                bitmap = null;
                seekBar.setVisibility(GONE);
        }
        // Key 5 is sent on every selection, with mFilterBmp set to null for the unfiltered item.
        if (paramsListener != null) {
            BeautyParams params = new BeautyParams();
            params.mFilterBmp = bitmap;

            paramsListener.onParamsChanged(params, 5);
        }
    }

    /**
     * When the seek bar is shown and setProgress changes its value, applyProgress runs first, so
     * the listener gets the mix level (key 6) before the bitmap (key 5).
     */
    private void setPickerEffect(int index) {
        if (seekBarVisible) {
            seekBar.setVisibility(VISIBLE);
            seekBar.setProgress(levels[index]);
        }

        setFilter(index);

    }

    @Override
    void populateItems() {
        pickerContent.removeAllViews();

        if (itemViews == null) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }

        int itemWidth = UtilGetter.getMathUtil().dp2px(57.0f);
        int itemMargin = UtilGetter.getMathUtil().dp2px(11.0f);

        // The item count comes from names, so templates needs at least as many entries. The layout
        // matches the beauty panel: items 57dp wide, 11dp left gaps, and an extra right gap on the
        // last item.
        int itemCount = names.length;
        for (int index = 0; index < itemCount; ++index) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item_v2, pickerContent, false);
            pickerContent.addView(itemView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index < itemCount - 1) {
                lp.setMargins(itemMargin, 0, 0, 0);
            } else {
                lp.setMargins(itemMargin, 0, itemMargin, 0);
            }
            itemView.setLayoutParams(lp);

            ZZStateView foreGround = itemView.findViewById(R.id.foreground);
            foreGround.setComplete(true);
            foreGround.setVisibility(INVISIBLE);

            ZZTextView itemName = itemView.findViewById(R.id.filter_name);
            itemViews.add(itemName);
            itemName.setText(names[index]);

            ZZSimpleDraweeView itemTemplate = itemView.findViewById(R.id.filter_template);
            itemTemplate.setImageDrawableId(templates[index]);
            itemTemplate.setTag(index);
            itemTemplate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        selectItem(index);
                        if (paramsListener != null) {
                            paramsListener.onPanelChanged(1);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void setupDefaults() {
        // Names, templates and the bitmaps in setFilter match by position: index 0 is the
        // unfiltered look, and indices 1 to 9 line up with the switch cases.
        names = new String[]{
                getResources().getString(R.string.beauty_setting_pannel_filter_none),
                getResources().getString(R.string.beauty_setting_pannel_filter_white),
                getResources().getString(R.string.beauty_setting_pannel_filter_romantic),
                getResources().getString(R.string.beauty_setting_pannel_filter_fresh),
                getResources().getString(R.string.beauty_setting_pannel_filter_beautiful),
                getResources().getString(R.string.beauty_setting_pannel_filter_pink),
                getResources().getString(R.string.beauty_setting_pannel_filter_reminiscence),
                getResources().getString(R.string.beauty_setting_pannel_filter_blues),
                getResources().getString(R.string.beauty_setting_pannel_filter_cool),
                getResources().getString(R.string.beauty_setting_pannel_filter_Japanese)
        };

        templates = new int[]{
                R.drawable.filter_orginal_template,
                R.drawable.filter_white_template,
                R.drawable.filter_langman_template,
                R.drawable.filter_qingxin_template,
                R.drawable.filter_weimei_template,
                R.drawable.filter_fennen_template,
                R.drawable.filter_huaijiu_template,
                R.drawable.filter_landiao_template,
                R.drawable.filter_qingliang_template,
                R.drawable.filter_rixi_template,
        };

        levels = new int[names.length];
        // the first entry is the unfiltered original, its level stays 0
        for (int i = 1; i < levels.length; ++i) {
            levels[i] = defaultLevel;
        }
    }

    @Override
    void applyProgress(int level) {
        // progress holds the selected index that selectItem set. Example: with item 3 selected,
        // dragging to 8 stores levels[3] = 8 and sends mFilterMixLevel 8 under key 6, and
        // selecting item 3 again later restores the bar to 8.
        levels[progress] = level;
        if (paramsListener != null) {
            BeautyParams params = new BeautyParams();
            params.mFilterMixLevel = level;

            paramsListener.onParamsChanged(params, 6);
        }
    }

    @Override
    void selectItem(int index) {
        // Stored before the loop so the seek bar change from setPickerEffect lands in the newly
        // selected item's level.
        this.progress = index;

        int childCount = pickerContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = pickerContent.getChildAt(i);
            if (child == null) {
                continue;
            }

            View foreGround = child.findViewById(R.id.foreground);
            // As in the beauty panel, a child without a foreground ends the whole pass.
            if (foreGround == null) {
                return;
            }
            if (i == index) {
                setPickerEffect(index);
                foreGround.setVisibility(VISIBLE);
                foreGround.setSelected(true);
            } else {
                foreGround.setVisibility(INVISIBLE);
                foreGround.setSelected(false);
            }
        }
    }

    @Override
    public void setItemTextUI(@ColorRes int textColor) {
        for (TextView textView : itemViews) {

        }
    }

    public void setSeekBarVisibility(boolean visible) {
        // Only later selections read this flag; the seek bar's current visibility does not change
        // here.
        seekBarVisible = visible;
    }

    @Override
    String getPanelName() {
        // Fixed label shown in the panel name text.
        return "滤镜";
    }
}
