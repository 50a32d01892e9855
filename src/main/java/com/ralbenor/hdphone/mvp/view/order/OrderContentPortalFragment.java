/*
 * Shows a horizontal strip of recommended content cards, built from arguments for either an order
 * (newInstanceFromOrder) or a review (newInstance). initView4 builds a ContentPortalPresenter from
 * those arguments, initView3 attaches the shared adapter to the RecyclerView and hides the
 * section, and bindData asks the presenter for data. showRecommend reveals the section, fills the
 * title and adapter, then posts scrollCalculate so the presenter's loadMore runs after the next
 * layout pass. Each method in this file that starts with a PatchProxy.proxy call first offers that
 * call to PatchProxy, and when the result reports isSupported, that result is used and the body is
 * skipped.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.order.ContentPortalContract;
import com.ralbenor.hdphone.mvp.presenter.order.ContentPortalPresenter;
import com.ralbenor.hdphone.mvp.view.product.view.AggregationPersonEnterView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderContentPortalFragment extends
        BaseMvpFragment2<ContentPortalContract.IContentPortalPresenter> implements
        ContentPortalContract.IContentPortalView {
    /**
     * Handle passed to every PatchProxy.proxy call in this class, each call tagged with its own
     * integer id; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound in initView3 and filled with the recommendation title in showRecommend.
     */
    private TextView titleView;
    public OrderContentPortalFragment() {
    }

    /**
     * Bound in initView3 and also returned by getContentView.
     */
    private RecyclerView recyclerView;
    /**
     * Packs the order variant's arguments: productId goes under productInfos, type under fromPage,
     * position under pageId and from under area, plus orderId and order_status.
     * ContentPortalPresenter receives this same Bundle in initView4, so renaming a key changes
     * what it sees.
     */
    public static OrderContentPortalFragment newInstanceFromOrder(String productId, int type, int
            position, String from, String orderId, String order_status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productId, type, position, from, orderId, order_status},
                null, changeQuickRedirect, true, 14159, new Class[]{String.class, int.class, int.class, String.class, String.class, String.class},
                OrderContentPortalFragment.class);
        // When a replacement handles the call, its fragment is returned and none is built here.
        if (proxyResult.isSupported) {
            return (OrderContentPortalFragment) proxyResult.result;
        }
        OrderContentPortalFragment orderContentPortalFragment = new OrderContentPortalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productInfos", productId);
        bundle.putInt("fromPage", type);
        bundle.putInt("pageId", position);
        bundle.putString("area", from);
        bundle.putString("orderId", orderId);
        bundle.putString("order_status", order_status);
        orderContentPortalFragment.setArguments(bundle);
        return orderContentPortalFragment;
    }

    /**
     * Review variant: same keys as newInstanceFromOrder except the id is stored under reviewId
     * instead of productInfos, and orderId and order_status are never set.
     */
    public static OrderContentPortalFragment newInstance(String productId, int type, int
            position, String from) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productId, type, position, from}, null, changeQuickRedirect, true, 14162, new Class[]{String.class, int.class, int.class, String.class}, OrderContentPortalFragment.class);
        if (proxyResult.isSupported) {
            return (OrderContentPortalFragment) proxyResult.result;
        }
        OrderContentPortalFragment orderContentPortalFragment = new OrderContentPortalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reviewId", productId);
        bundle.putInt("fromPage", type);
        bundle.putInt("pageId", position);
        bundle.putString("area", from);
        orderContentPortalFragment.setArguments(bundle);
        return orderContentPortalFragment;
    }

    /**
     * Forwards to the presenter; before initView4 has created it, the call does nothing.
     */
    public void refresh(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 14161, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != presenter) {
            this.presenter.refresh(from);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_content_portal;
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Until this runs, refresh, bindData, the tvMore click and scrollCalculate all do nothing
        // because they check presenter for null.
        this.presenter = new ContentPortalPresenter(context, getArguments());
    }

    /**
     * Created with an empty list at construction, so it exists before initView3 attaches it and
     * before showRecommend replaces its data.
     */
    private ProductMachineStrategyAdapter adapter = new ProductMachineStrategyAdapter(new ArrayList
            <ContentRecommend.ListBean>());

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14164, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView3(view);
        titleView = (TextView) findViewById2(R.id.tvTitle);
        recyclerView = ((RecyclerView) findViewById2(R.id.ry));
        // Horizontal and not reversed, so cards sit side by side with the first at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Keeps the strip out of nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The section stays hidden until showRecommend has something to display.
        contentView.setVisibility(View.GONE);
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindData();
        // The load only starts once the presenter exists.
        if (null != presenter) {
            this.presenter.getData();
        }
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindEvent();
        // Tapping tvMore asks the presenter to loadRecommend; ignored while the presenter is null.
        bindClickById(R.id.tvMore, new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 14168, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != presenter) {
                    presenter.loadRecommend();
                }
            }
        });
        // The presenter serves as the item click listener and is read at this moment, so if it
        // were still null here, item clicks would not be handled.
        adapter.setOnItemClickListener(presenter);
    }

    @Override
    public void onRequestStart(int reqId) {
        NetRequestViewNotifier.notifyCancel(this, reqId);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        NetRequestViewNotifier.notifyFailure(this, respInfo, reqId);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        NetRequestViewNotifier.notifyResult(this, respInfo, reqId);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        NetRequestViewNotifier.notifySuccess(this, respInfo, reqId);
    }

    @Override
    public void onCancelled(int reqId) {
        NetRequestViewNotifier.notifyStart(this, reqId);
    }

    @Override
    public void onRequestEnd(int reqId) {
        NetRequestViewNotifier.notifyFinish(this, reqId);
    }

    /**
     * Asks the presenter to load more; showRecommend calls this through a posted Runnable after
     * new data is set.
     */
    public void scrollCalculate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void showRecommend(@NonNull ContentRecommend recommend) {
        if (PatchProxy.proxy(new Object[]{recommend}, this, changeQuickRedirect, false, 14167, new Class[]{ContentRecommend.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gives the container an 8dp top margin before revealing it, but only when its parent's
        // layout params support margins; otherwise the margin is left as it was.
        if (contentView.getParent() instanceof View) {
            View parent = (View) this.contentView.getParent();
            if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), 8);
            }
        }
        // Both the group and the content view must be made visible, since initView3 hid the
        // content separately.
        findViewById2(R.id.group).setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        titleView.setText(recommend.getTitle());
        // setNewData replaces the whole list instead of appending to it.
        adapter.setNewData(recommend.getList());
        // Posting defers scrollCalculate until the RecyclerView has handled the queued update for
        // the new data, instead of running it during this call.
        recyclerView.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14169, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                OrderContentPortalFragment.this.scrollCalculate();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Renders one card per ListBean with item_product_machine_strategy3; being a static nested
     * class, it holds no reference to the fragment.
     */
    public static class ProductMachineStrategyAdapter extends BaseQuickAdapter<ContentRecommend.ListBean, BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProductMachineStrategyAdapter(List<ContentRecommend.ListBean> data) {
            super(R.layout.item_product_machine_strategy3, data);
        }

        /**
         * Called by BaseQuickAdapter for each item being bound; all work goes through bindItem.
         */
        @Override
        public void convert(BaseViewHolder helper, ContentRecommend.ListBean item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14173, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder helper, ContentRecommend.ListBean bean) {
            if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14170, new Class[]{BaseViewHolder.class, ContentRecommend.ListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Skips binding when the holder or bean is null. Holders are reused, so the 8dp left
            // margin is reassigned on every bind, and requestLayout makes the new margin take
            // effect.
            if (BeanUtils.isAllNotNull(helper, bean)) {
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                    margin.leftMargin = Dimen2Utils.dpToPx(mContext, 8);
                    helper.itemView.requestLayout();
                }
                bindItemContent(helper, bean);
            }
        }

        private void bindItemContent(BaseViewHolder helper, ContentRecommend.ListBean bean) {
            if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14171, new Class[]{BaseViewHolder.class, ContentRecommend.ListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // White card with 6-unit corners and a 0.5 #F5F5F5 stroke; the bottom area gets a
            // #F5F5F5 background with matching bottom corners.
            helper.itemView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                    Color.WHITE, 6, Color.parseColor("#F5F5F5"), 0.5f));
            helper.getView(R.id.bottom).setBackground(DrawableTools.createBottomCornersDrawable(mContext,
                    6, ColorTools.parseColor("#F5F5F5")));

            AggregationPersonEnterView personenter = (AggregationPersonEnterView) helper.getView(R.id
                    .personenter);
            // Collects the img of each non-empty UserIcon, so three icons with one empty entry
            // yield two URLs; these go to the avatar stack with the useful-number message.
            if (!BeanUtils.isEmpty(bean.getUser_icon())) {
                List<String> data = new ArrayList<>();
                for (CommodityDetailBean.DataBean.UserIcon userIcon : bean.getUser_icon()) {
                    if (!BeanUtils.isEmpty(userIcon)) {
                        data.add(userIcon.getImg());
                    }
                }
                personenter.setContent(data, bean.getUseful_number_msg());
            }
            // Only the first tag is shown; a null first entry leaves the label as it was.
            if (!BeanUtils.isEmpty(bean.getTag_list())) {
                ContentRecommend.ListBean.TagList taglist = bean.getTag_list().get(0);
                if (taglist != null) {
                    TextView label = (TextView) helper.getView(R.id.label);
                    label.setText(taglist.getName());
                    label.setGravity(Gravity.CENTER);
                    // Replaces the label's layout params with RelativeLayout params (wrap content,
                    // 6dp left and top margins), which relies on the label sitting inside a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 6);
                    layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 6);
                    label.setLayoutParams(layoutParams);
                    label.setGravity(Gravity.CENTER);
                    label.setTextSize(11);
                    ContentRecommend.ListBean.Style style = taglist.getStyle();
                    // Colour, padding and background are applied only when a style is present;
                    // #262626 is passed as the fallback text colour.
                    if (!BeanUtils.isEmpty(style)) {
                        label.setTextColor(ColorTools.parseColorOrFallback(style.getText_color(),
                                "#262626"));
                        label.setPadding(Dimen2Utils.dpToPx(mContext, 2),0,Dimen2Utils.dpToPx(mContext,
                                2),0);
                        setTagStyle(label, style);
                    }
                }
            }
            // Name and content are set on every bind, whatever their values.
            helper.setText(R.id.name, bean.getAuthor_nickname());
            helper.setText(R.id.content, bean.getContent_prefix());
            // The avatar uses 7dp corners with #EEEEEE as the colour argument, and the author
            // badge uses 4dp corners; each is loaded only when its URL is not empty.
            if (!BeanUtils.isEmpty(bean.getAuthor_icon())) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, bean.getAuthor_icon(),
                        (ImageView) helper.getView(R.id.avatar), ColorTools.parseColor("#EEEEEE"),
                        Dimen2Utils.dpToPx(mContext, 7), RoundedCornersTransformation.CornerType.ALL);
            }
            if (!BeanUtils.isEmpty(bean.getAuthor_icon_img())) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, bean.getAuthor_icon_img(),
                        (ImageView) helper.getView(R.id.is_author), 0, Dimen2Utils.dpToPx(mContext, 4),
                        RoundedCornersTransformation.CornerType.ALL);
            }

            // Both the cover image (6dp top corners) and the video logo (12dp, all corners) depend
            // only on pic being non-null; the logo URL itself is not checked.
            if (bean.getPic() != null) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, bean.getPic().getUrl(),
                        (ImageView) helper.getView(R.id.im_bg), 0, Dimen2Utils.dpToPx(mContext, 6),
                        RoundedCornersTransformation.CornerType.TOP);
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, bean.getPic()
                                .getVideo_logo(),
                        (ImageView) helper.getView(R.id.video_logo), 0, Dimen2Utils.dpToPx(mContext, 12),
                        RoundedCornersTransformation.CornerType.ALL);
            }
        }

        /**
         * Picks the background by style_type: "1" gives a solid fill from bg_color, "2" a
         * horizontal gradient and "3" a vertical gradient from bg_init_color to bg_end_color with
         * a 2dp radius, and any other or empty value falls back to the solid fill; "#ffffff" is
         * the fallback for every colour.
         */
        private void setTagStyle(TextView tv, ContentRecommend.ListBean.Style style) {
            if (PatchProxy.proxy(new Object[]{tv, style}, this, changeQuickRedirect, false, 14172, new Class[]{TextView.class, ContentRecommend.ListBean.Style.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!BeanUtils.isEmpty(style.getStyle_type())) {
                if (TextUtils.equals("1", style.getStyle_type())) {
                    tv.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools
                            .parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
                } else if (TextUtils.equals("2", style.getStyle_type())) {
                    tv.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools
                                    .parseColorOrFallback(style.getBg_init_color(),"#ffffff"),
                            ColorTools.parseColorOrFallback(style.getBg_end_color(),"#ffffff"),
                            Dimen2Utils.dpToPx(mContext, 2)));
                } else if (TextUtils.equals("3", style.getStyle_type())) {
                    tv.setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools
                                    .parseColorOrFallback(style.getBg_init_color(),"#ffffff"),
                            ColorTools.parseColorOrFallback(style.getBg_end_color(),"#ffffff"),
                            Dimen2Utils.dpToPx(mContext, 2)));
                } else {
                    tv.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools
                            .parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
                }
            } else {
                tv.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools
                        .parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
            }
        }
    }
}
