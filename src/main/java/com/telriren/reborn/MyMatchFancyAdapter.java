package com.telriren.reborn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Cricket + Fancy pages: the match odds board, the fancy rates and the fancy bets. The pages keep
 * their views when swiped away, as the board fills its runner list only from the first catalog.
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
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return 3;
	}
}
