/*
 * Keeps process-wide app state for an Android app as private fields, each reached through a getter
 * and usually a setter, plus a group of public fields that callers can also read and write
 * directly. The platform creates one Application instance per process, so whatever one component
 * sets here is what any later reader gets back. No method computes, validates, copies or
 * synchronizes anything: each setter stores its argument as given and each getter returns the
 * stored reference. Most values, including ids, counts and flags, are Strings, so parsing and
 * comparison are left to the callers.
 */
package com.telriren.reborn;

import android.app.Application;

import java.util.List;

public class V3Global extends Application {
    /**
     * The getter returns this same array and the setter stores the caller's array, so changing an
     * element through either reference changes what every other reader sees. The same holds for
     * the two arrays below.
     */
    private int[] gAimainImages;
    /**
     * Stored apart from the images and descriptions arrays; nothing here checks that the three
     * arrays have the same length, so indexing them together is up to the caller.
     */
    private String[] gAmainTitles;
    private String[] gAmainDescriptions;
    /**
     * Starts as "" rather than null, so equals or isEmpty on the returned value works before any
     * setter runs. Most String fields here follow this pattern.
     */
    private String gsInfoMId = "";
    /**
     * Null until SetgVendrosList is called; the list is stored by reference, so adding to a
     * returned list changes the stored one.
     */
    private List<String> gVendrosList;
    /**
     * Kept independently of gVendrosList; nothing here keeps the two lists the same size or in the
     * same order.
     */
    private List<Integer> giVendorsListIcons;
    /**
     * Stays 0 until SetgiVendorIcon is called.
     */
    private int giVendorIcon = 0;
    private String gsIsInfoMAllowed = "";
    private String gsisInplay = "";
    /**
     * Starts with the same value as gsCurrentInfoServer and gsInfoServer4, but it is a separate
     * field, so SetgsInfoServerFancy changes only this one.
     */
    private String gsInfoServerFancy = "https://www.dataservice.example/testing4/tmpwcfservice.svc/GetDataPost/";
    /**
     * The only server address with a setter besides the Fancy one. Switching servers means passing
     * another getter's result to SetgsCurrentInfoServer; nothing here ties this field to the
     * numbered ones.
     */
    private String gsCurrentInfoServer = "https://www.dataservice.example/testing4/tmpwcfservice.svc/GetDataPost/";
    /**
     * This field and the three numbered server fields below have getters only, so each keeps its
     * initializer for the life of the process.
     */
    private String gsInfoServer4 = "https://www.dataservice.example/testing4/tmpwcfservice.svc/GetDataPost/";
    private String gsInfoServer7 = "https://www.dataservice.example/testing7/tmpwcfservice.svc/GetDataPost/";
    private String gsInfoServer1 = "https://www.dataservice.example/testing1/tmpwcfservice.svc/GetDataPost/";
    private String gsInfoServer2 = "https://www.dataservice.example/testing2/tmpwcfservice.svc/GetDataPost/";
    /**
     * This field and the two session fields after it are independent; setting one leaves the
     * others as they were.
     */
    private String gsSessionId = "";
    private String gsSessionIdLambi = "";
    private String gsSessionIdLine = "";
	/**
	 * Starts at 0 and changes only through SetgiViewPagerPosition.
	 */
	private int giViewPagerPosition = 0;
    private String gsVendorName = "";
    private String gsBetEasyServer = "";
    private String gsToken = "";
    private String gsHotMessage = "";
    private String gsBetterName = "";
    private String gsBetType = "";
    private String gsTeamIdOddsJori = "";
    private String gsBetterPassword = "";
    /**
     * Separate from the public gtsBetterId field; a value set here is not visible through
     * GetgtsBetterId.
     */
    private String gsBetterId = "";
    private String gsBetterType = "";
    private String gsMainShare = "";
    private String gsOwnerShare = "";
    private String gsBookShare = "";
    private String gsDealersShare = "";
    private String gsParentId = "";
    private String gsParentName = "";
    private String gsGamesAllowedString = "";
    private String gsisMatchFancy = "";
    private String gsEventParentId = "";
    private String gsCurName = "";
    private String gsCurRate = "";
    /**
     * Has no initializer, so GetgsDeviceId returns null until SetgsDeviceId runs.
     */
    private String gsDeviceId;

    /**
     * This field and the next thirteen are public, so code can assign them directly and skip their
     * setters; both routes write the same storage.
     */
    public String gtsExchaneId = "";
    public String gtsBFMarketId = "";
    public String gtsIsItRace = "";
    public String gtsEventDsc = "";
    public String gtsTeamIds = "";
    public String gtsTeamNames = "";
    public String gtsUpdRunMessage = "";
    public String gtsBetOdds = "";
    public String gtstr1 = "";
    public String gtstr2 = "";
    /**
     * Stored on its own; nothing here combines gtsUnMatchBets and gtsMatchBets into this field, so
     * callers must keep the three consistent.
     */
    public String gtsUnMatchAndMatchedBets = "";
    public String gtsUnMatchBets = "";
    public String gtsMatchBets = "";
    /**
     * Distinct from the private gsBetterId; the two can hold different values at the same time.
     */
    public String gtsBetterId = "";
    /**
     * No setter exists for this value; it is read only through GetgsKey and stays at its
     * initializer.
     */
    private String gsKey = "YOUR_KEY_HERE";
    private String gsBookId = "";
    private String gsFancyDelay = "";
    private String gisItOwner = "";
    private String gisItPuneter = "";
    private String gsBookName = "";
    /**
     * Has no setter, so GetgsBookType always returns this initializer.
     */
    private String gsBookType = "3";
    private String gtsEventType = "";
    /**
     * Starts as "0" rather than "", so a caller that parses it as a number before SetgtsHandiCap
     * runs gets zero instead of a parse failure.
     */
    private String gtsHandiCap = "0";
    private String gsLoginTo = "";
    private String gsGameName = "";
    private String gsOwnerId = "";
    private String gsPlaceTimeRate = "";
    private String gsSelectionName = "";
    private String gsSelectionID = "";
    /**
     * This field and the lay and back price fields are independent; setting the back or lay price
     * does not update this one.
     */
    private String gsBetPrice = "";
    private String gsBetPriceLay = "";
    private String gsBetPriceBack = "";
    private String gspassData = "";
    /**
     * Separate from the public gtsMatchBets field; the two are read and written through different
     * methods.
     */
    private String gMatchBetsString = "";
    private String gUnMatchBetsString = "";
    /**
     * This field and the six after it have no initializer and stay null until their setters run;
     * calling a method on the value a getter returns before then throws NullPointerException.
     */
    private String gIsGetData;
    private String gtsGameId;
    private String gtsEventStatus;
    private String gtsMarketData;
    private String gtsIsLoadMarketData;
    private String gtsisGetMarketCatalog;
    private String gtsMarketNumber;
    /**
     * These last fields go back to starting as "", unlike the null-initialized group just above.
     */
    private String gtsNoOFWinners = "";
    private String gtsIsBettingOpen = "";
    private String gtsIsUnMatchAllowed = "";
    private String gtsTopMostId = "";
    private String gtsTeamPL = "";
    private String gtsEventsParentId = "";
    private String gtsdblAllowedWin = "";

    public String GetgsInfoMId() {
        return gsInfoMId;
    }
    public void SetgsInfoMId(String gsInfoMId) {
        this.gsInfoMId = gsInfoMId;
    }


    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] GetgAimainImages() {
        return gAimainImages;
    }
    public void SetgAimainImages(int[] gAimainImages) {
        this.gAimainImages = gAimainImages;
    }

    public String[] GetgAmainTitles() {
        return gAmainTitles;
    }
    public void SetgAmainTitles(String[] gAmainTitles) {
        this.gAmainTitles = gAmainTitles;
    }

    public String[] GetgAmainDescriptions() {
        return gAmainDescriptions;
    }
    public void SetgAmainDescriptions(String[] gAmainDescriptions) {
        this.gAmainDescriptions = gAmainDescriptions;
    }

    public int GetgiVendorIcon() {
        return giVendorIcon;
    }
    public void SetgiVendorIcon(int giVendorIcon) {
        this.giVendorIcon = giVendorIcon;
    }

    /**
     * Returns the live list, so the caller's changes affect every later reader.
     */
    public List<String> GetgVendrosList() {
        return gVendrosList;
    }
    public void SetgVendrosList(List<String> gVendrosList) {
        this.gVendrosList = gVendrosList;
    }

    public List<Integer> GetgiVendorsListIcons() {
        return giVendorsListIcons;
    }
    public void SetgiVendorsListIcons(List<Integer> giVendorsListIcons) {
        this.giVendorsListIcons = giVendorsListIcons;
    }

    public String GetgsIsInfoMAllowed() {
        return gsIsInfoMAllowed;
    }
    public void SetgsIsInfoMAllowed(String gsIsInfoMAllowed) {
        this.gsIsInfoMAllowed = gsIsInfoMAllowed;
    }

    public String GetgsisInplay() {
        return gsisInplay;
    }
    public void SetgsisInplay(String gsisInplay) {
        this.gsisInplay = gsisInplay;
    }

    public String GetgsInfoServerFancy() {
        return gsInfoServerFancy;
    }
    public void SetgsInfoServerFancy(String gsInfoServerFancy) {
        this.gsInfoServerFancy = gsInfoServerFancy;
    }

    /**
     * Returns whatever was last set, or the initial address if nothing has been set.
     */
    public String GetgsCurrentInfoServer() {
        return gsCurrentInfoServer;
    }
    public void SetgsCurrentInfoServer(String gsCurrentInfoServer) {
        this.gsCurrentInfoServer = gsCurrentInfoServer;
    }

    /**
     * This getter and the three after it return values no method in this class can change.
     */
    public String GetgsInfoServer4() {
        return gsInfoServer4;
    }

    public String GetgsInfoServer7() {
        return gsInfoServer7;
    }

    public String GetgsInfoServer1() {
        return gsInfoServer1;
    }

    public String GetgsInfoServer2() {
        return gsInfoServer2;
    }

    /**
     * Returns "" until SetgsSessionId runs.
     */
    public String GetgsSessionId() {
        return gsSessionId;
    }
    public void SetgsSessionId(String gsSessionId) {
        this.gsSessionId = gsSessionId;
    }

    public String GetgsSessionIdLambi() {
        return gsSessionIdLambi;
    }
    public void SetgsSessionIdLambi(String gsSessionIdLambi) {
        this.gsSessionIdLambi = gsSessionIdLambi;
    }

    public String GetgsSessionIdLine() {
        return gsSessionIdLine;
    }

    public void SetgsSessionIdLine(String gsSessionIdLine) {
        this.gsSessionIdLine = gsSessionIdLine;
    }

	public int GetgiViewPagerPosition() {
        return giViewPagerPosition;
    }
    public void SetgiViewPagerPosition(int giViewPagerPosition) {
        this.giViewPagerPosition = giViewPagerPosition;
    }

    public String GetgsVendorName() {
        return gsVendorName;
    }
    public void SetgsVendorName(String gsVendorName) {
        this.gsVendorName = gsVendorName;
    }

    public String GetgsBetEasyServer() {
        return gsBetEasyServer;
    }
    public void SetgsBetEasyServer(String gsBetEasyServer) {
        this.gsBetEasyServer = gsBetEasyServer;
    }

    public String GetgsToken() {
        return gsToken;
    }
    /**
     * Works the same way as the multi-line setters; only the layout differs.
     */
    public void SetgsToken(String gsToken) {this.gsToken = gsToken;}

    public String GetgsHotMessage() {
        return gsHotMessage;
    }
    public void SetgsHotMessage(String gsHotMessage) {
        this.gsHotMessage = gsHotMessage;
    }

    public String GetgsBetterName() {
        return gsBetterName;
    }
    public void SetgsBetterName(String gsBetterName) {
        this.gsBetterName = gsBetterName;
    }

    public String GetgsBetType() {
        return gsBetType;
    }
    public void SetgsBetType(String gsBetType) {
        this.gsBetType = gsBetType;
    }

    public String GetgsTeamIdOddsJori() {
        return gsTeamIdOddsJori;
    }
    public void SetgsTeamIdOddsJori(String gsTeamIdOddsJori) {
        this.gsTeamIdOddsJori = gsTeamIdOddsJori;
    }

    /**
     * Returns the stored String exactly as set; no transformation happens here.
     */
    public String GetgsBetterPassword() {
        return gsBetterPassword;
    }
    public void SetgsBetterPassword(String gsBetterPassword) {
        this.gsBetterPassword = gsBetterPassword;
    }

    public String GetgsBetterId() {
        return gsBetterId;
    }
    public void SetgsBetterId(String gsBetterId) {
        this.gsBetterId = gsBetterId;
    }

    public String GetgsBetterType() {
        return gsBetterType;
    }
    public void SetgsBetterType(String gsBetterType) {
        this.gsBetterType = gsBetterType;
    }

    /**
     * The share values are Strings, so any arithmetic on them needs parsing by the caller.
     */
    public String GetgsMainShare() {
        return gsMainShare;
    }
    public void SetgsMainShare(String gsMainShare) {
        this.gsMainShare = gsMainShare;
    }

    public String GetgsOwnerShare() {
        return gsOwnerShare;
    }
    public void SetgsOwnerShare(String gsOwnerShare) {
        this.gsOwnerShare = gsOwnerShare;
    }

    public String GetgsBookShare() {
        return gsBookShare;
    }
    public void SetgsBookShare(String gsBookShare) {
        this.gsBookShare = gsBookShare;
    }

    public String GetgsDealersShare() {
        return gsDealersShare;
    }
    public void SetgsDealersShare(String gsDealersShare) {
        this.gsDealersShare = gsDealersShare;
    }

    public String GetgsParentId() {
        return gsParentId;
    }
    public void SetgsParentId(String gsParentId) {
        this.gsParentId = gsParentId;
    }

    public String GetgsParentName() {
        return gsParentName;
    }
    public void SetgsParentName(String gsParentName) {
        this.gsParentName = gsParentName;
    }

    public String GetgsGamesAllowedString() {
        return gsGamesAllowedString;
    }
    public void SetgsGamesAllowedString(String gsGamesAllowedString) {
        this.gsGamesAllowedString = gsGamesAllowedString;
    }

    public String GetgsisMatchFancy() {
        return gsisMatchFancy;
    }
    public void SetgsisMatchFancy(String gsisMatchFancy) {
        this.gsisMatchFancy = gsisMatchFancy;
    }

    public String GetgsEventParentId() {
        return gsEventParentId;
    }
    public void SetgsEventParentId(String gsEventParentId) {
        this.gsEventParentId = gsEventParentId;
    }

    public String GetgsCurName() {
        return gsCurName;
    }
    public void SetgsCurName(String gsCurName) {
        this.gsCurName = gsCurName;
    }

    public String GetgsCurRate() {
        return gsCurRate;
    }
    public void SetgsCurRate(String gsCurRate) {
        this.gsCurRate = gsCurRate;
    }

    /**
     * The public field can also be read directly; this getter returns the same value.
     */
    public String GetgtsExchaneId() {
        return gtsExchaneId;
    }
    public void SetgtsExchaneId(String gtsExchaneId) {
        this.gtsExchaneId = gtsExchaneId;
    }

    public String GetgtsBFMarketId() {
        return gtsBFMarketId;
    }
    public void SetgtsBFMarketId(String gtsBFMarketId) {
        this.gtsBFMarketId = gtsBFMarketId;
    }

    public String GetgtsIsItRace() {
        return gtsIsItRace;
    }
    public void SetgtsIsItRace(String gtsIsItRace) {
        this.gtsIsItRace = gtsIsItRace;
    }

    public String GetgtsEventDsc() {
        return gtsEventDsc;
    }
    public void SetgtsEventDsc(String gtsEventDsc) {
        this.gtsEventDsc = gtsEventDsc;
    }

    public String GetgtsTeamIds() {
        return gtsTeamIds;
    }
    public void SetgtsTeamIds(String gtsTeamIds) {
        this.gtsTeamIds = gtsTeamIds;
    }

    public String GetgtsTeamNames() {
        return gtsTeamNames;
    }
    public void SetgtsTeamNames(String gtsTeamNames) {
        this.gtsTeamNames = gtsTeamNames;
    }

    public String GetgtsUpdRunMessage() {
        return gtsUpdRunMessage;
    }
    public void SetgtsUpdRunMessage(String gtsUpdRunMessage) {
        this.gtsUpdRunMessage = gtsUpdRunMessage;
    }

    public String GetgtsBetOdds() {
        return gtsBetOdds;
    }
    public void SetgtsBetOdds(String gtsBetOdds) {
        this.gtsBetOdds = gtsBetOdds;
    }

    public String Getgtstr1() {
        return gtstr1;
    }
    public void Setgtstr1(String gtstr1) {
        this.gtstr1 = gtstr1;
    }

    public String Getgtstr2() {
        return gtstr2;
    }
    public void Setgtstr2(String gtstr2) {
        this.gtstr2 = gtstr2;
    }

    public String GetgtsUnMatchAndMatchedBets() {
        return gtsUnMatchAndMatchedBets;
    }
    public void SetgtsUnMatchAndMatchedBets(String gtsUnMatchAndMatchedBets) {
        this.gtsUnMatchAndMatchedBets = gtsUnMatchAndMatchedBets;
    }

    public String GetgtsUnMatchBets() {
        return gtsUnMatchBets;
    }
    public void SetgtsUnMatchBets(String gtsUnMatchBets) {
        this.gtsUnMatchBets = gtsUnMatchBets;
    }

    public String GetgtsMatchBets() {
        return gtsMatchBets;
    }
    public void SetgtsMatchBets(String gtsMatchBets) {
        this.gtsMatchBets = gtsMatchBets;
    }

    /**
     * Reads the public gtsBetterId, not the private gsBetterId.
     */
    public String GetgtsBetterId() {
        return gtsBetterId;
    }
    public void SetgtsBetterId(String gtsBetterId) {
        this.gtsBetterId = gtsBetterId;
    }

    /**
     * Can return null, unlike most getters here.
     */
    public String GetgsDeviceId() {
        return gsDeviceId;
    }
    public void SetgsDeviceId(String gsDeviceId) {
        this.gsDeviceId = gsDeviceId;
    }

    /**
     * Null until SetgIsGetData runs, so a caller comparing it should put the constant on the left
     * of equals or check for null first.
     */
    public String GetgIsGetData() {
        return gIsGetData;
    }
    public void SetgIsGetData(String gIsGetData) {
        this.gIsGetData = gIsGetData;
    }

    public String GetgtsGameId() {
        return gtsGameId;
    }
    public void SetgtsGameId(String gtsGameId) {
        this.gtsGameId = gtsGameId;
    }

    public String GetgtsEventStatus() {
        return gtsEventStatus;
    }
    public void SetgtsEventStatus(String gtsEventStatus) {
        this.gtsEventStatus = gtsEventStatus;
    }

    /**
     * Holds whatever String the caller stored; no parsing or caching happens here.
     */
    public String GetgtsMarketData() {
        return gtsMarketData;
    }
    public void SetgtsMarketData(String gtsMarketData) {
        this.gtsMarketData = gtsMarketData;
    }

    public String GetgtsIsLoadMarketData() {
        return gtsIsLoadMarketData;
    }
    public void SetgtsIsLoadMarketData(String gtsIsLoadMarketData) {
        this.gtsIsLoadMarketData = gtsIsLoadMarketData;
    }

    public String GetgtsisGetMarketCatalog() {
        return gtsisGetMarketCatalog;
    }
    public void SetgtsisGetMarketCatalog(String gtsisGetMarketCatalog) {
        this.gtsisGetMarketCatalog = gtsisGetMarketCatalog;
    }

    public String GetgtsMarketNumber() {
        return gtsMarketNumber;
    }
    public void SetgtsMarketNumber(String gtsMarketNumber) {
        this.gtsMarketNumber = gtsMarketNumber;
    }

    public String GetgsBookId() {
        return gsBookId;
    }

    public void SetgsBookId(String gsBookId) {
        this.gsBookId = gsBookId;
    }

    public String GetgsFancyDelay() {
        return gsFancyDelay;
    }

    public void SetgsFancyDelay(String gsFancyDelay) {
        this.gsFancyDelay = gsFancyDelay;
    }

    public String GetgisItOwner() {
        return gisItOwner;
    }

    public void SetgisItOwner(String gisItOwner) {
        this.gisItOwner = gisItOwner;
    }

    public String GetgisItPuneter() {
        return gisItPuneter;
    }

    public void SetgisItPuneter(String gisItPuneter) {
        this.gisItPuneter = gisItPuneter;
    }

    public String GetgsBookName() {
        return gsBookName;
    }

    public void SetgsBookName(String gsBookName) {
        this.gsBookName = gsBookName;
    }

    /**
     * Always returns "3", because gsBookType is private and no method in this class assigns it.
     */
    public String GetgsBookType() {
        return gsBookType;
    }

    public String GetgtsEventType() {
        return gtsEventType;
    }

    public void SetgtsEventType(String gtsEventType) {
        this.gtsEventType = gtsEventType;
    }

    /**
     * Returns "0" until SetgtsHandiCap stores another value.
     */
    public String GetgtsHandiCap() {
        return gtsHandiCap;
    }

    public void SetgtsHandiCap(String gtsHandiCap) {
        this.gtsHandiCap = gtsHandiCap;
    }

    public String GetgsLoginTo() {
        return gsLoginTo;
    }

    public void SetgsLoginTo(String gsLoginTo) {
        this.gsLoginTo = gsLoginTo;
    }

    public String GetgsGameName() {
        return gsGameName;
    }

    public void SetgsGameName(String gsGameName) {
        this.gsGameName = gsGameName;
    }

    public String GetgsOwnerId() {
        return gsOwnerId;
    }

    public void SetgsOwnerId(String gsOwnerId) {
        this.gsOwnerId = gsOwnerId;
    }

    public String GetgsPlaceTimeRate() {
        return gsPlaceTimeRate;
    }

    public void SetgsPlaceTimeRate(String gsPlaceTimeRate) {
        this.gsPlaceTimeRate = gsPlaceTimeRate;
    }

    public String GetgsSelectionName() {
        return gsSelectionName;
    }

    public void SetgsSelectionName(String gsSelectionName) {
        this.gsSelectionName = gsSelectionName;
    }

    public String GetgsSelectionID() {
        return gsSelectionID;
    }

    public void SetgsSelectionID(String gsSelectionID) {
        this.gsSelectionID = gsSelectionID;
    }

    /**
     * Independent of GetgsBetPriceLay and GetgsBetPriceBack; each returns only its own field.
     */
    public String GetgsBetPrice() {
        return gsBetPrice;
    }

    public void SetgsBetPrice(String gsBetPrice) {
        this.gsBetPrice = gsBetPrice;
    }

    public String GetgsBetPriceLay() {
        return gsBetPriceLay;
    }

    public void SetgsBetPriceLay(String gsBetPriceLay) {
        this.gsBetPriceLay = gsBetPriceLay;
    }

    public String GetgsBetPriceBack() {
        return gsBetPriceBack;
    }

    public void SetgsBetPriceBack(String gsBetPriceBack) {
        this.gsBetPriceBack = gsBetPriceBack;
    }

    public String GetgspassData() {
        return gspassData;
    }

    public void SetgspassData(String gspassData) {
        this.gspassData = gspassData;
    }

    /**
     * GetgsKey sits between this getter and its setter but reads gsKey, not gMatchBetsString.
     */
    public String GetgMatchBetsString() {
        return gMatchBetsString;
    }
    public String GetgsKey() {
        return gsKey;
    }

    /**
     * Setter for gMatchBetsString and the partner of GetgMatchBetsString above.
     */
    public void SetgMatchBetsString(String gMatchBetsString) {
        this.gMatchBetsString = gMatchBetsString;
    }

    /**
     * Reads gUnMatchBetsString, which is separate from the public gtsUnMatchBets field.
     */
    public String GetgUnMatchBetsString() {
        return gUnMatchBetsString;
    }

    public void SetgUnMatchBetsString(String gUnMatchBetsString) {
        this.gUnMatchBetsString = gUnMatchBetsString;
    }

    /**
     * The count is held as a String, so the caller converts it before using it as a number.
     */
    public String GetgtsNoOFWinners() {
        return gtsNoOFWinners;
    }

    public void SetgtsNoOFWinners(String gtsNoOFWinners) {
        this.gtsNoOFWinners = gtsNoOFWinners;
    }

    /**
     * Held as a String rather than a boolean, so any check is a string comparison made by the
     * caller.
     */
    public String GetgtsIsBettingOpen() {
        return gtsIsBettingOpen;
    }

    public void SetgtsIsBettingOpen(String gtsIsBettingOpen) {
        this.gtsIsBettingOpen = gtsIsBettingOpen;
    }

    /**
     * Like the field before it, this is a String that the caller must compare itself; it starts as
     * "".
     */
    public String GetgtsIsUnMatchAllowed() {
        return gtsIsUnMatchAllowed;
    }

    public void SetgtsIsUnMatchAllowed(String gtsIsUnMatchAllowed) {
        this.gtsIsUnMatchAllowed = gtsIsUnMatchAllowed;
    }

    public String GetgtsTopMostId() {
        return gtsTopMostId;
    }

    public void SetgtsTopMostId(String gtsTopMostId) {
        this.gtsTopMostId = gtsTopMostId;
    }

    /**
     * Returns the stored String unparsed; it starts as "".
     */
    public String GetgtsTeamPL() {
        return gtsTeamPL;
    }

    public void SetgtsTeamPL(String gtsTeamPL) {
        this.gtsTeamPL = gtsTeamPL;
    }

    /**
     * Separate from gsEventParentId; each has its own getter and setter.
     */
    public String GetgtsEventsParentId() {
        return gtsEventsParentId;
    }

    public void SetgtsEventsParentId(String gtsEventsParentId) {
        this.gtsEventsParentId = gtsEventsParentId;
    }

    /**
     * Returned as a String starting at "", so a caller that parses it before SetgtsdblAllowedWin
     * runs gets a NumberFormatException from the standard parsers.
     */
    public String GetgtsdblAllowedWin() {
        return gtsdblAllowedWin;
    }

    public void SetgtsdblAllowedWin(String gtsdblAllowedWin) {
        this.gtsdblAllowedWin = gtsdblAllowedWin;
    }
}
