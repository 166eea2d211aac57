/*
 * Screen fragment that posts a money entry for a customer picked from a spinner, and shows that
 * customer's credit, balance and risk figures. On creation it copies session values from the
 * V3Global application object, then a background task loads the customer names into the spinner.
 * Picking a name starts a balance task, which stores the parent id that the post task later sends.
 * Each of the three AsyncTask classes builds a JSON body, POSTs it to the same server URL, joins
 * the reply lines and cuts off the reply's first and last character before the UI thread reads it.
 * A non-empty, non-error post reply is shown as a toast, clears the inputs and reloads the
 * balances.
 */
package com.telriren.reborn;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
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

public class fragTransPlus extends Fragment {

    Button btnPostTransaction;
    Button btnRefresh;

    Spinner cmbCustomers;

    EditText trnplus_txtAmount, trnplus_txtDsc;

    CheckBox trnplus_chkcredit;
    /**
     * Figures filled from fields of the balance reply, or all set to "0" when that reply has too
     * few fields.
     */
    TextView trnplus_txtCredit, trnplus_txtBalance, trnplus_txtRisk, trnplus_txtBalanceWOR;

    Context context;

    /**
     * Endpoint that all three tasks POST to; it is assigned in onCreateView before any task is
     * started.
     */
    String sBetEasyServer = "";
    String sVendorName;
    String sBetterName, sCustomers, sInfoMId, sToken;
    String sBetterId, sParentId, sBetterType;
    /**
     * Text of the current spinner selection, sent as s1 by the post and balance requests; it stays
     * empty until the spinner reports a selection.
     */
    String sHawalaBetterName = "";
    /**
     * Taken from field 10 of the balance reply, or reset to "0" when that reply is too short.
     */
    String sHawalaBetterID = "0";
    /**
     * Parent id of the selected customer, sent as s2 with each post. It stays "0" until a balance
     * reply for the current selection arrives, so a post made before then sends "0".
     */
    String sHawalaParentId = "0";
    float sCurRate = 0f;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_transplus, container, false);

        context = getActivity();

        cmbCustomers = (Spinner) v.findViewById(R.id.trnplus_cmbCustomers);
        trnplus_txtAmount = (EditText) v.findViewById(R.id.trnplus_txtAmount);
        trnplus_txtDsc = (EditText) v.findViewById(R.id.trnplus_txtDsc);
        
        trnplus_chkcredit = (CheckBox) v.findViewById(R.id.trnplus_chkcredit);
        
        trnplus_txtCredit = (TextView) v.findViewById(R.id.trnplus_txtCredit);
        trnplus_txtBalance = (TextView) v.findViewById(R.id.trnplus_txtBalance);
        trnplus_txtRisk = (TextView) v.findViewById(R.id.trnplus_txtRisk);
        trnplus_txtBalanceWOR = (TextView) v.findViewById(R.id.trnplus_txtBalanceWOR);

        btnPostTransaction = (Button) v.findViewById(R.id.trnplus_post);
        btnRefresh = (Button) v.findViewById(R.id.trnplus_refresh);
        
        // Session values are copied once here; a later change in V3Global does not reach this
        // fragment until the view is built again.
        V3Global oGlobals = ((V3Global) getActivity().getApplicationContext());
        sVendorName = oGlobals.GetgsVendorName();
        sBetterName = oGlobals.GetgsBetterName();
        sInfoMId = oGlobals.GetgsInfoMId();
        sToken = oGlobals.GetgsToken();
        sBetEasyServer = oGlobals.GetgsBetEasyServer();
        sBetterId = oGlobals.GetgsBetterId();
        sParentId = oGlobals.GetgsParentId();
        sBetterType = oGlobals.GetgsBetterType();
        // val never throws and falls back to 0, so a rate that can't be read becomes 0f instead of
        // stopping the screen from building.
        sCurRate = val(oGlobals.GetgsCurRate().trim()).floatValue();

        // The customer list loads once as the view is built; the Refresh button repeats the same
        // request.
        try {
            doNetworkGetSubCustomers oNetworkTask = new doNetworkGetSubCustomers();
            oNetworkTask.execute();
        } catch (Exception ex){

        }

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh task is made per click because an AsyncTask instance can be executed
                    // only once.
                    doNetworkGetSubCustomers oNetworkTask = new doNetworkGetSubCustomers();
                    oNetworkTask.execute();
                } catch (Exception ex){

                }
            }
        });

        btnPostTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the description is checked; an empty amount is still sent, as "" in s4.
                if (trnplus_txtDsc.getText().toString().trim().equals("")){
                    Toast.makeText(context, "Invalid Descripiton...", Toast.LENGTH_SHORT).show();
                } else {
                    // New task per click, for the same reason as the refresh task: an AsyncTask
                    // runs only once.
                    doNetworkTask oNetworkTask = new doNetworkTask();
                    oNetworkTask.execute();
                }

            }
        });

        cmbCustomers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This text becomes s1 of every later post and balance request until another name
                // is picked.
                sHawalaBetterName = cmbCustomers.getSelectedItem().toString();
                // The previous customer's parent id no longer applies; the fetch sets the new one.
                sHawalaParentId = "0";
                try {
                    doNetworkGetBalances oNetworkTask = new doNetworkGetBalances();
                    oNetworkTask.execute();
                } catch (Exception ex){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent){}
        });

        return v;
    }

    /**
     * Parses with the device locale's NumberFormat, so the decimal separator follows that locale.
     * Parsing stops at the first character that isn't part of a number, so "12abc" gives 12. Any
     * failure, including an empty string, gives the Integer 0 instead of an exception.
     */
    Number val(String expression) {
        Number result;

        try {
            result = NumberFormat.getNumberInstance().parse(expression);
        } catch (Exception e) {
            // Integer 0, so the caller's floatValue() gives 0.0f.
            result = 0;
        }
        return result;
    }

    /**
     * Posts the typed entry. Its result is "ServerError", "" or the server's reply with its first
     * and last character removed, and onPostExecute shows that reply as a toast.
     */
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // Shown for the whole request and dismissed on every path of onPostExecute except the
            // early return taken when the screen is already gone.
            dialog = new ProgressDialog(context);
            dialog.setTitle("Preparing Balance Sheet....");
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {

            String sTheResult = "";

            try {
                // Setup the Connection Object
                URL url = new URL(sBetEasyServer);
                HttpURLConnection oConnection = (HttpURLConnection) url.openConnection();
                // The connect step is limited to 10 000 ms.
                oConnection.setConnectTimeout(10000);
                oConnection.setDoInput(true);
                oConnection.setDoOutput(true);
                oConnection.setRequestMethod("POST");
                oConnection.setRequestProperty("Content-Type", "application/json");

                // The following part of the code connects to our network server API ...

                JSONObject jsonMainObject = null;
                try {

                    String sCredit = "0";

                    // A checked box sends "1" in s5, an unchecked one "0".
                    if (trnplus_chkcredit.isChecked()){
                        sCredit = "1";
                    }

                    jsonMainObject = new JSONObject();
                    jsonMainObject.put("g", "1");
                    // Same body shape as the balance request; the "o" value and the s2/s3 values
                    // are what differ.
                    jsonMainObject.put("o", "113");
                    jsonMainObject.put("c", "CLIENT_KEY_PLACEHOLDER");
                    jsonMainObject.put("T", sToken);
                    jsonMainObject.put("BName", sBetterName);
                    jsonMainObject.put("s1", sHawalaBetterName);
                    // The parent id from the last balance reply, or "0" if none has arrived since
                    // the current selection.
                    jsonMainObject.put("s2", sHawalaParentId);
                    // The description gets the trimmed customer name and "_" in front: name
                    // "shop1" and description " rent " send "shop1_rent".
                    jsonMainObject.put("s3", sHawalaBetterName.trim() + "_" + trnplus_txtDsc.getText().toString().trim());
                    jsonMainObject.put("s4", trnplus_txtAmount.getText().toString().trim());
                    jsonMainObject.put("s5", sCredit);
                    jsonMainObject.put("s6", "PLUS");
                    String message = jsonMainObject.toString();

                    OutputStream os = oConnection.getOutputStream();
                    // getBytes encodes the JSON with the platform default charset, which is UTF-8
                    // on Android.
                    os.write(message.getBytes());
                    os.flush();

                    // Only a 200 body is read. Any other status returns "ServerError" before the
                    // strip below, so it gets the connection toast and the inputs stay.
                    if (oConnection.getResponseCode() == 200) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(oConnection.getInputStream()));
                        String output = "";
                        while ((output = reader.readLine()) != null) {
                            // readLine drops line breaks, so a two-line body "ab" and "cd" is
                            // joined to "abcd" before the strip below.
                            sTheResult += output;
                        }
                        //disconnect after reading result
                        oConnection.disconnect();
                    } else {
                        return "ServerError";
                    }

                } catch (JSONException jex) {
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                String sErr = ioe.getMessage();
                // Both sides are upper-cased so the match ignores case; String.valueOf turns a
                // null message into "null", so trim can't throw.
                if (String.valueOf(sErr).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                }
                ioe.printStackTrace();
                // Other I/O failures still reach the connection toast: "_ServerError_" loses its
                // first and last character below and becomes "ServerError".
                sTheResult = "_ServerError_";
            }

            // Strip the first and last character of the server reply
            int iLen = sTheResult.length();
            // A reply under two characters, and the "" left by a JSON or URL error, all give "",
            // which onPostExecute ignores.
            if (iLen < 2) {
                return "";
            }
            // For example, a 5-character reply "ABCDE" comes back as "BCD".
            sTheResult = sTheResult.substring(1, iLen - 1);
            return sTheResult;
        }

        protected void onPostExecute(String strFromNet) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }

            // Matches both the direct "ServerError" returns and a stripped "_ServerError_".
            if (strFromNet.equals("ServerError")) {
                dialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            } else {

                // An empty result shows nothing and keeps the typed amount and description, so the
                // user can retry.
                if (!strFromNet.trim().equals("")) {
                    Toast.makeText(context, strFromNet, Toast.LENGTH_LONG).show();
                    trnplus_txtAmount.setText("");
                    trnplus_txtDsc.setText("");
                    try {
                        // Reloads the figures so the labels show the effect of the new entry for
                        // the customer still selected.
                        doNetworkGetBalances oNetworkTask = new doNetworkGetBalances();
                        oNetworkTask.execute();
                    } catch (Exception ex){

                    }
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * Fetches the selected customer's figures. The reply is split into fields; four of them fill
     * the labels and two are kept as the ids used by the next post.
     */
    class doNetworkGetBalances extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Preparing Balance Sheet....");
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {

            String sTheResult = "";

            try {
                // Setup the Connection Object
                URL url = new URL(sBetEasyServer);
                HttpURLConnection oConnection = (HttpURLConnection) url.openConnection();
                oConnection.setConnectTimeout(10000);
                oConnection.setDoInput(true);
                oConnection.setDoOutput(true);
                oConnection.setRequestMethod("POST");
                oConnection.setRequestProperty("Content-Type", "application/json");

                // The following part of the code connects to our network server API ...

                JSONObject jsonMainObject = null;
                try {
                    String sCredit = "0";
                    if (trnplus_chkcredit.isChecked()){
                        sCredit = "1";
                    }
                    jsonMainObject = new JSONObject();
                    jsonMainObject.put("g", "1");
                    jsonMainObject.put("o", "109");
                    jsonMainObject.put("c", "CLIENT_KEY_PLACEHOLDER");
                    jsonMainObject.put("T", sToken);
                    jsonMainObject.put("BName", sBetterName);
                    jsonMainObject.put("s1", sHawalaBetterName);
                    // No parent id is sent here; s2 is empty, unlike in the post request.
                    jsonMainObject.put("s2", "");
                    // The description and amount as currently typed go along unprefixed, even when
                    // the fetch comes from a spinner change.
                    jsonMainObject.put("s3", trnplus_txtDsc.getText().toString().trim());
                    jsonMainObject.put("s4", trnplus_txtAmount.getText().toString().trim());
                    jsonMainObject.put("s5", sCredit);
                    jsonMainObject.put("s6", "PLUS");
                    String message = jsonMainObject.toString();

                    OutputStream os = oConnection.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    if (oConnection.getResponseCode() == 200) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(oConnection.getInputStream()));
                        String output = "";
                        while ((output = reader.readLine()) != null) {
                            sTheResult += output;
                        }
                        //disconnect after reading result
                        oConnection.disconnect();
                    } else {
                        return "ServerError";
                    }

                } catch (JSONException jex) {
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                String sErr = ioe.getMessage();
                if (String.valueOf(sErr).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                }
                ioe.printStackTrace();
                sTheResult = "_ServerError_";
            }

            // Strip the first and last character of the server reply
            int iLen = sTheResult.length();
            if (iLen < 2) {
                return "";
            }
            sTheResult = sTheResult.substring(1, iLen - 1);
            return sTheResult;
        }

        protected void onPostExecute(String strFromNet) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }

            if (strFromNet.equals("ServerError")) {
                dialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            } else {

                if (!strFromNet.trim().equals("")) {
                    // Runs of one or more "Ä" characters separate the fields, so a doubled
                    // separator does not create an empty field.
                    String[] sBalances = strFromNet.split("[Ä]+");
                    // At least 15 fields are required even though only indices 1, 3, 5, 9, 10 and
                    // 11 are read. A shorter non-empty reply resets every label and both ids to
                    // "0".
                    if (sBalances.length > 14) {
                        trnplus_txtCredit.setText(sBalances[1].trim());
                        trnplus_txtBalance.setText(sBalances[5].trim());
                        trnplus_txtRisk.setText(sBalances[3].trim());
                        trnplus_txtBalanceWOR.setText(sBalances[9].trim());
                        sHawalaBetterID = sBalances[10].trim();
                        // doNetworkTask sends this value as s2, so a post needs this reply to have
                        // arrived first.
                        sHawalaParentId = sBalances[11].trim();
                    } else {
                        trnplus_txtCredit.setText("0");
                        trnplus_txtBalance.setText("0");
                        trnplus_txtRisk.setText("0");
                        trnplus_txtBalanceWOR.setText("0");
                        sHawalaBetterID = "0";
                        sHawalaParentId = "0";
                    }
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * Loads the spinner names using the logged-in user's id. Unlike the other two tasks, it sends
     * no "c" field and does not return early on a non-200 status.
     */
    private class doNetworkGetSubCustomers extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Contacting Server....");
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {

            String sTheResult = "";

            try {
                // Setup the Connection Object
                URL url = new URL(sBetEasyServer);
                HttpURLConnection oConnection = (HttpURLConnection) url.openConnection();
                oConnection.setConnectTimeout(10000);
                oConnection.setDoInput(true);
                oConnection.setDoOutput(true);
                oConnection.setRequestMethod("POST");
                oConnection.setRequestProperty("Content-Type", "application/json");

                // The following part of the code connects to our network server API ...

                JSONObject jsonMainObject = null;
                try {
                    jsonMainObject = new JSONObject();
                    jsonMainObject.put("g", "1");
                    jsonMainObject.put("o", "85");
                    jsonMainObject.put("T", sToken);
                    jsonMainObject.put("BName", sBetterName);
                    jsonMainObject.put("s1", sBetterId);
                    jsonMainObject.put("s2", "");
                    jsonMainObject.put("s3", "");
                    jsonMainObject.put("s4", "0");
                    jsonMainObject.put("s5", "0");
                    jsonMainObject.put("s6", "");
                    String message = jsonMainObject.toString();

                    OutputStream os = oConnection.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    // A non-200 status only clears sCustomers and the body is still read next.
                    // HttpURLConnection throws from getInputStream for 4xx and 5xx codes, which
                    // sends those replies into the IOException branch.
                    if (oConnection.getResponseCode() != 200) {
                        sCustomers = "";
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(oConnection.getInputStream()));
                    String output = "";
                    while ((output = reader.readLine()) != null) {
                        sTheResult += output;
                    }
                    //disconnect after reading result
                    oConnection.disconnect();

                } catch (JSONException jex) {
                }

            } catch (MalformedURLException e) {
                sCustomers = "";
                e.printStackTrace();
            } catch (IOException ioe) {
                sCustomers = "";
                String sErr = ioe.getMessage();
                if (String.valueOf(sErr).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                }
                ioe.printStackTrace();
                sTheResult = "_ServerError_";
            }

            // Strip the first and last character of the server reply
            int iLen = sTheResult.length();
            if (iLen < 2) {
                return "";
            }
            sTheResult = sTheResult.substring(1, iLen - 1);
            return sTheResult;
        }

        protected void onPostExecute(String strFromNet) {
            // Dismissed first, so the dialog closes on every result, including an empty one.
            dialog.dismiss();
            if (strFromNet.equals("ServerError")){
                Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                if (!strFromNet.trim().equals("")) {
                    // Names are separated by one or more "|": "a||b|" gives two entries, "a" and
                    // "b", because split drops trailing empty strings.
                    String sCustomerNames[] = strFromNet.split("[|]+");
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, sCustomerNames);
                    // Replacing the adapter makes the spinner select and report its first entry,
                    // which starts a balance fetch for that name.
                    cmbCustomers.setAdapter(adp);
                    super.onPostExecute(strFromNet);
                }
            }
        }
    }
}
