/*
 * Polls a server every half second for fancy betting rates, decrypts each reply, splits it on a
 * separator character into fields, and shows the session, lambi, score and favourite-team values
 * on screen. The poll chain runs runnable, then doNetworkTask, then onPostExecute, which posts
 * runnable again only while IsGetDataFancy is 1; onPause stops the chain and onResume starts a
 * single new one. Each reply overwrites the score, rate and session-id fields that the four tap
 * listeners later read. A tap validates those values, builds a tilde-separated string, stores it
 * in the V3Global application object and then shows the V3FancyPlaceBet dialog.
 */
package com.telriren.reborn;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing a main fancy session and a lambi session, each with a lay and a back value,
 * refreshed from the server while the fragment is resumed.
 */
public class V3FancyFragTop extends Fragment {

    /**
     * Lay and back rate views for the main session, its event text and the lambi description; each
     * poll rewrites them.
     */
    TextView txtBack, txtLay, txtFBEventDescription, txtLambidsc;
    /**
     * Current score, balls and favourite-team line, filled from reply fields 9 to 13.
     */
    TextView txtCurScore,txtCurBall,txtFavTeam,txtFavBack,txtFavLay;
   TextView morqRedMessage;
    LinearLayout layoutmorqRedMessage ;
    ProgressBar progBar;

    /**
     * Every poll is scheduled through this handler, so removeCallbacks(runnable) drops any run
     * that is still pending.
     */
    private Handler handler = new Handler();
    doNetworkTask task; // the last request started, cancelled in onPause
    Context thiscontext;
    TextView txtBackLambi,txtLayLambi;

    /**
     * Event description from reply field 1; it becomes the second part of the string that a tap
     * stores.
     */
    String sEventDsc;
    /**
     * Main session id from reply field 0; "-1" until the first reply and "0" after a reply that
     * cannot be read. The main lay and back taps refuse "" and "0".
     */
    String sSessionId = "-1";
    /**
     * Lambi session id from reply field 18; "0", "" and "-1" all hide the lambi rows.
     */
    String sSessionIdLambi = "-1";

    /**
     * Main-session lay and back score/rate pairs, taken from reply fields 3 to 6 and emptied when
     * the session id is blank.
     */
    String sBetScoreBack;
    String sBetRateBack;
    String sBetScoreLay;
    String sBetRateLay;


    /**
     * Lambi lay and back score/rate pairs, taken from fields 19 to 22 and emptied whenever no
     * lambi session is active.
     */
    String sBetScoreBackLambi;
    String sBetRateBackLambi;
    String sBetScoreLayLambi;
    String sBetRateLayLambi;




    /**
     * The score and rate of the side that was tapped, plus the title built from them; only the
     * click listeners set these.
     */
    String sBetScore;
    String sBetRate;
    String sTitle;
    String sLastBallStatus;
    String sLastFancy;

    /**
     * Poll switch: 1 lets the chain continue and 0 ends it. onPause sets it to 0, and so does a
     * reply whose field 7 is "No".
     */
    int IsGetDataFancy = 1;
    LinearLayout llayoutLambi,llayoutLambidsc;
    /**
     * Progress counter shown on progBar; it cycles from 0 to 10 and then starts again at 0.
     */
    Integer nPbr=0;
    /**
     * Last marquee message shown, so the view is only updated when field 57 changes.
     */
    String sMorqueRedMessage="";

    /**
     * Connection and user details copied from V3Global in onCreateView and used by every request.
     */
    String sBetEasyServer;
    String sVendorName;
    String sBetterId;
    String sParentId ;
    String sinfoMId;
    String sBookId;
    String sToken;
    String sBetterName;
    boolean isSpeek=true;

    @Override
    public void onPause() {
        super.onPause();
        // A run that is already posted sees 0 and starts no request. cancel(false) leaves the
        // connection open, but AsyncTask then calls onCancelled instead of onPostExecute, so the
        // cancelled task cannot post another poll.
        IsGetDataFancy= 0 ;
        // The request in flight is cancelled, so that onResume starts the only chain.
        if (task != null) task.cancel(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches polling back on before the first run is posted, because run checks this flag.
        IsGetDataFancy= 1 ;

        if (IsGetDataFancy==1) {
            // This run replaces the one onActivityCreated posted, so one chain polls.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 500);
        }


    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The activity is kept as thiscontext so the session-expired dialog can be built from
        // inside the task.
        super.onActivityCreated(savedInstanceState);
        thiscontext = getActivity();
        if (IsGetDataFancy==1) {
            handler.postDelayed(runnable, 500);
        }
    }


    /**
     * Reads the session details, binds the views and attaches the four tap listeners; the rates
     * themselves only appear once a poll completes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



      // Kept final so the listeners can store the bet string through it.
      final V3Global globalVar = (V3Global)getActivity().getApplicationContext();
        // These are read once per view creation, so later changes in V3Global are not seen until
        // the view is built again.
        sBetEasyServer = globalVar.GetgsBetEasyServer(); // For Geeting Fresh Data
        sVendorName = globalVar.GetgsVendorName(); // For Geeting Fresh Data
        sBetterId = globalVar.GetgsBetterId(); // For Geeting Fresh Data
        sParentId = globalVar.GetgsParentId(); // For Geeting Fresh Data
        sinfoMId= globalVar.GetgsInfoMId(); // For Geeting Fresh Data
        sBookId= globalVar.GetgsBookId(); // For Geeting Fresh Data
        sToken = globalVar.GetgsToken(); // For Geeting Fresh Data
        sBetterName = globalVar.GetgsBetterName(); // For Geeting Fresh Data


        View rootView = inflater.inflate(R.layout.frag_v3fancy_fragtop, container, false);

        txtLay = (TextView)rootView.findViewById(R.id.txtFBLay);
        txtBack = (TextView)rootView.findViewById(R.id.txtFBBack);

        txtLayLambi = (TextView)rootView.findViewById(R.id.txtFBLayLambi);
        txtBackLambi = (TextView)rootView.findViewById(R.id.txtFBBackLambi);
        llayoutLambi = (LinearLayout)rootView.findViewById(R.id.llayoutLambi);
        llayoutLambidsc = (LinearLayout)rootView.findViewById(R.id.llayoutLambidsc);

        txtFBEventDescription = (TextView)rootView.findViewById(R.id.txtFBEventDescription);

        txtLambidsc = (TextView)rootView.findViewById(R.id.lblLumbeedsc);


         morqRedMessage = (TextView)rootView.findViewById(R.id.morqRedMessage);
        // Restores the last known message when the view is rebuilt; setSelected(true) is what lets
        // a TextView with marquee ellipsizing scroll.
        morqRedMessage.setText(sMorqueRedMessage);
        morqRedMessage.setSelected(true);
        layoutmorqRedMessage = (LinearLayout)rootView.findViewById(R.id.layoutmorqRedMessage);


        txtFavTeam = (TextView)rootView.findViewById(R.id.txtFavTeam);
        txtFavBack = (TextView)rootView.findViewById(R.id.txtFavBack);
        txtFavLay = (TextView)rootView.findViewById(R.id.txtFavLay);


        txtCurScore = (TextView)rootView.findViewById(R.id.txtCurScore);
        txtCurBall = (TextView)rootView.findViewById(R.id.txtCurBalls);


        progBar = (ProgressBar) rootView.findViewById(R.id.progBar);
        // Matches the counter range 0 to 10 that onPostExecute cycles through.
        progBar.setMax(10);

        // Lay tap on the main session: it checks the session and score, then stores a bet string
        // marked "L".
        txtLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These values come from the latest poll, so a tap before any reply leaves
                // sBetScore null and stops at the score check.
                sBetScore = sBetScoreLay ;
                sBetRate = sBetRateLay;

                if(sSessionId.trim().equals("") || sSessionId.trim().equals("0")){
                    Toast.makeText(getActivity(), "No Fancy Session Active....", Toast.LENGTH_SHORT).show();
                    return;
                }


                if(sBetScore == null || sBetScore.trim().equals("") || sBetScore.trim().equals("0")){
                    Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The leading "0" turns a score with no digits into 0 rather than a parse
                    // error, and non-digits are dropped. For example, "4.5" becomes "045", which
                    // is 45, and "abc" becomes "0", which is rejected.
                    if(Integer.parseInt("0"+sBetScore.trim().replaceAll("[\\D]", "")) <= 0){
                        Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // A rate of exactly "100" is shown as EVEN. For example, score 45 at rate 100
                // gives "Lay/NO 45 in EVEN", and at rate 90 it gives "Lay/NO 45 in 90".
                if(sBetRate.trim().equals("100")){
                    sTitle = "Lay/NO " + sBetScore.trim() + " in EVEN";
                } else {
                    sTitle = "Lay/NO " + sBetScore.trim() + " in " + sBetRate.trim();
                }

                String sShortSession = sSessionId ;
                // Fields are joined with " ~ " and the string ends with a trailing " ~ ". For
                // example, session 12, event "10 over", score 45, rate 100 gives "12 ~ 10 over ~
                // 45 ~ 100 ~ L ~ Lay/NO 45 in EVEN ~ ".
                String passData = sShortSession + " ~ " + sEventDsc + " ~ " + sBetScore + " ~ " +
                        sBetRate + " ~ L ~ " + sTitle +  " ~ ";
                // Passing Values
                globalVar.SetgspassData(passData);


                FragmentManager f = getFragmentManager();
                V3FancyPlaceBet pp = new V3FancyPlaceBet();
                pp.show(f, "PlaceBet");


            }


        });
        // Lambi lay tap: the same checks as the main lay tap, but against sSessionIdLambi, with
        // "Lambi with " put before the event text.
        txtLayLambi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sBetScore = sBetScoreLayLambi ;
                sBetRate = sBetRateLayLambi;

                if(sSessionIdLambi.trim().equals("") || sSessionIdLambi.trim().equals("0")){
                    Toast.makeText(getActivity(), "No Lambi Fancy Active....", Toast.LENGTH_SHORT).show();
                    return;
                }


                if(sBetScore == null || sBetScore.trim().equals("") || sBetScore.trim().equals("0")){
                    Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if(Integer.parseInt("0"+sBetScore.trim().replaceAll("[\\D]", "")) <= 0){
                        Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(sBetRate.trim().equals("100")){
                    sTitle = "Lay/NO " + sBetScore.trim() + " in EVEN";
                } else {
                    sTitle = "Lay/NO " + sBetScore.trim() + " in " + sBetRate.trim();
                }

                String sShortSession = sSessionIdLambi ;
                String passData = sShortSession + " ~ Lambi with " + sEventDsc + " ~ " + sBetScore + " ~ " +
                        sBetRate + " ~ L ~ " + sTitle +  " ~ ";
                // Passing Values
                globalVar.SetgspassData(passData);


                FragmentManager f = getFragmentManager();
                V3FancyPlaceBet pp = new V3FancyPlaceBet();
                pp.show(f, "PlaceBet");


            }


        });
        // Back tap on the main session: the same checks as the lay tap, but marked "B" with a
        // "Back/YES" title.
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sBetScore = sBetScoreBack ;
                sBetRate = sBetRateBack;

                if(sSessionId.trim().equals("") || sSessionId.trim().equals("0")){
                    Toast.makeText(getActivity(), "No Fancy Session Active....", Toast.LENGTH_SHORT).show();
                    return;
                }


                if(sBetScore == null || sBetScore.trim().equals("") || sBetScore.trim().equals("0")){
                    Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if(Integer.parseInt("0"+sBetScore.trim().replaceAll("[\\D]", "")) <= 0){
                        Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(sBetRate.trim().equals("100")){
                    sTitle = "Back/YES " + sBetScore.trim() + " in EVEN";
                } else {
                    sTitle = "Back/YES " + sBetScore.trim() + " in " + sBetRate.trim();
                }

                String sShortSession = sSessionId ;
                String passData = sShortSession + " ~ " + sEventDsc + " ~ " + sBetScore + " ~ " +
                        sBetRate + " ~ B ~ " + sTitle +  " ~ ";
                // Passing Values
                globalVar.SetgspassData(passData);


                FragmentManager f = getFragmentManager();
                V3FancyPlaceBet pp = new V3FancyPlaceBet();
                pp.show(f, "PlaceBet");


            }


        });
        // Lambi back tap: it checks sSessionIdLambi and adds the "Lambi with " prefix, marks the
        // bet "B" and uses the main session's toast text.
        txtBackLambi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sBetScore = sBetScoreBackLambi ;
                sBetRate = sBetRateBackLambi;

                if(sSessionIdLambi.trim().equals("") || sSessionIdLambi.trim().equals("0")){
                    Toast.makeText(getActivity(), "No Fancy Session Active....", Toast.LENGTH_SHORT).show();
                    return;
                }


                if(sBetScore == null || sBetScore.trim().equals("") || sBetScore.trim().equals("0")){
                    Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if(Integer.parseInt("0"+sBetScore.trim().replaceAll("[\\D]", "")) <= 0){
                        Toast.makeText(getActivity(), "Invalid Score.....", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(sBetRate.trim().equals("100")){
                    sTitle = "Back/YES " + sBetScore.trim() + " in EVEN";
                } else {
                    sTitle = "Back/YES " + sBetScore.trim() + " in " + sBetRate.trim();
                }

                String sShortSession = sSessionIdLambi ;
                String passData = sShortSession + " ~ Lambi with " + sEventDsc + " ~ " + sBetScore + " ~ " +
                        sBetRate + " ~ B ~ " + sTitle +  " ~ ";
                // Passing Values
                globalVar.SetgspassData(passData);


                FragmentManager f = getFragmentManager();
                V3FancyPlaceBet pp = new V3FancyPlaceBet();
                pp.show(f, "PlaceBet");


            }


        });



        return rootView;
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // Only starts one request; the next run is posted from onPostExecute, so requests in a
            // chain never overlap.
            if (IsGetDataFancy==1) {
                task = new doNetworkTask();
                task.execute();
            } else {
                if (IsGetDataFancy==1) {
                    handler.postDelayed(this, 500 );
                }
            }

        }

    };

    /**
     * One poll: a POST in the background, then decryption, parsing and view updates on the UI
     * thread.
     */
    class doNetworkTask extends AsyncTask<Void,Void,String> {
        ProgressDialog   dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params){
            // Stays empty if building the JSON or the URL fails, and is passed on that way.
            String result="";
            try {
                URL url = new URL(sBetEasyServer) ;  // For Geeting Fresh Data
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Only the connect phase has a limit here; a failure to connect lands in the
                // IOException branch.
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");

                // The request body holds fixed values plus the user's token and name.
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("g", "1");
                    jsonObject.put("o", "58");
                    jsonObject.put("c", "YOUR_CLIENT_CODE");

                    jsonObject.put("T", sToken);
                    jsonObject.put("BName", sBetterName);



                    jsonObject.put("s1", "");
                    jsonObject.put("s2", "");
                    jsonObject.put("s3", "");
                    jsonObject.put("s4", "");
                    jsonObject.put("s5", "");
                    jsonObject.put("s6", "Mobi");



                    String PostData = jsonObject.toString();

                    OutputStream os = conn.getOutputStream();
                    os.write(PostData.getBytes());
                    os.flush();

                    // -------------------------------Reading Data------------------
                    Integer responseCode = conn.getResponseCode();
                    // This text is returned before the quote stripping, so onPostExecute matches
                    // it exactly.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return "Error Found While Contacting Server.";
                    }
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));
                    // readLine drops line breaks, so a reply spread over several lines is joined
                    // without them.
                    StringBuffer sb = new StringBuffer();
                    String line = "";

                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }

                    // Disconnect is reached only on the success path.
                    conn.disconnect();
                    result = sb.toString();

                } catch (JSONException e) {
                    // A JSON error leaves result empty.
                    e.toString();
                }

            } catch (MalformedURLException e) {
                // A bad server URL also leaves result empty.
                e.printStackTrace();
            } catch (IOException e) {

                // String.valueOf turns a null message into "null", so this check cannot throw;
                // this return skips the quote stripping.
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                }

                e.printStackTrace();
                // Other I/O errors also reach onPostExecute as "ServerError": stripping the first
                // and last characters from "_ServerError_" (13 characters) leaves "ServerError".
                result = "_ServerError_";
            }
            // strip the enclosing quote characters of the reply
            if (result.length() >= 2) {
                result = result.substring(1,result.length()-1);
            }

            return result;
        }

        /**
         * Decrypts Base64 AES/CBC text, using the first 16 UTF-8 bytes of pass as both the key and
         * the IV.
         */
        public String DecryptTextJava(String encrypted, String pass) throws Exception
        {   String decrpt="";
            Cipher decipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // generate a key of 16 bytes
            // (because IV is 16-bytes long)
            byte[] keyBytes = new byte[16];
            byte[] b = pass.getBytes("UTF-8");
            // copying the passkey bytes into the new key bytes
            int len = b.length;
            if (len > keyBytes.length)
                len = keyBytes.length;
            System.arraycopy(b, 0, keyBytes, 0, len);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

            decipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // decode with base64 to get bytes
            byte[] decodedBytes = Base64.decode(encrypted,Base64.DEFAULT);
            // Throws if the data is not a whole number of blocks or the padding does not check
            // out; onPostExecute catches this.
            byte[] decryptedBytes = decipher.doFinal(decodedBytes);
            decrpt = new String(decryptedBytes, "UTF-8");


            return decrpt;
        }


        @Override
        protected void onPostExecute(String result){
            // With the fragment detached, nothing is updated and no poll is posted, so the chain
            // ends.
            if (getActivity()!=null) {
                // Both connection-failure and general I/O errors arrive as this same text.
                if (result.equals("ServerError")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection",Toast.LENGTH_SHORT).show();
                    // a failed poll does not end polling: the next one is posted as the finally block does
                    if (IsGetDataFancy == 1) {
                        handler.postDelayed(runnable, 500);
                    }
                    return;
                }

                String sResponse;
                V3Global globalVar = (V3Global)getActivity().getApplicationContext();
                try {
                    // The return still runs the finally block, so polling retries in 500 ms while
                    // "Retrying..." is shown.
                    if (result.trim().equals("Error Found While Contacting Server.")) {
                        txtFavTeam.setText("");
                        txtFavBack.setText("");
                        txtFavLay.setText("");

                        txtLay.setText("Data");
                        txtBack.setText("Error");

                        txtCurScore.setText("Retrying...");
                        txtCurBall.setText("Don't Close");
                        layoutmorqRedMessage.setVisibility(View.GONE);
                        return;
                    } else {
                        // Everything apart from the two error texts is treated as encrypted data.
                        sResponse = DecryptTextJava(result, "YOUR_DECRYPT_KEY");
                    }

                    // The separator has to occur after position 0; otherwise the else branch shows
                    // the server error text.
                    if (sResponse.indexOf("\u2302") > 0) {
                        progBar.setProgress(nPbr);
                        nPbr++;
                        if(nPbr >10) {nPbr=0;}
                        // The "+" merges repeated separators, so empty fields vanish and later
                        // fields shift down. For example, "a", two separators, "b" splits into
                        // just "a" and "b". A reply with fewer than 62 fields throws when an index
                        // is read, which leads to the catch.
                        String[] sFields = sResponse.split("[\u2302]+");

                        // Setting the flag to 0 before the return means the finally block posts no
                        // further poll; Exit closes the activity and the activities below it in
                        // its task.
                        if (sFields[7].trim().equals("No")) {
                            IsGetDataFancy = 0;
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(thiscontext);
                            alertDialog.setTitle("Session Expired");
                            alertDialog.setMessage(
                                    "Server has been Updated. Please ReLogin.");

                            alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finishAffinity();
                                }
                            });
                            alertDialog.show();
                            AlertDialog alertDialog1 = null;
                            alertDialog1.dismiss();
                            return;
                        }

                        txtCurScore.setText(sFields[9].trim());
                        txtCurBall.setText(sFields[10].trim());

                        txtFavTeam.setText(sFields[11].trim());
                        txtFavBack.setText(sFields[12].trim());
                        txtFavLay.setText(sFields[13].trim());

                        // Only a changed message touches the views, and an empty message hides the
                        // whole bar.
                        if (!sFields[57].trim().equals(sMorqueRedMessage)) {
                            sMorqueRedMessage = sFields[57].trim();
                            if (sMorqueRedMessage.equals("")) {
                                layoutmorqRedMessage.setVisibility(View.GONE);
                            } else {
                                layoutmorqRedMessage.setVisibility(View.VISIBLE);
                                morqRedMessage.setText(sMorqueRedMessage.trim());
                            }
                        }



                        // Copied into the application object on every poll, even when unchanged.
                        sSessionIdLambi = sFields[18].trim();
                        globalVar.SetgsSessionIdLambi(sSessionIdLambi);

                        // No lambi session: the stored values are cleared so a tap fails the score
                        // check, and both lambi rows are hidden.
                        if(sSessionIdLambi.trim().equals("0") || sSessionIdLambi.trim().equals("") || sSessionIdLambi.trim().equals("-1")){
                            txtLambidsc.setText("Currently No Fancy Event");
                            sBetScoreBackLambi = "";
                            sBetRateBackLambi = "";
                            sBetScoreLayLambi = "";
                            sBetRateLayLambi = "";
                            llayoutLambi.setVisibility(View.GONE);
                            llayoutLambidsc.setVisibility(View.GONE);
                        } else {
                            llayoutLambi.setVisibility(View.VISIBLE);
                            llayoutLambidsc.setVisibility(View.VISIBLE);

                            txtLambidsc.setText(sFields[61].trim());
                            sBetScoreLayLambi = sFields[19].trim();
                            sBetRateLayLambi = sFields[20].trim();
                            sBetScoreBackLambi = sFields[21].trim();
                            sBetRateBackLambi = sFields[22].trim();

                            // A rate of "100" shows the score alone; any other rate shows
                            // "score:rate", for example "45:90".
                            if (sFields[20].trim().equals("100")) {
                                txtLayLambi.setText(sFields[19].trim());
                            } else {
                                txtLayLambi.setText(sFields[19].trim() + ":" + sFields[20].trim());
                            }

                            if (sFields[22].trim().equals("100")) {
                                txtBackLambi.setText(sFields[21].trim());
                            } else {
                                txtBackLambi.setText(sFields[21].trim() + ":" + sFields[22].trim());
                            }



                        }

                        // The main id is written to V3Global only when it changes.
                        if (!sFields[0].trim().equals(sSessionId.trim())) {
                            sSessionId = sFields[0].trim();
                            globalVar.SetgsSessionId(sSessionId);
                        }

                        // Only a blank id counts as no event here; "0" still shows fields 1 to 6.
                        if (sSessionId.trim().equals("")) {
                            txtFBEventDescription.setText("Currently No Fancy Event - Wait for Next.");

                            sEventDsc = "";
                            sBetScoreBack = "";
                            sBetRateBack = "";
                            sBetScoreLay = "";
                            sBetRateLay = "";
                            txtBack.setText(":");
                            txtLay.setText(":");
                        } else {
                            txtFBEventDescription.setText(sFields[1].trim());

                            sEventDsc = sFields[1].trim();
                            sBetScoreBack = sFields[5].trim();
                            sBetRateBack = sFields[6].trim();
                            sBetScoreLay = sFields[3].trim();
                            sBetRateLay = sFields[4].trim();

                            // The same display rule as the lambi rates: a rate of "100" hides the
                            // rate part.
                            if(sFields[4].trim().equals("100")){
                                txtLay.setText(sFields[3].trim());
                            } else {
                                txtLay.setText(sFields[3].trim() + ":" + sFields[4].trim());
                            }
                            if(sFields[6].trim().equals("100")){
                                txtBack.setText(sFields[5].trim());
                            } else {
                                txtBack.setText(sFields[5].trim() + ":" + sFields[6].trim());
                            }
                        }

                    } else {
                        // A reply with no field separator clears only the main session, so its
                        // taps are refused; the lambi values are left as they were.
                        sSessionId = "0";
                        txtFBEventDescription.setText("Error found while contacting Server");

                        txtBack.setText(":");
                        txtLay.setText(":");
                    }

                    super.onPostExecute(sResponse);
                } catch (Exception e) {
                    // a reply that can't be read (short, or not decrypted) shows the error, not stale rates;
                    // the next poll is scheduled in the finally block
                    sSessionId = "0";
                    txtFBEventDescription.setText("Error found while contacting Server");
                    txtBack.setText(":");
                    txtLay.setText(":");
                } finally {

                    // Runs after every path through the try, including its returns, so a reply
                    // that cannot be read still leads to the next poll unless the flag has been
                    // cleared.
                    if (IsGetDataFancy == 1) {
                        handler.postDelayed(runnable, 500);
                    }

                }
            }
        }
    }

}
