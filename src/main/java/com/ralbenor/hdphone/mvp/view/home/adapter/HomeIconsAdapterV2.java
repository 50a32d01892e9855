/*
 * Binds one HomeIconBean into a TagItemView cell. Cells with neither an image nor a title are
 * hidden. Otherwise the icon is loaded and sized from icon_size, the title is styled, and spacing
 * is picked by whether the icon counts as large. A superscript image is shown only when its value
 * is long enough.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;

public class HomeIconsAdapterV2 extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {

    private String className = getClass().getSimpleName();

    public HomeIconsAdapterV2() {
        super(R.layout.item_home_icon_big);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeIconBean item) {
        bindIcon(holder, item);
    }

    public void bindIcon(BaseViewHolder holder, HomeIconBean iconBean) {
        TagItemView llIconItem = holder.getView(R.id.tagItem);
        // Returns without changes when the layout has no tagItem view.
        if (llIconItem == null) return;

        if (TextUtils.isEmpty(iconBean.getIcon_img_url())
                && TextUtils.isEmpty(iconBean.getTitle())) {
            // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
            llIconItem.setVisibility(View.INVISIBLE);
            return;
        }

        llIconItem.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, iconBean.getIcon_img_url(),
                llIconItem.getIvPic());

        // Icon size is in dp with a default of 50; the font size default is 11, and the title
        // colour falls back to #262626.
        int iconSize = StringUtils.toIntOrDefault(iconBean.getIcon_size(), 50);
        float sizePx = Dimen2Utils.dpToPx(mContext, iconSize);
        llIconItem.setPicSize(sizePx, sizePx);
        llIconItem.setTitle(iconBean.getTitle());

        int font_size = StringUtils.toIntOrDefault(iconBean.getFont_size(), 11);
        llIconItem.setTextTagSize(font_size);
        llIconItem.setTitleColor(ColorTools.parseColorOrFallback(
                iconBean.getIcon_text_color(), "#262626"));

        // Sizes above 30 dp switch to big mode: a top margin of 8 dp and tag margins of 32 and 37
        // dp, instead of 4, 18 and 20 dp. An icon_size of "30" stays in small mode.
        boolean needBigMode = iconSize > 30;//是否使用大图模式

        ViewGroup.MarginLayoutParams picParams = (ViewGroup.MarginLayoutParams) llIconItem.getLayoutParams();
        picParams.topMargin = Dimen2Utils.dpToPx(mContext, needBigMode ? 8 : 4);
        llIconItem.setLayoutParams(picParams);

        int tagSecond = Dimen2Utils.dpToPx(mContext, needBigMode ? 37f : 20f);
        llIconItem.setTagMargins(
                Dimen2Utils.dpToPx(mContext, needBigMode ? 32f : 18f),
                tagSecond
        );

        // The superscript shows only for a value longer than five characters; shorter or empty
        // values hide the tag view, so a recycled cell doesn't keep an old badge.
        if (!TextUtils.isEmpty(iconBean.getSuperscript_img())
                && iconBean.getSuperscript_img().length() > 5) {
            llIconItem.setIvTagVisible(true);
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, iconBean.getSuperscript_img(),
                    llIconItem.getIvTag());
        } else {
            llIconItem.setIvTagVisible(false);
        }
    }
}
