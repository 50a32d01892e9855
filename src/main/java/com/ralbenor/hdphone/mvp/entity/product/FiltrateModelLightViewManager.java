/*
 * Builds a filter module UI from a FiltrateModelLightData: an optional tab strip (MagicIndicator)
 * above a ViewPager of option pages, and turns taps into calls on an OnClickAttrListener. initView
 * is the entry point: it stores the inputs, collects tab names, builds the navigator, then sizes
 * and fills the ViewPager. That order matters because the navigator adapter reads mTabNameList and
 * the pager adapter receives mHasTab, mHasImage and mIsTwoLines as values. Tab clicks and page
 * swipes both write mClickTabPosition, which item clicks read to report the current tab name. The
 * context is held weakly; if it has been collected, the navigator and pager are not built.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.view.home.views.HomeNavigator;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchNavigatorAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.NavigatorClickListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FiltrateModelLightViewManager {

    private static final String TAG = "FiltrateModelLightViewManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_HEIGHT = -1;
    private final List<String> mTabNameList = new ArrayList<>(2);
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private boolean mHasTab;
    private boolean mHasImage;
    private WeakReference<Context> mContext;
    private FiltrateModelLightData mQuickWallFilterModuleVo;
    private FragmentManager mFragmentManager;
    /**
     * Index into mTabNameList of the current tab; starts at 0 and is set by tab clicks and by page
     * selection.
     */
    private int mClickTabPosition; // 标识TAB点击的位置
    private boolean mIsTwoLines = false;
    private OnClickAttrListener mOnClickAttrListener;

    /**
     * Each call returns a new manager; no instance is cached or shared between callers, unless the
     * PatchProxy result is used.
     */
    public static FiltrateModelLightViewManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5834, new Class[0], FiltrateModelLightViewManager.class);
        if (result.isSupported) {
            return (FiltrateModelLightViewManager) result.result;
        }
        return new FiltrateModelLightViewManager();
    }

    /**
     * Requires view to contain R.id.mi_tab_name and R.id.vp_model_light, and filterModuleVo to be
     * non-null, since both are dereferenced without checks; hasImage counts as true only when it
     * equals "1". The listener may be null, because every callback is guarded.
     */
    public void initView(View view, String hasImage, FiltrateModelLightData filterModuleVo, FragmentManager fragmentManager, OnClickAttrListener onClickAttrListener) {
        if (PatchProxy.proxy(new Object[]{view, hasImage, filterModuleVo, fragmentManager, onClickAttrListener}, this, changeQuickRedirect, false, 5835, new Class[]{View.class, String.class, FiltrateModelLightData.class, FragmentManager.class, OnClickAttrListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mOnClickAttrListener = onClickAttrListener;
        this.mHasImage = TextUtils.equals(hasImage, "1");
        this.mFragmentManager = fragmentManager;
        this.mContext = new WeakReference<>(view.getContext());
        this.mQuickWallFilterModuleVo = filterModuleVo;
        mMagicIndicator = view.findViewById(R.id.mi_tab_name);
        mViewPager = view.findViewById(R.id.vp_model_light);
        mHasTab = mQuickWallFilterModuleVo.isTagShow();
        if (!mHasTab) {
            mMagicIndicator.setVisibility(View.GONE);
        } else {
            mMagicIndicator.setVisibility(View.VISIBLE);
        }
        // Must run before initNavigator, whose adapter is handed mTabNameList; an empty or null
        // entry list returns early and leaves whatever names the list already held.
        getTabNameAndRecyclerViewList(mQuickWallFilterModuleVo.getQuickWallTagInfoVoList());
        initNavigator();
        initViewPager();
        // The exposure callback fires only when the tab strip is visible and a listener was given.
        if (mHasTab && mOnClickAttrListener != null) {
            mOnClickAttrListener.areaShowExplore();
        }
    }

    /**
     * Rebuilds mTabNameList from the entries' tag names in list order, skipping null entries; a
     * null tag name is still added.
     */
    private void getTabNameAndRecyclerViewList(List<FiltrateModelLightData.FiltrateModelDataBean> quickWallTagInfoVoList) {
        if (PatchProxy.proxy(new Object[]{quickWallTagInfoVoList}, this, changeQuickRedirect, false, 5836, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(quickWallTagInfoVoList)) {
            return;
        }
        mTabNameList.clear();
        for (FiltrateModelLightData.FiltrateModelDataBean quickAttrVo : quickWallTagInfoVoList) {
            if (null == quickAttrVo) {
                continue;
            }
            mTabNameList.add(quickAttrVo.getTagName());
        }
    }

    /**
     * 顶部TAB导航器
     */
    private void initNavigator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The navigator is built from the weakly held context; if it is gone, the tab strip gets
        // no navigator.
        final Context context = mContext.get();
        if (context == null) return;
        HomeNavigator commonNavigator = new HomeNavigator(mContext.get());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setSmoothScroll(false);
        // The click handler keeps pager, stored position and listener in step: it records the
        // tapped index, moves the pager there, then reports that tab's name through clickTab.
        commonNavigator.setAdapter(new ProductSearchNavigatorAdapter(context, mTabNameList, position -> {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5841, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            this.mClickTabPosition = position;
            mViewPager.setCurrentItem(position);
            if (mOnClickAttrListener != null) {
                mOnClickAttrListener.clickTab(mTabNameList.get(mClickTabPosition));
            }
        }));
        commonNavigator.setBackgroundColor(Color.parseColor("#F8F8F8"));
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 内部viewpager
     */
    private void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Height rules: tabs shown gives 105dp; otherwise, with images, 117dp only when some
        // option text needs two lines and the module is a model wall, else 105dp; with neither,
        // 76dp. For example, no tabs, images on, a wrapped text and a last typed entry of model
        // type gives 117dp.
        final Context context = mContext.get();
        if (context == null) return;
        /*
         * 自定义ViewPager的高度： 有TAB ------》 105dp
         *                    有图片 ------》 105 | 117dp
         *                    其他 ------》 76dp
         */
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        if (mHasTab) {
            layoutParams.height = Dimen2Utils.dpToPx(context, 105);
            // Tabs override the two-line layout; mIsTwoLines is forced false so the adapter gets
            // the one-line value.
            mIsTwoLines = false;
        } else if (mHasImage) {
            if (textIsTwoLines()) {
                // Set true first, then isModelWall may clear it; if isModelWall finds no entry
                // with an option type, the true value stands.
                mIsTwoLines = true;
                isModelWall(mQuickWallFilterModuleVo.getQuickWallTagInfoVoList());
                if (mIsTwoLines) {
                    layoutParams.height = Dimen2Utils.dpToPx(context, 117);
                } else {
                    layoutParams.height = Dimen2Utils.dpToPx(context, 105);
                }
            } else {
                layoutParams.height = Dimen2Utils.dpToPx(context, 105);
            }
        } else {
            layoutParams.height = Dimen2Utils.dpToPx(context, 76);
        }
        mViewPager.setLayoutParams(layoutParams);
        // mIsTwoLines, mHasImage and mHasTab are passed as values here, so they must be settled
        // before this line; changing them later does not reach the adapter.
        mViewPager.setAdapter(new ProductSearchViewPagerAdapter(mFragmentManager, 1, mQuickWallFilterModuleVo, mHasImage, mIsTwoLines, mHasTab, new NavigatorClickListener() {
            @Override
            public void clickItem(int position, FiltrateCommonData filterOption, FiltrateCommonData.OptionVal optionVal) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), filterOption, optionVal}, this, changeQuickRedirect, false, 5842, new Class[]{Integer.TYPE, FiltrateCommonData.class, FiltrateCommonData.OptionVal.class}, Void.TYPE).isSupported) {
                    return;
                }
                String optionType = filterOption.getOptionType();
                // Items whose option has no type are ignored, and nothing is reported or logged.
                if (TextUtils.isEmpty(optionType)) return;
                String tabName = null;
                if (mHasTab) {
                    // Uses the current tab position, which both tab clicks and swipes update.
                    tabName = mTabNameList.get(mClickTabPosition);
                }
                // Values with item type 17 or 256 go only to clickMore; all others are routed by
                // option type below.
                if (optionVal.getItemType() == 17 || optionVal.getItemType() == 256) {
                    if (mOnClickAttrListener != null) {
                        mOnClickAttrListener.clickMore();
                    }
                } else {
                    // Model, brand and type options are reported through clickWall; any other
                    // option type goes to clickAttrOrLabel. Both receive tabName, which is null
                    // when tabs are hidden.
                    if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue())
                            || TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue())
                            || TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue())) {
                        // 机型/品牌/类型
                        if (mOnClickAttrListener != null) {
                            mOnClickAttrListener.clickWall(filterOption, optionVal, tabName);
                        }
                    } else {
                        // 属性或者标签
                        if (mOnClickAttrListener != null) {
                            mOnClickAttrListener.clickAttrOrLabel(filterOption, optionVal, tabName);
                        }
                    }
                }
                Logger2.debug(TAG, "zt  clickNavigator: " + position + " filterOption: " + filterOption + "   --  " + optionVal.getVn());
            }
        }));
        // Forwards pager scroll events to the MagicIndicator so the tab highlight follows swipes
        // as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 5843, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5844, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                mMagicIndicator.onPageSelected(position);
                mClickTabPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 5845, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 判断是否为机型墙
     */
    private void isModelWall(List<FiltrateModelLightData.FiltrateModelDataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5837, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Overwrites mIsTwoLines for each entry with a non-empty option type, so only the last
        // such entry decides: true if its type maps to OPTION_TYPE_MODEL, false otherwise. Null
        // entries, null options and empty types leave the flag unchanged. Example: types [model,
        // brand] give false; [brand, model] give true.
        if (BeanUtils.isEmpty(data)) {
            return;
        }
        for (FiltrateModelLightData.FiltrateModelDataBean dataBean : data) {
            if (dataBean == null) {
                continue;
            }
            FiltrateCommonData filterOption = dataBean.getFilterOption();
            if (filterOption == null) {
                continue;
            }
            String optionType = filterOption.getOptionType();
            if (TextUtils.isEmpty(optionType)) {
                continue;
            }
            mIsTwoLines = FiltrateOptionTypeEnum.getByValue(optionType) == FiltrateOptionTypeEnum.OPTION_TYPE_MODEL;//机型

        }
    }


    /**
     * 筛选的文字是否是两行
     */
    private boolean textIsTwoLines() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5840, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Gathers getTx() of every non-null option value across all entries, then measures each in
        // a throwaway 12sp TextView 95dp wide. Returns true at the first text that spans more than
        // one line, or whose height differs from the previous text's. Returns false if the entry
        // list is empty, the context is gone, or all texts measure alike.
        List<FiltrateModelLightData.FiltrateModelDataBean> data = this.mQuickWallFilterModuleVo.getQuickWallTagInfoVoList();
        if (BeanUtils.isEmpty(data)) {
            return false;
        }
        List<String> listStr = new ArrayList<>();
        for (FiltrateModelLightData.FiltrateModelDataBean dataBean : data) {
            FiltrateCommonData filterOption = dataBean.getFilterOption();
            if (filterOption == null) {
                continue;
            }
            List<FiltrateCommonData.OptionVal> optionValList = filterOption.getOptionValList();
            if (BeanUtils.isEmpty(optionValList)) {
                continue;
            }
            for (FiltrateCommonData.OptionVal optionVal : optionValList) {
                if (optionVal == null) {
                    continue;
                }
                listStr.add(optionVal.getTx());
            }
        }
        final Context context = mContext.get();
        if (null != context) {
            // tempHeight stays -1 until the first text is measured, so the first text is never
            // compared; heights 40, 40, 52 return true at the third text.
            int tempHeight = -1;
            int height = -1;
            for (String text : listStr) {
                TextView textView = new TextView(context);
                textView.setText(text);
                // TextView.setTextSize(float) takes sp units.
                textView.setTextSize(12);
                int dpToPx = Dimen2Utils.dpToPx(context, 95);
                textView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, LinearLayout.LayoutParams.WRAP_CONTENT));
                int maxLines = TextViewTools.getMaxVisibleLines(textView, dpToPx);
                if (maxLines > 1) {
                    return true;
                }
                height = TextViewTools.getTextHeight(textView, dpToPx);
                if (tempHeight != -1 && tempHeight != height) {
                    Logger2.debug(TAG, "俩高度不一样了 tempHeight ：" + tempHeight + "  height ：" + height);
                    return true;
                }
                Logger2.debug(TAG, "高度是：" + height);
                tempHeight = height;
            }
        }
        return false;
    }

    /**
     * Callbacks for the module: areaShowExplore when tabs are shown, clickTab on tab taps,
     * clickWall for model, brand and type options, clickAttrOrLabel for other options, and
     * clickMore for item types 17 and 256.
     */
    public interface OnClickAttrListener {

        void areaShowExplore();

        void clickTab(String tabName);

        void clickWall(FiltrateCommonData filterOption, FiltrateCommonData.OptionVal attrVal, String tagName);

        void clickAttrOrLabel(FiltrateCommonData filterOption, FiltrateCommonData.OptionVal attrVal, String tabName);

        void clickMore();
    }
}
