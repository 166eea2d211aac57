package com.telriren.reborn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Cricket + Fancy pages: the match odds board, the fancy rates and the fancy bets.
 */
public class MyMatchFancyAdapter extends FragmentPagerAdapter {

	public MyMatchFancyAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0: return new frag_V3Enjoy();
		case 1: return new V3FancyFragTop();
		default: return new V3FancyFragBets();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
