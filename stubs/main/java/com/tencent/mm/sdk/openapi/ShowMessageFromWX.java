package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's request from WeChat to show a message. */
public class ShowMessageFromWX {
	public static class Req extends BaseReq {
		public static final int TYPE = 4;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
