/*
 * Declares static native methods that link Java to native game code. Java reports Weibo binding or
 * unbinding, Weibo and WeChat share results and 360 login through them. It also queries the Weibo
 * share-button state, sensor values and the stored Weibo uid and token. A loaded native library
 * must supply each method before it is called.
 */
package com.alratec.OnePiece2dx.util;

public class OPJ2CUtil {

	public static void main(String[] args) {

	}

	// 绑定成功后返回2个值 ：用户的 uid 和 微博的token 两个值
	public static native void BindingToWeiboSucceeded(String uid,
			String weiboToken);
	
	// 返回微博分享回调
	public static native void weiboShareCallBack();
	// 返回微信分享回调
	public static native void weixinShareCallBack();

	// 移除绑定 ， 新浪微博
	public static native void RemoveBindingToWeiboSucceeded();
	
	
	/**
	 * 分享按钮是否被点击  仅仅用于 微博
	 * */
	public static native boolean getWeiboShareButtonIsClicked();
	
	public static native int getValuesOfSensors();
	public static native void SensorCallBack();
	
	/**
	 * 360请求登陆回调
	 * */
	public static native void login360CallBack(String userid);
	
	
	
	//调起360支付
	public static native void pay360(int index);
	//获取360用户信息
	public static native void returnUserInfo(String userId, String handler, String creativeId);

	public static native String getWeiBoUid();

	public static native String getWeiBoToken();

}
