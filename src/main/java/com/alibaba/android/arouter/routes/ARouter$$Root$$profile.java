package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The profile module's route root, as arouter-compiler 1.5.2 writes it: one group, "profile".
 */
public class ARouter$$Root$$profile implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("profile", ARouter$$Group$$profile.class);
  }
}
