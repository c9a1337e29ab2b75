package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo share SDK's image part of a message. */
public class ImageObject {
	public byte[] imageData;
	public String actionUrl;
	public String description;
}
