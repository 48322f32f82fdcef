/*
 * A missing extra leaves url null, which WebViewActivity's initView replaces with its default
 * page. Any other target type fails the cast.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills WebViewActivity's "url" from its intent, as ARouter's generated injectors do.
 */
public class WebViewActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
