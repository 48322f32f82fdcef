/*
 * Fills EditNoteActivity's imgPath and isPrivate from the launching intent's extras during ARouter
 * injection; an absent isPrivate extra keeps the field's current value.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditNoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditNoteActivity substitute = (EditNoteActivity)target;
    substitute.imgPath = substitute.getIntent().getStringExtra("imgPath");
    substitute.isPrivate = substitute.getIntent().getBooleanExtra("isPrivate", substitute.isPrivate);
  }
}
