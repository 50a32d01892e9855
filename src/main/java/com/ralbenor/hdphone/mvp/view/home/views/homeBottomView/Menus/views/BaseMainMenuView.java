/*
 * Base class for a bottom tab view. It reads the colors, label and text size from XML or from a
 * Builder, keeps the tab's selection state, and restyles the label and Lottie icon when that state
 * changes. select and setSelected always end in setTabSelectedUI, and deselect does too outside
 * browse mode. That method records the state through the parent class and then switches the color,
 * weight and animation. Subclasses supply the icon and text views and may supply their own icon
 * loader through getLoader.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IHomeNormalView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.HomeMenuMenuLoader;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.IHomeMenuSrcLoader;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.views.BaseFunctionMenusView;

/**
 * 每个底部Tab的基类
 */
public abstract class BaseMainMenuView extends BaseFunctionMenusView implements IHomeNormalView {
    private String tag5 = "BaseMainMenuView";
    @ColorInt
    protected int unselectedColor;
    @ColorInt
    protected int selectedColor;
    protected String tabContent;
    protected float tabSpSize;
    protected String jsonName;

    /**
     * This constructor reads no attributes, so the colors start at 0 and the label starts as null
     * until setters run. Builder.build relies on this constructor.
     */
    public BaseMainMenuView(Context context) {
        super(context);
        initLoader();
        setupSize(context);

    }

    /**
     * 底部按钮最小尺寸  48dp*48dp
     */
    private void setupSize(Context context) {
        // Keeps each tab at least 48dp square, whatever size its content measures.
        setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 48f));
        setMinimumWidth(Dimen2Utils.dpToPx(context, 48f));
    }

    public BaseMainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeMenuViewStyle, defStyleAttr, 0);
        // Attributes are read by styleable index. A missing color defaults to 0 and a missing size
        // defaults to 10.
        selectedColor = a.getColor(2, 0);
        unselectedColor = a.getColor(3, 0);
        tabContent = a.getString(1);
        tabSpSize = a.getDimension(0, 10);
        a.recycle();
        initLoader();
        setupSize(context);
    }

    /**
     * The base returns null, so the default HomeMenuMenuLoader stays in use.
     */
    public IHomeMenuSrcLoader getLoader() {
        return null;
    }

    /**
     * Field initializers run after the super constructor but before the rest of the constructor
     * body, so this default is in place before initLoader may replace it.
     */
    private IHomeMenuSrcLoader loader = new HomeMenuMenuLoader();

    // 子类提供的loader优先
    private void initLoader() {
        // This is called from the constructor, before any subclass constructor body has run, so an
        // override must not depend on subclass fields.
        IHomeMenuSrcLoader loader = getLoader();
        if (loader != null) {
            this.loader = loader;
        }
    }

    @Override
    public String getJsonName() {
        return jsonName;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTabColors(@ColorInt int unselectedColor, @ColorInt int selectedColor) {
        // Returns only if both colors match the current ones, so a call changing either color is
        // applied.
        if (this.unselectedColor == unselectedColor && this.selectedColor == selectedColor) {
            return;
        }
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        // Repaints at once with whichever of the two colors matches the current selection.
        if (getTextView() != null) {
            if (!isTabSelected()) {
                getTextView().setTextColor(unselectedColor);
            } else {
                getTextView().setTextColor(selectedColor);
            }
        }
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle style) {
        MenuStyleHelper.applyMenuStyle(this, style);
    }

    @Override
    @CallSuper
    public void select() {
        super.select();
        setTabSelectedUI(true);
    }

    @Override
    @CallSuper
    public void deselect() {
        super.deselect();
        // 浏览模式下保持当前样式
        if (BrowseModeEntrance.getInstance().isBrowseMode2()) return;
        Logger2.d(tag5, "unTabUnselected");
        setTabSelectedUI(false);
    }

    @Override
    public boolean isSelected() {
        // Reports the tab selection state instead of the View's own selected flag.
        return isTabSelected();
    }

    /**
     * Sends a monitoring event that carries the caller-given view name and the throwable's
     * message.
     */
    public void reportLottieFailure(Throwable throwable, String where) {
        ParamsMap params = new ParamsMap();
        params.put("iconView", where);
        params.put("msg", throwable.getMessage());
        ExceptionMonitorTrack.reportEvent("ZLJ_LottieFail", params);
    }

    @Override
    public void setSelected(boolean tab) {
        Logger2.d(tag5, "setSelected " + tab);
        setTabSelectedUI(tab);
    }

    @Override
    public void setSrcName(@NonNull String src) {
        this.jsonName = src;
        // The load request carries the current selection state from isSelected along with the icon
        // view and name.
        loader.load(new LoaderRequest<>(getLottieIv(), jsonName).setSelected(isSelected()));
    }


    /**
     * 获取加载图片的view
     *
     * @return view
     */
    abstract LottieAnimationView getLottieIv();

    /**
     * 获取显示文本的view
     *
     * @return view
     */
    abstract TextView getTextView();

    @Nullable
    abstract String getJumpUrl();

    @Override
    public void setTabContent(@Nullable String content) {
        if (!TextUtils.equals(tabContent, content)) {
            this.tabContent = content;
            if (getTextView() != null) {
                getTextView().setText(content);
            }
        }
    }

    /**
     * 设置tab选中状态UI
     *
     * @param isSelected 是否选中
     */
    public void setTabSelectedUI(boolean isSelected) {
        // The state is recorded before the browse-mode check, so it stays correct even when
        // restyling is skipped below.
        super.setTabSelected(isSelected);
        // HomeMainMenuView is exempt and restyles even in browse mode.
        if (!(this instanceof HomeMainMenuView)) {
            // 浏览模式下不更新样式
            if (BrowseModeEntrance.getInstance().isBrowseMode2()) return;
        }
        if (isSelected) {
            // Non-selectable tabs record the state but never change their look.
            if (isSelectable()) {
                if (getTextView() != null) {
                    this.getTextView().setTextColor(this.selectedColor);
                    this.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                Logger2.d(tag5, "setSelected 11111");
                if (this.getLottieIv() != null) {
                    // Rewinds to the first frame so the selection animation always plays from the
                    // start.
                    this.getLottieIv().setProgress(0);
                    this.getLottieIv().playAnimation();
                }
            }
        } else {
            if (isSelectable()) {
                if (getTextView() != null) {
                    this.getTextView().setTextColor(this.unselectedColor);
                    this.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
                Logger2.d(tag5, "setUnSelected2222 ");
                if (this.getLottieIv() != null) {
                    // Stops any running animation before rewinding, so a deselected tab rests on
                    // the first frame.
                    if (this.getLottieIv().isAnimating()) {
                        this.getLottieIv().cancelAnimation();
                    }
                    this.getLottieIv().setProgress(0);
                }
            }

        }

    }

    @Override
    public void setTabSpSize(int spSize) {
        this.tabSpSize = spSize;
        if (getTextView() != null) {
            // TextView.setTextSize(float) treats the value as sp.
            this.getTextView().setTextSize(spSize);
        }
    }

    /**
     * Fluent builder for tab views. When a setter is never called, its default is used: grey and
     * red colors, size 10, not selected.
     */
    public static class Builder<T extends IHomeNormalView> {
        @ColorInt
        private int unselectedColor = Color.parseColor("#333333");
        @ColorInt
        private int selectedColor = Color.parseColor("#ff2500");
        private String tabContent;
        private int tabSpSize = 10;
        private boolean selected = false;
        private String srcName;

        /**
         * 在这里builder，相当于在xml上进行填充属性
         */
        public T build(@Nullable Context context, Class<T> cls) {
            // Reflection needs a public constructor that takes only a Context. If the lookup or
            // the call throws, the stack trace is printed and null is returned.
            T res = null;
            try {
                res = cls.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (res != null) {
                // Setters run in this order on a freshly built view whose colors are still 0. If
                // both builder colors are 0, setTabColors returns early and no text color is
                // applied.
                res.setTabContent(tabContent);
                res.setTabColors(unselectedColor, selectedColor);
                res.setTabSpSize(tabSpSize);
                res.setSrcName(srcName);
            }
            return res;
        }

        public Builder<T> setSrcName3(@NonNull String src) {
            this.srcName = src;
            return this;
        }

        public Builder<T> setUnselectedColor(@ColorInt int unselectedColor) {
            this.unselectedColor = unselectedColor;
            return this;
        }

        public Builder<T> setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder<T> setTabContent3(@NonNull String tabContent) {
            this.tabContent = tabContent;
            return this;
        }

        public Builder<T> setTabSpSize2(int tabSpSize) {
            this.tabSpSize = tabSpSize;
            return this;
        }
    }

}
