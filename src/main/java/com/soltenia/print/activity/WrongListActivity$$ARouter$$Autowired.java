/*
 * Copies the "title" and "typeId" string extras from the launching intent into the
 * WrongListActivity's fields when ARouter injects it.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WrongListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WrongListActivity substitute = (WrongListActivity)target;
    // getStringExtra returns null for an absent extra, so a missing key leaves the field null.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.typeId = substitute.getIntent().getStringExtra("typeId");
  }
}
