package com.weibo.sdk.android;

/** Stand-in for the Weibo sign-in SDK's access token; nothing in the game reads it back. */
public class Oauth2AccessToken {
	public Oauth2AccessToken(String token, String expiresIn) {
	}
}
