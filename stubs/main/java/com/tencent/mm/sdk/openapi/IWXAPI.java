package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** Stand-in for the WeChat SDK's API, made by WXAPIFactory.createWXAPI. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
