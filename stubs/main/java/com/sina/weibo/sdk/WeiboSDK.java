/*
 * Builds an IWeiboAPI that looks for the Weibo package through the package manager, broadcasts
 * registrations and starts share activities with the message's text and image bytes as extras.
 */
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;

/**
 * Stand-in for the Weibo share SDK: a working replacement that hands registrations and shares to
 * the Weibo app's package by intents.
 */
public class WeiboSDK {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String ACTION_REGISTER = "com.sina.weibo.sdk.action.REGISTER";
	public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";

	public static IWeiboAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboAPI() {
			@Override
			public boolean registerApp() {
				if (!isWeiboAppInstalled()) {
					return false;
				}
				context.sendBroadcast(new Intent(ACTION_REGISTER).setPackage(WEIBO_PACKAGE)
						.putExtra("appKey", appKey).putExtra("appPackage", context.getPackageName()));
				return true;
			}

			@Override
			public boolean isWeiboAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				if (!isWeiboAppInstalled()) {
					return false;
				}
				Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
						.putExtra("appKey", appKey)
						.putExtra("transaction", request.transaction);
				if (request.multiMessage.textObject != null) {
					intent.putExtra("text", request.multiMessage.textObject.text);
				}
				if (request.multiMessage.mediaObject != null) {
					intent.putExtra("imageData", request.multiMessage.mediaObject.imageData);
				}
				activity.startActivity(intent);
				return true;
			}
		};
	}
}
