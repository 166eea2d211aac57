package com.telriren.reborn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen whose network tasks chain together: the domain lookup sets the service URL in
 * V3Global and then starts the login request.
 */
public class mobiLogin extends Activity {
	Context context;

	String sappPackageName = "";
	String sVendorName = "";
	String sBetEasyServer = ""; 
	String sLoginTo = ""; 
	String sVersion = "0"; 
	String sdeviceid =""; 
	String strUserName =""; 
	String strPassword=""; 
	String sinfoMId=""; 
	
	/**
	 * Looks up the service domain for the entered credentials, stores the resulting URL and vendor
	 * in V3Global, then starts doNetworkLoginTask.
	 */
	private class doNetworkGetDomain extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String sResult = "ServerError";
			String sResponse = "";
			try {
				URL obj = new URL("https://api.example/SkyExchange/svcNG.svc/GetDataPostNG/");
				HttpURLConnection con = (HttpURLConnection) obj.openConnection();
				// Only the connect phase is limited to 4000 ms; reads have no timeout set here.
				con.setConnectTimeout(4000);
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type",
						"application/json");
				try {
					JSONObject jsonObjectToSend = new JSONObject(); 
					jsonObjectToSend.put("g", "0");
					jsonObjectToSend.put("o", "25");
					jsonObjectToSend.put("c", "");
					jsonObjectToSend.put("T", "");
					jsonObjectToSend.put("BName", "");
					jsonObjectToSend.put("s1", strUserName); 
					jsonObjectToSend.put("s2", strPassword);
					jsonObjectToSend.put("s3", "18.0");

					jsonObjectToSend.put("s4", "");
					jsonObjectToSend.put("s5", "Reborn2");
					jsonObjectToSend.put("s6", "FLT");
					String data = jsonObjectToSend.toString();
					OutputStream os = con.getOutputStream();
					os.write(data.getBytes());
					os.flush();

					Integer x = Integer.valueOf(con.getResponseCode());
				
					// Returns the sentinel unstripped, so the quote-stripping below is skipped on
					// this path.
					if (con.getResponseCode() != 200) {
						return "ServerError";
					} else {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(con.getInputStream()));
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							sResponse += inputLine;
						}
					}
					con.disconnect();
				} catch (JSONException jEX) {
					String msg = jEX.toString();
				}
				sResult = sResponse;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				sResult = sResponse;
			} catch (IOException e) {
				// Connection failures return "ServerError" at once; other I/O errors fall through
				// to quote-stripping of whatever was read.
				String errormessage = e.getMessage().trim().toUpperCase();
				String message = "Failed to connect to";
				if (errormessage.contains(message.toUpperCase())) {

					return "ServerError";
				}
				e.printStackTrace();

			}
			// Strip the surrounding quotes of the JSON string response
			sResult = sResult.substring(1, sResult.length() - 1);
			return sResult;
		}

		protected void onPostExecute(final String result) {

			if (result.equals("ServerError"))
			{
				Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Runs of '~' count as one separator, so "x~~y~z" gives [x, y, z]; empty fields are
			// dropped and the later indexes move down.
			String[] arrsplitresult = result.split("[" + "~" + "]+");
			// An "Error" reply ends the flow with no message and no login attempt.
			if (arrsplitresult[0].trim().equals("Error")) {
				return;
			} else {
				
				String sBetEasyDomain = arrsplitresult[3].trim();
				String sBetEasyServiceFolder = (arrsplitresult[5]).trim();
				sBetEasyServer = "https://" + sBetEasyDomain + "/" + sBetEasyServiceFolder + "/svcNG.svc/GetDataPostNG/"; // Use https
				// The application object must be a V3Global, or this cast throws.
				V3Global mGlobal = ((V3Global) getApplicationContext());
				mGlobal.SetgsBetEasyServer(sBetEasyServer);
				mGlobal.SetgsVendorName(sVendorName);

				// Login starts only here, after sBetEasyServer is set, because the login task
				// reads it.
				new doNetworkLoginTask().execute();
			}
			
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the domain list and caches it in the "mobiPreferences" preferences.
	 */
	private class doNetworkGetDomains extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String sResponse = "";
			try {
				
				String sURL = "";
				
				sURL = ((V3Global) getApplicationContext()).GetgsInfoServerFancy();
				
				URL obj = new URL(sURL);
				HttpURLConnection con = (HttpURLConnection) obj.openConnection();

				con.setConnectTimeout(4000);
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type",
						"application/json");

				try {
					JSONObject jsonLogin = new JSONObject(); 

					jsonLogin.put("o", "6009");
					jsonLogin.put("c", "DOMAINS_API_KEY_PLACEHOLDER");
					jsonLogin.put("s1", "");
					jsonLogin.put("s2", "");
					jsonLogin.put("s3", "");

					String data = jsonLogin.toString();
					OutputStream os = con.getOutputStream();
					os.write(data.getBytes());
					os.flush();

					Integer x = Integer.valueOf(con.getResponseCode());

					con.getResponseCode();

					BufferedReader in = new BufferedReader(
							new InputStreamReader(con.getInputStream()));
					String inputLine;
					while ((inputLine = in.readLine()) != null) {
						sResponse += inputLine;
					}
					con.disconnect();
				} catch (JSONException jEX) {
					String msg = jEX.toString();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();

			} catch (IOException e) {
				String errormessage = e.getMessage().trim().toUpperCase();
				String message = "Failed to connect to";
				if (errormessage.contains(message.toUpperCase())) {

					return "ServerError";
				}
				e.printStackTrace();
				// After the quotes are stripped below, this becomes "ServerError", which
				// onPostExecute checks for.
				sResponse = "_ServerError_";
			}
			sResponse = sResponse.substring(1, sResponse.length() - 1);
			return sResponse;
		}

		protected void onPostExecute(final String result) {
			
			if (result.equals("ServerError"))
			{
				Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
				return;
			}
			
			SharedPreferences.Editor prefsEditor;
			SharedPreferences preferences = mobiLogin.this.getSharedPreferences(
					"mobiPreferences", Context.MODE_PRIVATE);
			prefsEditor = preferences.edit();
			// commit() writes synchronously; the stored value is the stripped, trimmed response.
			prefsEditor.putString("domainslist", result.toString().trim()); 
			prefsEditor.commit();
			
			super.onPostExecute(result);
		}
	}
	
		  /**
		   * One spinner row: a label and a drawable resource id.
		   */
		  public class itemData {
			    String text;
			    Integer imageId;
			    public itemData(String text, Integer imageId){
			     this.text = text;
			     this.imageId = imageId;
			    }
			    public String getText() {
			     return text;
			    }
			    public Integer getImageId() {
			     return imageId;
			    } 
		   }
		  
		  /**
		   * Shows itemData rows using the layout given as groupid, which must contain R.id.img and
		   * R.id.txt.
		   */
		  public class SpinnerAdapter extends ArrayAdapter<itemData>{
			    Activity context; 
			    ArrayList<itemData>list;
			    LayoutInflater inflater;
			    Integer groupid;
			    public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<itemData>list){
			     super(context,id,list);
			     this.list=list;
			     inflater=(LayoutInflater)context.
			       getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			     this.groupid=groupid;
			    }
			    public View getView(int position, View convertView, ViewGroup parent ){
			    // A new row is inflated on every call; convertView is not reused.
			    View itemView=inflater.inflate(groupid, parent,false);
			    ImageView imageView=(ImageView)itemView.findViewById(R.id.img);
			    imageView.setImageResource(list.get(position).getImageId());
			    TextView textView=(TextView)itemView.findViewById(R.id.txt);
			    textView.setText(list.get(position).getText());
			     return itemView;
			    }
			    public View getDropDownView(int position, View convertView,ViewGroup parent) {
			     // The drop-down list uses the same row layout as the closed spinner.
			     return getView(position,convertView,parent);
			    }
		  }
	
	/**
	 * Sends the login request to the vendor-specific server and shows a progress dialog while it
	 * runs.
	 */
	private class doNetworkLoginTask extends AsyncTask<Void, Void, String> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(context);
			dialog.setTitle("Contacting Server....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String sResponse = "";
			try {
				V3Global app;
				app = (V3Global) getApplicationContext();
				// Stores these first so that GetgsBetEasyServer below returns the value from the
				// domain lookup.
				app.SetgsBetEasyServer(sBetEasyServer);
				app.SetgsVendorName(sVendorName);

				JSONObject jsonLogin = new JSONObject(); 
				String sURL = "";

				// The vendor check trims and ignores case, so " infomagic" also selects the info
				// server.
				if (sVendorName.trim().toUpperCase().equals("INFOMAGIC") ) {
					sURL =   app.GetgsInfoServerFancy(); 
				}else {
					sURL = app.GetgsBetEasyServer();
				}
				URL obj = new URL(sURL);
				HttpURLConnection con = (HttpURLConnection) obj
						.openConnection();
				con.setConnectTimeout(4000);
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type","application/json");

				try {
					// Pipe-delimited login string with a trailing separator, for example "A | u |
					// p | i | d | 0 | ".
					String s1 = sLoginTo + " | " + strUserName + " | "
							+ strPassword + " | " + sinfoMId + " | " +
							sdeviceid + " | " + sVersion + " | ";
					// The two vendors use different operation codes and payload fields.
					if (sVendorName.trim().toUpperCase().equals("INFOMAGIC")) 
					{
						jsonLogin.put("o", "7000");
						jsonLogin.put("c", "LOGIN_API_KEY_PLACEHOLDER");
						jsonLogin.put("s1", s1);
						jsonLogin.put("s2", "");
						jsonLogin.put("s3", "");
					} else {
							jsonLogin.put("g", "0");
							jsonLogin.put("o", "198080");
							jsonLogin.put("c", "LOGIN_API_KEY_PLACEHOLDER");
							jsonLogin.put("T", "");
							jsonLogin.put("BName", "");
							jsonLogin.put("s1", s1);
						
							jsonLogin.put("s2", "");
							jsonLogin.put("s3", "");
							jsonLogin.put("s4", "");
							jsonLogin.put("s5", "");
							jsonLogin.put("s6", "");  
					}
					String data = jsonLogin.toString();
					OutputStream os = con.getOutputStream();
					os.write(data.getBytes());
					os.flush();

					Integer x = Integer.valueOf(con.getResponseCode());
					dialog.dismiss();
					// Any non-200 reply opens this app's store page, trying the market: scheme
					// first and the web page when no store app handles it.
					if (con.getResponseCode() != 200) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + sappPackageName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ sappPackageName)));
						}
						return "Error Found While Contacting Server.";
					} else {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(con.getInputStream()));
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							sResponse += inputLine;
						}
					}
					con.disconnect();
				} catch (JSONException jEX) {
					String msg = jEX.toString();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				String errormessage = e.getMessage().trim().toUpperCase();
				String message = "Failed to connect to";
				if (errormessage.contains(message.toUpperCase())) {

					return "ServerError";
				}
				e.printStackTrace();
				sResponse = "_ServerError_";
			}
			sResponse = sResponse.substring(1, sResponse.length() - 1);
			return sResponse;
		} 
 
	} 

	
}
