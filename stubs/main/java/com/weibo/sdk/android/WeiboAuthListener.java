package com.weibo.sdk.android;

import android.os.Bundle;

/** Stand-in for the Weibo sign-in SDK's listener of the sign-in dialog. */
public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);
}
