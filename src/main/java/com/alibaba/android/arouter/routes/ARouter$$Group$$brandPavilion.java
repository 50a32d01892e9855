package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.brandPavilion.BrandPavilionMainActivity;

import java.util.Map;

/**
 * Route table for the "brandPavilion" group: the brand pavilion's main page, which the shop's zljgo
 * link 93 opens with the hall's id.
 */
public class ARouter$$Group$$brandPavilion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/brandPavilion/main", RouteMeta.build(RouteType.ACTIVITY, BrandPavilionMainActivity.class, "/brandpavilion/main", "brandpavilion", null, -1, Integer.MIN_VALUE));
  }
}
