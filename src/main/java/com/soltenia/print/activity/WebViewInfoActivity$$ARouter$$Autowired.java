/*
 * Copies two intent extras straight into the activity's fields when ARouter injects it. An absent
 * extra leaves its field null, and a target of any other type fails the cast.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills WebViewInfoActivity's "url" and "name" from its intent's extras of the same names.
 */
public class WebViewInfoActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    WebViewInfoActivity substitute = (WebViewInfoActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
