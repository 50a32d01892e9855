/*
 * Binds the views of the qa_fragment_layout_kit layout to typed final fields. inflate builds the
 * view tree and passes it to bind, which looks up the six required children by resource ID. It
 * constructs the binding only when all six are found, and otherwise throws naming the first
 * missing ID. getRoot returns the top ConstraintLayout, and callers read the child fields
 * directly.
 */
package com.ralsavex.zzkit.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsavex.zzkit.core.R;

public final class QaFragmentLayoutKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ConstraintLayout flSearch;

  @NonNull
  public final RecyclerView rvDebugKit;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialButton tvCancel;

  private QaFragmentLayoutKitBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText etSearch, @NonNull ConstraintLayout flSearch,
      @NonNull RecyclerView rvDebugKit, @NonNull RecyclerView rvSearchResult,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialButton tvCancel) {
    this.root = root;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.rvDebugKit = rvDebugKit;
    this.rvSearchResult = rvSearchResult;
    this.textInputLayout = textInputLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static QaFragmentLayoutKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for the layout params, and the view is
    // added only below, on request.
    View root = inflater.inflate(R.layout.qa_fragment_layout_kit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaFragmentLayoutKitBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: a missing view breaks out to the throw, while passing every check ends in the
    // return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      ConstraintLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.rv_debug_kit;
      RecyclerView rvDebugKit = rootView.findViewById(id);
      if (rvDebugKit == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialButton tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QaFragmentLayoutKitBinding((ConstraintLayout) rootView, etSearch, flSearch,
          rvDebugKit, rvSearchResult, textInputLayout, tvCancel);
    }
    // getResourceName turns the missing ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
