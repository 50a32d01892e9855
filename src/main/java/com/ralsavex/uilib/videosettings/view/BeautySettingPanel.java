/*
 * Panel of eleven text items: three beauty styles (smooth, natural, hazy) at indexes 0 to 2, then
 * eight tone and face-shape adjustments. Each item keeps its own seek bar level in itemValues, and
 * selecting an item restores that level on the 0–9 seek bar. Dragging stores the new level and
 * sends one BeautyParams field, with a type code chosen by matching the item's display name.
 * Selecting a style item also re-sends the style and its level, so switching style applies at
 * once.
 */
package com.ralsavex.uilib.videosettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

public class BeautySettingPanel extends BaseSettingPanel {

    private List<ZZTextView> itemViews;
    private String[] itemNames;
    /**
     * Per-item seek bar level, parallel to itemNames. A value is kept while other items are
     * selected, so reselecting the item restores it.
     */
    private int[] itemValues;

    public BeautySettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super returns, so the constructor-time selection of item 0 happens before this
        // 0–9 range applies.
        seekBar.setMax(9);
    }

    @Override
    public void populateItems() {
        pickerContent.removeAllViews();
        if (null == itemViews) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }

        // Each item is a 49dp square with a 16dp left gap and 26dp above and below. Only the last
        // item also gets a 16dp right gap, so the spacing between items is not doubled.
        final int pickerSize = UtilGetter.getMathUtil().dp2px(49);
        final int pickerMargin = UtilGetter.getMathUtil().dp2px(16);
        final int padding = UtilGetter.getMathUtil().dp2px(26);
        int size = UtilGetter.getCollectionUtil().getSize(itemNames);
        for (int i = 0; i < size; i++) {
            final ZZTextView pickerView = new ZZTextView(getContext());
            itemViews.add(pickerView);
            pickerContent.addView(pickerView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pickerSize, pickerSize);
            params.setMargins(pickerMargin, padding,
                    i == size - 1 ? pickerMargin : 0, padding);
            pickerView.setLayoutParams(params);
            // The tag carries the item index that the click handler reads back to select it.
            pickerView.setTag(i);
            pickerView.setText(itemNames[i]);
            pickerView.setGravity(Gravity.CENTER);
            // itemTextColor is read as a color state list, so the text can follow the selected
            // state that selectItem toggles.
            pickerView.setTextColor(getResources().getColorStateList(this.itemTextColor));
            pickerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilGetter.getMathUtil().dp2px(14));
            pickerView.setBackground(UtilGetter.getAppUtil().getDrawable(itemBackground));
            pickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Selects first, then tells the listener that panel 2 was used; the selection
                    // itself may already have sent a style update.
                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        selectItem(index);
                        if (listener != null) {
                            listener.onPanelSelected(2);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Index of the selected item in this panel. applyProgress and selectItem use it rather than
     * the base selectedIndex, which this class leaves at 0.
     */
    private int selectedIndex2;

    @Override
    public void initData() {
        itemTextColor = com.ralsavex.uilib.video.R.color.bg_sv_white_text_color;
        itemBackground = com.ralsavex.uilib.video.R.drawable.bg_beauty_item;
        // Order matters: indexes 0 to 2 must be the three styles, because dispatchStyle treats any
        // index below 3 as a style number.
        itemNames = new String[]{
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_smooth),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_natural),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_hazy),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_whitening),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_ruddy),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_big_eye),

                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_thin_face),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_v_face),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_chin),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_short_face),
                UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_small_nose)
        };

        // Every item starts at level 0.
        itemValues = new int[itemNames.length];
        for (int i = 0; i < itemValues.length; i++) {
            itemValues[i] = 0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Left empty, which replaces the base implementation that reports the finished drag to
     * AutoTrackClick.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * 滑动选项变化
     *
     * @param progress 设置项值
     */
    @Override
    public void applyProgress(int progress) {
        // Stores the level first so it survives switching items, then takes the first branch whose
        // resource string equals the selected name. For example, item 3 (whitening) at 6 stores
        // itemValues[3] = 6 and sends mWhiteLevel 6 with type 2. Type codes here are 1 style
        // level, 2 whitening, 10 ruddy, 4 big eye, 3 thin face, 13 V face, 12 chin, 14 short face
        // and 11 small nose.
        itemValues[selectedIndex2] = progress;
        String option = itemNames[selectedIndex2];
        if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_smooth))) {
            // 光滑风格
            if (listener != null) {
                // Style branches send both the level and the style number, because the receiver
                // gets a fresh object with every other field at 0.
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mBeautyLevel = progress;
                mBeautyParams.mBeautyStyle = 0;
                listener.onParamsChanged(mBeautyParams, 1);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_natural))) {
            // 自然风格
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mBeautyLevel = progress;
                mBeautyParams.mBeautyStyle = 1;
                listener.onParamsChanged(mBeautyParams, 1);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_style_hazy))) {
            // 若隐若现
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mBeautyLevel = progress;
                mBeautyParams.mBeautyStyle = 2;
                listener.onParamsChanged(mBeautyParams, 1);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_whitening))) {
            // 美白
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mWhiteLevel = progress;
                listener.onParamsChanged(mBeautyParams, 2);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_ruddy))) {
            // 红润
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mRuddyLevel = progress;
                listener.onParamsChanged(mBeautyParams, 10);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_big_eye))) {
            // 大眼
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mBigEyeLevel = progress;
                listener.onParamsChanged(mBeautyParams, 4);
            }
        } else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_thin_face))) {
            // 瘦脸
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mFaceSlimLevel = progress;
                listener.onParamsChanged(mBeautyParams, 3);
            }
        }else if (option.equals(getResources().getString(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_v_face))) {
            //V脸
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mFaceVLevel = progress;
                listener.onParamsChanged(mBeautyParams, 13);
            }
        }else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_chin))) {
            //削脸
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mChinSlimLevel = progress;
                listener.onParamsChanged(mBeautyParams, 12);
            }
        }else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_short_face))) {
            //短脸
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mFaceShortLevel = progress;
                listener.onParamsChanged(mBeautyParams, 14);
            }
        }else if (option.equals(UtilGetter.getAppUtil().getStringById(com.ralsavex.uilib.video.R.string.beauty_setting_pannel_beauty_small_nose))) {
            //小鼻
            if (listener != null) {
                BeautyParams mBeautyParams = new BeautyParams();
                mBeautyParams.mNoseScaleLevel = progress;
                listener.onParamsChanged(mBeautyParams, 11);
            }
        }

    }

    /**
     * 变更选中
     *
     * @param index 项
     */
    @Override
    public void selectItem(int index) {
        // Assigned before the loop, so an applyProgress triggered by setProgress inside
        // setPickerEffect writes to the newly selected item's slot.
        selectedIndex2 = index;
        final int count = pickerContent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = pickerContent.getChildAt(i);
            // Children that are not ZZTextView are skipped. The index matches the child position
            // because populateItems adds children in name order.
            if (view instanceof ZZTextView) {
                if (i == index) {
                    setPickerEffect(index);
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    private void setPickerEffect(int index) {
        // When the stored level differs from the seek bar's current value, setProgress triggers
        // applyProgress. A style item can therefore reach the listener twice: once from
        // applyProgress and once from dispatchStyle.
        seekBar.setVisibility(VISIBLE);
        // 按 index 获取对应的进度值
        seekBar.setProgress(itemValues[index]);
        dispatchStyle(index, itemValues[index]);
    }

    /**
     * Sends nothing for adjustment items (index 3 and up). For a style it sends style and level
     * together: selecting natural with a stored 4 gives mBeautyStyle 1, mBeautyLevel 4 and type 1.
     * Nothing is sent during construction because the listener is still null.
     */
    private void dispatchStyle(int style, int progress) {
        if (style >= 3) {
            return;
        }

        if (listener != null) {
            BeautyParams mBeautyParams = new BeautyParams();
            mBeautyParams.mBeautyStyle = style;
            mBeautyParams.mBeautyLevel = progress;
            listener.onParamsChanged(mBeautyParams, 1);
        }
    }
}
