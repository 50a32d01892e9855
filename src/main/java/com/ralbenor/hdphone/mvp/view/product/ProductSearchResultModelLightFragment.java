/*
 * Shows the values of one filter option as a horizontally scrolling list, with or without icons,
 * and reports taps to a NavigatorClickListener. setData stores the display flags, the selected
 * index, the listener and the beans. initView3 then sets up the RecyclerView and calls
 * refreshAdapter, which takes the bean at selectedIndex, tags each option value with an item type,
 * may append one extra entry, and wraps that same list in a ModelLightViewAdapter. The adapter
 * picks a layout per item type, measures text to choose a font size, and forwards clicks with the
 * adapter position. Most methods first call PatchProxy.proxy and return early when its result
 * reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.view.product.listener.NavigatorClickListener;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductSearchResultModelLightFragment extends Base2Fragment {
    /**
     * Passed to each PatchProxy.proxy call in the outer class; when the returned result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * setData appends to this list; refreshAdapter reads only the bean at selectedIndex.
     */
    private final List<FiltrateModelLightData.FiltrateModelDataBean> beanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ModelLightViewAdapter adapter;
    /**
     * Set in setData; picks image item types (1 and 17) over text types (16 and 256) and gates the
     * bottom margin in applyMargin.
     */
    private boolean hasImage;
    /**
     * When true, image and extra-entry titles get two lines instead of one.
     */
    private boolean twoLines;
    /**
     * Only counts together with hasImage, where it raises the item bottom margin from 2dp to 6dp.
     */
    private boolean bottomSpaced;
    private int selectedIndex;
    private NavigatorClickListener listener;
    /**
     * The last extra entry appended by setupOptionTypes, kept so the next call can remove it
     * before counting values.
     */
    private FiltrateCommonData.OptionVal moreEntry;

    /**
     * Takes no arguments; the content arrives later through setData.
     */
    public static ProductSearchResultModelLightFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 16066,
                new Class[]{}, ProductSearchResultModelLightFragment.class);
        if (result.isSupported) {
            return (ProductSearchResultModelLightFragment) result.result;
        }
        return new ProductSearchResultModelLightFragment();
    }

    /**
     * Mutates the passed list in place, and this is the same list refreshAdapter then hands to the
     * adapter, so the assigned types and the extra entry reach the adapter directly.
     */
    private void setupOptionTypes(FiltrateCommonData filterOption, List<FiltrateCommonData.OptionVal> data) {
        if (PatchProxy.proxy(new Object[]{filterOption, data}, this, changeQuickRedirect,
                false, 16069, new Class[]{FiltrateCommonData.class,
                List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (BeanUtils.isEmpty(data)) {
            return;
        }
        if (moreEntry != null) {
            data.remove(moreEntry);
        }

        // Counted after any earlier extra entry is removed, so nine real values plus an old entry
        // still count as nine.
        boolean shouldMore = data.size() > 8;

        // Every value gets the same type: 1 with images, 16 without.
        for (FiltrateCommonData.OptionVal val : data) {
            int itemType;
            if (hasImage) {
                itemType = 1;
            } else {
                itemType = 16;
            }
            val.setType(itemType);
        }

        // The &= applies to the whole || expression, so the extra entry needs more than eight
        // values and a model or brand option type; with a null filterOption only the count
        // matters. Example: ten brand values with images end up as ten items of type 1 plus an
        // eleventh entry of type 17.
        if (filterOption != null) {
            shouldMore &= TextUtils.equals(filterOption.getOptionType(),
                    FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue())
                    || TextUtils.equals(filterOption.getOptionType(),
                    FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue());
        }

        if (shouldMore) {
            int type;
            if (hasImage) {
                type = 17;
            } else {
                type = 256;
            }
            // The extra entry is appended to the same list the adapter is later built on, so it
            // shows as the last item. An entry appended by an earlier call is removed first, so
            // the list holds at most one.
            moreEntry = new FiltrateCommonData.OptionVal("更多", type);
            data.add(moreEntry);
        }
    }

    /**
     * Rebuilds the adapter from the bean at selectedIndex; an index outside beanList, a null bean
     * or a null filter option leaves the current adapter in place.
     */
    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 16068, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (!BeanUtils.containIndex(beanList, selectedIndex)) {
            return;
        }

        FiltrateModelLightData.FiltrateModelDataBean bean = beanList.get(selectedIndex);
        if (bean == null) {
            return;
        }

        FiltrateCommonData option = bean.getFilterOption();

        if (option != null) {
            List<FiltrateCommonData.OptionVal> optionValList = option.getOptionValList();
            setupOptionTypes(option, optionValList);
            // A new adapter is made on each call, so measureSingleLine runs again over the list,
            // extra entry included.
            adapter = new ModelLightViewAdapter(option, optionValList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initView3(View mContentView) {
        // The adapter field is set only by refreshAdapter, so setData has to run before this for
        // any items to appear.
        if (PatchProxy.proxy(new Object[]{mContentView}, this, changeQuickRedirect, false, 16067, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = mContentView.findViewById(R.id.rv_content);
        // Horizontal and not reversed, so the values scroll sideways in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        refreshAdapter();
    }

    /**
     * Flags, index and listener are stored even when data is empty; beans are appended to beanList
     * rather than replacing it, and nothing is drawn until refreshAdapter runs.
     */
    public void setData(FiltrateModelLightData pageData, List<FiltrateModelLightData.FiltrateModelDataBean> data,
                        boolean hasImage, boolean twoLines, boolean bottomSpaced, int selectedIndex,
                        NavigatorClickListener listener) {
        if (PatchProxy.proxy(new Object[]{pageData, data, hasImage, twoLines, bottomSpaced,
                        selectedIndex, listener}, this, changeQuickRedirect, false, 16070,
                new Class[]{FiltrateModelLightData.class, List.class,
                        boolean.class, boolean.class, boolean.class, int.class,
                        NavigatorClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        this.hasImage = hasImage;
        this.bottomSpaced = bottomSpaced;
        this.twoLines = twoLines;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        if (BeanUtils.isEmpty(data)) {
            return;
        }
        beanList.addAll(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search_result_model_light;
    }

    @NBSInstrumented
    public class ModelLightViewAdapter extends BaseMultiItemQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final FiltrateCommonData filterOption;
        /**
         * Maps a value's getVn() key to "1" when its text measured to one line and "0" otherwise;
         * convertTextItem reads it.
         */
        private final Map<String, String> valueTypes = new HashMap<>();

        public ModelLightViewAdapter(FiltrateCommonData filterOption, List<FiltrateCommonData.OptionVal> data) {
            super(data);
            this.filterOption = filterOption;
            // Layouts are registered for all four types that setupOptionTypes can assign, before
            // any item is bound.
            initItemTypes();
            measureSingleLine(data);
        }

        private void initItemTypes() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16072, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            addItemType(1,
                    R.layout.item_product_search_result_model_light_list_has_image);
            addItemType(16,
                    R.layout.item_product_search_result_model_light_list_no_image);
            addItemType(17,
                    R.layout.item_product_search_result_model_light_list_has_image_more);
            addItemType(256,
                    R.layout.item_product_search_result_model_light_list_no_image_more);
        }

        // Records per value whether its text fits on a single line at 12sp within 96dp
        private void measureSingleLine(List<FiltrateCommonData.OptionVal> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16071, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Iterator<FiltrateCommonData.OptionVal> it = data.iterator();

            while (it.hasNext()) {
                FiltrateCommonData.OptionVal next = it.next();
                if (next == null) {
                    continue;
                }

                // Values without a key are skipped, so convertTextItem later leaves their text
                // size unchanged.
                if (TextUtils.isEmpty(next.getVn())) {
                    continue;
                }

                // A detached TextView holding the value's text at 12sp is measured against 96dp
                // converted to pixels; only a result of exactly one line stores "1".
                TextView textView = new TextView(ProductSearchResultModelLightFragment.this.getContext());
                textView.setText(next.getTx());
                textView.setTextSize(12);
                int maxLines = TextViewTools.getMaxVisibleLines(textView,
                        DimenUtil.dp2px(ProductSearchResultModelLightFragment.this.getContext(), 96));
                // Duplicate keys overwrite earlier ones, so the last value with a given key
                // decides its entry.
                valueTypes.put(next.getVn(),
                        maxLines == 1 ? "1" : "0");
            }
        }

        /**
         * Applies a white rounded background with a corner radius of 23.5. The icon loads only
         * when a URL is present, and the title and its line count are set only for non-empty text.
         */
        private void convertImageItem(BaseViewHolder helper, FiltrateCommonData.OptionVal item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 16075, new Class[]{
                    BaseViewHolder.class, FiltrateCommonData.OptionVal.class}, Void.TYPE).isSupported) {
                return;
            }
            View rlContainer = helper.getView(R.id.rl_container);
            applyMargin(rlContainer);
            FrameLayout fl_bg = helper.getView(R.id.fl_bg);
            fl_bg.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"),
                    23.5f));

            ImageView iv_title = helper.getView(R.id.iv_title);
            String url = item.getIcon();
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderV4.getInstance().displayImage(context, url, iv_title, true);
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            String val = item.getTx();
            if (!TextUtils.isEmpty(val)) {
                tv_title.setText(val);
                if (twoLines) {
                    tv_title.setLines(2);
                } else {
                    tv_title.setLines(1);
                }
            }
        }

        private void applyMargin(View rl_container) {
            if (PatchProxy.proxy(new Object[]{rl_container}, this, changeQuickRedirect, false, 16076, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Casts the container's layout params to MarginLayoutParams; without hasImage the
            // margin from the layout is left as it is.
            if (bottomSpaced && hasImage) {
                ((ViewGroup.MarginLayoutParams) rl_container.getLayoutParams()).bottomMargin =
                        DimenUtil.dp2px(rl_container.getContext(), 6);
            } else if (hasImage) {
                ((ViewGroup.MarginLayoutParams) rl_container.getLayoutParams()).bottomMargin =
                        DimenUtil.dp2px(rl_container.getContext(), 2);
            }
        }

        /**
         * The extra entry's title text comes from its layout; only the margin and line count are
         * set here.
         */
        private void convertMore(BaseViewHolder helper) {
            if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 16074, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            View rlContainer = helper.getView(R.id.rl_container);
            applyMargin(rlContainer);

            TextView tv_title = helper.getView(R.id.tv_title);

            if (twoLines) {
                tv_title.setLines(2);
            } else {
                tv_title.setLines(1);
            }
        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false,
                    16078,
                    new Class[]{com.chad.library.adapter.base.BaseViewHolder.class, Object.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // The cast holds because refreshAdapter builds the adapter only on OptionVal lists.
            convertItem(helper, (FiltrateCommonData.OptionVal) item);
        }

        private void convertTextItem(BaseViewHolder helper, FiltrateCommonData.OptionVal item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false,
                    16077,
                    new Class[]{BaseViewHolder.class, FiltrateCommonData.OptionVal.class},
                    Void.TYPE).isSupported) {
                return;
            }

            if (item == null) {
                return;
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            String text = item.getTx();
            if (!TextUtils.isEmpty(text)) {
                tv_title.setText(text);
                String vn = item.getVn();
                if (!TextUtils.isEmpty(vn)) {
                    // A value measured to one line keeps 12sp; a longer one, or a key missing from
                    // valueTypes, gets 10sp.
                    tv_title.setTextSize(TextUtils.equals(valueTypes.get(vn), "1") ? 12 : 10);
                }
            }
        }

        public void convertItem(BaseViewHolder helper, FiltrateCommonData.OptionVal item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false,
                    16073,
                    new Class[]{BaseViewHolder.class, FiltrateCommonData.OptionVal.class}, Void.TYPE).isSupported) {
                return;
            }
            int itemViewType = helper.getItemViewType();
            // Dispatches on the holder's view type to the matching binder; a type without a case
            // is left as its layout draws it.
            switch (itemViewType) {
                case 17:
                    convertMore(helper);
                    break;
                case 1:
                    convertImageItem(helper, item);
                    break;
                case 16:
                    convertTextItem(helper, item);
                    break;
                default:
                    break;
            }

            // The click listener is set after the switch, so items of every type get it. The
            // lambda captures this holder and item, and the position is read only at click time.
            helper.itemView.setOnClickListener(v -> onItemClick(helper, item, v));
        }

        private void onItemClick(BaseViewHolder helper, FiltrateCommonData.OptionVal item, View v) {
            // Click handling is bracketed by NBSActionInstrumentation enter and exit; the
            // early-return path also calls exit, so the pair stays matched.
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{helper, item, v}, this, changeQuickRedirect, false
                    , 16079, new Class[]{BaseViewHolder.class,
                     FiltrateCommonData.OptionVal.class,
                             View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);

            // The position counts the extra entry too, since it sits in the same list;
            // filterOption is the one this adapter was built with.
            listener.clickItem(helper.getAdapterPosition(), filterOption, item);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
