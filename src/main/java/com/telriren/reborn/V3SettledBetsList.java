/*
 * Fetches and lists the settled bets for one row chosen on another screen. onCreate copies the
 * token, name, server address and passed row from V3Global, hides the parts of the shared layout
 * that are not used, and starts doNetworkTask. The task posts one JSON request from a background
 * thread. onPostExecute then turns the reply into V3BetsMatched items, sets a fresh MyListAdapter
 * over them and writes the count into the label.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

/**
 * Settled bets behind a ledger or balance-sheet row. The row comes raw through V3Global's passData
 * (no Intent extras) and is sent as s1 of o=1212; the reply is bets joined by "|", each
 * "type ~ selection ~ event ~ odds ~ stake ~ P/L ~ client". Uses the bets-list layouts, matched
 * list only.
 */
public class V3SettledBetsList extends Activity {

    Context context;

    private List<V3BetsMatched> mySettledBets = new ArrayList<V3BetsMatched>();
    ListView listSettledBets;
    TextView lblSettled;

    /**
     * These values are read once in onCreate, so a later change in V3Global does not reach a
     * screen that is already open.
     */
    String sToken, sBetterName, sBetEasyServer, sPassData;

    public void CloseBetsList(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v3betslist);
        context = this;

        V3Global oGlobals = (V3Global) getApplicationContext();
        sToken = oGlobals.GetgsToken();
        sBetterName = oGlobals.GetgsBetterName();
        sBetEasyServer = oGlobals.GetgsBetEasyServer();
        sPassData = oGlobals.GetgspassData();

        // Only the matched list and the Close button serve here.
        findViewById(R.id.btnListBetSummary).setVisibility(View.GONE);
        findViewById(R.id.lblUnMatched).setVisibility(View.GONE);
        findViewById(R.id.lwunmatch).setVisibility(View.GONE);
        findViewById(R.id.btndelunmatch).setVisibility(View.GONE);
        listSettledBets = (ListView) findViewById(R.id.lwmatch);
        lblSettled = (TextView) findViewById(R.id.lblMatched);
        lblSettled.setText("Settled Enjoyments");

        new doNetworkTask().execute();
    }

    /**
     * The five ids and five texts in getView are paired by index, so both arrays must keep the
     * same order and length.
     */
    private class MyListAdapter extends ArrayAdapter<V3BetsMatched> {
        public MyListAdapter() {
            super(V3SettledBetsList.this, R.layout.activity_v3onebet, mySettledBets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled row view is reused when the list passes one; a new row is inflated only
            // when convertView is null.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.activity_v3onebet, parent, false);
            }
            V3BetsMatched currentBet = mySettledBets.get(position);
            int[] ids = {R.id.onebet_bettype, R.id.onebet_team, R.id.onebet_odds, R.id.onebet_amount, R.id.onebet_clientname};
            String[] texts = {currentBet.getBetType(), currentBet.getTeam(), currentBet.getBetOdds(), currentBet.getBetAmt(), currentBet.getBetClient()};
            // Lay rows pink, the others blue, as in the open bets list.
            int colour = Color.parseColor(currentBet.getBetType().trim().equals("L") ? "#FAABC5" : "#38AFFF");
            for (int i = 0; i < ids.length; i++) {
                TextView view = (TextView) itemView.findViewById(ids[i]);
                view.setText(texts[i]);
                view.setBackgroundColor(colour);
            }
            return itemView;
        }
    }

    private class doNetworkTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // The dialog is created here on the UI thread and dismissed first in onPostExecute, so
            // every outcome closes it, including both error strings.
            dialog = new ProgressDialog(context);
            dialog.setTitle("Loading Bets....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String response = "";
            try {
                // An empty sBetEasyServer makes new URL throw MalformedURLException. That path
                // only prints the trace and returns the empty response, so the screen shows
                // "Settled Enjoyments (0)" rather than an error toast.
                URL url = new URL(sBetEasyServer);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(10000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                try {
                    JSONObject cred = new JSONObject();
                    cred.put("g", "1");
                    cred.put("o", "1212");
                    cred.put("c", "lfdslfhsmobisfk");
                    cred.put("T", sToken);
                    cred.put("BName", sBetterName);
                    cred.put("s1", sPassData);
                    cred.put("s2", "");
                    cred.put("s3", "");
                    cred.put("s4", "0");
                    cred.put("s5", "0");
                    cred.put("s6", "");

                    OutputStream os = urlConnection.getOutputStream();
                    os.write(cred.toString().getBytes());
                    os.flush();

                    // Any status other than 200 returns this exact text, and onPostExecute
                    // compares it word for word before showing it as a toast, so both places must
                    // change together.
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Error Found While Contacting Server.";
                    }
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String strLine;
                    while ((strLine = br.readLine()) != null) {
                        response += strLine;
                    }
                    urlConnection.disconnect();
                } catch (JSONException e) {
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A connection or read failure, such as a refused connection, returns
                // "ServerError", which onPostExecute turns into the internet toast.
                return "ServerError";
            }
            // strip the first and last character of the server reply
            if (response.length() >= 2) {
                // A reply shorter than two characters is kept as it is. Example: a 9-character
                // reply becomes its middle 7 characters.
                response = response.substring(1, response.length() - 1);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String sReturn) {
            dialog.dismiss();
            if (sReturn.equals("ServerError")) {
                Toast.makeText(getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sReturn.equals("Error Found While Contacting Server.")) {
                Toast.makeText(getApplicationContext(), sReturn, Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is cleared before parsing, so it holds only this reply's bets.
            mySettledBets.clear();
            if (!sReturn.trim().equals("")) {
                // The split treats a run of pipes as one separator, so "a||b" gives two bets. A
                // leading pipe leaves an empty first piece; that piece has fewer than seven fields
                // and is skipped, as any malformed bet is.
                for (String sBet : sReturn.split("[|]+")) {
                    String[] f = sBet.split("[~]+");
                    if (f.length < 7) {
                        continue;
                    }
                    // Worked: "B ~ India ~ India v Pakistan ~ 1.9 ~ 500 ~ -500 ~ punter" gives
                    // type B, team "India (India v Pakistan)", odds 1.9, amount 500 and client
                    // "punter: -500". The first constructor argument is left empty.
                    mySettledBets.add(new V3BetsMatched("", f[1].trim() + " (" + f[2].trim() + ")", f[0].trim(),
                            f[3].trim(), f[4].trim(), f[6].trim() + ": " + f[5].trim()));
                }
            }
            // A blank reply skips the loop, so the label reads 0 and the list is empty.
            lblSettled.setText("Settled Enjoyments (" + mySettledBets.size() + ")");
            listSettledBets.setAdapter(new MyListAdapter());
        }
    }
}
