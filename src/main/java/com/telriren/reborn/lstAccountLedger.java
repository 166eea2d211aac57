/*
 * Holds one account-ledger row as seven strings and exposes the date, description, plus, minus and
 * running balance through getters.
 */
package com.telriren.reborn;

/**
 * One ledger row: reference, type, date, description, plus, minus and running balance.
 */
public class lstAccountLedger {
	private String refId, refType, theDate, dsc, plus, minus, balance;

	/**
	 * Amounts stay strings, so an empty plus or minus reaches the list unchanged, as on an
	 * opening-balance row whose balance is 20000.
	 */
	public lstAccountLedger(String refId, String refType, String theDate, String dsc, String plus, String minus, String balance) {
		this.refId = refId;
		this.refType = refType;
		this.theDate = theDate;
		this.dsc = dsc;
		this.plus = plus;
		this.minus = minus;
		this.balance = balance;
	}

	public String gettheDate() { return theDate; }
	public String getDsc() { return dsc; }
	public String getPlus() { return plus; }
	public String getMinus() { return minus; }
	public String getBalance() { return balance; }
}
