package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.altarel.wallet.router.DoubleInterceptor;
import com.altarel.wallet.router.RouterInterceptor;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.util.Map;

/**
 * Interceptors of the wallet module by priority, as arouter-compiler writes them: a repeated tap on the same path
 * is dropped first, then the task center's first open goes to its entry screen. */
public class ARouter$$Interceptors$$wallet implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, DoubleInterceptor.class);
    interceptors.put(2, RouterInterceptor.class);
  }
}
