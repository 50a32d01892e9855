/*
 * Binds R.layout.content_activity_detail_w_headlines. inflate inflates the layout and passes the
 * root to bind, which checks twenty child IDs in a fixed order, wraps the two included layouts in
 * their own bindings, and builds an object holding twenty-two final references. The first missing
 * ID ends the lookup with a NullPointerException naming that ID. The root must be a LinearLayout,
 * since bind casts it for both rootLayout and rootContainer. Each static method and getRoot first
 * offers its call to PatchProxy and returns the proxy's result when supported.
 */
package com.ralbenor.module_content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.widght.ContentBackView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * <pre>
 *     desc   : 帖子详情-图文
 * </pre>
 */
public final class ContentActivityDetailWHeadlinesBinding implements ViewBinding {

    /**
     * Static redirect handle, passed to every PatchProxy.proxy call made in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root cast to LinearLayout; rootContainer refers to this same object.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, and bind is its only caller. bind passes rootView twice, once as rootLayout and
     * once as rootContainer.
     */
    private ContentActivityDetailWHeadlinesBinding(@NonNull LinearLayout rootLayout,
                                                   @NonNull AppBarLayout appBar,
                                                   @NonNull CoordinatorLayout clContent,
                                                   @NonNull ConstraintLayout clProduct,
                                                   @NonNull ContentBackView contentBack,
                                                   @NonNull FlexboxLayout flexboxLayout,
                                                   @NonNull FrameLayout flContainer,
                                                   @NonNull FixedIndicatorView guideIndicator,
                                                   @NonNull ContentIncludeBottomCommentBinding includeBottomComment,
                                                   @NonNull ContentIncludeDetailHeaderBinding includeDetailHeader,
                                                   @NonNull ImageView ivProductBg,
                                                   @NonNull ImageView ivProductPic,
                                                   @NonNull RelativeLayout llContainer,
                                                   @NonNull LinearLayout rootContainer,
                                                   @NonNull StatusView statusView,
                                                   @NonNull TextView tvProductName,
                                                   @NonNull TextView tvProductPrice,
                                                   @NonNull TextView tvProductPriceSymbol,
                                                   @NonNull TextView tvTime,
                                                   @NonNull TextView tvTitle,
                                                   @NonNull TextView tvWheadlinesContent,
                                                   @NonNull ViewPager vpBanner) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.clContent = clContent;
        this.clProduct = clProduct;
        this.contentBack = contentBack;
        this.flexboxLayout = flexboxLayout;
        this.flContainer = flContainer;
        this.guideIndicator = guideIndicator;
        this.includeBottomComment = includeBottomComment;
        this.includeDetailHeader = includeDetailHeader;
        this.ivProductBg = ivProductBg;
        this.ivProductPic = ivProductPic;
        this.llContainer = llContainer;
        this.rootContainer = rootContainer;
        this.statusView = statusView;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceSymbol = tvProductPriceSymbol;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvWheadlinesContent = tvWheadlinesContent;
        this.vpBanner = vpBanner;
    }

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout clContent;
    @NonNull
    public final ConstraintLayout clProduct;
    @NonNull
    public final ContentBackView contentBack;
    /**
     * Bound from R.id.fbl, so the field name does not follow that ID's name.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FixedIndicatorView guideIndicator;
    /**
     * Holds a binding for the included bottom-comment layout rather than the View found under
     * R.id.include_bottom_comment.
     */
    @NonNull
    public final ContentIncludeBottomCommentBinding includeBottomComment;
    @NonNull
    public final ContentIncludeDetailHeaderBinding includeDetailHeader;
    @NonNull
    public final ImageView ivProductBg;
    @NonNull
    public final ImageView ivProductPic;
    /**
     * Typed as RelativeLayout though found under R.id.ll_container. The lookup is cast to this
     * field type, so the layout must declare that type under this ID.
     */
    @NonNull
    public final RelativeLayout llContainer;
    /**
     * Not looked up by ID: bind assigns the root view itself, so this is the same object as
     * rootLayout and as getRootLayout's result.
     */
    @NonNull
    public final LinearLayout rootContainer;
    /**
     * Found under R.id.statusView here, whereas the article detail binding uses R.id.status_view.
     */
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductPriceSymbol;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWheadlinesContent;
    /**
     * Found under R.id.vp_banner, the last lookup, so it is checked only after every other view is
     * present.
     */
    @NonNull
    public final ViewPager vpBanner;

    @NonNull
    public static ContentActivityDetailWHeadlinesBinding bind(@NonNull View rootView) {
        // Passes a null target and true as the static flag, as every static method in this class
        // does.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 23192, new Class[]{View.class}, ContentActivityDetailWHeadlinesBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailWHeadlinesBinding) proxy.result;
        }
        // id is reassigned before each lookup, so after a break it still names the view that was
        // missing. Example: with app_bar through fl_container present but guide_indicator absent,
        // the message names R.id.guide_indicator's resource.
        int id;
        missingId:
        {
            // Checks run in this order: app_bar, cl_content, cl_product, contentBack, fbl,
            // fl_container, guide_indicator, the two includes, the image views, ll_container,
            // statusView, then the text views and vp_banner. Only the first missing one is
            // reported.
            id = R.id.app_bar;
            // Each lookup result is cast to its local's declared type on assignment. A view of
            // another type under that ID therefore throws ClassCastException instead of being
            // reported as missing.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cl_content;
            CoordinatorLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_product;
            ConstraintLayout clProduct = rootView.findViewById(id);
            if (clProduct == null) {
                break missingId;
            }

            id = R.id.contentBack;
            ContentBackView contentBack = rootView.findViewById(id);
            if (contentBack == null) {
                break missingId;
            }

            id = R.id.fbl;
            FlexboxLayout flexboxLayout = rootView.findViewById(id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.guide_indicator;
            FixedIndicatorView guideIndicator = rootView.findViewById(id);
            if (guideIndicator == null) {
                break missingId;
            }

            id = R.id.include_bottom_comment;
            View includeBottomComment = rootView.findViewById(id);
            if (includeBottomComment == null) {
                break missingId;
            }
            // The bottom-comment include is wrapped right after it is found. The binding stays in
            // a local and is stored only if every later lookup also succeeds.
            ContentIncludeBottomCommentBinding binding = ContentIncludeBottomCommentBinding.bind(includeBottomComment);

            id = R.id.include_detail_header;
            View includeDetailHeader = rootView.findViewById(id);
            if (includeDetailHeader == null) {
                break missingId;
            }
            // binding2 is the header binding. The constructor call takes binding before binding2,
            // matching includeBottomComment before includeDetailHeader.
            ContentIncludeDetailHeaderBinding binding2 = ContentIncludeDetailHeaderBinding.bind(includeDetailHeader);

            id = R.id.iv_product_bg;
            ImageView ivProductBg = rootView.findViewById(id);
            if (ivProductBg == null) {
                break missingId;
            }

            id = R.id.iv_product_pic;
            ImageView ivProductPic = rootView.findViewById(id);
            if (ivProductPic == null) {
                break missingId;
            }

            id = R.id.ll_container;
            RelativeLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            // No ID lookup and no null check: the root itself becomes rootContainer, and the cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.statusView;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            TextView tvProductPrice = rootView.findViewById(id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_price_symbol;
            TextView tvProductPriceSymbol = rootView.findViewById(id);
            if (tvProductPriceSymbol == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wheadlines_content;
            TextView tvWheadlinesContent = rootView.findViewById(id);
            if (tvWheadlinesContent == null) {
                break missingId;
            }

            id = R.id.vp_banner;
            ViewPager vpBanner = rootView.findViewById(id);
            if (vpBanner == null) {
                break missingId;
            }

            // Twenty-two arguments in constructor order. rootView appears first as rootLayout and
            // again as rootContainer.
            return new ContentActivityDetailWHeadlinesBinding((LinearLayout) rootView, appBar, clContent, clProduct, contentBack, flexboxLayout, flContainer, guideIndicator, binding, binding2, ivProductBg, ivProductPic, llContainer, rootContainer, statusView, tvProductName, tvProductPrice, tvProductPriceSymbol, tvTime, tvTitle, tvWheadlinesContent, vpBanner);
        }
        // Reached only by a break out of the labeled block. getResourceName converts the last
        // assigned id into the name shown in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ContentActivityDetailWHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23190, new Class[]{LayoutInflater.class}, ContentActivityDetailWHeadlinesBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailWHeadlinesBinding) proxy.result;
        }
        // Delegates with no parent and attachToParent false, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActivityDetailWHeadlinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean argument is passed to PatchProxy as a Byte of 1 or 0, while the declared
        // parameter class is Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23191, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ContentActivityDetailWHeadlinesBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailWHeadlinesBinding) proxy.result;
        }
        // Inflating with attachToRoot false lets the parent provide layout parameters without
        // adding the view. The view is added below only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.content_activity_detail_w_headlines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same object as rootContainer, and as what getRoot returns unless PatchProxy supplies a
     * result.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root through getRootLayout, widened to the View that
        // ViewBinding requires.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23193, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return this.getRootLayout();
    }

}
