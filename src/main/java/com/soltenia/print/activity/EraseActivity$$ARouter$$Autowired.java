/*
 * Copies the "path" string extra from the launching Intent into EraseActivity's path field
 * whenever ARouter's inject is called on that activity. If the extra is missing, path becomes
 * null.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EraseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EraseActivity substitute = (EraseActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    
  }
}
