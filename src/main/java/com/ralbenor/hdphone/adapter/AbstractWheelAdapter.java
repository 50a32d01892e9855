/*
 * Base wheel adapter that keeps DataSetObservers in a list created on the first registration and
 * supplies no empty-item view, returning null.
 */
package com.ralbenor.hdphone.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
   public static ChangeQuickRedirect changeQuickRedirect;
   // Observers
   private List<DataSetObserver> observers;

   @Override
   public View getEmptyItem(View convertView, ViewGroup parent) {
      return null;
   }

   @Override
   public void registerDataSetObserver(DataSetObserver observer) {
      // A supported patch result ends the call before the observer list is touched.
      if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 656,
            new Class[]{DataSetObserver.class}, void.class).isSupported) {
         return;
      }
      // Created lazily; duplicates are kept, and each unregister call removes one matching entry.
      if (observers == null) {
         observers = new LinkedList<>();
      }
      observers.add(observer);
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
      if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 657,
            new Class[]{DataSetObserver.class}, void.class).isSupported) {
         return;
      }
      // Unregistering before any registration finds no list and does nothing.
      if (observers != null) {
         observers.remove(observer);
      }
   }

}
