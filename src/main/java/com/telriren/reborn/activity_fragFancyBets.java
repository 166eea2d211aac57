/*
 * Shows the fragment-based layout for fancy bets, with no other setup.
 */
package com.telriren.reborn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class activity_fragFancyBets extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_fragfancybets);
		
	}

}
