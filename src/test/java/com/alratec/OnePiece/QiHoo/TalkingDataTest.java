/*
 * Calls the game's TDGA_ analytics methods and compares the lines that TalkingDataGA logs under
 * its tag, each one the method name followed by its arguments in brackets.
 */
package com.alratec.OnePiece.QiHoo;

import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The game's analytics reach TalkingData. */
public class TalkingDataTest extends GameTest {

	@Before
	public void startAndForgetTheResume() {
		start();
		// The log is cleared after start() so that the onResume line it writes is not in the
		// expected lists.
		org.robolectric.shadows.ShadowLog.clear();
	}

	@Test
	public void accountAndItsDetailsReachTalkingData() {
		game.TDGA_init("app-1", "360");
		game.TDGA_setAccount("player-7");
		game.TDGA_setAccountName("Captain");
		game.TDGA_setLevel(12);
		game.TDGA_setGender(true);
		game.TDGA_setGender(false);
		game.TDGA_setAge(19);
		game.TDGA_setGameServer("s3");
		// After setAccount, each account detail is logged with the account id "player-7" first,
		// and true and false for gender come out as MALE and FEMALE.
		List<String> expected = Arrays.asList("init [app-1, 360]", "setAccount [player-7]",
				"setAccountName [player-7, Captain]", "setLevel [player-7, 12]", "setGender [player-7, MALE]",
				"setGender [player-7, FEMALE]", "setAge [player-7, 19]", "setGameServer [player-7, s3]");
		assertEquals(expected, logged(TalkingDataGA.TAG));
	}

	@Test
	public void chargesItemsMissionsAndEventsReachTalkingData() {
		game.TDGA_onChargeRequest("order-1", "gems60", 6, "CNY", 60, "360");
		game.TDGA_onChargeSuccess("order-1");
		game.TDGA_onReward(5, "login");
		game.TDGA_onPurchase("sword", 2, 30);
		game.TDGA_onUse("potion", 3);
		game.TDGA_onBegin("m1");
		game.TDGA_onCompleted("m1");
		game.TDGA_onFailed("m2", "timeout");
		game.TDGA_onEvent("open_shop");
		game.TDGA_onEventDictionary("draw", 10);
		// Amounts and prices are logged as doubles (6 becomes 6.0), an event without data carries
		// null, and TDGA_onEventDictionary puts its number in a map under the key "number".
		List<String> expected = Arrays.asList("onChargeRequest [order-1, gems60, 6.0, CNY, 60.0, 360]",
				"onChargeSuccess [order-1]", "onReward [5.0, login]", "onPurchase [sword, 2, 30.0]",
				"onUse [potion, 3]", "onBegin [m1]", "onCompleted [m1]", "onFailed [m2, timeout]",
				"onEvent [open_shop, null]", "onEvent [draw, {number=10}]");
		assertEquals(expected, logged(TalkingDataGA.TAG));
	}
}
