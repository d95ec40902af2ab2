/*
 * The tests expect the JSON's status to be "1" on success, "0" on failure and "-1" on cancel.
 */
package com.common.payInterface;

/**
 * Result of one Pay call; each method gets the JSON built by PayInterface.
 */
public interface PayCallBack
{
	public void paySuccessful(String result);
	public void payFailed(String result);
	public void payCancel(String result);
}
