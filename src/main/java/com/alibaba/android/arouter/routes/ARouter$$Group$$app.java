/*
 * Registers the app group's three activity routes into the atlas passed to loadInto. Each key is
 * the path as written. Each RouteMeta stores the destination class, the same path in lower case
 * and the group name app, with no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.baoquan.activity.LaunchActivity;
import com.solsavio.baoquan.activity.MainActivity;
import com.solsavio.baoquan.activity.StartActivity;

import java.util.Map;

/**
 * Route table for the app group: the start, consent and main screens.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every key here starts with /app, the group this class is mapped to in the root table.
    atlas.put("/app/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/app/launchactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/app/startactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
