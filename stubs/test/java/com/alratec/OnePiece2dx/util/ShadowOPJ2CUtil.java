package com.alratec.OnePiece2dx.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native game library "game", as a Robolectric shadow of OPJ2CUtil's natives.
 * It keeps the Weibo binding, answers the share flag and the sensor threshold from fields a test
 * sets, and records each call into the game, as "name[arguments]", in {@link #calls}.
 */
@Implements(OPJ2CUtil.class)
public class ShadowOPJ2CUtil {
	public static final List<String> calls = new ArrayList<String>();
	public static String weiboUid;
	public static String weiboToken;
	public static boolean weiboShareButtonIsClicked;
	public static int valuesOfSensors;

	public static void reset() {
		calls.clear();
		weiboUid = null;
		weiboToken = null;
		weiboShareButtonIsClicked = false;
		valuesOfSensors = 0;
	}

	private static void record(String name, Object... arguments) {
		calls.add(name + Arrays.toString(arguments));
	}

	@Implementation
	protected static void BindingToWeiboSucceeded(String uid, String weiboToken) {
		record("BindingToWeiboSucceeded", uid, weiboToken);
		ShadowOPJ2CUtil.weiboUid = uid;
		ShadowOPJ2CUtil.weiboToken = weiboToken;
	}

	@Implementation
	protected static void weiboShareCallBack() {
		record("weiboShareCallBack");
	}

	@Implementation
	protected static void weixinShareCallBack() {
		record("weixinShareCallBack");
	}

	@Implementation
	protected static void RemoveBindingToWeiboSucceeded() {
		record("RemoveBindingToWeiboSucceeded");
		weiboUid = null;
		weiboToken = null;
	}

	@Implementation
	protected static boolean getWeiboShareButtonIsClicked() {
		return weiboShareButtonIsClicked;
	}

	@Implementation
	protected static int getValuesOfSensors() {
		return valuesOfSensors;
	}

	@Implementation
	protected static void SensorCallBack() {
		record("SensorCallBack");
	}

	@Implementation
	protected static void login360CallBack(String userid) {
		record("login360CallBack", userid);
	}

	@Implementation
	protected static void pay360(int index) {
		record("pay360", index);
	}

	@Implementation
	protected static String getWeiBoUid() {
		return weiboUid;
	}

	@Implementation
	protected static String getWeiBoToken() {
		return weiboToken;
	}
}
