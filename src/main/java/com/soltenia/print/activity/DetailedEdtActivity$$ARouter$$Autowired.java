/*
 * Fills a DetailedEdtActivity from its launching intent: "dataList" as a serializable list of
 * integers and "flag" as an int.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DetailedEdtActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailedEdtActivity substitute = (DetailedEdtActivity)target;
    // An unchecked cast; an absent extra leaves dataList null.
    substitute.dataList = (ArrayList<Integer>) substitute.getIntent().getSerializableExtra("dataList");
    // The field's current value is the default, so a missing "flag" extra leaves it unchanged,
    // which is 0 for a new instance.
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
