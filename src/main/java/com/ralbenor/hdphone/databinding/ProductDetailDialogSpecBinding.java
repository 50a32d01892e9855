/*
 * Turns the product_detail_dialog_spec layout into typed view references: inflate loads the layout
 * and passes its root to bind, bind looks up each required child by id and hands the results to
 * the private constructor, and getRoot returns the ConstraintLayout root. Every public entry point
 * except getRootLayout first offers the call to PatchProxy with the class's static
 * changeQuickRedirect, and returns the proxy's result whenever it reports isSupported. Otherwise
 * bind constructs an instance only after every lookup succeeded, and throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProductDetailDialogSpecBinding implements ViewBinding {
    /**
     * Static, so one redirect value is seen by every instance and by the static factories; it is
     * passed unchanged to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flBottomContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMainPic;
    /**
     * Not a child: bind casts rootView itself into this field, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvAttr;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceSymbol;
    @NonNull
    public final View viewLine;
    /**
     * Held privately and exposed with its concrete type through getRootLayout, and as a plain View
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private ProductDetailDialogSpecBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull FrameLayout flBottomContainer,
                                          @NonNull ImageView ivClose,
                                          @NonNull ImageView ivMainPic,
                                          @NonNull ConstraintLayout containerLayout,
                                          @NonNull RecyclerView rvContent,
                                          @NonNull TextView tvAttr,
                                          @NonNull TextView tvCommit,
                                          @NonNull TextView tvOldPrice,
                                          @NonNull TextView tvPrice,
                                          @NonNull TextView tvPriceSymbol,
                                          @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.flBottomContainer = flBottomContainer;
        this.ivClose = ivClose;
        this.ivMainPic = ivMainPic;
        this.containerLayout = containerLayout;
        this.rvContent = rvContent;
        this.tvAttr = tvAttr;
        this.tvCommit = tvCommit;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvPriceSymbol = tvPriceSymbol;
        this.viewLine = viewLine;
    }

    /**
     * Returns the field directly, without the PatchProxy check that getRoot makes, so a redirect
     * can change getRoot's result but not this one.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance form of the proxy call: this as receiver, false as the flag and no arguments,
        // whereas the static factories pass null and true.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailDialogSpecBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 3408, new Class[]{LayoutInflater.class}, ProductDetailDialogSpecBinding.class);
        // Delegates with a null parent and no attach, so the root's layout_ attributes from XML
        // produce no LayoutParams until the caller adds the view to a parent.
        return ret.isSupported ? (ProductDetailDialogSpecBinding) ret.result : inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailDialogSpecBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
        // list, while the Class[] still declares it as boolean.class.
        PatchProxyResult ret = PatchProxy.proxy(new Object[] {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3409, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ProductDetailDialogSpecBinding.class);
        if (ret.isSupported) {
            return (ProductDetailDialogSpecBinding) ret.result;
        }
        // attachToRoot is false even with a parent: the parent still supplies LayoutParams for the
        // root, and LayoutInflater returns the layout root itself rather than the parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.product_detail_dialog_spec, parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailDialogSpecBinding bind(@NonNull View rootView) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[] {rootView}, null, changeQuickRedirect, true, 3410, new Class[]{View.class}, ProductDetailDialogSpecBinding.class);
        if (ret.isSupported) {
            return (ProductDetailDialogSpecBinding) ret.result;
        }

        // Assigned on every failure branch before control falls out of the nested blocks; the only
        // success path returns, so the throw at the end always has a name to report.
        String missingId;
        int id = R.id.fl_bottom_container;
        // View.findViewById also tests rootView itself, so a root carrying this id would satisfy
        // the lookup.
        FrameLayout flBottomContainer = rootView.findViewById(id);
        if (flBottomContainer == null) {
            // getResourceName yields the full package:type/entry name of the id, which becomes the
            // tail of the exception message.
            missingId = rootView.getResources().getResourceName(id);
        } else {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                missingId = rootView.getResources().getResourceName(id);
            } else {
                id = R.id.iv_main_pic;
                ImageView ivMainPic = rootView.findViewById(id);
                if (ivMainPic == null) {
                    missingId = rootView.getResources().getResourceName(id);
                } else {
                    // Cast, not looked up: a root that is not a ConstraintLayout throws
                    // ClassCastException here, before rv_content and the later views are searched.
                    ConstraintLayout containerLayout = (ConstraintLayout)rootView;
                    // Uses R.id.rv_content directly without updating id, so the failure branch
                    // below names that constant itself rather than reading id.
                    RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
                    if (rvContent == null) {
                        missingId = rootView.getResources().getResourceName(R.id.rv_content);
                    } else {
                        id = R.id.tv_attr;
                        TextView tvAttr = rootView.findViewById(id);
                        if (tvAttr == null) {
                            missingId = rootView.getResources().getResourceName(id);
                        } else {
                            id = R.id.tv_commit;
                            TextView tvCommit = rootView.findViewById(id);
                            if (tvCommit == null) {
                                missingId = rootView.getResources().getResourceName(id);
                            } else {
                                id = R.id.tv_old_price;
                                TextView tvOldPrice = rootView.findViewById(id);
                                if (tvOldPrice == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                } else {
                                    id = R.id.tv_price;
                                    TextView tvPrice = rootView.findViewById(id);
                                    if (tvPrice == null) {
                                        missingId = rootView.getResources().getResourceName(id);
                                    } else {
                                        id = R.id.tv_price_symbol;
                                        TextView tvPriceSymbol = rootView.findViewById(id);
                                        if (tvPriceSymbol == null) {
                                            missingId = rootView.getResources().getResourceName(id);
                                        } else {
                                            id = R.id.view_line;
                                            View viewLine = rootView.findViewById(id);
                                            if (viewLine == null) {
                                                missingId = rootView.getResources().getResourceName(id);
                                            } else {
                                                // rootView is passed twice, once as rootLayout and
                                                // once as containerLayout, so both fields refer to
                                                // the same view.
                                                return new ProductDetailDialogSpecBinding((ConstraintLayout)rootView, flBottomContainer, ivClose, ivMainPic, containerLayout, rvContent, tvAttr, tvCommit, tvOldPrice, tvPrice, tvPriceSymbol, viewLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: fl_bottom_container and iv_close found, iv_main_pic missing: missingId holds
        // iv_main_pic's resource name, no further lookups run, and the message is that name after
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
