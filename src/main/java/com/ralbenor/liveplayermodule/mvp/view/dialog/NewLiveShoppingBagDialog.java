/*
 * Shows a video's shopping bag as a bottom sheet: it asks the presenter for the bag, switches the
 * StatusView between loading, error and content, and builds one LiveShoppingFragment page per
 * product tag behind a leading tag with no product ids. The pager and a MagicIndicator navigator
 * are built from the same tag list and bound together, so swiping and tapping a title stay in
 * step. Setup relies on initData9 creating the presenter and initView5 finding the views before
 * initView6 starts the request. Tab taps send a click event to two trackers, and dismissal reports
 * the current page and its scroll position.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveShoppingFragmentAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.presenter.NewLiveShoppingBagPresenterImpl;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayBackActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.mvp.view.LiveShoppingFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NewLiveShoppingBagDialog extends BaseMvpDialogFragment<INewShoppingBagDialogContract.INewShoppingBagPresenter>
        implements INewShoppingBagDialogContract.INewShoppingBagView {
    private MagicIndicator tabIndicator;
    private ViewPager contentPager;
    /**
     * Filled in handleBagResponse in the same order as the tag list, so page i of the pager
     * belongs to title i of the navigator.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String videoId;
    private IShoppingBagListener bagListener;
    private OnGetSellingNumListener sellingNumListener;
    private LinearLayout contentLayout;
    private StatusView statusView;
    private OnShoppingBagDismissListener dismissListener;
    private List<LiveShoppingBagBean.DataBean.ProductsBean> products;
    /**
     * Page opened first when the bag loads; only the fragment at this index receives
     * selectedProductIndex, while every other page starts at 0.
     */
    private int selectedTab;
    private int selectedProductIndex;
    private TextView tvAllProducts;
    private boolean isLive;

    /**
     * Leaves videoId, the listener and both indexes at their defaults, so a request made from this
     * instance sends no video id.
     */
    public NewLiveShoppingBagDialog() {
    }

    /**
     * Same as the five-argument form with isLive false, which later selects the playback page info
     * and live_type "2" for tracking.
     */
    public NewLiveShoppingBagDialog(@NonNull String videoId, int selectedIndex, int selectedProductIndex, @NonNull IShoppingBagListener l) {
        this(videoId,selectedIndex,selectedProductIndex,l, false);
    }

    public NewLiveShoppingBagDialog(@NonNull String videoId, int selectedIndex, int selectedProductIndex, @NonNull IShoppingBagListener l, boolean isLive) {
        this.videoId = videoId;
        this.bagListener = l;
        this.isLive = isLive;
        this.selectedTab = selectedIndex;
        this.selectedProductIndex = selectedProductIndex;
    }

    @Override
    public void initData9() {
        // requestBagData skips the request while this is still null.
        presenter = new NewLiveShoppingBagPresenterImpl(context);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void initView5(View rootView) {
        tvAllProducts = (TextView) findView(R.id.tv_all_products);
        tabIndicator = (MagicIndicator) findView(R.id.tl_tabs);
        contentPager = (ViewPager) findView(R.id.vp_content);
        contentLayout = (LinearLayout) findView(R.id.ll_content);
        statusView = (StatusView) findView(R.id.statusView);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // The two reported values match the constructor's selectedIndex and
            // selectedProductIndex, so a caller can pass them into a new dialog to reopen at the
            // same page and row.
            int currentItem = contentPager.getCurrentItem();
            // Nothing is reported when the bag never loaded, because fragments is still empty and
            // containIndex rejects the pager's current item.
            if (BeanUtils.containIndex(fragments,currentItem)){
                if (fragments.get(currentItem) instanceof LiveShoppingFragment) {
                    int firstVisiblePosition = ((LiveShoppingFragment) fragments.get(currentItem)).getFirstVisiblePosition();
                    dismissListener.onBagDismissed(currentItem, firstVisiblePosition);//打包商品列表滑动到的位置
                }
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width and 60% of screen height, e.g. 2000 px tall gives a 1200 px
            // dialog, anchored to the bottom by the next line.
            window.setLayout(getScreenWidth(), (int)(getScreenHeight()*0.6));
            //dialog定位到底部
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.ralbenor.platformsdk.R.style.AnimBomToTop);
        }
        super.onStart();
    }

    @Override
    public void initView6() {
        StatusViewHolder holder = new StatusViewHolder(context, contentLayout);
        // The holder wraps contentLayout, so the loading, error and content states swap around the
        // pager and tabs.
        statusView.attachHolder(holder, false);
        statusView.getHolder().errorView.setBackgroundColor(Color.TRANSPARENT);
        // The retry button runs the whole request again, and a successful retry rebuilds every
        // tab.
        holder.setRetryBtnListener(this::requestBagData);
        requestBagData();
    }

    /**
     * Sends the bag request tagged with the request code that the response callbacks below check;
     * callbacks for other codes leave the status view alone.
     */
    private void requestBagData() {
        if (presenter != null) {
            statusView.showLoading();
            HashMap<String, String> params = new ParamsMap();
            params.put("video_id", videoId);
            params.put("device_id", getDeviceUuid());
            // The token is added only for a logged-in user, so guests are identified only by video
            // id and device id.
            if (isLogin()) {
                params.put("token", getUserToken());
            }
            presenter.requestShoppingBag(params, 229402);
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        // Any failure for this request leaves the error view, whose retry button calls
        // requestBagData.
        if(requestCode==229402){
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        if (requestCode == 229402) {
            handleBagResponse(info);
        }
    }

    /**
     * A merged (failed), cancelled or ended request all show the error view too. onRequestEnd
     * comes only when the network is unreachable (PresenterHelper's getProgressObserver2).
     */
    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        if(requestCode==229402){
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if(requestCode==229402){
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if(requestCode==229402){
            statusView.showError();
        }
    }

    /**
     * Turns a successful response into the tabs; a null or failing bean shows the error view and
     * leaves the existing pages untouched.
     */
    private void handleBagResponse(RespInfo info) {
        LiveShoppingBagBean bean = (LiveShoppingBagBean) parseResponseData(info);
        if (bean == null || !bean.check()) {
            statusView.showError();
            return;
        }
        statusView.showContent();
        // Stamps the dialog's video id onto the response data before any fragment is built.
        bean.getData().setVideoId(videoId);
        if (sellingNumListener != null) {
            // Lets the host update its own counters with the goods and selling numbers from this
            // response.
            sellingNumListener.onSellingNumChanged(bean.getData().getGoods_num(), bean.getData().getSelling_num());
        }
        products = bean.getData().getProducts();

        tvAllProducts.setText(String.format(Locale.CHINA, "全部宝贝%d", bean.getData().getGoods_num()));
        List<LiveShoppingBagBean.DataBean.Tag> tagList = bean.getData().getTag_list();
        // The new tag has no product ids, so it takes the first branch below and lists products
        // without picking by id; being inserted at index 0, selectedTab 0 opens it.
        LiveShoppingBagBean.DataBean.Tag tag = new LiveShoppingBagBean.DataBean.Tag();
        tag.setTag_name("全部");
        tagList.add(0, tag);

        // Fragments are appended in tag order, so fragments and tagList stay index-aligned for the
        // pager and the navigator. The list is cleared first, so a second successful response
        // replaces the tabs instead of appending them.
        fragments.clear();
        for (int i = 0; i < tagList.size(); ++i) {
            LiveShoppingBagBean.DataBean.Tag tag1 = tagList.get(i);
            LiveShoppingFragment fragment = null;
            // Tags from the server without product ids take this branch too. When only the
            // inserted tag exists (tagList.size() == 1), filterProducts hands back the full list;
            // otherwise it drops sp_type "3" items.
            if (tag1.getProduct_ids() == null) {
                fragment = LiveShoppingFragment
                        .newInstance(filterProducts(bean.getData().getProducts(),
                                null, tagList.size() == 1),
                                videoId, bean.getData().getExplain_product_id(),
                                isLive, i == selectedTab ? selectedProductIndex : 0
                        );
            } else {
                fragment = LiveShoppingFragment
                        .newInstance(filterProducts(bean.getData().getProducts(),
                                tag1.getProduct_ids(), tagList.size() == 1),
                                videoId, bean.getData().getExplain_product_id(),
                                isLive, i == selectedTab ? selectedProductIndex : 0
                        );
            }
            // Every page shares the listener given to the constructor.
            fragment.setShoppingBagListener(bagListener);
            fragments.add(fragment);
        }

        LiveShoppingFragmentAdapter fragmentAdapter = new LiveShoppingFragmentAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(fragmentAdapter);
        // Applied after the adapter is set so the pager can hold the item; selectedTab 2 with
        // selectedProductIndex 5 opens the third page with its fifth-position argument set to 5.
        contentPager.setCurrentItem(selectedTab);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setRightPadding(Dimen2Utils.dipToPx(context, 12));
        commonNavigator.setLeftPadding(Dimen2Utils.dpToPx(context, 12.0f));
        // Up to six tabs use adjust mode and share the width, e.g. 4 tags spread evenly; 7 or more
        // scroll instead.
        commonNavigator.setAdjustMode(fragments.size() > 6 ? false : true);
        // Sets the horizontal pivot the navigator scrolls a selected title towards, at 80% of the
        // width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Same size as fragments, since both come from one pass over tagList.
                return tagList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Mode value kept as given, with a fixed 20 dp width set below for the line.
                linePagerIndicator.setMode(2);
                linePagerIndicator.setColors(Color.parseColor("#FF262626"));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // An index outside the list gets an empty title instead of throwing.
                titleView.setText((BeanUtils.containIndex(tagList,index)) ? tagList.get(index).getTag_name() : "");
                titleView.setTextSize(16);
                titleView.setMinScale(0.89f);
                titleView.setNormalColor(Color.parseColor("#FF666666"));
                titleView.setSelectedColor(Color.parseColor("#FF262626"));
                // In adjust mode the titles already share the width evenly, so their own padding
                // is removed.
                if (commonNavigator.isAdjustMode()) {
                    titleView.setPadding(0, 0, 0, 0);
                }
                // The index is captured per title, so a tap always switches to the page built for
                // that tag.
                titleView.setOnClickListener(v -> onTagClick(index,tagList,v));
                return titleView;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, contentPager);
    }

    private void onTagClick(int index, List<LiveShoppingBagBean.DataBean.Tag> tagList, View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Switches the page first; the bound indicator follows through ViewPagerHelper.
        contentPager.setCurrentItem(index);

        // Both trackers get the same event: page info from the live player or playback activity's
        // PageInfo annotation, the tapped tag's name, live_type "1" for live and "2" for playback,
        // and a 1-based position, so tab 0 is sent as 1.
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoId("page_id",
                        isLive ? LivePlayerActivity.class.getAnnotation(PageInfo.class)
                                : LivePlayBackActivity.class.getAnnotation(PageInfo.class)
                        )
                .withString("operation_module", "tab_" + tagList.get(index).getTag_name())
                .withString("operation_area", "10059.1")
                .withString("live_type", isLive ? "1" : "2")
                .withInt("operation_index", index + 1)
                .trackClick();
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                .putPageInfo("page_id",
                        isLive ? LivePlayerActivity.class.getAnnotation(PageInfo.class)
                                : LivePlayBackActivity.class.getAnnotation(PageInfo.class)
                        )
                .putString("operation_module", "tab_" + tagList.get(index).getTag_name())
                .putString("operation_area", "10059.1")
                .putString("live_type", !isLive ? "2" : "1")
                .putInt("operation_index", index + 1)
                .send();
    }

    public void setOnGetSellingNumListener(OnGetSellingNumListener listener) {
        sellingNumListener = listener;
    }

    public void setOnShoppingBagDismissListener(OnShoppingBagDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_shopping_bag;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show a silent no-op rather than a crash.
        if (manager == null) {
            return;
        }
        super.show(manager, tag);
    }

    // Without tag ids: the only tab gets the list as is, otherwise products of sp_type "3" are left out.
    // With tag ids: the products are picked in the order of the ids.
    private ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> filterProducts(List<LiveShoppingBagBean.DataBean.ProductsBean> products, List<String> validProductIds, boolean singleTag) {
        ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> productsBeans = new ArrayList<>();
        // A null id list means the page lists products without choosing by id.
        if (validProductIds == null) {
            if (singleTag) {
                return (ArrayList<LiveShoppingBagBean.DataBean.ProductsBean>) products;
            }

            for (LiveShoppingBagBean.DataBean.ProductsBean item : products) {
                // Null entries are skipped only here, while building the filtered list.
                if (item == null) continue;
                if (!TextUtils.equals("3", item.getSp_type())) {
                    productsBeans.add(item);
                }
            }
            return productsBeans;
        }

        // The outer loop runs over the ids, so the result follows the tag's id order, not the
        // server's product order; ids without a matching product are skipped, and a repeated id
        // adds its product again.
        for (int i = 0; i < validProductIds.size(); ++i) {
            String productId = validProductIds.get(i);
            for (LiveShoppingBagBean.DataBean.ProductsBean item : products) {
                // Only the first product with this id is taken, because of the break.
                if (TextUtils.equals(productId, item.getProduct_id())) {
                    productsBeans.add(item);
                    break;
                }
            }
        }
        return productsBeans;
    }

    /**
     * Receives the pager's current index and the first visible row of that page when the dialog is
     * dismissed.
     */
    public interface OnShoppingBagDismissListener {
        void onBagDismissed(int selectedIndex, int selectedProductIndex);
    }

    /**
     * Receives the bag's goods count and selling count after each successful load.
     */
    public interface OnGetSellingNumListener {
        void onSellingNumChanged(int goodsNum, int sellingNum);
    }
}
