package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's request that sends a message to WeChat. */
public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int TYPE = 2;
		public static final int WXSceneTimeline = 1;

		public int scene;
		public WXMediaMessage message;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
