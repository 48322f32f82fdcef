/*
 * Fills PrintPreviewActivity's routed fields from its launch Intent: path from the "path" extra,
 * and number from "number", keeping the field's current value when that extra is absent. It also
 * looks up ARouter's SerializationService.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrintPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrintPreviewActivity substitute = (PrintPreviewActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.number = substitute.getIntent().getIntExtra("number", substitute.number);
  }
}
