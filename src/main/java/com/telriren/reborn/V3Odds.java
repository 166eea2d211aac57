/*
 * Holds one runner's odds row as strings plus an int selection flag. The ten-argument constructor
 * sets every field at once, and each getter/setter pair reads or replaces one field with no checks
 * or conversion, so numbers such as prices and amounts stay as text for callers to parse.
 */
package com.telriren.reborn;

public class V3Odds 
{
	private int isSelected;
	private String Team;
	private String Back;
	private String Lay;
	private String BackAmt;
	private String LayAmt;
	private String PL;
	private String SelectionId;
	private String RunnerStatus;
	private String PLRate;
	public int getisSelected() {
		return isSelected;
	}
	public void setisSelected(int isSelected) {
		this.isSelected = isSelected;
	}
	
	public String getTeam() {
		return Team;
	}
	public void setTeam(String team) {
		this.Team = team;
	}
	
	public String getBack() {
		return Back;
	}
	public void setBack(String back) {
		this.Back = back;
	}
	
	public String getLay() {
		return Lay;
	}
	public void setLay(String lay) {
		this.Lay = lay;
	}
	
	public String getBackAmt() {
		return BackAmt;
	}
	public void setBackAmt(String backAmt) {
		this.BackAmt = backAmt;
	}
	
	public String getLayAmt() {
		return LayAmt;
	}
	public void setLayAmt(String layAmt) {
		this.LayAmt = layAmt;
	}
	
	public String getPL() {
		return PL;
	}
	public void setPL(String pl) {
		PL = pl;
	}
	
	public String getSelectionId() {
		return SelectionId;
	}
	public void setSelectionId(String selectionId) {
		SelectionId = selectionId;
	}
	
	public String getRunnerStatus() {
		return RunnerStatus;
	}
	public void setRunnerStatus(String runnerStatus) {
		RunnerStatus = runnerStatus;
	}
	
	public String getPLRate() {
		return PLRate;
	}
	public void setPLRate(String pLRate){
		PLRate = pLRate;
	}
	
	/**
	 * Arguments are assigned in the order they are declared, with no validation, so null or empty
	 * values are stored and returned as passed.
	 */
	public V3Odds(int isSelected,String Team,String Back,String Lay,
			String BackAmt,String LayAmt,String PL,String SelectionId,String RunnerStatus,String PLRate) {
		this.isSelected = isSelected;
		this.Team=Team;
		this.Back=Back;
		this.Lay=Lay;
		this.BackAmt=BackAmt;
		this.LayAmt=LayAmt;
		this.PL=PL;
		this.SelectionId=SelectionId;
		this.RunnerStatus=RunnerStatus;
		this.PLRate=PLRate;
	}
}
