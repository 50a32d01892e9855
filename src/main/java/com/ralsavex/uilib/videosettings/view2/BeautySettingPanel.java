/*
 * Beauty panel with eleven adjustable items: three style presets followed by face and skin
 * adjustments, each keeping its own level from 0 to 9. Selecting an item records it as
 * selectedIndex, moves the seek bar to that item's stored level and highlights its foreground. The
 * seek bar callback then writes the new level back into itemValues and sends a BeautyParams to the
 * listener. applyProgress chooses the parameter field and key by comparing the selected item's
 * display name with the string resources, so the names array and those comparisons must stay in
 * step.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

public class BeautySettingPanel extends BaseSettingPanel {

    private String[] itemNames;
    private int[] itemTemplates;

    /**
     * Stored level per item, indexed like itemNames; each item keeps its value while other items
     * are selected.
     */
    private int[] itemValues;

    /**
     * Name labels of the current items, rebuilt on each populateItems call.
     */
    private List<TextView> itemViews;

    /**
     * Item the seek bar currently edits; selectItem sets it before it moves the seek bar.
     */
    private int selectedIndex;

    public BeautySettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The seek bar runs from 0 to 9, which bounds every level stored in itemValues.
        seekBar.setMax(9);
    }

    /**
     * Only indices 0 to 2, the three style items, send a combined style-and-level update under key
     * 1; every other item is reported only through applyProgress. Example: notifyParam(1, 4) sends
     * style 1 at level 4, and notifyParam(5, 4) sends nothing.
     */
    private void notifyParam(int index, int progress) {
        if (index >= 3) {
            return;
        }

        if (paramsListener != null) {
            BeautyParams params = new BeautyParams();
            params.mBeautyStyle = index;
            params.mBeautyLevel = progress;

            paramsListener.onParamsChanged(params, 1);
        }
    }

    /**
     * Restores the item's stored level on the seek bar; if that value differs from the current
     * one, applyProgress runs for the new selection before notifyParam sends the style update.
     */
    private void setPickerEffect(int index) {
        seekBar.setVisibility(VISIBLE);
        seekBar.setProgress(itemValues[index]);

        notifyParam(index, itemValues[index]);
    }

    @Override
    public void populateItems() {
        // Clearing the old children and labels first keeps repeated calls from duplicating items.
        pickerContent.removeAllViews();
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }

        int itemCount = UtilGetter.getCollectionUtil().getSize(itemNames);

        // Each item is 57dp wide with an 11dp gap on its left, and the last item also gets an 11dp
        // gap on its right. With eleven items, indices 0 to 9 get a left margin only and index 10
        // gets both.
        int itemWidth = UtilGetter.getMathUtil().dp2px(57.0f);
        int itemMargin = UtilGetter.getMathUtil().dp2px(11.0f);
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
            // The overlay is put in its complete state, which draws the drawable instead of text,
            // and stays hidden until its item is selected.
            foreGround.setComplete(true);
            foreGround.setVisibility(INVISIBLE);

            ZZTextView itemName = itemView.findViewById(R.id.filter_name);
            itemViews.add(itemName);
            itemName.setText(itemNames[index]);

            ZZSimpleDraweeView itemTemplate = itemView.findViewById(R.id.filter_template);
            itemTemplate.setImageDrawableId(itemTemplates[index]);
            // The tag carries the item index to the click handler, which checks that the tag is an
            // Integer before casting it.
            itemTemplate.setTag(index);
            itemTemplate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        // Selection runs before onPanelChanged, so the listener hears about the
                        // panel change after the item's level has already been sent.
                        selectItem(index);
                        if (paramsListener != null) {
                            paramsListener.onPanelChanged(2);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void setupDefaults() {
        itemTextColor = R.color.bg_sv_white_text_color;
        itemBackground = R.drawable.bg_beauty_item;

        itemNames = new String[]{
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_smooth),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_natural),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_hazy),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_whitening),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_ruddy),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_big_eye),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_thin_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_v_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_chin),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_short_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_small_nose)
        };

        itemTemplates = new int[]{
                R.drawable.devil_beauty_style_smooth,
                R.drawable.devil_beauty_style_natural,
                R.drawable.devil_beauty_style_hazy,
                R.drawable.devil_beauty_style_whitening,
                R.drawable.devil_beauty_style_ruddy,
                R.drawable.devil_beauty_style_big_eye,
                R.drawable.devil_beauty_style_thin_face,
                R.drawable.devil_beauty_style_v_face,
                R.drawable.devil_beauty_style_chin,
                R.drawable.devil_beauty_style_short_face,
                R.drawable.devil_beauty_style_small_nose
        };

        // One level per name, each starting at 0; itemTemplates must have at least as many entries
        // as itemNames, because populateItems indexes both with the same counter.
        itemValues = new int[itemNames.length];
        for (int i = 0; i < itemValues.length; ++i) {
            itemValues[i] = 0;
        }
    }

    @Override
    public void applyProgress(int level) {
        // The parameter is the seek bar value. this.selectedIndex is the item that value belongs
        // to.
        itemValues[this.selectedIndex] = level;

        // Each branch matches the localized display name, so each item maps to one BeautyParams
        // field and one listener key. Example: with selectedIndex 3 (whitening), a move to 7 sets
        // mWhiteLevel to 7 and sends key 2. A name that matches no branch only stores the level.
        String name = itemNames[this.selectedIndex];
        if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_smooth))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                // The three style branches send the style number together with the level, the same
                // pair that notifyParam sends.
                params.mBeautyLevel = level;
                params.mBeautyStyle = 0;

                paramsListener.onParamsChanged(params, 1);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_natural))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mBeautyLevel = level;
                params.mBeautyStyle = 1;

                paramsListener.onParamsChanged(params, 1);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_hazy))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mBeautyLevel = level;
                params.mBeautyStyle = 2;

                paramsListener.onParamsChanged(params, 1);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_whitening))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mWhiteLevel = level;

                paramsListener.onParamsChanged(params, 2);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_ruddy))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mRuddyLevel = level;

                paramsListener.onParamsChanged(params, 10);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_big_eye))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mBigEyeLevel = level;

                paramsListener.onParamsChanged(params, 4);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_thin_face))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mFaceSlimLevel = level;

                paramsListener.onParamsChanged(params, 3);
            }
        } else if (name.equals(getResources().getString(R.string.beauty_setting_pannel_beauty_v_face))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mFaceVLevel = level;

                paramsListener.onParamsChanged(params, 13);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_chin))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mChinSlimLevel = level;

                paramsListener.onParamsChanged(params, 12);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_short_face))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mFaceShortLevel = level;

                paramsListener.onParamsChanged(params, 14);
            }
        } else if (name.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_small_nose))) {
            if (paramsListener != null) {
                BeautyParams params = new BeautyParams();
                params.mNoseScaleLevel = level;

                paramsListener.onParamsChanged(params, 11);
            }
        }
    }

    @Override
    public void selectItem(int index) {
        // Set before the loop so the seek bar change triggered by setPickerEffect is stored under
        // the new item. Example: smooth is at 6 and whitening at 0; selecting whitening moves the
        // bar to 0, and applyProgress writes 0 to whitening, not to smooth.
        this.selectedIndex = index;

        int childCount = pickerContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = pickerContent.getChildAt(i);
            if (child == null) {
                continue;
            }

            View foreGround = child.findViewById(R.id.foreground);
            // A child without a foreground ends the whole loop, so later children and a later
            // selected item are left unchanged.
            if (foreGround == null) {
                return;
            }
            // An index outside 0 to childCount - 1 matches no child, so every overlay is hidden
            // and the seek bar does not move, although selectedIndex still changes.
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
    String getPanelName() {
        // Fixed label shown in the panel name text.
        return "美化";
    }

    /**
     * These empty overrides replace the base behavior, so this panel makes no AutoTrackClick call
     * when a drag ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
