/*
 * Shows the current user's matched and un-matched bets for one market and lets punters submit the
 * un-matched ones for deletion. onCreate copies session and market settings from the V3Global
 * application object into fields and starts doNetworkTaskBets. That task posts them as JSON to
 * sBetEasyServer and splits the reply into the two lists. It then fills the two ListViews through
 * MyListAdapter and MyListAdapterUn and builds sDelData from the un-matched bet ids. DelUnMBets
 * sends sDelData through doNetworkTask, so the request carries what the last completed load left
 * there. Both tasks report failures as toasts by comparing the returned string with fixed
 * messages.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class V3BetsListNew extends Activity{

    /**
     * Set to this activity in onCreate; doNetworkTaskBets builds its progress dialog on it.
     */
    Context context;

    /**
     * Backing lists shared with the adapters, which are constructed on these same list objects, so
     * each load clears and refills them in place rather than replacing them.
     */
    private List<V3BetsMatched> myMatchBets = new ArrayList<V3BetsMatched>();
    private List<V3BetsUnMatched> myUnMatchBets = new ArrayList<V3BetsUnMatched>();
    ArrayAdapter<V3BetsMatched> adapter;
    ArrayAdapter<V3BetsUnMatched> adapterUnMatched;
    ListView listMatchBets;
    ListView listUnMatchBets;

    TextView lblMatched;
    TextView lblUnMatched;

    String sBetterId;
    String sParentId;
    String sExchangeId;
    String sTeamIds;
    String sEventDsc;
    String sCurRate;
    String sBFMarketId;
    String sVendorName="";
    String sTeamName="";
    String sMatchBetsString="";
    String sUnMatchBetsString="";
    String sNoOfWinners="1";
    /**
     * Ids of un-matched bets gathered during the last load, each list '~'-joined; both are reset
     * at the start of every parsed reply and copied into sDelData.
     */
    String sUnMBetIds="";
    String sUnMBFBetIds ="";

    String  sBookType;
    String sTeamNames="";
    String sEventType;
    /**
     * Compared with "1" for punter behaviour: the summary button is hidden, deletion is allowed,
     * and client labels drop their second part.
     */
    String isItPuneter="0";
    String isItOwner="0";
    String sClientName;
    String sToken;
    String sBetterName;
    String sBetterType;
    String sMarketStatus = "Active";
    /**
     * Pipe-joined deletion payload, rebuilt at the end of each parsed bets reply; it stays empty
     * until the first one.
     */
    String sDelData = "";
    String sBookMakerId = "0";

    String sLoginTo;
    String sBetEasyServer="";

    /**
     * Number of entries that passed the field-count checks in the last load, shown in the two
     * labels.
     */
    int nMatch=0;
    int nUnMatch=0;

    /**
     * At most two decimals and no trailing zeros, e.g. 2.5 × 100 formats as "250" and 1.234 as
     * "1.23".
     */
    DecimalFormat df = new DecimalFormat("###.##");


    public void CloseBetsList(View view) {
        finish();
    }

    public void DelUnMBets(View view){

        // Only punters reach this branch: it starts the delete request with whatever sDelData
        // holds now and closes the screen at once. doNetworkTask toasts through the application
        // context, so its result can still appear after finish().
        if (isItPuneter.trim().equals("1")){

            new doNetworkTask().execute();
            Toast.makeText(this, "Enjoyments Submitted for Deletion.....", Toast.LENGTH_LONG).show();
            finish();


        }else {
            Toast.makeText(getApplicationContext(),"Only punters are allowed to delete bets.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens activity_bettingsummary; onCreate removes the button for this action when the user is
     * a punter.
     */
    public void BetsListBSummary(View view){
        Toast.makeText(this, "Now Showing the betting summaray", Toast.LENGTH_LONG).show();
        Intent i = new Intent(this,activity_bettingsummary.class);
        startActivity(i);
    }

    public void RefreshBets(View view){
        GetTheBetsList();
    }

    /**
     * Each call creates a new task, because an AsyncTask instance can be executed only once.
     */
    public void GetTheBetsList(){
        new doNetworkTaskBets().execute();
    }



//method for getting the team name
    private String getTeamName(String sTeamId) {
        String sTeamName = "";

        // sTeamNames holds "id~name" pairs joined by '|', e.g. "12~Alpha|34~Beta". For id "34"
        // this returns "Beta", and it returns "" when no pair matches. Ids are compared after
        // trimming both sides.
        String[] sFullTList = sTeamNames.split("[|]+");
        for (int iZ = 0; iZ < sFullTList.length; iZ++) {
            String[] sInfoLine = sFullTList[iZ].split("[~]+");
            // The length check skips pairs without a '~' part, so index 1 always exists when read.
            if (sInfoLine.length > 1 && sInfoLine[0].trim().equals(sTeamId.trim())) {
                sTeamName = sInfoLine[1].trim();
                break;
            }
        }

        return sTeamName;
    }

   /**
    * Adds nothing to the saved state; onCreate reloads the lists from the server each time
    * instead.
    */
   @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v3betslist);

        // The cast throws ClassCastException unless the application object is a V3Global.
        sToken= ((V3Global) getApplicationContext()).GetgsToken();
        sBetterId = ((V3Global) getApplicationContext()).GetgsBetterId();

        sExchangeId=((V3Global) getApplicationContext()).GetgtsExchaneId();
        sBFMarketId=((V3Global) getApplicationContext()).GetgtsBFMarketId();
        sParentId=((V3Global) getApplicationContext()).GetgsParentId();
        sTeamIds=((V3Global) getApplicationContext()).GetgtsTeamIds();
        sTeamNames=((V3Global) getApplicationContext()).GetgtsTeamNames();
        sBookMakerId=((V3Global) getApplicationContext()).GetgsBookId();
        isItPuneter=((V3Global) getApplicationContext()).GetgisItPuneter();
        isItOwner=((V3Global) getApplicationContext()).GetgisItOwner();

        sEventDsc=((V3Global) getApplicationContext()).GetgtsEventDsc();
        sCurRate=((V3Global) getApplicationContext()).GetgsCurRate();
        sBetterName = ((V3Global) getApplicationContext()).GetgsBetterName();
        sLoginTo = ((V3Global) getApplicationContext()).GetgsLoginTo();
        sNoOfWinners=((V3Global) getApplicationContext()).GetgtsNoOFWinners();
        sBookType=((V3Global) getApplicationContext()).GetgsBookType();
        sEventType=((V3Global) getApplicationContext()).GetgtsEventType();
        sMarketStatus = ((V3Global) getApplicationContext()).GetgtsEventStatus();
        sBetEasyServer = ((V3Global) getApplicationContext()).GetgsBetEasyServer();
        sVendorName=((V3Global) getApplicationContext()).GetgsVendorName();
        sBetterType = ((V3Global) getApplicationContext()).GetgsBetterType();

        context=this;

        sMatchBetsString="";
        sUnMatchBetsString="";

        // Punters cannot open the betting summary, so its button is removed from the layout.
        if(isItPuneter.trim().equals("1")){

            Button btnsum = (Button) findViewById(R.id.btnListBetSummary);
            btnsum.setVisibility(View.GONE);
        }

        // Loading runs on every creation, rotation included, since nothing is restored from
        // savedInstanceState.
        GetTheBetsList();
    }

    /**
     * Binds myUnMatchBets entries to activity_v3onebetunmatch rows; because super receives the
     * activity's own list, refilling that list changes what this adapter shows.
     */
    private class MyListAdapterUn extends ArrayAdapter<V3BetsUnMatched> {
        public MyListAdapterUn() {
            super(V3BetsListNew.this, R.layout.activity_v3onebetunmatch, myUnMatchBets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every text and background below is set again, so
            // nothing from an earlier row survives.
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.activity_v3onebetunmatch, parent, false);
            }
            V3BetsUnMatched currentBet= myUnMatchBets.get(position);
            //Filling the Views with appropriate data

            TextView TypeView = (TextView)itemView.findViewById(R.id.onebet_bettypeun);
            TypeView.setText(currentBet.getBetType());

            TextView TeamView = (TextView)itemView.findViewById(R.id.onebet_teamun);
            TeamView.setText(currentBet.getTeam());

            TextView OddsView = (TextView)itemView.findViewById(R.id.onebet_oddsun);
            OddsView.setText(currentBet.getBetOdds());

            TextView AmtView = (TextView)itemView.findViewById(R.id.onebet_amountun);
            AmtView.setText(currentBet.getBetAmt());

            TextView ClientView = (TextView)itemView.findViewById(R.id.onebet_clientnameun);
            ClientView.setText(currentBet.getBetClient());

            // Lay type "L" rows are pink; every other type, "B" included, is blue.
            if(currentBet.getBetType().trim().equals("L")){
                //back_light_pink = #FAABC5
                //back_light_blue = #38AFFF

                TypeView.setBackgroundColor(Color.parseColor("#FAABC5"));
                TeamView.setBackgroundColor(Color.parseColor("#FAABC5"));
                OddsView.setBackgroundColor(Color.parseColor("#FAABC5"));
                AmtView.setBackgroundColor(Color.parseColor("#FAABC5"));
                ClientView.setBackgroundColor(Color.parseColor("#FAABC5"));

            }else if(currentBet.getBetType().trim().equals("B")){

                TypeView.setBackgroundColor(Color.parseColor("#38AFFF"));
                TeamView.setBackgroundColor(Color.parseColor("#38AFFF"));
                OddsView.setBackgroundColor(Color.parseColor("#38AFFF"));
                AmtView.setBackgroundColor(Color.parseColor("#38AFFF"));
                ClientView.setBackgroundColor(Color.parseColor("#38AFFF"));
            }else{

                TypeView.setBackgroundColor(Color.parseColor("#38AFFF"));
                TeamView.setBackgroundColor(Color.parseColor("#38AFFF"));
                OddsView.setBackgroundColor(Color.parseColor("#38AFFF"));
                AmtView.setBackgroundColor(Color.parseColor("#38AFFF"));
                ClientView.setBackgroundColor(Color.parseColor("#38AFFF"));
            }

            return itemView;
        }

    }

    /**
     * Same binding as MyListAdapterUn, but over myMatchBets with the activity_v3onebet row layout.
     */
    private class MyListAdapter extends ArrayAdapter<V3BetsMatched> {
        public MyListAdapter() {
            super(V3BetsListNew.this, R.layout.activity_v3onebet, myMatchBets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.activity_v3onebet, parent, false);
            }
            V3BetsMatched currentBet= myMatchBets.get(position);
            //Filling the Views with appropriate data

            TextView TypeView = (TextView)itemView.findViewById(R.id.onebet_bettype);
            TypeView.setText(currentBet.getBetType());

            TextView TeamView = (TextView)itemView.findViewById(R.id.onebet_team);
            TeamView.setText(currentBet.getTeam());

            TextView OddsView = (TextView)itemView.findViewById(R.id.onebet_odds);
            OddsView.setText(currentBet.getBetOdds());

            TextView AmtView = (TextView)itemView.findViewById(R.id.onebet_amount);
            AmtView.setText(currentBet.getBetAmt());

            TextView ClientView = (TextView)itemView.findViewById(R.id.onebet_clientname);
            ClientView.setText(currentBet.getBetClient());

            // Same colour rule as the un-matched rows.
            if(currentBet.getBetType().trim().equals("L")){
                //back_light_pink = #FAABC5
                //back_light_blue = #38AFFF

                TypeView.setBackgroundColor(Color.parseColor("#FAABC5"));
                TeamView.setBackgroundColor(Color.parseColor("#FAABC5"));
                OddsView.setBackgroundColor(Color.parseColor("#FAABC5"));
                AmtView.setBackgroundColor(Color.parseColor("#FAABC5"));
                ClientView.setBackgroundColor(Color.parseColor("#FAABC5"));

            }else if(currentBet.getBetType().trim().equals("B")){

                TypeView.setBackgroundColor(Color.parseColor("#38AFFF"));
                TeamView.setBackgroundColor(Color.parseColor("#38AFFF"));
                OddsView.setBackgroundColor(Color.parseColor("#38AFFF"));
                AmtView.setBackgroundColor(Color.parseColor("#38AFFF"));
                ClientView.setBackgroundColor(Color.parseColor("#38AFFF"));
            }else{

                TypeView.setBackgroundColor(Color.parseColor("#38AFFF"));
                TeamView.setBackgroundColor(Color.parseColor("#38AFFF"));
                OddsView.setBackgroundColor(Color.parseColor("#38AFFF"));
                AmtView.setBackgroundColor(Color.parseColor("#38AFFF"));
                ClientView.setBackgroundColor(Color.parseColor("#38AFFF"));
            }

            return itemView;
        }

    }


    /**
     * Fetches both bet lists. The progress dialog is built on the activity context, so a reply
     * that lands after the activity is destroyed is dropped.
     */
    private class doNetworkTaskBets extends AsyncTask<Void, Void, String> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute unless the activity is already
         * destroyed.
         */
        ProgressDialog dialogBets;

        @Override
        protected void onPreExecute() {
            dialogBets = new ProgressDialog(context);
            dialogBets.setTitle("Loading Bet....");
            dialogBets.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String response = "";
            URL url;

            try{
                // A malformed URL is caught below and leaves the reply empty, which onPostExecute
                // shows as two empty lists with zero counts.
                url = new URL(sBetEasyServer);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Limits only the connect step to 10 s; reading uses the connection's default
                // timeout.
                urlConnection.setConnectTimeout(10000);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                try {
                    JSONObject cred   = new JSONObject();

                    // The body is a flat JSON object: fixed "g", "o" and "c" values, then the
                    // token, better name, and s1–s6 carrying better id, exchange id, market id,
                    // better type, parent id and event description.
                    cred.put("g","1");
                    cred.put("o","197090");
                    cred.put("c","lfdslfhsmobisfk");

                    cred.put("T",sToken);
                    cred.put("BName",sBetterName);

                    cred.put("s1",sBetterId);
                    cred.put("s2",sExchangeId);
                    cred.put("s3",sBFMarketId);
                    cred.put("s4",sBetterType);
                    cred.put("s5",sParentId);
                    cred.put("s6",sEventDsc);

                    String message = cred.toString();

                    OutputStream os = urlConnection.getOutputStream();
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    os.write(message.getBytes());

                    os.flush();


                    // A non-200 status returns a fixed message that onPostExecute matches word for
                    // word; it returns before the stripping below, so it arrives intact.
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK){

                        return "Error Found While Contacting Server.";

                    }else{

                        BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String strLine = null;
                        // Lines are joined without their line breaks, so a multi-line reply
                        // becomes one string.
                        while ((strLine = br.readLine()) != null) {
                            response+=(strLine);
                        }
                        urlConnection.disconnect();
                    }

                } catch (JSONException e) {
                    String err = e.toString();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {

                // getMessage() can be null; String.valueOf turns that into "null", so trim()
                // cannot throw.
                String err = String.valueOf(e.getMessage());

                // A connect failure returns "ServerError" at once. Other I/O errors set
                // "_ServerError_", which the stripping below turns into "ServerError" too, so both
                // reach the same toast.
                if (err.trim().toUpperCase().contains("Failed to connect to".toUpperCase())){
                    return "ServerError";
                }

                e.printStackTrace();
                response="_ServerError_";
            }
            // strip the first and last character of the server reply
            if (response.length() >= 2) {
                // E.g. "[abc]" becomes "abc"; replies of zero or one character are returned
                // unchanged.
                response = response.substring(1,response.length()-1);
            }
            return  response;
        }

        @Override
        protected void onPostExecute(String sReturn) {

            // Once the activity is destroyed (rotated or left), its window and this dialog are gone.
            if (isDestroyed()) return;

            // Dismissed next so the dialog closes on every other path, including the early returns.
            dialogBets.dismiss();

            if(sReturn.equals("ServerError")){

                Toast.makeText(getApplicationContext(),"Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }

            if(sReturn.equals("Error Found While Contacting Server.")){
                Toast.makeText(getApplicationContext(),"Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
                return;
            }


            listMatchBets = (ListView)findViewById(R.id.lwmatch);
            listUnMatchBets = (ListView) findViewById(R.id.lwunmatch);

            lblMatched = (TextView) findViewById(R.id.lblMatched);
            lblUnMatched = (TextView) findViewById(R.id.lblUnMatched);

            // Counts restart at zero on each reply and include only entries that pass the
            // field-count checks below.
            nMatch=0;
            nUnMatch=0;
            // The ids to delete are those of this reply only.
            sUnMBFBetIds="";
            sUnMBetIds="";

            // reply holds the un-matched bets and the matched bets, separated by Ω
            String[] sAllBets = sReturn.split("[Ω]+");
            ((V3Global) getApplicationContext()).SetgtsUnMatchAndMatchedBets(sReturn);

            // Runs of Ω count as one separator. An empty reply yields a single empty element, so
            // both parts are empty; "Ωa|b" gives an empty un-matched part and "a|b" as the matched
            // part. The whole reply was stored in V3Global before this parsing.
            sUnMatchBetsString = sAllBets[0].trim();
            sMatchBetsString = sAllBets.length > 1 ? sAllBets[1].trim() : "";


            Button btnDelUnMatch=(Button) findViewById(R.id.btndelunmatch);

            // The visible branch resets all three views because an earlier load may have hidden
            // them.
            if (sUnMatchBetsString.trim().equals("")){

                lblUnMatched.setVisibility(View.GONE);
                listUnMatchBets.setVisibility(View.GONE);
                btnDelUnMatch.setVisibility(View.GONE);


            }else {

                lblUnMatched.setVisibility(View.VISIBLE);
                listUnMatchBets.setVisibility(View.VISIBLE);
                btnDelUnMatch.setVisibility(View.VISIBLE);


            }


            //Matched Bets List

            if (!sMatchBetsString.trim().equals("")) {

                // "[|]+" merges consecutive separators, so empty entries never become blank rows.
                // The same holds for "[~]+" inside an entry: an empty field shifts every later
                // field index down by one.
                String[] sMBetList = sMatchBetsString.split("[|]+");
                myMatchBets.clear();
                // Starts at index 1, so the first '|'-separated segment of the matched part is
                // never read as a bet.
                for (int i = 1; i < sMBetList.length; i++) {

                    // Entries with fewer than 24 fields are skipped and not counted, because index
                    // 23 is read below.
                    if (sMBetList[i].split("[~]+").length < 24) {
                        continue;
                    }

                    nMatch += 1;

                    sTeamName = sMBetList[i].split("[~]+")[7].trim();

                    // Client label is field 6 and field 4 joined by '/'; punters see field 6
                    // alone.
                    sClientName = sMBetList[i].split("[~]+")[6].trim() + "/" +sMBetList[i].split("[~]+")[4].trim();

                    if (isItPuneter.trim().equals("1")) {

                        sClientName = sMBetList[i].split("[~]+")[6].trim();
                    }
                    // A blank field 7 falls back to looking up field 19 in sTeamNames, which can
                    // still yield "".
                    if (sTeamName.trim().equals("")) {

                        sTeamName = getTeamName(sMBetList[i].split("[~]+")[19].trim());
                    }

                        // Passes an empty selection id, the team, field 8 as bet type, field 12 as
                        // odds, and field 23 times field 17 through df as amount; 2.5 and 100 give
                        // "250". A non-numeric value in either throws NumberFormatException, which
                        // ends onPostExecute here.
                        myMatchBets.add(new V3BetsMatched("", sTeamName.trim(),
                                sMBetList[i].split("[~]+")[8],
                                sMBetList[i].split("[~]+")[12], df.format(Double.parseDouble(sMBetList[i].split("[~]+")[23]) * Double.parseDouble(sMBetList[i].split("[~]+")[17])), sClientName));



                }

                // A new adapter is set on every load, always wrapping the same myMatchBets list.
                adapter = new MyListAdapter();
                listMatchBets.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // With no matched part, the list is emptied and any existing adapter refreshed, so
                // rows from an earlier load disappear.
                myMatchBets.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            //UnMatched Bets List

            if (!sUnMatchBetsString.trim().equals("")) {

                String[] sUnMBetList = sUnMatchBetsString.split("[|]+");
                myUnMatchBets.clear();
                // Unlike the matched loop, this one starts at index 0, so the first segment is
                // parsed too.
                for (int i = 0; i < sUnMBetList.length; i++) {

                    // At least 19 fields are needed because index 18 is read below.
                    if (sUnMBetList[i].split("[~]+").length < 19) {
                        continue;
                    }

                    nUnMatch += 1;

                    // Team, client and team-id fields sit one position lower than in matched
                    // entries: 6, 5 with 3, and 18.
                    sTeamName = sUnMBetList[i].split("[~]+")[6].trim();

                    sClientName = sUnMBetList[i].split("[~]+")[5].trim() + "/" + sUnMBetList[i].split("[~]+")[3].trim();

                    if (isItPuneter.trim().equals("1")) {

                        sClientName = sUnMBetList[i].split("[~]+")[5].trim();
                    }
                    if (sTeamName.trim().equals("")) {

                        sTeamName = getTeamName(sUnMBetList[i].split("[~]+")[18].trim());
                    }

                    // Fields 7 and 11 fill the type and odds slots; the amount is field 8 times
                    // field 16 through df, e.g. 1.5 and 3 give "4.5".
                    myUnMatchBets.add(new V3BetsUnMatched("", sTeamName,
                            sUnMBetList[i].split("[~]+")[7],
                            sUnMBetList[i].split("[~]+")[11],
                            df.format(Double.parseDouble(sUnMBetList[i].split("[~]+")[8]) * Double.parseDouble(sUnMBetList[i].split("[~]+")[16])),sClientName));



                    // For "777", field 19 is appended to sUnMBetIds, only when that field exists. Any
                    // other value in field 17 is appended to sUnMBFBetIds. Each list is joined
                    // with "~".
                    if (sUnMBetList[i].split("[~]+")[17].trim().equals("777")){

                        if (sUnMBetList[i].split("[~]+").length > 19) {
                            // The '~' goes in only when the list already holds text, so one id
                            // gives "a" and two give "a~b".
                            if(!sUnMBetIds.trim().equals("")) sUnMBetIds +="~";
                            sUnMBetIds += sUnMBetList[i].split("[~]+")[19];
                        }


                    }else{
                        if(!sUnMBFBetIds.trim().equals("")) sUnMBFBetIds +="~";
                        sUnMBFBetIds += sUnMBetList[i].split("[~]+")[17];
                    }

                }

                adapterUnMatched = new MyListAdapterUn();
                listUnMatchBets.setAdapter(adapterUnMatched);
                adapterUnMatched.notifyDataSetChanged();

            }

            // Fourteen values joined by '|', plus a trailing '|', with sUnMBFBetIds third and
            // sUnMBetIds ninth. Error replies return before this point and leave the previous
            // sDelData in place. A reply with no un-matched bets still rebuilds it, with both id
            // slots empty.
            sDelData = sExchangeId.trim() + "|" + sBFMarketId.trim() + "|" + sUnMBFBetIds.trim() + "|" + sBetterId.trim() + "|"
                + sParentId.trim() + "|" + sTeamIds.trim() + "|" + sEventDsc.trim() + "|" + sCurRate.trim() + "|" + sUnMBetIds.trim()
                + "|" + sNoOfWinners.trim() + "|" + sBookType.trim() + "|" + sEventType.trim() + "|" + sMarketStatus + "|" + sBookMakerId + "|";


            // Labels show counted entries, so skipped short entries are not included.
            lblMatched.setText("Matched Enjoyments (" + nMatch + ")");
            lblUnMatched.setText("Un-Matched Enjoyments (" + nUnMatch + ")");

            // Made visible once a reply has been parsed this far.
            Button refreshBtn =(Button) findViewById(R.id.btnListRefresh);
            refreshBtn.setVisibility(View.VISIBLE);


            super.onPostExecute(sReturn);
        }

    }


    /**
     * Posts sDelData to the same server and toasts whatever comes back. It shows no dialog and
     * touches no views, so it can finish after DelUnMBets has closed the activity.
     */
    private class doNetworkTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String response = "";
            URL url;

            try{
                url = new URL(sBetEasyServer);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(10000);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                try {
                    JSONObject cred   = new JSONObject();

                    cred.put("g","1");
                    // Same request shape as doNetworkTaskBets except for the fixed "o" and "c"
                    // values; the whole deletion payload travels in s1 and s2–s6 are empty.
                    cred.put("o","300");
                    cred.put("c","sdlkfhsklcomdp");

                    cred.put("T",sToken);
                    cred.put("BName",sBetterName);

                    cred.put("s1",sDelData);
                    cred.put("s2","");
                    cred.put("s3","");
                    cred.put("s4","");
                    cred.put("s5","");
                    cred.put("s6","");

                    String message = cred.toString();

                    OutputStream os = urlConnection.getOutputStream();
                    os.write(message.getBytes());

                    os.flush();


                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK){

                        return "Error Found While Contacting Server.";

                    }else{

                        BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String strLine = null;

                        while ((strLine = br.readLine()) != null) {
                            response+=(strLine);
                        }

                    }
                    urlConnection.disconnect();

                } catch (JSONException e) {
                    String err = e.toString();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {

                String err = String.valueOf(e.getMessage());

                // As in doNetworkTaskBets, "_ServerError_" is stripped to "ServerError" below, so
                // both failure kinds give the internet-error toast.
                if (err.trim().toUpperCase().contains("Failed to connect to".toUpperCase())){
                    return "ServerError";
                }

                e.printStackTrace();
                response="_ServerError_";
            }
            // strip the first and last character of the server reply
            if (response.length() >= 2) {
                response = response.substring(1,response.length()-1);
            }
            return  response;
        }

        @Override
        protected void onPostExecute(String sReturn) {

            // No isDestroyed check is needed here: nothing touches the activity's views, and the
            // toasts use the application context.
            if(sReturn.equals("ServerError")){

                Toast.makeText(getApplicationContext(),"Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }

            if(sReturn.equals("Error Found While Contacting Server.")){
                Toast.makeText(getApplicationContext(),"Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any other reply, an empty one included, becomes the toast text after its first and
            // last characters were stripped.
            Toast.makeText(getApplicationContext(),sReturn, Toast.LENGTH_SHORT).show();
            super.onPostExecute(sReturn);
        }
    }
    }
