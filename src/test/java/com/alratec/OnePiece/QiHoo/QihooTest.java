/*
 * Checks 360 login, pay and logout, where each one opens the SDK's ContainerActivity and gets its
 * answer from Matrix.invokeActivity. Matrix answers with the text put in Matrix.answers for the
 * intent's function_code (1 login, 2 pay, 9 logout), or else with a refused login, an unpaid
 * result or null. What the game hands back to native code shows up in ShadowOPJ2CUtil.calls.
 * GameTest clears both before every test.
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alratec.OnePiece2dx.util.ShadowOPJ2CUtil;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 360 login, pay and logout through the 360 SDK's screen. */
public class QihooTest extends GameTest {

	@Before
	public void startBeforeTheFirstLogin() {
		// notInited is static and is set before start(), so the first login360 in each test runs
		// the SDK init again.
		OnePiece2dx.notInited = true;
		start();
	}

	/**
	 * Takes the next activity the game started and checks that it is the 360 SDK screen.
	 */
	private Intent sdkScreen() {
		Intent screen = shadowOf(game).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
		return screen;
	}

	@Test
	public void loginInitsTheSdkOnceAndHandsTheCodeToTheGame() {
		// An answer with errno 0 and a code makes the game pass that code, "c0de", to
		// login360CallBack.
		Matrix.answers.put(1, "{\"errno\":0,\"data\":{\"code\":\"c0de\"}}");
		game.login360();
		assertEquals("init 成功", ShadowToast.getTextOfLatestToast());
		Intent screen = sdkScreen();
		assertEquals(1, screen.getIntExtra("function_code", 0));
		assertEquals("code", screen.getStringExtra("response_type"));
		assertEquals(Arrays.asList("login360CallBack[c0de]"), ShadowOPJ2CUtil.calls);

		// The second login shows no init toast, so init runs only while the SDK is not yet set up.
		ShadowToast.reset();
		game.login360();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void loginWithoutErrnoZeroHandsNullAndWithoutResultHandsZero() {
		// With no answer set, Matrix sends errno -1, which gives null; an answer without errno
		// also gives null, and a null answer gives "0".
		game.login360();
		Matrix.answers.put(1, "{\"data\":{\"code\":\"c0de\"}}");
		game.login360();
		Matrix.answers.put(1, null);
		game.login360();
		assertEquals(Arrays.asList("login360CallBack[null]", "login360CallBack[null]", "login360CallBack[0]"),
				ShadowOPJ2CUtil.calls);
	}

	@Test
	public void payOpensThePayScreenAndHandsTheErrorCodeToTheGame() {
		// The price "6" goes out as amount "600", 100 times the given value, and the eighth
		// argument appears in no extra.
		game.pay360("token", "42", "6", "10", "gem", "Gems", "http://localhost/notify", "ignored",
				"Player", "7", "order-1");
		Intent screen = sdkScreen();
		assertEquals(2, screen.getIntExtra("function_code", 0));
		assertEquals("600", screen.getStringExtra("amount"));
		assertEquals(game.getString(R.string.app_name), screen.getStringExtra("app_name"));
		String[] expected = {"access_token", "token", "qihoo_user_id", "42", "rate", "10", "product_id", "gem",
				"product_name", "Gems", "notify_uri", "http://localhost/notify", "app_user_name", "Player",
				"app_user_id", "7", "app_order_id", "order-1"};
		// expected holds key and value pairs, so i steps by 2 and i + 1 is the value for key i.
		for (int i = 0; i < expected.length; i += 2) {
			assertEquals(expected[i + 1], screen.getStringExtra(expected[i]));
		}
		// No pay answer is set, so Matrix sends error_code 1, which the game passes on as
		// pay360[1].
		assertEquals(Arrays.asList("pay360[1]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void aPaidResultIsReportedAndOneWithoutErrorCodeIsNot() {
		Matrix.answers.put(2, "{\"error_code\":0}");
		game.pay360("token", "42", "1", "10", "gem", "Gems", "uri", "app", "Player", "7", "order-2");
		// Text that is not JSON makes no call, so the list holds only the result of the paid
		// order.
		Matrix.answers.put(2, "not json");
		game.pay360("token", "42", "1", "10", "gem", "Gems", "uri", "app", "Player", "7", "order-3");
		assertEquals(Arrays.asList("pay360[0]"), ShadowOPJ2CUtil.calls);
	}

	@Test
	public void logoutOpensTheSdkScreenWithFunctionCode9() {
		game.logout360();
		assertEquals(9, sdkScreen().getIntExtra("function_code", 0));
	}
}
