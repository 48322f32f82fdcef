/*
 * Copies the launching intent's "FileUrl" and "docName" string extras into the matching fields of
 * the LoadingFileActivity passed to inject. This is how the activity receives its route arguments.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadingFileActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadingFileActivity substitute = (LoadingFileActivity)target;
    // A missing extra leaves the field null, because getStringExtra returns null for an absent
    // key.
    substitute.FileUrl = substitute.getIntent().getStringExtra("FileUrl");
    substitute.docName = substitute.getIntent().getStringExtra("docName");
  }
}
