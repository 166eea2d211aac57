/*
 * Lets the signed-in better create a client account under their own name by posting a new name and
 * password to the server. onCreateView loads session values from V3Global and shows the parent
 * name. On the button click it checks that all three fields are non-blank, then copies the name
 * and password into fields and starts doNetworkTask. The task posts a JSON request and returns the
 * reply without its outer characters, or an error marker. onPostExecute dismisses the progress
 * dialog and turns that result into a toast.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class fragNewAccount extends Fragment {

    TextView newuser_parentname,newuser_newusername,newuser_password;
    Button newuser_btncreate;

    Context thiscontext;
    String sVendorName,sBetterName,sInfoMId ,sToken ;

    public fragNewAccount() {
    }

    String sBetEasyServer="";
    /**
     * Filled from the form on each valid click and read by doInBackground on its worker thread.
     */
    String sUserName="";
    String sPassWord="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_newaccount,container,false);
        //..................
        thiscontext = getActivity();
        //..................
        V3Global globalVariable = (V3Global) getActivity().getApplicationContext();//gloabl

        sVendorName = globalVariable.GetgsVendorName();//vendor name
        sBetterName = globalVariable.GetgsBetterName();//betEasyUserName
        sInfoMId = globalVariable.GetgsInfoMId();//userId
        sToken = globalVariable.GetgsToken();
        sBetEasyServer = globalVariable.GetgsBetEasyServer();//server Name To Use
        //..................

        //FindViewbyId.................
        newuser_parentname=(TextView)view.findViewById(R.id.newuser_parentname);
        // Pre-filled with the better's own name, so the parent-name check below fails only when
        // this text is blank.
        newuser_parentname.setText(sBetterName.trim());

        newuser_newusername=(TextView)view.findViewById(R.id.newuser_newusername);
        newuser_password=(TextView)view.findViewById(R.id.newuser_password);
        newuser_btncreate=(Button)view.findViewById(R.id.newuser_btncreate);
        //..................

        newuser_btncreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: parent, client name, password. The first blank field gets
                // focus and a toast, and no request is sent.
                if (newuser_parentname.getText().toString().trim().equals("")){
                    newuser_parentname.requestFocus();
                    Toast.makeText(thiscontext, "Invalid Parent Name....", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newuser_newusername.getText().toString().trim().equals("")){
                    newuser_newusername.requestFocus();
                    Toast.makeText(thiscontext, "Please Provide New Client Name", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newuser_password.getText().toString().trim().equals("")){
                    newuser_password.requestFocus();
                    Toast.makeText(thiscontext, "Please Provide the Password", Toast.LENGTH_SHORT).show();
                    return;
                }

                //-------------------------
                sUserName=newuser_newusername.getText().toString().trim();
                sPassWord=newuser_password.getText().toString().trim();

                new doNetworkTask().execute();

            }
        });


        //............................................
        return view;
    }

    //--NETWORK CALL=========================================================================
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(thiscontext);
            dialog.setTitle("Changing Password....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String sResponse="";
            try {
                URL url = new URL(sBetEasyServer);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only connecting is bounded, at 10 seconds; no read timeout is set.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                try {
                    JSONObject object = new JSONObject();

                    //..................................
                    object.put("g", "1");
                    object.put("o", "40");// 40 ADDUSER
                    object.put("c", "lsfslafhlsahfl;ashfl;asdhfosdfhsodh");

                    object.put("T", sToken);
                    object.put("BName", sBetterName);
                    //...................................
                    object.put("s1", sUserName);
                    object.put("s2", sPassWord);
                    object.put("s3", "");
                    object.put("s4", "");
                    object.put("s5", "");
                    object.put("s6", "");
                    //..................................
                    String message = object.toString();

                    OutputStream out =  urlConnection.getOutputStream();
                    out.write(message.getBytes());
                    out.flush();

                    // A non-200 status returns a readable message, which onPostExecute shows in a
                    // toast unchanged.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        BufferedReader in = new BufferedReader(new  InputStreamReader(urlConnection.getInputStream()));
                        //-----------------------------------------------------------
                        String line;
                        // Lines are joined with no separator, so any line breaks in the reply are
                        // lost.
                        while ((line = in.readLine()) != null) {
                            sResponse = sResponse + line;
                        }
                        //-----------------------------------------------------------
                        urlConnection.disconnect();
                    }else{
                        return "Error Found While Contacting Server.";
                    }

                } catch (JSONException e) {
                    // A failure while building the JSON leaves sResponse empty, so the result is
                    // "" and the user sees the empty-reply hint.
                    e.toString();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // String.valueOf turns a null message into "null", so this check cannot throw.
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    sResponse = "_ServerError_";
                }
            }
            // Drops the first and last character of the reply, so the body must be at least two
            // characters long. "_ServerError_" from an I/O error other than a failed connect comes
            // out as "ServerError" and gets the same toast as a failed connect. A shorter reply
            // (an empty body, or a bad server address) yields "", which gets the empty-reply hint.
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

            // The dialog closes after the activity check and before any toast.
            dialog.dismiss();

            if (result.equals("ServerError")){
                Toast.makeText(getActivity().getApplicationContext(),"Internet Error Found. Check your internet connection",Toast.LENGTH_SHORT).show();
            } else {

                if (result.trim().equals("")){

                    // Vendor names are compared trimmed and upper-cased, so "kplay" matches KPLAY.
                    // These four vendors get the web application hint, and any other vendor gets
                    // the update hint; result is "" here, so appending it adds nothing.
                    if (sVendorName.trim().toUpperCase().equals("K7") || sVendorName.trim().toUpperCase().equals("KPLAY") || sVendorName.trim().toUpperCase().equals("K7EXCHANGE") || sVendorName.trim().toUpperCase().equals("ETR")){
                        Toast.makeText(getActivity(), "Please Use Web Application to create New Clients........" + result, Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getActivity(), "Your Server Services not updated. Contact your Vendor to update it......" + result, Toast.LENGTH_LONG).show();
                    }

                }else{

                    // Any non-empty reply is shown in full, less its stripped outer characters,
                    // whether it reports success or a server message.
                    Toast.makeText(getActivity(), ""+ result ,Toast.LENGTH_LONG).show();
                }
            }

        }

    }

}
