package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the TalkingData game analytics SDK: a working replacement that records each event
 * with its values in the Android log under the tag {@link #TAG} instead of sending it.
 */
public class TalkingDataGA {
	public static final String TAG = "TalkingData";

	static void record(String event, Object... values) {
		Log.i(TAG, event + " " + Arrays.toString(values));
	}

	public static void init(Context context, String appId, String partnerId) {
		record("init", appId, partnerId);
	}

	public static void onResume(Activity activity) {
		record("onResume", activity.getClass().getName());
	}

	public static void onPause(Activity activity) {
		record("onPause", activity.getClass().getName());
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent", eventId, eventData);
	}
}
