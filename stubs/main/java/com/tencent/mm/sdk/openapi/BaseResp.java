package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's response. */
public class BaseResp {
	public int errCode;
	public String errStr;
}
