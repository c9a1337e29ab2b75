package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo share SDK's share request. */
public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
