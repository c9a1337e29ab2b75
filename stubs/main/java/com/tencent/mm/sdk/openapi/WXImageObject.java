package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's image message content. */
public class WXImageObject {
	public byte[] imageData;
}
