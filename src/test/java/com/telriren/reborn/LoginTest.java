/*
 * Robolectric tests cover mobiLogin's server work: it fetches the domain list and saves it to
 * prefs, sends each vendor's login to that vendor's host, looks up SkyExchange users before
 * logging in, and handles refusals. A last test calls getData.getNetString directly. typeLogin()
 * builds a fresh screen, picks the vendor by its index in the global vendor list and types the
 * credentials. clickLogin() resets the toasts and the request log before pressing, so the
 * assertions see only that login's traffic.
 */
package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Request;
import standin.StandIn;

/** The login screen's server jobs: domain list, exchange login, SkyExchange lookup; and getData. */
public class LoginTest extends AppTest {

    /** A fresh login screen (the list fetched by earlier ones kept) where the user picks vendor and types. */
    static mobiLogin typeLogin(String vendor, String user, String password) {
        // The InfoM id must be in prefs before the entry screen and the login screen read it.
        prefs().edit().putString("InfoMId", "INFO1001").commit();
        launch(a0entry_inforeborn.class);
        mobiLogin login = launch(mobiLogin.class);
        // settle() lets the domain list request finish before the vendor is chosen.
        settle();
        Spinner spinner = login.findViewById(R.id.cmbLgoinTo);
        spinner.setSelection(global().GetgVendrosList().indexOf(vendor));
        idle();
        ((EditText) login.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        return login;
    }

    static void clickLogin(mobiLogin login) {
        ShadowToast.reset();
        StandIn.clearRequests();
        login.findViewById(R.id.btnLogin).performClick();
        settle();
    }

    @Test
    public void loginScreenKeepsDomainListAndNextOneLogsInToItsHost() {
        mobiLogin first = typeLogin("Sunrise", "punter", "x");
        // The domain list reply is saved verbatim under "domainslist".
        assertEquals(StandIn.requests().get(0).reply(), prefs().getString("domainslist", ""));
        assertTrue(prefs().getString("domainslist", "").contains("Sunrise~secondary-host.example"));
        clickLogin(first);
        // The first screen logs in to the primary host even though the list now names a secondary
        // host for Sunrise.
        assertEquals("primary-host.example", StandIn.lastRequest().host);

        clickLogin(typeLogin("Sunrise", "punter", "x"));
        Request req = StandIn.lastRequest();
        assertEquals("198080", req.o());
        // The next screen, reading the saved list, sends Sunrise's login to the secondary host.
        assertEquals("secondary-host.example/Sunrise/svcNG.svc/GetDataPostNG/", req.host + req.path);
        // The 34 characters cover the vendor, user, password and InfoM id, each followed by " | ".
        assertEquals("Sunrise | punter | x | INFO1001 | ", req.s(1).substring(0, 34));
    }

    @Test
    public void wrongPasswordStaysRightOneIsRefusedAndAppCloses() {
        mobiLogin login = typeLogin("Sunrise", "punter", "wrong");
        clickLogin(login);
        assertEquals("Can not Login. May be Incorrect UserName or Password.", ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast but keeps the screen open and the prefs untouched.
        assertFalse(login.isFinishing());
        assertEquals("INFO1001", prefs().getString("InfoMId", ""));

        ((EditText) login.findViewById(R.id.txtPassword)).setText("punt1234");
        clickLogin(login);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your are not Authorized to Get Data."));
        // An unauthorized account clears all prefs, leaves the bettor id empty and finishes the
        // screen.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(login.isFinishing());
        assertEquals("", global().GetgsBetterId());
    }

    @Test
    public void skyExchangeLooksUpThenLogsInAndUnknownUserEndsQuietly() {
        mobiLogin login = typeLogin("SkyExchange", "nobody", "x");
        clickLogin(login);
        // An unknown SkyExchange user stops after the lookup, whose reply is "Error", with no
        // toast and the screen left open.
        assertEquals(1, StandIn.requestCount());
        assertEquals("Error", StandIn.lastRequest().reply());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.txtUserName)).setText("boss");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("boss1234");
        clickLogin(login);
        Request lookup = StandIn.requests().get(0);
        // The lookup goes first to api.example with o 25 and the user name; the login to the
        // primary host follows.
        assertEquals("api.example 25 boss", lookup.host + " " + lookup.o() + " " + lookup.s(1));
        assertEquals("primary-host.example/SkyExchange/svcNG.svc/GetDataPostNG/ 198080",
                StandIn.lastRequest().host + StandIn.lastRequest().path + " " + StandIn.lastRequest().o());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your are not Authorized to Get Data."));
        assertTrue(login.isFinishing());
    }

    @Test
    public void skyLookupWithServerDownShowsInternetError() {
        mobiLogin login = typeLogin("SkyExchange", "boss", "boss1234");
        // Stopping StandIn before the press makes the lookup fail, which shows the connection
        // toast.
        StandIn.stop();
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vendorWithoutSavedLoginGetsNoneOfTheLastOnes() {
        // The saved login is stored under keys ending in the vendor name, so only SkyExchange has
        // one.
        prefs().edit().putString("mUserNameSkyExchange", "boss").putString("mPasswordSkyExchange", "boss1234")
                .putString("mIsRememberSkyExchange", "1").commit();
        mobiLogin login = typeLogin("SkyExchange", "boss", "boss1234");
        Spinner spinner = login.findViewById(R.id.cmbLgoinTo);
        spinner.setSelection(global().GetgVendrosList().indexOf("Sunrise"));
        idle();
        // Switching to a vendor with no saved login empties both fields and unticks Remember.
        assertEquals("", text(login, R.id.txtUserName) + text(login, R.id.txtPassword));
        assertFalse(((CheckBox) login.findViewById(R.id.chkRemember)).isChecked());

        spinner.setSelection(global().GetgVendrosList().indexOf("SkyExchange"));
        idle();
        // Switching back to SkyExchange fills in its saved user name again.
        assertEquals("boss", text(login, R.id.txtUserName));
        spinner.setSelection(global().GetgVendrosList().indexOf("InfoMagic"));
        idle();
        clickLogin(login);
        // InfoMagic logs in with o 7000 and empty user and password fields. The 26 characters run
        // up to the InfoM id.
        assertEquals("7000 InfoMagic |  |  | INFO1001", StandIn.lastRequest().o() + " " + StandIn.lastRequest().s(1).substring(0, 26));
    }

    @Test
    public void addExchangeTakesANamePartOfAListedOne() {
        prefs().edit().putString("ExchangesList", "InfoMagic|SkyExchange|SunRise|VictoryBet|K7Exchange").commit();
        // null means the name was added: "K7" is accepted although it is part of "K7Exchange".
        assertEquals(null, StartTest.addExchange("K7"));
        assertEquals("InfoMagic|SkyExchange|SunRise|VictoryBet|K7Exchange|K7", prefs().getString("ExchangesList", ""));
        // "k7exchange" differs from a listed name only in case, and it is refused.
        assertEquals("This Exchange Already Exists in your List", StartTest.addExchange("k7exchange"));
    }

    @Test
    public void getNetStringReturnsTheStandInsReply() {
        String reply = new getData().getNetString("https://www.dataservice.example/testing4/tmpwcfservice.svc/GetDataPost/",
                "0", "6009", "", "", "", "", "", "", "", "");
        // getNetString returns the reply wrapped in double quotes.
        assertEquals("\"" + StandIn.lastRequest().reply() + "\"", reply);
        assertTrue(reply.contains("SkyExchange~primary-host.example|"));
    }
}
