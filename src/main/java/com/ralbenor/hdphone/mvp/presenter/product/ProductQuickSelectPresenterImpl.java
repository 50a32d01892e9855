/*
 * Builds a horizontal row of quick filter chips from a list of filter options and turns taps on
 * those chips into filter requests. onQuickFiltrate makes one SelectItemViewV3 per option and
 * styles it through bindItemView. For non-button options that styling uses buildCheckedText, which
 * reads the inherited request map. Every chip shares clickListener: single-button chips toggle at
 * once through applySingleOption, and the others open a QuickSelectPopupV3. The popup's confirm
 * goes to updateFiltrateOptions, and its dismiss goes to onPopupDismiss, which restores the chip's
 * look. State shared with the parent presenter includes context, the request map, isPopupShowing
 * and staticFiltrateListener. Each method opens with a Robust PatchProxy hook: when a patch
 * reports isSupported, the method returns early or returns the patch's result.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemViewV3;
import com.ralbenor.hdphone.popup.QuickSelectPopupV3;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.internal.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName: com.ralbenor.hdphone.mvp.presenter.product.ProductQuickSelectPresenterImpl.java
 */
public class ProductQuickSelectPresenterImpl extends ProductSearchPresenterV3Impl {
    /**
     * Robust patch redirect field that every PatchProxy.proxy call in this class reads; while it
     * holds no patch, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductQuickSelectPresenterImpl(Context context, ProductSearchV3Contract.IStaticFiltrateListener iStaticFiltrateListener) {
        super(context, iStaticFiltrateListener);
    }

    @Override
    public void onQuickFiltrate(HorizontalScrollView filteredHorizontalScroll, List<FiltrateCommonData> filtrateData,
                                boolean shouldTrack) {
        // The boolean is boxed as a Byte of 1 or 0 for the hook's argument array, with
        // Boolean.TYPE as its declared parameter type.
        if (PatchProxy.proxy(new Object[]{filteredHorizontalScroll, filtrateData, new Byte(shouldTrack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8349, new Class[]{HorizontalScrollView.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null option list hides the whole scroll row and leaves its old children
        // untouched, since removeAllViews below is never reached.
        if (BeanUtils.isEmpty(filtrateData)) {
            filteredHorizontalScroll.setVisibility(View.GONE);
            return;
        } else {
            filteredHorizontalScroll.setVisibility(View.VISIBLE);
        }

        // Old chips are removed first, so calling this again replaces the row instead of appending
        // a second container.
        filteredHorizontalScroll.removeAllViews();
        LinearLayout container = new LinearLayout(context);
        // Collects the option names of the chips actually added, comma-joined for the exposure
        // event; for options named Brand and Price it becomes "Brand,Price".
        StringBuilder builder = new StringBuilder();
        for (FiltrateCommonData filtrateCommonData : filtrateData) {
            // Null entries are skipped and add neither a chip nor a name to the joined string.
            if (filtrateCommonData == null) {
                continue;
            }

            SelectItemViewV3 itemView = new SelectItemViewV3(context);
            // Unlike the inherited frame lookup, this falls back to the single-button type when
            // metadata or its frame type is missing.
            FiltrateFrameTypeEnum frameType = getFrameType2(filtrateCommonData);

            // 绑定数据，初始化UI
            bindItemView(itemView, filtrateCommonData, frameType);

            // 初始化FiltrateData
            itemView.setFiltrateData(filtrateCommonData, frameType);

            // 设置事件监听
            itemView.setClickListener(clickListener);

            container.addView(itemView);
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(filtrateCommonData.getOptionName());
        }

        container.setGravity(Gravity.CENTER_VERTICAL);

        // The padding is 16dp on the left and 10dp on the right, with none on top or bottom.
        container.setPadding(DpUtils.dp2px(context, 16.0F),
                0,
                DpUtils.dp2px(context, 10.0F), 0);
        // 添加到滑动控件中
        filteredHorizontalScroll.addView(container);
        // The exposure event is sent only after the container is attached and only when the caller
        // asks for it.
        if (shouldTrack) {
            // 上报快筛曝光事件
            ProductSearchFiltrateTrackHelper.trackQuickFilterExposure(builder.toString());
        }
    }

    /**
     * Styles a chip from its data. A single-button chip shows its image if there is one, or else
     * its name, and it gets a stroked pink background when it is already checked. Any other chip
     * shows the joined names of its selected values, or its own name when nothing is selected.
     */
    private void bindItemView(SelectItemViewV3 itemView, FiltrateCommonData data, FiltrateFrameTypeEnum frameType) {
        if (PatchProxy.proxy(new Object[]{itemView, data, frameType}, this, changeQuickRedirect, false, 8350, new Class[]{SelectItemViewV3.class, FiltrateCommonData.class, FiltrateFrameTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setType(frameType);

        if (frameType == FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW) {//单个按钮显示
            itemView.setItemId(data.getOptionId());
            String img = data.getOptionImg();
            if (!TextUtils.isEmpty(img)) {
                itemView.setSrc(img);
            } else {
                itemView.setSingleTitle(data.getOptionName());
            }

            Drawable bgDrawable;
            // A checked chip's border color comes from its data, and parseColorOrFallback uses the
            // fixed semi-transparent red when that value is absent or not usable.
            if (data.getIsCheckedOuter()) {            //是否已选中
                bgDrawable = DrawableTools.createSolidStrokedCornerDrawable(context,
                        ColorTools.parseColor("#fffff2f2"),
                        6f,
                        ColorTools.parseColorOrFallback(data.getImgSelectBorderColor(), "#80ff3333"),
                        0.5f
                );

                // Text turns red only for text chips, since an image chip shows no title; the
                // unchecked branch sets the dark color in both cases.
                if (TextUtils.isEmpty(img)) {
                    itemView.setTextViewColor(ColorTools.parseColor("#FF3333"));   //修改字体颜色为选中颜色
                }
            } else {
                bgDrawable = ContextCompat.getDrawable(context, R.drawable.shape_not_select_item_bg);
                itemView.setTextViewColor(ColorTools.parseColor("#111111"));     //修改字体颜色为未选中颜色
            }
            itemView.setBackGround(bgDrawable);   //修改view背景种色
        } else {
            // Besides building the title, this call sets checked flags on the option's value
            // objects, which are the same list that showOptionPopup later hands to the popup.
            String checkedText = buildCheckedText(data);//初始化所有已选数据->选中！
            //未选中/选中 时单列选择View
            if (TextUtils.isEmpty(checkedText)) {
                itemView.setArrowIcon(false, false);   //未选中状态 底部向下三角
                itemView.setTitle(data.getOptionName());   //标题
            } else {
                itemView.setTitle(checkedText);           //标题
                itemView.setArrowIcon(false, true);    //选中状态 白色箭头
                itemView.setTextViewColor(ColorTools.parseColor("#FF3333"));   //修改字体颜色为选中颜色
                itemView.setBackGround(ContextCompat.getDrawable(context, R.drawable.shape_select_view));   //修改view背景种色
            }
        }
    }

    /**
     * Resolves a chip's frame type from its metadata. A null bean, null metadata or empty frame
     * type all give COMMON_SINGLE_TEXT_SHOW, and any other string is passed to getByValue.
     */
    private FiltrateFrameTypeEnum getFrameType2(FiltrateCommonData filtrateCommonData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filtrateCommonData}, this, changeQuickRedirect, false, 8352, new Class[]{FiltrateCommonData.class}, FiltrateFrameTypeEnum.class);
        if (proxyResult.isSupported) {
            return (FiltrateFrameTypeEnum) proxyResult.result;
        }
        FiltrateFrameTypeEnum frameType = FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW;
        if (filtrateCommonData == null || filtrateCommonData.getMetaData() == null || TextUtils.isEmpty(filtrateCommonData.getMetaData().getFrameType())) {
            return frameType;
        } else {
            return FiltrateFrameTypeEnum.getByValue(filtrateCommonData.getMetaData().getFrameType());
        }
    }

    /**
     * @return 拼接已选项的文本，并将对应的选项标记为选中
     */
    private String buildCheckedText(FiltrateCommonData bean) {
        // Drawer options are matched one value at a time through each value's custom key, while
        // other options are matched once through the option id and then by vn. Matched values are
        // only ever set checked, never unchecked.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 8351, new Class[]{FiltrateCommonData.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder content = new StringBuilder();

        if (TextUtils.equals(bean.getOptionType(), FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.getValue())) {
            //抽屉类型
            List<FiltrateCommonData.OptionVal> optionVals = bean.getOptionValList();
            // An option with no values yields an empty title, so bindItemView treats it as
            // unselected.
            if (BeanUtils.isEmpty(optionVals)) return "";
            for (FiltrateCommonData.OptionVal optionVal : optionVals) {
                FiltrateCommonData.ExtraInfo extraInfo = optionVal.getValueExtra();
                // A drawer value with no extra info is skipped, and the scan goes on with the next
                // value.
                if (extraInfo == null) continue;
                String key = extraInfo.getCustomKey();
                // For drawer options, each value counts as selected when the request map holds an
                // entry for its own custom key.
                final FiltrateRequestData requestData = getFiltrateRequestMap().get(key);
                if (requestData == null) continue;
                if (content.length() != 0) {
                    content.append(",");
                }
                content.append(optionVal.getTx());
                optionVal.setChecked(true);
            }
        } else {
            //非抽屉类型
            final FiltrateRequestData requestData = getFiltrateRequestMap().get(bean.getOptionId());

            // With no request stored under this option id, nothing is selected and no value flag
            // is touched.
            if (requestData == null) return "";

            List<FiltrateCommonData.OptionVal> optionVals = bean.getOptionValList();

            // 遍历FiltrateCommonData.OptionVal顺序可以替换为遍历FiltrateRequestData.OptionValExtra，能提高效率！
            if (BeanUtils.isEmpty(optionVals)) return "";

            // Output order follows the stored request, not the option list. If the request holds
            // vns b then a, and the values are a→"A", b→"B", c→"C", the result is "B,A".
            for (FiltrateRequestData.OptionValExtra optionValExtra : requestData.getOptionValExtras()) {
                for (FiltrateCommonData.OptionVal optionVal : optionVals) {
                    // A null entry in the stored extras fails this check for every value, so all
                    // of the option's values are appended and checked for that entry.
                    if (null != optionValExtra && !TextUtils.equals(optionVal.getVn(), optionValExtra.getVn())) {
                        continue;
                    }
                    if (content.length() != 0) {
                        content.append(",");
                    }
                    content.append(optionVal.getTx());
                    optionVal.setChecked(true);
                }
            }
        }
        return content.toString();
    }

    /**
     * 单列选择View点击监听：Single Column Clicked
     **/
    private final SelectItemViewV3.ClickListener clickListener = new SelectItemViewV3.ClickListener() {
        // The frame type passed back is the one that onQuickFiltrate computed when it built the
        // chip, so the same type decides both the chip's look and its click action.
        @Override
        public void onItemClick(SelectItemViewV3 view, FiltrateCommonData filtrateData, FiltrateFrameTypeEnum frameType) {
            if (PatchProxy.proxy(new Object[]{view, filtrateData, frameType}, this, changeQuickRedirect, false, 8360, new Class[]{SelectItemViewV3.class, FiltrateCommonData.class, FiltrateFrameTypeEnum.class}, Void.TYPE).isSupported)
                return;
            if (frameType == FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW) {
                applySingleOption(filtrateData);
            } else {
                showOptionPopup(filtrateData, view);
            }
        }
    };

    /**
     * 单个按钮样式点击后的选中和取消的事件处理
     */
    private void applySingleOption(FiltrateCommonData bean) {
        // Builds a one-value request from the chip's own option value and an empty text. That
        // request is then either removed or applied, depending on whether the chip is checked now.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 8353, new Class[]{FiltrateCommonData.class}, Void.TYPE).isSupported)
            return;
        FiltrateRequestData requestData = new FiltrateRequestData();
        List<FiltrateRequestData.OptionValExtra> extraList = new ArrayList<>();
        extraList.add(new FiltrateRequestData.OptionValExtra(bean.getOptionVal(), ""));
        requestData.setOptionValExtras(extraList);

        requestData.setCustomKey(bean.getCustomKey());
        requestData.setOptionType(bean.getOptionType());
        requestData.setFrameType(bean.getMetaData() != null ? bean.getMetaData().getFrameType() : "");

        // Both branches set the same option id, and only the checked state decides whether the
        // request is removed or applied.
        if (bean.getIsCheckedOuter()) {
            requestData.setOptionId(bean.getOptionId());
            removeByOptionId(requestData);
        } else {
            requestData.setOptionId(bean.getOptionId());
            applyFiltrateRequest(requestData);
        }

        // The listener is notified after the change and before click tracking, in both the removal
        // and the apply case.
        staticFiltrateListener.onFiltrateReset();
        ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter(bean.getOptionName(), getSortKey(), true, this);
    }

    /**
     * 点击后弹出选项弹窗
     */
    private void showOptionPopup(FiltrateCommonData filtrateData, SelectItemViewV3 view) {
        // Opens the value popup for a non-button chip. The chip is made unclickable and restyled
        // as open, and dismissing the popup undoes this.
        if (PatchProxy.proxy(new Object[]{filtrateData, view}, this, changeQuickRedirect, false, 8354, new Class[]{FiltrateCommonData.class, SelectItemViewV3.class}, Void.TYPE).isSupported) {
            return;
        }

        // While the inherited flag is set, further taps open no second popup. This method only
        // sets the flag, and nothing in this class clears it.
        if (isPopupShowing) return;
        // When the option has no values, this returns before the flag is set or the view is
        // changed, so no popup is shown.
        if (BeanUtils.isEmpty(filtrateData.getOptionValList())) return;
        isPopupShowing = true;
        if (dialogDismissListener != null)
            dialogDismissListener.setDialogOpen(true);
        //当前view点击方式设置为不可点击，关闭弹窗后，可点击。
        view.setClickable(false);
        //当前view显示向上箭头，隐式更改文字颜色、背景色
        view.setArrowIcon(true, false);
        view.setTextViewColor(ColorTools.parseColor("#111111"));
        view.setBackGround(ContextCompat.getDrawable(context, R.drawable.shape_select_item_bg));
        // The confirm callback captures this chip's FiltrateCommonData, so the selection is
        // written back against the option that opened the popup.
        QuickSelectPopupV3 popupV2 = filterDialogHolder.showQuickSelectPopup(context, view, filtrateData.getOptionValList(), optionValBeans -> onPopupConfirm(filtrateData, optionValBeans));
        // Radio mode is on only when isRadio is exactly the string "1"; null or any other value
        // leaves it off.
        popupV2.setIsRadio(TextUtils.equals(filtrateData.getIsRadio(), "1"));
        popupV2.setOnDismissListener(() -> {
            onPopupDismiss(filtrateData, view);
        });

        ProductSearchFiltrateTrackHelper.trackOperationModuleClick(filtrateData.getOptionName());
    }

    /**
     * The popup's selected values arrive as a raw List and are passed on unchecked. The empty tag
     * means updateFiltrateOptions tracks this as a plain filter click.
     */
    private void onPopupConfirm(FiltrateCommonData filtrateData,
                                List optionValBeans) {
        if (PatchProxy.proxy(new Object[]{filtrateData, optionValBeans}, this, changeQuickRedirect, false, 8357, new Class[]{FiltrateCommonData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        updateFiltrateOptions(filtrateData, optionValBeans, "", "");
    }

    /**
     * Restyles the chip from the option's outer checked state at the moment of dismissal: red
     * text, a selected background and a down arrow when checked, or dark text and the plain
     * background when not. It then makes the chip clickable again.
     */
    private void onPopupDismiss(FiltrateCommonData filtrateData, SelectItemViewV3 view) {
        if (PatchProxy.proxy(new Object[]{filtrateData, view}, this, changeQuickRedirect, false, 8356, new Class[]{FiltrateCommonData.class, SelectItemViewV3.class}, Void.TYPE).isSupported) {
            return;
        }

        boolean checkedOuter = filtrateData.getIsCheckedOuter();
        view.setArrowIcon(false, checkedOuter);
        view.setTextViewColor(ColorTools.parseColor(checkedOuter ? "#FF3333" : "#111111"));
        // The background is set only when a context is present, but the arrow, text color and
        // clickability are restored either way.
        if (context != null) {
            view.setBackGround(ContextCompat.getDrawable(context, checkedOuter ? R.drawable.shape_select_view : R.drawable.shape_not_select_item_bg));
        }
        view.setClickable(true);
        // clearAllFiltrates runs on every dismiss, after the chip is restyled, whether or not the
        // user confirmed.
        clearAllFiltrates();
    }

    /**
     * Writes popup or external selections into the request set. Drawer options are handled value
     * by value through custom keys, and other options are handled as one request per option id.
     * The reset listener is notified and then either a click or a goods event is tracked.
     */
    @Override
    public void updateFiltrateOptions(final FiltrateCommonData filtrateCommonData,
                                      final List<FiltrateCommonData.OptionVal> optionVals,
                                      String tag,
                                      final String goodsPosition) {
        if (PatchProxy.proxy(new Object[]{filtrateCommonData, optionVals, tag, goodsPosition}, this, changeQuickRedirect, false, 8355, new Class[]{FiltrateCommonData.class, List.class, String.class, String.class}, Void.TYPE).isSupported)
            return;

        if (TextUtils.equals(filtrateCommonData.getOptionType(), FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.getValue())) {
            for (FiltrateCommonData.OptionVal optionVal : optionVals) {
                FiltrateCommonData.ExtraInfo extraInfo = optionVal.getValueExtra();
                if (extraInfo == null) continue;
                // An unchecked drawer value removes only the request under its own custom key, so
                // unchecking one value leaves the others in place.
                if (!optionVal.isChecked()) {
                    FiltrateRequestData requestData = new FiltrateRequestData();
                    requestData.setCustomKey(extraInfo.getCustomKey());
                    removeByCustomKey(requestData);
                    continue;
                }

                FiltrateRequestData requestData = new FiltrateRequestData();

                List<FiltrateRequestData.OptionValExtra> extraList = new ArrayList<>();
                // A null vn is sent as the literal text "vn is null", paired with the value's
                // display text.
                extraList.add(new FiltrateRequestData.OptionValExtra(optionVal.getVn() == null ? "vn is null" : optionVal.getVn(), optionVal.getTx()));
                requestData.setExtraInfo(optionVal.getExtraInfo());
                requestData.setOptionValExtras(extraList);
                requestData.setCustomKey(extraInfo.getCustomKey());
                requestData.setOptionId(filtrateCommonData.getOptionId());
                requestData.setOptionType(filtrateCommonData.getOptionType());
                requestData.setAutoClear(filtrateCommonData.getIsAutoClear());
                addFiltrateRequest(requestData);
            }
        } else {
            // For non-drawer options, every checked value goes into one request. With values vn
            // "1" and "3" checked out of three, extraList holds two entries.
            List<FiltrateCommonData.OptionVal> checkedVals = new ArrayList<>();
            for (FiltrateCommonData.OptionVal optionVal : optionVals) {
                if (optionVal.isChecked()) {
                    checkedVals.add(optionVal);
                }
            }

            // When nothing is checked, the whole option's request is removed by its id.
            if (BeanUtils.isEmpty(checkedVals)) {
                FiltrateRequestData requestData = new FiltrateRequestData();
                requestData.setOptionId(filtrateCommonData.getOptionId());
                removeByOptionId(requestData);
            } else {
                FiltrateRequestData requestData = new FiltrateRequestData();
                List<FiltrateRequestData.OptionValExtra> extraList = new ArrayList<>();
                for (FiltrateCommonData.OptionVal optionVal : checkedVals) {
                    extraList.add(new FiltrateRequestData.OptionValExtra(optionVal.getVn() == null ? "vn is null" : optionVal.getVn(), optionVal.getTx()));
                }
                // Only the first checked value's extra info is kept on the combined request.
                requestData.setExtraInfo(checkedVals.get(0).getExtraInfo());
                requestData.setOptionValExtras(extraList);
                requestData.setCustomKey(filtrateCommonData.getCustomKey());
                requestData.setOptionId(filtrateCommonData.getOptionId());
                requestData.setOptionType(filtrateCommonData.getOptionType());
                requestData.setFrameType(filtrateCommonData.getMetaData() == null ? "" : filtrateCommonData.getMetaData().getFrameType());
                requestData.setAutoClear(filtrateCommonData.getIsAutoClear());
                applyFiltrateRequest(requestData);
            }

        }

        staticFiltrateListener.onFiltrateReset();

        // An empty or null tag selects click tracking. A non-empty tag selects goods tracking,
        // which uses goodsPosition and the current query string.
        if (TextUtils.isEmpty(tag)) {
            // 上报筛选项点击事件
            ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter(filtrateCommonData.getOptionName(), getSortKey(), true, this);
        } else {
            ProductSearchFiltrateTrackHelper.trackFilterGoodsClick(getQueryString(false), goodsPosition, getSortKey(), tag);
        }
    }
}
