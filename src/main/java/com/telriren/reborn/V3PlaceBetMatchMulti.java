/*
 * Shows a bottom-anchored dialog where the user sets a stake and price for one selection, then
 * posts the bet to a server and reports the reply. onCreateDialog copies the market, selection,
 * token and server address from the application-wide V3Global object into fields, colours the form
 * by bet type, decides whether OK and the price box are usable, and wires the keypad. The OK
 * handler writes the edited price and amount into those same fields and then starts doNetworkTask,
 * whose background step reads them to build a JSON request. The fields therefore have to be set
 * before execute runs. The task's result string decides which toast or alert appears afterwards.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class V3PlaceBetMatchMulti extends DialogFragment {
	/**
	 * Request values shared by onCreateDialog, the OK handler and doNetworkTask, kept as strings
	 * just as read from V3Global or the text boxes; sPlaceTimeRate is always set to an empty
	 * string before sending.
	 */
	String  sBetSelectionId  , sToken  , sBetterName  , sTeamIds  , sEventDsc  , sEventTypeId  , sBetType  , sBetPrice  , sBetAmount  , sSelectionName  , sHandiCap  , sPlaceTimeRate  , sNoOfWinners , sExchangeId  , sBFMarketId  , sBetEasyServer , sBetPriceLay , sBetPriceBack ; 
	EditText MatchetAmount, MatchetPrice;
	/**
	 * Set in onAttach and used for toasts and the result alert, which appear after this dialog has
	 * already been dismissed.
	 */
	Context context;
	/**
	 * Assigned near the end of onCreateDialog; both the close icon and the OK button dismiss
	 * through this reference.
	 */
	Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		final View view = inflater.inflate(
				R.layout.frag_v3placebetmatch, null);

		TextView title = (TextView) view.findViewById(R.id.matchplaceBetTitle);
		
		V3Global v3Global = (V3Global) getActivity()
				.getApplicationContext();
		sExchangeId = v3Global.GetgtsExchaneId();
		sBFMarketId = v3Global.GetgtsBFMarketId();		
		sBetSelectionId = v3Global.GetgsSelectionID();
		sBetType = v3Global.GetgsBetType();
		sBetPrice = v3Global.GetgsBetPrice();
		sSelectionName = v3Global.GetgsSelectionName();
		sPlaceTimeRate = "";
		sHandiCap = v3Global.GetgtsHandiCap();
		sToken = v3Global.GetgsToken();
		sBetterName = v3Global.GetgsBetterName();
		sTeamIds = v3Global.GetgtsTeamIds();
		sEventDsc = v3Global.GetgtsEventDsc();
		sEventTypeId = v3Global.GetgtsEventType();
		sNoOfWinners = v3Global.GetgtsNoOFWinners();

		// Only a trimmed value of exactly "L" gets the lay colours and title; any other bet type,
		// including an empty one, is styled as a back bet.
		if (sBetType.trim().equals("L")) {
			view.findViewById(R.id.matchloutBetting).setBackgroundColor(
					(Color.parseColor("#FAABC5")));
			view.findViewById(R.id.matchlvAmountsBox1).setBackgroundColor(
					(Color.parseColor("#C0FFC0")));
			view.findViewById(R.id.matchlvAmountsBox2).setBackgroundColor(
					(Color.parseColor("#C0FFC0")));
			view.findViewById(R.id.matchlvAmountsBox3).setBackgroundColor(
					(Color.parseColor("#C0FFC0")));
			
			title.setText("Place Lay/[Khaya] Bet");
		} else {
			view.findViewById(R.id.matchloutBetting).setBackgroundColor(
					(Color.parseColor("#38AFFF")));
			view.findViewById(R.id.matchlvAmountsBox1).setBackgroundColor(
					(Color.parseColor("#80FFFF")));
			view.findViewById(R.id.matchlvAmountsBox2).setBackgroundColor(
					(Color.parseColor("#80FFFF")));
			view.findViewById(R.id.matchlvAmountsBox3).setBackgroundColor(
					(Color.parseColor("#80FFFF")));
			title.setText("Place Back/[Lagaya] Bet");
		}
		
		MatchetAmount = (EditText) view.findViewById(R.id.matchetAmout);
		MatchetPrice = (EditText) view.findViewById(R.id.matchetPrice);		
		// The price box starts with the price from V3Global, so if the box is locked below, that
		// price is the one sent.
		MatchetPrice.setText(sBetPrice);
		
		
		   ImageView closesign = (ImageView) view.findViewById(R.id.mchbet_exit);
				closesign.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(context, "Enjoy Placement Cancelled.", Toast.LENGTH_SHORT)
						.show();					    
						dialog.dismiss();
					}
				});
				
		Button butOkButton = (Button) view.findViewById(R.id.mch_btnOk); 
		sBetPriceLay = v3Global.GetgsBetPriceLay();
		sBetPriceBack = v3Global.GetgsBetPriceBack();
		
		// OK stays enabled only when both the lay and back prices parse to a nonzero number;
		// because val returns 0 for unparseable text, a missing or malformed price also disables
		// it.
		if (( val(sBetPriceLay).floatValue() == 0 ) || ( val(sBetPriceBack).floatValue() == 0 ) ) {
			butOkButton.setEnabled(false);
			MatchetPrice.setTextColor(Color.LTGRAY);
		} else {
			butOkButton.setEnabled(true); 
			// A gap above 0.05 locks the price box: lay 2.10 against back 2.00 gives about 0.10
			// and locks it, while 2.04 against 2.00 gives 0.04 and leaves it editable.
			if (( val(sBetPriceLay).floatValue() - val(sBetPriceBack).floatValue()) > 0.05 ) {
				MatchetPrice.setEnabled(false);
				MatchetPrice.setTextColor(Color.LTGRAY);
			} else {
				MatchetPrice.setEnabled(true);
				MatchetPrice.setTextColor(Color.BLACK);
			}
		}
		
		butOkButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first and the progress dialog from the task takes its place on
				// screen while the request runs.
				dialog.dismiss();
				int iBetAmount = 0;
				if (!MatchetAmount.getText().toString().equals("")) {
					iBetAmount = val(MatchetAmount.getText().toString()).intValue();
				}
				
				
				// These writes must come before execute, because doInBackground reads the fields
				// on its own thread and would otherwise send the prefilled price and an unset
				// amount.
				sBetPrice = MatchetPrice.getText().toString();
				sBetAmount = MatchetAmount.getText().toString();
				doNetworkTask betTask = new doNetworkTask();
				betTask.execute();
			}
		});
		
		
		// All keypad buttons share one listener that branches on the clicked view's id.
		view.findViewById(R.id.matchbtnZero).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnOnlyFifty).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnOnlyHundred).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnOnlyThousand).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnOnlyTenThousand).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnFifty).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtnHundred).setOnClickListener(Keypad_OnClickListener);
		view.findViewById(R.id.matchbtn2andHalfHK).setOnClickListener(Keypad_OnClickListener);
		
		sBetEasyServer = v3Global.GetgsBetEasyServer();
 
		// The window is adjusted only after create, since create is what makes the dialog's window
		// available to configure.
		builder.setView(view);
		dialog = builder.create();


		WindowManager.LayoutParams wmlp = dialog.getWindow()
				.getAttributes();
		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Android requires requestFeature before the window content is installed, so the title bar
		// is removed here, before the dialog is shown.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setAttributes(wmlp);

	   
		return dialog;
	}
     
	
	/**
	 * The clear button empties the amount box; every other keypad button adds a fixed step of 500,
	 * 1000, 5000, 10000, 25000, 100000 or 500000 to whatever is already typed. Before adding, an
	 * empty box is first set to "0" and every non-digit is stripped, so a box showing "1,500"
	 * followed by the 1000 button becomes 2500.
	 */
	final View.OnClickListener Keypad_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
        	
        	if (v.getId() == R.id.matchbtnZero) {
        		MatchetAmount.setText("");
        	}     	
        	
	            if (v.getId() == R.id.matchbtnOnlyFifty) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	// Stripping non-digits also removes a decimal point or minus sign, so "12.5"
	            	// is read as 125 and "-300" as 300 before the step is added.
	            	int newInt = Integer.parseInt(
					MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 500;
	            	// The stripped digits can never be negative, so this only catches a sum that
	            	// wrapped past the int maximum.
	            	if (newInt < 0) {
					newInt = 0;
	            	}
	            	
	            	MatchetAmount.setText(newInt + "");
                    
	            }
            
	            if (v.getId() == R.id.matchbtnOnlyHundred) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 1000;
	            	if (newInt < 0) {
						newInt = 0;
					}
	            	
	            	MatchetAmount.setText(newInt + "");
	            }
	            
	            if (v.getId() == R.id.matchbtnOnlyThousand) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 5000;
	            	if (newInt < 0) {
					newInt = 0;
            		}
            	
	            	MatchetAmount.setText(newInt + "");
	            }
	            
	            
	            if (v.getId() == R.id.matchbtnOnlyTenThousand) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 10000;
	            	if (newInt < 0) {
	            		newInt = 0;
            		}
            	
	            	MatchetAmount.setText(newInt + "");
            	
	            }
	            
	            if (v.getId() == R.id.matchbtnFifty) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 25000;
	            	if (newInt < 0) {
						newInt = 0;
					}
	            	
	            	MatchetAmount.setText(newInt + "");
	            	
	            }
	            
	            if (v.getId() == R.id.matchbtnHundred) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 100000;
	            	if (newInt < 0) {
					newInt = 0;
            		}
	            	
	            	MatchetAmount.setText(newInt + "");
	            	
	            }
	            
	            if (v.getId() == R.id.matchbtn2andHalfHK) {
	            	if (MatchetAmount.getText().toString().equals("")) {
	            		MatchetAmount.setText("0");
	            		}
	            	int newInt = Integer.parseInt(
	            			MatchetAmount.getText().toString()
							.trim().replaceAll("[\\D]", ""))
							+ 500000;
	            	if (newInt < 0) {
					newInt = 0;
            		}
	            	
	            	MatchetAmount.setText(newInt + "");
	            	
	            }
 
        }
    };
    
    
	/**
	 * Parses with the default locale's number format, so "1,000" reads as 1000 in many locales and
	 * "12abc" as 12 because parsing stops at the first bad character; any failure, including null
	 * or empty text, yields 0.
	 */
	Number val(String value) {
		try {
			return NumberFormat.getNumberInstance().parse(value);
		} catch (Exception ex) {
			return 0;
		}
	}
	
	private static DecimalFormat df2 = new DecimalFormat(".##");	
	/**
	 * Sends the bet off the UI thread; onPreExecute and onPostExecute run on the UI thread before
	 * and after it, so the progress dialog is shown and dismissed there.
	 */
	private class doNetworkTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressdialog;

		@Override
		protected void onPreExecute() {
			progressdialog = new ProgressDialog(getActivity());
			progressdialog.setTitle("Processing Bet....");
			progressdialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			StringBuilder responseStr = new StringBuilder("");  
			String myBetSelection = "";
			
			// Joins ten selection fields with " ~ " and a trailing separator; this single string
			// is sent under the key s1.
			myBetSelection = sExchangeId + " ~ " + sBFMarketId + " ~ " + sBetSelectionId + " ~ " + 
					sBetType + " ~ " + sBetPrice + " ~ " + sBetAmount + " ~ " +
					sSelectionName + " ~ " + sPlaceTimeRate + " ~ " + sHandiCap + " ~ " +
					sNoOfWinners  + " ~ ";
			
			try {				
				URL url = new URL(sBetEasyServer);
				HttpURLConnection httpCon = (HttpURLConnection) url
						.openConnection();
				httpCon.setDoInput(true);
				httpCon.setDoOutput(true);
				httpCon.setRequestMethod("POST");
				httpCon.setRequestProperty("Content-Type", "application/json");
				try {
					JSONObject jsonParam = new JSONObject();
 
					  // Keys g, o and c carry fixed values, while the token, better name, team
					  // ids, event description and event type come from fields filled in
					  // onCreateDialog.
					  jsonParam.put("g", "1");   
					  jsonParam.put("o", "80");   
					  jsonParam.put("c", "YOUR_CLIENT_KEY");   
					  jsonParam.put("T", sToken);  
					  jsonParam.put("BName", sBetterName);  
					  jsonParam.put("s1",myBetSelection);
					  jsonParam.put("s2",sTeamIds);
					  jsonParam.put("s3",sEventDsc); 
					  jsonParam.put("s4","Mobi") ;
					  jsonParam.put("s5",sEventTypeId) ;
					  jsonParam.put("s6","");					  
					  
					final String requestBody = jsonParam.toString();			 
					OutputStream os = httpCon.getOutputStream();				 
					// The JSON text is encoded with the platform's default charset.
					os.write(requestBody.getBytes());
					os.flush(); 
					Integer intResponseCode = httpCon.getResponseCode();
					// Any status other than 200 returns this exact sentence, which onPostExecute
					// matches by string equality to show its own toast.
					if (intResponseCode != HttpURLConnection.HTTP_OK) {
						return "Error Found While Contacting Server.";
					} else {
						BufferedReader br = new BufferedReader(new InputStreamReader((httpCon.getInputStream())));
						String output; 
						// Lines are concatenated without separators, so a multi-line reply arrives
						// as one joined string.
						while ((output = br.readLine()) != null) {
							responseStr.append(output);
						} 
						httpCon.disconnect();
					}
				} catch (JSONException e) {
					// After a JSON error nothing has been read, so the length check below turns
					// the empty body into "ServerError".
					e.toString();
				}

			} catch (MalformedURLException ex) {
				// A bad server address also leaves the body empty and ends as "ServerError"
				// through the length check below.
				ex.printStackTrace();
			} catch (IOException ex) {
                
                // A failed connection is recognised only by its message text, ignoring case. Other
                // IO errors fall through with whatever was read so far.
                if (String.valueOf(ex.getMessage()).trim().toUpperCase()
						.contains("Failed to connect to".toUpperCase())) {
					return "ServerError";
				} 
                ex.printStackTrace();
				
			}
			
			String sData = responseStr.toString();
			// Drops the first and last character of the body, so "\"1~ok\"" becomes 1~ok. A shorter
			// body (nothing read after an error above) is reported as a failed connection.
			if (sData.length() < 2) {
				return "ServerError";
			}
			// This comes after the length check because a shorter body would make substring go out
			// of range.
			sData = sData.substring(1, sData.length()-1);
			return sData;
		}

		@Override
		protected void onPostExecute(String result) {
			progressdialog.dismiss();
			//Checking if Server Runs into Issue...
			if (result.equals("ServerError")) {
				Toast.makeText(context,
						"Internet Error Found. Check your internet connection",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			//Checking Error Returned by server.
			if (result.equals("Error Found While Contacting Server.")) {
				Toast.makeText(context,
						"Error Found While Contacting Server.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Splits on runs of tildes, so "0~~Limit exceeded" gives ["0", "Limit exceeded"]; a
			// first part of "0" means the bet was refused and anything else counts as placed.
			String[] arrReply = result.split("[~]+");
			
			if (arrReply[0].trim().equals("0")) {
				
				// The alert is built on the stored context rather than this fragment's dialog, so
				// it can appear after that dialog has closed.
				AlertDialog.Builder bldNotPlaced = new AlertDialog.Builder(context);
				bldNotPlaced.setTitle("Bet Not Placed");
				bldNotPlaced.setMessage(arrReply[1].trim());
				bldNotPlaced.setNeutralButton("Close", null);
				bldNotPlaced.show();
				
				// Closes this fragment after the refusal is shown; the success path leaves it as
				// the OK handler already left it.
				dismiss();
				return;
				
			} else {
				
				Toast.makeText(context,
						"Bet Placed....",
						Toast.LENGTH_SHORT).show();
				
			}
			
			super.onPostExecute(result);
		}
	}
	 
	
	
}
