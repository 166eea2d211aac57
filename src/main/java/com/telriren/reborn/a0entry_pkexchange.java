/*
 * Prepares a single-vendor "PKExchange" session and hands off to WelCome. It stores the vendor
 * name, a one-item exchange list with the pkexchange icon, and the four-item main menu on
 * V3Global. It then starts WelCome and finishes.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a0entry_pkexchange extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0entry_pkexchange);
        
        V3Global Glob = (V3Global)a0entry_pkexchange.this.getApplicationContext();
		List<String> gVendrosList = new ArrayList<String>();
		// The vendor name and the list entry are the same text. The icon is the pkexchange
		// drawable, not the pkexchange48 one the multi-vendor entry uses.
		gVendrosList.add("PKExchange");
		Glob.SetgsVendorName("PKExchange");
		List<Integer> giVendorsListIcons = new ArrayList<Integer>();
		giVendorsListIcons.add(R.drawable.pkexchange);
		Glob.SetgVendrosList(gVendrosList);
		Glob.SetgiVendorsListIcons(giVendorsListIcons);
				
		// Titles, descriptions and images are index-aligned across the same four menu entries.
		String gAmainTitles[] = {
		  "Sports Exchange",
		  "Fancy Exchange",
		  "Cricket + Fancy",
		  "Administration"
		};
		
		String gAmainDescriptions[] = {
		  "Bet Online in Multiple Sports",
		  "Bet Online in Fancy",
		  "Cricket/Fancy on Same Screen",
		  "Reports and Adminisrtion"
		};
		
		Glob.SetgAimainImages(new int[] {
		  R.drawable.sports48,
		  R.drawable.fancy48,
		  R.drawable.cricketfancy48,
		  R.drawable.admin48
		});
		
		Glob.SetgAmainTitles(gAmainTitles);
		Glob.SetgAmainDescriptions(gAmainDescriptions);
		
		
		Intent intent = new Intent(getBaseContext(), WelCome.class);
		startActivity(intent);	   
		
		finish();
		
        
    }

}
