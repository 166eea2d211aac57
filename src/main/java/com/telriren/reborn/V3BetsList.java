/*
 * Shows a user's matched and unmatched bets in two lists, built from pipe- and tilde-delimited
 * strings held by the V3Global application object, and lets a user whose punter flag is "1" send
 * the unmatched bets off for deletion. onCreate copies the session values, parses both strings
 * into row objects, gathers bet ids from the unmatched records, and assembles sData as a
 * pipe-joined payload. Two ArrayAdapter subclasses render the rows, colouring each by bet type.
 * DelUnMBets starts doNetworkTask, which posts a JSON body carrying sData to sBetEasyServer and
 * toasts the reply, so it relies on onCreate having built sData first.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class V3BetsList extends Activity {
	ListView listMatchBets;
	ArrayAdapter<V3BetsMatched> adapter;
	private List<V3BetsMatched> myMatchBets = new ArrayList<V3BetsMatched>();
	ListView listUnMatchBets;
	ArrayAdapter<V3BetsUnMatched> adapterUnMatched;
	private List<V3BetsUnMatched> myUnMatchBets = new ArrayList<V3BetsUnMatched>();
	
	String sMatchBetsString = "";
	String sUnMatchBetsString = "";
	String sVendorName = "";
	Context context ;
	
	/**
	 * A value of "1" does two things here: it shortens each client label to one field, and it is
	 * the only value that lets DelUnMBets start the deletion request.
	 */
	String isItPuneter = "0";
	String sNoOfWinners = "1";
	
	
	/**
	 * Both id lists start empty and are filled only by the unmatched-bets loop in onCreate. They
	 * then become the third and ninth fields of sData.
	 */
	String sUnMBetIds = "";
	String sUnMBFBetIds = "";
	String sBetterId;
	String sParentId;
	String sExchangeId;
	String sBFMarketId;
	String sTeamIds;
	String sTeamNames = "";
	String sEventDsc;
	String sCurRate;
	String sBetterName;
	String sBookType;
	String sEventType;
	String sToken;
	String sBetEasyServer = "";
	String sClientName;
	String sMarketStatus = "Active";
	String sLoginTo;
	
	/**
	 * The delimited payload is built once at the end of onCreate. doNetworkTask sends it unchanged
	 * as the "s1" JSON value.
	 */
	String sData = "";
	String sBookMakerId = "0";
	String isItOwner = "0";
	
	String sBetterType;
	
	/**
	 * Formats amounts to at most two decimals with no trailing zeros, e.g. 2.5 × 4 gives "10" and
	 * 1.234 × 2 gives "2.47".
	 */
	DecimalFormat df = new DecimalFormat("###.##");
	   
	/**
	 * Row counts for the two section labels. They are incremented per parsed record, so they equal
	 * the list sizes.
	 */
	int nMatch = 0;
	int nUnMatch = 0;
	
	public void CloseBetsList(View v){
		finish();
	}
	/**
	 * execute() returns at once, so the toast and finish() run before the server answers. The
	 * reply toast in onPostExecute uses the application context, so it can still show after this
	 * activity closes.
	 */
	public void DelUnMBets(View v){
		if(isItPuneter.trim().equals("1")){
		doNetworkTask network = new doNetworkTask ();
		network.execute();
		Toast.makeText(this, "Enjoyments Submitted for Deletion.....", Toast.LENGTH_LONG).show();
		finish();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Only punters are allowed to delete bets." , Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * sTeamNames is expected as "id~name|id~name". For example, with "5~Alpha|6~Beta" and teamId "
	 * 6", both sides are trimmed, the second entry matches and "Beta" is returned. If no id
	 * matches, the result is "".
	 */
	private String getTeamName(String teamId)
	{
		String s[] = sTeamNames.split("[|]+");
		String sTeamName="";
		for (int i = 0; i<s.length; i++)
		{
			if (s[i].split("[~]+")[0].trim().equals(teamId.trim()))
			{
				sTeamName = s[i].split("[~]+")[1].trim();
				break;
			}
		}
		return sTeamName;
	}
	
	public void onSaveInstanceState(Bundle b){
		super.onSaveInstanceState(b);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_v3betslist);
		
	
		listMatchBets = (ListView) findViewById (R.id.lwmatch);
		listUnMatchBets = (ListView) findViewById (R.id.lwunmatch);
		TextView lblM = (TextView) findViewById (R.id.lblMatched);
		TextView lblUnM = (TextView) findViewById (R.id.lblUnMatched);
		
		V3Global appState = ((V3Global)getApplicationContext());
		
		sMatchBetsString = appState.GetgMatchBetsString() ; 
		sUnMatchBetsString = appState.GetgUnMatchBetsString();
		
		sExchangeId = appState.GetgtsExchaneId();
		sBFMarketId = appState.GetgtsBFMarketId();
		sBetterId = appState.GetgsBetterId();
		sParentId = appState.GetgsParentId();
		sTeamIds = appState.GetgtsTeamIds() ;
		sTeamNames = appState.GetgtsTeamNames();
		sBookMakerId = appState.GetgsBookId();
		isItPuneter = appState.GetgisItPuneter();
		isItOwner = appState.GetgisItOwner();
		sEventDsc = appState.GetgtsEventDsc();
		sCurRate = appState.GetgsCurRate();
		
		sToken = appState.GetgsToken();
		sBetterName = appState.GetgsBetterName();
		sLoginTo = appState.GetgsLoginTo();
		
		sNoOfWinners = appState.GetgtsNoOFWinners();
		sBookType = appState.GetgsBookType();
		sEventType = appState.GetgtsEventType();
		sMarketStatus = appState.GetgtsEventStatus();
		sBetEasyServer = appState.GetgsBetEasyServer();
		sVendorName = appState.GetgsVendorName();
		sBetterType = appState.GetgsBetterType();
		// With no unmatched bets, the label, the list and the delete button are all hidden, so
		// deletion cannot be started from this screen.
		if(sUnMatchBetsString.trim().equals("") ){
			Button deleteUnmatcdBtn = (Button) findViewById( R.id.btndelunmatch);
			lblUnM.setVisibility(View.GONE);
			listUnMatchBets.setVisibility(View.GONE);
			deleteUnmatcdBtn.setVisibility(View.GONE);
		}
		 
		if(!sMatchBetsString.trim().equals("") ){
			// "[|]+" treats runs of pipes as one separator, so empty segments between pipes are
			// dropped rather than producing blank records.
			String[] aMBets = sMatchBetsString.split("[|]+");
			String sTeam = "";
			myMatchBets.clear();
			// The loop starts at index 1, so the first matched segment is never shown. The
			// unmatched loop below starts at 0.
			for (int i = 1; i< aMBets.length; i++)
			{
				nMatch ++;
				// Fields are split on "[~]+", so consecutive tildes collapse and an empty field
				// shifts every later index. Field 7 is the team name and field 19 the team id used
				// when the name is blank. The client label is field 6, or "field6/field4" for
				// non-punters.
				sTeam = aMBets[i].split("[~]+")[7].trim();
				sClientName = aMBets[i].split("[~]+")[6].trim()+"/" + aMBets[i].split("[~]+")[4].trim();
				if(isItPuneter.trim().equals("1")){
				sClientName = aMBets[i].split("[~]+")[6].trim();
				}
				if(sTeam.trim().equals("")){
				sTeam = getTeamName(aMBets[i].split("[~]+")[19].trim());
				}
			// The amount is field 23 times field 17. For example, "2.5" and "4" give "10". A
			// non-numeric field throws NumberFormatException and aborts onCreate.
			myMatchBets.add( new V3BetsMatched
					( "", sTeam.trim() , aMBets[i].split("[~]+")[8] , aMBets[i].split("[~]+")[12] , 
							df.format((Double.parseDouble(aMBets[i].split("[~]+")[23]) * Double.parseDouble(aMBets[i].split("[~]+")[17]) )), sClientName));
			}
			// The adapter wraps the same myMatchBets list that getView reads by position, so both
			// always see the same rows.
			adapter = new MyListAdapter() ;
			listMatchBets.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		if(!sUnMatchBetsString.trim().equals("") ){
			String[] aUBets = sUnMatchBetsString.split("[|]+");
			String sTeam = "";
			myUnMatchBets.clear();
			for (int i = 0; i< aUBets.length; i++)
			{
				nUnMatch ++; 
				// Unmatched records use indexes one lower than matched ones. Field 6 is the team,
				// 18 the fallback team id, 5 and 3 form the client label, 7 and 11 the odds and
				// related text, and 20 × 16 the amount.
				sTeam = aUBets[i].split("[~]+")[6].trim();
				sClientName = aUBets[i].split("[~]+")[5].trim()+"/" + aUBets[i].split("[~]+")[3].trim();
				if(isItPuneter.trim().equals("1")){
				sClientName = aUBets[i].split("[~]+")[5].trim();
				}
				
				if(sTeam.trim().equals("")){
				sTeam = getTeamName(aUBets[i].split("[~]+")[18].trim());
				}
				myUnMatchBets.add( new V3BetsUnMatched
						( "", sTeam.trim() , aUBets[i].split("[~]+")[7] , aUBets[i].split("[~]+")[11] ,
								df.format((Double.parseDouble(aUBets[i].split("[~]+")[20]) * Double.parseDouble(aUBets[i].split("[~]+")[16]) )), sClientName));
				// A record whose field 17 is "777" appends field 19 to sUnMBetIds; any other record
				// appends field 17 to sUnMBFBetIds. Each list is joined with "~".
				if(aUBets[i].split("[~]+")[17].trim().equals("777")){
				if(!sUnMBetIds.trim().equals("")) sUnMBetIds += "~";
				sUnMBetIds += aUBets[i].split("[~]+")[19];
				}
				else
				{
					if(!sUnMBFBetIds.trim().equals("")) sUnMBFBetIds += "~";
					sUnMBFBetIds += aUBets[i].split("[~]+")[17];
				}
			}
			adapterUnMatched = new MyListAdapterUn() ;
			listUnMatchBets.setAdapter(adapterUnMatched);
			adapterUnMatched.notifyDataSetChanged();
		}
		
		// The payload has fourteen positional fields, each followed by "|". If either id list is
		// empty, its slot is left blank, e.g. "...|~|...". sMarketStatus and sBookMakerId are not
		// trimmed, unlike the others.
		sData = sExchangeId.trim() + "|" + sBFMarketId.trim() + "|" + sUnMBFBetIds.trim() + "|" + 
				sBetterId.trim() +"|"+ sParentId.trim() +"|"+ sTeamIds.trim() +"|"+ sEventDsc.trim() +"|"+ 
				sCurRate.trim()+"|"+sUnMBetIds.trim() +"|"+sNoOfWinners.trim()+"|" + sBookType.trim()+"|" + 
				sEventType.trim()+"|" + sMarketStatus +"|"+sBookMakerId+"|";
		
		lblM.setText("Matched Enjoyments ("+nMatch+")");
		lblUnM.setText("Un-Matched Enjoyments ("+nUnMatch+")");
	}	
	
	/**
	 * Renders one unmatched bet per row. convertView is inflated only when the list offers no
	 * recycled view, and every field and colour is reset on each call so a recycled row keeps
	 * nothing stale.
	 */
	private class MyListAdapterUn extends ArrayAdapter<V3BetsUnMatched>
	{
		public MyListAdapterUn() {
			super(V3BetsList.this, R.layout.activity_v3onebetunmatch, myUnMatchBets);
			}
			public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.activity_v3onebetunmatch, parent, false);
			}
			V3BetsUnMatched currentBet = myUnMatchBets.get(position);
						TextView oBetType = (TextView) convertView.findViewById(R.id.onebet_bettypeun);
						oBetType.setText(currentBet.getBetType());
						TextView oTeam = (TextView) convertView.findViewById(R.id.onebet_teamun);
						oTeam.setText(currentBet.getTeam());
						TextView oOdds = (TextView) convertView.findViewById(R.id.onebet_oddsun);
						oOdds.setText(currentBet.getBetOdds());
						TextView oAmount = (TextView) convertView.findViewById(R.id.onebet_amountun);
						oAmount.setText(currentBet.getBetAmt());
						TextView oBetClient = (TextView) convertView.findViewById(R.id.onebet_clientnameun);
						oBetClient.setText(currentBet.getBetClient());

						// A bet type of "L" (after trim) colours all five cells pink. Any other
						// type, including an empty one, colours them blue.
						if (currentBet.getBetType().trim().equals("L")) {
							oBetType.setBackgroundColor(Color.parseColor("#FAABC5"));
							oTeam.setBackgroundColor(Color.parseColor("#FAABC5"));
							oOdds.setBackgroundColor(Color.parseColor("#FAABC5"));
							oAmount.setBackgroundColor(Color.parseColor("#FAABC5"));
							oBetClient.setBackgroundColor(Color.parseColor("#FAABC5"));
						}
						else
						{
							oBetType.setBackgroundColor(Color.parseColor("#38AFFF"));
							oTeam.setBackgroundColor(Color.parseColor("#38AFFF"));
							oOdds.setBackgroundColor(Color.parseColor("#38AFFF"));
							oAmount.setBackgroundColor(Color.parseColor("#38AFFF"));
							oBetClient.setBackgroundColor(Color.parseColor("#38AFFF"));
						}
						return convertView;
					}
		}	
	
	/**
	 * Same rendering as MyListAdapterUn, but with the matched-bet layout and view ids, reading
	 * from myMatchBets.
	 */
	private class MyListAdapter extends ArrayAdapter<V3BetsMatched>
	{
	public MyListAdapter() {
	super(V3BetsList.this, R.layout.activity_v3onebet, myMatchBets);
	}
	public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
	convertView = getLayoutInflater().inflate(R.layout.activity_v3onebet, parent, false);
	}
	V3BetsMatched currentBet = myMatchBets.get(position);
				TextView oBetType = (TextView) convertView.findViewById(R.id.onebet_bettype);
				oBetType.setText(currentBet.getBetType());
				TextView oTeam = (TextView) convertView.findViewById(R.id.onebet_team);
				oTeam.setText(currentBet.getTeam());
				TextView oOdds = (TextView) convertView.findViewById(R.id.onebet_odds);
				oOdds.setText(currentBet.getBetOdds());
				TextView oAmount = (TextView) convertView.findViewById(R.id.onebet_amount);
				oAmount.setText(currentBet.getBetAmt());
				TextView oBetClient = (TextView) convertView.findViewById(R.id.onebet_clientname);
				oBetClient.setText(currentBet.getBetClient());

				if (currentBet.getBetType().trim().equals("L")) {
					oBetType.setBackgroundColor(Color.parseColor("#FAABC5"));
					oTeam.setBackgroundColor(Color.parseColor("#FAABC5"));
					oOdds.setBackgroundColor(Color.parseColor("#FAABC5"));
					oAmount.setBackgroundColor(Color.parseColor("#FAABC5"));
					oBetClient.setBackgroundColor(Color.parseColor("#FAABC5"));
				}
				else
				{
					oBetType.setBackgroundColor(Color.parseColor("#38AFFF"));
					oTeam.setBackgroundColor(Color.parseColor("#38AFFF"));
					oOdds.setBackgroundColor(Color.parseColor("#38AFFF"));
					oAmount.setBackgroundColor(Color.parseColor("#38AFFF"));
					oBetClient.setBackgroundColor(Color.parseColor("#38AFFF"));
				}
				return convertView;
			}
}

	/**
	 * Runs the deletion request off the main thread and reports the outcome through one of three
	 * toasts in onPostExecute.
	 */
	private class doNetworkTask extends AsyncTask<Void, Void, String> {

	    ProgressDialog dialog;

	    @Override
	    protected void onPreExecute() {

	        super.onPreExecute();
	    }
	    /**
	     * Opens a POST to sBetEasyServer with a 10-second connect timeout, writes the JSON body,
	     * and on HTTP 200 concatenates the reply lines without separators. A non-200 status
	     * returns the generic error text at once.
	     */
	    protected String doInBackground(Void... params) {
	      String result = "";
	      try{
	        URL url = new URL (sBetEasyServer);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setConnectTimeout(10000);
	        connection.setDoInput(true);
	        connection.setDoOutput(true);
	        connection.setRequestMethod("POST");
	        connection.setRequestProperty("Content-Type", "application/json");

	        JSONObject obj;
			try {
				obj = new JSONObject();
				// Fields sent are the fixed "g" and "o" values, the client key, the session token,
				// the user's name, and sData as "s1". "s2" through "s6" are always empty.
				obj.put("g", "1");
		        obj.put("o", "300");
		        obj.put("c", "YOUR_CLIENT_KEY");
		        obj.put("T", sToken);
		        obj.put("BName", sBetterName);
		        obj.put("s1", sData);
		        obj.put("s2", "");
		        obj.put("s3", "");
		        obj.put("s4", "");
		        obj.put("s5", "");
		        obj.put("s6", "");
	         
	         String data = obj.toString();
	         OutputStream os = connection.getOutputStream();
	         os.write(data.getBytes());
	         os.flush();
	         if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
	        	 BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	        	 String strCurrentLine;
	        	 while ((strCurrentLine = br.readLine()) != null) {
	        		 result = result + strCurrentLine;
	        	 }	   
	        		 connection.disconnect();
	         }
	         else
	         {
	        	 return "Error Found While Contacting Server.";
	         }
			} catch (JSONException e) {
				e.toString();
			}
	      } catch (MalformedURLException e) {
	          e.printStackTrace();
	      } 
	      catch (IOException e) {
			    // String.valueOf turns a null message into "null", so the check never throws. Only
			    // a message containing "failed to connect to", in any case, returns "ServerError"
			    // directly.
			    if(String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())){
			       return "ServerError";
			    }
			    else{
					    	e.printStackTrace();
			    	// After the trim below, "_ServerError_" becomes "ServerError", so every other
			    	// I/O failure shows the same internet-error toast.
			    	result = "_ServerError_";
			    }
	      }
	      // drop the first and last character of the reply
	      // A reply such as "\"OK\"" becomes OK; a result shorter than two characters (an empty
	      // body, or a malformed address) is a failed request.
	      if (result.length() < 2) return "Error Found While Contacting Server.";
	      return result.substring(1, result.length()-1);
	    }

	    /**
	     * "ServerError" shows the connection toast, the generic error text is shown as it is, and
	     * any other reply is toasted verbatim.
	     */
	    protected void onPostExecute(String result) {
	        	       
	    	if(result.equals("ServerError")){
	    		Toast.makeText(V3BetsList.this.getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	if(result.equals("Error Found While Contacting Server.")){
	    		Toast.makeText(V3BetsList.this.getApplicationContext(), "Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	else
	    	{
	    		Toast.makeText(V3BetsList.this.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
	    	}
	    	super.onPostExecute(result);        
	    }
	  }
	
}
