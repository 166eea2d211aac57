/*
 * Shows a tabbed screen backed by a ViewPager, where the adapter and the set of tabs both depend
 * on the isItPuneter flag read from the application-wide V3Global. Flag "1" gives MyAdapterPunter
 * and two tabs; any other value gives MyAdapter and six tabs. Pager and tabs are kept in step both
 * ways: onTabSelected moves the pager to the tab's position, and the page change listener selects
 * the action bar tab at the swiped-to index.
 */
package com.telriren.reborn;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

public class adminActivity extends FragmentActivity implements ActionBar.TabListener {
	    ActionBar ab;
	    ViewPager viewPager = null;
	    String sBetterType;
	    int tabCounts;
	    String sVendorName = "";
	    String isItPuneter = "0";
	    String isItOwner="0";
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_admin);
	  
	  // The cast only succeeds if the application object is a V3Global; any other Application
	  // class throws ClassCastException here.
	  V3Global global = (V3Global) getApplicationContext();

		sBetterType = global.GetgsBetterType();
		sVendorName=global.GetgsVendorName();
		isItPuneter=global.GetgisItPuneter();
		isItOwner=global.GetgisItOwner();

	  viewPager = (ViewPager) findViewById(R.id.pager);
	  FragmentManager fm = getSupportFragmentManager(); 
	  
	  
	  // Only a trimmed value of exactly "1" takes this branch, so "0", "" or "true" all get
	  // MyAdapter.
	  if (isItPuneter.trim().equals("1"))
      {
		   viewPager.setAdapter(new MyAdapterPunter(fm));
     }
     else
     {
 		  viewPager.setAdapter(new MyAdapter(fm)); 
     }
     
	  
	  viewPager.setOnPageChangeListener(new  ViewPager.OnPageChangeListener() {
	   @Override
	   public void onPageScrollStateChanged(int arg0) {    
	   }
	   
	   @Override
	   public void onPageScrolled(int arg0, float arg1, int arg2) {    
	   }
	   
	   @Override 
	   public void onPageSelected(int arg0) {           
	    try {
	     // Page index and tab index are treated as the same number, so pages and tabs must be in
	     // the same order; any exception thrown here is swallowed and the swipe still completes.
	     ab.setSelectedNavigationItem(arg0);
	    } catch (Exception ex) {
	     //ignore exception
	    }
	   }
	   
	  });
	  
	  // Action Bar
	  ab = getActionBar();
	  // Tabs mode is needed for the tabs added below to be shown.
	  ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	  
	  // Tab 1
	  ActionBar.Tab tab1 =ab.newTab();
	  tab1.setText("Account Ledger");
	  tab1.setTabListener(this);
	  
	  // Tab 2
	  ActionBar.Tab tab2 = ab.newTab();
	  tab2.setText("Password Change");
	  tab2.setTabListener(this);
	  
	  
	  // This repeats the adapter test above, so one flag picks both the adapter and the tab set;
	  // tabCounts records how many tabs this branch adds.
	  if (isItPuneter.trim().equals("1"))
      {
		     tabCounts=2;
			// Adding Tab 1
			  ab.addTab(tab1); 
			  // Adding Tab 2
			  ab.addTab(tab2);
     }
     else
     {
    	 // Tab 3
    	 ActionBar.Tab tab3 = ab.newTab();
		  tab3.setText("New Account");
		  tab3.setTabListener(this);
    	     tabCounts=6;
			// Tab 4
      		ActionBar.Tab tab4 = ab.newTab();
      		tab4.setText("Balance Sheet");
      		tab4.setTabListener(this);
      		// Tab 5
      		ActionBar.Tab tab5 = ab.newTab();
      		tab5.setText("Trans.Plus");
      		tab5.setTabListener(this);
		
      		// Tab 6
      		ActionBar.Tab tab6 = ab.newTab();
      		tab6.setText("Trans.Minus");
      		tab6.setTabListener(this);
      		
      		 // Adding Tab 1
    		  ab.addTab(tab1); 
    		  // Adding Tab 2
    		  ab.addTab(tab2);
      		
      		// Adding Tab 3
      		  ab.addTab(tab3);
      		
    		  // Adding Tab 4
    		  ab.addTab(tab4);
    		 
    		  // Adding Tab 5
    		  ab.addTab(tab5);
    		  
    		  // Adding Tab 6
    		  ab.addTab(tab6);
     }
	  
	  
	 }


	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {    
	  // Tab positions come from addTab order: in the six-tab branch 0 is Account Ledger, 1
	  // Password Change, and 2 to 5 are New Account through Trans.Minus.
	  viewPager.setCurrentItem(tab.getPosition());
	 }

	 @Override
	 public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {   
	 }
	 
	 
	 @Override
	 public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {   
	 }
	}
