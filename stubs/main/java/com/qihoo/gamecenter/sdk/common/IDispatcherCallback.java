package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 SDK's callback: receives a screen's result as JSON text, or null.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
