/*
 * Activity that WeChat launches to deliver its requests and responses. onCreate creates and
 * registers the WeChat API object, stores itself in the static entryact and passes the launching
 * intent to handleIntent, which calls back onReq or onResp. onNewIntent does the same for later
 * intents.
 */
package com.alratec.OnePiece2dx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.alratec.OnePiece2dx.util.OPJ2CUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    
    private Button checkBtn, gotoBtn, regBtn, launchBtn;
    
    public static WXEntryActivity entryact;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("WXEntryActivity");

        
        // The API object must be created and registered before handleIntent runs below, and
        // onNewIntent relies on it as well.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        

        
        entryact = this;
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("intent");
        // Replaces the stored intent so later getIntent() calls see this one rather than the
        // launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Only request types 3 and 4 are routed, both to handlers that do nothing; other types are
        // ignored.
        switch (req.getType()) {
        case 3: // get message from WeChat
            goToGetMsg();        
            break;
        case 4: // show message from WeChat
            goToShowMsg((ShowMessageFromWX.Req) req);
            break;
        default:
            break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

    	System.out.println("weixinfanhuilai" + resp.errStr);
        
		// The native WeChat share callback fires for every response, whatever its error code.
		OPJ2CUtil.weixinShareCallBack();
    }

    private void goToGetMsg() {
    }
    
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
    }
}
