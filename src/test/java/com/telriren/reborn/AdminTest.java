/*
 * Drives the administration screens against StandIn's seeded accounts through Robolectric. Each
 * test logs in with loginAs, launches adminActivity and switches tabs through the action bar.
 * Small helpers type and click, and each click is followed by a settle so the network tasks can
 * answer. The tests then check toasts, view texts, list adapters and the balances, credits and
 * passwords StandIn stores. They also open V3SettledBetsList for tapped ledger and balance-sheet
 * rows.
 */
package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Sports;
import standin.StandIn;

/** Administration: adminActivity's tabs against the stand-in, and V3SettledBetsList. */
public class AdminTest extends AppTest {

    /**
     * The settle after launch lets the first tab's requests answer before the test reads anything.
     */
    static adminActivity admin(String name, String vendor) {
        loginAs(name, vendor);
        adminActivity a = launch(adminActivity.class);
        settle();
        return a;
    }

    /**
     * Tab i shows MyAdapter page i: 0 ledger, 1 password change, 2 new account, 3 balance sheet, 4
     * trans plus, 5 trans minus.
     */
    static void tab(adminActivity a, int i) {
        a.getActionBar().setSelectedNavigationItem(i);
        settle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static List<String> items(Adapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItem(i).toString());
        return out;
    }

    /**
     * Each row becomes "description|plus|minus|balance", so empty amounts give adjacent pipes, as
     * in "Opening Balance|||20000".
     */
    static List<String> ledger(Activity a) {
        List<String> out = new ArrayList<>();
        Adapter ad = ((ListView) a.findViewById(R.id.lwledger)).getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            lstAccountLedger l = (lstAccountLedger) ad.getItem(i);
            out.add(l.getDsc() + "|" + l.getPlus() + "|" + l.getMinus() + "|" + l.getBalance());
        }
        return out;
    }

    /** Taps a row; returns the settled bets the screen it opens lists ("type team odds amount client"), or null. */
    static List<String> tapForBets(ListView list, int position) {
        list.performItemClick(null, position, position);
        // next() takes the intent the tap started, and null means the row opens nothing. The
        // screen is then launched directly, which works because it reads the row from V3Global's
        // passData rather than from the intent.
        if (next() == null) return null;
        V3SettledBetsList bets = launch(V3SettledBetsList.class);
        settle();
        List<String> out = new ArrayList<>();
        Adapter ad = ((ListView) bets.findViewById(R.id.lwmatch)).getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            V3BetsMatched b = (V3BetsMatched) ad.getItem(i);
            out.add(b.getBetType() + " " + b.getTeam() + " " + b.getBetOdds() + " " + b.getBetAmt() + " " + b.getBetClient());
        }
        // The label's count must equal the number of listed bets.
        assertEquals("Settled Enjoyments (" + out.size() + ")", text(bets, R.id.lblMatched));
        return out;
    }

    @Test
    public void newAccountAppearsInTransPlusCustomers() {
        adminActivity a = admin("boss", "Sunrise");
        tab(a, 2);
        // The new-account page shows the logged-in name as the parent. A second create with the
        // same name gets the duplicate message, and the new customer is listed last among the
        // trans-plus customers.
        assertEquals("boss", text(a, R.id.newuser_parentname));
        type(a, R.id.newuser_newusername, "fresh");
        type(a, R.id.newuser_password, "fresh123");
        click(a, R.id.newuser_btncreate);
        assertEquals("Account Created Successfully", ShadowToast.getTextOfLatestToast());
        click(a, R.id.newuser_btncreate);
        assertEquals("User already exists", ShadowToast.getTextOfLatestToast());
        tab(a, 4);
        assertEquals(Arrays.asList("dealer", "agent", "SUPERUSER", "fresh"), items(((Spinner) a.findViewById(R.id.trnplus_cmbCustomers)).getAdapter()));

        adminActivity k7 = admin("k7boss", "K7Exchange");
        tab(k7, 2);
        type(k7, R.id.newuser_newusername, "k7new");
        type(k7, R.id.newuser_password, "k7new123");
        click(k7, R.id.newuser_btncreate);
        // Under the second vendor, creation is refused with a message that points to the web
        // application.
        assertEquals("Please Use Web Application to create New Clients........", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transPlusAndMinusPostThenBalancesAndLedgerShowThem() {
        adminActivity a = admin("boss", "Sunrise");
        tab(a, 4);
        assertEquals("20000", text(a, R.id.trnplus_txtBalance));
        assertEquals("20000", text(a, R.id.trnplus_txtCredit));
        type(a, R.id.trnplus_txtAmount, "500");
        click(a, R.id.trnplus_post);
        // A post without a description is refused. With a description, the amount field clears and
        // both the screen and StandIn show 20000 + 500 = 20500.
        assertEquals("Invalid Descripiton...", ShadowToast.getTextOfLatestToast());
        type(a, R.id.trnplus_txtDsc, "cash");
        click(a, R.id.trnplus_post);
        assertEquals("Transaction Posted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.trnplus_txtAmount));
        assertEquals("20500", text(a, R.id.trnplus_txtBalance));
        assertEquals(20500, StandIn.state().account("dealer").balance, 0);

        tab(a, 5);
        ((Spinner) a.findViewById(R.id.trnMinus_cmbCustomers)).setSelection(1);
        settle();
        assertEquals("-2500", text(a, R.id.trnMinus_txtBalance));
        ((TextView) a.findViewById(R.id.trnMinus_chkcredit)).performClick();
        type(a, R.id.trnMinus_txtAmount, "1000");
        type(a, R.id.trnMinus_txtDsc, "limit");
        click(a, R.id.trnMinus_post);
        assertEquals("9000", text(a, R.id.trnMinus_txtCredit));
        assertEquals("-2500", text(a, R.id.trnMinus_txtBalance));
        assertEquals(9000, StandIn.state().account("agent").credit, 0);

        tab(a, 0);
        click(a, R.id.lgr_btnprepare);
        // The ledger names the post with the customer's name and the typed description joined by
        // an underscore.
        assertEquals(Arrays.asList("Opening Balance|||20000", "dealer_cash|500||20500"), ledger(a));
    }

    @Test
    public void transPlusBalancesTakeTheCustomersOpenBetsAsRisk() {
        synchronized (StandIn.state()) {
            // The punter lays 1200 at 2.14, so the risk is 1200 × (2.14 − 1) = 1368 and the
            // balance without risk is 1500 − 1368 = 132.
            StandIn.state().get(Sports.class).place(StandIn.state().account("punter"), "1 ~ 1.101 ~ 22 ~ L ~ 2.14 ~ 1200 ~ ");
        }
        adminActivity a = admin("dealer", "Sunrise");
        tab(a, 4);
        assertEquals("1500 1368 132", text(a, R.id.trnplus_txtBalance) + " " + text(a, R.id.trnplus_txtRisk) + " "
                + text(a, R.id.trnplus_txtBalanceWOR));
    }

    @Test
    public void transPlusDismissesItsDialogAfterAConnectionError() {
        loginAs("boss", "Sunrise");
        // Port 1 on the loopback address refuses the connection, so the post ends in the internet
        // toast, and its dialog must be closed.
        global().SetgsBetEasyServer("https://127.0.0.1:1/Sunrise/svcNG.svc/GetDataPostNG/");
        adminActivity a = launch(adminActivity.class);
        tab(a, 4);
        type(a, R.id.trnplus_txtDsc, "cash");
        click(a, R.id.trnplus_post);
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        a = admin("boss", "Sunrise");
        tab(a, 4);
        // StandIn is stopped after the tab has loaded, so the fetch started by choosing another
        // customer fails the same way.
        StandIn.stop();
        ((Spinner) a.findViewById(R.id.trnplus_cmbCustomers)).setSelection(1);
        settle();
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertNoDialogLeftUp();
    }

    static adminActivity bossAt(String server) {
        loginAs("boss", "Sunrise");
        global().SetgsBetEasyServer(server);
        adminActivity a = launch(adminActivity.class);
        settle();
        return a;
    }

    /**
     * Checks every dialog shown so far, not only the latest one.
     */
    static void assertNoDialogLeftUp() {
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void aBadServerAddressOrAnErrorStatusEndsEachRequestWithAMessage() {
        // An empty address makes every URL invalid. The password change reports the contact error,
        // the new-account page reports the services message, and the other pages only need to
        // close their dialogs.
        adminActivity a = bossAt("");
        click(a, R.id.lgr_btnprepare);
        tab(a, 1);
        type(a, R.id.chgpass_oldpass, "boss1234");
        type(a, R.id.chgpass_newpass, "newpass1");
        type(a, R.id.chgpass_confirmpass, "newpass1");
        click(a, R.id.chgpass_btnSave);
        assertEquals("Error Found While Contacting Server.", ShadowToast.getTextOfLatestToast());
        tab(a, 2);
        type(a, R.id.newuser_newusername, "fresh");
        type(a, R.id.newuser_password, "fresh123");
        click(a, R.id.newuser_btncreate);
        assertEquals("Your Server Services not updated. Contact your Vendor to update it......", ShadowToast.getTextOfLatestToast());
        tab(a, 3);
        click(a, R.id.blsht_btnprepare);
        tab(a, 5);
        type(a, R.id.trnMinus_txtDsc, "cash");
        click(a, R.id.trnMinus_post);
        assertNoDialogLeftUp();

        // This address lacks the service path that loginAs uses; here the ledger and the balance
        // sheet both end in the internet toast.
        a = bossAt("https://primary-host.example/Sunrise/");
        ShadowToast.reset();
        click(a, R.id.lgr_btnprepare);
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        tab(a, 3);
        ShadowToast.reset();
        click(a, R.id.blsht_btnprepare);
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertNoDialogLeftUp();
    }

    @Test
    public void closingAdministrationWhileRequestsRunShowsNothing() {
        loginAs("boss", "Sunrise");
        global().SetgsBetEasyServer("https://127.0.0.1:1/Sunrise/svcNG.svc/GetDataPostNG/");
        // Each entry is a tab followed by three buttons. With the pager's default of one page kept
        // on each side, tab 1 keeps pages 0 to 2 in place and tab 4 keeps pages 3 to 5, so all
        // three buttons can be found.
        int[][] pages = {{1, R.id.lgr_btnprepare, R.id.chgpass_btnSave, R.id.newuser_btncreate},
                {4, R.id.blsht_btnprepare, R.id.trnplus_post, R.id.trnMinus_post}};
        for (int[] page : pages) {
            ActivityController<adminActivity> c = Robolectric.buildActivity(adminActivity.class).setup();
            adminActivity a = c.get();
            tab(a, page[0]);
            for (int id : new int[] {R.id.chgpass_oldpass, R.id.chgpass_newpass, R.id.chgpass_confirmpass,
                    R.id.newuser_newusername, R.id.newuser_password, R.id.trnplus_txtDsc, R.id.trnMinus_txtDsc}) {
                if (a.findViewById(id) != null) type(a, id, "secret1");
            }
            ShadowToast.reset();
            for (int i = 1; i < page.length; i++) a.findViewById(page[i]).performClick();
            // All three requests are started, and the screen is destroyed before settle lets them
            // finish; no toast may appear afterwards.
            c.pause().stop().destroy();
            settle();
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void punterLedgerShowsRangeWithRunningBalanceAndRowsOpenTheirSettledBets() {
        adminActivity a = admin("punter", "Sunrise");
        assertEquals(Arrays.asList("punter"), items(((Spinner) a.findViewById(R.id.khata_cmbCustomers)).getAdapter()));
        // The from date is four days back (4 × 86,400,000 ms), written as MM/dd/yyyy.
        type(a, R.id.etxt_fromdate, new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 4 * 86400000L)));
        click(a, R.id.lgr_btnprepare);
        // Running balance: 2000 − 720 = 1280, then 1280 + 220 = 1500.
        assertEquals(Arrays.asList("Opening Balance|||2000", "India v Pakistan settled||720|1280",
                "Arsenal v Chelsea settled|220||1500"), ledger(a));

        ListView list = a.findViewById(R.id.lwledger);
        // The two bets' results, -500 and -220, add up to the row's minus of 720. The
        // opening-balance row opens the screen with an empty list.
        assertEquals(Arrays.asList("B India (India v Pakistan) 1.9 500 punter: -500",
                "L Pakistan (India v Pakistan) 2.1 200 punter: -220"), tapForBets(list, 1));
        assertEquals(Arrays.asList(), tapForBets(list, 0));
    }

    @Test
    public void passwordChangeChecksLocallyThenTheServerChecksTheOldOne() {
        adminActivity a = admin("punter", "Sunrise");
        tab(a, 1);
        assertEquals("punter", text(a, R.id.chgpass_username));
        // The first two tries carry a wrong old password, so their messages come from the local
        // checks: new and confirm differ, then a new password under six characters. Only the last
        // two tries reach the server's old-password check.
        String[][] tries = {
                {"nope", "newpass1", "newpass2", "New password and Confirm Password are not Equal"},
                {"nope", "abc", "abc", "New Password must bh 6 or More Charachters long."},
                {"nope", "newpass1", "newpass1", "Invalid Old Password"},
                {"punt1234", "newpass1", "newpass1", "Password Changed Successfully"}};
        for (String[] t : tries) {
            type(a, R.id.chgpass_oldpass, t[0]);
            type(a, R.id.chgpass_newpass, t[1]);
            type(a, R.id.chgpass_confirmpass, t[2]);
            click(a, R.id.chgpass_btnSave);
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // After the successful change, StandIn holds the new password.
        assertEquals("newpass1", StandIn.state().account("punter").password);
    }

    @Test
    public void balanceSheetShowsBothSidesAndOnlyTypeFourOpensTheTappedEntrysBets() {
        adminActivity a = admin("boss", "Sunrise");
        tab(a, 3);
        click(a, R.id.blsht_btnprepare);
        ListView list = a.findViewById(R.id.lwbalancesheet);
        // The boss's sheet has 8 rows: row 4 pairs dealer 20000 with agent 2500, and row 7 holds
        // the totals. Tapping row 4 here opens nothing.
        assertEquals(8, list.getAdapter().getCount());
        lstBalanceSheet row = (lstBalanceSheet) list.getAdapter().getItem(4);
        assertEquals("dealer 20000 agent 2500", row.getBetterNamePlus() + " " + row.getAmountPlus() + " "
                + row.getBetterNameMinus() + " " + row.getAmountMinus());
        row = (lstBalanceSheet) list.getAdapter().getItem(7);
        assertEquals("Total 20000 2500", row.getBetterNamePlus() + " " + row.getAmountPlus() + " " + row.getAmountMinus());
        assertNull(tapForBets(list, 4));

        a = admin("agent", "Sunrise");
        tab(a, 3);
        click(a, R.id.blsht_btnprepare);
        list = a.findViewById(R.id.lwbalancesheet);
        // For the agent, row 4 opens its bets. A stake of 1000 at 1.8 wins 1000 × 0.8 = 800, and
        // the 1200 on the loser loses the whole stake. Rows 0 and 7 open nothing.
        assertEquals(Arrays.asList("B Lions (Lions v Tigers) 1.8 1000 winner: 800",
                "B Tigers (Lions v Tigers) 3 1200 loser: -1200"), tapForBets(list, 4));
        assertNull(tapForBets(list, 0));
        assertNull(tapForBets(list, 7));
    }
}
