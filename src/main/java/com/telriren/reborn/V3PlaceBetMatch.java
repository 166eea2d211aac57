/*
 * Shows a bottom dialog where the user sets a stake and odds for a bet, then posts the bet to a
 * server and reports the outcome. onCreateDialog copies the bet details from the application-wide
 * V3Global object into string fields, styles the layout by bet type, and uses the lay and back
 * rates to decide whether the odds may be edited and whether OK is shown. The keypad listener adds
 * fixed sums to the stake or steps the odds through price bands. OK copies both fields into
 * sBetPrice and sBetAmount and starts doNetworkTask, which validates them, builds a "~"-separated
 * bet string, posts it as JSON and hands the stripped reply to onPostExecute for a toast or an
 * alert. The fields must be filled by onCreateDialog before the task runs, and context must be set
 * in onAttach.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bet details are kept as plain strings, refreshed from V3Global each time the dialog is created;
 * the background task reads them, and the OK listener overwrites sBetPrice and sBetAmount with the
 * edited text just before starting it.
 */
public class V3PlaceBetMatch extends DialogFragment{
	/**
	 * Shared formatter for the odds field. It rounds to at most two decimals and drops trailing
	 * zeros and a leading zero, so 2.00 shows as "2" and 2.50 as "2.5". It writes a "." whatever
	 * the device's locale, as Double.parseDouble reads the field back.
	 */
	static private DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Set in onAttach and used for toasts and the result alert; onPostExecute casts it to Activity
	 * to check whether the screen still exists.
	 */
	Context context;
	 /**
	  * The dialog built by onCreateDialog; the close icon and the OK button dismiss it.
	  */
	 Dialog dialog;
	 /**
	  * Stake field: the amount keypad writes into it, and OK reads it as sBetAmount.
	  */
	 EditText MatchetAmount;
	 /**
	  * Odds field: filled from sBetPrice, stepped by the odds buttons only while enabled, and read
	  * back by OK.
	  */
	 EditText MatchetPrice;
	 
	 String sBetType;
	 String sBetPrice;
	 String sBetAmount;
		String sToken;
		String sBetterName;
		String  sTeamIds;
		String  sEventDsc;
		String  sEventTypeId;
		String sBetEasyServer;
		String sSelectionName;
		String sBetSelectionId;
		/**
		 * Entries are split on runs of '|', and each entry on runs of '~' into selection id, odds
		 * and selection name; it is read only when sBetSelectionId is blank.
		 */
		String sTeamIdOddsJori="";
		String sExchangeId;
		String sBFMarketId;
		String sIsUnMatchAllowed;
		String sPlaceTimeRate;
		/**
		 * These defaults are overwritten by the V3Global values in onCreateDialog before the task
		 * can read them.
		 */
		String sHandiCap="0";
		String sNoOfWinners;
		String sBetterType;
		String sTopMostId="0";
		String sEventsParentId="0";
		String dblAllowedWin="0";
		String sTeamPL="0";
		String sMainShare="0";
		String sOwnerShare="0";
		String sBookShare="0";
		String sDealersShare="0";
		String sisInPlay="0";
		String sIsBettingOpen;
		String sInfoMId="";
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
		
		}
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// Captured here, before onCreateDialog runs, so listeners and the task have a context
			// even after the dialog is dismissed.
			context=getActivity();
		}
		/**
		 * Builds the view, loads every bet field, chooses colours and title, sets the odds-edit
		 * and OK rules, wires the listeners and anchors the window at the bottom.
		 */
		@Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
			  
		  	setCancelable(true);
	        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	        View view = getActivity().getLayoutInflater().inflate(R.layout.frag_v3placebetmatch,
	                null);
	        TextView mttxtPlaceBetTitle=(TextView)view.findViewById(R.id.matchplaceBetTitle);
	       
	        // The cast requires the application class to be V3Global; otherwise it throws
	        // ClassCastException.
	        V3Global mygobal=(V3Global) getActivity().getApplicationContext();
	       
	        sTeamIdOddsJori= mygobal.GetgsTeamIdOddsJori();
	        sExchangeId=mygobal.GetgtsExchaneId();
	        sBFMarketId=mygobal.GetgtsBFMarketId();
	        sBetSelectionId=mygobal.GetgsSelectionID();
	        sBetType=mygobal.GetgsBetType();
	        sInfoMId=mygobal.GetgsInfoMId();
	        sBetPrice=mygobal.GetgsBetPrice();
	        sIsUnMatchAllowed=mygobal.GetgtsIsUnMatchAllowed();
	        sTopMostId=mygobal.GetgtsTopMostId();
	        sEventsParentId=mygobal.GetgtsEventsParentId();
	        dblAllowedWin=mygobal.GetgtsdblAllowedWin();
	        sTeamPL=mygobal.GetgtsTeamPL();
	        
	        sSelectionName=mygobal.GetgsSelectionName();
	        sPlaceTimeRate=mygobal.GetgsPlaceTimeRate();
	        sHandiCap=mygobal.GetgtsHandiCap();
	        sToken=mygobal.GetgsToken();
	        sBetterName=mygobal.GetgsBetterName();
			sTeamIds=mygobal.GetgtsTeamIds();
			sEventDsc=mygobal.GetgtsEventDsc();
			sEventTypeId=mygobal.GetgtsEventType();
			sNoOfWinners=mygobal.GetgtsNoOFWinners();
			sBetterType=mygobal.GetgsBetterType();
			sMainShare=mygobal.GetgsMainShare();
			sOwnerShare=mygobal.GetgsOwnerShare();
			sBookShare=mygobal.GetgsBookShare();
			sDealersShare=mygobal.GetgsDealersShare();
			sisInPlay=mygobal.GetgsisInplay();
			sIsBettingOpen=mygobal.GetgtsIsBettingOpen();
	        
			// Only "L" after trimming picks the lay colours and title; every other value,
			// including "l" or an empty string, gets the back layout.
			if(sBetType.trim().equals("L"))
	        {
	        View mtBg=view.findViewById(R.id.matchloutBetting);
	        mtBg.setBackgroundColor(Color.parseColor("#FAABC5"));
	        View mlvAmount1Bg=view.findViewById(R.id.matchlvAmountsBox1);
	        View mlvAmount2Bg=view.findViewById(R.id.matchlvAmountsBox2);
	        View mlvAmount3Bg=view.findViewById(R.id.matchlvAmountsBox3);
	        mlvAmount1Bg.setBackgroundColor(Color.parseColor("#C0FFC0"));
	        mlvAmount2Bg.setBackgroundColor(Color.parseColor("#C0FFC0"));
	        mlvAmount3Bg.setBackgroundColor(Color.parseColor("#C0FFC0"));
	        mttxtPlaceBetTitle.setText("Place Lay/[Khaya] Bet");
	        }
	        else
	        {

		        View mtBg=view.findViewById(R.id.matchloutBetting);
		        mtBg.setBackgroundColor(Color.parseColor("#38AFFF"));
		        
		        View dlvAmount1Bg=view.findViewById(R.id.matchlvAmountsBox1);
		        View dlvAmount2Bg=view.findViewById(R.id.matchlvAmountsBox2);
		        View dlvAmount3Bg=view.findViewById(R.id.matchlvAmountsBox3);
		        dlvAmount1Bg.setBackgroundColor(Color.parseColor("#80FFFF"));
		        dlvAmount2Bg.setBackgroundColor(Color.parseColor("#80FFFF"));
		        dlvAmount3Bg.setBackgroundColor(Color.parseColor("#80FFFF"));
		        
		        
		        mttxtPlaceBetTitle.setText("Place Back/[Lagaya] Bet");
	        }
	        MatchetAmount=(EditText)view.findViewById(R.id.matchetAmout);
	        MatchetPrice=(EditText)view.findViewById(R.id.matchetPrice);
	        
	        TextView unmatch=(TextView)view.findViewById(R.id.lblUnmatchNotAvailable);
	        
	        
	        Button btnminusodds=(Button)view.findViewById(R.id.matchbtnOddsMinus);
	        Button btnplusodds=(Button)view.findViewById(R.id.matchbtnOddsPlus);
	        
	        
	        // The odds field starts with the rate text exactly as V3Global holds it.
	        MatchetPrice.setText(sBetPrice);
	        ImageView txtDialogCross=(ImageView)view.findViewById(R.id.mchbet_exit);
	        txtDialogCross.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closing here sends nothing; only the OK button starts the network task.
					Toast.makeText(context, "Enjoy Placement Cancelled.", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
	        Button btnok=(Button)view.findViewById(R.id.mch_btnOk);
	        
	        // The two rates decide below whether OK is shown and whether the odds stay editable.
	        sBetPriceLay=mygobal.GetgsBetPriceLay();
	        sBetPriceBack=mygobal.GetgsBetPriceBack();
	        // val returns 0 for text it cannot parse, so a blank or non-numeric rate counts as
	        // zero and leads to the else branch.
	        if(val(sBetPriceLay).floatValue()!=0&&val(sBetPriceBack).floatValue()!=0)
	        {

	        	btnok.setVisibility(View.VISIBLE);
	        // An unmatch flag of "-1" locks the odds at the given rate, whatever the spread
	        // between the two rates.
	        if(sIsUnMatchAllowed.trim().equals("-1"))
	        {
	        	MatchetPrice.setEnabled(false);
	        	MatchetPrice.setTextColor(Color.LTGRAY);
	        	unmatch.setVisibility(View.VISIBLE);
	        	btnminusodds.setVisibility(View.GONE);
	        	btnplusodds.setVisibility(View.GONE);
	        }
	        else	
	        {
	        	// Example: lay 1.90 and back 1.80 differ by 0.10, above .05, so the odds are
	        	// locked; 1.82 and 1.80 differ by 0.02 and stay editable, as does any case where
	        	// back exceeds lay.
	        	if(val(sBetPriceLay).floatValue()-val(sBetPriceBack).floatValue()>.05)
		        {
		        	MatchetPrice.setEnabled(false);
		        	MatchetPrice.setTextColor(Color.LTGRAY);
		        	unmatch.setVisibility(View.VISIBLE);
		        	btnminusodds.setVisibility(View.GONE);
		        	btnplusodds.setVisibility(View.GONE);
		        }
	        	else 
		        {
	        		MatchetPrice.setEnabled(true);
		        	MatchetPrice.setTextColor(Color.BLACK);
		        	unmatch.setVisibility(View.GONE);
		        	btnminusodds.setVisibility(View.VISIBLE);
		        	btnplusodds.setVisibility(View.VISIBLE);
		        }
	        }
	        
	        }
	        
	        else
	        {
	        	// With one rate at zero, a lay rate of exactly "1.01" still lets the bet go at
	        	// fixed odds; this is a text match, so "1.010" does not qualify.
	        	if (sBetPriceLay.trim().equals("1.01")) {
		        	btnok.setVisibility(View.VISIBLE);
		        	MatchetPrice.setEnabled(false);
		        	MatchetPrice.setTextColor(Color.LTGRAY);
		        	unmatch.setVisibility(View.VISIBLE);
		        	btnminusodds.setVisibility(View.GONE);
		        	btnplusodds.setVisibility(View.GONE);
				}
	        	else
	        	{
	        		Toast.makeText(getActivity(), "Can not Place Bet when one Rate is ZERO", Toast.LENGTH_LONG).show();
	        		// Hiding OK leaves the close icon as the only way out, so no request can be
	        		// sent.
	        		btnok.setVisibility(View.GONE);
	        	}
	        }

	        
	        // A blank selection id always locks the odds, overriding the branches above;
	        // doInBackground then takes each runner's odds from sTeamIdOddsJori instead of this
	        // field.
	        if(sBetSelectionId.trim().equals(""))
	        {
	        	MatchetPrice.setEnabled(false);
	        	MatchetPrice.setTextColor(Color.LTGRAY);
	        }
	        
	        btnok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The field text is copied into the shared strings before the task starts,
					// because doInBackground reads only those strings and never the views.
					Integer nFinlAmount=Integer.valueOf(0).intValue();
					if(!MatchetAmount.getText().toString().equals("")) nFinlAmount=val(MatchetAmount.getText().toString()).intValue();
					 
					 sBetPrice=MatchetPrice.getText().toString();
					 sBetAmount=MatchetAmount.getText().toString();
					 new doNetworkTask().execute();
				}
			});
	        
	        // All keypad buttons, including odds plus and minus, share one listener that tells
	        // them apart by view id.
	        view.findViewById(R.id.matchbtnZero).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOnlyFifty).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOnlyHundred).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOnlyThousand).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOnlyTenThousand).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnFifty).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnHundred).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtn2andHalfHK).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOddsPlus).setOnClickListener(Keypad_OnClickListener);
	        view.findViewById(R.id.matchbtnOddsMinus).setOnClickListener(Keypad_OnClickListener);
	        
	       // Read here and used as the POST address in doInBackground.
	       sBetEasyServer=mygobal.GetgsBetEasyServer();
	        
	        builder.setView(view);
	        dialog = builder.create();
	        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
	        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	        // requestFeature is called before the dialog is shown, which Android requires for
	        // window features.
	        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        dialog.getWindow().setAttributes(wmlp);
	        return dialog;
	    } 
		String sBetPriceLay;
		String sBetPriceBack;
		/**
		 * Parses with a "." decimal separator, as the rates are written, whatever the device's
		 * locale. Any failure, including null, yields 0.
		 */
		Number val(String s) {
		    // parse reads the leading number and ignores what follows, accepting US grouping
		    // commas, so "1,500" gives 1500 and "2.5x" gives 2.5; whole numbers come back as Long,
		    // others as Double.
		    try { return java.text.NumberFormat.getNumberInstance(Locale.US).parse(s); }
		    catch (Exception e) { return 0;  }
		}
		/**
		 * Each amount button adds its own fixed sum to the stake; the odds buttons step the odds
		 * by price band.
		 */
		final View.OnClickListener Keypad_OnClickListener = new View.OnClickListener() {
		    public void onClick(View v) {
		    
		    	
		    	if (v.getId() == R.id.matchbtnZero) {
		   	  			   	
		    		// Clears the stake, so the next amount button starts from zero.
		    		MatchetAmount.setText("");
		    
		    	}
		    	if (v.getId() == R.id.matchbtnOnlyFifty) {
		    		
		    		// An empty field becomes "0" so parseInt always has digits to read.
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Non-digits are stripped first, so "1,000" is read as 1000 and becomes 1500
		    		// after this button's 500.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+500;
		    		// If the sum overflows int, for example 2147483000 plus 500, it wraps negative
		    		// and is reset to 0.
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnOnlyHundred) {
			   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 1000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+1000;
		    		if (nVal<0) nVal=0;
		    		
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnOnlyThousand) {
				   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 5000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+5000;
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnOnlyTenThousand) {
				   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 10000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+10000;
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnFifty) {
			   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 25000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+25000;
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnHundred) {
			   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 100000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+100000;
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtn2andHalfHK) {
			   	
		    		if(MatchetAmount.getText().toString().equals("")) MatchetAmount.setText("0");
		    		
		    		// Adds 500000.
		    		int nVal=Integer.parseInt(MatchetAmount.getText().toString().trim().replaceAll("[\\D]", ""))+500000;
		    		if (nVal<0) nVal=0;
		    		MatchetAmount.setText(nVal+"");
		    	}
		    	if (v.getId() == R.id.matchbtnOddsPlus||v.getId() == R.id.matchbtnOddsMinus) {
		    		// A locked odds field ignores both odds buttons.
		    		if(MatchetPrice.isEnabled()){
		    		// Plus steps up and minus steps down by the increment of the current band.
		    		int nPlus=v.getId() == R.id.matchbtnOddsPlus?1:-1;
		    		
		    		double nVal=0;
		    		
		    		// An empty field is read as 0, which matches no band, leaves nVal at 0, and
		    		// the clamp below turns it into 1.01.
		    		if(MatchetPrice.getText().toString().equals("")) MatchetPrice.setText("0");
		    		
		    		// The band tests below are separate ifs, but each tests the unchanged nOdds
		    		// and the ranges don't overlap, so at most one of them runs.
		    		double nOdds=Double.parseDouble(MatchetPrice.getText().toString().trim());
		    		
		    		// step the odds by the increment of their price band, skipping over band edges
		    		if (nOdds>=1.01&&nOdds<=2) {
		    			nVal=nOdds+(0.01*nPlus); 
		    			// Stepping down from 1.01 goes no lower than 1.01.
		    			if (nVal<=1) nVal=1.01;
		    			if (nVal==2.01) nVal=2.02;
		    		}
		    		
		    		if (nOdds>2&&nOdds<=3) {
		    			nVal=nOdds+(0.02*nPlus);
		    			if (nVal==3.02) nVal=3.05;
		    		}
		    		
		    		if (nOdds>3&&nOdds<=4) {
		    			nVal=nOdds+(0.05*nPlus); 
		    			if (nVal==4.05) nVal=4.1;
		    		}
		    		
		    		if (nOdds>4&&nOdds<=6) {
		    			nVal=nOdds+(0.1*nPlus); 
		    			if (nVal==6.1) nVal=6.2;
		    		}
		    		
		    		if (nOdds>6&&nOdds<=10) {
		    			nVal=nOdds+(0.2*nPlus); 
		    			if (nVal==10.2) nVal=10.5;
		    		}
		    		
		    		if (nOdds>10&&nOdds<=20) {
		    			nVal=nOdds+(0.5*nPlus);
		    			if (nVal==20.5) nVal=21;
		    		}
		    		
		    		if (nOdds>20&&nOdds<=30) {
		    			nVal=nOdds+(1*nPlus); 
		    			// The band is chosen by the current value, so the top of a band steps by
		    			// that band's increment and is then moved onto the next band's grid, for
		    			// example 30 + 1 = 31 becomes 32.
		    			if (nVal==31) nVal=32;
		    		}
		    		
		    		if (nOdds>30&&nOdds<=50) {
		    			nVal=nOdds+(2*nPlus); 
		    			// Example: 50 lies in this band, so 50 + 2 = 52, which becomes 55, the
		    			// first step of the next band.
		    			if (nVal==52) nVal=55;
		    		}
		    		
		    		if (nOdds>50&&nOdds<=100) {
		    			nVal=nOdds+(5*nPlus);
		    			// Example: 100 + 5 = 105 becomes 110, the first value of the 10-step band.
		    			if (nVal==105) nVal=110;
		    		}
		    		
		    		if (nOdds>100&&nOdds<=1000) {
		    			nVal=nOdds+(10*nPlus);
		    			// Example: 1000 + 10 = 1010 is capped at 1000.
		    			if (nVal>1000) nVal=1000;
		    		}
		    		
		    		
		    		// Final clamp keeps every result between 1.01 and 1000.
		    		if (nVal<1.01) nVal=1.01;
		    		if (nVal>1000) nVal=1000;
		    		
		    		
		    		// Two-decimal rounding hides floating-point residue, so a sum such as
		    		// 1.9900000000000002 is shown as "1.99".
		    		MatchetPrice.setText(df2.format(nVal));
		    		}
		    	}
		    }
		};
	/**
	 * onPreExecute shows a progress dialog, doInBackground validates and posts the bet and returns
	 * a text code or the reply, and onPostExecute turns that into a toast or an alert.
	 */
	private class doNetworkTask extends AsyncTask<Void, Void, String>
	{

		ProgressDialog progressdialog ;
	@Override
		protected void onPreExecute() {
		
		progressdialog = new ProgressDialog(getActivity());
		progressdialog.setTitle("Processing Bet....");
		progressdialog.show();
			super.onPreExecute();
			
			
		}
		 
		@Override
		protected String doInBackground(Void... params) {
			
			
			// Blank checks run before parsing; then zero or negative values are rejected, so a
			// stake of "0" returns "AmountError".
			if(sBetAmount.trim().equals("")) return "AmountError";
			if(sBetPrice.trim().equals("")) return "OddsError";
			
			if(Double.parseDouble(sBetPrice)<=0) return "OddsError";
			if(Double.parseDouble(sBetAmount)<=0) return "AmountError";
			
			
			
			
			String sAllBets="";
			String sresponse="";
			try {
				
				
				
						// A blank selection id builds one record per runner from sTeamIdOddsJori;
						// otherwise a single record uses the chosen selection and the typed stake.
						if(sBetSelectionId.trim().equals(""))
						{
							if(sBetAmount.trim().equals('0')) sBetAmount="0";
							if(sBetPrice.trim().equals('0')) sBetPrice="0";
						// The typed stake times the odds-field price, shared by every runner's
						// amount below.
						double nOurBook=Double.parseDouble(sBetAmount)*Double.parseDouble(sBetPrice);
						
						String[] allBets= sTeamIdOddsJori.trim().split("[|]+");
							for(int i=0;i<allBets.length;i++)
						{
								// Records are joined by " Σ " (Greek capital sigma), added before
								// every record except the first.
								if(!sAllBets.trim().equals("")) sAllBets=sAllBets+" \u03A3 ";
							
						String sTempSelectionId=allBets[i].trim().split("[~]+")[0];
						String sTempOdds= (allBets[i].trim().split("[~]+")[1]);
						String sTempSelectionName= (allBets[i].trim().split("[~]+")[2]);
						// Blank runner odds become "0", which the next check rejects, so one bad
						// runner cancels the whole bet before anything is sent.
						if(sTempOdds.trim().equals("")) sTempOdds="0";
						
						if(Double.parseDouble(sTempOdds)<=0) return "OddsError";
						
								// Example: stake 1000 at price 2 gives a book of 2000; a runner at
								// odds 7 gets (2000 + 1000) / 7 = 428.571..., rounded via 42857 to
								// 428.57, and one at odds 4 gets 750.0.
								double nExpNet=Math.round(((nOurBook+Double.parseDouble(sBetAmount))/Double.parseDouble(sTempOdds))*100.0)/100.0;
								
								// Same field order as the single record below, except that fields
								// 3, 5 and 7 come from the runner entry and field 6 is nExpNet;
								// the trailing " ~ " ends every record.
								sAllBets=sAllBets+sExchangeId  //1
										+" ~ "+sBFMarketId //2
										+" ~ "+sTempSelectionId//3
										+" ~ "+sBetType 	//4
										+" ~ "+sTempOdds 		//5
										+" ~ "+nExpNet			//6
										+" ~ "+sTempSelectionName//7
										+" ~ "+sPlaceTimeRate //8
										+" ~ "+sHandiCap 		//9
										+" ~ "+sNoOfWinners 	//10
										+" ~ "+sIsBettingOpen //11
										+" ~ "+sBetterType 	//12
										+" ~ "+sTopMostId 		//13
										+" ~ "+sEventsParentId //14
										+" ~ "+sMainShare 		//15
										+" ~ "+sOwnerShare 	//16
										+" ~ "+sBookShare 		//17
										+" ~ "+sDealersShare 	//18
										+" ~ "+sTeamPL 		//19
										+" ~ "+dblAllowedWin	//20
										+" ~ "+sInfoMId			//21				
										+" ~ "+sisInPlay		//22
										
										+" ~ ";
								
								
								}
							
							}
						else
						{
						

							// Uses the chosen selection, the odds field text and the stake exactly
							// as typed.
							sAllBets=sExchangeId  //1
									+" ~ "+sBFMarketId //2
									+" ~ "+sBetSelectionId//3
									+" ~ "+sBetType 	//4
									+" ~ "+sBetPrice 		//5
									+" ~ "+sBetAmount			//6
									+" ~ "+sSelectionName//7
									+" ~ "+sPlaceTimeRate //8
									+" ~ "+sHandiCap 		//9
									+" ~ "+sNoOfWinners 	//10
									+" ~ "+sIsBettingOpen //11
									+" ~ "+sBetterType 	//12
									+" ~ "+sTopMostId 		//13
									+" ~ "+sEventsParentId //14
									+" ~ "+sMainShare 		//15
									+" ~ "+sOwnerShare 	//16
									+" ~ "+sBookShare 		//17
									+" ~ "+sDealersShare 	//18
									+" ~ "+sTeamPL 		//19
									+" ~ "+dblAllowedWin	//20
									+" ~ "+sInfoMId			//21				
									+" ~ "+sisInPlay		//22
									
									+" ~ ";
						}

						URL url = new URL(sBetEasyServer);
					    HttpURLConnection conn;
					    
					    conn = (HttpURLConnection) url.openConnection();
					    
					    // A 10-second connect timeout; failures to connect land in the IOException
					    // handler below.
					    conn.setConnectTimeout(10000);
					    conn.setDoInput(true);
					    conn.setDoOutput(true);
					    conn.setRequestMethod("POST");
					    conn.setRequestProperty("Content-Type", "application/json");
					    
					    try {
							JSONObject mainObj = new JSONObject();
							
							mainObj.put("g", "1");	
							mainObj.put("o", "81");
							mainObj.put("c", "YOUR_CLIENT_KEY");
							mainObj.put("T", sToken); 	
							
							mainObj.put("BName", sBetterName);	
							// The whole bet string, one record or several joined records, goes in
							// this single value.
							mainObj.put("s1", sAllBets);
							mainObj.put("s2", sTeamIds);	
							mainObj.put("s3", sEventDsc);	
							mainObj.put("s4", sEventTypeId);
							mainObj.put("s5", sIsUnMatchAllowed);		
							mainObj.put("s6", "Mobi");					
							String sJson=mainObj.toString();
				    		
							
				    		OutputStream os= conn.getOutputStream();
				    		// getBytes uses the platform charset, which is UTF-8 on Android, so
				    		// the sigma separator is sent as UTF-8.
				    		os.write(sJson.getBytes());
				    		os.flush();
				    		
				    		int nCode=conn.getResponseCode();
				    		
				    		 // Any status other than 200 returns this text, which onPostExecute
				    		 // turns into an error alert.
				    		 if(nCode!=HttpURLConnection.HTTP_OK) return "Error Found While Contacting Server.";					    		
				    		
				            BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));

				            String output;
				            while ((output = br.readLine()) != null) { 
				            	// Lines are joined with no line breaks.
				            	sresponse=sresponse+output;
				            }
				            
				            conn.disconnect();
				            
						} catch (JSONException e) {
							// The exception is caught without setting sresponse, so the empty
							// reply fails the length check below.
							String sreturn= e.toString();
						}
				
				} catch (MalformedURLException e) {
					e.printStackTrace();   
				} catch (IOException e) {
					// String.valueOf turns a null message into "null", so the check never throws;
					// a match, in any case, returns "ServerError" at once.
					if(String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) return "ServerError";
					e.printStackTrace();
					// After the enclosing character is stripped from each end below,
					// "_ServerError_" becomes "ServerError", which onPostExecute maps to the
					// internet error message.
					sresponse="_ServerError_";
				} 
			
			// strip the enclosing quote characters of the server response; a shorter response
			// (an empty body, or a malformed address) is a failed request
			if (sresponse.length() < 2) return "Error Found While Contacting Server.";
			// Example: a reply of "1~ok" wrapped in quote characters yields 1~ok.
			return sresponse.substring(1, sresponse.length()-1);
		}
		
   
     
		
		@Override
		protected void onPostExecute(String result) {
			// The result is split on runs of '~'. A first field of "0" means failure, with the
			// message in the second field; any other first field is reported as a placed bet.
			// Once the screen is destroyed (rotated or left), its window and dialogs are gone.
			if (((Activity) context).isDestroyed()) return;
			// Dismissed only while the screen exists, after the check above.
			progressdialog.dismiss();
			
			// doInBackground never returns this code itself, so it can only arrive as the server's
			// reply.
			if(result.equals("MinAmountError"))
			{
				result="0~Can not Place Bets. Minimum Bet Amount is 1000.";
			}
			if(result.equals("AmountError")) 
			{
				result="0~Can not Place Bets. Invalid Amount";
			}
			
			if(result.equals("OddsError"))
			{
				result="0~Can not Place Bets. Some Runners Odds are inValid";
			}
			if(result.equals("ServerError")) 
			{
				result="0~Internet Error Found. Check your internet connection";
			}
			if(result.equals("Error Found While Contacting Server.")) 
			{
				result="0~Error Found While Contacting Server.";
			}
			
			
			// Splitting on runs of '~' turns "0~Can not Place Bets. Invalid Amount" into the flag
			// "0" and the message.
			String[] allRow= result.split("[~]+");
			
			if(allRow[0].trim().equals("0"))
			{
				
				AlertDialog.Builder mtmyAlert = new AlertDialog.Builder(context);
				mtmyAlert.setTitle("Bet Not Placed");
				mtmyAlert.setMessage(allRow[1].trim());
				mtmyAlert.setNeutralButton("Close", null);
				
				mtmyAlert.show();
				
				// Closes the fragment itself; its dialog was already dismissed by the OK listener.
				dismiss();
				return;
			
			}
			// Any first field other than "0" counts as success, without reading the rest of the
			// reply.
			Toast.makeText(context, "Bet Placed....", Toast.LENGTH_SHORT).show();	
			
			super.onPostExecute(result);
		}

	}

}
