/*
 * Robolectric tests cover the info board. infoMenu lists four sports, and each row starts V3InfoM,
 * which polls that sport's info server once a second. The tests check which folder and fields each
 * poll sends, the action-bar tabs for the shown markets, the rows each market fills, the suspended
 * status, and that pause and resume keep exactly one polling loop. infoMenu() seeds the prefs and
 * globals a login would leave, open() taps a row and builds V3InfoM from the intent it starts, and
 * tick() advances one second and then calls settle().
 */
package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The info board: infoMenu's rows and V3InfoM polling its sport's info server. */
public class InfoTest extends AppTest {

    /** Behind a successful InfoMagic login: the InfoM id saved as WelCome saves it, V3Global as mobiLogin sets it. */
    static infoMenu infoMenu() {
        launch(a0entry_inforeborn.class);
        // next() takes the intent the entry screen starts, so it is not mistaken later for the one
        // a row starts.
        next();
        // commit() writes the prefs before the menu reads them.
        prefs().edit().putString("InfoMId", "INFO1001").putString("DeviceId", "dev42").commit();
        global().SetgsInfoMId("INFO1001");
        global().SetgtsIsLoadMarketData("0");
        global().SetgsVendorName("INFOMAGIC");
        return launch(infoMenu.class);
    }

    /** Taps infoMenu's row and opens the V3InfoM it starts. */
    static ActivityController<V3InfoM> open(infoMenu menu, int row) {
        ((ListView) menu.findViewById(R.id.listView)).performItemClick(null, row, row);
        // Building from the row's intent gives V3InfoM that row's extras, and setup() runs it
        // through create, start and resume.
        ActivityController<V3InfoM> board = Robolectric.buildActivity(V3InfoM.class, next()).setup();
        idle();
        return board;
    }

    /** One second of the board's clock: its poll goes out and the reply lands. */
    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    static String row(V3InfoM b, int team, int back, int backAmount, int lay, int layAmount) {
        // For example "6 Over Runs IND 52 100 54 100" reads as team, back, back amount, lay and
        // lay amount.
        return text(b, team) + " " + text(b, back) + " " + text(b, backAmount) + " " + text(b, lay) + " " + text(b, layAmount);
    }

    @Test
    public void eachRowOpensTheBoardOfItsSportsServer() {
        infoMenu menu = infoMenu();
        assertEquals(4, ((ListView) menu.findViewById(R.id.listView)).getAdapter().getCount());
        String[] folders = {"testing4", "testing7", "testing1", "testing2"};
        String[] events = {"India v Australia", "Ascot 14:30", "Arsenal v Chelsea", "Nadal v Federer"};
        for (int i = 0; i < 4; i++) {
            ActivityController<V3InfoM> board = open(menu, i);
            StandIn.clearRequests();
            tick();
            // Exactly one request in one second shows a single loop. Its first field is "0" on the
            // first poll and its second is the InfoM id.
            assertEquals(1, StandIn.requestCount());
            assertEquals(folders[i], StandIn.lastRequest().folder());
            assertEquals("0", StandIn.lastRequest().s(1));
            assertEquals("INFO1001", StandIn.lastRequest().s(2));
            assertEquals(events[i], text(board.get(), R.id.lblEvent));
            // Destroying each board before the next row stops its loop from adding to the next
            // row's request count.
            board.pause().stop().destroy();
        }
    }

    @Test
    public void boardShowsShownMarketsAsTabsAndATabLoadsItsMarket() {
        V3InfoM b = open(infoMenu(), 0).get();
        tick();
        ActionBar bar = b.getActionBar();
        assertEquals(3, bar.getTabCount());
        assertEquals("Fancy Match Odds Bookmaker", bar.getTabAt(0).getText() + " " + bar.getTabAt(1).getText() + " " + bar.getTabAt(2).getText());
        assertEquals("6 Over Runs IND 52 100 54 100", row(b, R.id.txtTeam1, R.id.txtBack1, R.id.txtBackAmount1, R.id.txtLay1, R.id.txtLayAmount1));
        assertEquals("Welcome to info Cricket|In Play|Toss won by India", text(b, R.id.lblBettingBalance) + "|"
                + text(b, R.id.lblEventStatus) + "|" + text(b, R.id.txtMorq1));
        assertEquals(View.GONE, b.findViewById(R.id.txtMorq2).getVisibility());

        bar.selectTab(bar.getTabAt(1));
        // Until the new tab's poll lands, the second row shows "Loading" and "Data".
        assertEquals("Loading Data", text(b, R.id.txtBack2) + " " + text(b, R.id.txtLay2));
        tick();
        // The Match Odds tab's poll carries "101" as its first field.
        assertEquals("101", StandIn.lastRequest().s(1));
        assertEquals("India 1.85 5000 1.87 3000", row(b, R.id.txtTeam1, R.id.txtBack1, R.id.txtBackAmount1, R.id.txtLay1, R.id.txtLayAmount1));
        assertEquals("Australia 2.10 4000 2.12 2500", row(b, R.id.txtTeam2, R.id.txtBack2, R.id.txtBackAmount2, R.id.txtLay2, R.id.txtLayAmount2));
        assertEquals("The Draw 12 14", text(b, R.id.txtTeam3) + " " + text(b, R.id.txtBack3) + " " + text(b, R.id.txtLay3));

        // Bookmaker: runner 2's prices come from the overrides; no third runner.
        bar.selectTab(bar.getTabAt(2));
        tick();
        assertEquals("Australia 85 1000 88 1000", row(b, R.id.txtTeam2, R.id.txtBack2, R.id.txtBackAmount2, R.id.txtLay2, R.id.txtLayAmount2));
        // With no third runner, both fields are empty and only the joining space is left.
        assertEquals(" ", text(b, R.id.txtTeam3) + " " + text(b, R.id.txtBack3));
        assertEquals(2, bar.getSelectedNavigationIndex());
    }

    @Test
    public void suspendedMarketShowsMarketSuspnd() {
        V3InfoM b = open(infoMenu(), 1).get();
        tick();
        ActionBar bar = b.getActionBar();
        bar.selectTab(bar.getTabAt(2));
        tick();
        // The Bookmaker tab of the second sport polls with "702".
        assertEquals("702", StandIn.lastRequest().s(1));
        assertEquals("Suspended|Silver Arrow|Night Rider Market Suspnd", text(b, R.id.lblStatus) + "|" + text(b, R.id.txtTeam1)
                + "|" + text(b, R.id.txtTeam2) + " " + text(b, R.id.txtBack2) + " " + text(b, R.id.txtLay2));
    }

    @Test
    public void pauseStopsPollingAndResumeStartsOneLoop() {
        ActivityController<V3InfoM> board = open(infoMenu(), 3);
        tick();
        board.pause();
        StandIn.clearRequests();
        tick();
        tick();
        // While paused, no request goes out in two seconds.
        assertEquals(0, StandIn.requestCount());
        board.resume();
        tick();
        tick();
        // Two requests in two seconds after resume mean one loop.
        assertEquals(2, StandIn.requestCount());
    }

    @Test
    public void pauseAndResumeWithinASecondKeepOneLoop() throws Exception {
        ActivityController<V3InfoM> board = open(infoMenu(), 0);
        tick();
        board.pause().resume();                   // between polls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This waits in real time, so the poll started by the looper advance is still out when the
        // second pause and resume happen.
        Thread.sleep(500);
        board.pause().resume();                   // while a poll is out
        settle();
        StandIn.clearRequests();
        tick();
        tick();
        // Two requests in two seconds show that neither pause and resume left a second loop
        // running.
        assertEquals(2, StandIn.requestCount());
    }

    @Test
    public void failedConnectionKeepsPolling() {
        infoMenu();
        // Android's connection says "Failed to connect to <host>"; here the address itself fails with that text.
        global().SetgsCurrentInfoServer("Failed to connect to www.dataservice.example");
        // Built without an intent, the board polls the server address set in the globals.
        Robolectric.buildActivity(V3InfoM.class).setup();
        tick();
        tick();
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        // One toast per tick shows that polling goes on after each failure.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void allMarketsHiddenLeaveOnlyFancy() {
        ActivityController<V3InfoM> board = open(infoMenu(), 3);
        tick();
        // With every other market hidden, only the Fancy tab is shown, and a resume does not add
        // tabs back.
        assertEquals(1, board.get().getActionBar().getTabCount());
        assertEquals("Nadal v Federer", text(board.get(), R.id.lblEvent));
        board.pause().resume();
        tick();
        assertEquals(1, board.get().getActionBar().getTabCount());
    }
}
