/*
 * Abstract base for the item-picker panels. It inflates a layout holding a seek bar and an item
 * container, lets the subclass build its items, and forwards seek bar movement to the subclass's
 * applyProgress. The constructor runs initData, then inflates the views, then calls populateItems,
 * then selectItem(selectedIndex), so subclass data must exist before any view work. Results leave
 * through the public listener as a BeautyParams plus an int type code.
 */
package com.ralsavex.uilib.videosettings.view;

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
import com.ralsavex.uilib.videosettings.BeautyParams;

public abstract class BaseSettingPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public interface PanelType {
    }

    /**
     * onPanelSelected receives 1 from the filter panel and 2 from the beauty panel when one of
     * their items is tapped.
     */
    public interface IOnParamsChangeListener {
        /**
         * 美颜参数改变
         *
         * @param beautyParams parameter set
         * @param type         参数类型
         */
        void onParamsChanged(BeautyParams beautyParams, int type);

        /**
         * 面板选项被点击
         *
         * @param type 面板
         */
        void onPanelSelected(int type);
    }

    protected SeekBar seekBar;
    protected ZZLinearLayout pickerContent;
    private View scrollView;
    public IOnParamsChangeListener listener;
    /**
     * Starts at 0, so construction selects the first item; the beauty panel tracks its own index
     * instead of this one.
     */
    protected int selectedIndex;
    @ColorRes
    protected int itemTextColor;
    @DrawableRes
    protected int itemBackground;

    protected abstract void initData();

    /**
     * 生成选项视图
     */
    abstract void populateItems();

    public BaseSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData and initViews run inside this constructor, before subclass field initializers and
     * subclass constructor bodies. The hooks therefore see those fields at their Java defaults,
     * and the listener is still null.
     */
    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData();
        initViews();
    }

    private void initViews() {
        inflate(getContext(), com.ralsavex.uilib.video.R.layout.layout_base_setting_panel, this);
        seekBar = findViewById(com.ralsavex.uilib.video.R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);

        scrollView = findViewById(com.ralsavex.uilib.video.R.id.scroll_view);
        pickerContent = findViewById(com.ralsavex.uilib.video.R.id.picker_content);
        populateItems();

        selectItem(selectedIndex);
    }

    /**
     * 滑动选项变化
     *
     * @param progress 设置项值
     */
    abstract void applyProgress(int progress);

    /**
     * 变更选中
     *
     * @param index 项
     */
    abstract void selectItem(int index);

    /**
     * fromUser is ignored, so programmatic setProgress calls that change the value also reach
     * applyProgress, including a subclass restoring an item's stored level on selection.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        applyProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
    }

    /**
     * Only records the resource id; items built earlier keep their color until populateItems runs
     * again.
     */
    public void setItemTextUI(@ColorRes int color) {
        this.itemTextColor = color;
    }

    public void setOnParamsChangeListener(IOnParamsChangeListener listener) {
        this.listener = listener;
    }
}
