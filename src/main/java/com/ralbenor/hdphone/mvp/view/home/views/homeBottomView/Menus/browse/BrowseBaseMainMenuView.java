/*
 * Shared behaviour of the browse bottom-menu tabs: a Lottie icon and a text label whose color,
 * typeface, text, size and animation follow the tab's selected state. Subclasses supply the two
 * child views, a jump URL and selectability. This class reads starting colors, text and size from
 * XML attributes, sets a 48dp minimum size, and sends icon loading through an IHomeMenuSrcLoader.
 * setSelected drives setTabSelectedUI, setSrcName hands the icon view and name to the loader, and
 * the nested Builder creates a tab by reflection and applies its settings in a fixed order. Each
 * guarded method first asks PatchProxy whether a redirect handles the call; if so, that result is
 * used and the body is skipped.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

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
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.views.BrowseBaseFunctionMenusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BrowseBaseMainMenuView extends BrowseBaseFunctionMenusView implements IHomeNormalView {
    /**
     * Redirect object handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = "BaseMainMenuView";
    /**
     * Default icon loader; initLoader replaces it only when getLoader returns a non-null loader.
     */
    private IHomeMenuSrcLoader loader = new HomeMenuMenuLoader();
    /**
     * Label colors used by setTabSelectedUI and setTabColors; the three-argument constructor sets
     * them from XML, and in the one-argument constructor they stay 0 until setTabColors runs.
     */
    protected int selectedTextColor;
    protected int unselectedTextColor;
    /**
     * Last text accepted by setTabContent, compared against so that a repeated value skips
     * setText.
     */
    protected String tabContent;
    protected float tabTextSize;
    /**
     * Icon source name passed to the loader and returned by getJsonName; null until setSrcName is
     * called.
     */
    protected String srcName;

    public BrowseBaseMainMenuView(Context context) {
        super(context);
        // Runs inside the super-constructor chain, before any subclass field initializer or
        // subclass view setup, so an overriding getLoader must not rely on subclass state, and
        // getLottieIv and getTextView may still return null here.
        initLoader();
        applyMinSize(context);
    }

    /**
     * Gives both dimensions a 48dp floor, converted to pixels for the current display density.
     */
    private void applyMinSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12669, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 48.0f));
        setMinimumWidth(Dimen2Utils.dpToPx(context, 48.0f));
    }

    private void initLoader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12670, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A null result keeps the default HomeMenuMenuLoader, so subclasses that do not override
        // getLoader use that loader.
        IHomeMenuSrcLoader loader = getLoader();
        if (null != loader) {
            this.loader = loader;
        }
    }

    public BrowseBaseMainMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrowseBaseMainMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reads the HomeMenuViewStyle attributes by index: 2 and 3 as colors that default to 0, 1
        // as text, and 0 as a dimension that defaults to 10.
        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.HomeMenuViewStyle, defStyleAttr, 0);
        this.selectedTextColor = a.getColor(2, 0);
        this.unselectedTextColor = a.getColor(3, 0);
        this.tabContent = a.getString(1);
        this.tabTextSize = a.getDimension(0, 10.0f);
        // Returns the TypedArray to the framework; it must not be read after this point.
        a.recycle();
        initLoader();
        applyMinSize(context);
    }

    @Override
    public boolean isSelected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12675,
                new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return isTabSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12674,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        setTabSelectedUI(selected);
    }

    @NonNull
    @Override
    public String getJsonName() {
        return srcName;
    }

    @Override
    public void setSrcName(@NonNull String srcName) {
        if (PatchProxy.proxy(new Object[]{srcName}, this, changeQuickRedirect, false, 12671,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.srcName = srcName;
        // The request carries the icon view and the current isSelected result; in subclasses whose
        // isSelected always returns false, every request is marked unselected.
        this.loader.load(new LoaderRequest<>(getLottieIv(), this.srcName).setSelected(isSelected()));
    }

    @Override
    public void setTabContent(@Nullable String tabContent) {
        if (PatchProxy.proxy(new Object[]{tabContent}, this, changeQuickRedirect, false, 12677,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so repeating the same text or null does
        // nothing; otherwise the new text is stored and shown on the label if the label exists.
        if (!TextUtils.equals(this.tabContent, tabContent)) {
            this.tabContent = tabContent;
            if (null != getTextView())
                getTextView().setText(tabContent);
        }

    }

    @Override
    public void setTabColors(@ColorInt int normalColor, @ColorInt int selectedColor) {
        if (PatchProxy.proxy(new Object[]{normalColor, selectedColor}, this, changeQuickRedirect, false,
                12678, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips all work when both colors are unchanged. Otherwise it stores the pair and paints
        // the label for its current state; for example, with the tab unselected,
        // setTabColors(gray, red) turns the label gray at once and keeps red for the next
        // setTabSelectedUI(true).
        if (this.unselectedTextColor == normalColor && this.selectedTextColor == selectedColor) {
            return;
        }
        this.unselectedTextColor = normalColor;
        this.selectedTextColor = selectedColor;
        if (null != getTextView()){
            if (!isTabSelected()) {
                getTextView().setTextColor(normalColor);
            } else {
                getTextView().setTextColor(selectedColor);
            }
        }

    }

    /**
     * Selecting always applies the selected color and bold text and replays the icon animation.
     * Deselecting does nothing unless isSelectable() is true; in that case the label returns to
     * the normal color and typeface, and the animation is stopped and rewound. Each child is
     * null-checked because a subclass may not have created it yet.
     */
    public void setTabSelectedUI(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12676,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selected) {
            if (null != getTextView()) {
                getTextView().setTextColor(this.selectedTextColor);
                getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (null != getLottieIv()) {
                // Rewinding to progress 0 before playAnimation makes each selection play from the
                // start, even if an earlier run stopped part-way.
                getLottieIv().setProgress(0f);
                getLottieIv().playAnimation();
            }

        } else {
            // A tab whose isSelectable is false, such as one with a configured jump URL in several
            // subclasses, keeps its selected look after deselection.
            if (isSelectable()) {
                if (null != getTextView()) {
                    getTextView().setTextColor(this.unselectedTextColor);
                    getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                Logger2.log(logTag, "setUnSelected2222 ");
                if (null != getLottieIv() ){
                    if (getLottieIv().isAnimating()) {
                        // Cancelling first stops a running animation from carrying on past the
                        // reset to progress 0.
                        getLottieIv().cancelAnimation();
                    }
                    getLottieIv().setProgress(0f);
                }
            }
        }
    }

    @Override
    public void setTabSpSize(int spSize) {
        if (PatchProxy.proxy(new Object[]{spSize}, this, changeQuickRedirect, false, 12679, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The value is stored as given; TextView.setTextSize(float) treats it as scaled pixels
        // (sp).
        this.tabTextSize = spSize;
        if (null != getTextView()) {
            getTextView().setTextSize(spSize);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        // Delegates to MenuStyleHelper; BrowseRecycleMainMenuView replaces this with its own icon
        // sizing.
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }

    /**
     * Several subclasses treat a null or empty result as meaning the tab is selectable.
     */
    @Nullable
    public abstract String getJumpUrl();

    public abstract LottieAnimationView getLottieIv();

    /**
     * Hook for a custom icon loader. It is called from the constructor through initLoader, before
     * subclass fields are set; returning null keeps the default.
     */
    public IHomeMenuSrcLoader getLoader() {
        return null;
    }

    public abstract TextView getTextView();



    /**
     * Collects tab settings and applies them to a newly created view. Defaults are normal color
     * #333333, selected color #ff2500 and text size 10, with no text or source name.
     */
    public static class Builder<T extends IHomeNormalView> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @ColorInt
        private int normalColor;
        @ColorInt
        private int selectedColor;
        private int tabTextSize;
        private String srcName;
        private String tabContent;
        private boolean pending;

        public Builder() {
            this.normalColor = Color.parseColor("#333333");
            this.selectedColor = Color.parseColor("#ff2500");
            this.tabTextSize = 10;
            this.pending = false;
        }

        public Builder<T> setNormalColor(@ColorInt int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder<T> setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder<T> setSrcName2(@NonNull String srcName) {
            this.srcName = srcName;
            return this;
        }

        public Builder<T> setTabContent2(@NonNull String tabContent) {
            this.tabContent = tabContent;
            return this;
        }

        /**
         * Creates the tab through clz's public (Context) constructor by reflection; any exception
         * is printed and null is returned with no settings applied. Settings go on in a fixed
         * order: text, colors, size, then source name. The icon load started by setSrcName
         * therefore runs last.
         */
        public T build(@Nullable Context context, Class<T> clz) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, clz}, this, changeQuickRedirect,
                    false, 12680, new Class[]{Context.class, Class.class}, IHomeNormalView.class);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            T menus = null;
            try {
                menus = clz.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != menus){
                menus.setTabContent(tabContent);
                menus.setTabColors(normalColor, selectedColor);
                menus.setTabSpSize(tabTextSize);
                menus.setSrcName(srcName);
            }
            return menus;
        }
    }


}
