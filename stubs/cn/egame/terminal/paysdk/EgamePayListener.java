package cn.egame.terminal.paysdk;

/** Stand-in for China Telecom's billing answer. */
public interface EgamePayListener {
	void paySuccess(String code);

	void payFailed(String code, int error);

	void payCancel(String code);
}
