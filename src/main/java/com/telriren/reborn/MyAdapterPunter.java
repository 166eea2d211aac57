package com.telriren.reborn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Administration pages for a punter: the ledger and the password change.
 */
public class MyAdapterPunter extends FragmentPagerAdapter {

	public MyAdapterPunter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) return new fragAccountLedger();
		return new fragPasswordChange();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
