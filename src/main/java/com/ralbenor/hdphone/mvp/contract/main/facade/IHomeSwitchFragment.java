/*
 * Shows a tab's Fragment in an activity's container view and switches tabs by index, on top of
 * tracking the current Fragment.
 */
package com.ralbenor.hdphone.mvp.contract.main.facade;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.mvp.contract.main.MajorContract;

public interface IHomeSwitchFragment extends MajorContract.ICurrentFragmentHolder {
    public void showFragment(@IdRes int containerId, FragmentActivity fragmentActivity, int index);
    public void switchTab(int index);
}
