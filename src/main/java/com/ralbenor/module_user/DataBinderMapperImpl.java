/*
 * Maps this module's data-binding layout ids, layout tags and binding-resource ids, and names one
 * dependency mapper. Every public method first passes its arguments to PatchProxy.proxy and
 * returns the proxy's result when it reports isSupported. Otherwise the lookups read three static
 * tables: an empty required-tag map, an empty tag-to-layout map, and a one-entry id-to-name map.
 * As a result, both binder methods return null, getLayoutId returns 0, and only id 0 has a name.
 */
package com.ralbenor.module_user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Static redirect handed to every PatchProxy.proxy call below; the returned isSupported flag
   * decides whether the method body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Maps a layout id to a positive value when that layout's root view must carry a tag; it is
   * built empty, so get returns the default 0 for every id.
   */
  private static final SparseIntArray tagRequiredViewIds;

  static {
    final SparseIntArray requiredMap = new SparseIntArray(0);
    tagRequiredViewIds = requiredMap;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 28803, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }
    int localizedLayoutId = tagRequiredViewIds.get(layoutId);
    // A value above 0 would require a tag on the view; with the empty table the check is skipped
    // and null is returned.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
      final View[] views, final int layoutId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 28804, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }
    // A null or empty array returns null before views[0] is read, so no index error occurs.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredViewIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 28805, new Class[]{String.class}, Integer.TYPE);
    if (patchProxyResult.isSupported) {
      return (Integer) patchProxyResult.result;
    }
    // A null tag gives 0 without touching the map, and any other tag also gives 0 because
    // layoutIds holds no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 28806, new Class[]{Integer.TYPE}, String.class);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    }
    // Only id 0 is registered, as "_all"; any other id gets null from the SparseArray.
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28807, new Class[0], List.class);
    if (patchProxyResult.isSupported) {
      return (List<DataBinderMapper>) patchProxyResult.result;
    }
    // The capacity of 1 matches the single dependency added below: the mapper from the base
    // adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString; the private constructor prevents
   * instances.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
    private InnerBrLookup() {
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId; it starts empty and nothing here adds to
   * it.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    private InnerLayoutIdLookup() {
    }
  }
}
