/*
 * Maps four route group names to the classes whose loadInto fills in that group's routes. In the
 * shown tables, a path's group is its first segment, as with /home/... under home.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the route tables: the group of each path prefix.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("evidence", ARouter$$Group$$evidence.class);
  }
}
