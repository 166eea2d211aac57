/*
 * Shows the same frag_v3_enjoy fragment layout, with no other setup.
 */
package com.telriren.reborn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class activity_multimarket extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_frag_v3_enjoy);
	}
	
}
