/*
 * Item events are only logged here, not sent.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's item events. */
public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.record("onPurchase", item, itemNumber, priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		TalkingDataGA.record("onUse", item, itemNumber);
	}
}
