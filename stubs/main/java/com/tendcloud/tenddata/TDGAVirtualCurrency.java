/*
 * Charge and reward events are only logged here, not sent to TalkingData.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's virtual currency events. */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess", orderId);
	}

	public static void onReward(double currencyAmount, String reason) {
		TalkingDataGA.record("onReward", currencyAmount, reason);
	}
}
