/*
 * Copies extras from the launching intent into a PrintMouldEdtActivity's fields when inject is
 * called with that activity. imagePath is read as a string with no default. Each int extra falls
 * back to the field's current value, so a missing key leaves that field unchanged.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrintMouldEdtActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up from the router on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrintMouldEdtActivity substitute = (PrintMouldEdtActivity)target;
    substitute.imagePath = substitute.getIntent().getStringExtra("imagePath");
    substitute.left = substitute.getIntent().getIntExtra("left", substitute.left);
    substitute.right = substitute.getIntent().getIntExtra("right", substitute.right);
    substitute.top = substitute.getIntent().getIntExtra("top", substitute.top);
    substitute.bottom = substitute.getIntent().getIntExtra("bottom", substitute.bottom);
    substitute.height = substitute.getIntent().getIntExtra("height", substitute.height);
    substitute.width = substitute.getIntent().getIntExtra("width", substitute.width);
  }
}
