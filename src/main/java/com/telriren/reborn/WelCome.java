/*
 * Asks for an InfoM id on first run and stores it, with the device id, in the mobiPreferences
 * file. It then opens mobiLogin and closes itself. When a non-blank id is already stored, the form
 * is skipped, so later launches go straight to the login screen.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Opened by every entry. Asks once for the InfoM id, saves it with the device id, then opens the
 * login screen.
 */
public class WelCome extends Activity {

	SharedPreferences mPrefs;
	EditText etInfoMId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPrefs = getSharedPreferences("mobiPreferences", MODE_PRIVATE);
		// The method returns before setContentView, so on this path no layout is ever shown.
		if (!mPrefs.getString("InfoMId", "").trim().equals("")) {
			openLogin();
			return;
		}
		setContentView(R.layout.activity_welcome);
		V3Global Glob = (V3Global) getApplicationContext();
		((TextView) findViewById(R.id.lblVendorName)).setText("Wel Come to " + Glob.GetgsVendorName());
		etInfoMId = (EditText) findViewById(R.id.txtInfoMId);
		Button btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String sInfoMId = etInfoMId.getText().toString().trim();
				if (sInfoMId.equals("")) {
					Toast.makeText(WelCome.this, "Please Provide your InfoM Id", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putString("InfoMId", sInfoMId);
				// The device id is written only once: a DeviceId that is already stored is kept
				// even when a new InfoM id is saved.
				if (!mPrefs.contains("DeviceId")) {
					editor.putString("DeviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
				}
				// commit writes synchronously, so both values are stored before the login screen
				// starts.
				editor.commit();
				openLogin();
			}
		});
	}

	private void openLogin() {
		startActivity(new Intent(getBaseContext(), mobiLogin.class));
		// finish removes this screen, so Back from the login screen does not return here.
		finish();
	}
}
