/*
 * Holds the six text fields of one unmatched bet: selection id, team, bet type, odds, amount and
 * client. Each value is kept as the String it was given, with no parsing or checks, so a getter
 * returns exactly what the constructor or its setter last stored, null included.
 */
package com.telriren.reborn;

public class V3BetsUnMatched {
    private String SelectionId;
    private String Team;
    private String BetType;
    private String BetOdds;
    private String BetAmt;
    private String BetClient;
    public  String getSelectionId() {
        return SelectionId;
    }
    public void setSelectionId(String selectionId) {
        this.SelectionId = selectionId;
    }

    public  String getTeam() {
        return Team;
    }
    public void setTeam(String team) {
        this.Team = team;
    }

    public  String getBetType() {
        return BetType;
    }
    public void setBetType(String betType) {
        this.BetType = betType;
    }

    public  String getBetOdds() {
        return BetOdds;
    }
    public void setBetOdds(String betOdds) {
        this.BetOdds = betOdds;
    }

    public  String getBetAmt() {
        return BetAmt;
    }
    public void setBetAmt(String betAmt) {
        this.BetAmt = betAmt;
    }

    public  String getBetClient() {
        return BetClient;
    }
    public void setBetClient(String betClient) {
        this.BetClient = betClient;
    }

    /**
     * Arguments go to the fields in the order they are listed, so callers must pass the selection
     * id first and the client last.
     */
    public V3BetsUnMatched(String sSelectionId,String sTeam,String sBetType,String sBetOdds,String sBetAmt,String sBetClient){
        this.SelectionId = sSelectionId;
        this.Team = sTeam;
        this.BetType = sBetType;
        this.BetOdds = sBetOdds;
        this.BetAmt = sBetAmt;
        this.BetClient = sBetClient;
    }
}
