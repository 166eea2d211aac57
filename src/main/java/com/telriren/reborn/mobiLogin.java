package com.telriren.reborn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;

// Login screen: restores saved settings, fills the exchange spinner and handles
// the login and add-exchange button.
public class mobiLogin extends Activity {
	/**
	 * Package name of this app, used to build the store-page links that the login task and its
	 * result handler open when the server rejects the client.
	 */
	String sappPackageName = "";
	/**
	 * sBetEasyServer holds the login URL chosen for the current spinner entry, or the one built by
	 * the domain lookup. sLoginTo is the trimmed spinner label, and onItemSelected keeps
	 * sVendorName equal to it. strIsRemember holds the saved remember flag as "0" or "1".
	 */
	String sVendorName = "", sBetEasyServer = "", strIsRemember = "0", strLoginIndex = "", sLoginTo = "";
	int iVendorIcon=0;
	/**
	 * sVersion is the package versionName, or "0" when it cannot be read, and is sent in the login
	 * string along with sdeviceid from preferences. strComboPositionToset is the saved spinner
	 * index as text and defaults to "0".
	 */
	String sVersion="0", sdeviceid="", strComboPositionToset="0";
	Integer intIsInfoAllowed=0;
	/**
	 * Hold the credentials restored for the selected exchange; the button press overwrites them
	 * with the text typed into the two boxes. The login and domain tasks read these fields, not
	 * the boxes.
	 */
	String strUserName = "", strPassword = "";
	/**
	 * Parallel lists taken from the application object: name i is shown with icon i, so the icon
	 * list must be at least as long as the name list.
	 */
	List<String> gVendrosList;
	List<Integer> giVendorsListIcons;
	/**
	 * The activity itself, kept for the dialogs, toasts and progress dialog that the listeners and
	 * task callbacks create.
	 */
	Context context;
	/**
	 * sinfoMId comes from preferences and appears in the greeting and the login string.
	 * sAllExchangesDomain is the cached "name~host|..." list, read once in onCreate and scanned on
	 * each spinner pick.
	 */
	String sinfoMId="", sAllExchangesDomain="";
	
	/**
	 * The default back handling runs first and finishes the activity. Killing the process
	 * afterwards ends the whole app, so anything held in the application object is gone and the
	 * next launch starts from onCreate again.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();		
		android.os.Process.killProcess(android.os.Process.myPid());
		}
	
    /**
     * Form widgets bound in onCreate; onItemSelected shows, hides and relabels them to switch
     * between login mode and add-exchange mode.
     */
    Button btnLogin;
    EditText etUserName, etPassword;
    CheckBox cbRemember;
    TextView lblWelCome, lblVersion, textView3, textView2;
    Spinner spinner;

	/**
	 * Builds the screen in this order: start the domain-list fetch, bind widgets, read saved
	 * settings, push the saved id into the application object, show the version, fill the spinner
	 * and restore its index, then attach the spinner and button listeners. No server URL is chosen
	 * here; the spinner listener does that for each pick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		
		// Assigned before anything else, because the listeners and tasks build their dialogs and
		// toasts from it.
		context = this;
		sappPackageName = getPackageName().toString().trim();
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_mobi_login);
		
		// Started before any preference is read, but its onPostExecute runs on the main thread
		// only after onCreate returns. The "domainslist" read below therefore always sees the list
		// saved by an earlier run. The freshly fetched list is only used after the activity is
		// created again.
		doNetworkGetDomains domains = new doNetworkGetDomains();
		domains.execute();
		
		btnLogin = (Button) findViewById(R.id.btnLogin);
		etUserName = (EditText) findViewById(R.id.txtUserName);
		etPassword = (EditText) findViewById(R.id.txtPassword);
		cbRemember = (CheckBox) findViewById(R.id.chkRemember);
		lblWelCome = (TextView) findViewById(R.id.lblWelCome);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView2 = (TextView) findViewById(R.id.textView2);
		
		int iVendor=0;
		// Each key is read only when present, so the field initialisers stay as defaults; a first
		// run with no "mstrComboPosition" leaves the spinner index at "0".
		SharedPreferences mobiLoginPreferences = getSharedPreferences("mobiPreferences", Activity.MODE_PRIVATE);
		if(mobiLoginPreferences.contains("mstrComboPosition")) {
			strComboPositionToset = mobiLoginPreferences.getString("mstrComboPosition", "0");
			}
		if(mobiLoginPreferences.contains("mLoginTo")) {
			strLoginIndex = mobiLoginPreferences.getString("mLoginTo", "");
			}			
		if(mobiLoginPreferences.contains("sLoginTo")) {
			sLoginTo = mobiLoginPreferences.getString("sLoginTo", "");
			}
		if(mobiLoginPreferences.contains("InfoMId")) {
			// The "Unknown" default never applies because contains() is checked first; without the
			// key, sinfoMId stays empty.
			sinfoMId = mobiLoginPreferences.getString("InfoMId", "Unknown");
			}	
		if(mobiLoginPreferences.contains("DeviceId")) {
			sdeviceid = mobiLoginPreferences.getString("DeviceId", "");
			}		
		// Cached copy of the list that doNetworkGetDomains saves. An empty string splits into one
		// element, which fails the length test in every exchange block, so every exchange keeps
		// its default server.
		if(mobiLoginPreferences.contains("domainslist")) {
			sAllExchangesDomain = mobiLoginPreferences.getString("domainslist", "");
			}	
		// The application object must be a V3Global or this cast throws. It carries state shared
		// with the tasks and the later screens.
		final V3Global gobjV3Global = (V3Global)getApplicationContext();
		gobjV3Global.SetgsInfoMId(sinfoMId);
		// Set to "0" each time this screen is created.
		gobjV3Global.SetgtsIsLoadMarketData("0");

		// The label is bound inside the try so that the catch can clear it; if the package lookup
		// fails, the version sent to the server is "0".
		try {
			  lblVersion = (TextView) findViewById(R.id.txtVersionNum);
			  sVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			  lblVersion.setText("Version = "  + sVersion);
		} catch (PackageManager.NameNotFoundException e) {
		  lblVersion.setText("");
		  sVersion = "0";
		}
		
	    // Spinner rows are built from the application object's vendor names and icons, not from
	    // preferences.
	    spinner = (Spinner) findViewById(R.id.cmbLgoinTo);     
	    ArrayList<itemData> listVicoVendors = new ArrayList<itemData>();
	    // Vendor name, icon and both lists come from the application object; the loop below needs
	    // both lists to be non-null.
	    sVendorName = gobjV3Global.GetgsVendorName();
		iVendorIcon = gobjV3Global.GetgiVendorIcon();
		gVendrosList = gobjV3Global.GetgVendrosList();
		giVendorsListIcons = gobjV3Global.GetgiVendorsListIcons() ;
	    
	    TextView txtAgreement = ((TextView)findViewById(R.id.txtAgreement));		    
	    // Built from the vendor name read from the application object, before any spinner pick
	    // replaces sVendorName with a label.
	    txtAgreement.setText("Wel Come to " + sVendorName + ". (By Pressing Login Button you are Accepting the Terms and Conditions provided by " + sVendorName);
	    lblWelCome.setText("Dear " + sinfoMId + " WelCome to " + sVendorName);   
	    
		iVendor =0;
		// Pairs name i with icon i. An icon list shorter than the name list makes get(iVendor)
		// throw IndexOutOfBoundsException.
		for (String  s: gVendrosList) {
			listVicoVendors.add(new itemData(s, giVendorsListIcons.get(iVendor)));
			iVendor++;
			}	  	
	    // The adapter inflates logintospinner_layout for every row and fills its R.id.img and
	    // R.id.txt views from listVicoVendors.
	    SpinnerAdapter sa = new SpinnerAdapter(this, R.layout.logintospinner_layout, R.id.txt, listVicoVendors);
	    spinner.setAdapter(sa);
		
		if (!"".trim().equals("")) {	
			int iPositionToSelect = 0;
			for (int i=0; i < spinner.getAdapter().getCount(); i++) {
				View vSelectedItem = (View) spinner.getItemAtPosition(i);
				TextView txt = (TextView) vSelectedItem.findViewById(R.id.txt);
				if (txt != null)  {
					if(txt.getText().equals("")) {
						iPositionToSelect = i;
						}
					}
				}
			spinner.setSelection(iPositionToSelect);
			}
		
		   // Restores the index saved at the last successful login. It is always written from
		   // getSelectedItemPosition, so it parses as an int.
		   spinner.setSelection(Integer.parseInt(strComboPositionToset));
		   
		   // The listener is attached after the selection is set. The Spinner still reports its
		   // current selection once laid out, so the restored entry's mode, server and credentials
		   // are filled on start as well as on every later pick.
		   spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A null row view is skipped, which leaves the previous mode, server URL and
                    // box contents in place.
                    if (view != null) {  
                        TextView txt = (TextView) view.findViewById(R.id.txt);              
    					// The row's label becomes the exchange key used throughout. Its
    					// upper-cased form picks the mode and the matching block below, and its
    					// trimmed original casing becomes the URL path when a list override
    					// applies.
    					sLoginTo=txt.getText().toString().trim();
    					// Keeping sVendorName equal to the label means the login task posts to the
    					// info server only when this label is the info vendor.
    					sVendorName = sLoginTo;
						
						//---- check if InfoMagic  
					    if(sLoginTo.trim().toUpperCase().equals("INFOMAGIC")) {
				            // Info-vendor mode hides both boxes, their captions and the checkbox
				            // and clears the boxes, so the login string later carries an empty
				            // user name and password.
				            textView2.setVisibility(View.INVISIBLE);
				            textView3.setVisibility(View.INVISIBLE);
				            etUserName.setVisibility(View.INVISIBLE);
				            etPassword.setVisibility(View.INVISIBLE);
				            cbRemember.setVisibility(View.INVISIBLE);					    	
				            etUserName.setText("");
				            etPassword.setText("");
				            etUserName.requestFocus();
				            }					    
						else if(sLoginTo.trim().toUpperCase().equals("ADD EXCHANGE")) {
				            // Add mode reuses the user-name box for the exchange name. Only that
				            // box and its relabelled caption stay visible, and the button text
				            // changes to match the branch that onClick will take.
				            textView3.setVisibility(View.INVISIBLE);
				            etPassword.setVisibility(View.INVISIBLE);
				            cbRemember.setVisibility(View.INVISIBLE);
				            textView2.setVisibility(View.VISIBLE);
				            textView2.setText("Exchange:");
				            etUserName.setVisibility(View.VISIBLE);		
				            btnLogin.setText("Add Exch.");
				            }
						else {                    			
				            // Login mode shows every widget again, then blanks the credential
				            // fields and the remember flag before the per-exchange block refills
				            // them. An exchange with no block below keeps empty boxes and whatever
				            // sBetEasyServer an earlier pick left.
				            textView2.setVisibility(View.VISIBLE);
				        	textView2.setText("User Name:");
				            textView3.setVisibility(View.VISIBLE);
				            etUserName.setVisibility(View.VISIBLE);
				            etPassword.setVisibility(View.VISIBLE);
				            cbRemember.setVisibility(View.VISIBLE);    
				            btnLogin.setText("Login");
				            strUserName = "";
				            strPassword = "";
				            strIsRemember = "0";
				            
							// Restore preferences; a "name~host|..." domain list with more than
							// three entries overrides each exchange's default server
							SharedPreferences btsLoginPreferences = getSharedPreferences("mobiPreferences",Activity.MODE_PRIVATE);						
							if(sLoginTo.trim().toUpperCase().equals("SkyExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/SkyExchange/svcNG.svc/GetDataPostNG/";
								
				        		// Runs of '|' count as one separator, so "A~h1||B~h2" gives two
				        		// entries. A leading '|' leaves an empty first entry, which never
				        		// matches a label.
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		// A list of exactly three entries keeps the default; a fourth
				        		// entry makes the scan run.
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  // Only the name part is compared, trimmed and
					    				  // upper-cased on both sides. An entry with no '~' splits
					    				  // to one element, so if its name matches, reading index
					    				  // 1 throws ArrayIndexOutOfBoundsException.
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  // The host part is trimmed, but the label keeps its
					    					  // own casing in the path.
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  // Stops at the first matching entry, so a later
					    					  // entry with the same name is ignored.
					    					  break;
					    				  }
					    			  }        		    
								}
								// Each of the three keys is read only when present. An absent key
								// leaves the blank set when login mode began, and the default
								// passed to getString is never used.
								if(btsLoginPreferences.contains("mUserNameSkyExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameSkyExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordSkyExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordSkyExchange", "");
								}
								// Remember flag as stored at the last login: "1" when the box was
								// ticked, "0" otherwise.
								if(btsLoginPreferences.contains("mIsRememberSkyExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSkyExchange", "0");
								}
							}
											            
							// Same pattern as the block above, with a primary-host default. The
							// keys are "mUserName", "mPassword" and "mIsRemember" followed by this
							// label in its literal casing.
							if(sLoginTo.trim().toUpperCase().equals("Bet2Win".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/Bet2Win/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBet2Win")) {
									strUserName = btsLoginPreferences.getString("mUserNameBet2Win", "");
								}
								if(btsLoginPreferences.contains("mPasswordBet2Win")) {
									strPassword = btsLoginPreferences.getString("mPasswordBet2Win", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBet2Win")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBet2Win", "0");
								}
							}
							
							// Only one restore block can match a given label, because each
							// compares the whole upper-cased label with a different name, so these
							// separate ifs behave like a chain.
							if(sLoginTo.trim().toUpperCase().equals("RamBet777".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/RamBet777/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameRamBet777")) {
									strUserName = btsLoginPreferences.getString("mUserNameRamBet777", "");
								}
								if(btsLoginPreferences.contains("mPasswordRamBet777")) {
									strPassword = btsLoginPreferences.getString("mPasswordRamBet777", "");
								}
								if(btsLoginPreferences.contains("mIsRememberRamBet777")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberRamBet777", "0");
								}
							}
							
							if(sLoginTo.trim().toUpperCase().equals("SSTExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/SSTExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSSTExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameSSTExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordSSTExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordSSTExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSSTExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSSTExchange", "0");
								}
							}
							
							// The digits in the label pass through toUpperCase unchanged, so only
							// the letters' case is ignored in the match.
							if(sLoginTo.trim().toUpperCase().equals("Bet555".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/Bet555/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBet555")) {
									strUserName = btsLoginPreferences.getString("mUserNameBet555", "");
								}
								if(btsLoginPreferences.contains("mPasswordBet555")) {
									strPassword = btsLoginPreferences.getString("mPasswordBet555", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBet555")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBet555", "0");
								}
							}
							
							// A list entry whose name differs from this label only in case, all
							// lower case for instance, still overrides the server because both
							// sides are upper-cased.
							if(sLoginTo.trim().toUpperCase().equals("DollarExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/DollarExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameDollarExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameDollarExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordDollarExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordDollarExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberDollarExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberDollarExchange", "0");
								}
							}
							
							// Spaces around an entry's name are trimmed before the compare, so "
							// label ~h" still matches, and the host is trimmed before it goes into
							// the URL.
							if(sLoginTo.trim().toUpperCase().equals("RoyalBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/RoyalBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameRoyalBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameRoyalBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordRoyalBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordRoyalBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberRoyalBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberRoyalBet", "0");
								}
							}
							
							// The compare is on the whole string, so this block does not run for
							// the longer label that begins with the same letters; that label has
							// its own block further down.
							if(sLoginTo.trim().toUpperCase().equals("BestBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/BestBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBestBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameBestBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordBestBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordBestBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBestBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBestBet", "0");
								}
							}
							
							// An empty cached list yields one empty entry, which fails the length
							// test, so this label logs in on its default host.
							if(sLoginTo.trim().toUpperCase().equals("IdealBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/IdealBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameIdealBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameIdealBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordIdealBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordIdealBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberIdealBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberIdealBet", "0");
								}
							}
							
							// The password and remember flag are restored only if their keys
							// exist; the first pick of an exchange never logged into shows empty
							// boxes and an unticked box.
							if(sLoginTo.trim().toUpperCase().equals("MyBetway".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MyBetway/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameMyBetway")) {
									strUserName = btsLoginPreferences.getString("mUserNameMyBetway", "");
								}
								if(btsLoginPreferences.contains("mPasswordMyBetway")) {
									strPassword = btsLoginPreferences.getString("mPasswordMyBetway", "");
								}
								if(btsLoginPreferences.contains("mIsRememberMyBetway")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberMyBetway", "0");
								}
							}
							
							// With a list of exactly three entries, even one naming this label,
							// the default URL stays, because the test needs more than three.
							if(sLoginTo.trim().toUpperCase().equals("NiaziBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/NiaziBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameNiaziBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameNiaziBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordNiaziBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordNiaziBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberNiaziBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberNiaziBet", "0");
								}
							}
							
							// A second entry for this label later in the list has no effect once
							// the first match sets the URL and breaks out of the loop.
							if(sLoginTo.trim().toUpperCase().equals("FiveStar".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/FiveStar/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameFiveStar")) {
									strUserName = btsLoginPreferences.getString("mUserNameFiveStar", "");
								}
								if(btsLoginPreferences.contains("mPasswordFiveStar")) {
									strPassword = btsLoginPreferences.getString("mPasswordFiveStar", "");
								}
								if(btsLoginPreferences.contains("mIsRememberFiveStar")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberFiveStar", "0");
								}
							}
							
							// The keys read here are written by this label's save block in the
							// login task's onPostExecute, only after a successful login.
							if(sLoginTo.trim().toUpperCase().equals("TenSports".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/TenSports/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameTenSports")) {
									strUserName = btsLoginPreferences.getString("mUserNameTenSports", "");
								}
								
								if(btsLoginPreferences.contains("mPasswordTenSports")) {
									strPassword = btsLoginPreferences.getString("mPasswordTenSports", "");
								}
								if(btsLoginPreferences.contains("mIsRememberTenSports")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberTenSports", "0");
								}
							}
							
							// Values restored here reach the boxes only after all blocks have run,
							// through the setText calls that follow the chain.
							if(sLoginTo.trim().toUpperCase().equals("HoneyBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/HoneyBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameHoneyBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameHoneyBet", "");
								}
								
								if(btsLoginPreferences.contains("mPasswordHoneyBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordHoneyBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberHoneyBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberHoneyBet", "0");
								}
							}
							
							// This block's default is on the secondary host. A list override still
							// builds the same svcNG path, on the listed host.
							if(sLoginTo.trim().toUpperCase().equals("SardarBet".toUpperCase())) {
								sBetEasyServer = "https://secondary-host.example/SardarBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSardarBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameSardarBet", "");
								}
								
								if(btsLoginPreferences.contains("mPasswordSardarBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordSardarBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSardarBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSardarBet", "0");
								}
							}
							
							// Another secondary-host default; with no usable list entry, logins
							// for this label go to that host.
							if(sLoginTo.trim().toUpperCase().equals("SSGojra".toUpperCase())) {
								sBetEasyServer = "https://secondary-host.example/SSGojra/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSSGojra")) {
									strUserName = btsLoginPreferences.getString("mUserNameSSGojra", "");
								}
								
								if(btsLoginPreferences.contains("mPasswordSSGojra")) {
									strPassword = btsLoginPreferences.getString("mPasswordSSGojra", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSSGojra")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSSGojra", "0");
								}
							}
							
							// Primary-host default again; the list scan is the same as in the
							// other blocks.
							if(sLoginTo.trim().toUpperCase().equals("VipBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/VipBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameVipBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameVipBet", "");
								}
								
								if(btsLoginPreferences.contains("mPasswordVipBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordVipBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberVipBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberVipBet", "0");
								}
							}
							
							// The label begins with a digit. Upper-casing leaves the digit as it
							// is, and the compare works as for any other name.
							if(sLoginTo.trim().toUpperCase().equals("1Mind".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/1Mind/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserName1Mind")) {
									strUserName = btsLoginPreferences.getString("mUserName1Mind", "");
								}
								if(btsLoginPreferences.contains("mPassword1Mind")) {
									strPassword = btsLoginPreferences.getString("mPassword1Mind", "");
								}
								if(btsLoginPreferences.contains("mIsRemember1Mind")) {
									strIsRemember = btsLoginPreferences.getString("mIsRemember1Mind", "0");
								}
							}
							
							// Matching is on the whole label, so a longer label that merely
							// contains this name does not trigger this block.
							if(sLoginTo.trim().toUpperCase().equals("StarBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/StarBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameStarBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameStarBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordStarBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordStarBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberStarBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberStarBet", "0");
								}
							}
							
							// An entry such as "label~~h" still yields the host at index 1,
							// because runs of '~' collapse into one separator.
							if(sLoginTo.trim().toUpperCase().equals("ChoiceExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/ChoiceExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameChoiceExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameChoiceExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordChoiceExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordChoiceExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberChoiceExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberChoiceExchange", "0");
								}
							}
							
							// Upper-casing both the mixed-case literal and the label lets the
							// spinner text use any casing.
							if(sLoginTo.trim().toUpperCase().equals("SPBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/SPBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSPBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameSPBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordSPBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordSPBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSPBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSPBet", "0");
								}
							}
							
							// This default uses the www-prefixed host. A list override drops that
							// prefix unless the listed host includes it.
							if(sLoginTo.trim().toUpperCase().equals("PlayBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/PlayBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNamePlayBet")) {
									strUserName = btsLoginPreferences.getString("mUserNamePlayBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordPlayBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordPlayBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberPlayBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberPlayBet", "0");
								}
							}
							
							// Restored credentials replace the blanks set when login mode was
							// entered; a missing key leaves its blank.
							if(sLoginTo.trim().toUpperCase().equals("FineBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/FineBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameFineBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameFineBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordFineBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordFineBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberFineBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberFineBet", "0");
								}
							}
							
							// Picking this entry after another one discards the previous
							// exchange's boxes, because login mode blanks them before this block
							// runs.
							if(sLoginTo.trim().toUpperCase().equals("OscarsBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/OscarsBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameOscarsBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameOscarsBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordOscarsBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordOscarsBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberOscarsBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberOscarsBet", "0");
								}
							}
							
							// The default path uses the label as spelled in the literal, while an
							// override uses the spinner label's own casing.
							if(sLoginTo.trim().toUpperCase().equals("MasterMind".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MasterMind/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameMasterMind")) {
									strUserName = btsLoginPreferences.getString("mUserNameMasterMind", "");
								}
								if(btsLoginPreferences.contains("mPasswordMasterMind")) {
									strPassword = btsLoginPreferences.getString("mPasswordMasterMind", "");
								}
								if(btsLoginPreferences.contains("mIsRememberMasterMind")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberMasterMind", "0");
								}
							}
							
							// An entry without '~' is harmless here unless its name equals this
							// label, since index 1 is read only on a match.
							if(sLoginTo.trim().toUpperCase().equals("UnitedBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/UnitedBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameUnitedBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameUnitedBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordUnitedBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordUnitedBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberUnitedBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberUnitedBet", "0");
								}
							}
							
							// The split array is rebuilt from the cached list on every pick, but
							// the list itself does not change while this screen is open.
							if(sLoginTo.trim().toUpperCase().equals("WillowBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/WillowBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameWillowBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameWillowBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordWillowBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordWillowBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberWillowBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberWillowBet", "0");
								}
							}
							
							// Primary-host default with the standard service path; nothing else
							// differs from the pattern.
							if(sLoginTo.trim().toUpperCase().equals("MoonBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MoonBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameMoonBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameMoonBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordMoonBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordMoonBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberMoonBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberMoonBet", "0");
								}
							}
							
							// The sBetEasyServer set here is the value that the login task stores
							// in the application object and posts to.
							if(sLoginTo.trim().toUpperCase().equals("CashBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/CashBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameCashBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameCashBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordCashBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordCashBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberCashBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberCashBet", "0");
								}
							}
							
							// With list "a~h1|b~h2|c~h3|<label>~h4", the scan reaches index 3 and
							// the URL host becomes h4.
							if(sLoginTo.trim().toUpperCase().equals("FastBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/FastBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameFastBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameFastBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordFastBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordFastBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberFastBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberFastBet", "0");
								}
							}
							
							// The whole-string compare keeps this block apart from the next one,
							// whose name is one letter shorter.
							if(sLoginTo.trim().toUpperCase().equals("WinnersBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/WinnersBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameWinnersBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameWinnersBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordWinnersBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordWinnersBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberWinnersBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberWinnersBet", "0");
								}
							}
							
							// Kept apart from the block above because the two labels differ by one
							// letter and matching is on the whole string.
							if(sLoginTo.trim().toUpperCase().equals("WinnerBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/WinnerBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameWinnerBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameWinnerBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordWinnerBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordWinnerBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberWinnerBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberWinnerBet", "0");
								}
							}
							
							// A list such as "||a~h1||b~h2" splits into three elements, an empty
							// one first, so it fails the length test and the default host stays.
							if(sLoginTo.trim().toUpperCase().equals("ABExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/ABExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameABExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameABExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordABExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordABExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberABExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberABExchange", "0");
								}
							}
							
							// The remember flag is kept as a string; only "0" leaves the box
							// unticked after the chain, and any other saved value ticks it.
							if(sLoginTo.trim().toUpperCase().equals("ThreeAces".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/ThreeAces/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameThreeAces")) {
									strUserName = btsLoginPreferences.getString("mUserNameThreeAces", "");
								}
								if(btsLoginPreferences.contains("mPasswordThreeAces")) {
									strPassword = btsLoginPreferences.getString("mPasswordThreeAces", "");
								}
								if(btsLoginPreferences.contains("mIsRememberThreeAces")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberThreeAces", "0");
								}
							}
							
							// All three keys for this label are looked up whether or not the list
							// scan replaced the server.
							if(sLoginTo.trim().toUpperCase().equals("GoodStep".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/GoodStep/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameGoodStep")) {
									strUserName = btsLoginPreferences.getString("mUserNameGoodStep", "");
								}
								if(btsLoginPreferences.contains("mPasswordGoodStep")) {
									strPassword = btsLoginPreferences.getString("mPasswordGoodStep", "");
								}
								if(btsLoginPreferences.contains("mIsRememberGoodStep")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberGoodStep", "0");
								}
							}
							
							if(sLoginTo.trim().toUpperCase().equals("SevenStar".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/SevenStar/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSevenStar")) {
									strUserName = btsLoginPreferences.getString("mUserNameSevenStar", "");
								}
								if(btsLoginPreferences.contains("mPasswordSevenStar")) {
									strPassword = btsLoginPreferences.getString("mPasswordSevenStar", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSevenStar")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSevenStar", "0");
								}
							}
							
							// The whole-string compare keeps this block from running for the label
							// with the added suffix, which is handled next.
							if(sLoginTo.trim().toUpperCase().equals("HappyBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/HappyBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameHappyBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameHappyBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordHappyBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordHappyBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberHappyBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberHappyBet", "0");
								}
							}
							
							// This label defaults to the secondary host, unlike the shorter name
							// above.
							if(sLoginTo.trim().toUpperCase().equals("HappyBetOld".toUpperCase())) {
								sBetEasyServer = "https://secondary-host.example/HappyBetOld/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameHappyBetOld")) {
									strUserName = btsLoginPreferences.getString("mUserNameHappyBetOld", "");
								}
								if(btsLoginPreferences.contains("mPasswordHappyBetOld")) {
									strPassword = btsLoginPreferences.getString("mPasswordHappyBetOld", "");
								}
								if(btsLoginPreferences.contains("mIsRememberHappyBetOld")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberHappyBetOld", "0");
								}
							}
							
							if(sLoginTo.trim().toUpperCase().equals("VictoryBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/VictoryBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length < 3) { sBetEasyServer = "https://primary-host.example/VictoryBet/svcNG.svc/GetDataPostNG/"; }
				        		else {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/VictoryBet/svcNG.svc/GetDataPostNG/";  
					    					  }
					    				  }        		    
									}
								// Credentials for this label are restored from the same three key
								// prefixes as in every other block.
								if(btsLoginPreferences.contains("mUserNameVictoryBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameVictoryBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordVictoryBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordVictoryBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberVictoryBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberVictoryBet", "0");
								}
							}
							
							// The label mixes upper and lower case; the upper-cased compare makes
							// the spinner text's casing irrelevant.
							if(sLoginTo.trim().toUpperCase().equals("LadBrokesPro".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/LadBrokesPro/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameLadBrokesPro")) {
									strUserName = btsLoginPreferences.getString("mUserNameLadBrokesPro", "");
								}
								if(btsLoginPreferences.contains("mPasswordLadBrokesPro")) {
									strPassword = btsLoginPreferences.getString("mPasswordLadBrokesPro", "");
								}
								if(btsLoginPreferences.contains("mIsRememberLadBrokesPro")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberLadBrokesPro", "0");
								}
							}
							
							// An override uses the trimmed label as the path, so any space inside
							// a label would stay in the URL.
							if(sLoginTo.trim().toUpperCase().equals("JilaniExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/JilaniExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameJilaniExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameJilaniExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordJilaniExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordJilaniExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberJilaniExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberJilaniExchange", "0");
								}
							}
							
							// Standard block: primary-host default, list scan, then the three key
							// lookups.
							if(sLoginTo.trim().toUpperCase().equals("ZuniExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/ZuniExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameZuniExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameZuniExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordZuniExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordZuniExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberZuniExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberZuniExchange", "0");
								}
							}
							
							// The literal is all capitals, but the keys read below use a
							// mixed-case spelling, the same spelling this label's save block
							// writes.
							if(sLoginTo.trim().toUpperCase().equals("IBEXHILL".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/IBEXHILL/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameiBexHill")) {
									strUserName = btsLoginPreferences.getString("mUserNameiBexHill", "");
								}
								if(btsLoginPreferences.contains("mPasswordiBexHill")) {
									strPassword = btsLoginPreferences.getString("mPasswordiBexHill", "");
								}
								if(btsLoginPreferences.contains("mIsRememberiBexHill")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberiBexHill", "0");
								}
							}
							
							// Primary-host default; a label that matches no list entry keeps it.
							if(sLoginTo.trim().toUpperCase().equals("GoldBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/GoldBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameGoldBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameGoldBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordGoldBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordGoldBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberGoldBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberGoldBet", "0");
								}
							}
							
							// www-prefixed default. This label and the next one differ only by a
							// suffix, so at most one of the two blocks runs.
							if(sLoginTo.trim().toUpperCase().equals("LuckyBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/LuckyBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameLuckyBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameLuckyBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordLuckyBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordLuckyBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberLuckyBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberLuckyBet", "0");
								}
							}
							
							// Primary-host default without the www prefix, unlike the shorter
							// label above.
							if(sLoginTo.trim().toUpperCase().equals("LuckyBetNew".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/LuckyBetNew/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameLuckyBetNew")) {
									strUserName = btsLoginPreferences.getString("mUserNameLuckyBetNew", "");
								}
								if(btsLoginPreferences.contains("mPasswordLuckyBetNew")) {
									strPassword = btsLoginPreferences.getString("mPasswordLuckyBetNew", "");
								}
								if(btsLoginPreferences.contains("mIsRememberLuckyBetNew")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberLuckyBetNew", "0");
								}
							}
							
							// www-prefixed default; the override rules are the same as in the
							// other blocks.
							if(sLoginTo.trim().toUpperCase().equals("VanderBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/VanderBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameVanderBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameVanderBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordVanderBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordVanderBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberVanderBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberVanderBet", "0");
								}
							}
							
							// Another www-prefixed default; the keys use this label's literal
							// casing.
							if(sLoginTo.trim().toUpperCase().equals("InterBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/InterBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameInterBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameInterBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordInterBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordInterBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberInterBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberInterBet", "0");
								}
							}
							
							// www-prefixed default for this label.
							if(sLoginTo.trim().toUpperCase().equals("LuckyExchange".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/LuckyExchange/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameLuckyExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameLuckyExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordLuckyExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordLuckyExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberLuckyExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberLuckyExchange", "0");
								}
							}
							
							// The default points at a tmpWcfService path with a lower-case folder,
							// unlike the svcNG default used by most blocks.
							if(sLoginTo.trim().toUpperCase().equals("K7".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/k7/tmpWcfService.svc/GetDataPostM/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameK7")) {
									strUserName = btsLoginPreferences.getString("mUserNameK7", "");
								}
								if(btsLoginPreferences.contains("mPasswordK7")) {
									strPassword = btsLoginPreferences.getString("mPasswordK7", "");
								}
								if(btsLoginPreferences.contains("mIsRememberK7")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberK7", "0");
								}
							}
							
							// Also a tmpWcfService default; the whole-label compare keeps this
							// block separate from the shorter label above.
							if(sLoginTo.trim().toUpperCase().equals("K7Exchange".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/K7Exchange/tmpWcfService.svc/GetDataPostM/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameK7Exchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameK7Exchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordK7Exchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordK7Exchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberK7Exchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberK7Exchange", "0");
								}
							}
							
							// tmpWcfService default with a lower-case folder name.
							if(sLoginTo.trim().toUpperCase().equals("ETR".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/etr/tmpWcfService.svc/GetDataPostM/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameETR")) {
									strUserName = btsLoginPreferences.getString("mUserNameETR", "");
								}
								if(btsLoginPreferences.contains("mPasswordETR")) {
									strPassword = btsLoginPreferences.getString("mPasswordETR", "");
								}
								if(btsLoginPreferences.contains("mIsRememberETR")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberETR", "0");
								}
							}
							
							// The literal is already upper case, so comparing without toUpperCase
							// still matches any casing of the label. The keys below use the
							// mixed-case spelling that the save block writes.
							if(sLoginTo.trim().toUpperCase().equals("KPLAY")) {
								sBetEasyServer = "https://www.primary-host.example/KPlay/tmpWcfService.svc/GetDataPostM/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameKPlay")) {
									strUserName = btsLoginPreferences.getString("mUserNameKPlay", "");
								}
								if(btsLoginPreferences.contains("mPasswordKPlay")) {
									strPassword = btsLoginPreferences.getString("mPasswordKPlay", "");
								}
								if(btsLoginPreferences.contains("mIsRememberKPlay")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberKPlay", "0");
								}
							}
							
							// Whole-label compare: the label with a trailing digit has its own
							// block, so this one runs only for the exact name.
							if(sLoginTo.trim().toUpperCase().equals("BetWay".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/BetWay/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBetWay")) {
									strUserName = btsLoginPreferences.getString("mUserNameBetWay", "");
								}
								if(btsLoginPreferences.contains("mPasswordBetWay")) {
									strPassword = btsLoginPreferences.getString("mPasswordBetWay", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBetWay")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBetWay", "0");
								}
							}
							
							// Primary-host default. The credential keys use the label's letters
							// exactly as spelled in the literal.
							if(sLoginTo.trim().toUpperCase().equals("USABet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/USABet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameUSABet")) {
									strUserName = btsLoginPreferences.getString("mUserNameUSABet", "");
								}
								if(btsLoginPreferences.contains("mPasswordUSABet")) {
									strPassword = btsLoginPreferences.getString("mPasswordUSABet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberUSABet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberUSABet", "0");
								}
							}
							
							// A short label; whole-string matching means longer labels ending in
							// the same letters do not select this block.
							if(sLoginTo.trim().toUpperCase().equals("EBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/EBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameEBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameEBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordEBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordEBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberEBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberEBet", "0");
								}
							}
							
							// www-prefixed default for this label.
							if(sLoginTo.trim().toUpperCase().equals("BettingExchange".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/BettingExchange/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBettingExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameBettingExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordBettingExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordBettingExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBettingExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBettingExchange", "0");
								}
							}
							
							// www-prefixed default; the list scan and key lookups follow the usual
							// pattern.
							if(sLoginTo.trim().toUpperCase().equals("BBExchange".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/BBExchange/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBBExchange")) {
									strUserName = btsLoginPreferences.getString("mUserNameBBExchange", "");
								}
								if(btsLoginPreferences.contains("mPasswordBBExchange")) {
									strPassword = btsLoginPreferences.getString("mPasswordBBExchange", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBBExchange")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBBExchange", "0");
								}
							}
							
							// www-prefixed default; the restored values are shown in the boxes
							// after the chain.
							if(sLoginTo.trim().toUpperCase().equals("SuperBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/SuperBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameSuperBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameSuperBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordSuperBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordSuperBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberSuperBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberSuperBet", "0");
								}
							}
							
							// www-prefixed default; the credential keys use the literal's casing.
							if(sLoginTo.trim().toUpperCase().equals("UkBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/UkBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameUkBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameUkBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordUkBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordUkBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberUkBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberUkBet", "0");
								}
							}
							
							// www-prefixed default for this label.
							if(sLoginTo.trim().toUpperCase().equals("BetKing".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/BetKing/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameBetKing")) {
									strUserName = btsLoginPreferences.getString("mUserNameBetKing", "");
								}
								if(btsLoginPreferences.contains("mPasswordBetKing")) {
									strPassword = btsLoginPreferences.getString("mPasswordBetKing", "");
								}
								if(btsLoginPreferences.contains("mIsRememberBetKing")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberBetKing", "0");
								}
							}
							
							// www-prefixed default for this label.
							if(sLoginTo.trim().toUpperCase().equals("MMBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/MMBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameMMBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameMMBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordMMBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordMMBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberMMBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberMMBet", "0");
								}
							}
							
							// www-prefixed default for this label.
							if(sLoginTo.trim().toUpperCase().equals("TTBet".toUpperCase())) {
								sBetEasyServer = "https://www.primary-host.example/TTBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameTTBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameTTBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordTTBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordTTBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberTTBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberTTBet", "0");
								}
							}
							
							// Primary-host default again after the run of www-prefixed ones.
							if(sLoginTo.trim().toUpperCase().equals("MSTBetExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MSTBetExchange/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameMSTBetExchange")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameMSTBetExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordMSTBetExchange")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordMSTBetExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberMSTBetExchange")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberMSTBetExchange", "0");
			 					}
							}
							
							// The exact compare keeps this block apart from the next label, which
							// shares its first five letters.
							if(sLoginTo.trim().toUpperCase().equals("WorldBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/WorldBet/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameWorldBet")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameWorldBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordWorldBet")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordWorldBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberWorldBet")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberWorldBet", "0");
			 					}
							}
							
							// Primary-host default; the label shares a prefix with the block above
							// but is matched whole.
							if(sLoginTo.trim().toUpperCase().equals("WorldSports".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/WorldSports/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameWorldSports")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameWorldSports", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordWorldSports")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordWorldSports", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberWorldSports")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberWorldSports", "0");
			 					}
							}
							
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("GoBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/GoBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameGoBet")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameGoBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordGoBet")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordGoBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberGoBet")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberGoBet", "0");
			 					}
							}
							
							// The trailing digit is part of the label; it survives upper-casing
							// and keeps this block apart from the one without it.
							if(sLoginTo.trim().toUpperCase().equals("BetWay2".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/BetWay2/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameBetWay2")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameBetWay2", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordBetWay2")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordBetWay2", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberBetWay2")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberBetWay2", "0");
			 					}
							}
							
							// The default list used by the add button spells this name with a
							// capital R in the middle; the upper-cased compare treats both
							// spellings alike.
							if(sLoginTo.trim().toUpperCase().equals("Sunrise".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/Sunrise/svcNG.svc/GetDataPostNG/";
				        		
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameSunrise")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameSunrise", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordSunrise")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordSunrise", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberSunrise")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberSunrise", "0");
			 					}
							}
							
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("EuroBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/EuroBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameEuroBet")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameEuroBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordEuroBet")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordEuroBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberEuroBet")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberEuroBet", "0");
			 					}
							}
							
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("GoodLuck".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/GoodLuck/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameGoodLuck")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameGoodLuck", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordGoodLuck")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordGoodLuck", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberGoodLuck")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberGoodLuck", "0");
			 					}
							}
							
							// The whole-label compare keeps this block separate from the shorter
							// label restored earlier.
							if(sLoginTo.trim().toUpperCase().equals("BestBetNew".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/BestBetNew/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameBestBetNew")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameBestBetNew", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordBestBetNew")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordBestBetNew", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberBestBetNew")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberBestBetNew", "0");
			 					}
							}
							
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("MJExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MJExchange/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameMJExchange")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameMJExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordMJExchange")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordMJExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberMJExchange")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberMJExchange", "0");
			 					}
							}
							
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("SolidBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/SolidBet/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNameSolidBet")) {
			 						strUserName = btsLoginPreferences.getString("mUserNameSolidBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordSolidBet")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordSolidBet", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberSolidBet")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberSolidBet", "0");
			 					}
							}
												
							// Primary-host default for this label.
							if(sLoginTo.trim().toUpperCase().equals("MZBet".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/MZBet/svcNG.svc/GetDataPostNG/";
									
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
								if(btsLoginPreferences.contains("mUserNameMZBet")) {
									strUserName = btsLoginPreferences.getString("mUserNameMZBet", "");
								}
								if(btsLoginPreferences.contains("mPasswordMZBet")) {
									strPassword = btsLoginPreferences.getString("mPasswordMZBet", "");
								}
								if(btsLoginPreferences.contains("mIsRememberMZBet")) {
									strIsRemember = btsLoginPreferences.getString("mIsRememberMZBet", "0");
								}
							}
									
							// Last restore block. A label matched by none of the blocks keeps
							// blank boxes and the server URL left by the previous pick.
							if(sLoginTo.trim().toUpperCase().equals("PKExchange".toUpperCase())) {
								sBetEasyServer = "https://primary-host.example/PKExchange/svcNG.svc/GetDataPostNG/";
								
				        		String sarry[] = sAllExchangesDomain.split("[|]+");
				        		if (sarry.length > 3) {
					    			  for (int n = 0; n < sarry.length; n++){ 
					    				  if (sarry[n].split("[~]+")[0].toUpperCase().trim().equals(sLoginTo.trim().toUpperCase())) {
					    					  sBetEasyServer = "https://" + sarry[n].split("[~]+")[1].trim() + "/" + sLoginTo.trim() + "/svcNG.svc/GetDataPostNG/";  
					    					  break;
					    				  }
					    			  }        		    
								}
			 					if(btsLoginPreferences.contains("mUserNamePKExchange")) {
			 						strUserName = btsLoginPreferences.getString("mUserNamePKExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mPasswordPKExchange")) {
			 						strPassword = btsLoginPreferences.getString("mPasswordPKExchange", "");
			 					}
			 					if(btsLoginPreferences.contains("mIsRememberPKExchange")) {
			 						strIsRemember = btsLoginPreferences.getString("mIsRememberPKExchange", "0");
			 					}
							}
									
			// Fills the boxes from whatever the chain restored, so an exchange with no saved keys
			// shows empty boxes.
			etUserName.setText(strUserName);
			etPassword.setText(strPassword);
			
			// Only the exact string "0" unticks the box; "1" or any other saved value ticks it.
			if(strIsRemember.equals("0")) {
				cbRemember.setChecked(false);
				}
			else {
				cbRemember.setChecked(true);
				}
									
						}

					}

	            }
	            @Override
	            public void onNothingSelected(AdapterView<?> arg0) {
	            }
	        });
		   
		btnLogin.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
					
				// In add mode the user-name box holds the exchange name, so its text is read
				// before the mode check.
				String sNewExchangeName = etUserName.getText().toString();
				
				// The mode comes from sLoginTo, set by onItemSelected, not from the button's
				// caption.
				if(sLoginTo.trim().toUpperCase().equals("ADD EXCHANGE")) {					
			    	// Blank or all-space input stops here with a dialog and writes nothing.
			    	if ((sNewExchangeName.trim().equals(""))) {
					    AlertDialog.Builder adAlert = new AlertDialog.Builder(context);
					    adAlert.setTitle("Add New Exchange");
					    adAlert.setMessage("Please Provide New Exchange Name");
					    etUserName.requestFocus();
					    adAlert.setNeutralButton("OK", null);                      
					    adAlert.show();
					    }
			    	else {
			    		//---------- check if user has already added this exchange
		    		    SharedPreferences mobiPreferences = getSharedPreferences("mobiPreferences",Activity.MODE_PRIVATE);
		   				SharedPreferences.Editor mobiPreferencesEditor = mobiPreferences.edit();
		    		    // Four-entry default used when nothing has been saved yet; each successful
		    		    // add writes this list plus one name back under "ExchangesList".
		    		    String sExchangesList = "InfoMagic|SkyExchange|SunRise|VictoryBet";			    	
		    		    if(mobiPreferences.contains("ExchangesList")) {
		    		    	sExchangesList = mobiPreferences.getString("ExchangesList", sExchangesList);
		    		    	}
		    		    String sNewAddedExchanges = "";
		    		    
			    		// Duplicate test on whole entries: wrapping both sides in '|' and
			    		// lower-casing means list "A|B" and input " b " match, while "bx" does
			    		// not.
			    		if (("|" + sExchangesList.trim() + "|").toLowerCase().indexOf("|" + sNewExchangeName.trim().toLowerCase() + "|") >= 0)  {
						    AlertDialog.Builder adAlert = new AlertDialog.Builder(context);
						    adAlert.setTitle("Add New Exchange");
						    adAlert.setMessage("This Exchange Already Exists in your List");
						    etUserName.requestFocus();
						    adAlert.setNeutralButton("OK", null);                      
						    adAlert.show();
			    		}
			    		else {	    		
			    		
			    		// This first test is the only one with an else, and that else sets the
			    		// "nothing" sentinel. It has to stay first, since an else later in the
			    		// chain would overwrite an earlier match with "nothing". The match is a
			    		// lower-case substring test, so any input containing the token matches.
			    		if (sNewExchangeName.toLowerCase().indexOf("SkyExchange".toLowerCase()) >= 0)  {
		    		    	// Every match writes the original list plus one name, not the list as
		    		    	// updated by an earlier match. When several tests match, only the last
		    		    	// put survives.
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SkyExchange");
		    		        // commit() writes the preferences file synchronously on this thread.
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SkyExchange";
		    		        }
			    		else {
        		        	sNewAddedExchanges = "nothing";
        		        	}
			    		
			    		// Substring test: input such as "x <token> y" in any case matches and adds
			    		// this name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Bet2Win".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "Bet2Win");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "Bet2Win";
		    		        }
			    		
			    		// A later match in the chain replaces both the saved list and the reported
			    		// name, because each put starts again from the list read before the chain.
			    		if (sNewExchangeName.toLowerCase().indexOf("RamBet777".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "RamBet777");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "RamBet777";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("SSTExchange".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SSTExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SSTExchange";
		    		        }
		    		    
			    		// Digits in the token must appear in the lower-cased input exactly as
			    		// written.
			    		if (sNewExchangeName.toLowerCase().indexOf("Bet555".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "Bet555");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "Bet555";
		    		        }
		    		    
			    		// Only a shorter token is searched for, so input "dollar" adds the full
			    		// stored name shown in the put.
			    		if (sNewExchangeName.toLowerCase().indexOf("Dollar".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "DollarExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "DollarExchange";
		    		        }
		    		    
			    		// Short token test; any input containing it adds the longer stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Royal".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "RoyalBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "RoyalBet";
		    		        }
		    		    
			    		// Exact test: the trimmed input must equal the name, ignoring case, so
			    		// input of the longer name that begins the same way is not added here.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BestBet".toUpperCase()))  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BestBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "BestBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("IdealBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "IdealBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "IdealBet";
		    		        }
			    		// Exact test, so input with extra words around the name is not added here.
			    		if (sNewExchangeName.trim().toUpperCase().equals("MyBetway".toUpperCase()))  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MyBetway");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "MyBetway";
		    		        }
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("NiaziBet".toUpperCase()))  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "NiaziBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "NiaziBet";
		    		        }
			    		// Substring test. Input that also contains a token tested later in the
			    		// chain ends with only that later name stored, since each put starts from
			    		// the same original list.
			    		if (sNewExchangeName.toLowerCase().indexOf("FiveStar".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "FiveStar");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "FiveStar";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("TenSports".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "TenSports");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "TenSports";
		    		        }
			    		// Short token; any input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Honey".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "HoneyBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "HoneyBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("SardarBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SardarBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SardarBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("SSGojra".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SSGojra");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SSGojra";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("VipBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "VipBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "VipBet";
		    		        }
			    		// The token starts with a digit, and the input must contain that digit
			    		// followed by the letters.
			    		if (sNewExchangeName.toLowerCase().indexOf("1Mind".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "1Mind");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "1Mind";
		    		        }					    		
			    		// Substring test; longer inputs that end in this token also match and,
			    		// being later in the chain, override earlier matches.
			    		if (sNewExchangeName.toLowerCase().indexOf("StarBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "StarBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "StarBet";
		    		        }
			    		// Short token; input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Choice".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "ChoiceExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "ChoiceExchange";
		    		        }					    		
			    		// Substring test on a short token, so any input containing these five
			    		// letters in order matches.
			    		if (sNewExchangeName.toLowerCase().indexOf("SPBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SPBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SPBet";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("PlayBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "PlayBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "PlayBet";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("FineBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "FineBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "FineBet";
		    		        }
		    		    
			    		// Short token; any input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Oscars".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "OscarsBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "OscarsBet";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("MasterMind".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MasterMind");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "MasterMind";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("UnitedBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "UnitedBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "UnitedBet";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("WillowBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "WillowBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "WillowBet";
		    		        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("MoonBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MoonBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "MoonBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("CashBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "CashBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "CashBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("FastBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "FastBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "FastBet";
		    		        }
			    		// The token has one letter more than the next test's token. Input of the
			    		// next name lacks that letter, so it does not match here.
			    		if (sNewExchangeName.toLowerCase().indexOf("WinnersBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "WinnersBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "WinnersBet";
		    		        }
			    		// Input of the longer name above does not contain this token, because its
			    		// extra letter sits inside it, so each of the two inputs adds only its own
			    		// name.
			    		if (sNewExchangeName.toLowerCase().indexOf("WinnerBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "WinnerBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "WinnerBet";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("ABExchange".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "ABExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "ABExchange";
		    		        }
			    		// The token lacks the final letter, so input with or without it matches
			    		// and adds the full name.
			    		if (sNewExchangeName.toLowerCase().indexOf("ThreeAce".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "ThreeAces");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "ThreeAces";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("GoodStep".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "GoodStep");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "GoodStep";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("SevenStar".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SevenStar");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "SevenStar";
		    		        }
			    		// Exact test, so input of the longer name with the extra suffix is not
			    		// added here.
			    		if (sNewExchangeName.trim().toUpperCase().equals("HappyBet".toUpperCase()))  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "HappyBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "HappyBet";
		    		        }
			    		
			    		// Exact test for the suffixed name; it adds only that name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("HappyBetOld".toUpperCase()))  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "HappyBetOld");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "HappyBetOld";
		    		        }
			    		
			    		// Substring test; this name is also in the four-entry default list, so
			    		// with that list the duplicate test above stops an exact entry first.
			    		if (sNewExchangeName.toLowerCase().indexOf("VictoryBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "VictoryBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "VictoryBet";
		    		        }
			    		// Shortened token; input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("LuckyExch".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "LuckyExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "LuckyExchange";
		    		        }
			    		// A token taken from the middle of the name; any input containing it adds
			    		// the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Brokes".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "LadBrokesPro");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "LadBrokesPro";
		    		        }
			    		// Short token; input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Jilani".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "JilaniExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "JilaniExchange";
		    		        }
			    		// Short token; input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Zuni".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "ZuniExchange");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "ZuniExchange";
		    		        }					    		
			    		// The token is one letter short of the name, and the stored name uses the
			    		// mixed casing that the credential keys use.
			    		if (sNewExchangeName.toLowerCase().indexOf("ibexhil".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "iBexHill");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "iBexHill";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("GoldBet".toLowerCase()) >= 0)  {
		    		    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "GoldBet");
		    		        mobiPreferencesEditor.commit();		    
		    		        sNewAddedExchanges = "GoldBet";
		    		        }
			    		// Exact test, so input of the longer name that starts with these letters
			    		// is left to the next test.
			    		if (sNewExchangeName.trim().toUpperCase().equals("LuckyBet".toUpperCase()))  {
					    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "LuckyBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "LuckyBet";
		    		        }
			    		
			    		// Exact test for the longer name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("LuckyBetNew".toUpperCase()))  {
					    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "LuckyBetNew");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "LuckyBetNew";
		    		        }
			    		
			    		// Exact test; the trimmed input must equal the name, ignoring case.
			    		if (sNewExchangeName.trim().toUpperCase().equals("VanderBet".toUpperCase()))  {
					    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "VanderBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "VanderBet";
		    		        }
			    		// Exact test; the trimmed input must equal the name, ignoring case.
			    		if (sNewExchangeName.trim().toUpperCase().equals("InterBet".toUpperCase()))  {
					    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "InterBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "InterBet";
		    		        }
			    		// Substring test; the stored name uses the mixed casing that the
			    		// credential keys use.
			    		if (sNewExchangeName.toLowerCase().indexOf("KPlay".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "KPlay");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "KPlay";
		    		        }
			    		// Exact test, so the name with a trailing digit and longer names
			    		// containing these letters are not added here.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BetWay".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BetWay");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BetWay";
		    		        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("USABet".toLowerCase()) >= 0)  {
					    	mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "USABet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "USABet";
		    		        }
			    		// Exact test, so inputs that merely contain these four letters are not
			    		// added here.
			    		if (sNewExchangeName.trim().toUpperCase().equals("EBet".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "EBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "EBet";
								}
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BettingExchange".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BettingExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BettingExchange";
								}
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BBExchange".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BBExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BBExchange";
								}
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BetKing".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BetKing");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BetKing";
								}
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("MMBet".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MMBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "MMBet";
		    		        }
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("TTBet".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "TTBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "TTBet";
		    		        }
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("SuperBet".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SuperBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "SuperBet";
								}
			    		// Exact test; the trimmed input must equal the name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("UkBet".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "UkBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "UkBet";
								}	
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("MSTBetExchange".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MSTBetExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "MSTBetExchange";
								}	
			    		
			    		// Substring test; input of the shorter name tested next does not contain
			    		// this token.
			    		if (sNewExchangeName.toLowerCase().indexOf("WorldSports".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "WorldSports");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "WorldSports";
								}  			    		
			    		
			    		// Substring test; input of the name tested just above does not contain
			    		// this token either.
			    		if (sNewExchangeName.toLowerCase().indexOf("WorldBet".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "WorldBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "WorldBet";
								}
			    		
			    		// Substring test on a short token, so any input containing these five
			    		// letters in order matches.
			    		if (sNewExchangeName.toLowerCase().indexOf("GoBet".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "GoBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "GoBet";
		    		        }
			    		
			    		// Substring test including the trailing digit; input without the digit
			    		// does not match here.
			    		if (sNewExchangeName.toLowerCase().indexOf("BetWay2".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BetWay2");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BetWay2";
		    		        } 
			    		
			    		// Substring test; the four-entry default list already holds this name with
			    		// different casing, and the duplicate test is case-insensitive.
			    		if (sNewExchangeName.toLowerCase().indexOf("Sunrise".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "Sunrise");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "Sunrise";
								}
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("EuroBet".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "EuroBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "EuroBet";
								}
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("GoodLuck".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "GoodLuck");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "GoodLuck";
		    	        }
			    		
			    		// Exact test for this name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("BestBetNew".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "BestBetNew");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "BestBetNew";
						}
			    		
			    		// Exact test for this name.
			    		if (sNewExchangeName.trim().toUpperCase().equals("MJExchange".toUpperCase()))  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MJExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "MJExchange";
						}
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("SolidBet".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "SolidBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "SolidBet";
		    	        }
			    		
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("MZBet".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "MZBet");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "MZBet";
		    	        }	
			    		
			    		// Short token; input containing it adds the full stored name.
			    		if (sNewExchangeName.toLowerCase().indexOf("Khalifa".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "KhalifaExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "KhalifaExchange";
		    	        }
			    		// Substring test; the stored name is the same as the token.
			    		if (sNewExchangeName.toLowerCase().indexOf("PKExchange".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "PKExchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "PKExchange";
										}
			    		
			    		// Two-character substring test, so any input containing those characters
			    		// matches, including the longer name tested next.
			    		if (sNewExchangeName.toLowerCase().indexOf("K7".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "K7");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "K7";
							}
			    		
			    		// Input "k7exchange" matches both this test and the one above; this later
			    		// put wins, so the list gains only the longer name.
			    		if (sNewExchangeName.toLowerCase().indexOf("K7Exchange".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "K7Exchange");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "K7Exchange";
							}
			    		
			    		// Three-letter substring test: any input containing those letters in
			    		// order, such as "metro", matches, and this put replaces any earlier
			    		// match.
			    		if (sNewExchangeName.toLowerCase().indexOf("ETR".toLowerCase()) >= 0)  {
			    			mobiPreferencesEditor.putString("ExchangesList",sExchangesList.trim() + "|" + "ETR");
					        mobiPreferencesEditor.commit();		    
					        sNewAddedExchanges = "ETR";
							}					    														    		
			    				
						    // The sentinel survives only when no test matched, since any match
						    // replaces it with the stored name.
						    if (sNewAddedExchanges.trim().equals("nothing")) {
						    	AlertDialog.Builder adAlert = new AlertDialog.Builder(context);
							    adAlert.setTitle("Add New Exchange");
							    adAlert.setMessage("No Exchange Found with This Name. Check Spelling and try again. Please Call infoM Support for Help.");
							    etUserName.requestFocus();
							    adAlert.setNeutralButton("OK", null);                   
							    adAlert.show();
						    	}
						    else {
					        	// Reports the last matched name, the same name just written to the
					        	// list.
					        	Toast.makeText(context, " A New Exchange " + "  " + sNewAddedExchanges + "  " + " is added in your List. Login to this Exchange Now.", Toast.LENGTH_LONG).show();
					        	// Closes this screen and opens the entry activity, so this spinner
					        	// is not updated in place.
					        	Intent intent1 = new Intent(mobiLogin.this, a0entry_inforeborn.class);				        	
				        		mobiLogin.this.finish();				        	
				        		startActivity(intent1);
						    	}
			    		}
			    	}				    
					
					}
				
				else {
					// Copies the box text into the shared fields that the tasks read; in info mode
					// both boxes were cleared, so empty strings are sent.
					strUserName = etUserName.getText().toString();
					strPassword = etPassword.getText().toString();
					
					// For this one exchange the server is resolved first by doNetworkGetDomain,
					// whose onPostExecute starts the login task. Every other label, the info
					// vendor included, logs in at once with the URL set by onItemSelected.
					if (sLoginTo.trim().toUpperCase().equals("SkyExchange".toUpperCase())) {
		            	doNetworkGetDomain task = new doNetworkGetDomain();
		            	task.execute();
					} else {
			            doNetworkLoginTask task = new doNetworkLoginTask();
			            task.execute();
						}
					}

				}
			});	

		}
	
	/**
	 * One spinner row: the label text and a drawable resource id for its icon.
	 */
	public class itemData {    
		String text;
	    Integer imageId;
	    public itemData(String text, Integer imageId) {
	        this.text = text;
	        this.imageId = imageId;
	        }
	    public String getText() { return text; }
	    public Integer getImageId() { return imageId; }
		}
	    
    /**
     * Builds each row from groupid, a layout resource with an icon in R.id.img and a label in
     * R.id.txt. The base class is given the same list, so getCount follows it.
     */
    public class SpinnerAdapter extends ArrayAdapter<itemData> {
        Activity context;
        ArrayList<itemData> list;
        LayoutInflater inflater;
        Integer groupid;
   
        /**
         * groupid is the row layout inflated for each item; id is passed to the base constructor
         * as its resource.
         */
        public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<itemData> list) {	
        	super(context, id, list);
            this.list = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.groupid = groupid;
        	}
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. attachToRoot is
            // false, so the row is returned unattached for the Spinner to add.
            View itemView = inflater.inflate(groupid, parent, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
            // setImageResource needs a valid drawable id, and a null imageId would throw when
            // unboxed.
            imageView.setImageResource(list.get(position).getImageId());
            TextView textView = (TextView) itemView.findViewById(R.id.txt);
            textView.setText(list.get(position).getText());
            return itemView;
        	}
        
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The drop-down list uses the same row layout as the closed spinner.
            return getView(position, convertView, parent);
           	}
    }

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
			// Replaced by the response text on every path that reaches the quote stripping at the
			// end.
			String sResult = "ServerError";
			String sResponse = "";
			try {
				// Always posts to this fixed endpoint, whatever the spinner shows; the reply names
				// the host and folder to use.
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
					// The credentials typed in the form go out as s1 and s2; the other fields are
					// fixed values.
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
					// getBytes() encodes with the platform default charset.
					os.write(data.getBytes());
					os.flush();

				
					// Returns the sentinel unstripped, so the quote-stripping below is skipped on
					// this path.
					if (con.getResponseCode() != 200) {
						return "ServerError";
					} else {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(con.getInputStream()));
						String inputLine;
						// Lines are joined with no separator, so a multi-line body loses its line
						// breaks.
						while ((inputLine = in.readLine()) != null) {
							sResponse += inputLine;
						}
					}
					con.disconnect();
				} catch (JSONException jEX) {
					String msg = jEX.toString();
				}
				// Also reached after a JSONException, in which case the response is still empty.
				sResult = sResponse;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				sResult = sResponse;
			} catch (IOException e) {
				// Connection failures return "ServerError" at once; other I/O errors become
				// "ServerError" after the quote-stripping below.
				String errormessage = String.valueOf(e.getMessage()).trim().toUpperCase();
				String message = "Failed to connect to";
				// String.valueOf turns a null message into "null", so the contains check itself
				// never throws.
				if (errormessage.contains(message.toUpperCase())) {

					return "ServerError";
				}
				e.printStackTrace();
				sResult = "_ServerError_";
			}
			// Strip the surrounding quotes of the JSON string response
			sResult = sResult.substring(1, sResult.length() - 1);
			// The substring above needs at least two characters. For a body of "ok~1" in quotes,
			// the value returned is ok~1.
			return sResult;
		}

		/**
		 * Runs on the main thread after doInBackground. The error word shows a toast, and no login
		 * starts.
		 */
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
				// sVendorName is the spinner label, so the login task takes the exchange branch,
				// not the info branch.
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
				
				// The endpoint comes from the application object; the login task uses the same
				// getter for the info vendor.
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


					// Reading the status sends the request, but the code is not checked. For an
					// error status, getInputStream throws IOException, which the outer handler
					// turns into "_ServerError_" and the stripping below into "ServerError".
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
				String errormessage = String.valueOf(e.getMessage()).trim().toUpperCase();
				String message = "Failed to connect to";
				if (errormessage.contains(message.toUpperCase())) {

					// An unreachable or refused host returns the error word directly; the check
					// ignores the case of the message text.
					return "ServerError";
				}
				e.printStackTrace();
				// After the quotes are stripped below, this becomes "ServerError", which
				// onPostExecute checks for.
				sResponse = "_ServerError_";
			}
			// Removes the first and last characters, the quotes around the JSON string body; a
			// body of "a~h1|b~h2" in quotes becomes a~h1|b~h2.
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
			prefsEditor.putString("domainslist", result.trim()); 
			prefsEditor.commit();
			
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the login request to the vendor-specific server and shows a progress dialog while it
	 * runs.
	 */
	private class doNetworkLoginTask extends AsyncTask<Void, Void, String> {

		/**
		 * Created in onPreExecute, dismissed once the status code arrives, and dismissed again in
		 * onPostExecute.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// Built from the activity context saved in onCreate and shown before the request
			// starts.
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
				// A malformed URL from either source goes to the MalformedURLException handler,
				// which leaves the response empty.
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
					// Same serialisation and write as the other two tasks; getBytes uses the
					// default charset.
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
						// onPostExecute matches this exact text, so the two strings have to stay
						// identical.
						return "Error Found While Contacting Server.";
					} else {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(con.getInputStream()));
						String inputLine;
						// The body is joined line by line with no separators.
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
				String errormessage = String.valueOf(e.getMessage()).trim().toUpperCase();
				String message = "Failed to connect to";
				if (errormessage.contains(message.toUpperCase())) {

					// Returned without quote stripping; onPostExecute compares it as it is.
					return "ServerError";
				}
				e.printStackTrace();
				// Becomes "ServerError" after the quote stripping below.
				sResponse = "_ServerError_";
			}
			// On success the quotes around the body are removed; a reply of "6" in quotes becomes
			// 6, which onPostExecute maps to the wrong-credentials toast.
			sResponse = sResponse.substring(1, sResponse.length() - 1);
			return sResponse;
		} 


		// Handles the login server's reply: status codes, account data, saved credentials and the next screen.
		@Override
		protected void onPostExecute(String responseData){
			dialog.dismiss();
			dialog.dismiss();
			dialog.dismiss();

			// The error strings from doInBackground are checked first, before any splitting.
			if(responseData.equals("ServerError")){
				Toast toast = Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			if(responseData.equals("ServerError")){
				Toast toast = Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			// Matches the text returned after the store page was opened for a non-200 status.
			if(responseData.equals("Error Found While Contacting Server.")){
				Toast toast = Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			// Bare reply codes are whole-string matches after trimming. "999" opens the store page
			// for an update; "4" to "7" each show a toast and keep the user on this screen.
			if(responseData.trim().equals("999")){
				// loadLabel gives the app's display name from its manifest label.
				Toast toast = Toast.makeText(context, "You are Using Old Version of " + context.getApplicationInfo().loadLabel(context.getPackageManager()) + " . Please install Latest Version", Toast.LENGTH_LONG);
				toast.show();

				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + sappPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + sappPackageName)));
				}

				return;
			}

			// Whole-reply code, distinct from status 4 in the first field of a pipe-separated
			// reply.
			if(responseData.trim().equals("4")){
				Toast toast = Toast.makeText(context, "Critical Error Found While Contacting Server.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			if(responseData.trim().equals("5")){
				Toast toast = Toast.makeText(context, "CD Error Found While Contacting Server.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}


			if(responseData.trim().equals("6")){
				Toast toast = Toast.makeText(context, "Can not Login. May be Incorrect UserName or Password.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			if(responseData.trim().equals("7")){
				Toast toast = Toast.makeText(context, "Your Program is not Registered on infoReborn. ", Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			// A normal reply is pipe-separated, with runs of '|' merged. Field 0 is the status and
			// field 1 the days left. Statuses 1 and 17 also read field 3, so those replies need
			// four fields.
			String[]  receiveDetails = responseData.split("[|]+");

			if(receiveDetails.length < 3){
				Toast toast = Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}




			String sLoginStatus = "";
			sLoginStatus = receiveDetails[0].toString().trim();


			int iPaymentStatus = 0;
			int iDaysLeft = 0;

			// An empty status field closes every activity in the task.
			if(sLoginStatus.equals("")){


				Toast toast = Toast.makeText(context, "Invalid User or There is some infoM Error on Login....... Contact Support on Whatsapp +44 7700 900123. ", Toast.LENGTH_LONG);
				toast.show();

				finishAffinity();

				return;

			}else{



				// Non-digits are stripped before parsing, so "1a" gives 1 and " 17 " gives 17. A
				// status field with no digits at all, or a non-numeric field 1, throws
				// NumberFormatException.
				iPaymentStatus = Integer.parseInt(receiveDetails[0].toString().trim().replaceAll("[\\D]", ""));
				iDaysLeft = Integer.parseInt(receiveDetails[1].toString().trim());

			}




			// Status 0 wipes every saved preference, including remembered credentials, the cached
			// domain list and the spinner index, and then closes the task.
			if(iPaymentStatus == 0){

				Toast toast = Toast.makeText(context, "Your are not Authorized to Get Data. Contact Support on Whatsapp +44 7700 900123.", Toast.LENGTH_LONG);
				toast.show();



                // Mode 0 is MODE_PRIVATE, so this is the same file that onCreate reads.
                SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                SharedPreferences.Editor editor = settings.edit();

                editor.clear();
                editor.commit();


				finishAffinity();

				return;
			}



			// Status 3 shows a toast and a non-cancelable dialog; only its OK button closes the
			// app's activities.
			if(iPaymentStatus == 3){



				Toast toast = Toast.makeText(context, "Your infoReborn Account has been Stopped. Contact infoReborn Support on Whatsapp +44 7700 900123.", Toast.LENGTH_LONG);
				toast.show();

				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("MobiMagic Error");

				builder.setMessage("Your infoReborn Account has been Stopped. Contact infoReborn Support on Whatsapp +44 7700 900123.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;
			}

			// Status 4 closes on OK without clearing preferences.
			if(iPaymentStatus == 4){



				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("MobiMagic Expired");

				builder.setMessage("Your MobiMagic Account Expired.  Please renew it now. Renewal Starts from the Day of Payment. Contact infoMagic Support to renew it");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;
			}


			// Status 2 clears all preferences only when OK is pressed, then closes.
			if(iPaymentStatus == 2){



				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Account ReActive");

				builder.setMessage("Your infoReborn Account is Re-Activated. Please Loging Again.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

                        SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.clear();
                        editor.commit();


						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}



			// Status 6 closes on OK and keeps the saved credentials.
			if(iPaymentStatus == 6){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Exchange Error");

				builder.setMessage("Your Exchange UserName or Password is inValid.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}

			// Status 7 closes on OK with a generic message.
			if(iPaymentStatus == 7){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Error");

				builder.setMessage("Some Un-Expected Error Found. Contact infoReborn Support");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}


			// Status 17 shows field 3 as the message and leaves the user on this screen, since the
			// OK listener does nothing.
			if(iPaymentStatus == 17){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Error");

				builder.setMessage(receiveDetails[3].toString().trim());
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}



			// Status 18 is folded into status 1 with ten days left and the info vendor, so the
			// check below sends it to the info menu. Field 1 was already parsed above and still
			// has to be numeric.
			if(iPaymentStatus == 18){
				iDaysLeft = 10;
				sVendorName = "INFOMAGIC";
				iPaymentStatus = 1;

			}

			if(iPaymentStatus == 1){


				// The warning appears for 0 to 5 days left; with 3 days it reads "expiring in 3
				// Days".
				if(iDaysLeft < 6 && iDaysLeft > -1){

					AlertDialog.Builder builder;

					builder = new AlertDialog.Builder(context);

					builder.setTitle("Expiring Soon");

					builder.setMessage("Your infoReborn Account is expiring in " + iDaysLeft + " Days.  Please renew it now. Renewal Starts from the Day of Payment.");
					builder.setCancelable(false);

					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_SHORT);
							toast.show();
						}
					});

					AlertDialog exitAlert = builder.create();
					exitAlert.show();
				}


				// The info vendor stops here: it opens the info menu and saves no credentials and
				// no spinner index.
				if(sVendorName.trim().toUpperCase().equals("INFOMAGIC")){


					Intent htmlLogin = new Intent(getBaseContext(), infoMenu.class);

					Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_LONG);
					toast.show();

					startActivity(htmlLogin);
					finish();

					return;



				}

				String sServer = receiveDetails[2].toString().trim().replace("$", "/");

				// Field 3 is the account record, split on runs of '~'. Index 98 is read below, so
				// the record needs at least 99 fields after empty ones are merged away.
				String[] betDetails = receiveDetails[3].split("[~]+");


				V3Global mV3Global = (V3Global) getApplicationContext();
				sServer = receiveDetails[2].toString().trim().replace("$", "/");


				// These setters copy fixed positions of the record into the application object for
				// the later screens; for example index 64 goes to SetgsToken and index 0 to
				// SetgsBetterId.
				mV3Global.SetgsLoginTo(sLoginTo.trim());
				mV3Global.SetgsBetterName(betDetails[1].toString().trim());
				mV3Global.SetgsBetterPassword(betDetails[2].toString().trim());
				mV3Global.SetgsToken(betDetails[64].toString().trim());
				mV3Global.SetgsBetterId(betDetails[0].toString().trim());
				mV3Global.SetgsBetterType(betDetails[3].toString().trim());
				mV3Global.SetgsParentId(betDetails[8].toString().trim());
				mV3Global.SetgsParentName(betDetails[74].toString().trim());
				mV3Global.SetgsBookId(betDetails[75].toString().trim());
				mV3Global.SetgsFancyDelay(betDetails[94].toString().trim());
				mV3Global.SetgsHotMessage(betDetails[98].toString().trim());
				mV3Global.SetgsMainShare(betDetails[61].toString().trim());
				mV3Global.SetgsOwnerShare(betDetails[62].toString().trim());
				mV3Global.SetgsBookShare(betDetails[63].toString().trim());
				mV3Global.SetgsDealersShare(betDetails[88].toString().trim());

				// sVendorName here is the spinner label; the four labels listed use different
				// codes for the two role flags.
				if(sVendorName.toUpperCase().equals("K7EXCHANGE") || sVendorName.toUpperCase().equals("K7") || sVendorName.toUpperCase().equals("KPLAY") || sVendorName.toUpperCase().equals("ETR")){


					// For those labels, index 0 equal to "2" marks the owner; otherwise index 3
					// equal to "4" sets the puneter flag. Example: index 0 "5" with index 3 "4"
					// gives owner "0" and puneter "1".
					if(betDetails[0].toString().trim().equals("2")){

						mV3Global.SetgisItOwner("1");
						mV3Global.SetgisItPuneter("0");

					}else{

						mV3Global.SetgisItOwner("0");
						if(betDetails[3].toString().trim().equals("4")){
							mV3Global.SetgisItPuneter("1");
						}else{
							mV3Global.SetgisItPuneter("0");
						}

					}

				}else{


					// For every other label the codes are "3" and "3": index 0 "3" gives owner "1"
					// and puneter "0", whatever index 3 holds.
					if(betDetails[0].toString().trim().equals("3")){

						mV3Global.SetgisItOwner("1");
						mV3Global.SetgisItPuneter("0");

					}else{

						mV3Global.SetgisItOwner("0");
						if(betDetails[3].toString().trim().equals("3")){
							mV3Global.SetgisItPuneter("1");
						}else{
							mV3Global.SetgisItPuneter("0");
						}

					}

				}




				// Currency name and rate sit at indexes 10 and 11, and the owner id at index 76.
				mV3Global.SetgsCurName(betDetails[10].toString().trim());
				mV3Global.SetgsCurRate(betDetails[11].toString().trim());
				mV3Global.SetgsOwnerId(betDetails[76].toString().trim());



				String sIsAuthorized ="";

				// Fields 15 to 20 are joined with " ~ " plus a trailing " ~ "; for "a" to "f", the
				// trimmed result is "a ~ b ~ c ~ d ~ e ~ f ~".
				sIsAuthorized = betDetails[15].toString().trim() + " ~ " + betDetails[16].toString().trim() + " ~ " + betDetails[17].toString().trim() + " ~ " + betDetails[18].toString().trim() + " ~ " + betDetails[19].toString().trim() + " ~ " + betDetails[20].toString().trim() + " ~ ";


				mV3Global.SetgsGamesAllowedString(sIsAuthorized.trim());



				String sMessage = "Login Successfull.....";


				// These locals shadow the fields. When the box is unticked they stay empty and
				// "0", so this login overwrites any saved credentials for the exchange with
				// blanks.
				String strUserName= "";
				String strPassword="";
				String strRemember= "0";

                if(cbRemember.isChecked()){
                    // mobiLogin.this reaches the fields that hold the box text copied on the
                    // button press.
                    strUserName= mobiLogin.this.strUserName;
                    strPassword= mobiLogin.this.strPassword;
                    strRemember = "1";
                }



				// Set to "1" on every successful login that is not the info vendor.
				mV3Global.SetgsIsInfoMAllowed("1");


				Toast toast = Toast.makeText(context, "" + sMessage, Toast.LENGTH_LONG);
				toast.show();



                SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                SharedPreferences.Editor editor = settings.edit();

                // Saves the spinner index that onCreate restores next time.
                editor.putString("mstrComboPosition", Integer.toString(spinner.getSelectedItemPosition()));
				editor.commit();

				// Each put is committed at once, so each exchange's block writes the file three
				// times. The key names are the ones this label's restore block reads.
				if(sLoginTo.trim().toUpperCase().equals("SkyExchange".toUpperCase())){
					editor.putString("mUserNameSkyExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordSkyExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberSkyExchange", strRemember);
					editor.commit();
				}

				// Written under the three key names that the restore block for this label reads.
				if(sLoginTo.trim().toUpperCase().equals("Bet2Win".toUpperCase())){
					editor.putString("mUserNameBet2Win", strUserName);
					editor.commit();
					editor.putString("mPasswordBet2Win", strPassword);
					editor.commit();
					editor.putString("mIsRememberBet2Win", strRemember);
					editor.commit();
				}

				// With the box unticked, these writes store empty strings and "0", clearing what
				// an earlier login saved.
				if(sLoginTo.trim().toUpperCase().equals("RamBet777".toUpperCase())){
					editor.putString("mUserNameRamBet777", strUserName);
					editor.commit();
					editor.putString("mPasswordRamBet777", strPassword);
					editor.commit();
					editor.putString("mIsRememberRamBet777", strRemember);
					editor.commit();
				}

				// Each commit() writes the file synchronously on the main thread.
				if(sLoginTo.trim().toUpperCase().equals("SSTExchange".toUpperCase())){
					editor.putString("mUserNameSSTExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordSSTExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberSSTExchange", strRemember);
					editor.commit();
				}

				// The label compare ignores case, like the restore side.
				if(sLoginTo.trim().toUpperCase().equals("Bet555".toUpperCase())){
					editor.putString("mUserNameBet555", strUserName);
					editor.commit();
					editor.putString("mPasswordBet555", strPassword);
					editor.commit();
					editor.putString("mIsRememberBet555", strRemember);
					editor.commit();
				}

				// Only one save block matches a label, because the compare is on the whole string.
				if(sLoginTo.trim().toUpperCase().equals("DollarExchange".toUpperCase())){
					editor.putString("mUserNameDollarExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordDollarExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberDollarExchange", strRemember);
					editor.commit();
				}
				// Saved values come from the box text at the moment of the button press.
				if(sLoginTo.trim().toUpperCase().equals("RoyalBet".toUpperCase())){
					editor.putString("mUserNameRoyalBet", strUserName);
					editor.commit();
					editor.putString("mPasswordRoyalBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberRoyalBet", strRemember);
					editor.commit();
				}

				// This block does not run for the longer label that starts with the same letters;
				// that label has its own block.
				if(sLoginTo.trim().toUpperCase().equals("BestBet".toUpperCase())){
					editor.putString("mUserNameBestBet", strUserName);
					editor.commit();
					editor.putString("mPasswordBestBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberBestBet", strRemember);
					editor.commit();
				}

				// Key names follow the literal's casing, the same casing the restore block uses.
				if(sLoginTo.trim().toUpperCase().equals("IdealBet".toUpperCase())){
					editor.putString("mUserNameIdealBet", strUserName);
					editor.commit();
					editor.putString("mPasswordIdealBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberIdealBet", strRemember);
					editor.commit();
				}
				// Remember flag saved as "1" when ticked, which the restore side turns back into a
				// ticked box.
				if(sLoginTo.trim().toUpperCase().equals("MyBetway".toUpperCase())){
					editor.putString("mUserNameMyBetway", strUserName);
					editor.commit();
					editor.putString("mPasswordMyBetway", strPassword);
					editor.commit();
					editor.putString("mIsRememberMyBetway", strRemember);
					editor.commit();
				}

				// Same three writes as the blocks above, under this label's keys.
				if(sLoginTo.trim().toUpperCase().equals("NiaziBet".toUpperCase())){
					editor.putString("mUserNameNiaziBet", strUserName);
					editor.commit();
					editor.putString("mPasswordNiaziBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberNiaziBet", strRemember);
					editor.commit();
				}
				// A label that contains this name inside a longer one does not match here.
				if(sLoginTo.trim().toUpperCase().equals("FiveStar".toUpperCase())){
					editor.putString("mUserNameFiveStar", strUserName);
					editor.commit();
					editor.putString("mPasswordFiveStar", strPassword);
					editor.commit();
					editor.putString("mIsRememberFiveStar", strRemember);
					editor.commit();
				}
				// Writes the keys that the restore block for this label reads on the next pick.
				if(sLoginTo.trim().toUpperCase().equals("TenSports".toUpperCase())){
					editor.putString("mUserNameTenSports", strUserName);
					editor.commit();
					editor.putString("mPasswordTenSports", strPassword);
					editor.commit();
					editor.putString("mIsRememberTenSports", strRemember);
					editor.commit();
				}
				// With the box ticked, the typed user name and password are saved as typed.
				if(sLoginTo.trim().toUpperCase().equals("HoneyBet".toUpperCase())){
					editor.putString("mUserNameHoneyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordHoneyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberHoneyBet", strRemember);
					editor.commit();
				}
				// The same editor is reused, and each commit writes only the pending put.
				if(sLoginTo.trim().toUpperCase().equals("SardarBet".toUpperCase())){
					editor.putString("mUserNameSardarBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSardarBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSardarBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("SSGojra".toUpperCase())){
					editor.putString("mUserNameSSGojra", strUserName);
					editor.commit();
					editor.putString("mPasswordSSGojra", strPassword);
					editor.commit();
					editor.putString("mIsRememberSSGojra", strRemember);
					editor.commit();
				}

				// The label compare upper-cases both sides.
				if(sLoginTo.trim().toUpperCase().equals("VipBet".toUpperCase())){
					editor.putString("mUserNameVipBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVipBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVipBet", strRemember);
					editor.commit();
				}

				// The leading digit in the label is unaffected by upper-casing.
				if(sLoginTo.trim().toUpperCase().equals("1Mind".toUpperCase())){
					editor.putString("mUserName1Mind", strUserName);
					editor.commit();
					editor.putString("mPassword1Mind", strPassword);
					editor.commit();
					editor.putString("mIsRemember1Mind", strRemember);
					editor.commit();
				}

				// Whole-label match, so longer labels ending in this name do not write here.
				if(sLoginTo.trim().toUpperCase().equals("StarBet".toUpperCase())){
					editor.putString("mUserNameStarBet", strUserName);
					editor.commit();
					editor.putString("mPasswordStarBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberStarBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("ChoiceExchange".toUpperCase())){
					editor.putString("mUserNameChoiceExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordChoiceExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberChoiceExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("SPBet".toUpperCase())){
					editor.putString("mUserNameSPBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSPBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSPBet", strRemember);
					editor.commit();
				}


				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("PlayBet".toUpperCase())){
					editor.putString("mUserNamePlayBet", strUserName);
					editor.commit();
					editor.putString("mPasswordPlayBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberPlayBet", strRemember);
					editor.commit();
				}


				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("FineBet".toUpperCase())){
					editor.putString("mUserNameFineBet", strUserName);
					editor.commit();
					editor.putString("mPasswordFineBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberFineBet", strRemember);
					editor.commit();
				}


				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("OscarsBet".toUpperCase())){
					editor.putString("mUserNameOscarsBet", strUserName);
					editor.commit();
					editor.putString("mPasswordOscarsBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberOscarsBet", strRemember);
					editor.commit();
				}


				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MasterMind".toUpperCase())){
					editor.putString("mUserNameMasterMind", strUserName);
					editor.commit();
					editor.putString("mPasswordMasterMind", strPassword);
					editor.commit();
					editor.putString("mIsRememberMasterMind", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("UnitedBet".toUpperCase())){
					editor.putString("mUserNameUnitedBet", strUserName);
					editor.commit();
					editor.putString("mPasswordUnitedBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUnitedBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("WillowBet".toUpperCase())){
					editor.putString("mUserNameWillowBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWillowBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWillowBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MoonBet".toUpperCase())){
					editor.putString("mUserNameMoonBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMoonBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMoonBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("CashBet".toUpperCase())){
					editor.putString("mUserNameCashBet", strUserName);
					editor.commit();
					editor.putString("mPasswordCashBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberCashBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("FastBet".toUpperCase())){
					editor.putString("mUserNameFastBet", strUserName);
					editor.commit();
					editor.putString("mPasswordFastBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberFastBet", strRemember);
					editor.commit();
				}

				// Kept apart from the next block by the one extra letter in the label.
				if(sLoginTo.trim().toUpperCase().equals("WinnersBet".toUpperCase())){
					editor.putString("mUserNameWinnersBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWinnersBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWinnersBet", strRemember);
					editor.commit();
				}
				// Whole-label compare, so the longer label above does not write here.
				if(sLoginTo.trim().toUpperCase().equals("WinnerBet".toUpperCase())){
					editor.putString("mUserNameWinnerBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWinnerBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWinnerBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("ABExchange".toUpperCase())){
					editor.putString("mUserNameABExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordABExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberABExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("ThreeAces".toUpperCase())){
					editor.putString("mUserNameThreeAces", strUserName);
					editor.commit();
					editor.putString("mPasswordThreeAces", strPassword);
					editor.commit();
					editor.putString("mIsRememberThreeAces", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("GoodStep".toUpperCase())){
					editor.putString("mUserNameGoodStep", strUserName);
					editor.commit();
					editor.putString("mPasswordGoodStep", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoodStep", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("SevenStar".toUpperCase())){
					editor.putString("mUserNameSevenStar", strUserName);
					editor.commit();
					editor.putString("mPasswordSevenStar", strPassword);
					editor.commit();
					editor.putString("mIsRememberSevenStar", strRemember);
					editor.commit();
				}

				// Does not run for the label with the added suffix, which is saved by the next
				// block.
				if(sLoginTo.trim().toUpperCase().equals("HappyBet".toUpperCase())){
					editor.putString("mUserNameHappyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordHappyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberHappyBet", strRemember);
					editor.commit();
				}

				// Saves under the suffixed key names only.
				if(sLoginTo.trim().toUpperCase().equals("HappyBetOld".toUpperCase())){
					editor.putString("mUserNameHappyBetOld", strUserName);
					editor.commit();
					editor.putString("mPasswordHappyBetOld", strPassword);
					editor.commit();
					editor.putString("mIsRememberHappyBetOld", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("VictoryBet".toUpperCase())){
					editor.putString("mUserNameVictoryBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVictoryBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVictoryBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("LuckyExchange".toUpperCase())){
					editor.putString("mUserNameLuckyExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("LadBrokesPro".toUpperCase())){
					editor.putString("mUserNameLadBrokesPro", strUserName);
					editor.commit();
					editor.putString("mPasswordLadBrokesPro", strPassword);
					editor.commit();
					editor.putString("mIsRememberLadBrokesPro", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("JilaniExchange".toUpperCase())){
					editor.putString("mUserNameJilaniExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordJilaniExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberJilaniExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("ZuniExchange".toUpperCase())){
					editor.putString("mUserNameZuniExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordZuniExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberZuniExchange", strRemember);
					editor.commit();
				}

				// The mixed-case key spelling here is the one the all-capitals restore block
				// reads.
				if(sLoginTo.trim().toUpperCase().equals("iBexHill".toUpperCase())){
					editor.putString("mUserNameiBexHill", strUserName);
					editor.commit();
					editor.putString("mPasswordiBexHill", strPassword);
					editor.commit();
					editor.putString("mIsRememberiBexHill", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("GoldBet".toUpperCase())){
					editor.putString("mUserNameGoldBet", strUserName);
					editor.commit();
					editor.putString("mPasswordGoldBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoldBet", strRemember);
					editor.commit();
				}
				// Does not run for the longer label with the added suffix.
				if(sLoginTo.trim().toUpperCase().equals("LuckyBet".toUpperCase())){
					editor.putString("mUserNameLuckyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyBet", strRemember);
					editor.commit();
				}

				// Saves under the suffixed key names only.
				if(sLoginTo.trim().toUpperCase().equals("LuckyBetNew".toUpperCase())){
					editor.putString("mUserNameLuckyBetNew", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyBetNew", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyBetNew", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("VanderBet".toUpperCase())){
					editor.putString("mUserNameVanderBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVanderBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVanderBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("InterBet".toUpperCase())){
					editor.putString("mUserNameInterBet", strUserName);
					editor.commit();
					editor.putString("mPasswordInterBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberInterBet", strRemember);
					editor.commit();
				}
				// The mixed-case keys here match the spelling the restore block reads.
				if(sLoginTo.trim().toUpperCase().equals("KPlay".toUpperCase())){
					editor.putString("mUserNameKPlay", strUserName);
					editor.commit();
					editor.putString("mPasswordKPlay", strPassword);
					editor.commit();
					editor.putString("mIsRememberKPlay", strRemember);
					editor.commit();
				}
				// Does not run for the label with a trailing digit, which has its own block.
				if(sLoginTo.trim().toUpperCase().equals("BetWay".toUpperCase())){
					editor.putString("mUserNameBetWay", strUserName);
					editor.commit();
					editor.putString("mPasswordBetWay", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetWay", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("USABet".toUpperCase())){
					editor.putString("mUserNameUSABet", strUserName);
					editor.commit();
					editor.putString("mPasswordUSABet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUSABet", strRemember);
					editor.commit();
				}
				// Whole-label compare on a short name.
				if(sLoginTo.trim().toUpperCase().equals("EBet".toUpperCase())){
					editor.putString("mUserNameEBet", strUserName);
					editor.commit();
					editor.putString("mPasswordEBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberEBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("BettingExchange".toUpperCase())){
					editor.putString("mUserNameBettingExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordBettingExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberBettingExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("BBExchange".toUpperCase())){
					editor.putString("mUserNameBBExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordBBExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberBBExchange", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("SuperBet".toUpperCase())){
					editor.putString("mUserNameSuperBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSuperBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSuperBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("BetKing".toUpperCase())){
					editor.putString("mUserNameBetKing", strUserName);
					editor.commit();
					editor.putString("mPasswordBetKing", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetKing", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MMBet".toUpperCase())){
					editor.putString("mUserNameMMBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMMBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMMBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("TTBet".toUpperCase())){
					editor.putString("mUserNameTTBet", strUserName);
					editor.commit();
					editor.putString("mPasswordTTBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberTTBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("UkBet".toUpperCase())){
					editor.putString("mUserNameUkBet", strUserName);
					editor.commit();
					editor.putString("mPasswordUkBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUkBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MSTBetExchange".toUpperCase())){
					editor.putString("mUserNameMSTBetExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordMSTBetExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberMSTBetExchange", strRemember);
					editor.commit();
				}
				// Whole-label compare keeps this block apart from the next one.
				if(sLoginTo.trim().toUpperCase().equals("WorldBet".toUpperCase())){
					editor.putString("mUserNameWorldBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWorldBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWorldBet", strRemember);
					editor.commit();
				}


				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("WorldSports".toUpperCase())){
					editor.putString("mUserNameWorldSports", strUserName);
					editor.commit();
					editor.putString("mPasswordWorldSports", strPassword);
					editor.commit();
					editor.putString("mIsRememberWorldSports", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("GoBet".toUpperCase())){
					editor.putString("mUserNameGoBet", strUserName);
					editor.commit();
					editor.putString("mPasswordGoBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoBet", strRemember);
					editor.commit();
				}
				// The trailing digit keeps this block apart from the one without it.
				if(sLoginTo.trim().toUpperCase().equals("BetWay2".toUpperCase())){
					editor.putString("mUserNameBetWay2", strUserName);
					editor.commit();
					editor.putString("mPasswordBetWay2", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetWay2", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("Sunrise".toUpperCase())){
					editor.putString("mUserNameSunrise", strUserName);
					editor.commit();
					editor.putString("mPasswordSunrise", strPassword);
					editor.commit();
					editor.putString("mIsRememberSunrise", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("EuroBet".toUpperCase())){
					editor.putString("mUserNameEuroBet", strUserName);
					editor.commit();
					editor.putString("mPasswordEuroBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberEuroBet", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("GoodLuck".toUpperCase())){
					editor.putString("mUserNameGoodLuck", strUserName);
					editor.commit();
					editor.putString("mPasswordGoodLuck", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoodLuck", strRemember);
					editor.commit();
				}
				// Does not run for the shorter label saved earlier.
				if(sLoginTo.trim().toUpperCase().equals("BestBetNew".toUpperCase())){
					editor.putString("mUserNameBestBetNew", strUserName);
					editor.commit();
					editor.putString("mPasswordBestBetNew", strPassword);
					editor.commit();
					editor.putString("mIsRememberBestBetNew", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MJExchange".toUpperCase())){
					editor.putString("mUserNameMJExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordMJExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberMJExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("SolidBet".toUpperCase())){
					editor.putString("mUserNameSolidBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSolidBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSolidBet", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("MZBet".toUpperCase())){
					editor.putString("mUserNameMZBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMZBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMZBet", strRemember);
					editor.commit();
				}
				// Writes this label's three keys after a successful login.
				if(sLoginTo.trim().toUpperCase().equals("KhalifaExchange".toUpperCase())){
					editor.putString("mUserNameKhalifaExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordKhalifaExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberKhalifaExchange", strRemember);
					editor.commit();
				}

				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("PKExchange".toUpperCase())){
					editor.putString("mUserNamePKExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordPKExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberPKExchange", strRemember);
					editor.commit();
				}
				// Whole-label compare, so the longer label that starts with these characters is
				// saved by the next block.
				if(sLoginTo.trim().toUpperCase().equals("K7".toUpperCase())){
					editor.putString("mUserNameK7", strUserName);
					editor.commit();
					editor.putString("mPasswordK7", strPassword);
					editor.commit();
					editor.putString("mIsRememberK7", strRemember);
					editor.commit();
				}
				// The literal is already upper case; the keys use the mixed-case spelling that the
				// restore block reads.
				if(sLoginTo.trim().toUpperCase().equals("K7EXCHANGE".toUpperCase())){
					editor.putString("mUserNameK7Exchange", strUserName);
					editor.commit();
					editor.putString("mPasswordK7Exchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberK7Exchange", strRemember);
					editor.commit();
				}
				// Keys for this label match those read in onItemSelected.
				if(sLoginTo.trim().toUpperCase().equals("ETR".toUpperCase())){
					editor.putString("mUserNameETR", strUserName);
					editor.commit();
					editor.putString("mPasswordETR", strPassword);
					editor.commit();
					editor.putString("mIsRememberETR", strRemember);
					editor.commit();
				}

				editor.putString("mLastLoginTo", sLoginTo.trim().toUpperCase());
				editor.commit();


				if(iDaysLeft < 6 && iDaysLeft > -1){


					AlertDialog.Builder builder;

					builder = new AlertDialog.Builder(context);

					builder.setTitle("Expiring Soon");

					builder.setMessage("Your infoReborn Account is expiring in " + iDaysLeft + " Days.  Please renew it now. Renewal Starts from the Day of Payment.");
					builder.setCancelable(false);

					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_LONG);
							toast.show();
						}
					});

					AlertDialog exitAlert = builder.create();
					exitAlert.show();
				}


				// Logins other than the info vendor end on the main menu, and this screen is
				// finished.
				Intent webViewActivity = new Intent(getBaseContext(),	MainMenu.class);
				startActivity(webViewActivity);
				finish();

				return;

			}




			
			// Reached only by statuses with no branch above, such as 5 or 9, which leave the
			// screen unchanged.
			super.onPostExecute(responseData);
		}

	}
}
