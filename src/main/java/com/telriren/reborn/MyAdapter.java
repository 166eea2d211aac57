package com.telriren.reborn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Administration pages for owners and dealers; page N is the fragment of adminActivity's tab N.
 */
public class MyAdapter extends FragmentPagerAdapter {

	public MyAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0: return new fragAccountLedger();
		case 1: return new fragPasswordChange();
		case 2: return new fragNewAccount();
		case 3: return new fragBalanceSheet();
		case 4: return new fragTransPlus();
		default: return new fragTransMinus();
		}
	}

	@Override
	public int getCount() {
		return 6;
	}
}
