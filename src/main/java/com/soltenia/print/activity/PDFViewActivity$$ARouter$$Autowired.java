/*
 * Copies the launching Intent's extras into the viewer's path, title and isNet fields when ARouter
 * injects the activity. A missing string extra leaves null, and a missing isNet keeps the field's
 * current value as its default.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PDFViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PDFViewActivity substitute = (PDFViewActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // The field's own value is passed as the default, so an Intent without "isNet" leaves it
    // false, the field's initial value.
    substitute.isNet = substitute.getIntent().getBooleanExtra("isNet", substitute.isNet);
  }
}
