/*
 * Loads the product list for one video through the presenter, shows it in a RecyclerView, and
 * passes taps on products to an IShoppingBagListener set from outside. newInstance stores the
 * video id and the playback flag as fragment arguments, and initArguments reads them back.
 * initView3 wires the status view and the list, initView4 creates the presenter, and onLazyLoad
 * starts the request. Response callbacks matched by request id 229404 refill the shared products
 * list, which both the click handlers and the adapter read, and then scroll to a product whose
 * explain status is "4". Most non-empty methods first call PatchProxy.proxy and return at once
 * when it reports isSupported.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.mvp.adapter.LivePartAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract2;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.presenter.NewLiveShoppingBagPresenterImpl2;
import com.ralbenor.liveplayermodule.mvp.view.dialog.LiveSkuChoseDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <b>功能描述：</b>直播部分购物车
 */
public class LiveShoppingPartFragment extends BaseMvpFragment<INewShoppingBagDialogContract2.INewShoppingBagPresenter> implements INewShoppingBagDialogContract2.INewShoppingBagView {
    /**
     * Static hook passed to each PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns (with the proxied result, if any) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    /**
     * May stay null; every use below checks for null first, so without a listener clicks do
     * nothing except open the SKU dialog.
     */
    private IShoppingBagListener shoppingBagListener;
    private LivePartAdapter adapter;
    /**
     * Sent as the video_id request parameter and copied onto a product before the SKU dialog
     * receives it.
     */
    private String videoId;
    private StatusView statusView;
    /**
     * The click handlers index into this list by adapter position. It is only cleared and refilled
     * in place, never reassigned, so the adapter built on it in initRecycler starts with the same
     * reference.
     */
    private ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> products = new ArrayList<>();

    private void scrollToExplaining() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops at the first match, so statuses ["1","4","4"] scroll to position 1. With no match,
        // or with an empty list, the list does not scroll. TextUtils.equals returns false for a
        // null status instead of throwing.
        for (int i = 0; i < products.size(); i++) {
            if (TextUtils.equals("4", products.get(i).getExplan_status())) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * The boolean travels through the proxy argument array as a Byte of 1 or 0. The values go into
     * the arguments Bundle, so Android hands them back to initArguments when it recreates the
     * fragment.
     */
    public static LiveShoppingPartFragment newInstance(String videoId, boolean isPlayBack) {
        Object object = PatchProxy.proxy(new Object[]{videoId, new Byte(isPlayBack ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 22276, new Class[]{String.class, boolean.class}, LiveShoppingPartFragment.class);
        if (((PatchProxyResult) object).isSupported) {
            return (LiveShoppingPartFragment) ((PatchProxyResult) object).result;
        }
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putBoolean("isPlayBack", isPlayBack);
        LiveShoppingPartFragment fragment = new LiveShoppingPartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selects "VOD" or "LIVE" as the state parameter and is passed to the adapter, so it must be
     * set before initRecycler runs.
     */
    private boolean isPlayBack;

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 22277, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the key is absent, getString returns null, and the request later sends a null
        // video_id.
        videoId = bundle.getString("videoId");
        isPlayBack = bundle.getBoolean("isPlayBack");
    }

    private void initRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs isPlayBack from initArguments and recyclerView from initView3, which calls this
        // method only after finding the view.
        adapter = new LivePartAdapter(products, isPlayBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * A new dialog replaces this one on every add-to-cart tap; only the latest is kept.
     */
    private LiveSkuChoseDialog skuDialog;

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 22289, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the id of the tapped child view. Each branch also requires
        // BeanUtils.containIndex(products, position) before it reads from products.
        if (R.id.iv_add_to_shopping_cart == view.getId() && BeanUtils.containIndex(products, position)) {
            skuDialog = new LiveSkuChoseDialog(getContext());
            skuDialog.setCallBack(new LiveSkuChoseDialog.ICallBack() {
                @Override
                public void onAddToCart(LiveShoppingBagBean.DataBean.ProductsBean product) {
                    if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 22290, new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reports the position captured when the row was tapped, not a position looked
                    // up in the dialog.
                    if (shoppingBagListener != null)
                        shoppingBagListener.onProductClick(product, position);
                }

                @Override
                public boolean canOpenDetail(LiveShoppingBagBean.DataBean.ProductsBean product) {
                    Object object = PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 22291, new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class}, Boolean.TYPE);
                    if (((PatchProxyResult) object).isSupported) {
                        return (Boolean) ((PatchProxyResult) object).result;
                    }
                    // The listener decides whether the detail page may open; both calls pass the
                    // same action label.
                    if (shoppingBagListener != null) {
                        return shoppingBagListener.onProductCheck(product, "查看详情");
                    }
                    // With no listener set, opening the detail page is allowed by default.
                    return true;
                }

                @Override
                public void onDetailOpened(LiveShoppingBagBean.DataBean.ProductsBean product) {
                    if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 22292, new Class[]{LiveShoppingBagBean.DataBean.ProductsBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (shoppingBagListener != null) {
                        shoppingBagListener.onProductAction(product, "查看详情");
                    }
                }
            });
            // Writes videoId onto the shared product object itself, so the change stays on the
            // item in products after the dialog closes.
            products.get(position).setVideoId(videoId);
            skuDialog.setProduct(products.get(position));
            skuDialog.show();
        }

        else if (R.id.llLivePlayBack == view.getId() && BeanUtils.containIndex(products, position)) {
            LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);
            // Fires onProductRemoved only for a product that has a time_shift value; other
            // products ignore the tap.
            if (shoppingBagListener != null && productsBean != null && productsBean.getTime_shift() != null) {
                shoppingBagListener.onProductRemoved(productsBean);
            }
        }

        else if (R.id.trRecharge == view.getId() && BeanUtils.containIndex(products, position)) {
            LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);
            // Follows the same buy path as a whole-row tap. Nothing happens when jump_url is null
            // or empty.
            if (shoppingBagListener != null && productsBean != null && !TextUtils.isEmpty(productsBean.getJump_url())) {
                shoppingBagListener.onProductBuy(productsBean, productsBean.getJump_url(), position);
            }
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(i)}, this, changeQuickRedirect, false, 22288, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A whole-row tap reports the item through onProductBuy with its jump_url and position.
        LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(i);
        if (shoppingBagListener != null && productsBean != null && !TextUtils.isEmpty(productsBean.getJump_url())) {
            shoppingBagListener.onProductBuy(productsBean, productsBean.getJump_url(), i);
        }
    }

    private void requestProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the loading state before each request, including requests started by the retry
        // button.
        statusView.showLoading();
        HashMap<String, String> params = new ParamsMap();
        params.put("video_id", videoId);
        params.put("menu_tag", "0");
        params.put("device_id", getDeviceUuid());
        params.put("state", isPlayBack ? "VOD" : "LIVE");
        // Request id 229404 links this call to the response callbacks, which ignore any other id.
        presenter.requestShoppingBag(params, 229404);
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22279, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = findViewById2(R.id.ry);
        LinearLayout layout = findViewById2(R.id.ll_content);
        statusView = findViewById2(R.id.statusView);
        // The holder is built over ll_content. The error view's background is then made
        // transparent so the content behind it shows through.
        StatusViewHolder holder = new StatusViewHolder(context, layout);
        statusView.attachHolder(holder, false);
        statusView.getHolder().errorView.setBackgroundColor(Color.TRANSPARENT);
        // Retry repeats the whole request with the same parameters.
        holder.setRetryBtnListener(() -> {
            requestProducts();
        });
        initRecycler();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestProducts calls presenter, so this must run before onLazyLoad triggers the first
        // request.
        presenter = new NewLiveShoppingBagPresenterImpl2(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_live_part_shopping;
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first load happens here and not when the view is created; it needs statusView and
        // presenter to exist already.
        requestProducts();
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22283, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 229404) {
            // The content view is shown even when the response has no data or no products; in that
            // case products and the adapter keep their old items.
            statusView.showContent();
            LiveShoppingBagBean shoppingBagBean = getResponseData(respInfo);
            if (shoppingBagBean.getData() != null && shoppingBagBean.getData().getProducts() != null) {
                List<LiveShoppingBagBean.DataBean.ProductsBean> newProducts = shoppingBagBean.getData().getProducts();
                // For example, with products [A,B] and a response of [C], both products and the
                // adapter end up holding [C]. The adapter receives newProducts, and products keeps
                // a separate copy of the same items in the same order, so positions still match.
                products.clear();
                products.addAll(newProducts);
                adapter.setNewData(newProducts);
                scrollToExplaining();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22285, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the shopping bag request switches the status view to its error state.
        if (requestId == 229404) {
            statusView.showError();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 22286, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the error state for request 229404, as onResponseError does.
        if (requestId == 229404) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 22287, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs for request 229404 like the other end-of-request callbacks and shows the error
        // state.
        if (requestId == 229404) {
            statusView.showError();
        }
    }

    @Override
    public void bindData() {

    }

    public void setShoppingBagListener(IShoppingBagListener listener) {
        // Replaces any earlier listener; passing null turns off all callbacks.
        this.shoppingBagListener = listener;
    }

}
