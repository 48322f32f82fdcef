/*
 * Copies the url, flag and content extras from the launching intent into the matching fields of
 * the LoadImgActivity passed to inject.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadImgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadImgActivity substitute = (LoadImgActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // The field's own value is the fallback, so a missing flag extra leaves flag unchanged, which
    // is 0 on a new activity.
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
