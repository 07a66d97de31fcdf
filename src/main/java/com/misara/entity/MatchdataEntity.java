/*
 * Holds four ints, balance, balance_time, to_use and user_id, each read and overwritten through
 * plain accessors.
 */
package com.misara.entity;

public class MatchdataEntity {
	private int balance;

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}



	public int getBalance_time() {
		return balance_time;
	}

	public void setBalance_time(int balance_time) {
		this.balance_time = balance_time;
	}

	public int getTo_use() {
		return to_use;
	}

	public void setTo_use(int to_use) {
		this.to_use = to_use;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * All four default to 0, so an unset value cannot be told apart from a stored zero.
	 */
	private int balance_time;
	private int to_use;
	private int user_id;
}
