/*
 * Fills SquareInfoActivity's bean and cid from the launching intent's "bean" (serializable) and
 * "cid" (string) extras when ARouter injection runs; a missing extra leaves that field null, and a
 * "bean" of another type fails the cast.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.bean.SquareListData;

public class SquareInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SquareInfoActivity substitute = (SquareInfoActivity)target;
    substitute.bean = (SquareListData) substitute.getIntent().getSerializableExtra("bean");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
  }
}
