/*
 * Lets the user pick a product category, then a brand, then a model from three lists, and sends
 * the chosen IDs and names back to the screen that opened it. The presenter fetches the whole
 * filter tree in one request. handleClassifyData fills the category list and, when the launching
 * Intent already carried type_id, brand_id and model_id, restores that selection path level by
 * level. Taps on any list go through onItemClick to a handler for that level, which refills the
 * lists below it from the tapped item's nested children and clears their selection. Picking an ID
 * of "0" or "-1" at the category or brand level, or picking any model, ends the flow through
 * returnResult, which writes the IDs and the joined name path into the launching Intent and
 * finishes.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean.DataBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean.DataBean.CateItem;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList.BrandItem;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean.DataBean.ModelItem;
import com.ralbenor.hdphone.mvp.presenter.arrivalnotice.ArrivalNoticePresenterImpl;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter.BrandClassifyAdapter;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter.ModelClassifyAdapter;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter.ProductClassifyAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：到货通知商品分类选择页面
 */

@NBSInstrumented
public class ArrivalNoticeProductClassifyActivity extends BaseMvpActivity<ArrivalNoticeContract.IArrivalNoticePresenter>
        implements ArrivalNoticeContract.IArrivalNoticeView, OnItemClickListener {

    /**
     * Passed to every PatchProxy.proxy call below; whenever that call reports isSupported, the
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleBar titleBar;
    private StatusView statusView;
    private RecyclerView productRecyclerView;
    private RecyclerView brandRecyclerView;
    private RecyclerView modelRecyclerView;
    /**
     * The handlers clear and refill the list fields below in place and then call
     * notifyDataSetChanged, so the list objects handed to these adapters in initAdapters are never
     * swapped for new ones.
     */
    private BaseQuickAdapter productAdapter, brandAdapter, modelAdapter;

    private List<CateItem.CateItemList> cateItemList = new ArrayList<>();   // 商品分类列表
    private List<BrandItem.BrandItemList> brandItemList = new ArrayList<>();// 品牌列表
    private List<ModelItem.ModelItemList> modelItemList = new ArrayList<>();// 型号列表

    /**
     * Current selection IDs. initAdapters overwrites them with the Intent extras, which are null
     * when absent, and every comparison goes through TextUtils, so null and "" behave the same.
     * The tap handlers treat "0" and "-1" specially.
     */
    private String typeId = "", brandId = "", modelId = "";
    /**
     * Pieces of the returned good_name: the category name first, then brand and model names each
     * prefixed with "/". returnResult concatenates them.
     */
    private List<String> nameParts = new ArrayList<>();
    /**
     * Name of the deepest level picked so far, returned as the name extra.
     */
    private String selectedName = "";

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (TitleBar) findView(R.id.title_bar);
        statusView = (StatusView) findView(R.id.status_view);
        productRecyclerView = (RecyclerView) findView(R.id.rv_product_list);
        brandRecyclerView = (RecyclerView) findView(R.id.rv_brand_list);
        modelRecyclerView = (RecyclerView) findView(R.id.rv_model_list);
        // Runs after the views are looked up, because it configures statusView.
        initStatusView();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestClassifyData does nothing while presenter is null, so this must run before the
        // first request is made.
        presenter = new ArrivalNoticePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapters must exist before the request is sent, because handleClassifyData notifies
        // all three adapters and reads the IDs that initAdapters loads from the Intent.
        initAdapters();
        initTitleBar();
        requestClassifyData();
    }

    /**
     * 初始化商品分类、品牌、型号适配器
     */
    private void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 从Intent获取当前选中的商品分类、品牌、型号ID
        typeId = getIntent().getStringExtra("type_id");
        brandId = getIntent().getStringExtra("brand_id");
        modelId = getIntent().getStringExtra("model_id");

        // 商品分类
        productAdapter = new ProductClassifyAdapter(cateItemList);
        productAdapter.setOnItemClickListener(this);
        productRecyclerView.setAdapter(productAdapter);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 品牌
        brandAdapter = new BrandClassifyAdapter(brandItemList);
        brandAdapter.setOnItemClickListener(this);
        brandRecyclerView.setAdapter(brandAdapter);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 型号
        modelAdapter = new ModelClassifyAdapter(modelItemList);
        modelAdapter.setOnItemClickListener(this);
        modelRecyclerView.setAdapter(modelAdapter);
        modelRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 初始化StatusView相关信息
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps ll_content, so the loading, empty and error states cover that area. Its
        // retry button sends the same classify request again.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, findView(R.id.ll_content));
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9647, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestClassifyData();
            }
        });
        statusViewHolder.setEmptyTextColor(Color.parseColor("#8b8b8b"));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Places the empty-state icon 144 dp below the top, converted to pixels for this screen.
        statusViewHolder.setEmptyIconTopMargin(DimenUtil.dipToPx(this, 144.0F));
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 9648, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the back item is handled; other click types are ignored.
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 请求商品分类、品牌、型号数据
     */
    private void requestClassifyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // The loading state stays until handleClassifyData shows content or empty, or onRequestEnd
        // shows the error state.
        statusView.showLoading();
        // Asks for the filter tree with type set to "1". The same request ID is what
        // onResponseSuccess, onResponseError, onMergedSuccess and onRequestEnd check for.
        presenter.requestClassifyFiltrate(new ParamsMap().putParams("type", "1"),
                208897);
    }

    @Override
    public void onRequestStart(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFinish --> " + i);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 9633, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Responses carrying any other request ID are ignored.
        if (reqId == 208897) {// 处理分类相关数据
            handleClassifyData(respInfo);
        }
    }

    /**
     * 处理分类、品牌、型号数据
     */
    private void handleClassifyData(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 9634, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        NoticeClassifyFiltrateBean noticeClassifyFiltrateBean = (NoticeClassifyFiltrateBean) parseResponseData(respInfo);
        // A missing bean or missing data shows the empty state and leaves all three lists
        // untouched.
        if (BeanUtils.isEmpty(noticeClassifyFiltrateBean)
                || BeanUtils.isEmpty(noticeClassifyFiltrateBean.getData())) {
            statusView.showEmpty();
            return;
        }
        // Content is shown before the category list is checked, so an empty category list leaves
        // the content area visible with no items in it.
        statusView.showContent();
        DataBean.CateItem cateItem = noticeClassifyFiltrateBean.getData().getCate_item();
        if(BeanUtils.isEmpty(cateItem) || BeanUtils.isEmpty(cateItem.getList())) return;
        if (TextUtils.isEmpty(typeId)) {// 未指定分类时默认取第一个分类名称
            // Without a type_id nothing is preselected. The first category's name becomes
            // selectedName and the categories are appended; the brand and model lists keep their
            // current contents, which are empty on first load.
            selectedName = cateItem.getList().get(0).getType_name();
            cateItemList.addAll(cateItem.getList());
            productAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();
            modelAdapter.notifyDataSetChanged();
            return;
        }
        // 更新筛选项列表数据，方便判断具体选中的TAB
        cateItemList.clear();
        // With a type_id, the category list is rebuilt and scanned for the entry whose type_id
        // matches. Each level below is then restored the same way, from that entry's nested brand
        // and model children.
        cateItemList.addAll(cateItem.getList());
        for (int i = 0; i < cateItemList.size(); i++) {
            CateItem.CateItemList item = cateItemList.get(i);
            if (TextUtils.equals(typeId, item.getType_id())) {
                ((ProductClassifyAdapter) productAdapter).setSelectedPosition(i);
                productAdapter.notifyDataSetChanged();
                selectedName = item.getType_name();
                // nameParts starts with the category name here; brand and model names are appended
                // below with a leading "/".
                nameParts.add(selectedName);
                //首次默认选中品牌
                BrandItem brandItem = item.getBrand_item();
                // If the matching category has no brands, the restore stops at the category level,
                // and continue only moves the scan on to the next category.
                if (BeanUtils.isEmpty(brandItem) || BeanUtils.isEmpty(brandItem.getList()))
                    continue;
                brandItemList.clear();
                brandItemList.addAll(brandItem.getList());
                // With no brand_id, the brand list is revealed with the slide-in animation and
                // left without a selected item.
                if (TextUtils.isEmpty(brandId)) {
                    showBrandList();
                    brandAdapter.notifyDataSetChanged();
                    continue;
                }
                // Example: type_id "3", brand_id "7", empty model_id. The category with ID "3" is
                // selected, the brand with ID "7" is selected, nameParts becomes [category name,
                // "/" + brand name], selectedName is the brand name, and the model list stays
                // unloaded.
                for (int j = 0; j < brandItemList.size(); j++) {
                    BrandItem.BrandItemList brandItemLists = brandItemList.get(j);
                    if (TextUtils.equals(brandId, brandItemLists.getBrand_id())) {
                        selectedName = brandItemLists.getBrand_name();
                        nameParts.add("/" + selectedName);
                        // A restored brand makes its list visible directly, without the animation
                        // that showBrandList plays.
                        if (brandRecyclerView.getVisibility() == View.GONE) {
                            brandRecyclerView.setVisibility(View.VISIBLE);
                        }
                        ((BrandClassifyAdapter) brandAdapter).setSelectedPosition(j);
                        brandAdapter.notifyDataSetChanged();
                        // Without a model_id the model list is not loaded; continue only advances
                        // the brand scan.
                        if (TextUtils.isEmpty(modelId)) continue;
                        // 首次默认选中型号
                        ModelItem modelItem = brandItemLists.getModel_item();
                        if (BeanUtils.isEmpty(modelItem) || BeanUtils.isEmpty(modelItem.getList()))
                            continue;
                        modelItemList.clear();
                        modelItemList.addAll(modelItem.getList());
                        // The model list is filled from the matched brand, then scanned for
                        // model_id; a match adds the third name part and shows the model list with
                        // that row selected.
                        for (int k = 0; k < modelItemList.size(); k++) {
                            ModelItem.ModelItemList modelItemLists = modelItemList.get(k);
                            if (TextUtils.equals(modelId, modelItemLists.getModel_id())) {
                                selectedName = modelItemLists.getModel_name();
                                nameParts.add("/" + selectedName);
                                if (modelRecyclerView.getVisibility() == View.GONE) {
                                    modelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(k);
                                modelAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponseError(RespInfo error, int reqId) {
        if (PatchProxy.proxy(new Object[]{error, new Integer(reqId)}, this, changeQuickRedirect, false, 9635, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFailed --> " + reqId);
        if (reqId == 208897) {
            Logger2.log(className, "REQ_GET_CLASSIFY_DATA --> " + error);
            showResponseErrorToast(error, getString(R.string.net_work_fail_hint_message));
        }
    }

    @Override
    public void onMergedSuccess(RespInfo result, int reqId) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(reqId)}, this, changeQuickRedirect, false, 9636, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onError --> " + reqId);
        if (reqId == 208897) {
            Logger2.log(className, "REQ_GET_CLASSIFY_DATA --> " + result);
            showHttpError(result);
        }
    }

    @Override
    public void onCancelled(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9637, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onCancel --> " + i);
    }

    @Override
    public void onRequestEnd(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9638, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onNetworkUnreachable --> " + i);
        // When the classify request ends with no categories loaded, the error state with its retry
        // button replaces the loading view. If categories are already shown, only a toast appears
        // and the lists stay usable.
        if (i == 208897){
            if (BeanUtils.isEmpty(cateItemList)){
                statusView.showError();
            } else {
                showToast(getString(R.string.no_network_hint_msg));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 9641, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's class tells which of the three lists was tapped, since initAdapters
        // registers this same listener on all of them.
        if (adapter instanceof ProductClassifyAdapter) {// 商品分类
            onProductSelected(position);
        } else if (adapter instanceof BrandClassifyAdapter) {// 品牌
            onBrandSelected(position);
        } else if (adapter instanceof ModelClassifyAdapter) {// 型号
            onModelSelected(position);
        }
    }

    private void onProductSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9644, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "\u5904\u7406\u5546\u54c1\u9009\u4e2d\u4e8b\u4ef6 --> position --> " + position);

        // Taps are ignored while no categories are loaded.
        if (BeanUtils.isEmpty(cateItemList)) return;
        ((ProductClassifyAdapter) productAdapter).setSelectedPosition(position);
        productAdapter.notifyDataSetChanged();

        // The row is marked with the raw position first, and only then is position clamped into
        // range so get cannot throw. With 3 categories, position 5 becomes 2 and -1 becomes 0.
        if (position > cateItemList.size() - 1) position = cateItemList.size() - 1;
        if (position < 0) position = 0;
        CateItem.CateItemList productItem = cateItemList.get(position);
        // Tapping the category that is already selected does nothing further, so its brand and
        // model lists keep their state.
        if (TextUtils.equals(typeId, productItem.getType_id())) return;
        typeId = productItem.getType_id();
        nameParts.clear(); // 清除当前已选择的名称
        nameParts.add(productItem.getType_name());
        // An ID of "0" returns at once with only the category name in nameParts; the brand and
        // model IDs are not changed.
        if (TextUtils.equals("0", typeId)) {
            // 点击的“全部”，直接回传数据
            selectedName = productItem.getType_name();
            returnResult();
        } else if (TextUtils.equals("-1", typeId)) {
            // 分类ID为-1，直接回传数据
            brandId = "-1";
            modelId = "-1";
            returnResult();
        } else {
            // Any other category clears brandId, so the first brand tapped afterwards never
            // matches the same-ID check in onBrandSelected.
            brandId = "";
            BrandItem brandItem = productItem.getBrand_item();
            // Whether or not the new category has brands, the old brand and model selections are
            // cleared with position -1. Only a category that has brands reveals the brand list.
            if (BeanUtils.isEmpty(brandItem) || BeanUtils.isEmpty(brandItem.getList())) {
                // 无法选择品牌，清空品牌列表
                brandItemList.clear();
                ((BrandClassifyAdapter) brandAdapter).setSelectedPosition(-1);
                brandAdapter.notifyDataSetChanged();
                modelItemList.clear();
                ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(-1);
                modelAdapter.notifyDataSetChanged();
            } else {
                // 更新品牌列表
                brandItemList.clear();
                brandItemList.addAll(brandItem.getList());
                showBrandList();
                // 取消当前选中的品牌/型号
                ((BrandClassifyAdapter) brandAdapter).setSelectedPosition(-1);
                brandAdapter.notifyDataSetChanged();
                modelItemList.clear();
                ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(-1);
                modelAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 展现品牌列表
     */
    private void showBrandList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a hidden list is animated, so repeated calls do not replay the slide. The list
        // moves in from a quarter of the screen width to its normal place over 300 ms; if
        // DisplayUtil.getScreenWidth returns 1080, the list starts 270 to the right.
        if (brandRecyclerView.getVisibility() == View.GONE) {//隐藏状态
            ObjectAnimator moveIn = ObjectAnimator.ofFloat(brandRecyclerView, "translationX", DisplayUtil.getScreenWidth(this) / 4,
                    0f);
            moveIn.setDuration(300);
            moveIn.start();
            brandRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onBrandSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9643, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "\u54c1\u724c\u9009\u4e2d\u4e8b\u4ef6 --> position --> " + position);

        // Taps are ignored until a category with brands has filled this list.
        if (BeanUtils.isEmpty(brandItemList)) return;
        ((BrandClassifyAdapter) brandAdapter).setSelectedPosition(position);
        brandAdapter.notifyDataSetChanged();

        // This clamps position the same way onProductSelected does, after the raw position has
        // already been marked as selected.
        if (position > brandItemList.size() - 1) position = brandItemList.size() - 1;
        if (position < 0) position = 0;
        BrandItem.BrandItemList brandItem = brandItemList.get(position);
        // Tapping the brand that is already selected changes nothing.
        if (TextUtils.equals(brandId, brandItem.getBrand_id())) return;
        brandId = brandItem.getBrand_id();
        // nameParts keeps only its first entry, or "" when it is empty, before the new brand is
        // appended. For example, ["Phones", "/A"] becomes ["Phones", "/B"] after tapping brand B.
        String oldBrandName = "";
        if (nameParts.size() > 0) {
            oldBrandName = nameParts.get(0);
        }
        nameParts.clear(); // 清除当前已选择的品牌，保留商品分类名称
        nameParts.add(oldBrandName);
        nameParts.add("/" + brandItem.getBrand_name());
        // A brand ID of "0" returns at once with the category and brand names; modelId is not
        // changed.
        if (TextUtils.equals(brandId, "0")) {
            // 点击的“全部”，直接回传数据
            selectedName = brandItem.getBrand_name();
            returnResult();

        } else if (TextUtils.equals("-1", brandId)) {
            // 品牌ID为-1，直接回传数据
            modelId = "-1";
            returnResult();
        } else {
            // A brand that has models reveals the model list directly, without animation, and
            // clears any model selection. A brand without models just empties the model list.
            ModelItem modelItem = brandItem.getModel_item();
            if (BeanUtils.isEmpty(modelItem) || BeanUtils.isEmpty(modelItem.getList())) {
                // 无法选择型号
                modelItemList.clear();
                ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(-1);
                modelAdapter.notifyDataSetChanged();
            } else {
                // 更新型号列表
                modelItemList.clear();
                modelItemList.addAll(modelItem.getList());
                if (modelRecyclerView.getVisibility() == View.GONE) {
                    modelRecyclerView.setVisibility(View.VISIBLE);
                }
                // 取消当前选中的型号
                ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(-1);
                modelAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onModelSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9642, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "\u578b\u53f7\u9009\u4e2d\u4e8b\u4ef6 --> position --> " + position);

        // Taps are ignored until a brand with models has filled this list.
        if (BeanUtils.isEmpty(modelItemList)) return;
        ((ModelClassifyAdapter) modelAdapter).setSelectedPosition(position);
        modelAdapter.notifyDataSetChanged();

        // This clamps position the same way the category and brand handlers do.
        if (position > modelItemList.size() - 1) position = modelItemList.size() - 1;
        if (position < 0) position = 0;
        ModelItem.ModelItemList modelItemLists = modelItemList.get(position);

        // 回传选中的型号
        modelId = modelItemLists.getModel_id();
        selectedName = modelItemLists.getModel_name();
        // Any earlier model part is dropped before the model name is appended, so nameParts ends
        // up as type, "/brand", "/model".
        while (nameParts.size() > 2) nameParts.remove(nameParts.size() - 1);
        nameParts.add("/" + modelItemLists.getModel_name());
        returnResult();
    }

    /**
     * 处理结果回传
     */
    private void returnResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // nameParts is joined without separators, because the brand and model parts already carry
        // a leading "/". For example, ["Phones", "/A", "/X1"] gives "Phones/A/X1".
        StringBuilder nameBuilder = new StringBuilder();
        for (String s : nameParts) {
            nameBuilder.append(s);
        }
        // The extras are written onto the Intent that started this screen and sent back with
        // result code 200, then finish closes the picker.
        Intent intent = getIntent();
        intent.putExtra("type_id", typeId);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("model_id", modelId);
        intent.putExtra("good_name", nameBuilder.toString());
        intent.putExtra("name", selectedName);
        setResult(200, intent);
        finish();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the status bar to white for this screen.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are reported to the NBS gesture instrumentation before normal dispatch, and
        // the framework's return value is passed through unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain title_bar, status_view, ll_content and the three list IDs that
        // initData2 and initStatusView look up.
        return R.layout.arrival_notice_activity_product_classify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below only wrap the superclass call with NBS
        // instrumentation calls and add no behaviour of their own.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
