/*
 * Copies the mId and mName string extras from the launching intent into MyDynamicsActivity's
 * fields when ARouter injects it. A missing extra leaves its field null, and the activity reads a
 * null mId as showing the current user's own posts.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyDynamicsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyDynamicsActivity substitute = (MyDynamicsActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
    substitute.mName = substitute.getIntent().getStringExtra("mName");
  }
}
