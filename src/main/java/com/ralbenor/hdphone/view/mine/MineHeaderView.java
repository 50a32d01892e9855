/*
 * A vertical LinearLayout whose child views are managed by a MineHeaderViewModel. The view model
 * is created during construction and keeps track of which section sits where. Callers add, look up
 * and remove sections by weight through the view model. The listener set here only applies the
 * view model's decisions to the real child list: it inserts at the given index, swaps old for new,
 * or removes.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

public class MineHeaderView  extends LinearLayout {

    protected Context context;

    protected MineHeaderViewModel viewModel;


    public MineHeaderView(@NonNull Context context) {
        this(context,null);
    }

    public MineHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MineHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        Logger2.log("Dragon","init");
        // The view model is ready once the constructor returns, so the header methods can be
        // called straight after inflation.
        initViewModel();
    }

    public  void  addHeaderView(IMineHeaderView minHeaderView, LinearLayout.LayoutParams params){
        viewModel.addView(minHeaderView,params);
    }

    private void initViewModel() {
         viewModel = new MineHeaderViewModel();
         viewModel.setListener( new MineHeaderViewModel.OnViewChangeListener() {
             @Override
             public void onViewAdded(int index, View view, MineHeaderEnum.MineHeaderWeight weight, LayoutParams params) {
                 // Without params, addView(view, index) gives the child default layout params
                 // generated by this LinearLayout.
                 if (params != null){
                     addView(view,index,params);
                 }else{
                     addView(view,index);
                 }
             }

             @Override
             public void onViewMoved(int index, View oldView, View newView,MineHeaderEnum.MineHeaderWeight weight, LayoutParams params) {
                 // The old view is removed before the new one is inserted, so the index refers to
                 // the list without the old view.
                 removeView(oldView);
                 if (params != null){
                     addView(newView,index,params);
                 }else{
                     addView(newView,index);
                 }
             }

             @Override
             public void onViewRemoved(@Nullable View view,MineHeaderEnum.MineHeaderWeight weight) {
                 removeView(view);
             }
         });
    }

    public IMineHeaderView getHeaderView(MineHeaderEnum.MineHeaderWeight weight) {
        return this.viewModel.getView(weight);
    }

    public void removeHeader(MineHeaderEnum.MineHeaderWeight weight) {
        this.viewModel.removeView(weight);
    }

    /**
     * The data is passed straight to the given section view; nothing checks that this header
     * actually holds that view.
     */
    public  void  setHeaderData(Object data,IMineHeaderView view){
        view.setNewData(data);
    }
}
