/*
 * Callback that receives the fragment which has become the primary item.
 */
package com.ralbenor.module_content.mvp.view.home.listener;

import androidx.fragment.app.Fragment;

public interface OnPrimyItemChangeListener {
    void onPrimaryItemChanged(Fragment fragment);
}
