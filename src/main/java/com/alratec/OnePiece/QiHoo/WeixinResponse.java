/*
 * Handles WeChat API events by ignoring incoming requests and printing each response's error
 * string to standard output.
 */
package com.alratec.OnePiece.QiHoo;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

class WeixinResponse implements IWXAPIEventHandler {

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println(resp.errStr);
	}

}
