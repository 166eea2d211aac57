/*
 * Robolectric tests cover several markets on one screen. On the "301" level, ticked rows and a
 * button press start activity_manayevents, which puts one panel fragment per market into
 * ll_manyevents under an account header, each tagged with its market id. The tests check the
 * header, the rows and status of each panel, bets placed from a panel and its profit and loss,
 * V3PlaceBetMatchMulti, per-panel polling through pause, resume and close, and the return to the
 * login after an expired session. press() builds the intent, many() launches the screen and polls
 * twice, panel() finds a panel's view by market id, and row() flattens a runner row.
 */
package com.telriren.reborn;

import static com.telriren.reborn.SportsTest.login;
import static com.telriren.reborn.SportsTest.ok;
import static com.telriren.reborn.SportsTest.poll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.Sports;
import standin.StandIn;

/** Several markets on one screen: the "301" level's buttons, activity_manayevents and its fragV3EnjoyMulti panels. */
public class MultiTest extends BoardTest {

    /** The "301" level with the given rows ticked, then the button pressed: the intent it starts. */
    static Intent press(int button, int... ticked) {
        ListView races = SportsTest.events("301");
        // Rows are ticked through their checkboxes, and the button is found in the list's parent
        // layout.
        for (int i : ticked) races.getChildAt(i).findViewById(R.id.item_chkEvent).performClick();
        ((View) races.getParent()).findViewById(button).performClick();
        Intent i = next();
        // The assertion makes sure the press started the many-markets screen before the intent is
        // returned.
        assertEquals(activity_manayevents.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The many-markets screen as the intent starts it, after the header and two polls of each panel. */
    static FragmentActivity many(Intent i) {
        // setup() runs create, start and resume; poll(2) then lets the header and each panel fill
        // in.
        FragmentActivity m = Robolectric.buildActivity(activity_manayevents.class, i).setup().get();
        poll(2);
        return m;
    }

    static int panels(FragmentActivity m) {
        // The layout holds one child per panel.
        return ((LinearLayout) m.findViewById(R.id.ll_manyevents)).getChildCount();
    }

    static View panel(FragmentActivity m, String marketId) {
        // If no fragment has this tag, this throws a NullPointerException.
        return m.getSupportFragmentManager().findFragmentByTag(marketId).getView();
    }

    static View runner(View panel, int i) {
        // Only rows the ListView has laid out are returned.
        return ((ListView) panel.findViewById(R.id.oddslistview)).getChildAt(i);
    }

    static String row(View panel, int i) {
        View r = runner(panel, i);
        return text(r, R.id.item_txtTeam) + " " + text(r, R.id.item_txtBack) + " " + text(r, R.id.item_txtBackAmt) + " "
                + text(r, R.id.item_txtLay) + " " + text(r, R.id.item_txtLayAmt) + " " + text(r, R.id.item_lblPL);
    }

    static String header(FragmentActivity m) {
        View v = m.getWindow().getDecorView();
        return text(v, R.id.lblUser) + " " + text(v, R.id.lblCredit) + " " + text(v, R.id.lblAvailableBalance) + " "
                + text(v, R.id.lblTotLiability) + " " + text(v, R.id.lblNetBalance) + " " + text(v, R.id.sRaceMorqueMessageMulti);
    }

    @Test
    public void openMarketsWithTwoRacesTickedShowsTwoPanelsUnderTheAccountHeader() {
        Account punter = login("punter");
        synchronized (StandIn.state()) {
            // A bet placed before the screen opens puts 2000 into the header's total liability.
            StandIn.state().get(Sports.class).place(punter, "2 ~ 1.201 ~ 41 ~ B ~ 3 ~ 2000 ~ ");
        }
        FragmentActivity m = many(press(R.id.btnOpenMarkets, 0, 1));
        assertEquals("Open Markets Button Pressed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, panels(m));
        assertEquals("(punter) Cr. 5000 Available. -500 T.Liab. 2000 Net Bal. 1500 "
                + "Welcome to the Enjoy board. Bets close at the off.", header(m));
        // The negative available balance is shown in red, and the net balance in dark green.
        assertEquals(Color.RED, ((TextView) m.findViewById(R.id.lblAvailableBalance)).getCurrentTextColor());
        assertEquals(Color.rgb(0, 102, 0), ((TextView) m.findViewById(R.id.lblNetBalance)).getCurrentTextColor());

        View open = panel(m, "1.301");
        assertEquals("Newbury 15.10", text(open, R.id.lblEvent));
        assertEquals("1. Kauto 2.5 200 2.6 100 0", row(open, 0));
        assertEquals("2. Denman 3.5 200 3.6 100 0", row(open, 1));
        assertEquals("Enjoy is Open", text(open, R.id.lblIsBettingOpen));
        assertEquals("Active", text(open, R.id.lblEventStatus));
        assertEquals("( Matched: 0 )", text(open, R.id.lblNoOfBets));

        View shut = panel(m, "1.302");
        assertEquals("Newbury 15.45", text(shut, R.id.lblEvent));
        assertEquals("1. Frankel 1.9 500 1.95 400 0", row(shut, 0));
        assertEquals("Enjoy Not Open", text(shut, R.id.lblIsBettingOpen));
        runner(shut, 0).findViewById(R.id.item_txtBack).performClick();
        // A tap on a market whose betting is not open shows a toast and opens no slip.
        assertEquals("Ejoy not Open Yet. Please wait untill it Opens.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openMarketsPassesTheTickedRaceAndAllMarketsEveryListedRace() {
        login("punter");
        // Open Markets opens only the ticked race.
        assertEquals(1, panels(many(press(R.id.btnOpenMarkets, 1))));
        FragmentActivity all = many(press(R.id.btnAllMarkets, 1));
        // All Markets opens both listed races, whichever rows are ticked.
        assertEquals(2, panels(all));
        assertEquals("Newbury 15.10", text(panel(all, "1.301"), R.id.lblEvent));
        assertEquals("Newbury 15.45", text(panel(all, "1.302"), R.id.lblEvent));
    }

    @Test
    public void aBetFromAPanelIsPlacedAndItsProfitAndLossShowOnThePanel() {
        login("punter");
        FragmentActivity m = many(press(R.id.btnAllMarkets));
        View open = panel(m, "1.301");
        runner(open, 0).findViewById(R.id.item_txtBack).performClick();
        idle();
        ok(((V3PlaceBetMatch) m.getSupportFragmentManager().findFragmentByTag("PlaceBet")).getDialog(), "1000", null);
        assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        poll(1);
        // After a back of 1000 at 2.5, Kauto shows +1500, which is 1000 × (2.5 − 1). Denman loses
        // the 1000 stake, which is also the risk.
        assertEquals("1. Kauto 2.5 200 2.6 100 1500", row(open, 0));
        assertEquals("-1000", text(runner(open, 1), R.id.item_lblPL));
        assertEquals("Back @ 1.50", text(runner(open, 0), R.id.item_PLRate).trim());
        assertEquals("( Matched: 1 )", text(open, R.id.lblNoOfBets));
        assertEquals("Risk. 1000", text(open, R.id.lblRisk));
        // The other panel's runners stay at 0.
        assertEquals("0", text(runner(panel(m, "1.302"), 0), R.id.item_lblPL));

        open.findViewById(R.id.btnBets).performClick();
        assertEquals(V3BetsListNew.class.getName(), next().getComponent().getClassName());
        V3BetsListNew list = launch(V3BetsListNew.class);
        idle();
        assertEquals("Matched Enjoyments (1)", text(list.getWindow().getDecorView(), R.id.lblMatched));
    }

    /** V3PlaceBetMatchMulti, which nothing shows, in place of the slip a panel's Lay opens, with the globals it set. */
    static Dialog multiSlip(FragmentActivity m, View panel) {
        // The Lay tap opens the usual slip, which sets the globals. Dismissing it leaves the Multi
        // slip as the only one shown.
        runner(panel, 1).findViewById(R.id.item_txtLay).performClick();
        idle();
        ((V3PlaceBetMatch) m.getSupportFragmentManager().findFragmentByTag("PlaceBet")).dismiss();
        V3PlaceBetMatchMulti slip = new V3PlaceBetMatchMulti();
        slip.show(m.getSupportFragmentManager(), "Multi");
        idle();
        return slip.getDialog();
    }

    @Test
    public void theMultiSlipPlacesWithTheSameRules() {
        login("punter");
        FragmentActivity m = many(press(R.id.btnAllMarkets));
        View open = panel(m, "1.301");
        ok(multiSlip(m, open), "500", null);
        // 500 is below the minimum bet of 1000.
        assertEquals("Bet Not Placed: Can not Place Bets. Minimum Bet Amount is 1000.", SportsTest.alert());
        Dialog slip = multiSlip(m, open);
        assertEquals("Place Lay/[Khaya] Bet", text(slip.getWindow().getDecorView(), R.id.matchplaceBetTitle));
        ok(slip, "1000", null);
        assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        poll(1);
        // After a lay of 1000 on Denman at 3.6, Kauto gains the 1000 and Denman loses 2600, which
        // is 1000 × (3.6 − 1).
        assertEquals("1000 -2600", text(runner(open, 0), R.id.item_lblPL) + " " + text(runner(open, 1), R.id.item_lblPL));
    }

    @Test
    public void theMultiSlipReportsAHostThatCannotBeFound() {
        login("punter");
        FragmentActivity m = many(press(R.id.btnAllMarkets));
        // Pointing the bet server at a host that cannot be found makes the placement show the
        // connection toast.
        global().SetgsBetEasyServer("https://offline.example/Sunrise/svcNG.svc/GetDataPostNG/");
        ok(multiSlip(m, panel(m, "1.301")), "1000", null);
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPausedPanelStopsPollingAndResumesWithOneChain() {
        login("punter");
        ActivityController<activity_manayevents> c =
                Robolectric.buildActivity(activity_manayevents.class, press(R.id.btnOpenMarkets, 1)).setup();
        poll(2);
        int polls = StandIn.requestCount();
        c.pause();
        poll(3);
        // While paused, the panel sends nothing.
        assertEquals(polls, StandIn.requestCount());
        c.resume();
        poll(3);
        assertEquals(polls + 3, StandIn.requestCount());
        // paused and resumed while a refresh is in flight (sent, its reply not yet handled)
        while (StandIn.requestCount() == polls + 3) shadowOf(Looper.getMainLooper()).runOneTask();
        c.pause().resume();
        poll(3);
        // The request in flight plus three polls give seven, so the pause and resume left one
        // chain.
        assertEquals(polls + 7, StandIn.requestCount());
    }

    @Test
    public void anExpiredSessionSendsThePanelsToTheLogin() {
        Account punter = login("punter");
        Intent i = press(R.id.btnAllMarkets);
        // Changing the token after the press makes the panels' first poll come back refused.
        punter.token = "tok-elsewhere";
        FragmentActivity m = many(i);
        assertEquals(mobiLogin.class.getName(), next().getComponent().getClassName());
        // The refusal starts mobiLogin and finishes the many-markets screen.
        assertTrue(m.isFinishing());
    }

    @Test
    public void aPanelsCrossClosesItAndItStopsPolling() {
        login("punter");
        FragmentActivity m = many(press(R.id.btnAllMarkets));
        panel(m, "1.301").findViewById(R.id.btnCloseMulti).performClick();
        poll(1);
        assertNull(m.getSupportFragmentManager().findFragmentByTag("1.301"));
        // The cross removes the panel's fragment, leaving one panel.
        assertEquals(1, panels(m));
        int polls = StandIn.requestCount();
        poll(3);
        // Three polls add three requests, all from the remaining panel.
        assertEquals(polls + 3, StandIn.requestCount());
    }
}
