package com.ck.android.app;

/** Stand-in for the publisher SDK's product description: holds what it is given. */
public class ProductInfo {
	String money;
	String name;
	String desc;

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
