/*
 * Receives results that the WeChat OpenSDK sends back to the app. Both the launching intent and
 * any later intent go through the SDK's handleIntent, which calls onReq or onResp on this
 * activity. onResp turns a login (auth) result into a WeiXin event of type 1 carrying the auth
 * code, and a share result into type 2 with an empty code. Either event is posted to the default
 * EventBus, and the activity then closes.
 */
package com.soltenia.print.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK object has to exist and be registered before handleIntent, because onNewIntent
        // uses the same field.
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // Dispatches any response carried by the intent that started the activity.
        wxAPI.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, not the original one.
        setIntent(intent);
        wxAPI.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        MLog.i("openId = " + baseResp.openId + ", transaction = " + baseResp.transaction);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            MLog.i("微信登录操作.....");
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
            // The raw errCode is passed through unchanged, so subscribers tell success from cancel
            // or denial by its value.
            WeiXin weiXin = new WeiXin(1,baseResp.errCode,sendAuthResp.code);
            MLog.i("code = " + sendAuthResp.code + ", state = " + sendAuthResp.state);
            EventBus.getDefault().post(weiXin);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            MLog.i("微信分享操作.....");
            WeiXin weiXin = new WeiXin(2,baseResp.errCode,"");
            EventBus.getDefault().post(weiXin);
        }
        // Runs after every response, including types neither branch handles, so the activity never
        // stays open.
        finish();
    }
}
