/*
 * Maps layouts and binding ids for a module that declares no binding layouts, so its tables are
 * almost empty. On the unpatched path both getDataBinder overloads return null and getLayoutId
 * returns 0. The only named binding id is 0, "_all". collectDependencies hands back the library's
 * base adapters mapper as the single dependency. Every method first lets a Robust patch replace
 * its result.
 */
package com.ralbenor.module_content;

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
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Built empty and never filled, so get() returns the default 0 for every layout id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23155, new Class[0], List.class);
    if (patchProxyResult.isSupported){
      return (List) patchProxyResult.result;
    }
    // Each call builds a new one-element list, so callers never share it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
 }
  @Override
  public String convertBrIdToString(int id) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 23154, new Class[]{int.class}, String.class);
    if (patchProxyResult.isSupported){
      return (String) patchProxyResult.result;
    }
    // Only id 0 has a name ("_all"); any other id gives null.
    return InnerBrLookup.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component,view,new Integer(layoutId)}, this, changeQuickRedirect, false, 23151, new Class[]{DataBindingComponent.class,View.class,int.class}, ViewDataBinding.class);
    if (patchProxyResult.isSupported){
      return (ViewDataBinding) patchProxyResult.result;
    }
    // With the table empty this is 0 for every id, so the tag check is skipped and null is
    // returned; only a positive entry would require a tagged view.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 23153, new Class[]{String.class}, int.class);
    if (patchProxyResult.isSupported){
      return (int) patchProxyResult.result;
    }
    // Null and unknown tags both give 0, and with the map empty every tag is unknown.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component,views,new Integer(layoutId)}, this, changeQuickRedirect, false, 23152, new Class[]{DataBindingComponent.class,View[].class,int.class}, ViewDataBinding.class);
    if (patchProxyResult.isSupported){
      return (ViewDataBinding) patchProxyResult.result;
    }
    // Checked first so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  public static class InnerBrLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);
    static {
      brIds.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Left empty, which is why getLayoutId never finds a tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
