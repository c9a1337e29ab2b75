package com.weibo.sdk.android;

/** Stand-in for the Weibo sign-in SDK's error of the sign-in dialog. */
public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
