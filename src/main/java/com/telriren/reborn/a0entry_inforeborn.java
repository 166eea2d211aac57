/*
 * Builds the exchange menu for a multi-vendor entry screen and then hands off to WelCome. onCreate
 * reads a pipe-separated exchange list from the "mobiPreferences" store, or uses a built-in
 * default, and passes each entry through a fixed set of matching rules. Each rule that matches
 * adds a display name and a drawable id. The two lists grow side by side and end with an "Add
 * Exchange" item. They are stored on the shared V3Global application object together with four
 * main-menu titles, descriptions and images. The activity then starts WelCome and finishes, so it
 * only prepares state.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a0entry_inforeborn extends Activity {
	
	/**
	 * Fallback exchange list, pipe-separated. It is kept unless the preferences hold an
	 * "ExchangesList" key, and the same text is repeated as the getString default below.
	 */
	String sExchangesList="InfoMagic|SkyExchange|SunRise|VictoryBet";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a0entry_mobimagic);
		
		// The cast needs the app's Application object to be a V3Global, or it throws
		// ClassCastException. Everything built here reaches WelCome's side only through this
		// object's setters.
		V3Global Glob = (V3Global)a0entry_inforeborn.this.getApplicationContext();
		SharedPreferences mPrefs = getSharedPreferences("mobiPreferences", MODE_PRIVATE);
		
		
		// The name list and the icon list are parallel. Every rule below adds to both in the same
		// branch, so index i of one pairs with index i of the other. Adding to only one list would
		// shift every later pairing.
		List<String> gVendrosList = new ArrayList<String>();
		List<Integer> giVendorsListIcons = new ArrayList<Integer>();
		
		Glob.SetgsVendorName("MobiMagic");
		
		
		// Only a stored "ExchangesList" value replaces the field's default. When the key is
		// absent, the default list is parsed.
		if(mPrefs.contains("ExchangesList")){
			sExchangesList  = mPrefs.getString("ExchangesList", "InfoMagic|SkyExchange|SunRise|VictoryBet");		
		}
		
		// The regex treats a run of pipes as one separator, so "A||B" gives two entries. Trailing
		// separators add nothing, but a leading pipe gives an empty first entry, which matches no
		// rule.
		String ExchangeList[] = sExchangesList.split("[|]+");
		
		// Every entry is checked against every rule with independent ifs, not else-if. One entry
		// can add several vendors, and an entry that matches none adds nothing. A name stored
		// twice is added twice. Output follows the stored order, and within one entry it follows
		// rule order.
		for(int i=0;i<ExchangeList.length;i++){
			
			// Two kinds of rule follow. Lowercase substring tests also match longer names and
			// tolerate surrounding spaces. Trimmed exact tests, compared in uppercase, match only
			// that name. For example, " VictoryBet " passes the VictoryBet substring test, and "
			// FiveStar " is trimmed and passes the FiveStar exact test.
			if(ExchangeList[i].toLowerCase().indexOf("infoMagic".toLowerCase())>=0){
				gVendrosList.add("InfoMagic");
				giVendorsListIcons.add(R.drawable.infom48);
			}
			// The key is just "sky" but the label added is "SkyExchange", so any entry containing
			// those letters in any case yields this vendor.
			if(ExchangeList[i].toLowerCase().indexOf("Sky".toLowerCase())>=0){
				gVendrosList.add("SkyExchange");
				giVendorsListIcons.add(R.drawable.skyexchange);
			}
			// An entry "K7Exchange" passes this test but fails the exact "k7" test below. That
			// exact test is what gives a bare "K7" entry its own label and icon.
			if(ExchangeList[i].toLowerCase().indexOf("K7Exchange".toLowerCase())>=0){
				gVendrosList.add("K7Exchange");
				giVendorsListIcons.add(R.drawable.k7exchange);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("ETR".toLowerCase())>=0){
				gVendrosList.add("ETR");
				giVendorsListIcons.add(R.drawable.etr);
			}
			
			
			
			if(ExchangeList[i].toLowerCase().indexOf("KPlay".toLowerCase())>=0){
				gVendrosList.add("KPlay");
				giVendorsListIcons.add(R.drawable.kply);
			}
			
			// This test is exact, so only an entry that equals "k7" after trimming and lowercasing
			// lands here.
			if(ExchangeList[i].toLowerCase().trim().equals("k7")){
				gVendrosList.add("K7");
				giVendorsListIcons.add(R.drawable.k7);
			}
			if(ExchangeList[i].toLowerCase().indexOf("Bet2Win".toLowerCase())>=0){
				gVendrosList.add("Bet2Win");
				giVendorsListIcons.add(R.drawable.b2win);
			}
			if(ExchangeList[i].toLowerCase().indexOf("PkExchange".toLowerCase())>=0){
				gVendrosList.add("PkExchange");
				giVendorsListIcons.add(R.drawable.pkexchange48);
			}
			
			
			
			if(ExchangeList[i].toLowerCase().indexOf("Bet555".toLowerCase())>=0){
				gVendrosList.add("Bet555");
				giVendorsListIcons.add(R.drawable.bet555);
			}
			if(ExchangeList[i].toLowerCase().indexOf("DollarExchange".toLowerCase())>=0){
				gVendrosList.add("DollarExchange");
				giVendorsListIcons.add(R.drawable.dollar48);
			}
			if(ExchangeList[i].toLowerCase().indexOf("RoyalBet".toLowerCase())>=0){
				gVendrosList.add("RoyalBet");
				giVendorsListIcons.add(R.drawable.royalnew);
			}
			// Exact tests keep related names apart. "BestBetNew" fails this test and is caught by
			// its own exact test further down, so each name adds one vendor.
			if(ExchangeList[i].trim().toUpperCase().equals("BestBet".toUpperCase())){
				gVendrosList.add("BestBet");
				giVendorsListIcons.add(R.drawable.bestbet);
			}
			if(ExchangeList[i].toLowerCase().indexOf("IdealBet".toLowerCase())>=0){
				gVendrosList.add("IdealBet");
				giVendorsListIcons.add(R.drawable.idealbet);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("MyBetway".toUpperCase())){
				gVendrosList.add("MyBetway");
				giVendorsListIcons.add(R.drawable.mybetway);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("NiaziBet".toUpperCase())){
				gVendrosList.add("NiaziBet");
				giVendorsListIcons.add(R.drawable.niazibet);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("FiveStar".toUpperCase())){
				gVendrosList.add("FiveStar");
				giVendorsListIcons.add(R.drawable.fivestar);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("TenSports".toUpperCase())){
				gVendrosList.add("TenSports");
				giVendorsListIcons.add(R.drawable.tensports);
			}
			if(ExchangeList[i].toLowerCase().indexOf("HoneyBet".toLowerCase())>=0){
				gVendrosList.add("HoneyBet");
				giVendorsListIcons.add(R.drawable.honeybet);
			}
			if(ExchangeList[i].toLowerCase().indexOf("SardarBet".toLowerCase())>=0){
				gVendrosList.add("SardarBet");
				giVendorsListIcons.add(R.drawable.sardarbet);
			}
			
			
			if(ExchangeList[i].toLowerCase().indexOf("SSGojra".toLowerCase())>=0){
				gVendrosList.add("SSGojra");
				giVendorsListIcons.add(R.drawable.ssgojra);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("VipBet".toLowerCase())>=0){
				gVendrosList.add("VipBet");
				giVendorsListIcons.add(R.drawable.vipbet);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("1Mind".toLowerCase())>=0){
				gVendrosList.add("1Mind");
				giVendorsListIcons.add(R.drawable.onemind);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("StarBet".toLowerCase())>=0){
				gVendrosList.add("StarBet");
				giVendorsListIcons.add(R.drawable.starbet);
			}
			
			
			
			
			if(ExchangeList[i].toLowerCase().indexOf("ChoiceExchange".toLowerCase())>=0){
				gVendrosList.add("ChoiceExchange");
				giVendorsListIcons.add(R.drawable.choiceexchange);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("SPBet".toLowerCase())>=0){
				gVendrosList.add("SPBet");
				giVendorsListIcons.add(R.drawable.spbet);
			}
			
			// Substring keys can overlap. "KPlayBet" lowercases to "kplaybet", which passes both
			// the KPlay test above and this PlayBet test. That one entry adds KPlay and then
			// PlayBet.
			if(ExchangeList[i].toLowerCase().indexOf("PlayBet".toLowerCase())>=0){
				gVendrosList.add("PlayBet");
				giVendorsListIcons.add(R.drawable.playbet);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("FineBet".toLowerCase())>=0){
				gVendrosList.add("FineBet");
				giVendorsListIcons.add(R.drawable.finebet);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("OscarsBet".toLowerCase())>=0){
				gVendrosList.add("OscarsBet");
				giVendorsListIcons.add(R.drawable.oscars);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("MasterMind".toLowerCase())>=0){
				gVendrosList.add("MasterMind");
				giVendorsListIcons.add(R.drawable.mastermind);
			}
			
			// "sst" is matched anywhere in the entry and added as "SSTExchange". "SSGojra" does
			// not contain it, so that entry matches only the SSGojra rule.
			if(ExchangeList[i].toLowerCase().indexOf("SST".toLowerCase())>=0){
				gVendrosList.add("SSTExchange");
				giVendorsListIcons.add(R.drawable.ssticon);
			}
			
			
			if(ExchangeList[i].toLowerCase().indexOf("UnitedBet".toLowerCase())>=0){
				gVendrosList.add("UnitedBet");
				giVendorsListIcons.add(R.drawable.unitedbet);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("WillowBet".toLowerCase())>=0){
				gVendrosList.add("WillowBet");
				giVendorsListIcons.add(R.drawable.willow);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("MoonBet".toLowerCase())>=0){
				gVendrosList.add("MoonBet");
				giVendorsListIcons.add(R.drawable.moonbet);
			}
			if(ExchangeList[i].toLowerCase().indexOf("CashBet".toLowerCase())>=0){
				gVendrosList.add("CashBet");
				giVendorsListIcons.add(R.drawable.cashbet48by48);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("FastBet".toLowerCase())>=0){
				gVendrosList.add("FastBet");
				giVendorsListIcons.add(R.drawable.fastbet);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("WinnersBet".toUpperCase())){
				gVendrosList.add("WinnersBet");
				giVendorsListIcons.add(R.drawable.winners);
			}			
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("WinnerBet".toUpperCase())){
				gVendrosList.add("WinnerBet");
				giVendorsListIcons.add(R.drawable.winnerbet);
			}
			if(ExchangeList[i].toLowerCase().indexOf("ABExchange".toLowerCase())>=0){
				gVendrosList.add("ABExchange");
				giVendorsListIcons.add(R.drawable.abexchange);
			}
			if(ExchangeList[i].toLowerCase().indexOf("ThreeAces".toLowerCase())>=0){
				gVendrosList.add("ThreeAces");
				giVendorsListIcons.add(R.drawable.threeaces);
			}
			if(ExchangeList[i].toLowerCase().indexOf("GoodStep".toLowerCase())>=0){
				gVendrosList.add("GoodStep");
				giVendorsListIcons.add(R.drawable.goodstep);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("SevenStar".toLowerCase())>=0){
				gVendrosList.add("SevenStar");
				giVendorsListIcons.add(R.drawable.sevenstar);
			}
			
			// Being exact, this test rejects "HappyBetOld", which only the next rule accepts.
			if(ExchangeList[i].trim().toUpperCase().equals("HappyBet".toUpperCase())){
				gVendrosList.add("HappyBet");
				giVendorsListIcons.add(R.drawable.happybet);
			}
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("HappyBetOld".toUpperCase())){
				gVendrosList.add("HappyBetOld");
				giVendorsListIcons.add(R.drawable.happybetold);
			}
			
			
			if(ExchangeList[i].toLowerCase().indexOf("VictoryBet".toLowerCase())>=0){
				gVendrosList.add("VictoryBet");
				giVendorsListIcons.add(R.drawable.victory);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("LuckyExchange".toLowerCase())>=0){
				gVendrosList.add("LuckyExchange");
				giVendorsListIcons.add(R.drawable.luckyexchange);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("LadBrokesPro".toLowerCase())>=0){
				gVendrosList.add("LadBrokesPro");
				giVendorsListIcons.add(R.drawable.ladbrokes);
			}
			if(ExchangeList[i].toLowerCase().indexOf("JilaniExchange".toLowerCase())>=0){
				gVendrosList.add("JilaniExchange");
				giVendorsListIcons.add(R.drawable.jilaniexchange);
			}
			if(ExchangeList[i].toLowerCase().indexOf("ZuniExchange".toLowerCase())>=0){
				gVendrosList.add("ZuniExchange");
				giVendorsListIcons.add(R.drawable.zuniexchange);
			}
			// The key "ibex" maps to the label "iBexHill". The label and icon are fixed here and
			// are not taken from the entry's text.
			if(ExchangeList[i].toLowerCase().indexOf("ibex".toLowerCase())>=0){
				gVendrosList.add("iBexHill");
				giVendorsListIcons.add(R.drawable.ibexhill);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("GoldBet".toLowerCase())>=0){
				gVendrosList.add("GoldBet");
				giVendorsListIcons.add(R.drawable.goldbet);
			}
			
			
			// LuckyBet and LuckyBetNew are both exact tests, and neither contains "luckyexchange".
			// Each of these entries therefore yields exactly one vendor.
			if(ExchangeList[i].trim().toUpperCase().equals("LuckyBet".toUpperCase())){
				gVendrosList.add("LuckyBet");
				giVendorsListIcons.add(R.drawable.luckybet);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("LuckyBetNew".toUpperCase())){
				gVendrosList.add("LuckyBetNew");
				giVendorsListIcons.add(R.drawable.luckybetnew);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("VanderBet".toUpperCase())){
				gVendrosList.add("VanderBet");
				giVendorsListIcons.add(R.drawable.vanderbet);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("InterBet".toUpperCase())){
				gVendrosList.add("InterBet");
				giVendorsListIcons.add(R.drawable.interbet);
			}
			
			
			// Only an entry that is exactly "BetWay" lands here. "BetWay2" and "MyBetway" each
			// have their own exact test.
			if(ExchangeList[i].trim().toUpperCase().equals("BetWay".toUpperCase())){
				gVendrosList.add("BetWay");
				giVendorsListIcons.add(R.drawable.betway);
			}
			 
			
			
			if(ExchangeList[i].toLowerCase().indexOf("USABet".toLowerCase())>=0){
				gVendrosList.add("USABet");
				giVendorsListIcons.add(R.drawable.usabet);
			}
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("EBet".toUpperCase())){
				gVendrosList.add("EBet");
				giVendorsListIcons.add(R.drawable.ebet);
			}
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("BettingExchange".toUpperCase())){
				gVendrosList.add("BettingExchange");
				giVendorsListIcons.add(R.drawable.bettingexchange);
			}
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("BBExchange".toUpperCase())){
				gVendrosList.add("BBExchange");
				giVendorsListIcons.add(R.drawable.bbexchange);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("SuperBet".toUpperCase())){
				gVendrosList.add("SuperBet");
				giVendorsListIcons.add(R.drawable.superb);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("BetKing".toUpperCase())){
				gVendrosList.add("BetKing");
				giVendorsListIcons.add(R.drawable.betking);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("MMBet".toLowerCase())>=0){
				gVendrosList.add("MMBet");
				giVendorsListIcons.add(R.drawable.mmbet);
			}
			
			
			if(ExchangeList[i].toLowerCase().indexOf("TTBet".toLowerCase())>=0){
				gVendrosList.add("TTBet");
				giVendorsListIcons.add(R.drawable.ttbet);
			}
			
			
			if(ExchangeList[i].trim().toUpperCase().equals("UkBet".toUpperCase())){
				gVendrosList.add("UkBet");
				giVendorsListIcons.add(R.drawable.uk);
			}
	
			if(ExchangeList[i].trim().toUpperCase().equals("MSTBetExchange".toUpperCase())){
				gVendrosList.add("MSTBetExchange");
				giVendorsListIcons.add(R.drawable.mst48);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("WorldBet".toUpperCase())){
				gVendrosList.add("WorldBet");
				giVendorsListIcons.add(R.drawable.worldbet);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("WorldSports".toUpperCase())){
				gVendrosList.add("WorldSports");
				giVendorsListIcons.add(R.drawable.worldsports);
			}
			
			if(ExchangeList[i].toLowerCase().indexOf("GoBet".toLowerCase())>=0){
				gVendrosList.add("GoBet");
				giVendorsListIcons.add(R.drawable.gobet);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("BetWay2".toUpperCase())){
				gVendrosList.add("BetWay2");
				giVendorsListIcons.add(R.drawable.betway2);
			}
			
			// The default list spells "SunRise". This case-insensitive exact test accepts that
			// spelling and adds the label "Sunrise".
			if(ExchangeList[i].trim().toUpperCase().equals("Sunrise".toUpperCase())){
				gVendrosList.add("Sunrise");
				giVendorsListIcons.add(R.drawable.sunrise);
			}	
			
			if(ExchangeList[i].trim().toUpperCase().equals("EuroBet".toUpperCase())){
				gVendrosList.add("EuroBet");
				giVendorsListIcons.add(R.drawable.eurobet);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("GoodLuck".toUpperCase())){
				gVendrosList.add("GoodLuck");
				giVendorsListIcons.add(R.drawable.goodluck);
			}
			
			if(ExchangeList[i].trim().toUpperCase().equals("BestBetNew".toUpperCase())){
				gVendrosList.add("BestBetNew");
				giVendorsListIcons.add(R.drawable.bestbetnew);
			}
			if(ExchangeList[i].trim().toUpperCase().equals("MJExchange".toUpperCase())){
				gVendrosList.add("MJExchange");
				giVendorsListIcons.add(R.drawable.mjexchange);
			}
			if(ExchangeList[i].toLowerCase().indexOf("SolidBet".toLowerCase())>=0){
				gVendrosList.add("SolidBet");
				giVendorsListIcons.add(R.drawable.solidbet);
			}
			if(ExchangeList[i].toLowerCase().indexOf("MZBet".toLowerCase())>=0){
				gVendrosList.add("MZBet");
				giVendorsListIcons.add(R.drawable.mzbet);
			}
			
		}
		
		// This is appended after the loop, so it is the last item whatever matched. If nothing
		// matched, it is the only item.
		gVendrosList.add("Add Exchange");
		giVendorsListIcons.add(R.drawable.addexchange48);
		
		// Both lists are handed over only once complete, so they reach V3Global with equal length.
		Glob.SetgVendrosList(gVendrosList);
		Glob.SetgiVendorsListIcons(giVendorsListIcons);
		
		// Titles, descriptions and the image array below are index-aligned across four main-menu
		// entries. Any change to one must be made at the same position in the others.
		String gAmainTitles[] = {
				  "Sports Exchange",
				  "Fancy Exchange",
				  "Cricket + Fancy",
				  "Administration"
				};
				
				String gAmainDescriptions[] = {
				  "Bet Online in Multiple Sports",
				  "Bet Online in Fancy with Fancy Exchange",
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
				
				// WelCome is started only after every V3Global setter above has run.
				Intent intent = new Intent(getBaseContext(), WelCome.class);
				startActivity(intent);
				// finish() removes this activity, so Back from WelCome does not return here.
				finish();
		
		
	}
	
	
	
	
	
	

}
