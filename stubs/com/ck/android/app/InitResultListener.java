package com.ck.android.app;

/** Stand-in for the publisher SDK's sign-in answer. */
public interface InitResultListener {
	void InitSuccess();

	void InitFail();
}
