/*
 * Polls a bet server while the fragment is running and shows the current session's fancy bets,
 * per-score positions, balance, risk and bet count. A Runnable on the fragment's Handler picks the
 * session id from V3Global through changeData, then starts a doNetworkTask that POSTs a JSON
 * request and reads the reply as text. onPostExecute splits that text, refills myBets and
 * myPosition, which back the two ArrayAdapters, and posts the Runnable again 500 ms later, so a
 * chain has one request at a time. The IsGetDataBets flag, set by the lifecycle callbacks, decides
 * whether the chain goes on.
 */
package com.telriren.reborn;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class V3FancyFragBets extends Fragment {

    /**
     * Backs adapter: the ArrayAdapter is built over this same list, so clearing or filling it here
     * changes what lvBetsList shows after notifyDataSetChanged.
     */
    private List<V3FancyBetsCls> myBets = new ArrayList<V3FancyBetsCls>();
    /**
     * Backs adapterPosition the same way; it holds only rows whose score is above zero.
     */
    private List<V3FancyPosition> myPosition = new ArrayList<V3FancyPosition>();
    ArrayAdapter<V3FancyBetsCls> adapter;
    ArrayAdapter<V3FancyPosition> adapterPosition;
    ListView lvBetsList;
    ListView lstPostion;
    String sVendorName;
    String sBetterName;
    String sInfoMId;
    private Handler handler = new Handler();
    doNetworkTask task; // the last request started, cancelled in onPause
    /**
     * Set to 1 by onStart and onResume and to 0 by onPause and onStop; the polling Runnable and
     * each finishing task read it before posting the next pass.
     */
    int IsGetDataBets=1;
    String sBetEasyServer="";
    /**
     * Trimmed bets field of the last OK reply; when a reply carries the same text the bet list is
     * not refilled. Setting it to "" makes the next OK reply refill the list.
     */
    String oldBetsString = "";
    Context thiscontext; //Application context
    /**
     * Session id sent as s2 in the next request; "0", "" and "-1" stop the Runnable from sending
     * one.
     */
    String sCurrentSessionId ="0";
    TextView txtfragBetRisk;
    TextView txtfragbetsNoOfBets;
    TextView txtfragBetsBalance;
    TextView txtPunterName;
    TextView fancybets_txtBetTypes;
    CheckBox chkShowLumbi;
    String sEventDsc;
    String sIsMatchFancy;
    String sToken;
    String sBetterId="";
    String sParentId="";
    String sBetterType="";
    String sBookId="";

    public void onPause() {
        super.onPause();
        // The runnable and a finishing task both check this flag, so setting it to 0 ends the
        // polling loop; the request in flight is cancelled, so that onResume starts the only
        // chain.
        IsGetDataBets=0;
        if (task != null) task.cancel(false);
    }

    public void onResume() {
        super.onResume();
        IsGetDataBets=1;
        if(IsGetDataBets==1){
            // This run replaces the one onActivityCreated posted, so one chain polls.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 500);
        }
    }

    public void onStart() {
        super.onStart();
        IsGetDataBets=1;
    }
    public void onStop() {
        super.onStop();
        // With the flag at 0, a task that finishes after this point posts no further pass.
        IsGetDataBets=0;
    }

    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        lvBetsList = (ListView) getActivity().findViewById(R.id.lstBets);
        adapter=new MyBetsAdapter();

        lstPostion = (ListView) getActivity().findViewById(R.id.lstPostion);
        adapterPosition=new MyPositionAdapter();

        // On a first start onResume follows and replaces this post, so the chain does not start
        // twice.
        if(IsGetDataBets==1){
            handler.postDelayed(runnable, 500);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application context is kept for the toast shown when a poll cannot connect.
        thiscontext = getActivity().getApplicationContext();
        // Server address, token and the better's ids are copied once here; later changes in
        // V3Global reach the requests only when the view is created again.
        V3Global vg = (V3Global) getActivity().getApplicationContext();
        sVendorName=vg.GetgsVendorName();
        sBetterName=vg.GetgsBetterName();
        sInfoMId=vg.GetgsInfoMId();
        sBetEasyServer=vg.GetgsBetEasyServer();
        sBetterId=vg.GetgsBetterId();
        sParentId=vg.GetgsParentId();
        sBetterType=vg.GetgsBetterType();
        sBookId=vg.GetgsBookId();
        sToken=vg.GetgsToken();

        View v =inflater.inflate(R.layout.frag_v3fancy_fragbets, container, false);
        txtfragBetsBalance = (TextView)v.findViewById(R.id.txtfragbetsBalance);
        txtfragBetRisk = (TextView)v.findViewById(R.id.txtfragbetsRisk);
        txtPunterName = (TextView)v.findViewById(R.id.puntername);
        txtfragbetsNoOfBets = (TextView)v.findViewById(R.id.txtfragbetsNoOfBets);
        fancybets_txtBetTypes = (TextView)v.findViewById(R.id.fancybets_txtBetTypes);
        chkShowLumbi = (CheckBox)v.findViewById(R.id.fancybets_chkdisc10);

        sIsMatchFancy= vg.GetgsisMatchFancy();
        LinearLayout llSwipeMessage = (LinearLayout)v.findViewById(R.id.ll_swipemessagefancy);
        // Only "0", after trimming, hides the swipe message; any other value leaves it shown.
        if (sIsMatchFancy.trim().equals("0")){
            llSwipeMessage.setVisibility(View.GONE);
        }

        // Vendor names match without regard to case or outer spaces, so " infomagic" shows the
        // InfoM id, and any other vendor shows the better's name; a trailing space is added in
        // both cases.
        if (sVendorName.trim().toUpperCase().equals("INFOMAGIC")) {
            txtPunterName.setText(sInfoMId.trim() + " ");
        }
        else{
            txtPunterName.setText(sBetterName.trim() + " ");
        }
        return v;
    }

    /**
     * Picks which of three V3Global session ids the next request uses and labels the list to
     * match, checked in order: an event description holding both "line" and "over" in any case,
     * then the chkShowLumbi box, then the default. For example "20 Over Line" picks
     * GetgsSessionIdLine and " (Line Bets) " even when the box is checked.
     */
    public void changeData() {
        // If anything in this block throws, the exception is dropped and sCurrentSessionId keeps
        // its value from the last pass, so polling goes on with that session.
        try {
            V3Global vg = (V3Global) getActivity().getApplicationContext();
            sEventDsc = vg.GetgtsEventDsc();

            if ((sEventDsc.toLowerCase().indexOf("line".toLowerCase())>=0) && (sEventDsc.toLowerCase().indexOf("over".toLowerCase())>=0) )
            {
                sCurrentSessionId = vg.GetgsSessionIdLine();
                fancybets_txtBetTypes.setText(" (Line Bets) ");
            }
            else if (chkShowLumbi.isChecked()){
                sCurrentSessionId = vg.GetgsSessionIdLambi();
                fancybets_txtBetTypes.setText(" (Fancy2 Bets) ");
            }
            else {
                sCurrentSessionId = vg.GetgsSessionId();
                fancybets_txtBetTypes.setText(" (Fancy1 Bets) ");
            }

            // "0", "" and "-1" mean there is no open session. Both lists are emptied so that bets
            // from an earlier session are not shown, and the next bets reply rebuilds the list.
            if (sCurrentSessionId.trim().equals("0") || sCurrentSessionId.trim().equals("") || sCurrentSessionId.trim().equals("-1")){
                adapter.clear();
                oldBetsString = "";
                lvBetsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                adapterPosition.clear();
                lstPostion.setAdapter(adapterPosition);
                adapterPosition.notifyDataSetChanged();
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Each pass either retries after 500 ms when there is no open session, or starts one
     * doNetworkTask. The task's onPostExecute posts the next pass, so one chain keeps at most one
     * request in flight.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(IsGetDataBets==1){
                changeData();

                if (sCurrentSessionId.trim().equals("-1") || sCurrentSessionId.trim().equals("0") || sCurrentSessionId.trim().equals("")){
                    if(IsGetDataBets==1){
                        // No request goes out on this path, so no onPostExecute will post the next
                        // pass; this line must do it.
                        handler.postDelayed(this,500);
                    }
                }
                else{
                    // A new AsyncTask is made each time, since one instance can execute only once.
                    task = new doNetworkTask();
                    task.execute();
                }
            }
            else{
                if(IsGetDataBets==1){
                    handler.postDelayed(this,500);
                }
            }
        }
    };

    private class MyBetsAdapter extends ArrayAdapter<V3FancyBetsCls> {

        /**
         * myBets is the backing list, so the row count follows that list's size.
         */
        private MyBetsAdapter() {
            super(getActivity(), R.layout.frag_v3fancy_onebet, myBets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.frag_v3fancy_onebet, parent, false);
            }
            V3FancyBetsCls currentBet = myBets.get(position);

            TextView txtBetBetterName=(TextView)itemView.findViewById(R.id.txtBetBetterName);
            // With better type "1" a row shows name and dealer, for example "P1/D1"; otherwise it
            // shows the name alone.
            if(sBetterType.trim().equals("1")){
                txtBetBetterName.setText(currentBet.getName().trim() + "/" + currentBet.getDealer());
            }
            else{
                txtBetBetterName.setText(currentBet.getName());
            }

            TextView txtBetScore=(TextView)itemView.findViewById(R.id.txtBetScore);
            txtBetScore.setText(currentBet.getScore());

            TextView txtBetRate=(TextView)itemView.findViewById(R.id.txtBetRate);
            txtBetRate.setText(currentBet.getRate());

            TextView txtBetAmount=(TextView)itemView.findViewById(R.id.txtBetAmount);
            txtBetAmount.setText(currentBet.getAmount());

            // Both branches set the background and text colors of all four fields, so a recycled
            // row view never keeps the colors of the bet it showed before. Type "L" after trimming
            // gives pink and red; any other type gives blue.
            if(currentBet.getBetType().trim().equals("L")){
                txtBetBetterName.setBackgroundColor(Color.parseColor("#FAABC5")); //Light Pink Back
                txtBetScore.setBackgroundColor(Color.parseColor("#FAABC5")); //Light Pink Back
                txtBetAmount.setBackgroundColor(Color.parseColor("#FAABC5")); //Light Pink Back
                txtBetRate.setBackgroundColor(Color.parseColor("#FAABC5")); //Light Pink Back

                txtBetBetterName.setTextColor(Color.parseColor("#FF0000")); //Red Text
                txtBetScore.setTextColor(Color.parseColor("#FF0000")); //Red Text
                txtBetAmount.setTextColor(Color.parseColor("#FF0000")); //Red Text
                txtBetRate.setTextColor(Color.parseColor("#FF0000")); //Red Text

            }
            else{
                txtBetBetterName.setBackgroundColor(Color.parseColor("#38AFFF")); //Blue Back
                txtBetScore.setBackgroundColor(Color.parseColor("#38AFFF"));
                txtBetAmount.setBackgroundColor(Color.parseColor("#38AFFF"));
                txtBetRate.setBackgroundColor(Color.parseColor("#38AFFF"));

                txtBetBetterName.setTextColor(Color.parseColor("#0000FF")); //Blue Text
                txtBetScore.setTextColor(Color.parseColor("#0000FF"));
                txtBetAmount.setTextColor(Color.parseColor("#0000FF"));
                txtBetRate.setTextColor(Color.parseColor("#0000FF"));
            }
            return itemView;
        }
    }

    private class MyPositionAdapter extends ArrayAdapter<V3FancyPosition> {

        private MyPositionAdapter() {
            super(getActivity(), R.layout.frag_v3fancy_onebet, myPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.frag_v3fancy_oneposition, parent, false);
            }
            V3FancyPosition currentPosition = myPosition.get(position);

            TextView txtOneScore=(TextView)itemView.findViewById(R.id.txtOneScore);
            txtOneScore.setText(currentPosition.getScore());

            TextView txtonePostion=(TextView)itemView.findViewById(R.id.txtonePostion);
            txtonePostion.setText(currentPosition.getAmount());

            // Rows with an empty score keep the text colors their view already had; otherwise an
            // amount containing a minus sign, like "-150", is red, and any other, like "150", dark
            // green.
            if(!txtOneScore.getText().equals("")){
                if(currentPosition.getAmount().indexOf("-")>=0){
                    txtOneScore.setTextColor(Color.parseColor("#FF0000"));//Red Text
                    txtonePostion.setTextColor(Color.parseColor("#FF0000"));
                }
                else{
                    txtOneScore.setTextColor(Color.parseColor("#006400"));//DarkGreen Text
                    txtonePostion.setTextColor(Color.parseColor("#006400"));
                }
            }
            return itemView;
        }
    }

    /**
     * One poll request. Under AsyncTask's rules a task cancelled by onPause gets onCancelled
     * instead of onPostExecute, so it posts no further pass.
     */
    class doNetworkTask extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = "";

            try {
                // Runs on a worker thread and reads the fragment's fields, such as
                // sCurrentSessionId and sToken, at the moment the request is built.
                URL url = new URL(sBetEasyServer);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000 /* milliseconds */ );
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Content-Type", "application/json");

                try {
                    // The body carries the token as T, the better's name as BName, and as s1 to s5
                    // the vendor name, session id, better id, parent id and book id; s6 is always
                    // empty and g, o and c are fixed.
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("g", "1");
                    jsonParam.put("o", "200");
                    jsonParam.put("c", "fsdfsdsfd");
                    jsonParam.put("T", sToken);
                    jsonParam.put("BName", sBetterName);
                    jsonParam.put("s1", sVendorName);
                    jsonParam.put("s2", sCurrentSessionId);
                    jsonParam.put("s3", sBetterId);
                    jsonParam.put("s4", sParentId);
                    jsonParam.put("s5", sBookId);
                    jsonParam.put("s6","");

                    String str = jsonParam.toString();
                    OutputStream os = conn.getOutputStream();
                    os.write(str.getBytes());
                    os.flush();

                    // Any status other than 200 returns a text without the separator, which
                    // onPostExecute treats like a non-OK reply and empties the lists.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String read;
                        // Lines are joined with nothing between them, so a reply spread over
                        // several lines arrives as one string.
                        while ((read = reader.readLine()) != null) {
                            result += read;
                        }
                        conn.disconnect();
                    } else {
                        return "Error Found While Contacting Server.";
                    }
                }
                catch (JSONException jex) {
                    // The exception is dropped and result stays "", which onPostExecute handles
                    // like a reply without the separator.
                    jex.toString();
                }
            }
            catch (MalformedURLException e) {
                // result stays "" here too, so a bad server address empties the lists on every
                // pass instead of stopping the polling.
                e.printStackTrace();
            }
            catch (IOException e) {
                // String.valueOf turns a null message into "null", so this check cannot throw; a
                // match returns "ServerError" at once and skips the quote stripping below.
                if(String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())){
                    return "ServerError";
                }
                else{
                    e.printStackTrace();
                    // The stripping step below drops the first and last characters, turning this
                    // into "ServerError" as well, so both IOException branches end in the toast.
                    result = "_ServerError_";
                }
            }
            // Strip the surrounding quote characters of the response
            if (result.length() >= 2) {
                // Shorter results, such as "", are left as they are; the non-200 text never
                // reaches this step, since it returns earlier.
                result = result.substring(1, result.length()-1);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // This return comes before the try, so the finally block never runs: the next poll
            // is posted here, as the finally block does.
            if(result.equals("ServerError")){
                Toast.makeText(thiscontext,"Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                if(IsGetDataBets==1){
                    handler.postDelayed(runnable,500);
                }
                return;
            }
            try {
                // The reply must contain the separator Ä after its first character; otherwise, as
                // for "" or an error text, the else branch below empties the display.
                if(result.indexOf("Ä")>0 ){
                    // Runs of Ä count as one separator, so the fields read below are 0 status, 2
                    // positions, 4 risk, 5 bets, 6 balance and 8 bet count. An OK reply with fewer
                    // than nine fields throws on a missing index and goes to the catch.
                    String [] adata =result.split("[Ä]+");
                    if(adata[0].trim().toUpperCase().equals("OK")){
                        if(!adata[5].trim().equals(oldBetsString)){
                            myBets.clear();
                            // Each bet record is type~score~rate~amount~name~dealer; for example
                            // "L~45~100~500~P1~D1|B~50~90~200~P2~D2" gives two bets, the first
                            // drawn in pink and red. A record with fewer than six fields throws,
                            // which ends this reply's handling in the catch.
                            String [] abetsdata =adata[5].split("[|]+");
                            for(int i=0;i<abetsdata.length;i++){
                                String sBetType=abetsdata[i].split("[~]+")[0];
                                String sScore=abetsdata[i].split("[~]+")[1];
                                String sRate=abetsdata[i].split("[~]+")[2];
                                String sAmount=abetsdata[i].split("[~]+")[3];
                                String sName=abetsdata[i].split("[~]+")[4];
                                String sDealer=abetsdata[i].split("[~]+")[5];

                                V3FancyBetsCls oneBet=new V3FancyBetsCls(sBetType, sScore, sRate, sAmount, sName,sDealer);
                                myBets.add(oneBet);
                            }
                            oldBetsString=adata[5].trim();
                        }
                        // The adapter is set and notified even when the bets text is unchanged, so
                        // an unchanged reply redraws the same rows.
                        lvBetsList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                        // Positions are refilled from every OK reply. Each record is score~amount
                        // and is kept only when the score, read as an integer, is above zero:
                        // "0~-100|45~200|46~-50" keeps 45 and 46. A score that is not a whole
                        // number throws and ends in the catch.
                        myPosition.clear();
                        String [] apostiondata =adata[2].split("[|]+");
                        for(int i=0;i<apostiondata.length;i++){
                            if(Integer.parseInt(apostiondata[i].split("[~]+")[0].trim())>0) {
                                V3FancyPosition onePostion = new V3FancyPosition(apostiondata[i].split("[~]+")[0], apostiondata[i].split("[~]+")[1]);
                                myPosition.add(onePostion);
                            }
                        }
                        lstPostion.setAdapter(adapterPosition);
                        adapterPosition.notifyDataSetChanged();

                        // Balance and risk are shown as sent; the count is trimmed and put in
                        // brackets, so " 7 " becomes "(7)".
                        txtfragBetsBalance.setText(adata[6]);
                        txtfragBetRisk.setText(adata[4]);
                        txtfragbetsNoOfBets.setText("("+adata[8].trim()+")");
                    }
                    else{
                        // A status other than OK empties both lists and the balance and risk. The
                        // bet count keeps its last value, and the next OK reply rebuilds the list.
                        myBets.clear();
                        oldBetsString = "";
                        lvBetsList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        myPosition.clear();
                        lstPostion.setAdapter(adapterPosition);
                        adapterPosition.notifyDataSetChanged();

                        txtfragBetsBalance.setText("");
                        txtfragBetRisk.setText("");
                    }
                }
                else{
                    myBets.clear();
                    oldBetsString = "";
                    lvBetsList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    myPosition.clear();
                    lstPostion.setAdapter(adapterPosition);
                    adapterPosition.notifyDataSetChanged();

                    txtfragBetsBalance.setText("");
                    txtfragBetRisk.setText("");
                }
                super.onPostExecute(result);
            }
            catch (Exception e) {
                // Returning from the catch still runs the finally block, so a reply that cannot be
                // parsed does not stop the polling.
                return;
            }
            finally {
                // This posts the next poll after a reply; the "ServerError" return above does too.
                if(IsGetDataBets==1){
                    handler.postDelayed(runnable,500);
                }
            }
        }
    }

}
