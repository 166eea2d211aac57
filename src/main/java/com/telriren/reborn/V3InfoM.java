/*
 * Shows live odds for one market per action-bar tab and refreshes them about once a second.
 * onResume builds the tabs and posts runnable. runnable takes the market number from the selected
 * tab and starts doNetworkTaskA, which POSTs a JSON request and decrypts the AES reply. Its
 * onPostExecute rebuilds the tabs when the market list changes, fills the odds rows and posts
 * runnable again. Every repost is gated on IsGetData, so onPause ends the loop once any in-flight
 * request finishes. The betting button stores the market state in V3Global with a load flag, and
 * onResume reads it back.
 */
package com.telriren.reborn;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V3InfoM extends Activity implements ActionBar.TabListener
{
	RelativeLayout RootRLayout;
	WebView WView;
	TextView txtScoreCover,lblStatus,lblStatus2,lblHotMessage,lblEvent,txtTeam1,txtBack1,txtLay1,txtBackAmount1,txtLayAmount1,txtTeam2,txtBack2,txtLay2,txtBackAmount2;
	TextView txtLayAmount2,txtTeam3,txtBack3,txtLay3,txtMrq1,txtMrq2;
	ProgressBar progBar;
	private Handler handler = new Handler();
	/**
	 * Market id sent as s1 in each request; "0" means the fixed Fancy tab, and "-1" and "-9" are
	 * special values checked by runnable and onPostExecute.
	 */
	String strMarketNumber="0";
	/**
	 * Last market list passed to CreateTheTabs; CreateTheTabs compares against it to skip
	 * rebuilding identical tabs.
	 */
	String strMarketData="";
	/**
	 * Tab position to restore after a rebuild; index 0 is the Fancy tab, so market i sits at
	 * position i+1.
	 */
	int nSelectedTab=0;
	/**
	 * Field 0 of the last decrypted reply; clearing it forces the next reply to rebuild the tabs.
	 */
	String strAllMarketsString = "";
	/**
	 * 1 while polling is active; every path that reposts runnable checks it first.
	 */
	int IsGetData=1;
	ActionBar actionBar;
	String strEventId="0",strExchangeId="0",sEventType="",keyText="";
	Integer sIndex=0;
	String sInfoMagicId="Unknown";
	Context context;
	byte[] keyBytes;
	String sInfoMServer="";
	String strRB="0";
	/**
	 * Progress value cycled 0..10 by runnable.
	 */
	Integer nPbr=0;
	String sCurrentServer;
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {        
        super.onSaveInstanceState(outState);
        // Keys must match those read in onRestoreInstanceState; missing keys come back as "".
        outState.putString("strMarketNumber", strMarketNumber);
        outState.putString("strMarketData", strMarketData);        
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {        
        super.onRestoreInstanceState(savedInstanceState);
        strMarketNumber = savedInstanceState.getString("strMarketNumber", "");
        strMarketData = savedInstanceState.getString("strMarketData", "");
    }
	
    @Override
	protected void onPause() 
	{
		super.onPause();
		// Clearing the flag first stops an in-flight task's onPostExecute from reposting after
		// removeCallbacks has run.
		IsGetData=0;
		handler.removeCallbacks(runnable);
	}
	
    @Override
	protected void onResume() 
	{
		super.onResume();
		final V3Global globalVariable = (V3Global) getApplicationContext();
		// The flag is "1" only after the betting button stored state, and it is reset here so that
		// state is applied once.
		if(globalVariable.GetgtsIsLoadMarketData().trim().equals("1"))
		{
			globalVariable.SetgtsIsLoadMarketData("0");
			strMarketNumber=globalVariable.GetgtsMarketNumber().trim();
			strMarketData=globalVariable.GetgtsMarketData().trim();
		}
		String temp=strMarketData;
		// strMarketData is blanked before the call because CreateTheTabs returns early when its
		// input equals strMarketData, which would leave the tabs unbuilt.
		strMarketData="";CreateTheTabs(temp,strMarketNumber);
		IsGetData=1;
		// An empty value makes the first reply's market list differ, so onPostExecute rebuilds the
		// tabs from fresh data.
		strAllMarketsString = "";
		if(IsGetData==1)   		   		    	    
	    {
			handler.postDelayed(runnable, 1000);
	    }
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_v3putty);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context=this;
		
		RootRLayout=(RelativeLayout) findViewById(R.id.RootRLayout);
		
		WView=(WebView) findViewById(R.id.webview);
		
		txtScoreCover=(TextView) findViewById(R.id.txtScoreCover);
		
		lblStatus=(TextView) findViewById(R.id.lblStatus);
		lblStatus2=(TextView) findViewById(R.id.lblEventStatus);        
        lblHotMessage=(TextView) findViewById(R.id.lblBettingBalance);                
        lblEvent=(TextView) findViewById(R.id.lblEvent);        
        txtTeam1=(TextView) findViewById(R.id.txtTeam1);
        txtBack1=(TextView) findViewById(R.id.txtBack1);
        txtLay1=(TextView) findViewById(R.id.txtLay1);
        txtBackAmount1=(TextView) findViewById(R.id.txtBackAmount1);
        txtLayAmount1=(TextView) findViewById(R.id.txtLayAmount1);
        txtTeam2=(TextView) findViewById(R.id.txtTeam2);
        txtBack2=(TextView) findViewById(R.id.txtBack2);
        txtLay2=(TextView) findViewById(R.id.txtLay2);
        txtBackAmount2=(TextView) findViewById(R.id.txtBackAmount2);
        txtLayAmount2=(TextView) findViewById(R.id.txtLayAmount2);
        txtTeam3=(TextView) findViewById(R.id.txtTeam3);
        txtBack3=(TextView) findViewById(R.id.txtBack3);
        txtLay3=(TextView) findViewById(R.id.txtLay3);        
        txtMrq1=(TextView) findViewById(R.id.txtMorq1);
        txtMrq2=(TextView) findViewById(R.id.txtMorq2);
        
        progBar=(ProgressBar) findViewById(R.id.progBar);
        
        final V3Global globalVariable = (V3Global) getApplicationContext();
		
		SharedPreferences settings = getSharedPreferences("mobiPreferences", MODE_PRIVATE);
		
		// Without a stored InfoMId the id stays "Unknown", and the check at the end of onCreate
		// then ends the process.
		if(settings.contains("InfoMId"))
        sInfoMagicId=settings.getString("InfoMId", "Unknown");        
        sInfoMServer=globalVariable.GetgsCurrentInfoServer();                
        sCurrentServer=globalVariable.GetgsBetEasyServer();
        keyText=globalVariable.GetgsKey();
        try 
        {
			// These bytes become the AES key and IV in DecryptTextJava.
			keyBytes = keyText.getBytes("UTF-8");
		} 
        catch (UnsupportedEncodingException e1) 
        {
			e1.printStackTrace();
		}
        Button btnBetting=(Button) findViewById(R.id.btnBetting);
		btnBetting.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) 
			{
				// Only stores state; the flag makes the next onResume adopt this market number and
				// list.
				globalVariable.SetgtsIsLoadMarketData("1");
				globalVariable.SetgtsMarketNumber(strMarketNumber);
				globalVariable.SetgtsMarketData(strMarketData);
			}
		});
        
        if(sInfoMagicId.equals("Unknown"))
        	System.exit(0);
		
		// Matches the 0..10 range runnable cycles through.
		progBar.setMax(10);
	}
	
	/**
	 * Builds a fixed "Fancy" tab, then one tab per market entry in strTabData, and selects
	 * onWhichTabCome when one entry's first field matches it. Entries are separated by runs of '|'
	 * and fields within an entry by runs of '~'; field 0 is the market number, field 1 a status
	 * and field 3 the tab label, so each entry needs at least four fields. Example:
	 * "12~1~a~Match|13~99~b~Other" with onWhichTabCome "12" yields tabs Fancy and Match, with
	 * Match selected at position 1.
	 */
	public void CreateTheTabs(String strTabData,String onWhichTabCome)
	{
		actionBar=getActionBar();
		if(!strTabData.trim().equals(""))
		{
			try
			{
				// Remembers the current position before tabs are removed; failures such as no
				// selected tab are ignored and the old value kept.
				nSelectedTab=this.actionBar.getSelectedTab().getPosition();
			}
			catch (Exception e) 
			{}
			// Nothing to rebuild when the market list is unchanged
			if(strMarketData.trim().equals(strTabData.trim()))
				return;
		}
		strMarketData=strTabData;
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.removeAllTabs();
		
		ActionBar.Tab tab1 = actionBar.newTab();						
		tab1.setText("Fancy");												
		tab1.setTabListener(this);				
		actionBar.addTab(tab1);
		
		//------------------------------------------------------------------
		if(!strTabData.trim().equals(""))
		{
			String strfilterMarkets="";
			
			String strMarketsString[] = strTabData.split("[|]+");
			for(int nMarketsCount=0;nMarketsCount<strMarketsString.length;nMarketsCount++)			
			{				
				String strRunnerString[] = strMarketsString[nMarketsCount].split("[~]+");
				
				// Entries whose status field is "99" get no tab.
				if(!strRunnerString[1].trim().equals("99"))
				{
					if(!strfilterMarkets.trim().equals(""))
						strfilterMarkets+="|";
					strfilterMarkets+=strMarketsString[nMarketsCount];
				}						
			}															
			
			// Splitting "" would give one empty entry and a bogus tab, so an empty filter result
			// becomes an empty array.
			strMarketsString = strfilterMarkets.equals("") ? new String[0] : strfilterMarkets.split("[|]+");
			int nWhichTabSelect=-1;
			for(int nMarketsCount=0;nMarketsCount<strMarketsString.length;nMarketsCount++)			
			{				
				String strRunnerString[] = strMarketsString[nMarketsCount].split("[~]+");
										
				ActionBar.Tab tabTemp = actionBar.newTab();
				tabTemp.setTag(strMarketsString[nMarketsCount]);
				tabTemp.setText(strRunnerString[3].trim());						
				tabTemp.setTabListener(this);				
				actionBar.addTab(tabTemp);
				
				if(strRunnerString[0].trim().equals(onWhichTabCome))
				{
					nWhichTabSelect=nMarketsCount;
					nSelectedTab=1+nMarketsCount;							
				}
			}
			// When no entry matches, the previous position is clamped to the last tab, e.g. 3 with
			// only Fancy and one market becomes 1.
			if(nWhichTabSelect==-1)
				if((actionBar.getTabCount()-1)<nSelectedTab)
					nSelectedTab=actionBar.getTabCount()-1;
			actionBar.selectTab(actionBar.getTabAt(nSelectedTab));
		}				
		//------------------------------------------------------------------
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
		try
		{
			WView.setVisibility(View.GONE);
			txtScoreCover.setVisibility(View.GONE);
			RootRLayout.setVisibility(View.VISIBLE);
			if(actionBar.getTabCount()>1)	       					
			{
				// Reads the selected tab rather than the tab argument; the market number is the
				// tag's first '~' field.
				strMarketNumber = actionBar.getSelectedTab().getTag().toString().trim().split("[~]+")[0];											
			}
			else
			{
				strMarketNumber = "0";
			}			
			// Placeholder contents shown until the first reply for the new tab arrives.
			lblHotMessage.setText("Wel Come You All");
			lblHotMessage.setVisibility(View.VISIBLE);
			lblStatus.setVisibility(View.GONE);
			lblStatus2.setVisibility(View.GONE);			
			lblEvent.setText("");		
			txtTeam1.setText("");
			txtBack1.setText("");
			txtLay1.setText("");
			txtBackAmount1.setText("");
			txtLayAmount1.setText("");			
			txtTeam2.setText("");
			txtBack2.setText("Loading");
			txtLay2.setText("Data");
			txtBackAmount2.setText("");
			txtLayAmount2.setText("");				
			txtTeam3.setText("");
			txtBack3.setText("");
			txtLay3.setText("");
			txtBack3.setText("");
			txtLay3.setText("");
			txtMrq1.setVisibility(View.GONE);
			txtMrq2.setVisibility(View.GONE);													
		}
		catch (Exception e) {}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)	
	{
		// Marks the market as closed while switching; runnable recomputes the number from the
		// selected tab on its next run.
		strMarketNumber="-1";		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
	
	/**
	 * Poll step run on the main thread. The branches for "-9" and "-1" repost themselves directly;
	 * otherwise a network task is started, and only its onPostExecute schedules the next run, so a
	 * single chain of requests exists.
	 */
	private Runnable runnable = new Runnable() 
	{		
		@Override
       public void run()
       {
			if(IsGetData==1)   		   		    	    
		    {
				if(actionBar.getSelectedTab().getPosition()==0)	       					
				{
					strMarketNumber = "0";					
				}
				else
				{
					// The "-1" and "-9" branches below fire only when a tag's first field holds
					// those values, because this line overwrites any earlier value.
					strMarketNumber = actionBar.getSelectedTab().getTag().toString().trim().split("[~]+")[0];					
				}											
				// Shows 0,1,...,10 and then wraps: after 10 is shown nPbr becomes 11, which is
				// reset to 0.
				progBar.setProgress(nPbr);
				nPbr+=1;
				if(nPbr>10)
					nPbr=0;
				if(strMarketNumber.equals("-9"))
				{
					if(IsGetData==1)   		   		    	    
				    {
						handler.postDelayed(this, 1000);
				    }
					return;
				}
				if(strMarketNumber.equals("-1"))
				{
					lblHotMessage.setVisibility(View.GONE);
					lblStatus2.setVisibility(View.GONE);
					lblStatus.setVisibility(View.VISIBLE);
					lblStatus.setText("Closed");
					lblEvent.setText("");
					txtTeam1.setText("");
					txtBack1.setText("");
					txtLay1.setText("");
					txtBackAmount1.setText("");
					txtLayAmount1.setText("");			
					txtTeam2.setText("");
					txtBack2.setText("Market");
					txtLay2.setText("Closed");
					txtBackAmount2.setText("");
					txtLayAmount2.setText("");				
					txtTeam3.setText("");
					txtBack3.setText("");
					txtLay3.setText("");
					if(IsGetData==1)   		   		    	    
				    {
						handler.postDelayed(this, 1000);
				    }
					return;
				}
				new doNetworkTaskA().execute();								
		    }
			else
			{
				if(IsGetData==1)   		   		    	    
			    {
					handler.postDelayed(this, 1000);
			    }
				
			}
       }
     };
     
     /**
      * Returning false lets the WebView load each URL itself instead of passing it to another app.
      */
     private class Callback extends WebViewClient
     {  
       @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url)
       {   
           return false;
       }
   	}
     private class doNetworkTaskA extends AsyncTask<Void, Void, String> 
		{
			@Override
			protected void onPreExecute()
			{			
			} 
			        
	        /**
	         * Returns the raw reply lines joined without separators. Non-200 status yields an
	         * error text that later fails decryption; a connect failure whose message contains
	         * "Failed to connect to" yields "ServerError"; other failures yield "". The request
	         * body is JSON with fields o, c, s1 (market number), s2 (id from preferences) and s3
	         * "Mobile".
	         */
	        @Override 
	        protected String doInBackground(Void... params) 
	        {	                                    
	        	String strServerResponse="";        	
	        	JSONArray jsonArray = new JSONArray();
		 		JSONObject jObj = new JSONObject();
		 		try
		 		{
		 			HttpURLConnection urlc=(HttpURLConnection) new URL(sInfoMServer).openConnection();	 	            	            
		 			// Only the connect phase has a 5000 ms limit; no read timeout is set.
		 			urlc.setConnectTimeout(5000); 
		 			urlc.setDoInput(true);
		 			urlc.setDoOutput(true); 
		 			urlc.setRequestMethod("POST");
		 			urlc.setRequestProperty("Content-Type","application/json");
		 			
		 			jObj.put("o", "2222");
		 			jObj.put("c", "API_SECRET_PLACEHOLDER");
		 			jObj.put("s1", strMarketNumber);
		 			jObj.put("s2", sInfoMagicId);
		 			jObj.put("s3","Mobile");
		 			
		 			String sRequest=jObj.toString().trim();
		 			OutputStream os = urlc.getOutputStream();
							                            
		 			os.write(sRequest.getBytes());
		 			os.flush();   
												        	     
		 			if(urlc.getResponseCode() == HttpURLConnection.HTTP_OK) 
		 			{                             
		 			    BufferedReader in = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
		 			    String str;
		 			    while((str = in.readLine()) != null) 
		 			    {
		 			    	strServerResponse += str;	
		 			    }
		 			    urlc.disconnect();
		 			}
		 			else
		 			{
		 				strServerResponse="Error Found While Contacting Server.";
		 			}
		 		}                    	
				catch(JSONException e){}
		 		catch(UnsupportedEncodingException e){}
		 		catch(IOException e)
		 		{
		 			String dumpFail = "Failed to connect to";
		 			// String.valueOf turns a null message into "null", so the check cannot throw.
		 			if(String.valueOf(e.getMessage()).trim().toUpperCase().contains(dumpFail.toUpperCase()))
		 				strServerResponse="ServerError";
		 		}
					           
				return strServerResponse;
	        	
	        }
	        
	        /**
	         * Decrypts Base64 AES/CBC text using keyBytes copied into a 16-byte array: a 10-byte
	         * key is followed by 6 zero bytes, and a 24-byte key keeps its first 16. Padding or
	         * key errors throw to the caller.
	         */
	        protected String DecryptTextJava(String encrypted, String keyTxt ) throws Exception
	        {
	    		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    		// Key bytes double as the IV, truncated to 16 bytes
	    		byte[] keyValue = new byte[16];
	    		int len = keyBytes.length;
	    		if (len > keyValue.length)
	    		len = keyValue.length;
	    		System.arraycopy(keyBytes, 0, keyValue, 0, len);
	    		SecretKeySpec key = new SecretKeySpec(keyValue, "AES");
	    		IvParameterSpec iv = new IvParameterSpec(keyValue);
	    		cipher.init(Cipher.DECRYPT_MODE, key,iv);
		    	
	    		byte[] results = cipher.doFinal(Base64.decode(encrypted,Base64.DEFAULT));
	    			
		        return (new String(results,"UTF-8")); 
	        }
	        	        
	        @Override 
	        protected void onPostExecute(String sOutput) 
	        {        	
        		// This path returns before the try block, so it reposts runnable itself.
        		if(sOutput.equals("ServerError"))
        		{
        			Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
        			if(IsGetData==1)
        			{
        				handler.removeCallbacks(runnable);
        				handler.postDelayed(runnable, 1000);
        			}
        			return;
        		}
        		try
	        	{
                  	sOutput=DecryptTextJava(sOutput, "KEY_PLACEHOLDER");
                  	
                  	// The reply must split into at least 31 fields (index 30 is read below); fewer
                  	// throws, and the catch leaves the earlier fields' updates in place.
                  	String strOutputData[] = sOutput.split("[Ä]+");
    				
    				strRB=strOutputData[0].trim();
    				strEventId=strOutputData[26].trim();
    				strExchangeId=strOutputData[27].trim();		    				
    				
    				// Rebuilds tabs only when the market list changed, passing the current market
    				// number so the same tab stays selected.
    				if(!strOutputData[0].trim().equals(strAllMarketsString.trim()))	        				
    				{	        					
    					strAllMarketsString=strOutputData[0].trim();	                  			
    					CreateTheTabs(strAllMarketsString,strMarketNumber);
    				}
    				if(strMarketNumber.equals("-1"))
    					return;
    								    				
    				if(strOutputData[16].trim().equals(""))
    				{
    					lblHotMessage.setVisibility(View.GONE);
    				}
    				else
    				{
    					lblHotMessage.setVisibility(View.VISIBLE);	    					
    					lblHotMessage.setText(strOutputData[16].trim());
    				}
    				
    				if(strOutputData[17].trim().equals(""))
    				{
    					lblStatus.setVisibility(View.GONE);
    				}
    				else
    				{
    					lblStatus.setVisibility(View.VISIBLE);	        					
    					lblStatus.setText(strOutputData[17].trim());
    				}
    				
    				if(strOutputData[18].trim().equals(""))
    				{
    					lblStatus2.setVisibility(View.GONE);
    				}
    				else
    				{
    					lblStatus2.setVisibility(View.VISIBLE);	        					
    					lblStatus2.setText(strOutputData[18].trim());
    				}
    				
    				lblEvent.setText(strOutputData[1].trim());
    								    				
    				txtTeam1.setText(strOutputData[3].trim());		    				
    				txtBack1.setText(strOutputData[4].trim());
    				txtLay1.setText(strOutputData[6].trim());
    				txtBackAmount1.setText(strOutputData[5].trim());
    				txtLayAmount1.setText(strOutputData[7].trim());
    								    				
    				txtTeam2.setText(strOutputData[8].trim());		    				
    				// Fields 29 and 30 override the second row's back and lay prices when they are
    				// neither empty nor the text "null"; otherwise fields 9 and 11 are used.
    				if(!strOutputData[29].trim().equals("") && !strOutputData[29].trim().equals(null) && !strOutputData[29].trim().equals("null"))
    				{
    					txtBack2.setText(strOutputData[29].trim());
    				}
    				else
    				{
    					txtBack2.setText(strOutputData[9].trim());
    				}
    				if(!strOutputData[30].trim().equals("") && !strOutputData[30].trim().equals(null) && !strOutputData[30].trim().equals("null"))
    				{
    					txtLay2.setText(strOutputData[30].trim());
    				}
    				else
    				{
    					txtLay2.setText(strOutputData[11].trim());
    				}
    				txtBackAmount2.setText(strOutputData[10].trim());
    				txtLayAmount2.setText(strOutputData[12].trim());	        				
    								    				
    				txtTeam3.setText(strOutputData[13].trim());
    				// The third row shows prices only when it has a team name.
    				if(strOutputData[13].trim().equals(""))
    				{
    					txtBack3.setText("");
    					txtLay3.setText("");
    				}
    				else
    				{
    					txtBack3.setText(strOutputData[14].trim());					
    					txtLay3.setText(strOutputData[15].trim());
    				}
    				
    				// Applied after the second row was filled, so a suspended status replaces its
    				// prices.
    				if(strOutputData[17].trim().equals("Suspended"))
    				{
    					txtBack2.setText("Market");
		    			txtLay2.setText("Suspnd");
    				}
    				
    				if(strOutputData[22].trim().equals(""))
    				{
    					txtMrq1.setVisibility(View.GONE);
    				}
    				else
    				{
    					txtMrq1.setVisibility(View.VISIBLE);
    					txtMrq1.setText(strOutputData[22].trim());
    				}
    				
    				if(strOutputData[23].trim().equals(""))
    				{
    					txtMrq2.setVisibility(View.GONE);
    				}
    				else
    				{
    					txtMrq2.setVisibility(View.VISIBLE);	        					
    					txtMrq2.setText(strOutputData[23].trim());
    				}
	        	}
	        	catch(Exception ex)
	        	{
	        		ex.printStackTrace();
	        	}
	        	finally
	        	{
	        		if(IsGetData==1)   		   		    	    
				    {
	        			// Removing first keeps at most one pending runnable even if another post
	        			// is queued.
	        			handler.removeCallbacks(runnable);
	        			handler.postDelayed(runnable, 1000);
				    }
	        	}
	        }
			           
		}
}
