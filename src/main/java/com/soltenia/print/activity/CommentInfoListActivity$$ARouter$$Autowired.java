/*
 * Copies the extras of the intent that started a CommentInfoListActivity into its fields: the
 * strings "parentid" and "qid", and "data" cast to CommentPostData.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.bean.CommentPostData;

public class CommentInfoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentInfoListActivity substitute = (CommentInfoListActivity)target;
    substitute.parentid = substitute.getIntent().getStringExtra("parentid");
    substitute.qid = substitute.getIntent().getStringExtra("qid");
    // If the "data" extra is absent, the field stays null; a serializable of another type makes
    // this cast throw ClassCastException.
    substitute.data = (com.soltenia.print.bean.CommentPostData) substitute.getIntent().getSerializableExtra("data");
  }
}
