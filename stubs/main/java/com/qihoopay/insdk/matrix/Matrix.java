package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 360 SDK's entry point (sign-in and billing are not rebuilt here). It starts
 * the SDK screen's intent and answers with that screen's result: a refused login or an unpaid
 * payment unless an answer for the screen's function_code has been put in {@link #answers}.
 */
public class Matrix {
	private static final String TAG = "Matrix";
	static final String REFUSED_LOGIN = "{\"errno\":-1,\"errmsg\":\"login refused\"}";
	static final String UNPAID = "{\"error_code\":1,\"error_msg\":\"not paid\"}";

	/** The screen's answer by function_code, null included, in place of the default one. */
	public static final Map<Integer, String> answers = new HashMap<Integer, String>();

	public static void init(Activity activity, boolean isLandScape, IDispatcherCallback callback) {
		Log.d(TAG, "init");
		callback.onFinished("{\"errno\":0}");
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		int functionCode = intent.getIntExtra("function_code", 0);
		if (answers.containsKey(functionCode)) {
			callback.onFinished(answers.get(functionCode));
		} else {
			callback.onFinished(functionCode == 1 ? REFUSED_LOGIN : functionCode == 2 ? UNPAID : null);
		}
	}

	public static void destroy(Context context) {
		Log.d(TAG, "destroy");
	}
}
