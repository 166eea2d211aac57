/*
 * Shows a dialog anchored at the bottom of the screen for placing a fancy bet, posts the bet to a
 * server and reports the outcome. onCreateDialog copies account settings from the V3Global
 * application object and splits its pass data into session, event, score, rate, bet type and
 * title, while the keypad listener builds the amount in the text field. Pressing Place Bet parses
 * that amount into sBetAmount and starts doNetworkTask. The task joins the fields into one
 * tilde-separated string, posts it as JSON and passes the trimmed reply to onPostExecute, which
 * shows a toast or an alert. The task reads fields that onCreateDialog and the button fill, so
 * both must run before it starts.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class V3FancyPlaceBet extends DialogFragment {
	/**
	 * Account and server settings are copied from V3Global in onCreateDialog; sBetEasyServer is
	 * the URL the bet is posted to, and sFancyDelay is sent inside the bet string.
	 */
	String sVendorName,	 sBetterId, sBetterName, sParentId, sinfoMId  , sBookId , sBetterType  ,sCurRate , sOwnerId , sBetEasyServer ,sFancyDelay  ;
	/**
	 * The first five come from the tilde-separated pass data, as does sTitle; sBetAmount is set
	 * only when Place Bet is pressed, just before the task starts.
	 */
	String sSessionId, sEventDsc, sBetScore, sBetRate , sBetType  , sBetAmount    ;
	String sTitle , sToken  ;
	EditText etFancyAmount ;
	
	Context context ;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored so that onPostExecute can show its toasts and alert through this reference.
		context = getActivity();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	// Back presses and outside touches do not close the dialog, so only Cancel or Place Bet ends
	// it.
	setCancelable(false);
	
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	LayoutInflater inflater = getActivity().getLayoutInflater(); 
	View view = inflater.inflate(R.layout.activity_v3fancy_placebet, null);
	
	 
	  View titleView = inflater.inflate(R.layout.view_betplacetitle, null);
	  TextView Title = (TextView) titleView.findViewById(R.id.placeBetTitle);
	  
	  V3Global settings=((V3Global)getActivity().getApplicationContext());  
	  sVendorName  = settings.GetgsVendorName();
	  sBetterId = settings.GetgsBetterId();
	  sParentId = settings.GetgsParentId();
	  sinfoMId = settings.GetgsInfoMId();
	  sBookId = settings.GetgsBookId();
	  sBetterType  =  settings.GetgsBetterType();
	  sCurRate =  settings.GetgsCurRate();
	  sOwnerId = settings.GetgsOwnerId();
	  sBetEasyServer = settings.GetgsBetEasyServer();  
	  sFancyDelay = settings.GetgsFancyDelay();
	  sToken = settings.GetgsToken();
	  sBetterName = settings.GetgsBetterName();
	  
	  String passData  = settings.GetgspassData();
	  
	 
	  // Splits only when a tilde appears after the first character, and then expects at least six
	  // fields in the order session id, event description, score, rate, bet type, title.
	  if ( passData.indexOf("~") > 0){
		  
		  // The pattern treats a run of tildes as one separator, so "S1~~Event~" still yields "S1"
		  // and "Event" as the first two parts.
		  String[] parts = passData.split("[~]+");
		  sSessionId = parts[0].trim();
		  sEventDsc  = parts[1].trim();
		  sBetScore = parts[2].trim();
		  sBetRate = parts[3].trim();
		  sBetType = parts[4].trim();
		  sTitle  = parts[5].trim();
	  
		  Title.setText(sTitle);
		  
	  }
	  
	  
	   // A bet type of "L" gets one set of background colors for the three panels; every other
	   // value gets the second set.
	   if ( sBetType.trim().equals("L")){
			view.findViewById(R.id.loutBetting).setBackgroundColor(Color.parseColor("#FAABC5"));
			view.findViewById(R.id.loFancyAmount).setBackgroundColor(Color.parseColor("#FAABC5"));
			view.findViewById(R.id.lvAmountsBox).setBackgroundColor(Color.parseColor("#C0FFC0"));
			
		} else {
			view.findViewById(R.id.loutBetting).setBackgroundColor(Color.parseColor("#38AFFF"));
			view.findViewById(R.id.loFancyAmount ).setBackgroundColor(Color.parseColor("#38AFFF"));
			view.findViewById(R.id.lvAmountsBox).setBackgroundColor(Color.parseColor("#80FFFF"));
		}
	  
	  
	  
	  
	  etFancyAmount  = (EditText) view.findViewById(R.id.etFancyAmout);

	  // All eight keypad buttons share one listener, which tells them apart by view id.
	  view.findViewById(R.id.btnZero).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancyFifty).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancyHundred).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancyThounsand).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancyTenK).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancy25K).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancy50K).setOnClickListener( Keypad_OnClickListener);
	  view.findViewById(R.id.btnFancy100K).setOnClickListener( Keypad_OnClickListener);
	  
	 
	  builder.setView(view);
	  
	  // Add action buttons
	  builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
	 
		  public void onClick(DialogInterface dialog, int id) {
			  // The builder's button closes the dialog after this toast, and no request is sent.
			  Toast.makeText(getActivity(), "Fancy Bet Placement Cancelled." , Toast.LENGTH_SHORT).show();
		  }
	  });
	  
	  
	  builder.setPositiveButton("Place Bet",new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int id) {
			  // An empty field is sent as "0". Otherwise the text is parsed as a whole int, so
			  // "1500" is posted as "1500"; text that is no int ("1,000", "12.5", or too long) is
			  // sent as "0" too, which the server refuses.
			  int nAmount = 0;
			  if(etFancyAmount.getText().toString().equals(""))
					nAmount = 0;
			   else 
				   try {
					nAmount = Integer.parseInt( etFancyAmount.getText().toString()  );
				   } catch (NumberFormatException e) {
					nAmount = 0;
				   }
			   
			   sBetAmount = String.valueOf(nAmount);
			   
			// The task runs on a background thread and reads sBetAmount, which is why the amount
			// is assigned first.
			new doNetworkTask().execute();
			  
		  
		  }
	  });
	  
	  
	  
	  
	  
	  builder.setCustomTitle(titleView);
	  Dialog dialog = builder.create();

	  WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
	  
	  // Anchors the dialog to the bottom center of the screen once setAttributes applies these
	  // parameters below.
	  wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      
      // Drops the window's own title bar; the heading comes from the custom title view set above.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	  dialog.getWindow().setAttributes(wmlp);
	  
	  return dialog;
	}

	
	/**
	 * Each quick button adds a fixed step to the current amount: Fifty +500, Hundred +1000,
	 * Thounsand +5000, TenK +10000, 25K +25000, 50K +100000, 100K +500000. btnZero clears the
	 * field. An amount too long for an int is reset to 0, as an overflow is.
	 */
	final View.OnClickListener Keypad_OnClickListener = new View.OnClickListener() {
		 
		@Override
		public void onClick(View v) {
		  try {
			
			
			// Clearing leaves the field empty, which the step buttons and Place Bet both treat as
			// 0.
			if(v.getId() == R.id.btnZero){
				etFancyAmount.setText("");
			}
			
			
			
			if(v.getId() == R.id.btnFancyFifty){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 // An empty field was set to "0" just above, so the first press on an empty field
				 // gives 0 + 500 = 500.
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r;
				   r = Integer.parseInt(s) ;
				   r = r + 500 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
			
			
			if(v.getId() == R.id.btnFancyHundred){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 // Stripping non-digits lets typed text such as "1,500" parse as 1500, which
				 // Hundred turns into 2500. A minus sign is dropped too, so "-200" becomes 1200.
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 1000 ;
				   r= (r < 0 ? 0 : r); 
				   
				   etFancyAmount.setText(""+r);
				}
			
			
			if(v.getId() == R.id.btnFancyThounsand){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 5000 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
			
			if(v.getId() == R.id.btnFancyTenK){
				
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 10000 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
			
			
			if(v.getId() == R.id.btnFancy25K){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 25000 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
			
			if(v.getId() == R.id.btnFancy50K){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 100000 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
			
			if(v.getId() == R.id.btnFancy100K){
				if(etFancyAmount.getText().toString().equals(""))
					etFancyAmount.setText("0");
				 String s =  etFancyAmount.getText().toString().trim().replaceAll("[\\D]", "");
				   int r = Integer.parseInt(s) ;
				   r = r + 500000 ;
				   r= (r < 0 ? 0 : r); 
				   etFancyAmount.setText(""+r);
				}
		  } catch (NumberFormatException e) {
			  etFancyAmount.setText("0");
		  }
           
		}
	};
  
	
	
	
	private class doNetworkTask extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog ;
		
		
		@Override
		protected void onPreExecute() {
		
		 // Shown on the UI thread before the post starts and dismissed first thing in
		 // onPostExecute.
		 this.dialog = new ProgressDialog(getActivity());
		  this.dialog.setTitle("Processing Bet....");
		  this.dialog.show();
		 
		super.onPreExecute();
		}
		
		
		@Override
		protected String doInBackground(Void... voids) {


		      String result = "" ;

		      // Begin HTTP Client Call
		      String HTTPResponse = ""; 
		      // Twelve fields in a fixed order, each followed by " ~ " including the last, so the
		      // amount is the sixth field; the whole string is sent as s1.
		      String sBetData = sBetterId + " ~ " +  sSessionId + " ~ " +
		                        sBetType +  " ~ " +  sBetScore + " ~ "  +
		                        sBetRate + " ~ " +   sBetAmount + " ~ " +  
		                        sParentId +  " ~ " + sEventDsc + " ~ " +  
		                        sinfoMId + " ~ "   +  sBookId   + " ~ "  +
		                        sOwnerId + " ~ " + sFancyDelay + " ~ " ;




		      try {

		    	  
		    	  
		          URL url = new URL(sBetEasyServer);
		          HttpURLConnection mURLConnection = (HttpURLConnection)url.openConnection();
		          // Only the connection step has a limit, 15000 ms (15 s).
		          mURLConnection.setConnectTimeout(15000);
		          mURLConnection.setDoInput(true);
		          mURLConnection.setDoOutput(true);
		          mURLConnection.setRequestMethod("POST");
		          mURLConnection.setRequestProperty("Content-Type", "application/json");
		          
		          try {
		                       
		                // The body carries the token, the better name and the bet string; s6 is
		                // always "Mobi", and s2 to s5 are sent empty.
		                JSONObject jsonParam = new JSONObject();
		                jsonParam.put("g", "1");
		                jsonParam.put("o",  "7003030");
		                jsonParam.put("c", "986474563");
		                jsonParam.put("T", sToken);
		                jsonParam.put("BName",  sBetterName);
		                jsonParam.put("s1", sBetData);
		                jsonParam.put("s2", "");
		                jsonParam.put("s3", "");
		                jsonParam.put("s4", "");
		                jsonParam.put("s5", "");
		                jsonParam.put("s6", "Mobi");
		           
		                
		                String sPostData = jsonParam.toString();
		                
		                
		                OutputStream outputStream  	= mURLConnection.getOutputStream();
		                outputStream.write(sPostData.getBytes());
		                outputStream.flush();
		                          
		                
		                 // Only HTTP 200 is read; any other status returns the exact error text
		                 // that onPostExecute compares against.
		                 if (mURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
		                	 BufferedReader in = new BufferedReader(new InputStreamReader(mURLConnection.getInputStream()));
		                	 String decodedString;
		                	 // readLine drops line breaks, so a body with several lines is joined
		                	 // into one string.
		                	 while ((decodedString = in.readLine()) != null) {
		                		 HTTPResponse += decodedString;
		                	 }

		                     mURLConnection.disconnect();
		                 } else {
		                	  return "Error Found While Contacting Server.";

		                 }
		           	          
		          }   
		          catch(JSONException e) { 
		        	 // A JSON failure leaves HTTPResponse empty, which takes the short-reply
		        	 // return below and ends as an alert with an empty message.
		        	 e.toString();
		          }
		      }
		      catch (MalformedURLException e) { 
		         // As with a JSON failure, the empty reply reaches the Bet Not Placed alert.
		         e.printStackTrace();
		      }
		      catch (IOException e) {
		    	  
		    	  // String.valueOf turns a null message into "null" instead of throwing; a message
		    	  // containing "Failed to connect to", in any letter case, maps to ServerError.
		    	  if(String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase()))  {
		          return "ServerError";
			      }  
		    	  else {		     	 
		         e.printStackTrace();		        
		         // Other I/O failures also end as ServerError, because the substring step below
		         // strips the outer underscores from "_ServerError_".
		         HTTPResponse = "_ServerError_";
		          
			      }
		      }
		      
		      // Too short to carry the surrounding quote characters
		      if (HTTPResponse.length() < 2)
		    	  return HTTPResponse;
		     
		      // Drops the first and last characters, so a body of OK wrapped in double quotes
		      // becomes OK, which onPostExecute matches.
		      result =   HTTPResponse.substring(1, HTTPResponse.length() - 1) ;

		      
		      
		 return result ;
		} 

		
		
		

		 @Override
		    protected void onPostExecute(String result) {
			 this.dialog.dismiss();
			
			 
		   // Compares against the markers that doInBackground returns itself; a server reply that
		   // strips to the same text takes the same branch.
		   if (result.equals("ServerError"))  { 
			   Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
			  return;
			 }
		   
		    
		   if ( result.equals("Error Found While Contacting Server."))  { 
			   Toast.makeText(context,"Error Found While Contacting Server." , Toast.LENGTH_SHORT).show();
			  return;
			 }
		   
		   // On success the fragment is not dismissed here. Every other reply, including an empty
		   // one, is shown as it is in an alert before dismiss() closes the fragment.
		   if (result.trim().equals("OK"))  {
			   Toast.makeText(context,"Bet Placed...." , Toast.LENGTH_SHORT).show();
			   super.onPostExecute(result);
			   return; }

		     AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				     		       
		   		alertDialog.setTitle("Bet Not Placed");
		   		alertDialog.setMessage( result );	   		  
		   		alertDialog.setNeutralButton("Close", null);
		   		alertDialog.show();
			   
		  
		  
		    dismiss();
		 } // onPostExecute
		 
	}
}
