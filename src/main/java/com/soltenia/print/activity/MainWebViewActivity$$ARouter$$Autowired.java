/*
 * Fills MainWebViewActivity.isBoo from the launching intent's "isBoo" extra when ARouter injects
 * the activity. The field's current value is the default, so a missing extra leaves it unchanged.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainWebViewActivity substitute = (MainWebViewActivity)target;
    substitute.isBoo = substitute.getIntent().getBooleanExtra("isBoo", substitute.isBoo);
  }
}
