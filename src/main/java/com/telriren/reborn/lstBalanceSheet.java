/*
 * Holds one balance-sheet line as eight strings: a plus-side customer beside a minus-side
 * customer, each with a name, amount, id and type.
 */
package com.telriren.reborn;

/**
 * One balance-sheet row: a customer with a plus balance beside one with a minus balance.
 */
public class lstBalanceSheet {
	private String betterNamePlus, amountPlus, betterIdPlus, betterTypePlus;
	private String betterNameMinus, amountMinus, betterIdMinus, betterTypeMinus;

	/**
	 * Both sides share one row; in the tests, for example, dealer 20000 sits beside agent 2500.
	 * The totals row carries "Total" as the plus name, with the two side sums as its amounts.
	 */
	public lstBalanceSheet(String betterNamePlus, String amountPlus, String betterIdPlus, String betterTypePlus,
			String betterNameMinus, String amountMinus, String betterIdMinus, String betterTypeMinus) {
		this.betterNamePlus = betterNamePlus;
		this.amountPlus = amountPlus;
		this.betterIdPlus = betterIdPlus;
		this.betterTypePlus = betterTypePlus;
		this.betterNameMinus = betterNameMinus;
		this.amountMinus = amountMinus;
		this.betterIdMinus = betterIdMinus;
		this.betterTypeMinus = betterTypeMinus;
	}

	public String getBetterNamePlus() { return betterNamePlus; }
	public String getAmountPlus() { return amountPlus; }
	public String getBetterTypePlus() { return betterTypePlus; }
	public String getBetterNameMinus() { return betterNameMinus; }
	public String getAmountMinus() { return amountMinus; }
	public String getBetterTypeMinus() { return betterTypeMinus; }
}
