/*
 * Handles the result of a Weibo OAuth dialog. On completion it stores the access token and uid as
 * statics on OnePiece2dx. When both are non-empty, it reports the binding to native code. If
 * native code also says the share button was clicked, it reads the share image, pairs it with the
 * share text and sends both to Weibo. Every other outcome (missing values, cancel, dialog error,
 * SDK exception) tells native code to remove the binding.
 */
package com.alratec.OnePiece.QiHoo;

import android.os.Bundle;

import com.alratec.OnePiece2dx.util.OPJ2CUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class AuthDialogListener implements WeiboAuthListener {
	static String token;
	static String expires_in;

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		OnePiece2dx.mAccessToken = new Oauth2AccessToken(
				values.getString("access_token"),values.getString("expires_in"));
		
		OnePiece2dx.myToken=values.getString("access_token");
		OnePiece2dx.uid=values.getString("uid");

		
		// Both values must be non-null and non-empty; a valid token with an empty uid still counts
		// as failure and removes the binding.
		if (OnePiece2dx.myToken!=null && OnePiece2dx.uid!=null && !OnePiece2dx.uid.equals("") && !OnePiece2dx.myToken.equals("")) {
			System.out.println(" myToken ---- received");
			OPJ2CUtil.BindingToWeiboSucceeded(OnePiece2dx.uid,OnePiece2dx.myToken);

			if(OPJ2CUtil.getWeiboShareButtonIsClicked())
			{				
				WeiboMultiMessage weibomessage = new WeiboMultiMessage();
				
				ImageObject imageobject = new ImageObject();
				
				// Drops everything up to and including "assets/" so the path becomes relative to
				// the asset folder, e.g. "assets/share.png" gives index 0 and substring(7) yields
				// "share.png"; a path without "assets" is kept whole.
				int assetsIndex = OnePiece2dx.shareImagePath.indexOf("assets");
				String imagesPath = null;
				
				if (assetsIndex != -1) {
					imagesPath = OnePiece2dx.shareImagePath.substring(assetsIndex + 7); 
				}else{
					imagesPath = OnePiece2dx.shareImagePath;
				}

				try {
					System.out.println(" Print By dev ---- imagesPath : " + OnePiece2dx.shareImagePath);
					// The lowercased check picks the source: paths containing "assets/" are opened
					// through the AssetManager, all others as files on disk.
					if (OnePiece2dx.shareImagePath.toLowerCase().indexOf("assets/") >= 0) {
						InputStream inputStream = OnePiece2dx.actInstance.getResources().getAssets().open(imagesPath);
						if (null != inputStream) {
							System.out.println(" Print By dev ---- use InputStream ");
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							int tempchar = 0;
							// Copies one byte per read() call until -1 marks the end of the
							// stream.
							while ((tempchar = inputStream.read()) != -1) {
								baos.write(tempchar);
							}
							imageobject.imageData = baos.toByteArray();
							baos.close();
							inputStream.close();
						}
					}else {
						FileInputStream inputStream = new FileInputStream(OnePiece2dx.shareImagePath);
						if (null != inputStream) {
							System.out.println(" Print By dev ---- use FileInputStream ");
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							int tempchar = 0;
							while ((tempchar = inputStream.read()) != -1) {
								baos.write(tempchar);
							}
							imageobject.imageData = baos.toByteArray();
							baos.close();
							inputStream.close();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				TextObject textobject = new TextObject();
				textobject.text = OnePiece2dx.shareMessage;
				
				imageobject.actionUrl ="";
				
				weibomessage.mediaObject = imageobject;
				
				weibomessage.textObject = textobject;
				
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				// The current time in milliseconds serves as the request's transaction identifier.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weibomessage;
			    
			    
				// Native code hears of the share only when sendRequest returns true; on false only
				// a log line is printed.
				if(OnePiece2dx.weiboAPI.sendRequest(OnePiece2dx.actInstance,request))
				{
					System.out.println("send success!");
					OPJ2CUtil.weiboShareCallBack();
				}
				else
				{
					System.out.println("send failed!");
				}
			}


		} else {
			//获取Token失败返回
			System.out.println(" myToken is null ");
			OPJ2CUtil.RemoveBindingToWeiboSucceeded();
			
		}

	}

	@Override
	public void onCancel() {
		System.out.println("complete cancel!");
		OPJ2CUtil.RemoveBindingToWeiboSucceeded();
	}

	@Override
	public void onError(WeiboDialogError e) {
		OPJ2CUtil.RemoveBindingToWeiboSucceeded();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		OPJ2CUtil.RemoveBindingToWeiboSucceeded();
	}
}
