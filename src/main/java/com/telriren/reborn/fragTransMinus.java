/*
 * Posts a MINUS transaction against one of the user's sub-customers and shows that customer's
 * balances. onCreateView loads session values from V3Global and starts doNetworkGetSubCustomers,
 * whose reply fills the customer spinner; the refresh button repeats that fetch. Picking a
 * customer stores its name and runs doNetworkGetBalances, which fills the four balance fields and
 * stores the customer's id and parent id. The post button runs doNetworkTask with the stored name
 * and parent id plus the amount, description and credit flag, and a non-empty reply clears the
 * inputs and reloads the balances. All three tasks post JSON to the same server URL and strip the
 * first and last character of the reply.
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

public class fragTransMinus extends Fragment {


    String sVendorName;
    String sBetterName;
    String sInfoMId;
    String sToken;
    String sBetEasyServer = "";
    String sBetterId;
    String sBetterType;
    String sParentId;
    /**
     * Text of the spinner's current selection, sent as s1 by the posting and balance tasks; stays
     * empty until a customer is selected.
     */
    String sHawalaBetterName = "";
    /**
     * Set from part 10 of a balance reply, or reset to "0" when that reply has too few parts.
     */
    String sHawalaBetterID = "0";
    /**
     * Comes from part 11 of a balance reply and is sent as s2 when posting, so a post made before
     * the balances arrive sends "0".
     */
    String sHawalaParentId = "0";
    /**
     * The global rate parsed with val; an unparsable rate gives 0.
     */
    float sCurRate = 0f;

    /**
     * The hosting activity, used for the progress dialogs, toasts and the spinner adapter.
     */
    Context context;
    Spinner cmbCustomers;
    CheckBox trnMinus_chkcredit;
    TextView trnMinus_txtCredit;
    TextView trnMinus_txtBalance;
    TextView trnMinus_txtRisk;
    TextView trnMinus_txtBalanceWOR;
    EditText trnMinus_txtAmount;
    EditText trnMinus_txtDsc;
    String sCustomers;
    Button btnPostTransaction;
    Button btnRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_transminus, container, false);
        context = getActivity();

        cmbCustomers = v.findViewById(R.id.trnMinus_cmbCustomers);
        trnMinus_txtAmount = v.findViewById(R.id.trnMinus_txtAmount);
        trnMinus_txtDsc = v.findViewById(R.id.trnMinus_txtDsc);

        trnMinus_chkcredit = v.findViewById(R.id.trnMinus_chkcredit);
        trnMinus_txtCredit = v.findViewById(R.id.trnMinus_txtCredit);
        trnMinus_txtBalance = v.findViewById(R.id.trnMinus_txtBalance);
        trnMinus_txtRisk = v.findViewById(R.id.trnMinus_txtRisk);
        trnMinus_txtBalanceWOR = v.findViewById(R.id.trnMinus_txtBalanceWOR);

        btnPostTransaction = v.findViewById(R.id.trnMinus_post);
        btnRefresh = v.findViewById(R.id.trnMinus_refresh);

        // The application object must be a V3Global, or this cast throws ClassCastException.
        V3Global oGlobals = (V3Global) getActivity().getApplicationContext();

        sVendorName = oGlobals.GetgsVendorName();
        sBetterName = oGlobals.GetgsBetterName();
        sInfoMId = oGlobals.GetgsInfoMId();
        sToken = oGlobals.GetgsToken();
        sBetEasyServer = oGlobals.GetgsBetEasyServer();
        sBetterId = oGlobals.GetgsBetterId();
        sParentId = oGlobals.GetgsParentId();
        sBetterType = oGlobals.GetgsBetterType();
        // The trimmed text is parsed for the device locale, e.g. "1,250.5" gives 1250.5 in an
        // English locale; parsing stops at the first character it cannot use, so "12abc" gives 12.
        sCurRate = val(oGlobals.GetgsCurRate().trim()).floatValue();

        try {
            // Loads the customer list as soon as the view is built. The catch only covers
            // exceptions thrown by execute() itself on this thread, not failures inside the task.
            new doNetworkGetSubCustomers().execute();
        } catch (Exception ex) {
        }

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A fresh task object is needed on each press, since an AsyncTask can run only
                    // once.
                    new doNetworkGetSubCustomers().execute();
                } catch (Exception e) {
                }
            }
        });

        btnPostTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the description is tested here; the amount field goes to the server as
                // trimmed text.
                if (trnMinus_txtDsc.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Invalid Descripiton...", Toast.LENGTH_SHORT).show();
                } else {
                    new doNetworkTask().execute();
                }

            }
        });

        cmbCustomers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sHawalaBetterName = cmbCustomers.getSelectedItem().toString();
                // The previous customer's parent id no longer applies; the fetch sets the new one.
                sHawalaParentId = "0";
                try {
                    new doNetworkGetBalances().execute();
                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return v;

    }


    /**
     * Returns the parsed number, or 0 when NumberFormat throws, including for an empty string.
     */
    Number val(String s) {
        try {
            return NumberFormat.getNumberInstance().parse(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Asks the server for the user's sub-customer names and loads them into the spinner; an empty
     * or failed reply leaves the current list in place.
     */
    private class doNetworkGetSubCustomers extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;

        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Contacting Server....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String message;
            String result = "";
            URL url = null;
            try {
                url = new URL(sBetEasyServer);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("g", "1");
                    // s1 carries the user's own id; s4 and s5 are sent as "0".
                    jsonParam.put("o", "85");

                    jsonParam.put("T", sToken);
                    jsonParam.put("BName", sBetterName);
                    jsonParam.put("s1", sBetterId);
                    jsonParam.put("s2", "");
                    jsonParam.put("s3", "");

                    jsonParam.put("s4", "0");
                    jsonParam.put("s5", "0");
                    jsonParam.put("s6", "");

                    message = jsonParam.toString();

                    OutputStream os = conn.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    // A non-200 status only clears sCustomers; reading carries on, and for a 4xx
                    // or 5xx status getInputStream throws an IOException that the handler below
                    // catches.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        sCustomers = "";
                    }

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    result = "";
                    String strCurrentLine;
                    while ((strCurrentLine = br.readLine()) != null) {
                        result = result + strCurrentLine;
                    }
                    conn.disconnect();
                } catch (JSONException e) {
                    e.toString();
                }
            } catch (MalformedURLException e) {
                sCustomers = "";
                e.printStackTrace();
            } catch (IOException e) {
                sCustomers = "";
                // A connect failure returns "ServerError" for the toast; any other I/O error sets
                // "_ServerError_", which stripping turns into "ServerError".
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    result = "_ServerError_";
                }
            }
            // A reply shorter than two characters (an empty body, or a bad server address)
            // yields "", which changes nothing.
            if (result.length() < 2) {
                return "";
            }
            // Drops the first and last characters of the reply, e.g. "\"A|B\"" becomes "A|B".
            return result.substring(1, result.length() - 1);

        }

        protected void onPostExecute(String result) {

            dialog.dismiss();
            if (result.equals("ServerError")) {
                Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!result.trim().equals("")) {
                // Splits on runs of '|', so "A||B|C" gives three names (A, B, C); a leading bar,
                // as in "|A", gives an empty first name.
                String[] sCustomerNames = result.split("[|]+");
                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, sCustomerNames);
                cmbCustomers.setAdapter(myAdapter);
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Posts the MINUS transaction for the selected customer and reports the server's answer.
     */
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;

        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Preparing Balance Sheet....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String message = "";
            String result = "";
            URL url = null;
            try {
                url = new URL(sBetEasyServer);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try {
                    JSONObject jsonParam = new JSONObject();

                    // The credit checkbox is sent as s5, "1" when ticked and "0" otherwise.
                    String sCredit = "0";
                    if (trnMinus_chkcredit.isChecked()) {
                        sCredit = "1";
                    }

                    jsonParam.put("g", "1");
                    jsonParam.put("o", "113");

                    jsonParam.put("c", "TRANSACTION_CLIENT_KEY");

                    jsonParam.put("T", sToken);
                    jsonParam.put("BName", sBetterName);

                    jsonParam.put("s1", sHawalaBetterName);
                    jsonParam.put("s2", sHawalaParentId);
                    // s3 joins the trimmed customer name and description with an underscore, e.g.
                    // "cust1" and "rent paid" give "cust1_rent paid".
                    jsonParam.put("s3", sHawalaBetterName.trim() + "_" + trnMinus_txtDsc.getText().toString().trim());

                    jsonParam.put("s4", trnMinus_txtAmount.getText().toString().trim());
                    jsonParam.put("s5", sCredit);
                    jsonParam.put("s6", "MINUS");

                    message = jsonParam.toString();

                    OutputStream os = conn.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    result = "";
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String strCurrentLine;
                        while ((strCurrentLine = br.readLine()) != null) {
                            result = result + strCurrentLine;
                        }

                        conn.disconnect();

                    } else {
                        // A non-200 status gets the connection toast; its body is no reply.
                        return "ServerError";
                    }
                } catch (JSONException e) {
                    e.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A connect failure returns "ServerError" for the connection toast; other I/O
                // errors set "_ServerError_", which stripping also cuts to "ServerError".
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    result = "_ServerError_";
                }
            }
            // A reply shorter than two characters (an empty body, or a bad server address)
            // yields "", which changes nothing.
            if (result.length() < 2) {
                return "";
            }
            // Drops the first and last characters of the reply, e.g. "\"Saved\"" becomes "Saved".
            return result.substring(1, result.length() - 1);
        }

        protected void onPostExecute(String result) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }
            if (result.equals("ServerError")) {
                dialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a non-empty reply is shown and clears the inputs; an empty one just closes the
            // dialog. The balance task's onPreExecute runs inside execute(), so its dialog appears
            // before this one is dismissed.
            if (!result.trim().equals("")) {
                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                trnMinus_txtAmount.setText("");
                trnMinus_txtDsc.setText("");
                try {
                    new doNetworkGetBalances().execute();
                } catch (Exception e) {
                }
            }
            dialog.dismiss();

        }
    }


    /**
     * Fetches the selected customer's figures; the body matches the posting task except for o and
     * an empty s2, and it also carries the current amount, description and credit flag.
     */
    class doNetworkGetBalances extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;

        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Preparing Balance Sheet....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String message = "";
            String result = "";
            URL url = null;
            try {
                url = new URL(sBetEasyServer);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try {
                    JSONObject jsonParam = new JSONObject();

                    String sCredit = "0";
                    if (trnMinus_chkcredit.isChecked()) {
                        sCredit = "1";
                    }

                    jsonParam.put("g", "1");
                    jsonParam.put("o", "109");

                    jsonParam.put("c", "TRANSACTION_CLIENT_KEY");

                    jsonParam.put("T", sToken);
                    jsonParam.put("BName", sBetterName);

                    jsonParam.put("s1", sHawalaBetterName);
                    jsonParam.put("s2", "");
                    jsonParam.put("s3", sHawalaBetterName.trim() + "_" + trnMinus_txtDsc.getText().toString().trim());

                    jsonParam.put("s4", trnMinus_txtAmount.getText().toString().trim());
                    jsonParam.put("s5", sCredit);
                    jsonParam.put("s6", "MINUS");

                    message = jsonParam.toString();

                    OutputStream os = conn.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    result = "";
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String strCurrentLine;
                        while ((strCurrentLine = br.readLine()) != null) {
                            result = result + strCurrentLine;
                        }

                        conn.disconnect();

                    } else {
                        // A non-200 status gets the connection toast; its body is no reply.
                        return "ServerError";
                    }
                } catch (JSONException e) {
                    e.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A connect failure returns "ServerError"; any other I/O error sets
                // "_ServerError_", which the stripping below cuts to "ServerError" as well.
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    result = "_ServerError_";
                }
            }
            // A reply shorter than two characters (an empty body, or a bad server address)
            // yields "", which changes nothing.
            if (result.length() < 2) {
                return "";
            }
            return result.substring(1, result.length() - 1);
        }

        protected void onPostExecute(String result) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }
            if (result.equals("ServerError")) {
                dialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!result.trim().equals("")) {
                // Splits on runs of the U+00C4 character, so adjacent separators do not produce
                // empty parts.
                String[] sBalances = result.split("[\u00c4]+");

                // At least 15 parts are needed, though only parts 1, 3, 5, 9, 10 and 11 are read.
                // A reply with 12 parts falls to the else branch, which resets all four fields to
                // 0 and both ids to "0".
                if (sBalances.length > 14) {
                    trnMinus_txtCredit.setText(sBalances[1].trim());
                    trnMinus_txtBalance.setText(sBalances[5].trim());
                    trnMinus_txtRisk.setText(sBalances[3].trim());
                    trnMinus_txtBalanceWOR.setText(sBalances[9].trim());

                    sHawalaBetterID = sBalances[10].trim();
                    // Kept for the next post, which sends it as s2.
                    sHawalaParentId = sBalances[11].trim();
                } else {
                    trnMinus_txtCredit.setText("0");
                    trnMinus_txtBalance.setText("0");
                    trnMinus_txtRisk.setText("0");
                    trnMinus_txtBalanceWOR.setText("0");

                    sHawalaBetterID = "0";
                    sHawalaParentId = "0";
                }
            }
            // Closes this task's dialog after the fields are updated, including when the reply was
            // empty.
            dialog.dismiss();

        }
    }


}
