/*
 * Shares the user's two picked time slots between screens through LiveData held by a ViewModel.
 * Getters and setters both create the holder lazily, so an observer attached through a getter
 * before any set still sees later values. setValue requires the main thread.
 */
package com.ralbenor.module_recycle.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean;

public class RecycleTimeViewModel extends ViewModel {
    private MutableLiveData<ExpressDoorTimeBean.SelectedTime> firstTime;
    private MutableLiveData<ExpressDoorTimeBean.SelectedTime> secondTime;

    public MutableLiveData<ExpressDoorTimeBean.SelectedTime> getFirstTime() {
        if (firstTime == null){
            firstTime = new MutableLiveData<>();
        }
        return firstTime;
    }

    public MutableLiveData<ExpressDoorTimeBean.SelectedTime> getSecondTime() {
        if (secondTime == null){
            secondTime = new MutableLiveData<>();
        }
        return secondTime;
    }

    /**
     * Creates the LiveData if no getter ran first, so the value is kept for observers added later.
     */
    public void setFirstTime(ExpressDoorTimeBean.SelectedTime timeBean) {
        if (firstTime == null){
            firstTime = new MutableLiveData<>();
        }
        firstTime.setValue(timeBean);
    }

    public void setSecondTime(ExpressDoorTimeBean.SelectedTime timeBean) {
        if(secondTime == null){
            secondTime = new MutableLiveData<>();
        }
        secondTime.setValue(timeBean);
    }
}
