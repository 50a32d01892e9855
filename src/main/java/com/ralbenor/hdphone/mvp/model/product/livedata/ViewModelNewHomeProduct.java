/*
 * Holds the NewUnderRecBean.NewList items in a ViewModel so they outlive the screen's
 * configuration changes.
 */
package com.ralbenor.hdphone.mvp.model.product.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralbenor.hdphone.mvp.entity.home.NewUnderRecBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ViewModelNewHomeProduct extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly and public, so callers read and write it directly; it has no value until one
     * is set.
     */
    public MutableLiveData<List<NewUnderRecBean.NewList>> newUnderRecListLiveData = new MutableLiveData<>();
}
