/*
 * Fills SelectPhotoActivity's flag field from the "flag" extra of the launching intent; if the
 * extra is missing, flag becomes null instead of keeping its empty default.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPhotoActivity substitute = (SelectPhotoActivity)target;
    substitute.flag = substitute.getIntent().getStringExtra("flag");
  }
}
