package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Weibo sign-in SDK (sign-in is not rebuilt here). Its sign-in dialog answers
 * with {@link #signInResult}: none is a cancelled sign-in, a Bundle (access_token, expires_in,
 * uid) a completed one.
 */
public class Weibo {
	public static Bundle signInResult;

	private static final Weibo instance = new Weibo();

	public static Weibo getInstance(String appKey, String redirectUrl, String scope) {
		return instance;
	}

	public void anthorize(Context context, WeiboAuthListener listener) {
		if (signInResult == null) {
			listener.onCancel();
		} else {
			listener.onComplete(signInResult);
		}
	}
}
