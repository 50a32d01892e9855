/*
 * Gives typed access to the two text views of the accessory_shop_question_item layout. inflate
 * builds the tree and hands the root to bind, which finds tv_question and tv_answer by id and
 * throws on the first one missing. getRoot returns the LinearLayout root unless a PatchProxy patch
 * supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.accessory_shop_question_item, rooted at a LinearLayout.
 */
public final class AccessoryShopQuestionItemBinding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvAnswer;

    /**
     * Only bind calls this, after both lookups succeed, so the public fields are never null.
     */
    private AccessoryShopQuestionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvQuestion,
            @NonNull TextView tvAnswer) {
        this.rootView = rootView;
        this.tvQuestion = tvQuestion;
        this.tvAnswer = tvAnswer;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1063, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * Inflates with no parent, leaving the caller to attach the root.
     */
    @NonNull
    public static AccessoryShopQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so bind sees the
     * layout root and not the parent. attachToParent true with a null parent fails at addView with
     * a NullPointerException.
     */
    @NonNull
    public static AccessoryShopQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.accessory_shop_question_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so a break leaves it on the first missing child; with both
     * children absent the message names tv_question, because it is checked first. A
     * non-LinearLayout root throws ClassCastException at the cast.
     */
    @NonNull
    public static AccessoryShopQuestionItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            return new AccessoryShopQuestionItemBinding((LinearLayout) rootView,
                    tvQuestion,
                    tvAnswer);
        }
        // getResourceName converts the numeric id to package:type/entry text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
