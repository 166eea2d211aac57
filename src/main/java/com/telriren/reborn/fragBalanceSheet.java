/*
 * Builds a two-column balance sheet for the signed-in better from one server request, and lets a
 * better of type "4" open an entry. onCreateView reads session values from the V3Global
 * application object and sets up a date field that only a picker fills. On the button click it
 * copies the three checkboxes and the date into fields, then starts doNetworkTask. The task posts
 * a JSON request and strips the reply's outer characters; onPostExecute parses the reply into
 * mylstBalanceSheet, which MyListAdapter renders with header rows before the entries and a totals
 * row after them. The click handler maps a list position back to a raw entry by subtracting the
 * four header rows.
 */
package com.telriren.reborn;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class fragBalanceSheet extends Fragment {

    Context thiscontext;
    ListView listBalanceSheet;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    EditText fromDateEtxt;
    Button btnShow;

    TextView lblUserBalSheet;

    String sVendorName,sInfoMId ,sToken,sBetterId,sBetterName,sParentId,sBetterType;
    String sFromDate,sToDate;
    /**
     * Raw reply entries from the last load, one per run of δ separators. Item clicks index this
     * array as position minus 4, so it must stay in step with the rows built into
     * mylstBalanceSheet.
     */
    String[] sBalanceSheetEntry;

    CheckBox chkPlusCredit,chkWithOutRisk,chkDisk10;

    ArrayAdapter<lstBalanceSheet> adapter;
    /**
     * Backing list for every MyListAdapter built here. It is cleared and refilled on each
     * non-empty reply, so the adapter always reads the current rows.
     */
    private List<lstBalanceSheet> mylstBalanceSheet = new ArrayList<lstBalanceSheet>();

    public fragBalanceSheet() {

    }

    String sBetEasyServer="";
    /**
     * Multiplier for every amount. It is rounded to a whole number before use, so 1.6 acts as 2
     * and 0.4 acts as 0.
     */
    float sCurRate=0;
    /**
     * Request flags sent as "1" or "0". The button click overwrites all three from the checkboxes
     * before each request, so these starting values never reach the server.
     */
    String strChkPlusCredit="0";
    String strChkWithOutRisk="1";
    String strchkDisk10="1";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.frag_balancesheet,container,false);

        thiscontext = getActivity();
        listBalanceSheet=(ListView)view.findViewById(R.id.lwbalancesheet);
        btnShow=(Button)view.findViewById(R.id.blsht_btnprepare);
        chkPlusCredit=(CheckBox)view.findViewById(R.id.blsht_chkcredit);
        chkWithOutRisk=(CheckBox)view.findViewById(R.id.blsht_chkwithoutrisk);
        chkDisk10=(CheckBox)view.findViewById(R.id.blsht_chkdisc10);

        V3Global globalVariable = (V3Global) getActivity().getApplicationContext();
        sVendorName = globalVariable.GetgsVendorName();//vendor name
        sBetterName = globalVariable.GetgsBetterName();//betEasyUserName
        sInfoMId = globalVariable.GetgsInfoMId();//userId
        sToken = globalVariable.GetgsToken();
        sBetEasyServer = globalVariable.GetgsBetEasyServer();//server Name To Use
        sBetterId = globalVariable.GetgsBetterId();
        sParentId = globalVariable.GetgsParentId();
        sBetterType = globalVariable.GetgsBetterType();
        // An unparseable stored rate becomes 0. Every amount then multiplies to 0, so amounts show
        // blank and both totals read 0.
        sCurRate = val(globalVariable.GetgsCurRate().trim()).floatValue();


        // One formatter serves the initial text, the picker callback and the request date, so the
        // field always holds MM/dd/yyyy text.
        dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        //----Create Local Vars-------------------------------------------------------------------
        fromDateEtxt = (EditText) view.findViewById(R.id.blsht_etxt_date);
        // No keyboard opens on this field; the date changes only through the picker that its click
        // listener shows.
        fromDateEtxt .setInputType(InputType.TYPE_NULL);

        lblUserBalSheet=(TextView)view.findViewById(R.id.lblUserBalSheet);
        lblUserBalSheet.setText("(" + sBetterName.trim() + ")");

        Date mDate=new Date();
        // The field starts on today's date, so a click on the button without picking requests
        // today.
        fromDateEtxt.setText(dateFormatter .format( mDate ));
        fromDateEtxt.requestFocus();

        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date and writes the chosen day back through the same
        // formatter. It is built once here and reused on every click.
        fromDatePickerDialog = new DatePickerDialog(thiscontext , new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePickerDialog supplies a zero-based month, which is what Calendar.set
                // expects, so monthOfYear passes straight through.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDateEtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        // Copies the form into fields that the background task reads, and must do so before
        // execute. doInBackground reads strChkPlusCredit, strChkWithOutRisk, strchkDisk10 and
        // sFromDate on another thread.
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //--View the Selected Value of PlusCredit----------------------------------------
                if (chkPlusCredit.isChecked() == true){
                    strChkPlusCredit="1";
                }else{
                    strChkPlusCredit="0";
                }
                //--View the Selected Value of Whithout Risk-------------------------------------
                if (chkWithOutRisk.isChecked() == true){
                    strChkWithOutRisk="1";
                }else{
                    strChkWithOutRisk="0";
                }
                //--View the Selected Value of Disk10 (10 Digit)---------------------------------
                if (chkDisk10.isChecked() == true){
                    strchkDisk10="1";
                }else{
                    strchkDisk10="0";
                }

                // The chosen day gets a time one second past midnight, so s3 has the form
                // "MM/dd/yyyy 00:00:01".
                sFromDate = fromDateEtxt.getText().toString().trim() + " 00:00:01";

                // Each click starts a fresh task with its own progress dialog.
                new doNetworkTask().execute();
            }
        });

        return view;
    }

    //-------------------------------------------------------------------
    Number val(String text){
        try{
            return NumberFormat.getNumberInstance().parse(text);
        }catch(Exception e){
            return 0;
        }
    }

    //--SHOW BALANCE SHEET=======================================================================
    private class MyListAdapter extends ArrayAdapter<lstBalanceSheet>{
        public MyListAdapter(){
            super(thiscontext,R.layout.one_balsheetitem,mylstBalanceSheet);
        }


        @Override
        public View getView(int position,View convertView,ViewGroup parent){

            // Reuses the recycled row view when the list offers one and inflates a new one only
            // otherwise. Every field is then set again, so no text from the recycled row remains.
            View itemView = convertView;
            if (itemView==null){
                itemView = getActivity().getLayoutInflater().inflate(R.layout.one_balsheetitem, parent , false);
            }

            //**************************************************************
            lstBalanceSheet oBalance = mylstBalanceSheet.get(position);

            //PlusItem
            TextView txtNamePlus = (TextView)itemView.findViewById(R.id.oneblsht_betternameplus);
            txtNamePlus.setText(oBalance.getBetterNamePlus());

            TextView txtAmountPlus = (TextView)itemView.findViewById(R.id.oneblsht_amountplus);
            txtAmountPlus.setText(oBalance.getAmountPlus());
            //Plus hide value
            TextView txtIdPlus = (TextView)itemView.findViewById(R.id.oneblsht_betteridplus);
            txtIdPlus.setText(oBalance.getBetterNamePlus());
            TextView txtTypePlus = (TextView)itemView.findViewById(R.id.oneblsht_bettertypeplus);
            txtTypePlus.setText(oBalance.getBetterTypePlus());

             //MinusItem
            TextView txtNameMinus = (TextView)itemView.findViewById(R.id.oneblsht_betternameminus);
            txtNameMinus.setText(oBalance.getBetterNameMinus());

            TextView txtAmountMinus = (TextView)itemView.findViewById(R.id.oneblsht_amountminus);
            txtAmountMinus.setText(oBalance.getAmountMinus());
            //Minus hide value
            TextView txtIdMinus = (TextView)itemView.findViewById(R.id.oneblsht_betteridminus);
            txtIdMinus.setText(oBalance.getBetterNameMinus());
            TextView txtTypeMinus = (TextView)itemView.findViewById(R.id.oneblsht_bettertypeminus);
            txtTypeMinus.setText(oBalance.getBetterTypeMinus());

            return itemView;
        }
    }

    //--NETWORK CALL=========================================================================
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute.
         */
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(thiscontext);
            dialog.setTitle("Preparing Balance Sheet....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String sResponse="";
            try {
                // The server address from V3Global is used as the full endpoint. An unparseable
                // address ends in MalformedURLException and an empty reply.
                URL url = new URL(sBetEasyServer);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only connecting is bounded, at 10 seconds; no read timeout is set, so reading
                // the reply can wait on the server.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                try {
                    JSONObject object = new JSONObject();

                    String sParams;
                    // Joins the better id, the plus-credit flag and the disc10 flag with " ~ ".
                    // For example, id 17 with plus credit on and disc10 off gives "17 ~ 1 ~ 0 ~ ".
                    sParams=  sBetterId + " ~ " + strChkPlusCredit + " ~ " + strchkDisk10+ " ~ ";
                    //..................................
                    object.put("g", "1");
                    object.put("o", "4572");// BalanceSheet

                    // The without-risk checkbox is not sent as a field of its own; it chooses
                    // between two fixed c values.
                    if (strChkWithOutRisk.trim().equals("1")){
                        object.put("c","hjshblkshWtI5D6OfUtTr4rdicb");
                    }else{
                        object.put("c", "hjhblsht56ftr4dcb");
                    }

                    object.put("T", sToken);
                    object.put("BName", sBetterName);
                    //...................................
                    object.put("s1", sBetterName);
                    object.put("s2", sParams);//--Use Special Delimiter
                    object.put("s3", sFromDate);
                    object.put("s4", "0");
                    object.put("s5", "0");
                    object.put("s6", "");
                    //..................................
                    String message = object.toString();

                    // getBytes() encodes the JSON text in the platform default charset.
                    OutputStream out =  urlConnection.getOutputStream();
                    out.write(message.getBytes());
                    out.flush();

                    // getResponseCode completes the request and waits for the status line.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        BufferedReader in = new BufferedReader(new  InputStreamReader(urlConnection.getInputStream()));
                        //-----------------------------------------------------------
                        String line;
                        // Lines are joined with no separator, so any line breaks in the reply are
                        // gone before it is split.
                        while ((line = in.readLine()) != null) {
                            sResponse = sResponse + line;
                        }
                        //-----------------------------------------------------------
                        urlConnection.disconnect();
                    }else{
                        // A non-200 status gets the same toast as a connection failure; its body
                        // is no balance sheet.
                        return "ServerError";
                    }

                } catch (JSONException e) {
                    // A failure while building the JSON leaves sResponse empty, so the task
                    // returns "" below.
                    e.toString();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // String.valueOf turns a null message into "null", so this check cannot throw.
                // Only a failed connect returns at once; other I/O errors fall through with the
                // fallback text.
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    sResponse = "_ServerError_";
                }
            }
            // Drops the first and last character of the reply, so the body must be at least two
            // characters long. The fallback "_ServerError_" comes out here as "ServerError", which
            // is what onPostExecute tests for. A shorter reply (an empty body, or a bad server
            // address) yields "", which leaves the list as it was.
            if (sResponse.length() < 2) {
                return "";
            }
            return sResponse.substring(1, sResponse.length()-1);
        }

        @Override
        protected void onPostExecute(String result) {
            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }

            // A non-200 status and both connection failure paths arrive here as "ServerError".
            if (result.equals("ServerError")){
                Toast.makeText(getActivity().getApplicationContext(),"Internet Error Found. Check your internet connection",Toast.LENGTH_SHORT).show();
            } else {

                if (!result.trim().equals("")){

                    // Splits on runs of δ, so several δ in a row count as one separator. Each
                    // piece is one row: a plus part and a minus part split by Ω, and index [1]
                    // needs a minus part after the Ω.
                    sBalanceSheetEntry = result.split("[\u03b4]+");
                    // Rows are replaced only when a non-empty reply arrives; a ServerError or an
                    // empty reply leaves the previous sheet on screen.
                    mylstBalanceSheet.clear();

                    // Exactly four rows go before the entries: three header rows and one blank
                    // row. The item click handler's offset of 4 depends on this count.
                    mylstBalanceSheet.add(new lstBalanceSheet( "======", "======" ," "," ", "======", "======" ," "," "));
                    mylstBalanceSheet.add(new lstBalanceSheet( "Name", "Amount" ," "," ", "Name", "Amount" ," "," "));
                    mylstBalanceSheet.add(new lstBalanceSheet( "======", "======" ," "," ", "======", "======" ," "," "));

                    mylstBalanceSheet.add(new lstBalanceSheet( " ", " " ," "," ", " ", " " ," "," "));

                    int nPlusAmount=0;
                    int nMinusAmount=0;

                    for (int n=0; n<sBalanceSheetEntry.length; n++) {

                        String tmpPlus= sBalanceSheetEntry[n].split("[\u03a9]+")[0].trim();
                        String tmpMinus= sBalanceSheetEntry[n].split("[\u03a9]+")[1].trim();

                        String PlusName = "";
                        String PlusAmount = "";
                        String PlusBetterId = "";
                        String PlusBetterType = "";
                        int nPlusRowAmount = 0;

                        String MinusName = "";
                        String MinusAmount = "";
                        String MinusBetterId = "";
                        String MinusBetterType = "";
                        int nMinusRowAmount = 0;

                        //-----------------------------------------------------------------------------------
                        if (tmpPlus.trim().equals("")){
                            PlusName = "";
                            PlusAmount = "";
                            nPlusRowAmount = 0;

                            PlusBetterId = "";
                            PlusBetterType = "";
                        }else{
                            // Parts are split on runs of ~, so empty fields between tildes
                            // collapse and shift the later indices. Field 0 is the name, 1 the
                            // amount, 2 the id and 4 the type; field 3 is not read.
                            PlusName =  tmpPlus.split("[~]+")[0].trim() ;

                            // Every non-digit is removed before parsing, a minus sign included, so
                            // amounts come out non-negative. For example, a rate of 1.6 and a
                            // field of "-1,250" give 2 × 1250 = 2500. The amount field needs at
                            // least one digit to parse.
                            int nAmt=Math.round(sCurRate) * Integer.parseInt(tmpPlus.split("[~]+")[1].trim().replaceAll("[\\D]", ""));

                            //Non Zero Amount
                            if (nAmt==0){
                                PlusAmount= "";
                            }else{
                                PlusAmount = "" + nAmt ;
                            }

                            nPlusRowAmount=nAmt;

                            PlusBetterId = tmpPlus.split("[~]+")[2].trim() ;//Hidden Value
                            PlusBetterType = tmpPlus.split("[~]+")[4].trim() ;//Hidden Value
                        }

                        //-----------------------------------------------------------------------------------
                        if (tmpMinus.trim().equals("")){
                            MinusName = "";
                            MinusAmount = "";
                            nMinusRowAmount=0;

                            MinusBetterId= "";
                            MinusBetterType= "";
                        }else{
                            //Non Zero Name
                            MinusName = tmpMinus.split("[~]+")[0].trim() ;

                            // Uses the same rate rounding and digit stripping as the plus side.
                            int nAmt= Math.round(sCurRate) * Integer.parseInt(tmpMinus.split("[~]+")[1].trim().replaceAll("[\\D]", ""));

                            //Non Zero Amount
                            if (nAmt==0){
                                MinusAmount= "";
                            }else{
                                MinusAmount = "" + nAmt ;
                            }
                            nMinusRowAmount=nAmt;

                            MinusBetterId= tmpMinus.split("[~]+")[2].trim() ;//Hidden Value
                            MinusBetterType= tmpMinus.split("[~]+")[4].trim() ;//Hidden Value
                        }

                        //=======================================================================================
                        //Total Amount Calculation
                        nPlusAmount=nPlusAmount + nPlusRowAmount;
                        nMinusAmount=nMinusAmount + nMinusRowAmount;

                        //--Insert Amount------------------------------------------------------------------------
                        mylstBalanceSheet.add(new lstBalanceSheet( PlusName, "" + PlusAmount ,PlusBetterId ,PlusBetterType, MinusName, "" + MinusAmount ,MinusBetterId ,MinusBetterType));
                    }

                    //Add End Item
                    mylstBalanceSheet.add(new lstBalanceSheet( " ", " " ," "," ", " ", " " ," "," "));
                    mylstBalanceSheet.add(new lstBalanceSheet( "======", "======" ," "," ", "======", "======" ," "," "));
                    // Totals row: the side totals sit in the amount columns, and the hidden fields
                    // are blank.
                    mylstBalanceSheet.add(new lstBalanceSheet( "Total", "" + nPlusAmount ," "," ", "Total", "" + nMinusAmount ," "," "));

                    // A new adapter is built on each load over the same shared list.
                    adapter =  new MyListAdapter();
                    listBalanceSheet.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                    // The listener is attached again on each load and reads sBalanceSheetEntry
                    // from the latest load.
                    listBalanceSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Only better type "4" opens the settled bets screen, and only for an
                            // entry row: the four header rows come before the entries. The raw
                            // entry string is handed over through the application object, not
                            // through the Intent.
                            if (sBetterType.trim().equals("4") && position >= 4 && position < 4 + sBalanceSheetEntry.length){

                                //Create Global Veriable------------------------------------------------------------
                                V3Global globalVariable = (V3Global) getActivity().getApplicationContext();
                                // The first entry row is at position 4, so a click on it passes
                                // sBalanceSheetEntry[0].
                                globalVariable.SetgspassData(sBalanceSheetEntry[position - 4]);

                                // The next screen is started only after the entry has been stored
                                // on V3Global.
                                Intent newIntent=new Intent(getActivity().getApplicationContext(), V3SettledBetsList.class);
                                startActivity(newIntent);
                            }

                        }
                    });

                }

            }
            // This line is reached for the error toast, the empty reply and the filled sheet
            // alike, so the dialog closes in all three cases.
            dialog.dismiss();
        }

    }


}
