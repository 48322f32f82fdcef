/*
 * Copies the "path" and "isDel" extras of the launching intent into MakeBigPhotoActivity when
 * ARouter injects it. path becomes null if its extra is absent, while isDel keeps its current
 * value as the default.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MakeBigPhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MakeBigPhotoActivity substitute = (MakeBigPhotoActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.isDel = substitute.getIntent().getBooleanExtra("isDel", substitute.isDel);
  }
}
