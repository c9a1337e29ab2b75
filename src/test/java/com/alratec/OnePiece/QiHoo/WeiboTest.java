/*
 * Checks Weibo sign-in, binding, share and logout through authorizeWeibo, shareToWeibo and
 * logoutWeibo. install() makes WeiboSDK find the Weibo app, Weibo.signInResult sets what sign-in
 * returns, and ShadowOPJ2CUtil holds the stored uid, token and share-button flag and records each
 * callback. Shares are read back as the next started activity, with the text and image bytes as
 * its extras.
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alratec.OnePiece2dx.util.ShadowOPJ2CUtil;
import com.sina.weibo.sdk.WeiboSDK;
import com.weibo.sdk.android.RevokeServer;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** Weibo sign-in and binding, share and logout. */
public class WeiboTest extends GameTest {
	/**
	 * A path under the APK's assets folder; the share test expects the bytes of the asset
	 * share/picture.png for it, not of a file on disk.
	 */
	private static final String ASSET = "/data/app/base.apk/assets/share/picture.png";

	@Before
	public void startTheGame() {
		start();
	}

	/**
	 * Reads the same asset straight from the AssetManager to give the bytes a share must carry.
	 */
	private byte[] assetBytes() throws Exception {
		try (InputStream in = game.getAssets().open("share/picture.png")) {
			return in.readAllBytes();
		}
	}

	private Intent sharedToWeibo() {
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals(WeiboSDK.WEIBO_PACKAGE, share.getPackage());
		return share;
	}

	/**
	 * Builds a sign-in result with a token, a uid and a 3600-second expiry; an empty token makes
	 * sign-in fail.
	 */
	private static Bundle signIn(String token, String uid) {
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", "3600");
		values.putString("uid", uid);
		return values;
	}

	@Test
	public void withoutTheWeiboAppOnlyADialogShows() throws Exception {
		// Called from another thread, as the native game does; fromNativeThread idles the main
		// looper afterwards so that the dialog shows.
		fromNativeThread(() -> game.authorizeWeibo("hello", ASSET));
		assertEquals("您还没有下载微博客户端，请安装客户端后再试吧",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(Collections.emptyList(), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void signInBindsAndSharesTheMessageWithItsImage() throws Exception {
		install(WeiboSDK.WEIBO_PACKAGE);
		ShadowOPJ2CUtil.weiboShareButtonIsClicked = true;
		Weibo.signInResult = signIn("token-1", "uid-1");
		// The token must not show up in what is printed, since on Android System.out goes to the
		// system log.
		assertFalse(printedBy(() -> game.authorizeWeibo("hello", ASSET)).contains("token-1"));
		// The binding is reported before the share, because the share button flag is set.
		assertEquals(Arrays.asList("BindingToWeiboSucceeded[uid-1, token-1]", "weiboShareCallBack[]"),
				ShadowOPJ2CUtil.calls);
		Intent share = sharedToWeibo();
		assertEquals("hello", share.getStringExtra("text"));
		assertArrayEquals(assetBytes(), share.getByteArrayExtra("imageData"));
	}

	@Test
	public void aFailedSignInRemovesTheBinding() {
		install(WeiboSDK.WEIBO_PACKAGE);
		// Each of the four failures reports a removed binding: no sign-in result, an empty token,
		// a dialog error and a Weibo exception.
		game.authorizeWeibo("hello", ASSET);
		Weibo.signInResult = signIn("", "uid-1");
		game.authorizeWeibo("hello", ASSET);
		new AuthDialogListener().onError(new WeiboDialogError("dialog failed"));
		new AuthDialogListener().onWeiboException(new WeiboException("network"));
		assertEquals(Collections.nCopies(4, "RemoveBindingToWeiboSucceeded[]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void aStoredBindingIsReportedAndSharedOnlyWhenTheButtonWasClicked() {
		install(WeiboSDK.WEIBO_PACKAGE);
		// With a uid and token stored, the binding is reported without a sign-in, and nothing is
		// shared until the button flag is set.
		ShadowOPJ2CUtil.weiboUid = "uid-2";
		ShadowOPJ2CUtil.weiboToken = "token-2";
		game.authorizeWeibo("hello", ASSET);
		assertNull(shadowOf(game).getNextStartedActivity());
		ShadowOPJ2CUtil.weiboShareButtonIsClicked = true;
		game.authorizeWeibo("hello again", ASSET);
		assertEquals("hello again", sharedToWeibo().getStringExtra("text"));
		assertEquals(Collections.nCopies(2, "BindingToWeiboSucceeded[uid-2, token-2]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void shareSendsTextWithImageFromAssetsOrFile() throws Exception {
		install(WeiboSDK.WEIBO_PACKAGE);
		game.shareToWeibo("from assets", ASSET);
		assertArrayEquals(assetBytes(), sharedToWeibo().getByteArrayExtra("imageData"));

		File file = File.createTempFile("shot", ".png");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		// A path outside the assets is read from the file system.
		game.shareToWeibo("from file", file.getPath());
		assertArrayEquals(new byte[] {1, 2, 3}, sharedToWeibo().getByteArrayExtra("imageData"));

		// A missing file still sends the text, but with no image extra.
		game.shareToWeibo("no picture", new File(file.getParent(), "missing.png").getPath());
		Intent share = sharedToWeibo();
		assertEquals("no picture", share.getStringExtra("text"));
		assertNull(share.getByteArrayExtra("imageData"));
	}

	@Test
	public void logoutRevokesTheTokenAndRemovesTheBindingOnce() throws Exception {
		// With no token stored, logging out removes the binding without any request to the revoke
		// server.
		game.logoutWeibo();
		assertEquals(Arrays.asList("RemoveBindingToWeiboSucceeded[]"), ShadowOPJ2CUtil.calls);

		// The revoke server answers at the game's logout URL and is stopped in finally so that it
		// does not outlive the test.
		RevokeServer server = new RevokeServer(game.getString(R.string.wbLogoutUrl));
		try {
			game.logoutWeibo();
			assertEquals(2, ShadowOPJ2CUtil.calls.size());
			ShadowOPJ2CUtil.weiboToken = "token-3";
			// The token sent for revoking must not be printed either.
			assertFalse(printedBy(game::logoutWeibo).contains("token-3"));
			assertEquals(3, ShadowOPJ2CUtil.calls.size());
			ShadowOPJ2CUtil.weiboToken = "token-4";
			// Even an HTML page as the revoke answer ends in exactly one removed binding, so four
			// logouts give four calls.
			server.revokedAnswer = "<html>sign in to the network</html>";
			game.logoutWeibo();
			assertEquals(Collections.nCopies(4, "RemoveBindingToWeiboSucceeded[]"), ShadowOPJ2CUtil.calls);
		} finally {
			server.stop();
		}
	}
}
