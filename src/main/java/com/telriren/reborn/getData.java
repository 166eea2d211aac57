/*
 * Sends one JSON POST built from caller-given values and returns the reply text, with the caller
 * waiting until the background task ends. Unlike the fragment tasks, this reply keeps its first
 * and last characters and the body carries no BName key. A non-200 status returns "Error Found
 * While Contacting Server.", and a refused connection returns "ServerError". Because the inner
 * task reads this object's fields, those fields must be set before execute is called.
 */
package com.telriren.reborn;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getNetString copies its arguments into fields, runs doNetworkTask with them and returns its
 * reply.
 */
public class getData {

    /**
     * Holds the last result. If get() throws, getNetString returns this earlier value, which is ""
     * on a first call.
     */
    String sTheResult = "";
    String sUrl, sg, so, sc, sT, s1, s2, s3, s4, s5, s6;

    public String getNetString(String Url, String g, String o, String c, String T, String p1, String p2, String p3, String p4, String p5, String p6){

        sUrl = Url;
        sg = g;
        so = o;
        sc = c;
        sT = T;
        s1 = p1;
        s2 = p2;
        s3 = p3;
        s4 = p4;
        s5 = p5;
        s6 = p6;

        try {
            // get() blocks the calling thread until doInBackground returns, which turns the
            // background task into a synchronous call.
            sTheResult = new doNetworkTask().execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTheResult;
    }

    private class doNetworkTask extends AsyncTask<Void, Void, String>{

        Context myContext;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String sTheResult = "";
            try {
                // Setup the Connection Object
                URL url = new URL(sUrl);
                HttpURLConnection oConnection = (HttpURLConnection) url.openConnection();
                // Connect limit of 5 000 ms, half the value the fragment tasks use.
                oConnection.setConnectTimeout(5000);
                oConnection.setDoInput(true);
                oConnection.setDoOutput(true);
                oConnection.setRequestMethod("POST");
                oConnection.setRequestProperty("Content-Type", "application/json");

                // The following part of the code connects to our network server API ...

                JSONObject jsonMainObject = null;
                try {
                    jsonMainObject = new JSONObject();
                    jsonMainObject.put("g", sg);
                    jsonMainObject.put("o", so);
                    jsonMainObject.put("c", sc);
                    jsonMainObject.put("T", sT);
                    jsonMainObject.put("s1", s1);
                    jsonMainObject.put("s2", s2);
                    jsonMainObject.put("s3", s3);
                    jsonMainObject.put("s4", s4);
                    jsonMainObject.put("s5", s5);
                    jsonMainObject.put("s6", s6);
                    String message = jsonMainObject.toString();

                    OutputStream os = oConnection.getOutputStream();
                    os.write(message.getBytes());
                    os.flush();

                    if (oConnection.getResponseCode() == 200) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(oConnection.getInputStream()));
                        String output = "";
                        while ((output = reader.readLine()) != null) {
                            // Line breaks are dropped as lines are joined, and the text is
                            // returned whole.
                            sTheResult += output;
                        }
                        oConnection.disconnect();
                    } else {
                        return "Error Found While Contacting Server.";
                    }

                } catch (JSONException jex) {
                    String strg = jex.toString();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                String sErr = ioe.getMessage();
                // Case-insensitive match; other I/O errors fall through and return whatever was
                // read so far, "" if nothing was.
                if (String.valueOf(sErr).trim().toUpperCase().contains("Failed to connect to".toUpperCase())){
                    return "ServerError";
                }
                ioe.printStackTrace();
            }
            return sTheResult;
        }
        protected void onPostExecute(String strFromNet) {

            super.onPostExecute(strFromNet);
        }
    }
}
