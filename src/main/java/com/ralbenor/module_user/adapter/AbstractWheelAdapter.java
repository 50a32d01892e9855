package com.ralbenor.module_user.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.adapter.WheelViewAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * The abstract WheelAdapter implementation. 
 * Wheel adapter provides data for Wheel view widget.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    /**
     * Hot-patch hook; each method below returns early when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Observers
    private List<DataSetObserver> dataSetObservers;
    
    /**
     * Adds a data set observer.
     * @param observer the observer to add
     */
    @Override
	public void registerDataSetObserver(DataSetObserver observer) {
    	if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 28812, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
    		return;
    	}
        // The list is created lazily, so it stays null until the first observer registers.
        if (dataSetObservers == null) {
        	dataSetObservers = new LinkedList<DataSetObserver>();
        }
        dataSetObservers.add(observer);
    }

	/**
	 * Removes a data set observer.
	 * @param observer the observer to remove
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 28813, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
			return;
		}
		// Removing before any registration is a no-op, not an error.
		if (dataSetObservers != null) {
        	dataSetObservers.remove(observer);
        }
    }

    /**
     * No empty item by default; subclasses may override to supply one.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
    	return null;
    }
}
