/*
 * Lets the signed-in user change their password. onCreateView reads the session values from the
 * V3Global application object, shows the user name and wires the save button. The click handler
 * checks the three fields and, only when every check passes, copies the trimmed old and new
 * passwords into fields and starts doNetworkTask. That task posts them with the session token as
 * JSON to the server address and shows the server's reply, or a failure message, in a toast.
 * sOldPassword and sNewPassword carry the values from the click to the background thread, so they
 * are set before execute() is called.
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

public class fragPasswordChange extends Fragment {


    String sVendorName;
    /**
     * Filled from V3Global on each onCreateView; shown in the user name field and sent as BName in
     * the request.
     */
    String sBetterName;
    String sInfoMId;
    String sToken;
    /**
     * The full URL the request is posted to; a value that does not parse as a URL ends in the
     * failed-request message.
     */
    String sBetEasyServer = "";
    String sOldPassword="";
    String sNewPassword="";
    TextView txtUsername;
    TextView txtOldpassword;
    TextView txtNewPassword;
    TextView txtConfirmPassword;
    Button btnSave;

    /**
     * The hosting activity, kept so the click handler's toasts and the task's progress dialog can
     * use it.
     */
    Context thiscontext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_passwordchange, container, false);
        thiscontext = getActivity();
        // The application object must be a V3Global, or this cast throws ClassCastException.
        V3Global oGlobals = (V3Global) getActivity().getApplicationContext();

        sVendorName = oGlobals.GetgsVendorName();
        sBetterName = oGlobals.GetgsBetterName();
        sInfoMId = oGlobals.GetgsInfoMId();
        sToken = oGlobals.GetgsToken();
        sBetEasyServer = oGlobals.GetgsBetEasyServer();

        txtUsername = (TextView)v.findViewById(R.id.chgpass_username);
        txtUsername.setText( sBetterName);

        txtOldpassword = (TextView)v.findViewById(R.id.chgpass_oldpass);
        txtNewPassword = (TextView)v.findViewById(R.id.chgpass_newpass);
        txtConfirmPassword = (TextView)v.findViewById(R.id.chgpass_confirmpass);
        btnSave = (Button)v.findViewById(R.id.chgpass_btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (old, new, confirm), and the first blank field takes
                // focus and gets the only toast of that click. Text is trimmed, so a field holding
                // only spaces counts as blank.
                if(txtOldpassword.getText().toString().trim().equals("")){
                    txtOldpassword.requestFocus();
                    Toast.makeText(thiscontext, "Please Provide Old Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(txtNewPassword.getText().toString().trim().equals("")){
                    txtNewPassword.requestFocus();
                    Toast.makeText(thiscontext, "Please Provide New Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(txtConfirmPassword.getText().toString().trim().equals("")){
                    txtConfirmPassword.requestFocus();
                    Toast.makeText(thiscontext, "Please Confirm the New Password", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both values are compared after trimming, so "abc123 " matches "abc123". A
                // mismatch is reported before any length check.
                if(txtNewPassword.getText().toString().trim().equals(txtConfirmPassword.getText().toString().trim())) {
                    // Allowed lengths run from 6 to 10 characters inclusive after trimming:
                    // "abc12" (5) is refused, "abcdef" (6) passes, and an 11-character value hits
                    // the next check.
                    if(txtNewPassword.getText().toString().trim().length()<6) {
                        txtNewPassword.requestFocus();
                        Toast.makeText(thiscontext, "New Password must bh 6 or More Charachters long.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(txtNewPassword.getText().toString().trim().length()>10) {
                        txtNewPassword.requestFocus();
                        Toast.makeText(thiscontext, "Maximum Length of New Password is 10.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Stored in fields because doInBackground reads them on a worker thread.
                    sOldPassword = txtOldpassword.getText().toString().trim();
                    sNewPassword = txtNewPassword.getText().toString().trim();
                    // A new task object is made on each valid click, since an AsyncTask instance
                    // can be executed only once.
                    new doNetworkTask().execute();

                }
                else{
                    Toast.makeText(thiscontext, "New password and Confirm Password are not Equal", Toast.LENGTH_SHORT).show();
                }


            }
        });
        return v;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The
     * dialog shown first is dismissed in onPostExecute on every path, unless the screen was closed
     * meanwhile.
     */
    class doNetworkTask extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;
        protected void onPreExecute() {
            dialog = new ProgressDialog(thiscontext);
            dialog.setTitle("Changing Password....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String message="";
            String result = "";
            URL url = null;
            try {
                url = new URL(sBetEasyServer);

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                // Connecting gives up after 10000 ms, which surfaces as an IOException handled
                // below.
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try {
                    JSONObject jsonParam = new JSONObject();
                    // Fixed keys g, o and c come first, then the token and user name, the old and
                    // new passwords as s1 and s2, and empty s3 to s6.
                    jsonParam.put("g", "1");
                    jsonParam.put("o", "600");
                    jsonParam.put("c", "PASSWORD_CHANGE_CLIENT_KEY");

                    jsonParam.put("T", sToken);
                    jsonParam.put("BName", sBetterName);

                    jsonParam.put("s1", sOldPassword);
                    jsonParam.put("s2", sNewPassword);

                    jsonParam.put("s3", "");
                    jsonParam.put("s4", "");
                    jsonParam.put("s5", "");
                    jsonParam.put("s6", "");


                    message = jsonParam.toString();

                    OutputStream os = conn.getOutputStream();
                    // String.getBytes() encodes with the platform's default charset.
                    os.write(message.getBytes());
                    os.flush();

                    result = "";
                    // Only a 200 reply is read; any other status returns the failure message at
                    // once.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String strCurrentLine;
                        // Lines are joined without line breaks, so a multi-line body becomes one
                        // string.
                        while ((strCurrentLine = br.readLine()) != null) {
                            result = result + strCurrentLine;
                        }



                        conn.disconnect();

                    } else {
                        return "Error Found While Contacting Server.";
                    }
                } catch (JSONException e) {
                    // A JSON failure leaves result empty, so the length check below turns it into
                    // the failed-request message.
                    e.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // String.valueOf turns a null message into "null", so the test cannot throw. A
                // connect failure returns "ServerError"; any other I/O error sets "_ServerError_",
                // which the quote stripping below cuts to "ServerError" too, so both reach the
                // same toast.
                if (String.valueOf(e.getMessage()).trim().toUpperCase().contains("Failed to connect to".toUpperCase())) {
                    return "ServerError";
                } else {
                    e.printStackTrace();
                    result = "_ServerError_";
                }
            }



            // strip the enclosing quotes of the server reply. A shorter reply (an empty body, or
            // a bad server address) gets the message of a failed request.
            if (result.length() < 2) {
                return "Error Found While Contacting Server.";
            }
            // A reply of "\"Password changed\"" (8 plus 2 quote characters) becomes "Password
            // changed".
            return result.substring(1, result.length() - 1);

        }

        protected void onPostExecute(String result) {

            // The screen was closed while the request ran: its views and dialog went with it.
            if (getActivity() == null) {
                return;
            }

            dialog.dismiss();

            // Both the connect-failure return and the stripped "_ServerError_" arrive here as
            // "ServerError".
            if (result.equals("ServerError")) {

                Toast.makeText(getActivity().getApplicationContext(), "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }

            // Any other result, whether server text or the failed-request message, is shown as it
            // is in a long toast.
            Toast.makeText(getActivity(), result + "", Toast.LENGTH_LONG).show();
        }
    }
}
