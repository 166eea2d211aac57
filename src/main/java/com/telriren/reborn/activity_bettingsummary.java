/*
 * Builds a profit-and-loss table of matched bets for the current market, with one row per better,
 * one column per team and a totals row. It reads market, user and bet data that earlier screens
 * stored in the V3Global application object. It parses the matched-bets block of a delimited
 * string and folds each bet into a list of per-better, per-team summaries. The vendor name and the
 * logged-in better type decide which name identifies the better and which share percentage scales
 * each stake. Row order matters, because the totals step reads cells back from fixed row
 * positions.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class activity_bettingsummary extends Activity {
	Context context;
    String sExchangeId="";
    String sBFMarketId="";
    String sBetterId="";
    String sParentId="";
    String sEventDsc="";
    String sTeamIds="";
    String sTeamNames="";
    String sCurRate="";
    String sToken="";
    String sBetterName="";
    String sMatchBetsString="";
    String sUnMatchBetsString="";
    String sLoginTo="";
    String sNoOfWinners="1";
    String sUnMBetIds="";
    String sUnMBFBetIds="";
    String sTeamName="";
    
    String sTeamId="";
    String sFullAmount="";
    String sPunterName="";
    String sMasterName="";
    String sSMasterName="";
    String sVMasterName="";
    String sBetType="";
    String sOdds="";
    String sShare="";
    double dAmount=0;
    String sBookType="";
    String sDelData="";
    int nMatch=0;
    int nUnMatch=0;
    String sBookMakerId="0";
    String sEventType="";
    String sBetEasyServer="";
    String sMarketStatus="Active";
    String sVendorName="";
    String sBetterType="";
    DecimalFormat df = new DecimalFormat("###.##");
    /**
     * Scratch values for the current bet's effect on its own team, on every other team, and on the
     * team currently being seeded.
     */
    double dThisTeamPL=0;
    double dOtherTeamPL=0;
    double dCurrentPL=0;
    TableLayout table;
    /**
     * Distinct better names in order of their first bet; this list sets the order of the data
     * rows.
     */
    ArrayList<String> lstWorkingBetters = new ArrayList<String>();
    
    TextView lblMatched;
    TextView lblUnMatched;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bettingsummary);
		
		
		V3Global JJGlobal = (V3Global)this.getApplicationContext();
		sMatchBetsString="";
		sUnMatchBetsString="";
		context=this;
		sExchangeId=JJGlobal.GetgtsExchaneId();
		sBFMarketId=JJGlobal.GetgtsBFMarketId();
		sBetterId=JJGlobal.GetgsBetterId();
		sParentId=JJGlobal.GetgsParentId();
		sTeamIds=JJGlobal.GetgtsTeamIds();
		sTeamNames=JJGlobal.GetgtsTeamNames();
		sBookMakerId=JJGlobal.GetgsBookId();
		sEventDsc=JJGlobal.GetgtsEventDsc();
		sCurRate=JJGlobal.GetgsCurRate();
		sToken=JJGlobal.GetgsToken();
		sBetterName=JJGlobal.GetgsBetterName();
		sLoginTo=JJGlobal.GetgsLoginTo();
		sNoOfWinners=JJGlobal.GetgtsNoOFWinners();
		sBookType=JJGlobal.GetgsBookType();
		sEventType=JJGlobal.GetgtsEventType();
		sMarketStatus=JJGlobal.GetgtsEventStatus();
		sBetEasyServer=JJGlobal.GetgsBetEasyServer();
		sVendorName=JJGlobal.GetgsVendorName();
		sBetterType=JJGlobal.GetgsBetterType();
		String[] sBlocks=JJGlobal.gtsUnMatchAndMatchedBets.split("[\u03a9]+");
		sUnMatchBetsString=sBlocks[0].trim() + " ";
	    sMatchBetsString=sBlocks[1].trim() + " ";
	    table = (TableLayout) findViewById(R.id.bettingsummary_table);
	    table.setStretchAllColumns(true);
	    table.setShrinkAllColumns(true);
	    TableRow row=new TableRow(this);
	    TextView tv2,tv1;	   
	    row.setGravity(Gravity.CENTER_HORIZONTAL);
 	    tv1 = new TextView(this);
        tv1.setTextColor(Color.rgb(72, 61, 139));
        tv1.setText("Betting Summary (" + sBetterName + ")");
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tv1.setGravity(Gravity.CENTER);
        // Set the text style to bold
        tv1.setTypeface(Typeface.SERIF, Typeface.BOLD);
        	     
 		tv2 = new TextView(this);
 	    // Each team entry is separated by '|' and holds '~'-separated fields with the display name
 	    // at index 1. nTeamCount fixes the column count: one label column plus one per team.
 	    String[] TeamNames = sTeamNames.split("[|]+");
 	    int nTeamCount = TeamNames.length;
 		
 		TableRow.LayoutParams lp= new TableRow.LayoutParams();
 		// The title spans all nTeamCount + 1 columns so it sits centred across the table.
 		lp.span=nTeamCount + 1;
 		row.addView(tv1,lp);
 		table.addView(row);
 		
 		//blank row
 		row = new TableRow(this);
		// This spacer row is child 1 of the table, and the totals loop depends on that fixed
		// position.
		for(int i=0;i<(nTeamCount+1);i++)
		{			
 			tv1=new TextView(this);
 			tv1.setText("");
			row.addView(tv1);
		}
		table.addView(row);
 		
 		//table header starts here
 		row = new TableRow(this);
 		// tv2 stays empty so the header's first cell lines up above the better-name column.
 		row.addView(tv2);
 		for ( int nindex=0;nindex<nTeamCount;nindex++)
 		{
 			tv1=new TextView(this);
 			tv1.setText(TeamNames[nindex].split("[~]+")[1]);
 			tv1.setTypeface(Typeface.SERIF, Typeface.BOLD);
	 		row.addView(tv1);
 		}
 		table.addView(row);
 		
 		//table header ends here
 		
 		
 		
	    String [] MatchBets=sMatchBetsString.split("[|]+");
	    int nCount = MatchBets.length ;
	    
	    // Local holder for one better's running profit or loss on one team; each better gets one
	    // instance per team, created on their first bet.
	    class clsSummary{
	    	private String BetterName;
	        public String getBetterName() {
	            return BetterName;
	        }
	 
	        public void setBetterName(String betterName) {
	            this.BetterName = betterName;
	        }
	        
	        private String TeamName;
	        public String getTeamName() {
	            return TeamName;
	        }
	 
	        public void setTeamName(String teamName) {
	            this.TeamName = teamName;
	        }
	        
	        private double PL;
	        public double getPL() {
	            return PL;
	        }
	 
	        public void setPL(double pl) {
	            this.PL = pl;
	        }
	        
	        public clsSummary(String sBetterName,String sTeamName,double dPL )
	        {
	        	BetterName=sBetterName; 
	        	TeamName=sTeamName;
	        	// The team name is trimmed and cut to at most 20 characters, so a 25-character
	        	// name keeps its first 20; lookups below compare against names cut the same way.
	        	TeamName = TeamName.trim().substring(0, Math.min(TeamName.trim().length(), 20));
	        	PL=dPL;
	        }
	    }
	    
	    List<clsSummary> objUserSummary= new ArrayList<clsSummary>();
	    
	    for (int i =1; i<MatchBets.length;i++)
	    {	 		    	
	    	// Per bet, fields 2, 4, 6 and 24 supply the candidate better names. Field 23 is the
	    	// full amount, 14 to 16 are share percentages, 7 is the team name, 8 the bet type, 13
	    	// the odds and 19 the team id.
	    	sPunterName=MatchBets[i].split("[~]+")[6].trim();
	    	sMasterName=MatchBets[i].split("[~]+")[4].trim();
	    	sSMasterName=MatchBets[i].split("[~]+")[2].trim();
	    	sVMasterName=MatchBets[i].split("[~]+")[24].trim();
	    	sFullAmount=MatchBets[i].split("[~]+")[23].trim();
	    	
	    	// For the four listed vendor names, better types 0 to 3 each pick a different name
	    	// column and share; other vendors handle only types 1 and 2. If no branch matches,
	    	// sBetterName and sShare keep their values from the previous bet.
	    	if (sVendorName.toUpperCase().equals("K7EXCHANGE") || sVendorName.toUpperCase().equals("K7") || sVendorName.toUpperCase().equals("KPLAY") || sVendorName.toUpperCase().equals("ETR"))
	    	{
	    		if (sBetterType.trim().equals("0"))
	        	{
	    			sBetterName=sVMasterName;
	    			sShare=MatchBets[i].split("[~]+")[16].trim();
	        	}
	    		if (sBetterType.trim().equals("1"))
	        	{
	    			sBetterName=sSMasterName;
	    			// Type 1 takes the share left over after the three share columns. For example,
	    			// 10, 20 and 30 give 100 - 10 - 20 - 30 = 40.0.
	    			sShare="" + (100 - Float.parseFloat(MatchBets[i].split("[~]+")[14])-Float.parseFloat(MatchBets[i].split("[~]+")[15])-Float.parseFloat(MatchBets[i].split("[~]+")[16]));
	        	}
	    		if (sBetterType.trim().equals("2"))
	        	{
	    			sBetterName=sMasterName;
	    			sShare=MatchBets[i].split("[~]+")[15].trim();
	    			
	        	}
	    		if (sBetterType.trim().equals("3"))
	        	{
	    			sBetterName=sPunterName;
	    			sShare=MatchBets[i].split("[~]+")[14].trim();
	        	}
	    		
	    	}
	    	else
	    	{
	    		if (sBetterType.trim().equals("1"))
	        	{
	    			sBetterName=sMasterName;
	    			sShare=MatchBets[i].split("[~]+")[15].trim();
	        	}
	    		if (sBetterType.trim().equals("2"))
	        	{
	    			sBetterName=sPunterName;
	    			sShare=MatchBets[i].split("[~]+")[14].trim();
	        	}
	    	}
	        // The stake attributed to this better is the full amount scaled by the share
	        // percentage, e.g. 1000 at share 40 gives 400.
	        dAmount=Double.parseDouble(sFullAmount) * Double.parseDouble(sShare)/100.0;
	    	sTeamId=MatchBets[i].split("[~]+")[19].trim();
	    	sTeamName = MatchBets[i].split("[~]+")[7].trim();
	    	sBetType=MatchBets[i].split("[~]+")[8].trim();
	    	sOdds=MatchBets[i].split("[~]+")[13].trim();
	    	
	    	
	    	// A 'B' bet adds odds times stake to its own team and loses the stake on the others;
	    	// any other type is the reverse. With odds 1.5 and stake 400, B gives +600 and -400,
	    	// and the other type gives -600 and +400.
	    	if (sBetType.trim().equals("B"))
	    	{
	    		 dThisTeamPL=Double.parseDouble(sOdds) * dAmount;
	    		 dOtherTeamPL=dAmount * -1.0;
	    	}
	    	else
	    	{
	    		 dThisTeamPL=Double.parseDouble(sOdds) * dAmount * -1.0;
	    		 dOtherTeamPL=dAmount;
	    	}
	    	
	    	// For a better already seen, each of their team entries gets either this team's result
	    	// or the other-team result added. The loop does not stop at the first match because
	    	// the better has one entry per team.
	    	boolean blnUserFound=false;
	    	for (int summaryindex = 0; summaryindex < objUserSummary.size(); summaryindex++) {
	            clsSummary objSummary = objUserSummary.get(summaryindex);
	            if (sBetterName.trim().equals(objSummary.getBetterName().trim()))
	            {	            	
	            	if (sTeamName.trim().equals(objSummary.getTeamName().trim()))
	            	{
	            		objSummary.setPL(objSummary.getPL()+dThisTeamPL);
	            	}
	            	else
	            	{
	            		objSummary.setPL(objSummary.getPL()+dOtherTeamPL);
	            	}
	            	blnUserFound=true;
	            }
	    	}
	    	// On a better's first bet, their name is recorded, which fixes their row position. One
	    	// summary per team is then seeded with this bet's result.
	    	if (blnUserFound==false)
        	{
        		lstWorkingBetters.add(sBetterName);
        		//Display teams
        		for (int teamsindex=0; teamsindex<nTeamCount;teamsindex++)
     	 		{ 
        			if (TeamNames[teamsindex].split("[~]+")[1].trim().substring(0, Math.min(TeamNames[teamsindex].split("[~]+")[1].trim().length(), 20)).equals(sTeamName.trim()))	             		
     	 			    dCurrentPL=dThisTeamPL;	 			
     	 			else	             			
     	 					dCurrentPL=dOtherTeamPL;	 			
        			
        			objUserSummary.add(new clsSummary(sBetterName,TeamNames[teamsindex].split("[~]+")[1].trim(),dCurrentPL));
         		}
        	}
	    }	
	    
	    row=new TableRow(this);
		for(int i=0;i<(nTeamCount+1);i++)
		{			
 			tv1=new TextView(this);
 			tv1.setText("");
			row.addView(tv1);
		}
		table.addView(row);
	   
 		// One row per better. Each team cell shows the matching summary's profit rounded to a
 		// whole number, or 0 if no summary matches; negative values are red and the rest dark
 		// green.
 		for ( int datindex=0;datindex<lstWorkingBetters.size();datindex++)
 		{
 			row=new TableRow(this);
 			TextView textBetter=new TextView(this);
 			textBetter.setText(lstWorkingBetters.get(datindex).trim());
 			row.addView(textBetter);
 			
 			for (int nteamsindex=0; nteamsindex<nTeamCount;nteamsindex++)
 			{ 
 	   		    String sTemp="";
 	   		    for (int summaryindex = 0; summaryindex < objUserSummary.size(); summaryindex++) {
 		            clsSummary objSummary = objUserSummary.get(summaryindex);
 		            if (lstWorkingBetters.get(datindex).trim().equals(objSummary.getBetterName().trim()))
 		            {
 		            	if (TeamNames[nteamsindex].split("[~]+")[1].trim().substring(0, Math.min(TeamNames[nteamsindex].split("[~]+")[1].trim().length(), 20)).equals(objSummary.getTeamName().trim()))
 		            	{
 		            	  sTemp="" + Math.round(objSummary.getPL());
 		            	  break;
 		            	}
 		            }
 		    	}

 				  tv1=new TextView(this);
 				  if (sTemp.trim().equals("")) sTemp="0";
 				  if(Double.parseDouble(sTemp)<0)
 				  {
 					  tv1.setTextColor(Color.RED);
 				  }
 				  else 				  
 				  {
 					  tv1.setTextColor(Color.rgb(0, 100,0));
 				  }
 				  tv1.setText(sTemp);
 				  row.addView(tv1);
 			}
 			table.addView(row);
 		}
 		
 		row=new TableRow(this);
		for(int i=0;i<(nTeamCount+1);i++)
		{			
 			tv1=new TextView(this);
 			tv1.setText("");
			row.addView(tv1);
		}
		table.addView(row);
		
 		row=new TableRow(this);
 		tv1=new TextView(this);
 		tv1.setText("Total:");
 		tv1.setTextColor(Color.rgb(72, 61, 139));
 		row.addView(tv1);
 		
 		// Totals row: sum each team column over the rows added so far
 		for (int nteamsindex=0; nteamsindex<nTeamCount;nteamsindex++)
			{ 
	   		    int nTotal=0;
	   		    // Rows 0 to 3 are title, spacer, header and spacer, so better rows start at index
	   		    // 4. The upper bound excludes the last child, which is the spacer added just
	   		    // above; the totals row is not yet in the table.
	   		    for (int rowindex = 4; rowindex < table.getChildCount()-1; rowindex++) {
	   		    	TableRow objRow=(TableRow)table.getChildAt(rowindex);
	   		    	
	   		    	TextView objtextVal=(TextView)objRow.getChildAt(nteamsindex+1);
	   		    	// Empty cells are skipped; every other cell holds a rounded whole number,
	   		    	// which Integer.parseInt relies on.
	   		    	if (objtextVal.getText().toString().matches(""))
	   		    		continue;
	   		    	int k=Integer.parseInt(objtextVal.getText().toString());
	   		    	nTotal=nTotal+k;
		    	}

				  tv1=new TextView(this);
				  if (nTotal < 0)
					  tv1.setTextColor(Color.RED);
				  else
					  tv1.setTextColor(Color.rgb(0, 100,0));
				  tv1.setText("" + nTotal );
				  row.addView(tv1);
			}
		table.addView(row);
		
	}
}
