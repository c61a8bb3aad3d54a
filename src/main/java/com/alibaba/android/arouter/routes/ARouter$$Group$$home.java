/*
 * Registers the home group's five activity routes into the atlas passed to loadInto. Each key is
 * the path as written. Each entry is an ACTIVITY RouteMeta for its destination class, with the
 * path in lower case, group home and no parameter map. The root table maps the home group to this
 * class, and every key here begins with /home.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.home.activity.NewTakePictureActivity;
import com.solsavio.home.activity.NewTipsActivity;
import com.solsavio.home.activity.PictureActivity;
import com.solsavio.home.activity.ScaleActivity;
import com.solsavio.home.activity.TakePictureActivity;

import java.util.Map;

/**
 * Route table for the home group: photo capture, the recording notice, picture preview and zoom.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // NewTakePictureActivity and TakePictureActivity are separate paths and separate classes.
    atlas.put("/home/NewTakePictureActivity", RouteMeta.build(RouteType.ACTIVITY, NewTakePictureActivity.class, "/home/newtakepictureactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/NewTipsActivity", RouteMeta.build(RouteType.ACTIVITY, NewTipsActivity.class, "/home/newtipsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/PictureActivity", RouteMeta.build(RouteType.ACTIVITY, PictureActivity.class, "/home/pictureactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/ScaleActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleActivity.class, "/home/scaleactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/TakePictureActivity", RouteMeta.build(RouteType.ACTIVITY, TakePictureActivity.class, "/home/takepictureactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}
