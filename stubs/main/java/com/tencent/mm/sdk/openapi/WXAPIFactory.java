/*
 * Builds an IWXAPI that looks for the WeChat package through the package manager, broadcasts
 * registrations and starts request activities with the message fields as extras, and turns
 * incoming intents that carry a response code or a request type into handler calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat SDK's factory: a working replacement whose API hands registrations and
 * requests to the WeChat app's package by intents, and turns the intents that WeChat sends back
 * into calls of an IWXAPIEventHandler.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_REGISTER = "com.tencent.mm.sdk.action.REGISTER";
	public static final String ACTION_SEND = "com.tencent.mm.sdk.action.SEND";
	/** Extras of an intent from WeChat: a response's error code and text, or a request's type. */
	public static final String EXTRA_RESP_ERR_CODE = "wx_resp_err_code";
	public static final String EXTRA_RESP_ERR_STR = "wx_resp_err_str";
	public static final String EXTRA_REQ_TYPE = "wx_req_type";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String registeredId) {
				if (!isWXAppInstalled()) {
					return false;
				}
				context.sendBroadcast(new Intent(ACTION_REGISTER).setPackage(WECHAT_PACKAGE)
						.putExtra("appId", registeredId).putExtra("appPackage", context.getPackageName()));
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("appId", appId)
						.putExtra("transaction", req.transaction)
						.putExtra(EXTRA_REQ_TYPE, req.getType());
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req send = (SendMessageToWX.Req) req;
					intent.putExtra("scene", send.scene)
							.putExtra("title", send.message.title)
							.putExtra("description", send.message.description)
							.putExtra("thumbData", send.message.thumbData);
					if (send.message.mediaObject instanceof WXImageObject) {
						intent.putExtra("imageData", ((WXImageObject) send.message.mediaObject).imageData);
					} else if (send.message.mediaObject instanceof WXWebpageObject) {
						intent.putExtra("webpageUrl", ((WXWebpageObject) send.message.mediaObject).webpageUrl);
					}
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null) {
					return false;
				}
				if (intent.hasExtra(EXTRA_RESP_ERR_CODE)) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0);
					resp.errStr = intent.getStringExtra(EXTRA_RESP_ERR_STR);
					handler.onResp(resp);
					return true;
				}
				if (intent.hasExtra(EXTRA_REQ_TYPE)) {
					final int type = intent.getIntExtra(EXTRA_REQ_TYPE, 0);
					BaseReq req = type == ShowMessageFromWX.Req.TYPE ? new ShowMessageFromWX.Req() : new BaseReq() {
						@Override
						public int getType() {
							return type;
						}
					};
					handler.onReq(req);
					return true;
				}
				return false;
			}
		};
	}
}
