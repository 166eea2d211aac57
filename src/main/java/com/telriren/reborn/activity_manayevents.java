/*
 * Shows a balance header for the logged-in better, plus one fragV3EnjoyMulti fragment per market
 * passed in the intent's "data" extra. On creation it copies session values from V3Global, wires
 * the betting button to restart at MainMenu, and starts a background POST of those values as JSON
 * to the configured server. onPostExecute then splits the response, fills the credit, available,
 * liability and net-balance labels coloured by sign, and updates the scrolling message if it
 * changed.
 */
package com.telriren.reborn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class activity_manayevents extends FragmentActivity {

	Context context;
	ImageButton imgbtnBetting;
	TextView lblUser;
	TextView lblCredit;
	TextView lblNetBalance;
	TextView lblTotLiability;
	TextView lblAvailableBalance;
	TextView 		txtRaceMorqueMessage;
	String sData="";
	String sToken="";
	
	String sBetEasyServer="";
	String sBetterName="";
	String sBetterType="";
	String sBetterId="";
	String sParentId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.lw_manyevents);
		
		context= this;
		V3Global JJGlobal = (V3Global)activity_manayevents.this.context.getApplicationContext();
		sToken=JJGlobal.GetgsToken();
		sBetEasyServer=JJGlobal.GetgsBetEasyServer();
		sBetterName=JJGlobal.GetgsBetterName();
		sBetterType=JJGlobal.GetgsBetterType();
		sBetterId=JJGlobal.GetgsBetterId();
		sParentId=JJGlobal.GetgsParentId();
		txtRaceMorqueMessage = (TextView) findViewById(R.id.sRaceMorqueMessageMulti);
		txtRaceMorqueMessage.setText(JJGlobal.GetgsHotMessage());  					        
		txtRaceMorqueMessage.setSelected(true);
		// getExtras() must be non-null and hold "data"; an empty value adds no market fragments.
		sData= getIntent().getExtras().getString("data");
		
		lblCredit=(TextView) findViewById (R.id.lblCredit);
		lblNetBalance=(TextView) findViewById (R.id.lblNetBalance);
		lblTotLiability=(TextView) findViewById (R.id.lblTotLiability);
		lblAvailableBalance=(TextView) findViewById (R.id.lblAvailableBalance);
		imgbtnBetting = (ImageButton) findViewById(R.id.imgbtnBetting);
		lblUser=(TextView) findViewById (R.id.lblUser);
		lblUser.setText("(" + sBetterName.trim() + ")");

		
		imgbtnBetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainMenu = new Intent(context,MainMenu.class);
				// NEW_TASK with CLEAR_TASK clears the existing task, so MainMenu becomes its only
				// screen and Back does not return here.
				mainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(mainMenu);
				}
		});       
		      
		
		// The request runs off the UI thread while the fragments are added below. The labels fill
		// in only when onPostExecute runs.
		new doNetworkTask().execute();
		
		LinearLayout ll=(LinearLayout) findViewById(R.id.ll_manyevents);
		if (!sData.trim().equals(""))
		{
			String[] markets=sData.split("[|]+");
			for(int i=0;i<markets.length;i++)
			{
				// Each market gets its own transaction and fragment, which receives the raw market
				// string as "data" and is tagged with the market's '~' field at index 5.
				FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
				Bundle data=new Bundle();
				data.putString("data",  markets[i]);
				  fragV3EnjoyMulti holderfrag=new fragV3EnjoyMulti();
				  holderfrag.setArguments(data);
				  ft.add(R.id.ll_manyevents, holderfrag,markets[i].split("[~]+")[5].trim());
		          ft.commit();
			}
		}
	}

	 /**
	  * Returns the response body with its first and last characters removed, or one of the
	  * sentinel strings that onPostExecute checks.
	  */
	 private class doNetworkTask extends AsyncTask<Void, Void, String> {
		 
		 ProgressDialog  dialog;
			@Override
			protected void onPreExecute() {			
				super.onPreExecute();
			}
			
			
			
	        @Override
	        protected String doInBackground(Void... params) {

	    		String jsonPut="{";
	    		String responseContent = "";
	    		 try{
	    		  URL url = new URL(sBetEasyServer);
	    		  HttpURLConnection connection = (HttpURLConnection) url.openConnection();


	    		  
	    		  connection.setConnectTimeout(10000);
	    		  connection.setDoInput(true);
	    		  connection.setDoOutput(true);
	    		  connection.setRequestMethod("POST");
	    		  connection.setRequestProperty( "Content-Type", "application/json" );
	    		  
	              try
	              {
	                   JSONObject jsonObjSend = new JSONObject();
	                   jsonObjSend.put("g", "1");
	                   jsonObjSend.put("o", "YOUR_OPERATOR_ID");
	                   jsonObjSend.put("c", "YOUR_CLIENT_KEY");
	                   jsonObjSend.put("T", sToken);
	                   jsonObjSend.put("BName", sBetterName);
	                   jsonObjSend.put("s1", sBetterType); //bettertype
	                   jsonObjSend.put("s2", sBetterId);
	                   jsonObjSend.put("s3", sParentId);
	                   jsonObjSend.put("s4", "1");
	                   jsonObjSend.put("s5", "0");
	                   jsonObjSend.put("s6", "");
	                   
	                    jsonPut =jsonObjSend.toString();
	                   
	                   OutputStream os = connection.getOutputStream();
	    		  		os.write(jsonPut.getBytes());
	    		  		os.flush();
	    		  		
	    		  		// Any status other than 200 returns a sentinel that onPostExecute shows as
	    		  		// a toast.
	    		  		Integer responseCode = connection.getResponseCode();

	    		  		if (responseCode != HttpURLConnection.HTTP_OK) {
	    		  			return "Error Found While Contacting Server.";
	    		  		}
	    		  		
	    		  		BufferedReader  in  = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	    		  		String          line;
	    		  		while ((line = in.readLine()) != null) {
	    		  			responseContent +=      line;
	    		  		}
	    		  		connection.disconnect();
	                }
	                catch (JSONException e1)
	                {
	                     e1.toString();
	                }
	    		  
	    		 } catch (MalformedURLException e) {
	    		  e.printStackTrace();
	    		 } catch (IOException e) {
	    			 // A connection failure returns "ServerError" directly. Other I/O errors set
	    			 // "_ServerError_", which the stripping step below turns into "ServerError",
	    			 // so both reach the same toast.
	    			 if(String.valueOf(e.getMessage()).trim().toUpperCase().contains( "Failed to connect to".toUpperCase()))
	    				 return "ServerError";		
	    			 else
	    			 {
	    		  		e.printStackTrace();
	    		  		responseContent="_ServerError_";
	    			 }
	    		 }

	    		 // Strip the enclosing characters of the response
	    		 if(responseContent.length()>0)		 
	    			 responseContent = responseContent.substring(1, responseContent.length() - 1);
	    		 
	    		 return responseContent;
	        }
	        
		    /**
		     * Parses with the default locale's number format and returns 0 for text that does not
		     * parse.
		     */
		    Number val(String expression){
					 
					 try {
					  return NumberFormat.getNumberInstance().parse(expression);
					 } catch (Exception exception) {
					  //Characters were not numeric
					  return 0;
					 }
					}

	        @Override
	        protected void onPostExecute( String value) {
	            
	        	if (value.equals("ServerError")  ){		 		
	 				Toast.makeText( context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
	 				return;
	 			}	 	
	 			  
	 			if (value.equals("Error Found While Contacting Server."))  {
	 					Toast.makeText( getApplicationContext(), "Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
	 					return;
	 			}
	 			  
	 			String sData=value;
				lblCredit.setText("Cr. " + sData.split("[\u00c4]+")[1].trim());
				lblAvailableBalance.setText("Available. " + sData.split("[\u00c4]+")[2].trim());

				lblTotLiability.setText("T.Liab. " + sData.split("[\u00c4]+")[3].trim());

				lblNetBalance.setText("Net Bal. " + sData.split("[\u00c4]+")[5].trim());

				// The message is replaced only when it differs, so an unchanged marquee is not
				// reset.
				if (!txtRaceMorqueMessage.getText().toString().equals(sData.split("[\u00c4]+")[7].trim()))
	           	{
					txtRaceMorqueMessage.setText(sData.split("[\u00c4]+")[7].trim());
	           		txtRaceMorqueMessage.setSelected(true);
	           	}
				
				// Values above zero are dark green; zero, negative or unparsable values are red.
				// The other two labels follow the same rule.
				if (val(sData.split("[\u00c4]+")[2].trim()).floatValue()>0)
					lblAvailableBalance.setTextColor(Color.rgb(0, 102, 0));
				else
					lblAvailableBalance.setTextColor(Color.RED);
				
				if (val(sData.split("[\u00c4]+")[5].trim()).floatValue()>0)
					lblNetBalance.setTextColor(Color.rgb(0, 102, 0));
				else
					lblNetBalance.setTextColor(Color.RED);
				
				if (val(sData.split("[\u00c4]+")[3].trim()).floatValue()>0)
					lblTotLiability.setTextColor(Color.rgb(0, 102, 0));
				else
					lblTotLiability.setTextColor(Color.RED);

				super.onPostExecute(value);
	        }
	    }
	
}
