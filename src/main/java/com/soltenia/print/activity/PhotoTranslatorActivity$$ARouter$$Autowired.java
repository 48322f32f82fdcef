/*
 * Sets PhotoTranslatorActivity's filePath from the launching intent's "filePath" string extra
 * whenever ARouter injects that activity, after fetching a SerializationService through ARouter.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoTranslatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoTranslatorActivity substitute = (PhotoTranslatorActivity)target;
    // filePath becomes null when the intent carries no such extra.
    substitute.filePath = substitute.getIntent().getStringExtra("filePath");
  }
}
