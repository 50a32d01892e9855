/*
 * Implements the hot-Android model contract with an empty body and no members.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.HotAndroidContract;

public class HotAndroidModelImpl implements HotAndroidContract.IHotAndroidModel {
}
