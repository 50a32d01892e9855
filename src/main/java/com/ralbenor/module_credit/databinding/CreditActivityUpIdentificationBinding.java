/*
 * Builds and holds typed references to the views of the credit_activity_up_identification layout,
 * whose root is a ConstraintLayout. Callers usually start at inflate, which delegates to
 * inflateWithParent. That method inflates the layout and hands the root to bind. bind looks up
 * each child view by id and passes them all to the private constructor, or throws if any is
 * missing. Each public method except getRootLayout first offers the call to the Robust PatchProxy
 * and returns the proxy's result instead when the proxy reports it as supported. Once built, the
 * instance exposes only final fields and the root, so its references never change.
 */
package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_credit.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CreditActivityUpIdentificationBinding implements ViewBinding {
    /**
     * Hook read by every PatchProxy call in this class. It is never assigned in the code here, so
     * it keeps Java's default of null unless set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline10;
    @NonNull
    public final Guideline guideline9;
    @NonNull
    public final ImageView ivCardEmblem;
    @NonNull
    public final ImageView ivCardPerson;
    @NonNull
    public final ImageView ivEmblemIcon;
    @NonNull
    public final TextView ivEmblemText;
    @NonNull
    public final ImageView ivPersonIcon;
    @NonNull
    public final ImageView ivProtect;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvPersonText;
    @NonNull
    public final TextView tvProtect;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vEmblemGray;
    @NonNull
    public final View vPersonBg;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * for null before this runs.
     */
    private CreditActivityUpIdentificationBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline10, @NonNull Guideline guideline9, @NonNull ImageView ivCardEmblem, @NonNull ImageView ivCardPerson, @NonNull ImageView ivEmblemIcon, @NonNull TextView ivEmblemText, @NonNull ImageView ivPersonIcon, @NonNull ImageView ivProtect, @NonNull TitleBar titleBar, @NonNull TextView tvCommit, @NonNull TextView tvPersonText, @NonNull TextView tvProtect, @NonNull TextView tvTitle, @NonNull View vEmblemGray, @NonNull View vPersonBg) {
        this.rootView = rootView;
        this.guideline10 = guideline10;
        this.guideline9 = guideline9;
        this.ivCardEmblem = ivCardEmblem;
        this.ivCardPerson = ivCardPerson;
        this.ivEmblemIcon = ivEmblemIcon;
        this.ivEmblemText = ivEmblemText;
        this.ivPersonIcon = ivPersonIcon;
        this.ivProtect = ivProtect;
        this.titleBar = titleBar;
        this.tvCommit = tvCommit;
        this.tvPersonText = tvPersonText;
        this.tvProtect = tvProtect;
        this.tvTitle = tvTitle;
        this.vEmblemGray = vEmblemGray;
        this.vPersonBg = vPersonBg;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The empty arrays describe a call with no arguments. `this` is passed as the receiver and
        // false marks an instance call, unlike the static factories below, which pass null and
        // true.
        Object[] args = new Object[0];
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 27034, paramTypes, View.class);
        // When the proxy handles the call, its result is returned in place of the normal body.
        // Otherwise the method falls through to getRootLayout.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static CreditActivityUpIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27031, paramTypes, CreditActivityUpIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditActivityUpIdentificationBinding) proxy.result;
        }
        // With a null parent and false, the inflated root gets no layout params from a parent and
        // is not attached anywhere. The caller must add it to a view hierarchy itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CreditActivityUpIdentificationBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte holding 1 for true or 0 for false in the argument array,
        // while the matching type entry stays Boolean.TYPE.
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27032, paramTypes, CreditActivityUpIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditActivityUpIdentificationBinding) proxy.result;
        }
        // Inflates with attachToRoot false even when attaching is requested. The parent then only
        // supplies layout params, the explicit addView below does the attaching, and bind receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.credit_activity_up_identification, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditActivityUpIdentificationBinding bind(@NonNull View rootView) {
        // Holds the id of the first view found missing. It is used only to build the exception
        // message after the nested checks fall through.
        int id;
        Object[] args = {rootView};
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 27033, paramTypes, CreditActivityUpIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditActivityUpIdentificationBinding) proxy.result;
        }
        // Looks up each child in a fixed order, nesting each check inside the previous one, so
        // only the first missing view is reported. For example, if credit_guideline10 and
        // credit_guideline9 are found but iv_card_emblem is not, id becomes iv_card_emblem and no
        // later lookups run.
        Guideline guideline10 = (Guideline) rootView.findViewById(R.id.credit_guideline10);
        if (guideline10 != null) {
            Guideline guideline9 = (Guideline) rootView.findViewById(R.id.credit_guideline9);
            if (guideline9 != null) {
                ImageView ivCardEmblem = (ImageView) rootView.findViewById(R.id.iv_card_emblem);
                if (ivCardEmblem != null) {
                    ImageView ivCardPerson = (ImageView) rootView.findViewById(R.id.iv_card_person);
                    if (ivCardPerson != null) {
                        ImageView ivEmblemIcon = (ImageView) rootView.findViewById(R.id.iv_emblem_icon);
                        if (ivEmblemIcon != null) {
                            TextView ivEmblemText = (TextView) rootView.findViewById(R.id.iv_emblem_text);
                            if (ivEmblemText != null) {
                                ImageView ivPersonIcon = (ImageView) rootView.findViewById(R.id.iv_person_icon);
                                if (ivPersonIcon != null) {
                                    ImageView ivProtect = (ImageView) rootView.findViewById(R.id.iv_protect);
                                    if (ivProtect != null) {
                                        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
                                        if (titleBar != null) {
                                            TextView tvCommit = (TextView) rootView.findViewById(R.id.tv_commit);
                                            if (tvCommit != null) {
                                                TextView tvPersonText = (TextView) rootView.findViewById(R.id.tv_person_text);
                                                if (tvPersonText != null) {
                                                    TextView tvProtect = (TextView) rootView.findViewById(R.id.tv_protect);
                                                    if (tvProtect != null) {
                                                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            View vEmblemGray = rootView.findViewById(R.id.v_emblem_gray);
                                                            if (vEmblemGray != null) {
                                                                View vPersonBg = rootView.findViewById(R.id.v_person_bg);
                                                                if (vPersonBg != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null, so every child field of the new instance
                                                                    // is set.
                                                                    return new CreditActivityUpIdentificationBinding((ConstraintLayout) rootView, guideline10, guideline9, ivCardEmblem, ivCardPerson, ivEmblemIcon, ivEmblemText, ivPersonIcon, ivProtect, titleBar, tvCommit, tvPersonText, tvProtect, tvTitle, vEmblemGray, vPersonBg);
                                                                }
                                                                id = R.id.v_person_bg;
                                                            } else {
                                                                id = R.id.v_emblem_gray;
                                                            }
                                                        } else {
                                                            id = R.id.tv_title;
                                                        }
                                                    } else {
                                                        id = R.id.tv_protect;
                                                    }
                                                } else {
                                                    id = R.id.tv_person_text;
                                                }
                                            } else {
                                                id = R.id.tv_commit;
                                            }
                                        } else {
                                            id = R.id.titleBar;
                                        }
                                    } else {
                                        id = R.id.iv_protect;
                                    }
                                } else {
                                    id = R.id.iv_person_icon;
                                }
                            } else {
                                id = R.id.iv_emblem_text;
                            }
                        } else {
                            id = R.id.iv_emblem_icon;
                        }
                    } else {
                        id = R.id.iv_card_person;
                    }
                } else {
                    id = R.id.iv_card_emblem;
                }
            } else {
                id = R.id.credit_guideline9;
            }
        } else {
            id = R.id.credit_guideline10;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
