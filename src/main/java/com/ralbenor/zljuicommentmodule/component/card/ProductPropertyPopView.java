/*
 * Builds a property filter popup: a horizontal row of property tabs above a two-column grid of
 * option cells, a reset/confirm button pair, and a translucent area that closes the panel. Tapping
 * a tab checks it, loads its option list from allPropertyContentData at the same index, and shows
 * the panel. Tapping the checked tab, the confirm button or the translucent area unchecks the tab
 * and hides the panel. Option taps flip a cell's checked flag, report the change through
 * ProductPropertyListener and rewrite the checked tab's comma-joined summary. The tab adapter's
 * checked flags are the state most methods share, and every lookup of them stops at the first
 * checked tab.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ProductPropertyPopChooseAdapter;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ProductPropertyPopContentAdapter;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductPropertyChooseParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductPropertyContentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class ProductPropertyPopView extends LinearLayout {
    /**
     * Read by the PatchProxy.proxy guard at the top of most methods; when the guard reports a call
     * as supported, the method skips its own body and returns the redirect's result, or returns
     * nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View lineView;
    private View transparencyView;
    private LinearLayout contentLayout;
    private RecyclerView propertyRecyclerView;
    private RecyclerView contentRecyclerView;
    private TextView resetTextView;
    private TextView sureTextView;
    private ProductPropertyPopChooseAdapter chooseAdapter;
    private ProductPropertyPopContentAdapter contentAdapter;
    /**
     * Option lists indexed like the tab adapter's data: entry i is loaded when tab i is opened,
     * and a missing or null entry means that tab opens no panel. uncheckChooseItem also reads
     * checked flags from these lists.
     */
    private List<List<ProductPropertyContentParams>> allPropertyContentData;
    /**
     * May be null; every callback site checks it before calling.
     */
    private ProductPropertyListener productPropertyListener;

    public ProductPropertyPopView(Context context) {
        super(context);
        initView(context);
    }

    public ProductPropertyPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductPropertyPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // If the redirect takes this call, nothing is inflated and every view and adapter field
        // stays null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35903, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // findViews must run first, because each later step dereferences the views it looks up.
        findViews(context);
        initBackgrounds();
        initChooseRecycler(context);
        initContentRecycler(context);
        initListeners();
    }

    private int getPropertyCheckPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35912, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int chooseIndex = -1;

            for (int i = 0; i < this.chooseAdapter.getData().size(); ++i) {
                ProductPropertyChooseParams propertyParams = (ProductPropertyChooseParams) this.chooseAdapter.getData().get(i);
                if (propertyParams != null && propertyParams.isChecked()) {
                    chooseIndex = i;
                    break;
                }
            }

            return chooseIndex;
        }
    }

    private void initBackgrounds() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35904, new Class[0], Void.TYPE).isSupported) {
            // mutate() gives this view its own drawable state, so the alpha of 110 (out of 255)
            // does not change other users of the same background resource.
            this.transparencyView.getBackground().mutate().setAlpha(110);
            // -1 is opaque white as an ARGB int; only the bottom-left corner is rounded here and
            // only the bottom-right on the confirm button, so the pair shares one rounded bottom
            // edge.
            this.resetTextView.setBackground(DrawableTools.createBottomLeftCornerDrawable(this.getContext(), 10.0F, -1));
            this.sureTextView.setBackground(DrawableTools.createBottomRightCornerDrawable(this.getContext(), 10.0F, ColorTools.parseColor("#FF1A1A")));
        }
    }

    private void initListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35913, new Class[0], Void.TYPE).isSupported) {
            this.resetTextView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // When the redirect handles the click, onClickEventExit is still called so
                    // that it stays paired with the enter call above.
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35928, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                    } else {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                        // Unselect callbacks fire before the flag is cleared, so the listener
                        // still sees the item and the list in their checked state; type "1" items
                        // also get the whole current option list.
                        for (ProductPropertyContentParams contentParams : (List<ProductPropertyContentParams>) ProductPropertyPopView.this.contentAdapter.getData()) {
                            if (contentParams.isChecked() && ProductPropertyPopView.this.productPropertyListener != null) {
                                if (TextUtils.equals(contentParams.getPropertyType(), "1")) {
                                    ProductPropertyPopView.this.productPropertyListener.onMultiContentUnselected(contentParams, ProductPropertyPopView.this.contentAdapter.getData());
                                } else {
                                    ProductPropertyPopView.this.productPropertyListener.onContentUnselected(contentParams);
                                }
                            }

                            contentParams.setChecked(false);
                        }

                        ProductPropertyPopView.this.contentAdapter.notifyDataSetChanged();

                        // Only the first checked tab's summary is blanked, to "" rather than null;
                        // its defaultChecked flag is left as is until uncheckChooseItem recomputes
                        // it when the tab closes.
                        for (int i = 0; i < ProductPropertyPopView.this.chooseAdapter.getData().size(); ++i) {
                            ProductPropertyChooseParams chooseParams = (ProductPropertyChooseParams) ProductPropertyPopView.this.chooseAdapter.getData().get(i);
                            if (chooseParams.isChecked()) {
                                chooseParams.setPropertyChooseParams("");
                                break;
                            }
                        }

                        ProductPropertyPopView.this.chooseAdapter.notifyDataSetChanged();
                        // The panel stays open after a reset; only the selections and the summary
                        // are cleared.
                        if (ProductPropertyPopView.this.productPropertyListener != null) {
                            ProductPropertyPopView.this.productPropertyListener.onResetClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
            this.sureTextView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35929, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                    } else {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // The checked tab must be captured before uncheckChooseItem clears its
                        // flag, or getCheckPropertyParams would return null and the panel callback
                        // would get no tab.
                        ProductPropertyChooseParams checkedProperParams = ProductPropertyPopView.this.getCheckPropertyParams();
                        ProductPropertyPopView.this.uncheckChooseItem();
                        ProductPropertyPopView.this.toggleContentPanel(false, checkedProperParams, true);
                        if (ProductPropertyPopView.this.productPropertyListener != null) {
                            ProductPropertyPopView.this.productPropertyListener.onSureClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
            this.transparencyView.setOnTouchListener(new OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 35930, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else {
                        // Action codes 0 to 3 are ACTION_DOWN, UP, MOVE and CANCEL; only DOWN
                        // closes the panel, the same way the confirm button does but without
                        // onSureClick.
                        switch (event.getAction()) {
                            case 0:
                                Logger2.log("ProductPropertyPopView", "onTouch-->ACTION_DOWN");
                                ProductPropertyChooseParams checkedProperParams = ProductPropertyPopView.this.getCheckPropertyParams();
                                ProductPropertyPopView.this.uncheckChooseItem();
                                ProductPropertyPopView.this.toggleContentPanel(false, checkedProperParams, true);
                                break;
                            case 1:
                                Logger2.log("ProductPropertyPopView", "onTouch-->ACTION_UP");
                                break;
                            case 2:
                                Logger2.log("ProductPropertyPopView", "onTouch-->ACTION_MOVE");
                                break;
                            case 3:
                                Logger2.log("ProductPropertyPopView", "onTouch-->ACTION_CANCEL");
                        }

                        // Returning true consumes the whole gesture, so touches on the translucent
                        // area never reach the views behind it.
                        return true;
                    }
                }
            });
        }
    }

    private void initContentRecycler(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35905, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Option cells are laid out two per row, scrolling vertically.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            this.contentRecyclerView.setLayoutManager(manager);
            this.contentAdapter = new ProductPropertyPopContentAdapter(R.layout.ui_layout_pop_product_property_content);
            this.contentRecyclerView.setAdapter(this.contentAdapter);
            this.contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 35926, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        ProductPropertyPopView.this.onContentItemClick(adapter, view, position);
                    }
                }
            });
        }
    }

    private void initChooseRecycler(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35907, new Class[]{Context.class}, Void.TYPE).isSupported) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.propertyRecyclerView.setLayoutManager(manager);
            this.chooseAdapter = new ProductPropertyPopChooseAdapter(R.layout.ui_layout_pop_product_property);
            this.propertyRecyclerView.setAdapter(this.chooseAdapter);
            this.chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 35927, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        ProductPropertyPopView.this.onChooseItemClick(adapter, view, position);
                    }
                }
            });
        }
    }

    private void findViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35923, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Inflating with this as the root attaches the layout's children to this LinearLayout
            // and returns this, so the lookups below search this view's own tree.
            View rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_property_pop, this);
            this.propertyRecyclerView = rootView.findViewById(R.id.rv_property);
            this.lineView = rootView.findViewById(R.id.line_view);
            this.transparencyView = rootView.findViewById(R.id.view_transparency);
            this.contentLayout = rootView.findViewById(R.id.ll_property_content);
            this.contentRecyclerView = rootView.findViewById(R.id.rv_property_content);
            this.resetTextView = rootView.findViewById(R.id.tv_pop_reset);
            this.sureTextView = rootView.findViewById(R.id.tv_pop_sure);
        }
    }

    /**
     * Returns false for a position outside the tab list or a null entry there.
     */
    private boolean isChooseItemChecked(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 35910, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean isChecked = false;
            if (BeanUtils.containIndex(this.chooseAdapter.getData(), position)) {
                ProductPropertyChooseParams propertyParams = (ProductPropertyChooseParams) this.chooseAdapter.getData().get(position);
                if (propertyParams != null) {
                    isChecked = propertyParams.isChecked();
                }
            }

            return isChecked;
        }
    }

    /**
     * Handles a tab tap. An unchecked tab becomes the only checked one and shows its option list;
     * tapping the already checked tab closes the panel.
     */
    private void onChooseItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 35908, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!this.isChooseItemChecked(position)) {
                ProductPropertyChooseParams previousParams = this.getCheckPropertyParams();
                this.uncheckChooseItem();
                // The previous tab's close callback fires only when the new tab has no option
                // list. Example: tab 0 is open and tab 2 has a list, so the panel just swaps to
                // tab 2's list and reports only the show; if entry 2 were null, tab 0 would be
                // reported closed.
                if (previousParams != null && (!BeanUtils.containIndex(this.allPropertyContentData, position) || this.allPropertyContentData.get(position) == null)) {
                    this.toggleContentPanel(false, previousParams, true);
                }
                if (BeanUtils.containIndex(this.allPropertyContentData, position)) {
                    List<ProductPropertyContentParams> contentParamsList = this.allPropertyContentData.get(position);
                    if (contentParamsList != null) {
                        // Null is passed because at this point no tab is checked: the old one was
                        // just unchecked and the new one is checked below.
                        this.toggleContentPanel(true, (ProductPropertyChooseParams) null, true);
                        this.setContentData(contentParamsList);
                    }
                }

                if (BeanUtils.containIndex(this.chooseAdapter.getData(), position)) {
                    // All flags are cleared before the tapped one is set, so exactly one tab is
                    // checked afterwards even if several were checked before.
                    for (ProductPropertyChooseParams propertyParams : (List<ProductPropertyChooseParams>) this.chooseAdapter.getData()) {
                        propertyParams.setChecked(false);
                    }

                    ((ProductPropertyChooseParams) this.chooseAdapter.getData().get(position)).setChecked(true);
                    this.chooseAdapter.notifyDataSetChanged();
                    if (this.productPropertyListener != null) {
                        this.productPropertyListener.onChooseChanged();
                    }
                }
            } else {
                ProductPropertyChooseParams checkedProperParams = this.getCheckPropertyParams();
                this.uncheckChooseItem();
                this.toggleContentPanel(false, checkedProperParams, true);
            }

        }
    }

    /**
     * Toggles one option cell, reports it, then rebuilds the checked tab's summary from every
     * checked option in the grid.
     */
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 35906, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (BeanUtils.containIndex(this.contentAdapter.getData(), position)) {
                ProductPropertyContentParams contentParams = (ProductPropertyContentParams) this.contentAdapter.getData().get(position);
                // Only this cell is refreshed here; the tab row is refreshed after the summary is
                // rebuilt.
                contentParams.setChecked(!contentParams.isChecked());
                this.contentAdapter.notifyItemChanged(position);
                String propertyType = contentParams.getPropertyType();
                if (this.productPropertyListener != null) {
                    if (contentParams.isChecked()) {
                        // Type "1" options go to the multi callbacks, which also receive the whole
                        // current option list.
                        if (TextUtils.equals(propertyType, "1")) {
                            this.productPropertyListener.onMultiContentSelected(contentParams, this.contentAdapter.getData());
                        } else {
                            this.productPropertyListener.onContentSelected(contentParams);
                        }
                    } else if (TextUtils.equals(propertyType, "1")) {
                        this.productPropertyListener.onMultiContentUnselected(contentParams, this.contentAdapter.getData());
                    } else {
                        this.productPropertyListener.onContentUnselected(contentParams);
                    }

                    // onContentChanged follows the select or unselect callback on every toggle.
                    this.productPropertyListener.onContentChanged(contentParams);
                }
            }

            // The summary is rebuilt even when the tapped position was out of range, and only for
            // the first checked tab.
            for (ProductPropertyChooseParams propertyParams : (List<ProductPropertyChooseParams>) this.chooseAdapter.getData()) {
                if (propertyParams.isChecked()) {
                    StringBuffer buffer = new StringBuffer();

                    for (ProductPropertyContentParams params : (List<ProductPropertyContentParams>) this.contentAdapter.getData()) {
                        if (params.isChecked()) {
                            if (TextUtils.equals(params.getPropertyType(), "1")) {
                                // Type "1" options contribute their property text; all others
                                // contribute their pv name.
                                buffer.append(params.getPropertyText());
                            } else {
                                buffer.append(params.getPropertyPvName());
                            }

                            buffer.append(",");
                        }
                    }

                    String chooseParams = null;
                    if (buffer.length() > 0) {
                        // Each entry is followed by a comma, so the last one is removed. Example:
                        // checked options "Red" and "Blue" give "Red,Blue," and then "Red,Blue";
                        // with none checked the summary is null.
                        chooseParams = buffer.deleteCharAt(buffer.lastIndexOf(",")).toString();
                    }

                    propertyParams.setPropertyChooseParams(chooseParams);
                    // Marks the tab as having a selection whenever its summary is non-empty.
                    propertyParams.setDefaultChecked(!TextUtils.isEmpty(chooseParams));
                    break;
                }
            }

            this.chooseAdapter.notifyDataSetChanged();
        }
    }

    public void setContentData(List<ProductPropertyContentParams> contentData) {
        if (!PatchProxy.proxy(new Object[]{contentData}, this, changeQuickRedirect, false, 35920, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.contentAdapter.setNewData(contentData);
        }
    }

    public List<List<ProductPropertyContentParams>> getAllPropertyContentData() {
        return this.allPropertyContentData;
    }

    /**
     * Returns the first checked tab, or null when no tab is checked or the list is empty.
     */
    public ProductPropertyChooseParams getCheckPropertyParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35911, new Class[0], ProductPropertyChooseParams.class);
        if (result.isSupported) {
            return (ProductPropertyChooseParams) result.result;
        } else {
            ProductPropertyChooseParams checkedParams = null;

            for (int i = 0; i < this.chooseAdapter.getData().size(); ++i) {
                ProductPropertyChooseParams propertyParams = (ProductPropertyChooseParams) this.chooseAdapter.getData().get(i);
                if (propertyParams != null && propertyParams.isChecked()) {
                    checkedParams = propertyParams;
                    break;
                }
            }

            return checkedParams;
        }
    }

    public List<ProductPropertyChooseParams> getPropertyData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35921, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // This is the adapter's own list, so changes to it show up in the tab row after the
            // next adapter refresh.
            return this.chooseAdapter.getData();
        }
    }

    /**
     * Unchecks the first checked tab and sets its defaultChecked flag to whether any option in its
     * list is checked.
     */
    public void uncheckChooseItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35916, new Class[0], Void.TYPE).isSupported) {
            for (int i = 0; i < this.chooseAdapter.getData().size(); ++i) {
                ProductPropertyChooseParams propertyParams = (ProductPropertyChooseParams) this.chooseAdapter.getData().get(i);
                if (propertyParams.isChecked()) {
                    if (BeanUtils.containIndex(this.allPropertyContentData, i)) {
                        // Walks the options until the first checked one and sets true; each
                        // unchecked option before it sets false. Example: flags [false, true] give
                        // false, then true. An empty list leaves defaultChecked as it was.
                        for (ProductPropertyContentParams propertyContentParams : this.allPropertyContentData.get(i)) {
                            if (propertyContentParams.isChecked()) {
                                propertyParams.setDefaultChecked(true);
                                break;
                            }

                            propertyParams.setDefaultChecked(false);
                        }
                    }

                    propertyParams.setChecked(false);
                    break;
                }
            }

            // The tab row is refreshed even when no tab was checked.
            this.chooseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the option panel, with the divider line always in the opposite state, and
     * reports the change when isNeedNotify is set. Every caller in this class passes true.
     */
    public void toggleContentPanel(boolean isShow, ProductPropertyChooseParams currentParams, boolean isNeedNotify) {
        if (!PatchProxy.proxy(new Object[]{isShow ? true : false, currentParams, isNeedNotify ? true : false}, this, changeQuickRedirect, false, 35919, new Class[]{Boolean.TYPE, ProductPropertyChooseParams.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.setLineViewVisibable(!isShow);
            this.contentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isNeedNotify && this.productPropertyListener != null) {
                this.productPropertyListener.onContentPanelToggled(currentParams, isShow);
            }

        }
    }

    public void setAllPropertyContentData(List<List<ProductPropertyContentParams>> allPropertyContentData) {
        // The list is only stored; nothing is redrawn, and the new lists take effect on the next
        // tab tap.
        this.allPropertyContentData = allPropertyContentData;
    }

    public void setLineViewVisibable(boolean isShow) {
        if (!PatchProxy.proxy(new Object[]{isShow ? true : false}, this, changeQuickRedirect, false, 35915, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Uses GONE rather than INVISIBLE, so the hidden line takes no space in the layout.
            this.lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setProductPropertyListener(ProductPropertyListener productPropertyListener) {
        this.productPropertyListener = productPropertyListener;
    }

    public void setSureText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35909, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Replaces the confirm button's label.
            this.sureTextView.setText(text);
        }
    }

    /**
     * Callbacks for panel, tab and option changes and for the two buttons.
     */
    public interface ProductPropertyListener {
        /**
         * params is null when the panel is shown after a tab tap; when it is hidden, it is the tab
         * that was checked just before closing.
         */
        void onContentPanelToggled(@Nullable ProductPropertyChooseParams params, boolean isShow);

        /**
         * Called after a tap makes a different tab the checked one.
         */
        void onChooseChanged();

        /**
         * Called after every option toggle, following the matching select or unselect callback.
         */
        void onContentChanged(ProductPropertyContentParams params);

        /**
         * For type "1" options; dataList is the whole option list now shown in the grid.
         */
        void onMultiContentUnselected(ProductPropertyContentParams params, List<ProductPropertyContentParams> dataList);

        void onContentUnselected(ProductPropertyContentParams params);

        /**
         * For type "1" options; dataList is the whole option list now shown in the grid, with the
         * tapped item already checked.
         */
        void onMultiContentSelected(ProductPropertyContentParams params, List<ProductPropertyContentParams> dataList);

        void onContentSelected(ProductPropertyContentParams params);

        void onSureClick(View view);

        void onResetClick(View view);
    }
}
