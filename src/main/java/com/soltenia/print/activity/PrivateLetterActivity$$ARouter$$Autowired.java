/*
 * Copies the name, yid and all_follow_state extras from the launching Intent into
 * PrivateLetterActivity's @Autowired fields when ARouter injects it. A missing name or yid becomes
 * null.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrivateLetterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrivateLetterActivity substitute = (PrivateLetterActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.yid = substitute.getIntent().getStringExtra("yid");
    // The field's current value is the default, so it stays 0 unless the extra is sent.
    substitute.all_follow_state = substitute.getIntent().getIntExtra("all_follow_state", substitute.all_follow_state);
  }
}
