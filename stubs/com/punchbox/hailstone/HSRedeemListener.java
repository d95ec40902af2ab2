package com.punchbox.hailstone;

/** Stand-in for the HS SDK's redeem answer. */
public interface HSRedeemListener {
	void RedeemSuccess(int item);

	void RedeemFailed(int code, String message);
}
