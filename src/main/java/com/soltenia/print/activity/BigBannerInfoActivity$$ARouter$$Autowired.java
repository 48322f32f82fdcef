/*
 * Fills BigBannerInfoActivity's info and flag fields from the launching intent's extras when
 * ARouter injects the activity.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigBannerInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigBannerInfoActivity substitute = (BigBannerInfoActivity)target;
    substitute.info = substitute.getIntent().getStringExtra("info");
    // A missing 'flag' extra keeps the field's current value, 0 on a new activity, while a missing
    // 'info' leaves info null.
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
