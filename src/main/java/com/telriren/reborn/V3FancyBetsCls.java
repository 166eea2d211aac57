/*
 * Holds one fancy bet row as six Strings (name, dealer, score, rate, amount and bet type), stored
 * as given without parsing.
 */
package com.telriren.reborn;

public class V3FancyBetsCls {
    private String Name;
    private String Dealer;
    private String Score;
    private String Rate;
    private String Amount;
    private String BetType;
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        this.Name = name;
    }
    public String getDealer() {
        return Dealer;
    }
    public void setDealer(String dealer) {
        this.Dealer = dealer;
    }
    public String getScore() {
        return Score;
    }
    public void setScore(String score) {
        this.Score = score;
    }
    public String getRate() {
        return Rate;
    }
    public void setRate(String rate) {
        this.Rate = rate;
    }
    public String getAmount() {
        return Amount;
    }
    public void setAmount(String amount) {
        this.Amount = amount;
    }
    public String getBetType() {
        return BetType;
    }
    public void setBetType(String betType) {
        this.BetType = betType;
    }

    /**
     * Parameters follow the order in which V3FancyFragBets reads a bet record,
     * type~score~rate~amount~name~dealer, not the field order; swapping two would show, say, the
     * rate where the score belongs.
     */
    public V3FancyBetsCls(String sBetType,String sScore,String sRate,String sAmount,String sName,String sDealer){
        this.Name = sName;
        this.Dealer = sDealer;
        this.Score = sScore;
        this.Rate = sRate;
        this.Amount = sAmount;
        this.BetType = sBetType;
    }

}
