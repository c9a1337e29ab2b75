package com.weibo.sdk.android;

/** Stand-in for the Weibo sign-in SDK's access token. */
public class Oauth2AccessToken {
	private final String token;
	private final String expiresIn;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		this.expiresIn = expiresIn;
	}
}
