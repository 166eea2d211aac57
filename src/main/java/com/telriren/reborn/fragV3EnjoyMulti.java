/*
 * Shows one market's runners in a list and keeps them current by polling a server. A Handler posts
 * runnableBetEasy, which starts a doNetWorkTastBetEasy task; the task POSTs a JSON request built
 * from this fragment's fields. In onPostExecute, a changed market description rebuilds the runners
 * through updateTheRunners, and an unchanged one decrypts and parses the rate block into the
 * V3Odds list shown by MyListAdapter. While IsGetData is 1, most outcomes post the next task 300
 * ms later, so onResume starts the chain and onPause stops it. The back, lay and bets buttons copy
 * market and runner state into the V3Global application object before opening a dialog or another
 * screen.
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
import android.widget.ListAdapter;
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

public class fragV3EnjoyMulti extends Fragment {
    /**
     * Bet fields are filled by the back and lay click handlers just before they are copied into
     * V3Global; session fields come from V3Global in onActivityCreated.
     */
    String sEventTypeId, sSelectionId, sSelectionName, sHandiCap, sBetPriceBack, sBetPriceLay, sBetType;
    String sToken, sBetterName, sBetterId, sBetSelectionId, sPlaceTimeRate, sAmount, sAvalilable, sPLBetter;
    String data;
    Context context;
    ProgressBar progBarmatch;
    /**
     * Step counter for progBarmatch, advanced once per successful rate refresh and wrapped back to
     * 0 after 10, matching setMax(10).
     */
    Integer nPbr = 0;
    ImageButton btnCloseMulti, btnBets;
    Button btnMultiBack, btnMultiLay;
    Date dCallTime, dRecTime;
    String curRate;
    /**
     * Liquidity threshold read from section 1 of each response; "0" means betting can open without
     * comparing against the matched amount.
     */
    String sVendorName = "", sLowLiquidityAmountToCheck = "0";
    /**
     * sExchangeId and sBFMarketId come from the "data" argument in onCreateView, and sBFMarketId
     * is also the fragment tag removed by the close button; the others are filled from the market
     * description in updateTheRunners.
     */
    String sTeamName, sExchangeId = "0", sBFMarketId = "0", sTeamIds = "", sEventDsc = "", sIsMatchFancy, sTeamNames;
    String sIsUnMatchAllowed = "0";
    String sTopMostId = "0";
    String sEventsParentId = "0";
    String dblAllowedWin = "0";
    String sisOnlyFancy = "0", sIsInfoAllowed = "0";
    String strTeamsPl = "";
    TextView lblNoUnMatch;
    TextView lblNetBalance, lblIsBettingOpen;
    TextView txtSelectedTeam;
    TextView lblEvent, lblEventStatus, lblNoOfBets, lblMatchedAmount, lblAvailableBalance, lblRisk, lblCredit, lblTotLiability, lblTimeRemaining;
    View view;
    private List<V3Odds> myOdds = new ArrayList<V3Odds>();
    ListView list;
    ImageView imgOpenClose;
    ArrayAdapter<V3Odds> adapter;
    /**
     * Set to 1 only when the market block reports CLOSED; while it is 1, getView blanks the P/L
     * rate and colours WINNER and REMOVED runners.
     */
    Integer isClosed = 0;
    String sNoOfWinners = "1";
    String sCurMaxMatchedId = "-1";
    private Handler handler = new Handler();
    ActionBar actionBar;
    String sGameName;
    int nSelectedTab = 0;
    String strMarketCatalog = "";
    String strMarketData = "";
    String sNo25Data = "";
    /**
     * Gate for the back and lay buttons: "0" only shows a toast, and any other value opens the bet
     * dialog. Each rate refresh rewrites it from response section 3 and the liquidity check.
     */
    String sIsBettingOpen = "0";
    /**
     * Set to 1 by each rebuild in updateTheRunners; the rate-refresh branch decrypts and parses
     * only while it is not 0.
     */
    int isUpdateNo25Data = 1;
    /**
     * No fraction digits and no grouping, so P/L values are rounded to whole numbers with
     * DecimalFormat's default half-even rule: 12.5 gives "12", 13.5 gives "14", and -7.6 gives
     * "-8".
     */
    DecimalFormat df = new DecimalFormat("#####");

    /**
     * Parses with the default-locale NumberFormat, so the decimal separator follows the device
     * locale. Parsing stops at the first character it can't use, so "2.5x" gives 2.5. Null, empty
     * or non-numeric text gives 0, which makes it usable on blank rate and P/L strings.
     */
    Number val(String value) {
        try
        {
            return NumberFormat.getNumberInstance().parse(value);
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /**
     * Setting IsGetData to 0 first stops the finally block of a task that is still running from
     * posting another refresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        IsGetData = 0;
        // drop the pending refresh and the one in flight, so onResume starts the only chain
        handler.removeCallbacks(runnableBetEasy);
        if (taskBetEasy != null) {
            // cancel(false) lets doInBackground finish, but AsyncTask then calls onCancelled
            // instead of onPostExecute, so that response is neither shown nor used to reschedule.
            taskBetEasy.cancel(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IsGetData = 1;
        if (IsGetData == 1) {
            // Starts the polling chain; each completed task posts the next, so only one chain runs
            // as long as onPause has removed the previous one.
            handler.postDelayed(runnableBetEasy, 300);
        }
    }

    /**
     * Opens V3PlaceBetMatch as a dialog tagged "PlaceBet". It takes its inputs from V3Global,
     * which the back and lay handlers fill immediately before calling this.
     */
    public void showDialog(View vw) {
        FragmentManager fm = getFragmentManager();
        V3PlaceBetMatch myFrag = new V3PlaceBetMatch();
        myFrag.show(fm, "PlaceBet");
    }

    /**
     * Runs after onCreateView, so sEventTypeId and sGameName are already parsed from the "data"
     * argument. Here it binds the views, wires the buttons and reads the session values from
     * V3Global that the polling request needs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        list = (ListView) view.findViewById(R.id.oddslistview); // Starting with Odds Listview
        adapter = new MyListAdapter();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getActivity();
        lblEvent = (TextView) view.findViewById(R.id.lblEvent);

        lblNoUnMatch = (TextView) view.findViewById(R.id.lblNoUnMatchMulti);

        lblEventStatus = (TextView) view.findViewById(R.id.lblEventStatus);
        btnMultiBack = (Button) view.findViewById(R.id.btnMultiBack);
        btnMultiLay = (Button) view.findViewById(R.id.btnMultiLay);
        btnBets = (ImageButton) view.findViewById(R.id.btnBets);
        btnCloseMulti = (ImageButton) view.findViewById(R.id.btnCloseMulti);

        txtSelectedTeam = (TextView) view.findViewById(R.id.txtSelectedTeam);
        lblIsBettingOpen = (TextView) view.findViewById(R.id.lblIsBettingOpen);

        // Non-digits are stripped before parsing, so " 4 " gives 4. An id with no digits at all
        // reaches Integer.parseInt("") and throws NumberFormatException.
        int SportId = Integer.parseInt(sEventTypeId.replaceAll("[\\D]", ""));
        // Each sport id picks a bets-button icon, and several ids share one; an id not listed
        // keeps whatever background the layout gives the button.
        if(SportId == 1){
            btnBets.setBackgroundResource(R.drawable.betssoccer);
        }
        if(SportId == 14){
            btnBets.setBackgroundResource(R.drawable.betssoccer);
        }
        if(SportId == 2){
            btnBets.setBackgroundResource(R.drawable.betstennis);
        }
        if(SportId == 4){
            btnBets.setBackgroundResource(R.drawable.betscricket);
        }
        if(SportId == 7){
            btnBets.setBackgroundResource(R.drawable.betshorse);
        }
        if(SportId == 13){
            btnBets.setBackgroundResource(R.drawable.betshorse);
        }
        if(SportId == 15){
            btnBets.setBackgroundResource(R.drawable.betsghound);
        }
        if(SportId == 4339){
            btnBets.setBackgroundResource(R.drawable.betsghound);
        }

        lblIsBettingOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only when the better name, trimmed and upper-cased, equals the fixed name or the
                // vendor name does a tap on the betting-status label ask to toggle betting; for
                // anyone else the tap does nothing.
                if (sBetterName.trim().toUpperCase().equals("KPLAY") || sBetterName.trim().toUpperCase().equals(sVendorName.trim().toUpperCase())) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Toast.makeText(context, "Trying to Change Betting Open Close....", Toast.LENGTH_LONG).show();
                                    // The flag travels in the next poll string and doInBackground
                                    // resets it to "0" right after building that string, so
                                    // exactly one request carries the change.
                                    sIsChangeBettingOpenClose = "1";
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Toast.makeText(context, "Skipped to Change Betting Open Close....", Toast.LENGTH_LONG).show();
                                    sIsChangeBettingOpenClose = "0";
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
        imgOpenClose = (ImageView) view.findViewById(R.id.imgMarketOpenClose);
        lblNoOfBets = (TextView) view.findViewById(R.id.lblNoOfBets);
        lblRisk = (TextView) view.findViewById(R.id.lblRisk);
        lblTimeRemaining = (TextView) view.findViewById(R.id.lblTimeRemaining);
        lblMatchedAmount = (TextView) view.findViewById(R.id.lblMatchedAmtMulti);

        V3Global appState = ((V3Global) getActivity().getApplicationContext());
        // This global flag is set to "1" here, while the field sIsUnMatchAllowed is reset to "0"
        // below and later comes from the market description.
        appState.SetgtsIsUnMatchAllowed("1");

        curRate = appState.GetgsCurRate();
        sVendorName = appState.GetgsVendorName();
        sBetterId = appState.GetgsBetterId();
        sToken = appState.GetgsToken();
        sBetterName = appState.GetgsBetterName();

        sIsInfoAllowed = appState.GetgsIsInfoMAllowed();
        sBetEasyServer = appState.GetgsBetEasyServer();

        sNoOfWinners = "1";
        sIsMatchFancy = "0";
        sTeamIds = "";
        sEventDsc = "";
        sIsUnMatchAllowed = "0";
        // Seeds strAllMarketsString so that the first response never matches it. Response sections
        // are split on Ω, so arStr[0] never contains the Ω that ends this string, and the first
        // reply always takes the rebuild branch.
        strAllMarketsString = " ~ " + sEventTypeId + " ~ " + sGameName + " ~ " + "1" + " ~ " + "0" + " ~ " + "0" + " ~  \u03A3  " + "0" + " ~   \u03A3  ~   \u03A3  \u03A9";

        progBarmatch = (ProgressBar) view.findViewById(R.id.progBarmatch);
        Button btnBetting = (Button) view.findViewById(R.id.btnBetting);
        // handle click events
        btnBets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pushes the current market state into V3Global before either bets screen starts,
                // because those screens read it from there rather than from this fragment.
                V3Global appState = ((V3Global) getActivity().getApplicationContext());
                appState.SetgtsExchaneId(sExchangeId);
                appState.SetgtsBFMarketId(sBFMarketId);
                appState.SetgtsTeamIds(sTeamIds);
                appState.SetgtsEventDsc(sEventDsc);
                appState.SetgtsIsUnMatchAllowed(sIsUnMatchAllowed);
                appState.SetgtsTopMostId(sTopMostId);
                appState.SetgtsEventsParentId(sEventsParentId);
                appState.SetgtsTeamPL(strTeamsPl);
                appState.SetgtsdblAllowedWin(dblAllowedWin);
                appState.SetgtsNoOFWinners(sNoOfWinners);
                appState.SetgtsTeamNames(sTeamNames);
                appState.SetgtsEventStatus(sMarketStatus);

                // "line ... over" markets open the fancy bets screen
                if (sEventDsc.toLowerCase().indexOf("line".toLowerCase()) >= 0) {
                    // A description containing both "line" and "over" also hands over the session
                    // id taken from response section 18, then returns so the normal bets list is
                    // not started as well.
                    if (sEventDsc.toLowerCase().indexOf("over".toLowerCase()) >= 0) {
                        appState.SetgsSessionIdLine(sSessionIdLine);
                        Intent n = new Intent(getActivity(), activity_fragFancyBets.class);
                        startActivity(n);
                        return;
                    }
                }

                Intent n = new Intent(getActivity(), V3BetsListNew.class);
                startActivity(n);
            }
        });

        btnCloseMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the fragment registered under the market id tag, then pops the back
                // stack entry that added it.
                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag(sBFMarketId)).commit();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Matches the wrap point of nPbr in onPostExecute, which cycles the bar through 0 to 10.
        progBarmatch.setMax(10);
    }

    /**
     * Sizes the ListView to show every row without scrolling. It measures each row at the list's
     * width with unspecified height, sums the heights and adds one divider between each pair of
     * rows. For example, 3 rows of 80 px with a 2 px divider give 240 + 2 × 2 = 244 px. A list
     * with no adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One View is passed back as convertView for every position, so a single row is
            // rebound and measured repeatedly instead of inflating one per item.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "data" argument is split on runs of '~', so empty fields disappear and shift later
        // indexes. For example, "Game ~ 4 ~ a ~ b ~ 12 ~ 1.5" gives sGameName "Game", sEventTypeId
        // "4", sExchangeId "12" and sBFMarketId "1.5". Fewer than six fields throw
        // ArrayIndexOutOfBoundsException.
        view = inflater.inflate(R.layout.frag_fragv3enjoy_multi, container, false);
        data = getArguments().getString("data");
        sExchangeId = data.split("[~]+")[4].trim();
        sBFMarketId = data.split("[~]+")[5].trim();
        sEventTypeId = data.split("[~]+")[1].trim();
        sGameName = data.split("[~]+")[0].trim();

        return view;
    }


    /**
     * Rebuilds myOdds from a market description made of Σ-separated sections. Section 0 holds the
     * head fields and section 1 holds the runners as "id~name" entries joined by '|'. It also
     * resets the status labels and fills the head fields that later requests and the bet dialogs
     * send. It is only called from onPostExecute inside its try, so a short or malformed
     * description throws into that catch and polling goes on.
     */
    public void updateTheRunners(String strMarket) {
        isClosed = 0;
        lblRisk.setText("");
        lblEvent.setText("Wel Come - Loading Data");
        lblEventStatus.setText("");
        slblEventStatus = "";
        lblNoOfBets.setText("");
        lblIsBettingOpen.setText("");
        imgOpenClose.setVisibility(View.GONE);

        sEventDsc = strMarket.split("[~]+")[0];

        // The head is split on single '~' so empty fields keep their positions, unlike the "[~]+"
        // splits of the whole string around it; indexes 1 and 3 here therefore count differently
        // from indexes 6 to 11 below.
        String strSection = strMarket.split("[\u03A3]+")[0];
        String[] arMarketHead = strSection.split("[~]");
        sEventTypeId = arMarketHead[1];
        sNoOfWinners = arMarketHead[3];
        sEventTime = strMarket.split("[~]+")[6];
        sIsUnMatchAllowed = strMarket.split("[~]+")[7];
        sTopMostId = strMarket.split("[~]+")[8];
        sEventsParentId = strMarket.split("[~]+")[9];
        dblAllowedWin = strMarket.split("[~]+")[10];
        sisOnlyFancy = strMarket.split("[~]+")[11];

        // "-1" shows "(No UnMatch)", "-2" shows "(Only Fancy)", and any other value hides the
        // label. The back and lay handlers later read only this label's visibility, so both of the
        // first two cases are sent as "-1".
        if (sIsUnMatchAllowed.trim().equals("-1")) {
            lblNoUnMatch.setText("(No UnMatch)");
            lblNoUnMatch.setVisibility(View.VISIBLE);
        } else {
            if (sIsUnMatchAllowed.trim().equals("-2")) {
                lblNoUnMatch.setText("(Only Fancy)");
                lblNoUnMatch.setVisibility(View.VISIBLE);
            } else {
                lblNoUnMatch.setVisibility(View.GONE);
            }
        }

        strSection = strMarket.split("[\u03A3]+")[1];
        String[] arTeams = strSection.split("[|]");

        sTeamIds = strMarket.split("[\u03A3]+")[2];


        sTeamIds = "";
        sTeamNames ="";

        myOdds.clear();
        // For an entry "11~Red", the V3Odds gets field 1 and field 0 of the entry and status
        // ACTIVE. With entries "11~Red" and "22~Blue", sTeamIds becomes "11~22" and sTeamNames
        // becomes "11~Red|22~Blue"; the separators are added only once a value already exists.
        for (int i = 0; i < arTeams.length; i++) {
            myOdds.add(new V3Odds(0, arTeams[i].split("[~]+")[1], "", "", "", "", "", arTeams[i].split("[~]+")[0], "ACTIVE", ""));
            if (!sTeamIds.trim().equals("")) {sTeamIds = sTeamIds + "~";}

            sTeamIds=sTeamIds + arTeams[i].split("[~]+")[0].trim();

            if (!sTeamNames.trim().equals("")) {
                sTeamNames = sTeamNames + "|";
            }
            sTeamNames = sTeamNames + arTeams[i].split("[~]+")[0].trim() + "~" +  arTeams[i].split("[~]+")[1].trim();
        }
        // Setting the adapter again after refilling myOdds rebinds every row, and the list is
        // resized because the runner count may have changed.
        list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(list);
        isUpdateNo25Data = 1;
    }
    // handles data for Listview
    private class MyListAdapter extends ArrayAdapter<V3Odds> {
        /**
         * Binds myOdds itself as the backing list, so the parsing code in onPostExecute edits the
         * same objects the rows show and only has to call notifyDataSetChanged.
         */
        public MyListAdapter() {
            super(getActivity(), R.layout.activity_v3betting_item, myOdds);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.activity_v3betting_item, parent, false);
            }
            V3Odds cOdds = myOdds.get(position);
            CheckBox txtTeamName = (CheckBox) view.findViewById(R.id.item_txtTeam);

            txtTeamName.setText(cOdds.getTeam());

            if (cOdds.getisSelected() == 0) {
                txtTeamName.setChecked(false);
            } else {txtTeamName.setChecked(true);}

            // The position is stored as the tag because listeners are re-created on each bind of a
            // recycled row; the handlers read the runner back through the tag rather than through
            // a captured object.
            txtTeamName.setTag(position);
            txtTeamName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        // Non-digits are stripped from the tag before parsing, so the stored
                        // Integer position is recovered as an index into myOdds.
                        myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).setisSelected(1);
                    }
                    else {
                        myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).setisSelected(0);
                    }

                }
            });

            TextView txtSelectionId = (TextView) view.findViewById(R.id.item_txtSelectionId);
            txtSelectionId.setText(cOdds.getSelectionId());

            TextView txtPLRate = (TextView) view.findViewById(R.id.item_PLRate);

            txtPLRate.setText(" " + cOdds.getPLRate() + " ");
            if (!cOdds.getPLRate().trim().equals("")) {
                // A non-empty P/L rate is always set by onPostExecute as "Back @ x" or "Lay @ x",
                // so its first three characters decide the colour.
                if (cOdds.getPLRate().trim().substring(0, 3).equals("Lay")) {// Lay
                    txtPLRate.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    txtPLRate.setTextColor(Color.parseColor("#DD4472"));
                } else {
                    txtPLRate.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    txtPLRate.setTextColor(Color.parseColor("#0062A4"));
                }
            }

            TextView lblTeamPL = (TextView) view.findViewById(R.id.item_lblPL);
            // A blank P/L is stored back into the model as "0" so that the label and the red or
            // green choice below always have a number to work with.
            if (cOdds.getPL().trim().equals("")) {cOdds.setPL("0");}
            lblTeamPL.setText(cOdds.getPL());

            Button txtBack = (Button) view.findViewById(R.id.item_txtBack);
            TextView lblBackAmt = (TextView) view.findViewById(R.id.item_txtBackAmt);

            CheckBox chkTeamName = (CheckBox) view.findViewById(R.id.item_txtTeam);
            // highlight amounts that changed since the last refresh
            if (lblBackAmt.getText().toString().trim().equals(cOdds.getBackAmt().trim())) {
                lblBackAmt.setBackgroundColor(Color.parseColor("#BFDBFF"));
            }
            else {lblBackAmt.setBackgroundColor(Color.parseColor("#FFFF00"));
            }

            chkTeamName.setBackgroundColor(Color.parseColor("#D7E7FB"));
            if (isClosed == 1) {
                txtPLRate.setText(" ");
                if (cOdds.getRunnerStatus().toUpperCase().trim().equals("WINNER")) {
                    chkTeamName.setBackgroundColor(Color.GREEN);
                }
                if (cOdds.getRunnerStatus().toUpperCase().trim().equals("REMOVED")) {
                    chkTeamName.setBackgroundColor(Color.RED);
                }
            }

            // The label is written only after the comparison above, so it still held the previous
            // text when compared. In a recycled row that previous text can belong to a different
            // runner.
            lblBackAmt.setText(cOdds.getBackAmt());

            txtBack.setText(cOdds.getBack());
            txtBack.setTag(position);
            txtBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Bets are refused while sIsBettingOpen is "0", which onPostExecute sets for
                    // "not open", "never open" and low liquidity alike.
                    if (sIsBettingOpen.trim().equals("0")) {
                        Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens." + v.getTag().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        sHandiCap = "0";
                        sBetSelectionId = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getSelectionId();
                        sBetType = "B";
                        sBetPriceBack = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getBack();
                        sBetPriceLay = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getLay();
                        sTeamName = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getTeam();
                        // The description sent with the bet is the event label's visible text,
                        // which overwrites the value parsed in updateTheRunners.
                        sEventDsc = lblEvent.getText().toString().trim();

                        // A visible unmatch label, for either "-1" or "-2", is sent as "-1"; a
                        // hidden one is sent as "0".
                        if (lblNoUnMatch.getVisibility() == View.GONE){
                            sIsUnMatchAllowed = "0";
                        } else {
                            sIsUnMatchAllowed = "-1";
                        }

                        V3Global appState = ((V3Global) getActivity().getApplicationContext());
                        appState.SetgsPlaceTimeRate(sBetPriceBack);// here SetgsPlaceTimeRate = betprice in global.
                        appState.SetgtsExchaneId(sExchangeId);
                        appState.SetgtsBFMarketId(sBFMarketId);
                        appState.SetgsSelectionID(sBetSelectionId);
                        appState.SetgsBetType(sBetType);
                        appState.SetgsBetPrice(sBetPriceBack);
                        appState.SetgsBetPriceBack(sBetPriceBack);
                        appState.SetgsBetPriceLay(sBetPriceLay);
                        appState.SetgsSelectionName(sTeamName);
                        appState.SetgtsHandiCap(sHandiCap);
                        appState.SetgsToken(sToken);
                        appState.SetgsBetterName(sBetterName);
                        appState.SetgtsTeamIds(sTeamIds);
                        appState.SetgtsEventDsc(sEventDsc);
                        appState.SetgtsEventType(sEventTypeId);
                        appState.SetgtsNoOFWinners(sNoOfWinners);
                        appState.SetgtsIsUnMatchAllowed(sIsUnMatchAllowed);
                        appState.SetgtsTopMostId(sTopMostId);
                        appState.SetgtsEventsParentId(sEventsParentId);
                        appState.SetgtsTeamPL(strTeamsPl);
                        appState.SetgtsdblAllowedWin(dblAllowedWin);
                        appState.SetgtsIsBettingOpen(sIsBettingOpen);

                        // In-play is decided by the exact label text that onPostExecute writes
                        // when the market block's in-play flag is "1".
                        if (lblEventStatus.getText().toString().trim().equals("In Play"))
                        {
                            appState.SetgsisInplay("1");
                        }
                        else
                        {
                            appState.SetgsisInplay("0");
                        }
                        // Every value the dialog needs is now in V3Global, so the dialog can be
                        // opened without passing arguments.
                        showDialog(v);
                    }
                }
            });
            Button txtLay = (Button) view.findViewById(R.id.item_txtLay);
            txtLay.setText(cOdds.getLay());
            txtLay.setTag(position);
            // Mirrors the back handler, but with bet type "L" and the lay price as the bet price;
            // the back price is still stored alongside it.
            txtLay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (sIsBettingOpen.trim().equals("0")) {
                        Toast.makeText(context, "Ejoy not Open Yet. Please wait untill it Opens." + v.getTag().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        sHandiCap = "0";
                        sBetPriceBack = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getBack();
                        sBetPriceLay = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getLay();
                        sEventDsc = lblEvent.getText().toString().trim();

                        if (lblNoUnMatch.getVisibility() == View.GONE){
                            sIsUnMatchAllowed = "0";
                        } else {
                            sIsUnMatchAllowed = "-1";
                        }

                        sBetType = "L";
                        sTeamName = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getTeam();
                        sBetSelectionId = myOdds.get(Integer.parseInt(v.getTag().toString().trim().replaceAll("[\\D]", ""))).getSelectionId();
                        sHandiCap = "0";

                        V3Global appState = ((V3Global) getActivity().getApplicationContext());
                        appState.SetgsPlaceTimeRate(sBetPriceLay);// here SetgsPlaceTimeRate = betprice in global.
                        appState.SetgtsExchaneId(sExchangeId);
                        appState.SetgtsBFMarketId(sBFMarketId);
                        appState.SetgsSelectionID(sBetSelectionId);
                        appState.SetgsBetType(sBetType);
                        appState.SetgsBetPrice(sBetPriceLay);
                        appState.SetgsBetPriceBack(sBetPriceBack);
                        appState.SetgsBetPriceLay(sBetPriceLay);
                        appState.SetgsSelectionName(sTeamName);
                        appState.SetgtsHandiCap(sHandiCap);
                        appState.SetgsToken(sToken);
                        appState.SetgsBetterName(sBetterName);
                        appState.SetgtsTeamIds(sTeamIds);
                        appState.SetgtsEventDsc(sEventDsc);
                        appState.SetgtsEventType(sEventTypeId);
                        appState.SetgtsNoOFWinners(sNoOfWinners);
                        appState.SetgtsIsUnMatchAllowed(sIsUnMatchAllowed);
                        appState.SetgtsTopMostId(sTopMostId);
                        appState.SetgtsEventsParentId(sEventsParentId);
                        appState.SetgtsTeamPL(strTeamsPl);
                        appState.SetgtsdblAllowedWin(dblAllowedWin);
                        appState.SetgtsIsBettingOpen(sIsBettingOpen);

                        if (lblEventStatus.getText().toString().trim().equals("In Play"))
                        {
                            appState.SetgsisInplay("1");
                        }
                        else
                        {
                            appState.SetgsisInplay("0");
                        }
                        showDialog(v);
                    }
                }
            });

            TextView lblLayAmt = (TextView) view.findViewById(R.id.item_txtLayAmt);
            if (lblLayAmt.getText().toString().trim().equals(cOdds.getLayAmt().trim())) {
                lblLayAmt.setBackgroundColor(Color.parseColor("#BFDBFF"));
            }
            else {
                lblLayAmt.setBackgroundColor(Color.parseColor("#FFFF00"));
            }

            // Uses the same previous-versus-new comparison as the back amount, so a changed lay
            // amount shows yellow for one refresh.
            lblLayAmt.setText(cOdds.getLayAmt());

            // Unparsable P/L text counts as 0 through val and is therefore shown in green.
            if (val(cOdds.getPL().trim()).floatValue() < 0) {
                lblTeamPL.setTextColor(Color.RED);
            } else {
                lblTeamPL.setTextColor(Color.rgb(0, 102, 0));
            }
            return view;
        }
    }

    /**
     * One polling round. doInBackground sends the current market state and returns the response
     * text or a sentinel string, and onPostExecute updates the screen on the UI thread and
     * normally posts the next round. A fresh instance is needed each time because an AsyncTask can
     * execute only once.
     */
    private class doNetWorkTastBetEasy extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(Void... params) {

            String strOutput = "";

            // Pipe-separated poll fields in a fixed order that the reply logic depends on: ids,
            // description, winners, status, timing, the open/close flag, the line session id, bet
            // counts, the unmatch setting, the status label, the matched amount and the parent id.
            String sPollData = sExchangeId + " | " + sBFMarketId + " | " + sTeamIds + " | " + sEventDsc + " | " + sNoOfWinners + " | " + sMarketStatus + " | " + sCurMaxMatchedId + " | " + sEventTime + " | V3Enjoy" + " | " + sIsChangeBettingOpenClose + " | " + sSessionIdLine + " | " + intNoOfMatchedBets + " | " + intNoOfUnMatchedBets + " | " + sIsUnMatchAllowed + " | " + slblEventStatus.trim() + " | " + sdblMatched + " | " + sEventsParentId + " | ";

            sIsChangeBettingOpenClose = "0"; //reset it back

            JSONObject holder = new JSONObject();
            try {
                // sBetEasyServer comes from V3Global in onActivityCreated, so a task started
                // before that would have no usable URL.
                URL url = new URL(sBetEasyServer);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(10000);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");

                // Each request carries fixed identifiers, the session token, the better's name and
                // id, the sport id, the catalog and refresh flags, and the poll string under s5.
                holder.put("g", "1");
                holder.put("o", "APP_ID_PLACEHOLDER");
                holder.put("c", "CLIENT_CODE_PLACEHOLDER");
                holder.put("T", sToken);
                holder.put("BName", sBetterName);
                holder.put("s1", sBetterId);
                holder.put("s2", sEventTypeId); //sEventTypeId == SportId
                holder.put("s3", sisGetMarketCatalog);
                holder.put("s4", sIsRefresh);
                holder.put("s5", sPollData);
                holder.put("s6", "");
                String data = holder.toString();

                //Send request
                Calendar c = Calendar.getInstance();
                // Request time, paired with dRecTime taken in onPostExecute.
                dCallTime = c.getTime();
                OutputStream wr = con.getOutputStream();
                wr.write(data.getBytes());
                wr.flush();

                //read what the POST request returns
                StringBuilder sb = new StringBuilder();
                int HttpResult = con.getResponseCode();
                // Any status other than 200 returns the sentinel that onPostExecute shows as a
                // retry toast before scheduling another round.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    con.disconnect();
                    strOutput = sb.toString();
                } else {
                    return "Error Found While Contacting Server.";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A connect failure returns "ServerError", which makes onPostExecute stop the
                // polling chain. Other I/O errors fall through with "_ServerError_", and stripping
                // the first and last character of that 13-character string also yields
                // "ServerError".
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                }
                e.printStackTrace();
                strOutput = "_ServerError_";
            }

            // strip the first and last character of the response
            if (strOutput.length() > 0) {
                // Drops the outer characters of the body, so a reply of "\"X\"" becomes X. A
                // JSONException leaves strOutput empty, which skips this step and leads to the
                // empty-reply retry.
                strOutput = strOutput.substring(1, strOutput.length() - 1);
            }
            return strOutput;
        }

        /**
         * AES in CBC mode with PKCS5 padding over Base64 text. The key is the UTF-8 bytes of
         * controlKey fitted to 16 bytes, and those same 16 bytes also serve as the IV. A wrong key
         * or damaged text makes doFinal throw, and onPostExecute's catch absorbs that.
         */
        public String DecryptTextJava(String encryptedData, String controlKey) throws Exception {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            byte[] temp = controlKey.getBytes("UTF-8");

            // A 10-byte key fills bytes 0 to 9 and leaves bytes 10 to 15 at zero; a 20-byte key
            // keeps only its first 16 bytes; exactly 16 bytes takes the else branch and copies all
            // of them.
            if (key.length > temp.length) {
                //if key is too short then pad it with zero
                System.arraycopy(temp, 0, key, 0, temp.length);
            } else {
                //if key is too long then truncate it
                System.arraycopy(temp, 0, key, 0, key.length);
            }

            SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParam = new IvParameterSpec(key);

            cipher.init(Cipher.DECRYPT_MODE, skeyspec, ivParam);
            byte[] decrypedValue = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            return new String(decrypedValue, "UTF-8");
        }

        /**
         * Handles the round's text in order: connection failure, empty reply, HTTP error, session
         * message, then the Ω-split body. Every path except connection failure and the session
         * redirect ends by posting the next round while IsGetData is 1.
         */
        protected void onPostExecute(String str) {
            Calendar c1 = Calendar.getInstance();
            dRecTime = c1.getTime();
            long dtDiff = (dRecTime.getTime() - dCallTime.getTime());

            long diffInMilliseconds = TimeUnit.MILLISECONDS.toMillis(dtDiff);

            // Returns without posting another round, so polling stays stopped until onPause and
            // onResume start it again.
            if (str.equals("ServerError") ) {
                Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }

            if (str.equals("")) {
                Toast.makeText(context, "Error Found.... Trying to Auto Load. Do not Close....", Toast.LENGTH_SHORT).show();
                if (IsGetData == 1) {
                    handler.postDelayed(runnableBetEasy, 300);
                }
                return;
            }

            if (str.equals("Error Found While Contacting Server.")) {
                Toast.makeText(context, "2. Error Found While Contacting Server. I am Re-Trying....", Toast.LENGTH_LONG).show();
                if (IsGetData == 1) {
                    handler.postDelayed(runnableBetEasy, 300);
                }
                return;
            }

            // A reply mentioning the server session sends the user to mobiLogin and finishes the
            // hosting activity; no further round is scheduled.
            if (str.toLowerCase().contains("Session on Server".toLowerCase())) {
                Toast.makeText(context, str, Toast.LENGTH_LONG).show();
                Intent n = new Intent(context, mobiLogin.class);
                startActivity(n);
                getActivity().finish();
                return;
            }

            // response sections are separated by \u03A9
            String[] arStr = str.split("[\u03A9]+");
            // At least two Ω sections are needed to tell the description from the data. The rate
            // branch reads indexes up to 18, and a shorter reply throws into the catch below.
            if (arStr.length < 2) {
                Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT).show();
                if (IsGetData == 1) {
                    handler.postDelayed(runnableBetEasy, 300);
                }
                return;
            }

            try {
                // An unchanged description means the runner list is already built, so only rates,
                // status and P/L are refreshed. A changed one goes to the else branch and
                // rebuilds, leaving rates blank until the next round.
                if (arStr[0].trim().equals(strAllMarketsString.trim())) {
                    // same market description as before: only refresh the rates
                    if (!strAllMarketsString.split("[~]+")[0].trim().equals("0")) {

                        // Threshold used further down to decide between "Enjoy is Open" and "Low
                        // Liquidity".
                        sLowLiquidityAmountToCheck = arStr[1].trim();

                        if (isUpdateNo25Data != 0) {
                            // The decryption key joins a fixed prefix, sections 14 and 15 with a
                            // dot between them, and the vendor name, so those sections must arrive
                            // in the same reply as the data in section 2.
                            sNo25Data = DecryptTextJava(arStr[2].trim(), "KEY_PREFIX_PLACEHOLDER" + arStr[14].trim() + "." + arStr[15].trim() + sVendorName);

                            // Blocks are split on runs of ':'. Block 0 describes the market and
                            // each later block is one runner; a reply with only the market block
                            // ends here, and the finally still posts the next round.
                            String[] arNo25Data = sNo25Data.trim().split("[:]+");
                            if (arNo25Data.length <= 1) {return;}
                            float fMinLay = 9999;

                            try {
                                // Each runner block has its selection id in '~' field 0 and its
                                // status in field 6. Its price entries are the '|' parts after the
                                // first, and a later entry overwrites an earlier one, so the last
                                // back entry and the last lay entry win.
                                for (int x = 1; x < arNo25Data.length; x++) {
                                    String sStatus = arNo25Data[x].split("[~]+")[6].trim();
                                    String sSelectionId = arNo25Data[x].split("[~]+")[0].trim();
                                    String sBack = "";
                                    String sBackAmt = "";
                                    String sLay = "";
                                    String sLayAmt = "";
                                    for (int ii = 1; ii < arNo25Data[x].split("[|]+").length; ii++) {
                                        // For fancy-only markets the price cells show the words
                                        // "Only" and "Fancy" with blank amounts instead of parsed
                                        // prices.
                                        if (sisOnlyFancy.trim().equals("1")) {
                                            sBackAmt = "";
                                            sLayAmt = "";
                                            sLay = "Fancy";
                                            sBack = "Only";
                                        } else {
                                            if (arNo25Data[x].split("[|]+")[ii].trim().equals("")) {
                                                // add nothing
                                            } else {
                                                // An entry whose field 2 is "L" fills the back cells
                                                // and any other entry fills the lay cells. Field 3
                                                // equal to "1" picks fields 0 and 1, otherwise field
                                                // 7 equal to "1" picks fields 4 and 5, and otherwise
                                                // fields 8 and 9 are used.
                                                if (arNo25Data[x].split("[|]+")[ii].split("[~]+")[2].trim().equals("L")) {
                                                    if (arNo25Data[x].split("[|]+")[ii].split("[~]+")[3].trim().equals("1")) {
                                                        sBack = arNo25Data[x].split("[|]+")[ii].split("[~]+")[0].trim();
                                                        sBackAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[1].trim();
                                                    } else {
                                                        if (arNo25Data[x].split("[|]+")[ii].split("[~]+")[7].trim().equals("1")) {
                                                            sBack = arNo25Data[x].split("[|]+")[ii].split("[~]+")[4].trim();
                                                            sBackAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[5].trim();
                                                        } else {
                                                            sBack = arNo25Data[x].split("[|]+")[ii].split("[~]+")[8].trim();
                                                            sBackAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[9].trim();
                                                        }
                                                    }
                                                } else {
                                                    if (arNo25Data[x].split("[|]+")[ii].split("[~]+")[3].trim().equals("1")) {
                                                        sLay = arNo25Data[x].split("[|]+")[ii].split("[~]+")[0].trim();
                                                        sLayAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[1].trim();
                                                    } else {
                                                        if (arNo25Data[x].split("[|]+")[ii].split("[~]+")[7].trim().equals("1")) {
                                                            sLay = arNo25Data[x].split("[|]+")[ii].split("[~]+")[4].trim();
                                                            sLayAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[5].trim();
                                                        } else {
                                                            sLay = arNo25Data[x].split("[|]+")[ii].split("[~]+")[8].trim();
                                                            sLayAmt = arNo25Data[x].split("[|]+")[ii].split("[~]+")[9].trim();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // P/L is reset to "0" for every runner and only the runner
                                    // whose id matches this block takes the new prices and status.
                                    // Runners with no block keep their earlier prices.
                                    for (int xx = 0; xx<myOdds.size(); xx++) {
                                        myOdds.get(xx).setPL("0");
                                        if (myOdds.get(xx).getSelectionId().trim().equals(sSelectionId)){
                                            // if selected ids are same set values
                                            myOdds.get(xx).setRunnerStatus(sStatus);
                                            myOdds.get(xx).setBack(sBack);
                                            myOdds.get(xx).setBackAmt(sBackAmt);
                                            myOdds.get(xx).setLay(sLay);
                                            myOdds.get(xx).setLayAmt(sLayAmt);
                                            if (val(sLay).floatValue() > 0) {
                                                if (fMinLay > val(sLay).floatValue()) {
                                                    fMinLay = val(sLay).floatValue();
                                                }
                                            }
                                        }
                                    }

                                }
                            } catch (Exception ex) {
                                // keep the runners parsed so far
                            }
                            // market status from the first block of the decrypted data
                            String[] arMarketBlock = arNo25Data[0].trim().split("[~]+");
                            //Matched Amount ShowData
                            sdblMatched = arMarketBlock[9].trim();
                            // The market block gives the status in field 2, the in-play flag in
                            // field 5 and the total matched amount in field 9, which is also kept
                            // in sdblMatched for the next poll and the liquidity check.
                            lblMatchedAmount.setText("Tot.Mached." + arMarketBlock[9].trim());
                            // isClosed is set from the status so getView can colour WINNER and
                            // REMOVED runners only on a closed market; slblEventStatus copies the
                            // label text for the next poll.
                            if (arMarketBlock[2].trim().equals("SUSPENDED")) {
                                isClosed = 0;
                                lblEventStatus.setText("Suspended");
                                lblEventStatus.setTextColor(Color.RED);
                                slblEventStatus = lblEventStatus.getText().toString().trim();
                            }

                            if (arMarketBlock[2].trim().equals("CLOSED")) {
                                isClosed = 1;
                                lblEventStatus.setText("Closed");
                                lblEventStatus.setTextColor(Color.YELLOW);
                                lblEventStatus.setBackgroundColor(Color.RED);
                                slblEventStatus = lblEventStatus.getText().toString().trim();
                            }

                            if (arMarketBlock[2].trim().equals("OPEN")) {
                                isClosed = 0;
                                if (arMarketBlock[5].trim().equals("1")) {//Is market In play
                                    lblEventStatus.setText("In Play");
                                    lblEventStatus.setTextColor(Color.MAGENTA);
                                    slblEventStatus = lblEventStatus.getText().toString().trim();
                                } else {
                                    lblEventStatus.setText("Active");
                                    lblEventStatus.setTextColor(Color.RED);
                                    slblEventStatus = lblEventStatus.getText().toString().trim();
                                }
                            }
                            // If market is suspended or Closed show it otherwise no.
                            if (arMarketBlock[2].trim().toUpperCase().equals("SUSPENDED") || arMarketBlock[2].toUpperCase().trim().equals("CLOSED")) {
                                if (arMarketBlock[2].trim().toUpperCase().equals("SUSPENDED")) {
                                    imgOpenClose.setImageResource(R.drawable.marketsuspend);
                                } else {
                                    lblIsBettingOpen.setText("Enjoy Not Open");
                                    imgOpenClose.setImageResource(R.drawable.marketclose);
                                }
                                imgOpenClose.setVisibility(View.VISIBLE);
                            } else {
                                imgOpenClose.setVisibility(View.GONE);
                            }

                            // Section 3 is the betting-open code: "1" opens betting subject to
                            // liquidity, "0" means not open and "2" means never open. An empty
                            // value becomes "0", and any other value is kept as it arrived.
                            sIsBettingOpen = arStr[3].trim();
                            if (arStr[3].trim().equals("")) {sIsBettingOpen="0";}

                            if (arStr[3].trim().equals("1")) {
                                // For a threshold of 10000, a matched amount of 5000 shows "Low
                                // Liquidity" and keeps betting shut, while 12000 opens it. A
                                // non-numeric amount throws into the outer catch.
                                if (sLowLiquidityAmountToCheck.trim().equals("0") || Double.parseDouble(sdblMatched.trim()) > Double.parseDouble(sLowLiquidityAmountToCheck.trim())) {
                                    lblIsBettingOpen.setText("Enjoy is Open");
                                    lblIsBettingOpen.setTextColor(Color.rgb(0, 102, 0));
                                    sIsBettingOpen = "1";
                                } else {
                                    lblIsBettingOpen.setText("Low Liquidity");
                                    lblIsBettingOpen.setTextColor(Color.RED);
                                    sIsBettingOpen = "0";
                                }
                            }
                            if (arStr[3].trim().equals("0")) {
                                lblIsBettingOpen.setText("Enjoy Not Open");
                                lblIsBettingOpen.setTextColor(Color.RED);
                                sIsBettingOpen = "0";
                            }

                            if (arStr[3].trim().equals("2")) {
                                lblIsBettingOpen.setText("Enjoy Never Open");
                                lblIsBettingOpen.setTextColor(Color.MAGENTA);
                                sIsBettingOpen = "0";
                            }

                            // Section 4 is the better's P/L as "selectionId~amount" entries joined
                            // by '|'.
                            sPLBetter = arStr[4].trim();

                            sAvalilable = arStr[5].trim();

                            lblRisk.setText("Risk. " + arStr[9].trim());
                            lblTimeRemaining.setText("" + arStr[13].trim());

                            lblNoOfBets.setText(arStr[10].trim());

                            // Section 18 is the line session id, which the bets button hands over
                            // when the description mentions both "line" and "over".
                            sSessionIdLine = arStr[18].trim();
                            String strTeamsPLAnalysis = sPLBetter;
                            String[] arTeamsPL = strTeamsPLAnalysis.split("[|]+");
                            // Sections 10 and 11 hold the matched and unmatched bet counts;
                            // non-numeric text throws into the outer catch and the rest of this
                            // refresh is skipped.
                            int intUnMatched = Integer.parseInt(arStr[11].trim());
                            int intMatched = Integer.parseInt(arStr[10].trim());

                            if (intUnMatched>0) {
                                lblNoOfBets.setText("( M-: " + intMatched + " )" + "   " + "( UM-:" + intUnMatched + " )");
                            } else {
                                lblNoOfBets.setText("( Matched: " + intMatched + " )");
                            }

                            // Any unmatched bet sets the refresh flag sent as s4 in the next
                            // request.
                            if (intUnMatched>0) {sIsRefresh = "1";}else{sIsRefresh = "0";}
                            // Blanking every P/L first lets the loop below mark which runners got
                            // their own figure; the rest take the "-1" amount.
                            for (int x= 0; x<myOdds.size(); x++) {
                                myOdds.get(x).setPL("");
                            }
                            // selection id -1 carries the P/L for all other runners
                            String strTPL = "";
                            // Stays 0 when no "-1" entry arrives, so unlisted runners then show 0.
                            int nBetterTPL = 0;
                            for (int x = 0; x <= arTeamsPL.length - 1; x++) {
                                String sPLSelectionId = arTeamsPL[x].split("[~]+")[0].trim();

                                if (sPLSelectionId.equals("-1")) {
                                    // The amount is rounded by df and then parsed as an int, so
                                    // "-1234.6" gives -1235. A value outside int range, or one
                                    // that df formats with an exponent, throws into the outer
                                    // catch.
                                    nBetterTPL = Integer.parseInt(df.format(Double.parseDouble(arTeamsPL[x].split("[~]+")[1].trim())));
                                } else {
                                    strTPL = df.format(Double.parseDouble(arTeamsPL[x].split("[~]+")[1].trim()));
                                    int nTPL = Integer.parseInt(strTPL);

                                    for (int xx = 0; xx<myOdds.size(); xx++) {
                                        if (myOdds.get(xx).getSelectionId().trim().equals(sPLSelectionId)){
                                            myOdds.get(xx).setPL("" + nTPL);
                                        }
                                    }
                                }
                            }
                            for (int xx = 0; xx<myOdds.size(); xx++) {
                                if (myOdds.get(xx).getPL().trim().equals("")) {myOdds.get(xx).setPL("" + nBetterTPL);}
                            }

                            //update the PLA
                            strTeamsPl = "";
                            // Builds "id µ pl" pairs joined by " σ " for V3Global, for example "11
                            // µ 250 σ 22 µ -100".
                            for (int x = 0; x<myOdds.size();x++) {
                                if (!strTeamsPl.trim().equals("")) {
                                    strTeamsPl = strTeamsPl + " \u03C3 ";
                                }
                                strTeamsPl = strTeamsPl + myOdds.get(x).getSelectionId().trim() + " \u00b5 " + myOdds.get(x).getPL().trim();
                            }

                            // for two runners show the rate that would hedge the current P/L
                            if ((arNo25Data.length-1) == 2) {
                                // Applies only when there are exactly two runner blocks, and it
                                // reads myOdds entries 0 and 1. Opposite signs give each runner
                                // the ratio of the two P/L values: P/L 300 and -150 give "Back @
                                // 2.00" for the first runner and "Lay @ 0.50" for the second. A
                                // zero or a shared sign clears both rates.
                                Float fx1 = 0.0f;
                                Float fx2 = 0.0f;
                                Float fPL1 = val(myOdds.get(0).getPL().trim()).floatValue();
                                Float fPL2 = val(myOdds.get(1).getPL().trim()).floatValue();
                                if (fPL1 == 0. || fPL2==0) {
                                    myOdds.get(0).setPLRate("");
                                    myOdds.get(1).setPLRate("");
                                }
                                if (fPL1 == 0. && fPL2==0) {
                                    myOdds.get(0).setPLRate("");
                                    myOdds.get(1).setPLRate("");
                                }
                                if (fPL1 > 0. && fPL2 >  0.) {
                                    myOdds.get(0).setPLRate("");
                                    myOdds.get(1).setPLRate("");
                                }
                                if (fPL1 < 0. && fPL2 <  0.) {
                                    myOdds.get(0).setPLRate("");
                                    myOdds.get(1).setPLRate("");
                                }
                                if (fPL1 > 0. && fPL2 <  0.) {
                                    fx1 = Math.abs(fPL1/fPL2);
                                    fx2 = Math.abs(fPL2/fPL1);
                                    myOdds.get(0).setPLRate("Back @ " + String.format("%.2f", fx1));
                                    myOdds.get(1).setPLRate("Lay @ " + String.format("%.2f", fx2));
                                }
                                if (fPL1 < 0. && fPL2 >  0.) {
                                    fx1 = Math.abs(fPL1/fPL2);
                                    fx2 = Math.abs(fPL2/fPL1);
                                    myOdds.get(0).setPLRate("Lay @ " + String.format("%.2f", fx1));
                                    myOdds.get(1).setPLRate("Back @ " + String.format("%.2f", fx2));
                                }
                            }

                            //update the list for new P/L
                            adapter.notifyDataSetChanged();

                            // Shows the progress value, then advances it, so the bar steps once
                            // per successful refresh and restarts after 10.
                            progBarmatch.setProgress(nPbr);
                            nPbr++;
                            if (nPbr > 10) {
                                nPbr = 0;
                            }
                        }
                    }
                } else {
                    // new market description: rebuild the runners
                    strAllMarketsString = arStr[0].trim();

                    // Rebuilding also resets isUpdateNo25Data to 1 and reattaches the adapter; the
                    // event title is then taken from description field 0, trimmed.
                    updateTheRunners(strAllMarketsString);
                    lblEvent.setText(strAllMarketsString.split("[~]+")[0].trim());

                    // Repeats the unmatch label logic of updateTheRunners with the trimmed field 7
                    // value.
                    sIsUnMatchAllowed = strAllMarketsString.split("[~]+")[7].trim();
                    if (sIsUnMatchAllowed.trim().equals("-1")) {
                        lblNoUnMatch.setText("(No UnMatch)");
                        lblNoUnMatch.setVisibility(View.VISIBLE);
                    } else {
                        if (sIsUnMatchAllowed.trim().equals("-2")) {
                            lblNoUnMatch.setText("(Only Fancy)");
                            lblNoUnMatch.setVisibility(View.VISIBLE);
                        } else {
                            lblNoUnMatch.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                // malformed response: wait for the next refresh
            } finally {
                // schedule the next refresh
                if (IsGetData == 1) {
                    // Runs after both branches and after any exception in them, so a malformed
                    // reply only skips one refresh; the earlier early returns do their own
                    // scheduling.
                    handler.postDelayed(runnableBetEasy, 300);
                }
            }
            return;
        }
    }

    /**
     * sisGetMarketCatalog and sIsRefresh are sent as s3 and s4. sMarketStatus keeps its initial
     * value in this class and is passed in the poll string and to V3Global.
     */
    String sisGetMarketCatalog = "0", sIsRefresh = "1", sBetEasyServer = "", sMarketStatus = "Active";
    /**
     * 1 while the fragment is resumed. Every reschedule checks it, so clearing it in onPause ends
     * the chain after the current round.
     */
    int IsGetData = 0;

    /**
     * Latest task started by the runnable, kept so onPause can cancel it.
     */
    private AsyncTask<Void, Void, String> taskBetEasy;

    /**
     * Creates a new task on every run because an AsyncTask instance can execute only once.
     */
    private Runnable runnableBetEasy = new Runnable() {
        public void run() {
            taskBetEasy = new doNetWorkTastBetEasy().execute();
        }
    };

    /**
     * Last market description received. Comparing it with response section 0 chooses between
     * refreshing the rates and rebuilding the runners.
     */
    String strAllMarketsString = "";


    /**
     * Taken from description field 6 in updateTheRunners and echoed back in every poll string.
     */
    String sEventTime;

    /**
     * Mirror of the event status label, sent trimmed in the poll string so the server sees the
     * status the screen shows.
     */
    String slblEventStatus = "";
    String sdblMatched = "0";
    String sIsChangeBettingOpenClose = "0";
    String intNoOfMatchedBets = "0";
    String intNoOfUnMatchedBets = "0";
    /**
     * Filled from response section 18 on each rate refresh; empty until the first refresh.
     */
    String sSessionIdLine = "";


}
