/*
 * Prepares a single-vendor "ETR" session on V3Global and then hands off to WelCome. The vendor
 * name, a one-item exchange list with the etr icon, and a three-item main menu without the fancy
 * entry are all stored before WelCome starts and this activity finishes.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a0entry_k7new extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0entry_k7new);
                
        V3Global Glob = (V3Global)a0entry_k7new.this.getApplicationContext();
		List<String> gVendrosList = new ArrayList<String>();
		// The name list and icon list each hold one item, so index 0 pairs "ETR" with the etr
		// drawable.
		gVendrosList.add("ETR");
		Glob.SetgsVendorName("ETR");
		List<Integer> giVendorsListIcons = new ArrayList<Integer>();
		giVendorsListIcons.add(R.drawable.etr);
		Glob.SetgVendrosList(gVendrosList);
		Glob.SetgiVendorsListIcons(giVendorsListIcons);
				
		String gAmainTitles[] = {
		  "Sports Exchange",		  
		  "Cricket + Fancy",
		  "Administration"
		};
		
		String gAmainDescriptions[] = {
		  "Bet Online in Multiple Sports",		  
		  "Cricket/Fancy on Same Screen",
		  "Reports and Adminisrtion"
		};
		
		Glob.SetgAimainImages(new int[] {
		  R.drawable.sports48,		
		  R.drawable.cricketfancy48,
		  R.drawable.admin48
		});
		
		Glob.SetgAmainTitles(gAmainTitles);
		Glob.SetgAmainDescriptions(gAmainDescriptions);
		
		
		Intent intent = new Intent(getBaseContext(), WelCome.class);
		startActivity(intent);	   
		
		// Finishing right after startActivity keeps this activity off the back stack.
		finish();
		
		
        
    }

}
