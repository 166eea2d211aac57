/*
 * Shows a swipeable pager whose pages come from MyMatchFancyAdapter on the support fragment
 * manager. Each time a page becomes selected, its index is stored in the application-wide V3Global
 * object so other screens can read it.
 */
package com.telriren.reborn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

public class activity_V3MatchFancy extends FragmentActivity {
	
	ViewPager viewPager		 =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__v3matchfancy);
		viewPager = (ViewPager) findViewById(R.id.matchfancypager);
		 FragmentManager fm = getSupportFragmentManager();
         viewPager.setAdapter(new MyMatchFancyAdapter(fm));
         
         // Only onPageSelected does any work, so the stored position changes once per page change
         // and not on every scroll step.
         viewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener(){

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// Remember the selected page globally
					((V3Global)getApplicationContext()).SetgiViewPagerPosition(position);
				}
         });           
		
	}

}
