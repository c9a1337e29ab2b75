/*
 * Each account call here only logs through TalkingDataGA.record; the TalkingData SDK itself sends
 * these events.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's player account; each change is recorded with the account's id. */
public class TDGAAccount {
	public enum Gender {
		MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String name) {
		TalkingDataGA.record("setAccountName", accountId, name);
	}

	public void setLevel(int level) {
		TalkingDataGA.record("setLevel", accountId, level);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.record("setGender", accountId, gender);
	}

	public void setAge(int age) {
		TalkingDataGA.record("setAge", accountId, age);
	}

	public void setGameServer(String gameServer) {
		TalkingDataGA.record("setGameServer", accountId, gameServer);
	}
}
