/*
 * Binds R.layout.order_dialog_collect_card, a ConstraintLayout whose root is also exposed as
 * llContainer, together with fifteen required children. inflate() produces the view and passes it
 * to bind(). bind() first takes the root as the container, then looks up each child by ID under
 * it, stopping at the first missing one. Only a full set of views reaches the private constructor,
 * so none of the sixteen public fields is null. getRoot() can be answered by PatchProxy; otherwise
 * it returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.order_dialog_collect_card, rooted at a ConstraintLayout.
 */
public final class OrderDialogCollectCardBinding implements ViewBinding {

    /**
     * Same object as llContainer once bound. Callers may use either.
     */
    @NonNull
    private ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind() assigns the root view itself here, so it matches getRootView().
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivCard1;

    @NonNull
    public final ImageView ivCard2;

    @NonNull
    public final ImageView ivCard3;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvBottomDesc;

    @NonNull
    public final FrameLayout flIntactCard;

    @NonNull
    public final ImageView ivIntactCard;

    @NonNull
    public final ImageView ivOpenCard;

    @NonNull
    public final ImageView ivLightBeam;

    @NonNull
    public final ImageView ivSelCardBg;

    @NonNull
    public final ImageView ivSelCardFg;

    @NonNull
    public final ImageView ivSelCardDimFg;

    /**
     * Takes the root twice, once as rootView and once as llContainer. bind() passes the same
     * ConstraintLayout for both.
     */
    private OrderDialogCollectCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llContainer,
            @NonNull ImageView ivTitle,
            @NonNull TextView tvTitle,
            @NonNull ImageView ivCard1,
            @NonNull ImageView ivCard2,
            @NonNull ImageView ivCard3,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivCheck,
            @NonNull TextView tvBottomDesc,
            @NonNull FrameLayout flIntactCard,
            @NonNull ImageView ivIntactCard,
            @NonNull ImageView ivOpenCard,
            @NonNull ImageView ivLightBeam,
            @NonNull ImageView ivSelCardBg,
            @NonNull ImageView ivSelCardFg,
            @NonNull ImageView ivSelCardDimFg) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivCard3 = ivCard3;
        this.ivClose = ivClose;
        this.ivCheck = ivCheck;
        this.tvBottomDesc = tvBottomDesc;
        this.flIntactCard = flIntactCard;
        this.ivIntactCard = ivIntactCard;
        this.ivOpenCard = ivOpenCard;
        this.ivLightBeam = ivLightBeam;
        this.ivSelCardBg = ivSelCardBg;
        this.ivSelCardFg = ivSelCardFg;
        this.ivSelCardDimFg = ivSelCardDimFg;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // If PatchProxy reports isSupported, its result is returned instead of the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3279, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    /**
     * Static hook consulted only by getRoot() in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderDialogCollectCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDialogCollectCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params during inflation. The explicit addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_dialog_collect_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first absent child. IDs after it are not searched, so only one missing view is
     * ever reported per call.
     */
    @NonNull
    public static OrderDialogCollectCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even if every child is present.
            ConstraintLayout llContainer = (ConstraintLayout) rootView;

            // id tracks the ID being searched, so a break out of the labeled block leaves it
            // pointing at the view that was absent.
            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The three card images are checked in the order iv_card1, iv_card2, iv_card3. For
            // example, with iv_card1 present and iv_card2 absent, the error names iv_card2 and
            // iv_card3 is never searched.
            id = R.id.iv_card1;
            ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.iv_card2;
            ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.iv_card3;
            ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard3 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_bottom_desc;
            TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDesc == null) {
                break missingId;
            }

            // fl_intact_card and iv_intact_card are looked up separately under the root. Only
            // their presence is required; whether one lies inside the other is not checked.
            id = R.id.fl_intact_card;
            FrameLayout flIntactCard = ViewBindings.findChildViewById(rootView, id);
            if (flIntactCard == null) {
                break missingId;
            }

            id = R.id.iv_intact_card;
            ImageView ivIntactCard = ViewBindings.findChildViewById(rootView, id);
            if (ivIntactCard == null) {
                break missingId;
            }

            id = R.id.iv_open_card;
            ImageView ivOpenCard = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenCard == null) {
                break missingId;
            }

            id = R.id.iv_light_beam;
            ImageView ivLightBeam = ViewBindings.findChildViewById(rootView, id);
            if (ivLightBeam == null) {
                break missingId;
            }

            // The last three lookups, iv_sel_card_bg, iv_sel_card_fg and iv_sel_card_dim_fg,
            // finish the fifteen required children.
            id = R.id.iv_sel_card_bg;
            ImageView ivSelCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelCardBg == null) {
                break missingId;
            }

            id = R.id.iv_sel_card_fg;
            ImageView ivSelCardFg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelCardFg == null) {
                break missingId;
            }

            id = R.id.iv_sel_card_dim_fg;
            ImageView ivSelCardDimFg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelCardDimFg == null) {
                break missingId;
            }

            // The root appears twice in this call, as rootView and as llContainer, because both
            // parameters receive the same ConstraintLayout.
            return new OrderDialogCollectCardBinding((ConstraintLayout) rootView,
                    llContainer,
                    ivTitle,
                    tvTitle,
                    ivCard1,
                    ivCard2,
                    ivCard3,
                    ivClose,
                    ivCheck,
                    tvBottomDesc,
                    flIntactCard,
                    ivIntactCard,
                    ivOpenCard,
                    ivLightBeam,
                    ivSelCardBg,
                    ivSelCardFg,
                    ivSelCardDimFg);
        }
        // getResourceName expands the failing numeric ID into its full resource name for the
        // message. For example, a missing light beam image reports the iv_light_beam entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
