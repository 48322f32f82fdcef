/*
 * Fills ReleaseActivity.isFeed from the launching intent's "isFeed" boolean extra when ARouter
 * injects the activity, and keeps the field's current value if the extra is absent.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleaseActivity substitute = (ReleaseActivity)target;
    substitute.isFeed = substitute.getIntent().getBooleanExtra("isFeed", substitute.isFeed);
    
  }
}
