/*
 * Shows the active search filters as a horizontal row of labels; tapping one removes it and clears
 * the matching criterion from a HomeFilterParamsWrapper. initView binds HomeSearchLabelAdapter to
 * labelList and routes clicks to onLabelClick. onLabelClick picks a branch by the label's type,
 * edits the wrapper, and then reports the removed label's text through OnLabelChangeListener.
 * setNewData swaps in a new label list and scrolls to its end.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapper;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapperPool;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchLabelBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeSearchLabelAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签搜索控件
 */
public class HomeTitleLabelView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeTitleLabelView(@NonNull Context context) {
        this(context, null, 0);
    }

    public HomeTitleLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private HomeSearchLabelAdapter adapter;
    /**
     * onLabelClick indexes and removes from this list, so it must hold the same items the adapter
     * shows.
     */
    private List<HomeSearchLabelBean> labelList = new ArrayList<>();

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context},
                this, changeQuickRedirect, false, 12537,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter is created with labelList itself, so until the first setNewData both refer
        // to one list.
        adapter = new HomeSearchLabelAdapter(R.layout.zlj_adapter_home_search_label_list_item, labelList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onLabelClick(baseQuickAdapter, view, i));

    }

    /**
     * Fast repeat clicks, an index outside labelList and a null entry end here without notifying;
     * every other path notifies the listener exactly once.
     */
    private void onLabelClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, Integer.valueOf(position)},
                this, changeQuickRedirect, false, 12539,
                new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (WidgetUtils.isViewFastClick(view) || !BeanUtils.containIndex(labelList, position)) {
            return;
        }
        // The label leaves labelList before the wrapper is edited, so it is gone even when a
        // branch finds nothing to clear.
        HomeSearchLabelBean homeSearchLabelBean = labelList.remove(position);
        if (homeSearchLabelBean == null) {
            return;
        }
        // Every branch below edits this one wrapper from HomeFilterParamsWrapperPool.
        HomeFilterParamsWrapper wrapper = HomeFilterParamsWrapperPool.getInstance().getWrapper("");
        // A keyword label clears the keyword; since this is a separate if, no branch below matches
        // it.
        if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.KEYWORD) {
            wrapper.setKeyWord(null);
        }
        // Read once up front; the BRAND and MODEL branches edit modelData in place, while TYPE
        // drops the model info from the wrapper.
        FiltrateModelData modelData = wrapper.getModelInfo();
        List<FilterPropertyBean.MainBean.FilterDataBean> propertyBeans = wrapper.getPropertyList();
        if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.PRICE) {
            // A price label clears only the price.
            wrapper.getRawPrice();
            wrapper.setPrice(null);
        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.TYPE) {
            // A type label clears the property filters, the tag list and the whole model info.
            if (propertyBeans != null) {
                propertyBeans.clear();
            }
            wrapper.setTagList(null);
            if (wrapper.getModelInfo() != null) {
                wrapper.getModelInfo().getType_name();
                wrapper.setModelInfo(null);
            }
        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.BRAND) {
            // A brand label clears properties and tags, and also blanks both brand and model ids
            // and names in the model data.
            if (propertyBeans != null) {
                propertyBeans.clear();
            }
            wrapper.setTagList(null);
            if (modelData != null) {
                String brand_name = modelData.getBrand_name();
                modelData.setBrand_id(null);
                modelData.setBrand_name(null);
                modelData.setModel_name(null);
                modelData.setModel_id(null);
                wrapper.notifyDataSetChange();
            }
        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.MODEL) {
            // A model label clears properties and tags but keeps the brand fields, blanking only
            // the model id and name.
            if (propertyBeans != null) {
                propertyBeans.clear();
            }
            wrapper.setTagList(null);
            if (modelData != null) {
                String modelName = modelData.getModel_name();
                modelData.setModel_id(null);
                modelData.setModel_name(null);
                wrapper.notifyDataSetChange();
            }
        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.FILTRATE) {
            // With no property filters there is nothing to remove, so only the listener is told.
            if (BeanUtils.isEmpty(propertyBeans)) {
                notifyLabelChange(homeSearchLabelBean);
                return;
            }
            // Removes the first property whose pv_name equals the label text, then stops; with no
            // match the wrapper is left as is and the listener is still told.
            for (int j = 0; j < propertyBeans.size(); j++) {
                if (TextUtils.equals(homeSearchLabelBean.getText(), propertyBeans.get(j).getPv_name())) {
                    if (BeanUtils.containIndex(propertyBeans, j)) {
                        FilterPropertyBean.MainBean.FilterDataBean tmp = propertyBeans.remove(j);
                        wrapper.notifyDataSetChange();
                        break;
                    }
                }
            }

        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.TAG) {
            // Removes only the first tag whose text matches, then stops.
            if (BeanUtils.isEmpty(wrapper.getTagList())) {
                // With no tags there is nothing to remove, but the listener is still told.
                notifyLabelChange(homeSearchLabelBean);
                return;
            }
            for (int j = 0; j < wrapper.getTagList().size(); j++) {
                if (TextUtils.equals(homeSearchLabelBean.getText(), wrapper.getTagList().get(j).getText())) {
                    if (BeanUtils.containIndex(wrapper.getTagList(), j)) {
                        FilterPropertyBean.MainBean.FilterTag tmp = wrapper.getTagList().remove(j);
                        wrapper.notifyDataSetChange();
                        break;
                    }
                }
            }
        } else if (homeSearchLabelBean.getType() == HomeSearchLabelBean.HomeSearchType.ACTIVITY) {
            wrapper.getmActivityFilter().getTitle();
            // An activity label clears the activity filter.
            wrapper.setActivityFilter(null);
            wrapper.notifyDataSetChange();
        }
        notifyLabelChange(homeSearchLabelBean);
    }

    /**
     * Passes only the label text; nothing happens while no listener is set.
     */
    private void notifyLabelChange(HomeSearchLabelBean bean) {
        if (listener != null) {
            listener.onLabelChange(bean.getText());
        }
    }

    /**
     * The list always goes to the adapter, but when isNotAllEmpty(models) fails, labelList keeps
     * its old value and no scroll is made.
     */
    public void setNewData(List<HomeSearchLabelBean> models) {
        if (PatchProxy.proxy(new Object[]{models},
                this, changeQuickRedirect, false, 12536,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.setNewData(models);
        if (BeanUtils.isNotAllEmpty(models)) {
            this.labelList = models;
            // Scrolls to the last label so the end of the row is in view.
            scrollToPosition(adapter.getItemCount() - 1);
        }

    }

    private OnLabelChangeListener listener;

    public void setLabelChangeListener(OnLabelChangeListener l) {
        this.listener = l;
    }

    public interface OnLabelChangeListener {
        void onLabelChange(String text);
    }

}
