package com.sina.weibo.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Weibo share SDK's API, made by WeiboSDK.createWeiboAPI.
 */
public interface IWeiboAPI {
	boolean registerApp();

	boolean isWeiboAppInstalled();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
