/*
 * Gives typed access to a text field and two tappable text views in the accessory_view_amount
 * layout. inflate builds the tree and passes its root to bind, which finds etAmount, btnDecrease
 * and btnIncrease by id and throws on the first one missing. getRoot returns the LinearLayout root
 * unless a PatchProxy patch supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * View binding for R.layout.accessory_view_amount, rooted at a LinearLayout.
 */
public final class AccessoryViewAmountBinding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final TextView btnDecrease;

    @NonNull
    public final TextView btnIncrease;

    /**
     * Private, so an instance exists only after bind has found all three children.
     */
    private AccessoryViewAmountBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etAmount,
            @NonNull TextView btnDecrease,
            @NonNull TextView btnIncrease) {
        this.rootView = rootView;
        this.etAmount = etAmount;
        this.btnDecrease = btnDecrease;
        this.btnIncrease = btnIncrease;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * Inflates with no parent; the caller attaches the returned root.
     */
    @NonNull
    public static AccessoryViewAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand, so bind receives
     * the layout root rather than the parent. attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static AccessoryViewAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.accessory_view_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run etAmount, then btnDecrease, then btnIncrease, and id is reassigned before each,
     * so a break leaves id on the first absent view. For example, a layout missing only
     * btnIncrease reports that id, while one missing all three reports etAmount. A
     * non-LinearLayout root throws ClassCastException.
     */
    @NonNull
    public static AccessoryViewAmountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.btnDecrease;
            TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
            if (btnDecrease == null) {
                break missingId;
            }

            id = R.id.btnIncrease;
            TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
            if (btnIncrease == null) {
                break missingId;
            }

            return new AccessoryViewAmountBinding((LinearLayout) rootView,
                    etAmount,
                    btnDecrease,
                    btnIncrease);
        }
        // getResourceName yields the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
