/*
 * Shows one market's runners with live back and lay prices and the user's profit or loss, and lets
 * the user start a single or combined bet. A Handler loop runs doNetWorkTastBetEasy every 300 ms
 * while the fragment is resumed. doInBackground posts the current market state as JSON and returns
 * the reply with its outer characters removed. onPostExecute splits that reply on Ω: a changed
 * market string rebuilds the runner list through updateTheRunners; otherwise the price block is
 * decrypted and parsed into myOdds and the labels are refreshed, and then the next poll is
 * scheduled. The list adapter and the button handlers read the shared fields these passes fill,
 * and every bet button copies its selection into the V3Global application object before opening
 * the V3PlaceBetMatch dialog.
 */
package com.telriren.reborn;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the UI thread and the background task: doInBackground reads
 * many of them off the main thread, while onPostExecute and the click handlers write them on it.
 */
public class frag_V3Enjoy extends Fragment
{      
    ActionBar actionBar;
    ListView list;
    /**
     * Created once in onActivityCreated and attached to list again each time updateTheRunners
     * refills myOdds.
     */
    ArrayAdapter<V3Odds> adapter;
    ImageButton btnBetslist;
    TextView lblEvent;
    TextView txtRaceMorqueMessage;
    TextView lblEventStatus;
    TextView lblCredit;
    TextView lblUserName;
    TextView lblMatchedAmount;
    TextView lblNoUnMatch;
    TextView lblTotLiability;
    TextView lblRisk;
    TextView lblMSUsed;
    TextView lblTimeRemaining;
    TextView lblAvailableBalance;
    TextView lblIsBettingOpen;
    TextView txtSelectedTeam;
    TextView lblNoOfBets;
    TextView lblNetBalance;
    ImageView imgOpenClose;
    ProgressBar progBarmatch;
    Button btnMultiLay;
    Button btnMultiBack;
    
    
    //variables
    Integer nPbr=0;
    /**
     * Set to 1 only after a poll reports the market CLOSED; getView then blanks the rate column
     * and colours runners by their WINNER or REMOVED status. updateTheRunners and the SUSPENDED
     * and OPEN branches set it back to 0.
     */
    Integer isClosed=0;
    /**
     * Both ids start as "0" and are replaced from V3Global in onActivityCreated and onResume. The
     * market id is also replaced when a reply names a different market, and the exchange id is
     * taken from field 14 of every price reply.
     */
    String sExchangeId   ="0";
    String sBFMarketId   ="0";
    /**
     * Selection ids of the listed runners joined by "~", for example "101~102", rebuilt by
     * updateTheRunners and sent both in the request and to V3Global.
     */
    String sTeamIds;
    /**
     * Pairs of "id~name" joined by "|", for example "101~Alpha|102~Beta".
     */
    String sTeamNames;
    String sEventDsc;
    String sBetterId;
    String sBetSelectionId;
    String sSelectionId;
    /**
     * "B" for back or "L" for lay, set by whichever bet button was pressed last.
     */
    String sBetType;
    String sBetPriceBack;
    String sBetPriceLay;
    String sPlaceTimeRate;
    String sTeamName;
    String sSelectionName;
    String sAvalilable;
    /**
     * Raw profit and loss block from reply field 4, with entries of the form "selectionId~amount"
     * joined by "|".
     */
    String sPLBetter;
    /**
     * Read from V3Global; "0" hides the swipe message row and makes the request name its version
     * V3Enjoy, while any other value names it V3EnjoyPlusFancy.
     */
    String sIsMatchFancy;
    String sHandiCap="0";
    String sBetterName;
    String sToken;
    String sAmount;
    String sGameName;
    String sEventTypeId;
    /**
     * Compared case-insensitively with the better name to decide who may toggle betting open or
     * closed, and appended to the pass phrase used for decryption.
     */
    String sVendorName="";
    String sTimeRemaining;
    String dblAllowedWin="0";
    /**
     * When "1", every runner record that has price entries shows the texts Only and Fancy in place
     * of the parsed back and lay prices.
     */
    String sisOnlyFancy="0";
    /**
     * Threshold taken from reply field 1; when it is not "0" and the server marks betting open,
     * betting stays open only while the matched total exceeds it.
     */
    String sLowLiquidityAmountToCheck="0";
    /**
     * Total matched amount from field 9 of the price header, echoed back to the server and
     * compared against the liquidity threshold.
     */
    String sdblMatched="0";
        /**
         * Mirror of the status label text (Suspended, Closed, In Play or Active) sent with every
         * request; it is cleared whenever the runners are rebuilt.
         */
        String slblEventStatus="";
    
    /**
     * Sent with each request and passed to V3Global before the bets list opens.
     */
    String sMarketStatus="Active";

    
    String curRate;
    
    String sEventTime;
    /**
     * Defaults to "1"; overwritten from V3Global and then from field 3 of the header that
     * updateTheRunners parses.
     */
    String sNoOfWinners="1";
    /**
     * Field 7 of the market string; after a rebuild "-1" shows (No UnMatch) and "-2" shows (Only
     * Fancy) under the event name.
     */
    String sIsUnMatchAllowed="0";
    
    String sTopMostId="0";
    String sEventsParentId="0";
    String sIsInfoAllowed="0";
     /**
      * Sent as the seventh pipe-separated request parameter.
      */
     String sCurMaxMatchedId="-1";

    /**
     * Profit and loss of each runner as "id µ pl" joined by " σ ", rebuilt on each price update
     * and handed to V3Global with every bet.
     */
    String strTeamsPl="";
    
    /**
     * Bet counts from reply fields 10 and 11, kept as text and echoed back in the next request.
     */
    String intNoOfMatchedBets="0";
    String intNoOfUnMatchedBets="0";
    
    /**
     * Reply field 18; sent back in each request and passed to V3Global before the fancy bets
     * screen opens.
     */
    String sSessionIdLine="";
    /**
     * Set to "1" by the Yes button of the betting status dialog; the next doInBackground puts it
     * into the request and resets it to "0", so one confirmation produces one change request.
     */
    String sIsChangeBettingOpenClose="0";
    /**
     * Sent as s3; set to "1" once a decrypted price block holds runner records, and to "0" when a
     * reply names a different market.
     */
    String sisGetMarketCatalog="0";
    
    /**
     * Sent as s4; it starts at "1", and each price reply sets it to "0" unless unmatched bets
     * remain.
     */
    String sIsRefresh="1";
    /**
     * URL that every poll posts to, read from V3Global.
     */
    String sBetEasyServer="";
    /**
     * Betting gate checked by every bet button: "0" blocks betting except for one fixed vendor and
     * better id pair. Set from reply field 3 and then adjusted by the liquidity check.
     */
    String sIsBettingOpen="0";
        
    Context context;
    
    /**
     * Market string from the last rebuild, with fields split on "~" and sections on "Σ". Replies
     * whose field 0 equals it, or is empty, are treated as price updates, and any other value
     * rebuilds the runners. The initial value is a local placeholder built from the event type and
     * game name.
     */
    String strAllMarketsString="";
    
    
    String stimeSinceMidnight="";
    String stimeSinceMidnightSent="";


  
        /**
         * Drives the polling loop: runnableBetEasy is posted here and posted again after each
         * reply while IsGetData is 1.
         */
        private Handler handler = new Handler();
    
     int nSelectedTab=0;
     /**
      * Holds 1 between onResume and onPause; at 0, onPostExecute stops rescheduling, so polling
      * ends once the task already in flight finishes.
      */
     int IsGetData=0;
     String strMarketCatalog="";
     String strMarketData="";
     
     /**
      * Names of the checked runners joined by "+", each cut at its first "."; "3. Alpha" and "5.
      * Beta" give "3+5". A "+" in it shows that at least two runners are checked.
      */
     String sFavTeamJori="";
     /**
      * Checked runners as "id ~ back ~ name" joined by " | ", with the lay variant below using lay
      * prices; a missing price is written as 0.
      */
     String sTeamIdOddsJoriBack="";
     String sTeamIdOddsJoriLay="";
     
     /**
      * Comma-separated back and lay prices of the checked runners, in list order, which SetTheRate
      * folds into one rate.
      */
     String sBackOddsJori="";
     String sLayOddsJori="";
     
     /**
      * Combined rates that SetTheRate derives from the lists above; they are shown on the multi
      * buttons and used as the bet price there.
      */
     String sBackJori="";
     String sLayJori="";
     
     /**
      * Decrypted price block from reply field 2: a header before the first ":" and one runner
      * record after each further ":".
      */
     String sNo25Data="";
     
     
    /**
     * Backing list of the adapter: cleared and refilled by updateTheRunners, changed in place by
     * each price update, and read by position in the row click handlers.
     */
    private List<V3Odds> myOdds = new ArrayList<V3Odds>();  
    
    /**
     * Set to 1 by updateTheRunners; a price update stops before decrypting whenever it is 0.
     */
    int isUpdateNo25Data=1;
    
    /**
     * Pattern with no decimal places, so a PL of -123.6 formats to "-124" before Integer.parseInt
     * reads it.
     */
    DecimalFormat df = new DecimalFormat("#####");
    
    /**
     * Stamped just before the request body is written and again when the reply is handled, giving
     * the round-trip time shown in lblMSUsed.
     */
    Date dCallTime;
    Date dRecTime; 
    
        /**
         * Stops the polling loop: a task already running still completes, but its onPostExecute no
         * longer posts the next run.
         */
        @Override
    public void onPause()
    {
        super.onPause();
        IsGetData=0;
    }
    
       /**
        * If another screen has set the load flag in V3Global, adopts that screen's exchange and
        * market ids and clears the flag, then restarts polling with a first run 300 ms later.
        */
       @Override
    public void onResume()
    {
        super.onResume();          
        V3Global v3Global = (V3Global)getActivity().getApplicationContext();
           
            if(v3Global.GetgtsIsLoadMarketData().trim().equals("1"))
            {                
                 v3Global.SetgtsIsLoadMarketData("0");
                 sExchangeId   =v3Global.GetgtsExchaneId().trim();
                 sBFMarketId   =v3Global.GetgtsBFMarketId().trim();                                
                 
            }
                            
        IsGetData=1;
        if (IsGetData==1)
        {
            handler.postDelayed(runnableBetEasy, 300);
        }        
    }
    
        /**
         * Each run starts one network round trip, and that task's onPostExecute posts this
         * runnable again, which forms the polling loop.
         */
        private Runnable runnableBetEasy = new Runnable() {
            @Override
            public void run() {			    
                
                 new doNetWorkTastBetEasy().execute();
            
            }
	};

      
     /**
      * Parses a number in the default locale and returns 0 on failure. NumberFormat.parse reads
      * the leading numeric part, so with "." as the decimal separator "12.5 MSec" gives 12.5,
      * while "" or "Lay" throws and yields 0.
      */
     Number val(String s)
    { 
        Number n=0 ;
        try {
              NumberFormat format = NumberFormat.getNumberInstance();            
              n = format.parse(s);         
        } catch(Exception e) {

        }
        return n;
    }
   
    /**
     * Every caller stores the bet details in V3Global before calling this, so the dialog opens on
     * the selection just chosen.
     */
    public void showDialog(View v) {
        FragmentManager fm = getFragmentManager();
        V3PlaceBetMatch v3PlaceBetMatch = new V3PlaceBetMatch();
       
        v3PlaceBetMatch.show(fm, "PlaceBet");
   }
   
       /**
        * Binds the views, looked up through the activity, loads session and market values from
        * V3Global and wires every button. It runs before onResume, so these fields are set before
        * the first poll uses them.
        */
       @Override
       public void onActivityCreated(Bundle savedInstanceState)
   {
        super.onActivityCreated(savedInstanceState);
        
        list = (ListView) getActivity().findViewById(R.id.oddslistview);
        adapter = new MyListAdapter();
             
        // Keeps the display awake while this screen is shown, since the prices keep refreshing.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context=getActivity();
        
        lblEvent = (TextView)getActivity().findViewById(R.id.lblEvent);
        txtRaceMorqueMessage = (TextView)getActivity().findViewById(R.id.sRaceMorqueMessage);
        lblUserName = (TextView)getActivity().findViewById(R.id.lblUserv3enjoy);        
        lblEventStatus = (TextView)getActivity().findViewById(R.id.lblEventStatus);
        
        btnMultiBack = (Button)getActivity().findViewById(R.id.btnMultiBack);        
               btnMultiLay = (Button)getActivity().findViewById(R.id.btnMultiLay);         
                     
        btnBetslist = (ImageButton)getActivity().findViewById(R.id.btnBetslist);
        txtSelectedTeam = (TextView)getActivity().findViewById(R.id.txtSelectedTeam);
        
        lblIsBettingOpen = (TextView)getActivity().findViewById(R.id.lblIsBettingOpen);
        // Only the user named SUPERUSER or the vendor's own account (names compared
        // case-insensitively) gets the confirm dialog; for anyone else the tap does nothing.
        lblIsBettingOpen.setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View v) 
            {
                 if(sBetterName.trim().toUpperCase().equals("SUPERUSER")|| sBetterName.trim().toUpperCase().equals(sVendorName.trim().toUpperCase()))
                 {
                   DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                            Toast.makeText(context, "Trying to Change Betting Open Close....", Toast.LENGTH_LONG).show();
                                            // Picked up by the next doInBackground, which sends
                                            // the flag and then clears it.
                                            sIsChangeBettingOpenClose="1";                                        
                                
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                            Toast.makeText(context, "Skipped to Change Betting Open Close....", Toast.LENGTH_LONG).show();
                                            sIsChangeBettingOpenClose="0";                                                
                                break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure. You Want to Change Betting Status?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();                    
                 }
                  
            }
        });
         
        imgOpenClose = (ImageView)getActivity().findViewById(R.id.imgMarketOpenClose);

        lblNoOfBets = (TextView)getActivity().findViewById(R.id.lblNoOfBets);
        lblMSUsed=(TextView)getActivity().findViewById(R.id.lblMSused);
        lblCredit=(TextView)getActivity().findViewById(R.id.lblCredit);
        lblNetBalance=(TextView)getActivity().findViewById(R.id.lblNetBalance);

        lblRisk=(TextView)getActivity().findViewById(R.id.lblRisk);
        lblTotLiability=(TextView)getActivity().findViewById(R.id.lblTotLiability);
        lblAvailableBalance=(TextView)getActivity().findViewById(R.id.lblAvailableBalance);
        lblTimeRemaining=(TextView)getActivity().findViewById(R.id.lblTimeRemaining);
        lblMatchedAmount=(TextView)getActivity().findViewById(R.id.lblMatchedAmt);
       lblNoUnMatch=(TextView)getActivity().findViewById(R.id.lblNoUnMatch);
        
        
         V3Global v3Global = (V3Global)getActivity().getApplicationContext();
         sVendorName=v3Global.GetgsVendorName();
         sExchangeId   =v3Global.GetgtsExchaneId().trim();
         sBFMarketId   =v3Global.GetgtsBFMarketId().trim();
         curRate = v3Global.GetgsCurRate();
        txtRaceMorqueMessage.setText(v3Global.GetgsHotMessage());
    txtRaceMorqueMessage.setSelected(true); 
         sToken=v3Global.GetgsToken();
        sBetterName=v3Global.GetgsBetterName();
         lblUserName.setText("(" + sBetterName + ")");
         sIsInfoAllowed=v3Global.GetgsIsInfoMAllowed();  
         sBetEasyServer = v3Global.GetgsBetEasyServer();        
         sNoOfWinners=v3Global.GetgtsNoOFWinners();           
         
         sIsMatchFancy =    v3Global.GetgsisMatchFancy();
         
         LinearLayout linSwipeMessage=(LinearLayout)getActivity().findViewById(R.id.ll_swipemessagematch);
         // With match fancy off, the swipe hint row is hidden.
         if (sIsMatchFancy.trim().equals("0"))
         {
             linSwipeMessage.setVisibility(View.GONE);
         }
         sTeamIds="";
         sEventDsc="";
         
          sBetterId= v3Global.GetgsBetterId();
          
          sExchangeId   =v3Global.GetgtsExchaneId().trim();
          sBFMarketId       =v3Global.GetgtsBFMarketId().trim();
          sEventTypeId  =v3Global.GetgtsEventType();
          
          sGameName     = v3Global.GetgsGameName();
          // Placeholder whose first "~" field is blank, so the first reply that carries a real
          // market string takes the rebuild path.
          strAllMarketsString   = " ~ "+ sEventTypeId +" ~ "+ sGameName +" ~ 1 ~ 0 ~ 0 ~  Σ  0 ~   Σ  ~   Σ  Ω";
          progBarmatch = (ProgressBar) getActivity().findViewById(R.id.progBarmatch);
          
          ImageButton btnbtnhome = (ImageButton)getActivity().findViewById(R.id.btnhome);
             btnbtnhome.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                  Intent intent = new Intent(getActivity(), MainMenu.class);

                  // Starts the main menu as the root of a fresh task, which clears this activity's
                  // back stack.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);  
             }
         });
          
         // Publishes the market state to V3Global, then opens the fancy bets screen when the event
         // description contains both "line" and "over" in any case, or the general bets list
         // otherwise.
         btnBetslist.setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View v) 
            {
                
                 V3Global v3Global = (V3Global)getActivity().getApplicationContext();
                 v3Global.SetgtsExchaneId( sExchangeId);
                 v3Global.SetgtsBFMarketId( sBFMarketId); 
                 v3Global.SetgtsTeamIds( sTeamIds);
                 v3Global.SetgtsEventDsc( sEventDsc);                 
                 v3Global.SetgtsNoOFWinners(sNoOfWinners);            
                 v3Global.SetgtsTeamNames(sTeamNames);
                 v3Global.SetgtsEventStatus(sMarketStatus);
                  
                 if(sEventDsc.toLowerCase().indexOf("line".toLowerCase())>=0 && sEventDsc.toLowerCase().indexOf("over".toLowerCase())>=0)
                 {
                     v3Global.SetgsSessionIdLine(sSessionIdLine);
                    Intent intent = new Intent(getActivity(),  activity_fragFancyBets.class);
                    startActivity(intent);                   
                     
                 }
                 else
                 {
                        Intent intent = new Intent(getActivity(), V3BetsListNew.class);
                        startActivity(intent);                   
                     
                 }
                    
            }
        });
         
                  // Progress values run from 0 to 10 as onPostExecute cycles nPbr.
                  progBarmatch.setMax(10);

        btnMultiBack = (Button)getActivity().findViewById(R.id.btnMultiBack);
        // Places a combined back bet on the checked runners at the rate SetTheRate computed, after
        // three guards: betting must be open (one fixed vendor and better id pair is exempt), the
        // event type must be one of four ids, and at least two runners must be checked.
        btnMultiBack.setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View v) 
            {
                
                if (!(sVendorName.trim().toUpperCase().equals("SampleVendor".toUpperCase())&& sBetterId.trim().equals("1483")) && sIsBettingOpen.trim().equals("0"))
                    {                        
                      Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens.", Toast.LENGTH_SHORT).show();
                        return;  
                    }
                
                // Only event type ids 7, 13, 4339 and 15 allow combined bets; the same four ids
                // gate the building of the combined strings in onPostExecute.
                if (!sEventTypeId.trim().equals("7") && !sEventTypeId.trim().equals("13") && !sEventTypeId.trim().equals("4339") && !sEventTypeId.trim().equals("15"))
                        {
                            Toast.makeText(context, "Jorre Tigaree Enjoyment only available in Horse and Dog Race.", Toast.LENGTH_SHORT).show();
                        return;

                        }
                // A "+" appears only once two runner names have been joined.
                if (sFavTeamJori.indexOf('+')==-1)
                {
                      Toast.makeText(context, "Must select at least 2 runners for jorre tigaree Enjoyment.", Toast.LENGTH_SHORT).show();
                      return;
                }
                sBetPriceBack=sBackJori;
                sBetPriceLay=sLayJori;
                // There is no single selection id here; the runners travel in the TeamIdOddsJori
                // string instead.
                sBetSelectionId="";
                sTeamName=sFavTeamJori;
                sBetType="B";
                sHandiCap="0";
                sEventDsc = lblEvent.getText().toString().trim();
                V3Global v3Global = (V3Global)getActivity().getApplicationContext();
                // The back variant hands over each runner's back price in that string.
                v3Global.SetgsTeamIdOddsJori(sTeamIdOddsJoriBack);

                v3Global.SetgsPlaceTimeRate(sBetPriceBack);
                v3Global.SetgtsExchaneId( sExchangeId);
                v3Global.SetgtsBFMarketId( sBFMarketId);                
                v3Global.SetgsSelectionID( sBetSelectionId);
                v3Global.SetgsBetType( sBetType);
                v3Global.SetgsBetPrice( sBetPriceBack);
                v3Global.SetgsBetPriceBack( sBetPriceBack);
                v3Global.SetgsBetPriceLay( sBetPriceLay);
                                
                v3Global.SetgsSelectionName( sTeamName);                
                v3Global.SetgtsHandiCap( sHandiCap);          
                v3Global.SetgsToken( sToken);
                v3Global.SetgsBetterName( sBetterName);
                v3Global.SetgtsTeamIds( sTeamIds);
                v3Global.SetgtsEventDsc( sEventDsc);
                v3Global.SetgtsEventType( sEventTypeId);
                v3Global.SetgtsNoOFWinners( sNoOfWinners);
                v3Global.SetgtsIsUnMatchAllowed( sIsUnMatchAllowed);
                
                v3Global.SetgtsTopMostId( sTopMostId);
                v3Global.SetgtsEventsParentId( sEventsParentId );
                 v3Global.SetgtsTeamPL(strTeamsPl);                
                 v3Global.SetgtsdblAllowedWin(dblAllowedWin);
                 v3Global.SetgtsIsBettingOpen( sIsBettingOpen );
                 
                 
                  // In-play state is read from the status label text, which onPostExecute sets to
                  // In Play when the header's in-play flag is "1".
                  if (lblEventStatus.getText().toString().trim().equals("In Play"))
                        v3Global.SetgsisInplay( "1" );
                    else
                        v3Global.SetgsisInplay( "0" );
                  
                              
                showDialog(v);
                    
            }
        });  
        
         btnMultiLay = (Button)getActivity().findViewById(R.id.btnMultiLay);
         // Mirrors the combined back handler, with bet type L, the lay string and the combined lay
         // rate as the bet price.
         btnMultiLay.setOnClickListener(new View.OnClickListener() {
        
            @Override
            public void onClick(View v) 
            {
                
                if (!(sVendorName.trim().toUpperCase().equals("SampleVendor".toUpperCase())&& sBetterId.trim().equals("1483")) && sIsBettingOpen.trim().equals("0"))
                    {                        
                      Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens.", Toast.LENGTH_SHORT).show();
                        return;  
                    }
                
                if (!sEventTypeId.trim().equals("7") && !sEventTypeId.trim().equals("13") && !sEventTypeId.trim().equals("4339") && !sEventTypeId.trim().equals("15"))
                        {
                            Toast.makeText(context, "Jorre Tigaree Enjoyment only available in Horse and Dog Race.", Toast.LENGTH_SHORT).show();
                        return;

                        }
                if (sFavTeamJori.indexOf('+')==-1)
                {
                      Toast.makeText(context, "Must select at least 2 runners for jorre tigaree Enjoyment.", Toast.LENGTH_SHORT).show();
                      return;
                }
                sBetPriceBack=sBackJori;
                sBetPriceLay=sLayJori;
                sBetSelectionId="";
                sTeamName=sFavTeamJori;
                sBetType="L";
                sHandiCap="0";
                sEventDsc = lblEvent.getText().toString().trim();
                V3Global v3Global = (V3Global)getActivity().getApplicationContext();
                 v3Global.SetgsTeamIdOddsJori(sTeamIdOddsJoriLay);
                v3Global.SetgsPlaceTimeRate(sBetPriceBack);
                v3Global.SetgtsExchaneId( sExchangeId);
                v3Global.SetgtsBFMarketId( sBFMarketId);                
                v3Global.SetgsSelectionID( sBetSelectionId);
                v3Global.SetgsBetType( sBetType);
                v3Global.SetgsBetPrice( sBetPriceLay);
                v3Global.SetgsBetPriceBack( sBetPriceBack);
                v3Global.SetgsBetPriceLay( sBetPriceLay);
              

                
                v3Global.SetgsSelectionName( sTeamName);                
                v3Global.SetgtsHandiCap( sHandiCap);          
                v3Global.SetgsToken( sToken);
                v3Global.SetgsBetterName( sBetterName);
                v3Global.SetgtsTeamIds( sTeamIds);
                v3Global.SetgtsEventDsc( sEventDsc);
                v3Global.SetgtsEventType( sEventTypeId);

                
                
                v3Global.SetgtsNoOFWinners( sNoOfWinners);
                v3Global.SetgtsIsUnMatchAllowed( sIsUnMatchAllowed);
                v3Global.SetgtsTopMostId( sTopMostId);
                v3Global.SetgtsEventsParentId( sEventsParentId );
                v3Global.SetgtsTeamPL(strTeamsPl); 
                v3Global.SetgtsdblAllowedWin(dblAllowedWin);
                v3Global.SetgtsIsBettingOpen( sIsBettingOpen );
                
                                
                 if (lblEventStatus.getText().toString().trim().equals("In Play"))
                         v3Global.SetgsisInplay( "1" );
                    else
                        v3Global.SetgsisInplay( "0" );
                
                showDialog(v);
                    
            }
        });
                
        
   }
   
   /**
    * Inflates the layout whose views onActivityCreated later finds through the activity.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
   {         
    return inflater.inflate(R.layout.frag_fragv3enjoy, container, false);
   }
   
   /**
    * Rebuilds myOdds from a market string and blanks every balance and status label until the next
    * price update fills them. The string is split two ways: on "~" for event fields, and on "Σ"
    * for sections, the second of which holds runners as "id~name" joined by "|". A string with
    * fewer than three Σ sections or twelve ~ fields throws ArrayIndexOutOfBoundsException, which
    * the caller's catch absorbs.
    */
   public void updateTheRunners(String sAllMarketsString)
     {   
                     isClosed=0;
                     
                     V3Global v3Global = (V3Global)getActivity().getApplicationContext();
                     lblCredit.setText("");
                     lblNetBalance.setText("");                            
                     lblRisk.setText("");
                     lblTotLiability.setText("");
                     lblAvailableBalance.setText("");
                     lblEvent.setText("Wel Come - "+ "Loading Data");
                     lblEventStatus.setText("");
                     slblEventStatus="";                     
                     lblNoOfBets.setText("");      
                     lblIsBettingOpen.setText("");
                     imgOpenClose.setVisibility(View.GONE);
                     
                    
                    // Field 0 is the event description; fields 6 to 11 carry the event time, the
                    // unmatch rule, the top-most id, the parent id, the allowed win and the
                    // only-fancy flag.
                    String[] sAllMktGetEventT = sAllMarketsString.split("[~]+");
                    sEventDsc=sAllMktGetEventT[0];
                    
                    v3Global.SetgtsEventDsc( sEventDsc);
                    String[] sAllRunners = sAllMarketsString.split("[Σ]+");                                                                                                            
                       
                    String sEventsTypes = sAllRunners[0];      
                    // Splits on a single "~" rather than on runs, so empty fields keep their
                    // positions; field 1 is the event type id and field 3 the number of winners.
                    String[] sMarketRunner = sEventsTypes.split("[~]");
                    sEventTypeId=sMarketRunner[1];
                    sNoOfWinners=sMarketRunner[3];
                    
                    sEventTime=sAllMktGetEventT[6];
                    sIsUnMatchAllowed=sAllMktGetEventT[7];
                    sTopMostId=sAllMktGetEventT[8];                    
                    sEventsParentId=sAllMktGetEventT[9];                    
                    dblAllowedWin=sAllMktGetEventT[10];                    
                    sisOnlyFancy=sAllMktGetEventT[11];
                                       
                    
                    String[] sAllMktGetRunners = sAllRunners[1].split("[|]");
                    
                    sTeamIds = sAllRunners[2];
                    sTeamIds="";
                    sTeamNames="";
                    // Clearing drops the previous rows together with their checked state.
                    myOdds.clear();
                    for (int nI=0; nI <sAllMktGetRunners.length; nI++)
                    {
                        // Passes the runner's name as the second argument and its id as the
                        // eighth, with status ACTIVE and the other values blank.
                        V3Odds odds = new V3Odds(0 , sAllMktGetRunners[nI].split("[~]+")[1], "", "", "", "", "", sAllMktGetRunners[nI].split("[~]+")[0], "ACTIVE", "");
                        myOdds.add(odds);
                                                
                        // With runners "101~Alpha|102~Beta", sTeamIds ends as "101~102" and
                        // sTeamNames as "101~Alpha|102~Beta".
                        if(!sTeamIds.trim().equals(""))
                        {
                            sTeamIds = sTeamIds + "~";
                        }                        
                        sTeamIds = sTeamIds + sAllMktGetRunners[nI].split("[~]+")[0].trim() ;
                        
                        if(!sTeamNames.trim().equals(""))
                            {
                                sTeamNames = sTeamNames + "|";
                            }
                        sTeamNames = sTeamNames + sAllMktGetRunners[nI].split("[~]+")[0].trim() + "~" + sAllMktGetRunners[nI].split("[~]+")[1].trim();  
                        
                    }
                    
                    // Attaching the adapter again makes the list redraw from the refilled myOdds.
                    list.setAdapter(adapter); 
                    isUpdateNo25Data=1;
                     
     }
    
        /**
         * Binds each V3Odds row to a recycled item view and wires its checkbox and its back and
         * lay buttons; the row position is stored in each view's tag so the click handlers can
         * find the row in myOdds.
         */
        private class MyListAdapter extends ArrayAdapter<V3Odds>
        {
            public MyListAdapter()
            {
                   super(getActivity(), R.layout.activity_v3betting_item, myOdds);
                  
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) 
            {
               // Reused views keep their old text, and the amount highlighting below depends on
               // that.
               if (convertView == null) 
               {   
                   convertView = getActivity().getLayoutInflater().inflate(R.layout.activity_v3betting_item ,parent, false);
               }
               V3Odds oddsObj = myOdds.get(position);               
                          
                CheckBox teamCheckBox = (CheckBox)convertView.findViewById(R.id.item_txtTeam);
                teamCheckBox.setText(oddsObj.getTeam());
                // The checked state comes from the model rather than the view, because a recycled
                // view may still show another row's state.
                if(oddsObj.getisSelected() == 0){
  
                    teamCheckBox.setChecked(false);
                } else {
                    teamCheckBox.setChecked(true);
                }
                teamCheckBox.setTag(position);
                teamCheckBox.setOnClickListener(new View.OnClickListener() {
  
                    @Override
                    public void onClick(View v) {
                        CheckBox box = (CheckBox) v;
                        if (box.isChecked()) {                          
                            // Non-digits are stripped from the tag before parsing; the tag holds
                            // the row position set above.
                            myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).setisSelected(1);
                         } else {                          
                            myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).setisSelected(0);
                         }  
  
                    }
                });                
                ((TextView)convertView.findViewById(R.id.item_txtSelectionId)).setText(oddsObj.getSelectionId());  
                
                     TextView lblRate =(TextView)convertView.findViewById(R.id.item_PLRate);
                     lblRate.setText(" " + oddsObj.getPLRate() + " ");
                        // The first three characters choose the colour: "Lay @ 0.50" is shown in
                        // pink and "Back @ 2.00" in blue.
                        if(!oddsObj.getPLRate().trim().equals(""))
                        {
                            if (oddsObj.getPLRate().trim().substring(0, 3).equals("Lay"))
                            {
                                lblRate.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                lblRate.setTextColor(Color.parseColor("#DD4472"));

                            }
                            else
                            {
                                lblRate.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                lblRate.setTextColor(Color.parseColor("#0062A4"));
                            }
                            
                            
                        }                  
                  
                     TextView lblPL=(TextView)convertView.findViewById(R.id.item_lblPL);
                     
                     // A blank PL is shown as 0 and stored back, so later reads also see 0.
                     if(oddsObj.getPL().trim().equals("")){oddsObj.setPL("0");}                     
                     lblPL.setText(oddsObj.getPL());
                     
                     Button btnBack=(Button)convertView.findViewById(R.id.item_txtBack);
                     TextView lblBackAmt=(TextView)convertView.findViewById(R.id.item_txtBackAmt);
                     CheckBox box = (CheckBox)convertView.findViewById(R.id.item_txtTeam);
             
           // Compares the amount still on the view with the new one before overwriting it: an
           // unchanged amount gets a pale blue background and a changed one yellow, marking
           // movement since the last draw. A freshly inflated view, or one recycled from another
           // row, usually differs and so shows yellow.
           if (lblBackAmt.getText().toString().trim().equals(oddsObj.getBackAmt().trim()))
           {
                lblBackAmt.setBackgroundColor(Color.parseColor("#BFDBFF"));

           }
           else
           {
                lblBackAmt.setBackgroundColor(Color.parseColor("#FFFF00"));

           }
           
                box.setBackgroundColor(Color.parseColor("#D7E7FB"));                    
                // Once the market is closed, the rate text is blanked and runners are coloured
                // green for WINNER and red for REMOVED.
                if(isClosed==1)
                  {
                      lblRate.setText(" ");
                        if (oddsObj.getRunnerStatus().toUpperCase().trim().equals("WINNER"))
                        {
                            box.setBackgroundColor(Color.GREEN);
                        }
                        
                       if (oddsObj.getRunnerStatus().toUpperCase().trim().equals("REMOVED"))
                        {
                            box.setBackgroundColor(Color.RED);                                                                
                        }
                        
                  }
                
                   lblBackAmt.setText(oddsObj.getBackAmt());
                   btnBack.setText(oddsObj.getBack());                 
                  
                    btnBack.setTag(position);
                    // Single back bet: after the open check, copies the row's selection id, back
                    // and lay prices and team into the fields and V3Global, with the back price as
                    // the bet price.
                    btnBack.setOnClickListener(new View.OnClickListener() {
                    
                        @Override
                        public void onClick(View v) 
                        {  
                 
                            if (!(sVendorName.trim().toUpperCase().equals("SampleVendor".toUpperCase()) && sBetterId.trim().equals("1483")) && sIsBettingOpen.trim().equals("0"))
                            {
                              Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens." + v.getTag().toString(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            
                             sHandiCap="0";


                                sBetSelectionId=myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getSelectionId();                                
                                sBetType="B";                                
                               sBetPriceBack = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getBack();
                               sBetPriceLay = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getLay();
                                sTeamName = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getTeam();
                                sEventDsc = lblEvent.getText().toString().trim();
                                V3Global v3Global = (V3Global)getActivity().getApplicationContext();                                
                                v3Global.SetgsPlaceTimeRate(sBetPriceBack);
                                v3Global.SetgtsExchaneId( sExchangeId);
                                v3Global.SetgtsBFMarketId( sBFMarketId);                
                                v3Global.SetgsSelectionID( sBetSelectionId);
                                v3Global.SetgsBetType( sBetType);
                                v3Global.SetgsBetPrice( sBetPriceBack);                                
                                v3Global.SetgsBetPriceBack( sBetPriceBack);
                                v3Global.SetgsBetPriceLay( sBetPriceLay);
                                
                                v3Global.SetgsSelectionName( sTeamName);                
                                v3Global.SetgtsHandiCap( sHandiCap);          
                                v3Global.SetgsToken( sToken);
                                v3Global.SetgsBetterName( sBetterName);
                                v3Global.SetgtsTeamIds( sTeamIds);
                                v3Global.SetgtsEventDsc( sEventDsc);
                                v3Global.SetgtsEventType( sEventTypeId);
                                

                                v3Global.SetgtsNoOFWinners( sNoOfWinners);        
                                v3Global.SetgtsIsUnMatchAllowed( sIsUnMatchAllowed);
                                v3Global.SetgtsTopMostId( sTopMostId);
                                v3Global.SetgtsEventsParentId( sEventsParentId );   
                                v3Global.SetgtsTeamPL(strTeamsPl); 
                                v3Global.SetgtsdblAllowedWin(dblAllowedWin);  
                                v3Global.SetgtsIsBettingOpen( sIsBettingOpen );
                            
                                if (lblEventStatus.getText().toString().trim().equals("In Play"))
                                    v3Global.SetgsisInplay( "1" );
                                else
                                    v3Global.SetgsisInplay( "0" );
                                                                
                                
                                showDialog(v);
                            

                        }
                    });                    

                    Button btnLay=(Button)convertView.findViewById(R.id.item_txtLay);
       
                    btnLay.setText(oddsObj.getLay());   
                    btnLay.setTag(position);
                    // Single lay bet: same as back, but with bet type L and the lay price as both
                    // the place-time rate and the bet price.
                    btnLay.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) 
                        {
                            
                            if (!(sVendorName.trim().toUpperCase().equals("SampleVendor".toUpperCase()) && sBetterId.trim().equals("1483")) && sIsBettingOpen.trim().equals("0"))
                            {
                              Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens." + v.getTag().toString(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            
                                sHandiCap="0";
                                sBetPriceBack = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getBack();
                                sBetPriceLay = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getLay();
                                sEventDsc = lblEvent.getText().toString().trim();
                                sBetType="L";
                                sTeamName = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getTeam();
                                sBetSelectionId=myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]",""))).getSelectionId();                                
                                sHandiCap="0";
                                V3Global v3Global = (V3Global)getActivity().getApplicationContext();
                                v3Global.SetgsPlaceTimeRate(sBetPriceLay);
                                v3Global.SetgtsExchaneId( sExchangeId);
                                v3Global.SetgtsBFMarketId( sBFMarketId);                
                                v3Global.SetgsSelectionID( sBetSelectionId);
                                v3Global.SetgsBetType( sBetType);
                                v3Global.SetgsBetPrice( sBetPriceLay);                                
                                
                                v3Global.SetgsBetPriceBack( sBetPriceBack);
                                v3Global.SetgsBetPriceLay( sBetPriceLay);
                                
                                
                                v3Global.SetgsSelectionName( sTeamName);                
                                v3Global.SetgtsHandiCap( sHandiCap);          
                                v3Global.SetgsToken( sToken);
                                v3Global.SetgsBetterName( sBetterName);
                                v3Global.SetgtsTeamIds( sTeamIds);
                                v3Global.SetgtsEventDsc( sEventDsc);
                                v3Global.SetgtsEventType( sEventTypeId);
                                 v3Global.SetgtsNoOFWinners( sNoOfWinners );
                                v3Global.SetgtsIsUnMatchAllowed( sIsUnMatchAllowed);
                                v3Global.SetgtsTopMostId( sTopMostId);
                                v3Global.SetgtsEventsParentId( sEventsParentId ); 
                                v3Global.SetgtsTeamPL(strTeamsPl); 
                                v3Global.SetgtsdblAllowedWin(dblAllowedWin);    
                                 v3Global.SetgtsIsBettingOpen( sIsBettingOpen );
                                 
                                 
                                 if (lblEventStatus.getText().toString().trim().equals("In Play"))
                                    v3Global.SetgsisInplay( "1" );
                                else
                                    v3Global.SetgsisInplay( "0" );
                                 
                                showDialog(v);                                    
                                
                            
                            
                        }
                    });                  
                    
                    
                    TextView lblLayAmt=(TextView)convertView.findViewById(R.id.item_txtLayAmt);
           // Same change highlighting as the back amount.
           if (lblLayAmt.getText().toString().trim().equals(oddsObj.getLayAmt().trim()))
           {
                lblLayAmt.setBackgroundColor(Color.parseColor("#BFDBFF"));

           }
           else
           {
                lblLayAmt.setBackgroundColor(Color.parseColor("#FFFF00"));

           }
           lblLayAmt.setText(oddsObj.getLayAmt()); 
           
           // Negative PL is shown red, zero or positive dark green; val returns 0 for text it
           // cannot parse, so such text shows green.
           Float plval=   val(oddsObj.getPL().trim()).floatValue();            
          if (plval<0)
          {
                    lblPL.setTextColor(Color.RED);
          }
          else
          {
                    lblPL.setTextColor(Color.rgb(0, 102, 0));
              
          }
                    
           
                    
                    return convertView;               
            } 
          
        }    

    /**
     * One poll: doInBackground posts the market state and returns the reply body or an error
     * marker, and onPostExecute parses it on the UI thread. Every path except a lost session
     * schedules the next run while IsGetData is 1.
     */
    private class doNetWorkTastBetEasy extends AsyncTask<Void, Void, String> 
    {  
            ProgressDialog dialog;      
            String strBetEasyVersion="";
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        /**
         * Builds a pipe-separated parameter string from seventeen fields, wraps it with login and
         * flag fields in a JSON object and POSTs it; the reply lines are joined without newlines.
         */
        @Override
        protected String doInBackground(Void... params)
        {    
            strBetEasyVersion="";
            String returnthis="";
            
            // The version tag sent as the ninth parameter depends on whether match fancy is
            // enabled.
            if(sIsMatchFancy.trim().equals("0"))
            {
                   strBetEasyVersion="V3Enjoy";
            }
            else
            {
                strBetEasyVersion="V3EnjoyPlusFancy";
            }
            
            
            String strparams=     sExchangeId + " | " +
                                  sBFMarketId + " | " +
                                  sTeamIds + " | " +
                                  sEventDsc + " | " +
                                  sNoOfWinners + " | " +
                                  sMarketStatus + " | " +
                                  sCurMaxMatchedId + " | " +
                                  sEventTime+ " | " +
                                  strBetEasyVersion+" | "+                                 
                                  sIsChangeBettingOpenClose+ " | " +
                                  sSessionIdLine + " | "+
                                  intNoOfMatchedBets + " | " +
                                  intNoOfUnMatchedBets + " | " + 
                                  sIsUnMatchAllowed+ " | " + 
                                  slblEventStatus.trim()  + " | " + 
                                  sdblMatched+ " | " + 
                                    sEventsParentId + " | " ;
             
                // Cleared as soon as it has been captured in strparams, so a confirmed status
                // change is requested once.
                sIsChangeBettingOpenClose="0";
                
                JSONObject jsonparam = new JSONObject();
                try 
                {
                    URL url = new URL(sBetEasyServer);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
                    // Only the connect phase has a 10 second limit; no read timeout is set here.
                    conn.setConnectTimeout(10000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");

                    // Keys g, o and c carry fixed values. T and BName carry the session token and
                    // better name, and s1 to s6 carry the better id, event type, catalog flag,
                    // refresh flag, parameter string and an empty slot.
                    jsonparam.put("g", "1");
                    jsonparam.put("o", "YOUR_OPERATOR_ID");
                    jsonparam.put("c", "YOUR_CLIENT_KEY");

                    jsonparam.put("T", sToken);
                    jsonparam.put("BName",  sBetterName);
                    jsonparam.put("s1", sBetterId);
                    jsonparam.put("s2", sEventTypeId);
                    jsonparam.put("s3", sisGetMarketCatalog);
                    jsonparam.put("s4", sIsRefresh);
                    jsonparam.put("s5", strparams);
                    jsonparam.put("s6", "");
                    
                    String jsonParamString=jsonparam.toString();

                    Calendar calender = Calendar.getInstance();
                    // Stamped before the body is written, so the elapsed time shown later covers
                    // the upload, the server's work and the download.
                    dCallTime = calender.getTime();

                    OutputStream os = conn.getOutputStream();
                    os.write(jsonParamString.getBytes());            
                    os.flush();
                    int HttpResult = conn.getResponseCode();  
                    // Any status other than 200 returns a fixed message that onPostExecute matches
                    // exactly in order to retry.
                    if (HttpResult != HttpURLConnection.HTTP_OK) 
                    {  
                        return "Error Found While Contacting Server.";
                    }
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));  
                    String line = null;  
                    while ((line = br.readLine()) != null) 
                    {  
                        returnthis += line;  
                    }  
                    conn.disconnect();
                } 
                catch (JSONException e) 
                {
                    e.printStackTrace();
                }
                catch (UnsupportedEncodingException e) 
                {
                    e.printStackTrace();
                }
                catch (IOException e) 
                {    
                    // A refused or unreachable server returns ServerError directly. Other I/O
                    // failures set _ServerError_, which the stripping below also turns into
                    // ServerError: "_ServerError_".substring(1, 12) is "ServerError".
                    if(String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase()))             
                    {
                        return "ServerError";
                    }
                      e.printStackTrace();
                      returnthis="_ServerError_";
                }
            // The reply is wrapped in one character on each side
            if (returnthis.length() < 2)
            {
                // Replies shorter than two characters carry no body and become "", which
                // onPostExecute retries.
                return "";
            }
            return  returnthis.substring(1, returnthis.length()-1 );
        }

     // Key and IV are both the first 16 bytes of the pass phrase
     public String DecryptTextJava(String EncryptedTextBase64, String passwordKey) throws Exception 
    {
                            // Decrypts Base64 text with AES in CBC mode and PKCS5 padding. The
                            // pass phrase is UTF-8 encoded and copied into a 16-byte buffer:
                            // longer phrases are cut at 16 bytes, and shorter ones are padded with
                            // zero bytes because a new array starts zeroed.
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                            byte[] keyBytes = new byte[16];
                            byte[] b = passwordKey.getBytes("UTF-8");
                            int len = b.length;
                            if (len > keyBytes.length)
                                len = keyBytes.length;
                            System.arraycopy(b, 0, keyBytes, 0, len);
                            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                            IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
                            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

                            // A wrong key or damaged text makes decoding or doFinal throw; the
                            // exception reaches onPostExecute's outer catch, and that update is
                            // skipped.
                            byte[] results = cipher.doFinal(Base64.decode(EncryptedTextBase64, Base64.DEFAULT));
                            return new String(results, "UTF-8");

    }    
        
    // Combines the comma separated odds of the selected runners into one rate
    private Double SetTheRate(String strRates)
    {        
    
    // Reads the list one comma at a time and skips prices that are not positive. The first
    // positive price p gives p − 1, and each later price q is folded in as (c·(q−1) − 1) / (c +
    // (q−1) + 2). For "3,4": c = 2, then (2·3 − 1)/(2 + 3 + 2) = 5/7. A single price "3" gives
    // 2.0, and an empty or all-zero list gives 0.0.
    Double dblCombinedOdds=0.0;
    Double dblRateCount=dblCombinedOdds;
    Double dblInverseOdds=dblRateCount;

     String strrate=strRates;        
     String strTeamBack="";
     
     while(strrate.length() > 0)
     {
              String strCurRate;
              // The last item has no comma after it; a trailing comma leaves an empty remainder,
              // which ends the loop.
              if(strrate.indexOf(',')==-1)
              {
                  strCurRate=strrate;
                  strrate="";
              }
              else
              {
                  strCurRate = strrate.substring(0,strrate.indexOf(',')) ;
                  
                  strrate = strrate.substring(strrate.indexOf(',')+1) ;
                  
              }


            if (strCurRate==""){strCurRate="0";}

             if(Double.parseDouble(strCurRate) > 0)
             {
                 dblRateCount=dblRateCount+1;
                if(strTeamBack=="")
                {
                    strTeamBack=strCurRate ;
                    dblInverseOdds=Double.parseDouble(strCurRate) - 1 ;
                    dblCombinedOdds=Double.parseDouble(strCurRate) - 1 ;
                }
                else
                {                    
                    
                    strTeamBack=strTeamBack + ","+ strCurRate ;
                    
                    dblInverseOdds=(dblInverseOdds + (Double.parseDouble(strCurRate) - 1) + 2) / (dblInverseOdds * (Double.parseDouble(strCurRate) - 1) - 1);
                    
                    dblCombinedOdds=(dblCombinedOdds * (Double.parseDouble(strCurRate) - 1) - 1) / (dblCombinedOdds + (Double.parseDouble(strCurRate) - 1) + 2) ;                    
                    
                }

            }

    }	
    
    // Rounds to two decimals: 5/7 ≈ 0.714 becomes 71.4, which rounds to 71, giving 0.71.
    return Math.round(dblCombinedOdds * 100.0) / 100.0;
    } 
     
    /**
     * Handles the reply on the UI thread: it shows the round-trip time, retries known error
     * markers after 300 ms, sends a lost session to the login screen, and otherwise splits the
     * reply on Ω into numbered fields. Field 0 chooses between a price update and a runner
     * rebuild, field 15 guards against a market switch, and the finally block schedules the next
     * poll on every path that reaches the try.
     */
    @Override
        protected void onPostExecute(String FinalDataResponse)
        {
                Calendar calender = Calendar.getInstance();
                dRecTime =  calender.getTime();

                // dCallTime was set in doInBackground of this same task, so the difference is the
                // full round trip in milliseconds.
                long diff = dRecTime.getTime() - dCallTime.getTime();
                long millis = TimeUnit.MILLISECONDS.toMillis(diff);
                lblMSUsed.setText(  millis + " MSec.");

                    // This exact marker comes from a failed connect; it is retried while polling
                    // is on.
                    if(FinalDataResponse.equals("ServerError"))             
                    {
                          Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                                    if (IsGetData==1)
                                    {
                                        handler.postDelayed(runnableBetEasy, 300);
                                    }
                          return;
                    } 
                    
                    
                    if(FinalDataResponse.equals(""))
                    {
                         Toast.makeText(context, "Error Found.... Trying to Auto Load. Do not Close....", Toast.LENGTH_SHORT).show();
                                    if (IsGetData==1)
                                    {
                                        handler.postDelayed(runnableBetEasy, 300);
                                    }
                        return;
                    }
                    if(FinalDataResponse.equals("Error Found While Contacting Server."))
                    {
                        Toast.makeText(context, "2. Error Found While Contacting Server. I am Re-Trying....", Toast.LENGTH_LONG).show();
                                    if (IsGetData==1)
                                    {
                                        handler.postDelayed(runnableBetEasy, 300);
                                    }
                        return;
                    }

                    // A reply that mentions Session on Server ends the session: its text is shown,
                    // the login screen opens and this activity finishes without scheduling another
                    // poll.
                    if(FinalDataResponse.toLowerCase().contains("Session on Server".toLowerCase()))
                    {
                       Toast.makeText(context, FinalDataResponse, Toast.LENGTH_LONG).show();
                        
                        Intent intent = new Intent(context,  mobiLogin.class);                            
                        startActivity(intent);
                        getActivity().finish();
                        return;                  
                    } 
                    
                               
                    
                   // Ω splits the reply into fields. The price path reads indexes up to 18 and the
                   // rebuild path up to 22, so a shorter reply throws inside the try below and is
                   // skipped.
                   String[] sAllDatas = FinalDataResponse.split("[Ω]+");
                   if (sAllDatas.length < 2)
                   {
                        Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
                                    if (IsGetData==1)
                                    {
                                        handler.postDelayed(runnableBetEasy, 300);
                                    }
                       return;
                   }                
                   
            // Whatever happens below, the next poll is scheduled
            try
            {
                   try
                   {
                                        
                   
                   // A reply whose field 0 matches the current market string, or is empty, carries
                   // prices for the runners already listed.
                   if(sAllDatas[0].trim().equals(strAllMarketsString.trim()) || sAllDatas[0].trim().equals(""))
                   {
                       // Field 15 must equal the market id in use; otherwise the else branch
                       // adopts the new id and returns, and the next poll fetches that market's
                       // data.
                       if (sAllDatas[15].trim().equals(sBFMarketId))
                        {
                          String[] sAllMarketGetEventType=strAllMarketsString.split("[~]+");
                            // A market string whose first field is "0" suppresses price updates.
                            if(sAllMarketGetEventType[0].trim().equals("0"))
                            return;
                            
                            
                           sLowLiquidityAmountToCheck =  sAllDatas[1].trim();
                                                                                                                                                         
                            if (isUpdateNo25Data==0)
                            {
                                return;
                            }
                           // The price block in field 2 is decrypted with a pass phrase made of a
                           // fixed prefix, the exchange id from field 14, ".", the market id from
                           // field 15 and the vendor name; only its first 16 bytes count.
                           sNo25Data = DecryptTextJava(sAllDatas[2].trim(),"YOUR_KEY_PREFIX" + sAllDatas[14].trim() + "." + sAllDatas[15].trim() + sVendorName);                           
                           
                // A block with nothing after the header holds no runner record, so the update
                // stops here.
                if(sNo25Data.trim().split("[:]+").length<=1)
                {                                       
                    return;
                }
                else
                {
                    sisGetMarketCatalog="1";

                }
                
                //All Runners
                int intI=1;
                
                String strPosTeam="";String strFavTeam="";String TeamBack="Only";String TeamBackAmt="";String TeamLay="Fancy"; String TeamLayAmt="";
                String sActive="";

                // Start above any real price, so the first positive lay found becomes the
                // favourite; if no lay is positive, 9999 stays and is shown on the buttons.
                float fLay=9999;
                float fBack=9999;
                
                try
                {
                 // Record 0 is the header, so runner records start at index 1.
                 while(intI < sNo25Data.trim().split("[:]+").length)
                   { 
                    // In each runner record, field 0 of its "~" split is the selection id and
                    // field 6 its status; the "|" segments after the first are price entries.
                    TeamBack="";TeamBackAmt="";TeamLay=""; TeamLayAmt="";
                    sActive=sNo25Data.trim().split("[:]+")[intI].split("[~]+")[6].trim();
                    strPosTeam=sNo25Data.trim().split("[:]+")[intI].split("[~]+")[0].trim();   
                    for (int intjj=1; intjj < sNo25Data.trim().split("[:]+")[intI].split("[|]+").length; intjj++)
                    {
                        if(sisOnlyFancy.trim().equals("1"))
                        {   
                            TeamBack="Only"; TeamBackAmt="";
                            TeamLay="Fancy"; TeamLayAmt="";
                        }
                        else
                        {
                            // In each price entry split on "~", field 2 is a side code: "L"
                            // entries fill the back column and all others the lay column. Field 3
                            // equal to "1" takes the price and amount from fields 0 and 1;
                            // otherwise field 7 equal to "1" takes fields 4 and 5, and else fields
                            // 8 and 9 are used. A later entry for the same column overwrites an
                            // earlier one.
                            if (!sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].trim().equals(""))
                            {
                                if (sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[2].trim().equals("L"))
                                       {       
                                           if (sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[3].trim().equals("1"))
                                                {
                                                    TeamBack=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[0].trim();
                                                    TeamBackAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[1].trim();
                                                }
                                                else
                                                {
                                                    if (sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[7].trim().equals("1"))
                                                    {
                                                        TeamBack=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[4].trim();
                                                        TeamBackAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[5].trim();

                                                    }
                                                    else
                                                    {
                                                        TeamBack=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[8].trim();
                                                        TeamBackAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[9].trim();

                                                    }

                                                }

                                       }
                                       else
                                       {
                                           if (sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[3].trim().equals("1"))
                                                {
                                                    TeamLay=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[0].trim();
                                                    TeamLayAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[1].trim();
                                                }
                                                else
                                                {
                                                    if (sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[7].trim().equals("1"))
                                                    {
                                                        TeamLay=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[4].trim();
                                                        TeamLayAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[5].trim();

                                                    }
                                                    else
                                                    {
                                                        TeamLay=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[8].trim();
                                                        TeamLayAmt=sNo25Data.trim().split("[:]+")[intI].split("[|]+")[intjj].split("[~]+")[9].trim();

                                                    }
                                                    
                                                }

                                       }


                            }
                        }
                    }
                            // The combined strings are rebuilt from scratch for every runner
                            // record. The pass over the last record is the one that survives, and
                            // by then every earlier record has already been written into myOdds.
                            sFavTeamJori="";
                            sBackOddsJori="";
                            sLayOddsJori="";
                            sTeamIdOddsJoriBack="";
                            sTeamIdOddsJoriLay="";
                            
                            for(int in=0; in < myOdds.size(); in++)
                            {
                                // Every row's PL is reset here; the PL block parsed further down
                                // fills in the real values.
                                myOdds.get(in).setPL("0");
                                if (myOdds.get(in).getSelectionId().trim().equals(strPosTeam.trim()))
                                {
                                    myOdds.get(in).setRunnerStatus(sActive);
                                    myOdds.get(in).setBack(TeamBack);
                                    myOdds.get(in).setBackAmt(TeamBackAmt);
                                    myOdds.get(in).setLay(TeamLay);
                                    myOdds.get(in).setLayAmt(TeamLayAmt);
                                    
                                    // Tracks the runner with the lowest positive lay and that
                                    // runner's back price; lays of 2.4 and 3.1 pick the 2.4
                                    // runner.
                                    if (     val(TeamLay).floatValue() > 0  
                                        &&  fLay > val(TeamLay).floatValue() )
                                    {
                                        strFavTeam = myOdds.get(in).getTeam().trim();
                                        fBack = val(TeamBack).floatValue() ;
                                        fLay = val(TeamLay).floatValue() ;
                                        
                                    }
                                    
                                }  
                                
                                // Combined strings are built only for the four event type ids the
                                // multi buttons accept, and only from checked rows.
                                if (sEventTypeId.trim().equals("7") || sEventTypeId.trim().equals("13") || sEventTypeId.trim().equals("4339") || sEventTypeId.trim().equals("15"))
                                {                          
                                    if (myOdds.get(in).getisSelected()==1)
                                    {
                                        // Getting Back and Lay Rates.
                                        
                                        if(!sBackOddsJori.trim().equals("")) {sBackOddsJori = sBackOddsJori + ",";sTeamIdOddsJoriBack=sTeamIdOddsJoriBack+" | ";}
                                        if(myOdds.get(in).getBack().trim().equals("")){sBackOddsJori = sBackOddsJori + "0";sTeamIdOddsJoriBack=sTeamIdOddsJoriBack+myOdds.get(in).getSelectionId().trim()+ " ~  0 ~ " + myOdds.get(in).getTeam().trim();}
                                        else{sBackOddsJori=sBackOddsJori+ myOdds.get(in).getBack().trim(); sTeamIdOddsJoriBack=sTeamIdOddsJoriBack+myOdds.get(in).getSelectionId().trim()+ " ~ "+myOdds.get(in).getBack().trim() + " ~ " + myOdds.get(in).getTeam().trim();}

                                        
                                        if(!sLayOddsJori.trim().equals("")) {sLayOddsJori = sLayOddsJori + ",";sTeamIdOddsJoriLay=sTeamIdOddsJoriLay+" | ";}
                                        if(myOdds.get(in).getLay().trim().equals("")){sLayOddsJori = sLayOddsJori + "0";sTeamIdOddsJoriLay=sTeamIdOddsJoriLay+myOdds.get(in).getSelectionId().trim()+ " ~ 0 ~ " + myOdds.get(in).getTeam().trim();}
                                        else{sLayOddsJori=sLayOddsJori+ myOdds.get(in).getLay().trim(); sTeamIdOddsJoriLay=sTeamIdOddsJoriLay+myOdds.get(in).getSelectionId().trim()+ " ~ "+myOdds.get(in).getLay().trim() + " ~ " + myOdds.get(in).getTeam().trim();}

                                       
                                        // A team name such as "3. Alpha" contributes only "3"; a
                                        // name without a dot is used whole.
                                        if(myOdds.get(in).getTeam().trim().indexOf('.')==-1)
                                        {
                                            
                                            if (!sFavTeamJori.trim().equals("")){sFavTeamJori = sFavTeamJori + "+";}
                                            sFavTeamJori = sFavTeamJori + myOdds.get(in).getTeam().trim();
                                        }
                                        else
                                        {
                                            if (!sFavTeamJori.trim().equals("")){sFavTeamJori = sFavTeamJori + "+";}
                                            sFavTeamJori = sFavTeamJori + myOdds.get(in).getTeam().trim().substring(0, myOdds.get(in).getTeam().trim().indexOf('.'));
                                        }
                                        
                                        
                                    }                
                                         
                                }
                            }                    

                             intI++;
                     }   
                   
                   // With checked runners, the multi buttons show the combined rates; otherwise
                   // the selected team label shows the favourite and the buttons show its back and
                   // lay as floats, so 2.4 appears as "2.4".
                   if (sFavTeamJori.trim() != "")
                   {
                        txtSelectedTeam.setText(sFavTeamJori);                    
                        sBackJori = SetTheRate(sBackOddsJori).toString().trim();
                        sLayJori = SetTheRate(sLayOddsJori).toString().trim();
                        btnMultiBack.setText(sBackJori);
                        btnMultiLay.setText(sLayJori);

                   }
                   else
                   {
                        txtSelectedTeam.setText(strFavTeam);
                                                
                        btnMultiBack.setText(""+fBack);
                        btnMultiLay.setText(""+fLay);
                   }
                }
                catch(Exception ex)
                {
                    // Malformed runner data is ignored, so the header, the balances and the PL
                    // below still update.
                    ex.toString();
                }
                   
                   // Header fields: 2 is the market status, 5 the in-play flag and 9 the total
                   // matched amount.
                   String[] sGetEventT = sNo25Data.trim().split("[:]+")[0].trim().split("[~]+");

                   sdblMatched =sGetEventT[9].trim();
                   
                   lblMatchedAmount.setText("Tot.Mached." + sGetEventT[9].trim());


                    // SUSPENDED and CLOSED set the status text and colour; CLOSED also sets
                    // isClosed so that getView marks winners and removed runners.
                    if (sGetEventT[2].trim().equals("SUSPENDED"))
                   {
                            isClosed=0;
                            lblEventStatus.setText("Suspended");  
                            lblEventStatus.setTextColor(Color.RED);
                            slblEventStatus=lblEventStatus.getText().toString().trim();

                   }


                    if (sGetEventT[2].trim().equals("CLOSED"))
                    {
                        isClosed=1; 
                        lblEventStatus.setText("Closed");    
                        lblEventStatus.setTextColor(Color.YELLOW);    
                        lblEventStatus.setBackgroundColor(Color.RED);   
                            slblEventStatus=lblEventStatus.getText().toString().trim();


                    }

                    // OPEN shows In Play when header field 5 is "1", and Active otherwise.
                    if (sGetEventT[2].trim().equals("OPEN"))
                    {
                        isClosed=0;
                        if (sGetEventT[5].trim().equals("1"))
                        {
                            lblEventStatus.setText("In Play");                                
                            lblEventStatus.setTextColor(Color.MAGENTA);    
                            slblEventStatus=lblEventStatus.getText().toString().trim();
                        }
                        else
                        {
                          lblEventStatus.setText("Active");    
                          lblEventStatus.setTextColor(Color.RED);  
                          slblEventStatus=lblEventStatus.getText().toString().trim();
                        }

                    }

                   // The overlay image is hidden for any status other than SUSPENDED or CLOSED. It
                   // shows the suspended image for SUSPENDED, and the closed image plus Enjoy Not
                   // Open for CLOSED.
                   if (!sGetEventT[2].trim().toUpperCase().equals("SUSPENDED") && !sGetEventT[2].toUpperCase().trim().equals("CLOSED")) 
                   {
                       imgOpenClose.setVisibility(View.GONE);
                   }
                   else
                   {
                       if (sGetEventT[2].trim().toUpperCase().equals("SUSPENDED"))
                       {
                           imgOpenClose.setImageResource(R.drawable.marketsuspend);
                       }
                       else
                       {
                           lblIsBettingOpen.setText("Enjoy Not Open");
                           imgOpenClose.setImageResource(R.drawable.marketclose);
                       }
                       imgOpenClose.setVisibility(View.VISIBLE);
                   }
                                          
                   
                   // Field 3 is the server's betting state; values other than 0, 1 and 2 are kept
                   // as sent and leave the label unchanged.
                   sIsBettingOpen = sAllDatas[3].trim();
                   
                   //Check for Low Liquidity                           
                   if(sAllDatas[3].trim().equals("1"))
                   {
                       // With a non-zero threshold, betting opens only if the matched total
                       // exceeds it: a threshold of 5000 with 4200 matched shows Low Liquidity and
                       // keeps betting shut, while 6100 matched opens it. A "0" threshold opens
                       // betting at once.
                       if(!sLowLiquidityAmountToCheck.trim().equals("0"))
                           if((Double.parseDouble(sdblMatched.trim())) > (Double.parseDouble(sLowLiquidityAmountToCheck.trim())))
                                {
                                    lblIsBettingOpen.setText("Enjoy is Open");
                                    lblIsBettingOpen.setTextColor(Color.rgb(0, 102, 0));
                                    sIsBettingOpen = "1";
                                }
                                else
                                {
                                    lblIsBettingOpen.setText("Low Liquidity");
                                    lblIsBettingOpen.setTextColor(Color.RED);
                                    sIsBettingOpen = "0";
                                }
                        else
                           {
                                    lblIsBettingOpen.setText("Enjoy is Open");
                                    lblIsBettingOpen.setTextColor(Color.rgb(0, 102, 0));
                                    sIsBettingOpen = "1";
                           }

                   }
                   
                   if (sAllDatas[3].trim().equals("0"))
                   {
                        lblIsBettingOpen.setText("Enjoy Not Open");
                        lblIsBettingOpen.setTextColor(Color.RED);
                        sIsBettingOpen = "0";
                   }
                   
                   if (sAllDatas[3].trim().equals("2"))
                   {
                        lblIsBettingOpen.setText("Enjoy Never Open");
                        lblIsBettingOpen.setTextColor(Color.MAGENTA);
                        sIsBettingOpen = "0";
                   }
                                                
                   // Fields used below: 4 PL block, 5 balance, 6 credit, 7 available, 8 total
                   // liability, 9 risk, 10 and 11 matched and unmatched bet counts, 13 time
                   // remaining, 14 exchange id, 16 event title and 18 session line.
                   sPLBetter  = sAllDatas[4].trim();
                   sAvalilable=sAllDatas[5].trim();
                                 
                   lblCredit.setText("Cr. " +  sAllDatas[6].trim());
                   lblRisk.setText("Risk. " + sAllDatas[9].trim());
                   lblTotLiability.setText("T.Liab. " + sAllDatas[8].trim());
                   lblEvent.setText(sAllDatas[16].trim());
                   
                   lblNetBalance.setText("Bal." +  sAllDatas[5].trim());                   
                   lblAvailableBalance.setText("Available. " +sAllDatas[7].trim());
                   
                   lblTimeRemaining.setText(sAllDatas[13].trim());
                   
                   
                   // Net balance is green when available exceeds credit, as with 1200 against
                   // 1000, and red otherwise, equality included.
                   if (val(sAllDatas[7].trim()).floatValue()  - val(sAllDatas[6].trim()).floatValue() > 0)
                   {
                       lblNetBalance.setTextColor(Color.rgb(0, 102, 0));
                   }
                   else
                   {
                       lblNetBalance.setTextColor(Color.RED);
                   }               
                   
                 
                 lblNoOfBets.setText(sAllDatas[10].trim());
                 sExchangeId=sAllDatas[14].trim();
                 sSessionIdLine=sAllDatas[18].trim();
                  String[] sGetPL = sPLBetter.split("[|]+");
                  // Both bet counts must be whole numbers; any other text throws and skips the
                  // rest of this update.
                  int nUnMatchedBets=  Integer.parseInt(sAllDatas[11].trim());
                  int nMatchedBets=    Integer.parseInt(sAllDatas[10].trim());
                  
                  intNoOfMatchedBets  =   sAllDatas[10].trim();
                  intNoOfUnMatchedBets =  sAllDatas[11].trim();
                  
                  // An unmatched bet keeps the next request flagged as a refresh.
                  sIsRefresh="0";
                  
                  if (nUnMatchedBets> 0)
                  {
                        lblNoOfBets.setText("( M-: " + nMatchedBets + " )   ( UM-:" + nUnMatchedBets + " )");
                   }
                  else
                       lblNoOfBets.setText("( Matched: " + nMatchedBets + " )");
                  
                  if(nUnMatchedBets>0){sIsRefresh="1";}
                  
                  btnBetslist.setVisibility(View.VISIBLE);
                  
                  
                  // PL text is blanked so the loop below can tell which runners have received a
                  // value.
                  for(int in=0; in < myOdds.size(); in++)
                  {
                      myOdds.get(in).setPL("");
                  }
                int intAllMatchedUnMatchedPL=0;                   
                    // Each PL entry is "selectionId~amount", rounded to a whole number through df;
                    // id -1 carries a figure for runners that have no entry of their own. Blank
                    // rows are filled after every entry with the -1 figure held at that moment.
                    for(int intJ =0; intJ <= sGetPL.length-1 ;intJ++)
                    {
                        String sPLSelectionId=sGetPL[intJ].split("[~]+")[0].trim();
                        if(!sPLSelectionId.equals("-1"))
                        {
                            int  PL=Integer.parseInt(df.format(Double.parseDouble(sGetPL[intJ].split("[~]+")[1].trim())));
                                                        
                            for(int in=0; in < myOdds.size(); in++)
                            {
                                if (myOdds.get(in).getSelectionId().trim().equals(sPLSelectionId))
                                {
                                    myOdds.get(in).setPL(""+ PL);
                                }
                            }
                        }
                        else
                        {
                            intAllMatchedUnMatchedPL=Integer.parseInt(df.format(Double.parseDouble(sGetPL[intJ].split("[~]+")[1].trim())));
                        }
                        
                        for(int in=0; in < myOdds.size(); in++)
                        {
                             if(myOdds.get(in).getPL().trim().equals(""))
                            {
                                 myOdds.get(in).setPL(""+intAllMatchedUnMatchedPL);
                            }                        
                        }                                         
                                                                        
                }
                    
                // For ids 101 and 102 with PL 250 and -80, this gives "101 µ 250 σ 102 µ -80".
                String strPli="";
                for(int in=0; in < myOdds.size(); in++)
                {                                      
                     if(!strPli.trim().equals("")) strPli = strPli + " σ ";
                     strPli=strPli  + myOdds.get(in).getSelectionId().trim() + " µ " + myOdds.get(in).getPL().trim();                                                      
                     
                }
                strTeamsPl=strPli;
                
                //if team is two only.
                if ((sNo25Data.trim().split("[:]+").length -1)==2)
                {
                    
                   // With exactly two runner records, opposite-signed PLs on rows 0 and 1 give a
                   // suggested rate: PL 300 and -150 yield Back @ 2.00 on the first row and Lay @
                   // 0.50 on the second. A pair containing a zero, or with equal signs, clears
                   // both rates.
                   Float lbackRate1=0.0f;
                   Float lbackRate2=0.0f;
                     
                    Float fv1 = val(myOdds.get(0).getPL().trim()).floatValue() ;
                    Float fv2 = val(myOdds.get(1).getPL().trim()).floatValue();
                    

                    
                   if (fv1 == 0 || fv2 == 0)
                    {
                        myOdds.get(0).setPLRate("");
                        myOdds.get(1).setPLRate("");
                    }
                    
                    if (fv1 == 0 && fv2 == 0)
                    {
                        myOdds.get(0).setPLRate("");
                        myOdds.get(1).setPLRate("");
                    }
                    
                    
                    
                    if (fv1 > 0 && fv2 > 0)
                    {
                        myOdds.get(0).setPLRate("");
                        myOdds.get(1).setPLRate("");
                    }
                    
                    
                    if (fv1 < 0 && fv2 < 0)
                    {
                        myOdds.get(0).setPLRate("");
                        myOdds.get(1).setPLRate("");
                    }
                    
                    
                    
                    if (fv1 > 0 && fv2 < 0)
                    {
                        Float fBackRate=Math.abs(fv1 / fv2);
                        Float fLayRate=Math.abs(fv2 / fv1);
                        
                        myOdds.get(0).setPLRate("Back @ "+ String.format("%.2f", fBackRate));                        
                        myOdds.get(1).setPLRate("Lay @ "+ String.format("%.2f", fLayRate));
                        
                    }
                    
                    
                    if (fv1 < 0 && fv2 > 0)
                    {
                        
                        Float fLayRate=Math.abs(fv1 / fv2);
                        Float fBackRate=Math.abs(fv2 / fv1);
                        
                        myOdds.get(0).setPLRate("Lay @ "+ String.format("%.2f", fLayRate));
                        myOdds.get(1).setPLRate("Back @ "+ String.format("%.2f", fBackRate));
                        
                        
                    }
                    
                }
                   
                   
                sisGetMarketCatalog="1";
                // Redraws every visible row from the updated myOdds.
                adapter.notifyDataSetChanged(); 
                
                          
                   // The progress bar steps through 0 to 10 on successive updates, showing that
                   // data keeps arriving.
                   progBarmatch.setProgress(nPbr);
                nPbr ++;
                if (nPbr > 10  )
                    nPbr = 0;
                  
                    }
                   else
                   {
                        // Adopting the new market id sends the next reply with that id down the
                        // normal update path; this return still runs the finally block, so polling
                        // continues.
                        sBFMarketId = sAllDatas[15].trim();
                        sisGetMarketCatalog="0";
                        Toast.makeText(context, "New Market Opened.", Toast.LENGTH_LONG).show();                                                                           
                        return;
                        
                   }
                    
                   }
                   else
                   {
                        // The scrolling message text comes from field 22 of a rebuild reply.
                        if(txtRaceMorqueMessage.getText() != sAllDatas[22].trim())
                        {
                            txtRaceMorqueMessage.setText(sAllDatas[22].trim());
                            txtRaceMorqueMessage.setSelected(true);
                        }
                        // The new market string replaces the old one, so later replies with the
                        // same field 0 take the price path.
                        strAllMarketsString=sAllDatas[0].trim();
                        updateTheRunners(strAllMarketsString);
                        lblEvent.setText(strAllMarketsString.split("[~]+")[0].trim());
                        if(sIsUnMatchAllowed.trim().equals("-1"))
                        {                                         
                            lblNoUnMatch.setText("(No UnMatch)");          
                            lblNoUnMatch.setVisibility(View.VISIBLE);   
                        }
                        else if(sIsUnMatchAllowed.trim().equals("-2")) 
                        { 
                            lblNoUnMatch.setText("(Only Fancy)");                                
                            lblNoUnMatch.setVisibility(View.VISIBLE);   
                        }
                        else
                        {
                           lblNoUnMatch.setVisibility(View.GONE); 
                        }
                   }
                   }
              catch(Exception ex){
                    ex.toString();
              }
            }
            finally
            {
                    // Runs after every return inside the try as well, so a parse failure or an
                    // early exit still leads to the next poll.
                    if (IsGetData==1)
                    {
                        handler.postDelayed(runnableBetEasy, 300);
                    }  
            }
                
        }                                      
}    
       
}
