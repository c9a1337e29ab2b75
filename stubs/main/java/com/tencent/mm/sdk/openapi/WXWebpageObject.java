package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's webpage message content. */
public class WXWebpageObject {
	public String webpageUrl;
}
