/*
 * Checks WeChat shares from weixinShare and WeChat's intents to WXEntryActivity. install() makes
 * WXAPIFactory find WeChat, a share is read back as the next started activity with the message's
 * fields as extras, and what reaches the game shows up in ShadowOPJ2CUtil.calls. The mode argument
 * selects an image message (2), a web page with a thumbnail (1) or a message with no content (0).
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alratec.OnePiece2dx.util.ShadowOPJ2CUtil;
import com.alratec.OnePiece2dx.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** WeChat share from the game, and WeChat's callbacks to WXEntryActivity. */
public class WeixinTest extends GameTest {
	/**
	 * The asset path here has no leading folders, unlike the Weibo test, yet it still resolves to
	 * the asset share/picture.png.
	 */
	private static final String ASSET = "assets/share/picture.png";

	private Intent sharedToWeixin() {
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals(WXAPIFactory.WECHAT_PACKAGE, share.getPackage());
		// Every share is checked to go to the timeline scene, 1, with -1 as the default so a
		// missing extra fails.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.getIntExtra("scene", -1));
		return share;
	}

	@Test
	public void withoutWeixinOnlyADialogShows() throws Exception {
		start();
		// Called from another thread and then idled, so the dialog the game posts to the UI thread
		// exists before it is read.
		fromNativeThread(() -> game.weixinShare("hello", ASSET, 2, "http://localhost/game"));
		assertEquals("您还没有下载微信客户端，请安装客户端后再试吧",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(Collections.emptyList(), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void imageMessageCarriesTheImageFromAssetsOrFile() throws Exception {
		install(WXAPIFactory.WECHAT_PACKAGE);
		start().weixinShare("hello", ASSET, 2, "http://localhost/game");
		try (InputStream in = game.getAssets().open("share/picture.png")) {
			assertArrayEquals(in.readAllBytes(), sharedToWeixin().getByteArrayExtra("imageData"));
		}
		File file = File.createTempFile("shot", ".png");
		Files.write(file.toPath(), new byte[] {4, 5, 6});
		game.weixinShare("hello", file.getPath(), 2, "http://localhost/game");
		assertArrayEquals(new byte[] {4, 5, 6}, sharedToWeixin().getByteArrayExtra("imageData"));
		// Each image share calls weixinShareCallBack once, so two shares give two calls.
		assertEquals(Collections.nCopies(2, "weixinShareCallBack[]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void webpageMessageCarriesUrlTextAndQuarterSizeThumbnail() {
		install(WXAPIFactory.WECHAT_PACKAGE);
		start().weixinShare("join me", ASSET, 1, "http://localhost/game");
		Intent share = sharedToWeixin();
		assertEquals("http://localhost/game", share.getStringExtra("webpageUrl"));
		assertEquals("join me", share.getStringExtra("title"));
		// The shared text is used as both the title and the description of the web page.
		assertEquals("join me", share.getStringExtra("description"));
		// The thumbnail is sent as encoded image bytes, so it is decoded to check its size.
		byte[] thumbData = share.getByteArrayExtra("thumbData");
		Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		assertEquals(10, thumb.getWidth());
		assertEquals(5, thumb.getHeight());
		assertEquals(Arrays.asList("weixinShareCallBack[]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void anotherModeSendsAnEmptyMessage() {
		install(WXAPIFactory.WECHAT_PACKAGE);
		start().weixinShare("hello", ASSET, 0, "http://localhost/game");
		Intent share = sharedToWeixin();
		// Mode 0 falls into neither the image case nor the web page case, so the intent carries
		// neither image data nor a URL nor a title.
		assertNull(share.getByteArrayExtra("imageData"));
		assertNull(share.getStringExtra("webpageUrl"));
		assertNull(share.getStringExtra("title"));
	}

	/**
	 * Builds an intent that carries only the one int extra that WXAPIFactory.handleIntent looks
	 * for.
	 */
	private static Intent fromWeixin(String extra, int value) {
		return new Intent().putExtra(extra, value);
	}

	@Test
	public void weixinResponsesReachTheGameOnCreateAndOnNewIntent() {
		// A response code reaches the game on create and again on newIntent, and even error code
		// -2 calls it back.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeixin(WXAPIFactory.EXTRA_RESP_ERR_CODE, 0)).setup();
		entry.newIntent(fromWeixin(WXAPIFactory.EXTRA_RESP_ERR_CODE, -2));
		assertEquals(Collections.nCopies(2, "weixinShareCallBack[]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void weixinRequestsGoToTheirHandlersAndNotToTheGame() {
		// Type 4 becomes a ShowMessageFromWX request, and types 3 and 1 become plain requests;
		// none of them calls the game.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeixin(WXAPIFactory.EXTRA_REQ_TYPE, 4)).setup();
		entry.newIntent(fromWeixin(WXAPIFactory.EXTRA_REQ_TYPE, 3));
		entry.newIntent(fromWeixin(WXAPIFactory.EXTRA_REQ_TYPE, 1));
		assertEquals(Collections.emptyList(), ShadowOPJ2CUtil.calls);
	}
}
