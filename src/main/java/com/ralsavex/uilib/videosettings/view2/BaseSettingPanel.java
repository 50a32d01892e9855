/*
 * Abstract base for a picker panel that shows a name label, a seek bar and a row of items. The
 * constructor runs the subclass's setupDefaults, inflates the shared layout, has the subclass fill
 * pickerContent with items, and then selects the item at index progress. Seek bar moves reach the
 * subclass through applyProgress. Subclasses report results to the one IOnParamsChangeListener,
 * and they track the selected index themselves so applyProgress knows which item a new value
 * belongs to.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;

public abstract class BaseSettingPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Single listener that stays null until setOnParamsChangeListener is called, so subclasses
     * check for null before each call.
     */
    public IOnParamsChangeListener paramsListener;
    protected ZZLinearLayout pickerContent;
    protected SeekBar seekBar;
    @ColorRes
    protected int itemTextColor;
    @DrawableRes
    protected int itemBackground;
    /**
     * Index passed to selectItem while the view is built; it is zero unless setupDefaults changes
     * it, and FilterSettingPanel also keeps its selected item here.
     */
    protected int progress;
    private View scrollView;
    private ZZTextView panelName;

    public BaseSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any subclass field initializer or constructor body, so setupDefaults and the
        // abstract calls made from initView see only the subclass fields that setupDefaults itself
        // has set.
        setupDefaults();
        initView();
    }

    protected abstract void setupDefaults();

    abstract void populateItems();

    abstract void applyProgress(int level);

    abstract String getPanelName();

    abstract void selectItem(int index);

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.layout_base_setting_panel_v2, this);
        panelName = findViewById(R.id.panel_name);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        scrollView = findViewById(R.id.scroll_view);
        pickerContent = findViewById(R.id.picker_content);
        panelName.setText(getPanelName());

        // Items must exist before selectItem, because selectItem walks the children of
        // pickerContent to mark the chosen one.
        populateItems();
        selectItem(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // SeekBar calls this for setProgress calls as well as drags whenever the value actually
        // changes, so selecting an item whose stored level differs also reaches applyProgress.
        applyProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
    }

    public void setItemTextUI(@ColorRes int textColor) {
        this.itemTextColor = textColor;
    }

    public void setOnParamsChangeListener(IOnParamsChangeListener listener) {
        this.paramsListener = listener;
    }

    public interface IOnParamsChangeListener {
        void onPanelChanged(int panelType);

        void onParamsChanged(BeautyParams params, int key);
    }

    public interface PanelType {}
}
