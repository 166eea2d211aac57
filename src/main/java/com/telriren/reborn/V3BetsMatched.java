/*
 * Holds one matched bet as display strings: selection id, team, bet type, odds, amount and client
 * label. The six-argument constructor sets all of them, and each has a plain getter and setter.
 * V3BetsListNew's adapter reads all but the selection id.
 */
package com.telriren.reborn;

public class V3BetsMatched {

    private String SelectionId;
    private String Team;
    private String BetType;

    private String BetOdds;
    private String BetAmt;
    private String BetClient;

    public String getSelectionId() {
        return SelectionId;
    }

    public void setSelectionId(String selectionId) {
        SelectionId = selectionId;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String team) {
        Team = team;
    }

    public String getBetType() {
        return BetType;
    }

    public void setBetType(String betType) {
        BetType = betType;
    }

    public String getBetOdds() {
        return BetOdds;
    }

    public void setBetOdds(String betOdds) {
        BetOdds = betOdds;
    }

    public String getBetAmt() {
        return BetAmt;
    }

    public void setBetAmt(String betAmt) {
        BetAmt = betAmt;
    }

    public String getBetClient() {
        return BetClient;
    }

    public void setBetClient(String betClient) {
        BetClient = betClient;
    }

    /**
     * Arguments are stored in order; V3BetsListNew passes an empty selection id and an amount
     * already formatted by its DecimalFormat.
     */
    public V3BetsMatched(String selectionId, String team, String betType, String betOdds, String betAmt, String betClient) {
        SelectionId = selectionId;
        Team = team;
        BetType = betType;
        BetOdds = betOdds;
        BetAmt = betAmt;
        BetClient = betClient;
    }
}
