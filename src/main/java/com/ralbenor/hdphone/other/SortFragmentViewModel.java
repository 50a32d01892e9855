/*
 * ViewModel holding one observable list of sort data. setSortData publishes a list, and
 * getSortDataLiveData hands out the same holder to observers, so subscribers see each new list.
 */
package com.ralbenor.hdphone.other;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SortFragmentViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MutableLiveData<List<AbSortBean.SortData.AbSortDataBean>> sortDataLiveData = new MutableLiveData<>();

    public MutableLiveData<List<AbSortBean.SortData.AbSortDataBean>> getSortDataLiveData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19395, new Class[0], MutableLiveData.class);
        if (proxy.isSupported) {
            return (MutableLiveData) proxy.result;
        }
        // Recreates the holder only if it is null; setSortData applies the same guard, so both
        // methods work on one instance.
        if (sortDataLiveData == null) {
            sortDataLiveData = new MutableLiveData<>();
        }
        return sortDataLiveData;
    }

    public void setSortData(List<AbSortBean.SortData.AbSortDataBean> abSortDataBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abSortDataBean}, this, changeQuickRedirect, false, 19396, new Class[]{List.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        if (sortDataLiveData == null) {
            sortDataLiveData = new MutableLiveData<>();
        }
        // setValue must run on the main thread and notifies active observers at once; a null list
        // is stored as is.
        sortDataLiveData.setValue(abSortDataBean);

    }
}
