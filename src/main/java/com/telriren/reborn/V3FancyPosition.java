/*
 * Holds one score and amount pair as strings, set by the constructor or setters and returned
 * unchanged by the getters.
 */
package com.telriren.reborn;

public class V3FancyPosition {
	
	 private String Score;
	 private String Amount;
	  
	   
	 public String getScore() {
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	
	 

	public V3FancyPosition(String sScore, String sAmount) {
			super();
			this.Score = sScore;
			this.Amount = sAmount;
		}
	 
	 
}
