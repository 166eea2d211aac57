/*
 * Shows an account ledger for a chosen date range and customer, fetched by JSON POST from the
 * server address held in the application-wide V3Global object. onCreateView copies the session
 * values out of V3Global and fills the customer spinner, either with the user's own name or with
 * names fetched by doNetworkGetSubCustomers. It also sets both date fields to today. The show
 * button turns the four checkboxes into "1" or "0" strings and the dates into day-start and
 * day-end times, then runs doNetworkTask. That task parses the reply into lstAccountLedger rows in
 * mylstLedger, which MyListAdapter draws. The tasks read the fragment's fields directly, so a
 * request sends whatever flags, dates and customer name were last set on the UI thread, and
 * tapping a row hands that row's raw text to V3Global and opens V3SettledBetsList.
 */
package com.telriren.reborn;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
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
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class fragAccountLedger extends Fragment {

    EditText fromDateEtxt;
    String sFromDate;
    EditText toDateEtxt;
    String sToDate;
    String sCustomers;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    Context thiscontext;
    /**
     * Backing list of MyListAdapter; it is cleared and refilled on each non-empty ledger reply, so
     * its rows line up one-to-one and in order with sLedgerEntry.
     */
    private List<lstAccountLedger> mylstLedger = new ArrayList<lstAccountLedger>();
    ArrayAdapter<lstAccountLedger> adapter;
    ListView listLedger;
    ImageButton btnShow;
    CheckBox chkPlusCredit;
    CheckBox chkWithOutRisk;
    CheckBox chkOldLedger;
    CheckBox chkPlusWinLoss;
    Spinner cmbCustomers;
    /**
     * Raw '|'-separated entries of the last ledger reply; the row click listener indexes into it
     * by list position, which matches because rows are added in the same order.
     */
    String[] sLedgerEntry;
    /**
     * Customer name sent as the ninth field of the ledger parameters; updated on every spinner
     * selection and empty until one is made.
     */
    String sBetterNameForLedger="";
    String sBetEasyServer="";
    /**
     * "1", compared after trimming, puts the fragment in single-customer mode: the spinner holds
     * only the user's own name and the ledger is queried under the parent id instead of the user's
     * id.
     */
    String isItPuneter="0";

    /**
     * The four checkbox states as "1" or "0", refreshed on every show-button press just before the
     * request starts.
     */
    String strChkPlusCredit="0";
    String strChkWithOutRisk="0";
    String strChkOldLedger="0";
    String strChkPlusWinLoss="0";

    String sBetterId;
    String sParentId;
    String sBetterType;
    String curRate;
    String sBetterName;
    String sVendorName;
    String sInfoMId;
    String sToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View V=inflater.inflate(R.layout.frag_accountledger, container, false);

        thiscontext=getActivity();
        listLedger=(ListView)V.findViewById(R.id.lwledger);
        btnShow=(ImageButton)V.findViewById(R.id.lgr_btnprepare);
        chkPlusCredit=(CheckBox)V.findViewById(R.id.lgr_chkcredit);
        chkWithOutRisk=(CheckBox)V.findViewById(R.id.lgr_chkwithoutrisk);
        chkOldLedger=(CheckBox)V.findViewById(R.id.lgr_chkshowold);
        chkPlusWinLoss=(CheckBox)V.findViewById(R.id.lgr_chkwinloss);
        cmbCustomers=(Spinner)V.findViewById(R.id.khata_cmbCustomers);

        // Session values are copied once per view creation, so the tasks use these copies rather
        // than reading V3Global again.
        V3Global v3Global = ((V3Global) getActivity().getApplicationContext());
        isItPuneter=v3Global.GetgisItPuneter();
        sVendorName=v3Global.GetgsVendorName();
        sBetterName=v3Global.GetgsBetterName();
        sInfoMId=v3Global.GetgsInfoMId();
        sToken=v3Global.GetgsToken();
        sBetEasyServer=v3Global.GetgsBetEasyServer();
        sBetterId=v3Global.GetgsBetterId();
        sParentId=v3Global.GetgsParentId();
        sBetterType=v3Global.GetgsBetterType();
        curRate=v3Global.GetgsCurRate();


        // Single-customer mode needs no server round trip; otherwise the spinner stays empty until
        // doNetworkGetSubCustomers returns.
        if (isItPuneter.trim().equals("1")){
            String[] sData={sBetterName};
            ArrayAdapter<String> customerNames = new ArrayAdapter<>(thiscontext, android.R.layout.simple_list_item_1, sData);
            cmbCustomers.setAdapter(customerNames);
        }else {
            try {
                doNetworkGetSubCustomers tasks = new doNetworkGetSubCustomers();
                tasks.execute();
            }catch (Exception x){
            }
        }

        // The date fields and the ledger request share this month/day/year pattern with a fixed US
        // locale, so the request text does not vary with the device language.
        dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        fromDateEtxt = (EditText)V.findViewById(R.id.etxt_fromdate);
        // TYPE_NULL keeps the soft keyboard from opening, so the text changes only through the
        // date dialogs below.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        toDateEtxt = (EditText)V.findViewById(R.id.etxt_todate);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
        Date dateCur=new Date();
        toDateEtxt.setText(dateFormatter.format(dateCur));
        fromDateEtxt.setText(dateFormatter.format(dateCur));

        fromDateEtxt.requestFocus();
        Calendar newCalendar = Calendar.getInstance();
        // Both dialogs open on today's date; monthOfYear arrives zero-based, which is what
        // Calendar.set expects, and the formatter drops the time of day that Calendar.getInstance
        // carries.
        fromDatePickerDialog = new DatePickerDialog(thiscontext, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(thiscontext, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDateEtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
        toDateEtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkPlusCredit.isChecked()){
                    strChkPlusCredit="1";
                }else {
                    strChkPlusCredit="0";
                }
                if (chkWithOutRisk.isChecked()){
                    strChkWithOutRisk="1";
                }else {
                    strChkWithOutRisk="0";
                }
                if (chkOldLedger.isChecked()){
                    strChkOldLedger="1";
                }else {
                    strChkOldLedger="0";
                }
                if (chkPlusWinLoss.isChecked()){
                    strChkPlusWinLoss="1";
                }else {
                    strChkPlusWinLoss="0";
                }

                // The time suffixes widen the picked days into a full range: with both fields on
                // the same day the request covers 00:00:01 to 23:59:59 of that day.
                sFromDate=fromDateEtxt.getText().toString().trim() + " 00:00:01";
                sToDate=toDateEtxt.getText().toString().trim() + " 23:59:59";

                // A new task is created on each press because an AsyncTask instance can be
                // executed only once.
                doNetworkTask tasks = new doNetworkTask();
                tasks.execute();
            }
        });
        cmbCustomers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sBetterNameForLedger=cmbCustomers.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return V;
    }
    /**
     * Parses with the default locale's number format and returns 0 on any failure, so "150" gives
     * 150 while blank or non-numeric text counts as zero.
     */
    Number val(String v) {
        try {
            return NumberFormat.getNumberInstance().parse(v);
        } catch (Exception x) {
            return 0;
        }

    }

    /**
     * Draws mylstLedger itself, the same list instance, so clearing and refilling that list
     * changes what this adapter shows.
     */
    private class MyListAdapter extends ArrayAdapter<lstAccountLedger> {

        public MyListAdapter() {
            super(thiscontext, R.layout.one_ledgeritem, mylstLedger);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Reuses a recycled row view when one is passed in and inflates a new one only
            // otherwise.
            if (itemView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.one_ledgeritem,parent, false);            }

            lstAccountLedger currentItem = mylstLedger.get(position);

            TextView lblDate = (TextView) itemView.findViewById(R.id.onelgr_date);
            lblDate.setText(currentItem.gettheDate());
            TextView lblDsc = (TextView) itemView.findViewById(R.id.onelgr_dsc);
            lblDsc.setText(currentItem.getDsc());
            TextView lblPlus = (TextView) itemView.findViewById(R.id.onelgr_plus);
            lblPlus.setText(currentItem.getPlus());
            TextView lblMinus= (TextView) itemView.findViewById(R.id.onelgr_minus);
            lblMinus.setText(currentItem.getMinus());
            TextView lblBalance = (TextView) itemView.findViewById(R.id.onelgr_balance);
            lblBalance.setText(currentItem.getBalance());

            // Positive balances are green, zero or negative ones red; zero balances are shown
            // blank, val("") returns 0, so blank balances are red too.
            if (val(lblBalance.getText().toString().trim()).floatValue()>0){
                lblBalance.setTextColor(Color.parseColor("#006600"));
            }else {
                lblBalance.setTextColor(Color.parseColor("#FF0000"));
            }

            return itemView;
        }


    }


    /**
     * Fetches and shows the ledger: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground posts the request and returns the unwrapped reply or "ServerError", and
     * onPostExecute fills the list and then dismisses the dialog.
     */
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(thiscontext);
            dialog.setTitle("Preparing Ledger....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String sResponse = "";
            try {
                URL url = new URL(sBetEasyServer);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(10 * 1000); // 10 secs
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                try {
                    // The query id is the parent id in single-customer mode and the user's own id
                    // otherwise; the initial assignment is overwritten in both branches.
                    String sQueryId=sBetterId;
                    if (isItPuneter.trim().equals("1"))
                    {
                        sQueryId=sParentId;
                    }else {
                        sQueryId=sBetterId;
                    }
                    // Parameters joined by " ~ " with a trailing separator, in this order: user
                    // id, start time, end time, query id, plus-credit flag, user id again, user
                    // type, old-ledger flag, customer name. The without-risk and win/loss flags
                    // travel separately in s3 and s4.
                    String sPPrm=sBetterId +" ~ " +sFromDate + " ~ " + sToDate + " ~ " + sQueryId + " ~ " + strChkPlusCredit + " ~ " + sBetterId + " ~ " + sBetterType + " ~ " + strChkOldLedger + " ~ " + sBetterNameForLedger + " ~ ";
                    JSONObject jsonObject1 = new JSONObject();
                    // This request and the customer-name request differ in "o" (1200 here, 85
                    // there) and in what the s fields carry; both send the session token and user
                    // name.
                    jsonObject1.put("g", "1");
                    jsonObject1.put("o",  "1200");
                    jsonObject1.put("c",  "YOUR_CLIENT_KEY");
                    jsonObject1.put("T", sToken);
                    jsonObject1.put("BName", sBetterName);
                    jsonObject1.put("s1", sBetterName);
                    jsonObject1.put("s2", sPPrm);
                    jsonObject1.put("s3", strChkWithOutRisk);
                    jsonObject1.put("s4", strChkPlusWinLoss);
                    jsonObject1.put("s5", "");
                    jsonObject1.put("s6", "");

                    String jsonString = jsonObject1.toString();
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    // The whole body must be written before getResponseCode, which completes the
                    // request and reads the status.
                    outputStream.write(jsonString.getBytes());
                    outputStream.flush();


                    if (httpURLConnection.getResponseCode() == 200) {
                        // Read the whole response body
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(
                                        httpURLConnection.getInputStream()));
                        sResponse = "";
                        String line;
                        // Lines are joined without separators, so any line breaks in the reply are
                        // gone before parsing.
                        while ((line = in.readLine()) != null) {
                            sResponse += line;
                        }
                        httpURLConnection.disconnect();
                    }else{

                        // A non-200 status gets the same toast as a connection failure; its body
                        // is no ledger.
                        return "ServerError";

                    }

                } catch (JSONException e1) {
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A failed connection is recognised by its message text and reported straight away
                // as "ServerError".
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase()))
                {
                    return  "ServerError";
                }else {
                    e.printStackTrace();
                    // The underscores are removed by the quote stripping below, so this other I/O
                    // failure also reaches onPostExecute as "ServerError".
                    sResponse="_ServerError_";
                }
            }
            // Strip the surrounding quote characters of the response. A reply shorter than two
            // characters (an empty body, or a bad server address) yields "", which shows nothing.
            if (sResponse.length() < 2) {
                return "";
            }
            return   sResponse.substring(1,sResponse.length()-1);
        }
        @Override
        protected void onPostExecute(String sResult) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }
            // "ServerError" arrives here from a non-200 status and from either I/O path in
            // doInBackground.
            if (sResult.equals("ServerError")){
                Toast.makeText(getActivity().getApplicationContext(),"Internet Error Found. Check your internet connection",Toast.LENGTH_SHORT).show();
            }else {
                // An empty reply leaves the previous rows, adapter and click listener in place.
                if (!sResult.trim().equals("")){
                    // Splitting on one or more '|' drops empty entries between separators. Each
                    // entry must hold at least seven '~'-separated fields: date, description,
                    // plus, minus, balance, reference id and reference type.
                    sLedgerEntry=sResult.split("[|]+") ;
                    // "#####" prints whole numbers only, rounding half-even: plus "100" with
                    // curRate "1.5" gives 150.0 and prints "150", while 0.4 prints "0" and is then
                    // shown blank.
                    DecimalFormat f = new DecimalFormat("#####");
                    mylstLedger.clear();
                    for (int i=0;i<sLedgerEntry.length;i++){
                        // Consecutive tildes count as one separator, so a blank field keeps its
                        // position only if whitespace fills it, as in "a~ ~b".
                        String sdate=sLedgerEntry[i].split("[~]+")[0].trim();
                        String sdsc=sLedgerEntry[i].split("[~]+")[1].trim();
                        String splus=sLedgerEntry[i].split("[~]+")[2].trim();
                        // A blank amount counts as zero; any other non-numeric amount, or a
                        // non-numeric curRate, makes Double.parseDouble throw.
                        if (splus.trim().equals("")){splus="0";}

                        String sPlusNew=""+ f.format(  Double.parseDouble(splus)*Double.parseDouble(curRate) );
                        splus=sPlusNew;
                        // A zero after rate conversion is shown blank rather than as "0"; the
                        // minus and balance columns below follow the same rule.
                        if (sPlusNew.trim().equals("0")){splus="";}

                        String sminus=sLedgerEntry[i].split("[~]+")[3].trim();
                        if (sminus.trim().equals("")){sminus="0";}
                        String sMinusNew=""+ f.format(  Double.parseDouble(sminus)*Double.parseDouble(curRate) );
                        sminus=sMinusNew;
                        if (sMinusNew.trim().equals("0")){sminus="";}


                        String sbalance=sLedgerEntry[i].split("[~]+")[4].trim();
                        if (sbalance.trim().equals("")){sbalance="0";}
                        String sBalanceNew=""+ f.format(  Double.parseDouble(sbalance)*Double.parseDouble(curRate) );
                        sbalance=sBalanceNew;
                        if (sBalanceNew.trim().equals("0")){sbalance="";}

                        String srefid=sLedgerEntry[i].split("[~]+")[5].trim();
                        String srefType=sLedgerEntry[i].split("[~]+")[6].trim();
                        mylstLedger.add(new lstAccountLedger(srefid,srefType,sdate,sdsc,splus,sminus,sbalance));
                    }
                    // A fresh adapter is set over the refilled list on each reply, and
                    // notifyDataSetChanged then redraws the rows.
                    adapter = new fragAccountLedger.MyListAdapter();
                    listLedger.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The click position indexes sLedgerEntry directly, so V3SettledBetsList
                    // receives the raw reply entry through V3Global rather than the rate-converted
                    // row.
                    listLedger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            V3Global v3Global = ((V3Global) getActivity().getApplicationContext());
                            v3Global.SetgspassData(sLedgerEntry[i]);

                            Intent intent = new Intent(getActivity().getApplicationContext(), V3SettledBetsList.class);
                            startActivity(intent);
                        }
                    });

                }
            }

            // The dialog closes only after parsing, so it stays up while rows are built.
            dialog.dismiss();
        }
    }

    /**
     * Fetches the names for the customer spinner once, when not in single-customer mode; the reply
     * is a '|'-separated list wrapped in quote characters.
     */
    private class doNetworkGetSubCustomers extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(thiscontext);
            dialog.setTitle("Contacting Server....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String sResponse = "";
            try {
                URL url = new URL(sBetEasyServer);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(10 * 1000); // 10 secs
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                try {

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("g", "1");
                    jsonObject1.put("o",  "85");
                    jsonObject1.put("T", sToken);
                    jsonObject1.put("BName", sBetterName);
                    // Unlike the ledger request, s1 carries the user id here and no client key is
                    // sent.
                    jsonObject1.put("s1", sBetterId);
                    jsonObject1.put("s2", "");
                    jsonObject1.put("s3", "");
                    jsonObject1.put("s4", "0");
                    jsonObject1.put("s5", "0");
                    jsonObject1.put("s6", "");


                    String jsonString = jsonObject1.toString();
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(jsonString.getBytes());
                    outputStream.flush();

                    if (httpURLConnection.getResponseCode() != 200) {
                        sCustomers="";
                    }
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    httpURLConnection.getInputStream()));
                    sResponse = "";
                    String line;
                    while ((line = in.readLine()) != null) {
                        sResponse += line;
                    }

                    httpURLConnection.disconnect();
                } catch (JSONException e1) {
                }
            } catch (MalformedURLException e) {
                sCustomers="";
                e.printStackTrace();
            } catch (IOException e) {
                sCustomers="";
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase()))
                {
                    return  "ServerError";
                }else {
                    e.printStackTrace();
                    sResponse="_ServerError_";
                }
            }
            // Strip the surrounding quote characters of the response; a shorter reply yields "".
            if (sResponse.length() < 2) {
                return "";
            }
            return   sResponse.substring(1,sResponse.length()-1);
        }

        @Override
        protected void onPostExecute(String sResult) {
            // Dismissing first closes the dialog whichever branch follows.
            dialog.dismiss();
            if (sResult.equals("ServerError")){

                Toast.makeText(thiscontext,"Internet Error Found. Check your internet connection",Toast.LENGTH_SHORT).show();

            }else {
                if (!sResult.trim().equals("")){

                    // Repeated separators add no empty names: an unwrapped reply A|B||C gives the
                    // spinner items A, B and C.
                    String[] sData= sResult.split("[|]+")  ;
                    ArrayAdapter<String> customerNames = new ArrayAdapter<>(thiscontext,android.R.layout.simple_list_item_1, sData);
                    cmbCustomers.setAdapter(customerNames);

                    super.onPostExecute(sResult);
                }
            }
        }

    }
}
