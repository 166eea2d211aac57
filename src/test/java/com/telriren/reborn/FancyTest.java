/*
 * Robolectric tests drive the fancy screens (V3Fancy, activity_V3MatchFancy and
 * activity_fragFancyBets) and check their rates, the bet slip, the bets list, positions and the
 * polling loops. The helpers build on one another: fancy() logs in and launches the exchange,
 * slip() taps a rate box and fetches the "PlaceBet" dialog, and place() fills in that dialog and
 * confirms it. texts(), rows(), bets() and figures() flatten views into space-joined strings, so
 * one assertEquals covers a whole row. Time moves only when tick() or idle() advances the main
 * looper, so every assertion comes after a tick that lets a poll's reply land. Tests that change
 * StandIn's state do so while holding the lock on StandIn.state().
 */
package com.telriren.reborn;

import static com.telriren.reborn.SportsTest.alert;
import static com.telriren.reborn.SportsTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.Fancy;
import standin.Request;
import standin.StandIn;

/** Fancy Exchange, Cricket + Fancy and the Line bets: fancy rates, the fancy slip, bets and positions. */
public class FancyTest extends BoardTest {

    /** Lets the fancy screens poll for a second (they poll every 500 ms). */
    static void tick() {
        // Advancing the paused main looper by 1000 ms runs every task that falls due in that
        // window, which at a 500 ms interval means about two runs of each polling chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The Fancy Exchange screen, as MainMenu opens it. */
    static V3Fancy fancy() {
        login("punter");
        // The tests set "0" before launching V3Fancy and "1" before launching
        // activity_V3MatchFancy.
        global().SetgsisMatchFancy("0");
        V3Fancy f = launch(V3Fancy.class);
        // One tick lets the first poll's reply fill the rates before the caller asserts anything.
        tick();
        return f;
    }

    /** The texts of the views with these ids, joined by " ". */
    static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        // A separator goes in only once the builder holds text, so empty leading texts drop out
        // without a space. For example, texts "", "A" give "A", while texts "A", "", "B" give "A
        // B".
        for (int id : ids) sb.append(sb.length() == 0 ? "" : " ").append(text(root, id));
        return sb.toString();
    }

    static String texts(FragmentActivity a, int... ids) {
        // Searching from the decor view finds views anywhere in the activity's window.
        return texts(a.getWindow().getDecorView(), ids);
    }

    /** Taps a rate box; returns the slip it opens. */
    static AlertDialog slip(FragmentActivity a, int box) {
        a.findViewById(box).performClick();
        // idle() runs the fragment transaction that shows the slip, so the fragment can be found
        // by its tag.
        idle();
        // If the tap opened no slip, findFragmentByTag returns null and getDialog() throws a
        // NullPointerException, which fails the test at this point.
        return (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PlaceBet")).getDialog();
    }

    /**
     * Typing the amount and pressing the positive button places the bet; idle() then lets the
     * resulting toast or alert appear before the caller checks it.
     */
    static void place(AlertDialog slip, String amount) {
        ((EditText) slip.findViewById(R.id.etFancyAmout)).setText(amount);
        slip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Each row's texts. */
    static List<String> rows(FragmentActivity a, int list, int... ids) {
        ListView l = a.findViewById(list);
        List<String> out = new ArrayList<>();
        // getChildCount counts only the rows the ListView has laid out, so any rows scrolled off
        // screen are not returned.
        for (int i = 0; i < l.getChildCount(); i++) out.add(texts(l.getChildAt(i), ids));
        return out;
    }

    static List<String> bets(FragmentActivity a) {
        // Each row is bettor, score, rate and amount, for example "punter 120 90 1000".
        return rows(a, R.id.lstBets, R.id.txtBetBetterName, R.id.txtBetScore, R.id.txtBetRate, R.id.txtBetAmount);
    }

    /** Bet types, count, balance and risk. */
    static String figures(FragmentActivity a) {
        // With no bets placed this reads " (Fancy1 Bets)  (0) 1000 0": the bet type, a count of 0,
        // a balance of 1000 and a risk of 0.
        return texts(a, R.id.fancybets_txtBetTypes, R.id.txtfragbetsNoOfBets, R.id.txtfragbetsBalance, R.id.txtfragbetsRisk);
    }

    @Test
    public void fancyExchangeShowsTheFeedsRatesAboveTheBets() {
        V3Fancy f = fancy();
        assertEquals("15 Over Runs India 118 120:90", texts(f, R.id.txtFBEventDescription, R.id.txtFBLay, R.id.txtFBBack));
        assertEquals("India Innings Runs 285:110 288", texts(f, R.id.lblLumbeedsc, R.id.txtFBLayLambi, R.id.txtFBBackLambi));
        assertEquals("India 92/2 12.4 Overs India 1.85 1.87",
                texts(f, R.id.txtCurScore, R.id.txtCurBalls, R.id.txtFavTeam, R.id.txtFavBack, R.id.txtFavLay));
        assertEquals("Fancy rates are for the India innings.", texts(f, R.id.morqRedMessage));
        assertEquals(View.VISIBLE, f.findViewById(R.id.llayoutLambi).getVisibility());
        // The swipe hint stays hidden on the standalone screen; inside the Cricket + Fancy pager
        // it is visible.
        assertEquals(View.GONE, f.findViewById(R.id.ll_swipemessagefancy).getVisibility());
        assertEquals(" (Fancy1 Bets)  (0) 1000 0", figures(f));
    }

    @Test
    public void yesAndNoOpenTheirSlipsAndABetShowsInTheBetsAndPositions() {
        V3Fancy f = fancy();
        AlertDialog no = slip(f, R.id.txtFBLay);
        assertEquals("Lay/NO 118 in EVEN", texts(no.getWindow().getDecorView(), R.id.placeBetTitle));
        // Cancelling the NO slip places nothing and reports the cancellation as a toast.
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Fancy Bet Placement Cancelled.", ShadowToast.getTextOfLatestToast());

        AlertDialog yes = slip(f, R.id.txtFBBack);
        assertEquals("Back/YES 120 in 90", texts(yes.getWindow().getDecorView(), R.id.placeBetTitle));
        place(yes, "1000");
        assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        tick();
        // The bet and the position rows appear only after a tick, because the screen shows what
        // its next poll returns.
        assertEquals(List.of("punter 120 90 1000"), bets(f));
        // In a YES bet of 1000 at 120 for 90, the 119 row loses the 1000 stake and the 120 row
        // gains 900, which is 1000 × 90 / 100.
        assertEquals(List.of("119 -1000", "120 900"), rows(f, R.id.lstPostion, R.id.txtOneScore, R.id.txtonePostion));
        // The balance falls from 1000 to 0 and the risk rises to 1000.
        assertEquals(" (Fancy1 Bets)  (1) 0 1000", figures(f));

        // Fancy2 lists the Lambi session's bets: a NO there.
        place(slip(f, R.id.txtFBLayLambi), "500");
        // Ticking chkdisc10 switches the bets panel from Fancy1 to Fancy2.
        f.findViewById(R.id.fancybets_chkdisc10).performClick();
        tick();
        assertEquals(List.of("punter 285 110 500"), bets(f));
        // A NO of 500 at 285 for 110 wins 500 at 284 and loses 550 at 285, which is 500 × 110 /
        // 100.
        assertEquals(List.of("284 500", "285 -550"), rows(f, R.id.lstPostion, R.id.txtOneScore, R.id.txtonePostion));
        // The balance of 0 falls by the 550 risk to -550.
        assertEquals(" (Fancy2 Bets)  (1) -550 550", figures(f));
    }

    @Test
    public void refusalsOfTheSlipAndATapWithNoSessionOpen() {
        V3Fancy f = fancy();
        // An empty amount is refused with the same message as a zero amount.
        place(slip(f, R.id.txtFBBack), "");
        assertEquals("Bet Not Placed: Can not Place Bet. Amount must be more than 0.", alert());

        AlertDialog yes = slip(f, R.id.txtFBBack);
        synchronized (StandIn.state()) {
            // Session 501 closes while its slip is already open, so the refusal comes when the bet
            // is placed, not when the slip opens.
            StandIn.state().get(Fancy.class).session("501").open = false;
        }
        place(yes, "1000");
        assertEquals("Bet Not Placed: Fancy Session is not Open.", alert());

        tick();
        // After a poll sees no open session, the description shows the waiting message.
        assertEquals("Currently No Fancy Event - Wait for Next.", texts(f, R.id.txtFBEventDescription));
        f.findViewById(R.id.txtFBBack).performClick();
        // With no active session, tapping a rate box only shows a toast, so no "PlaceBet" fragment
        // is created.
        assertEquals("No Fancy Session Active....", ShadowToast.getTextOfLatestToast());
        assertEquals(null, f.getSupportFragmentManager().findFragmentByTag("PlaceBet"));
    }

    @Test
    public void stoppedFancyScreenStopsPollingItsBets() {
        login("punter");
        global().SetgsisMatchFancy("0");
        // A controller, unlike launch(), lets the test drive pause and stop itself.
        ActivityController<V3Fancy> c = Robolectric.buildActivity(V3Fancy.class).setup();
        tick();
        c.pause().stop();
        // Clearing the log after the stop means only requests sent later are counted. Two seconds
        // would hold about four polls of any chain still running.
        StandIn.clearRequests();
        tick();
        tick();
        assertEquals(List.of(), StandIn.requests());
    }

    @Test
    public void cricketPlusFancyPagesTheMatchBoardTheRatesAndTheBets() {
        synchronized (StandIn.state()) {
            // A bet placed straight into StandIn's state before login is found by the screen's
            // first bets poll, and it shows as "punter 118 100 700".
            StandIn.state().get(Fancy.class).place(StandIn.state().account("punter"), "5 ~ 501 ~ L ~ 118 ~ 100 ~ 700 ~ ");
        }
        login("punter");
        global().SetgsisMatchFancy("1");
        activity_V3MatchFancy m = launch(activity_V3MatchFancy.class);
        tick();
        tick();
        assertEquals("India v Australia", texts(m, R.id.lblEvent));
        // The match board's first runner shows the feed's back price, as the board does on its
        // own.
        assertEquals("1.85", text(SportsTest.runner(m, 0), R.id.item_txtBack));
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_swipemessagematch).getVisibility());
        assertEquals("120:90", texts(m, R.id.txtFBBack));

        ViewPager pager = m.findViewById(R.id.matchfancypager);
        // Page 2 is the bets page. Passing false skips the scroll animation, so idle() builds the
        // page at once and tick() lets its bets poll land.
        pager.setCurrentItem(2, false);
        idle();
        tick();
        assertEquals(List.of("punter 118 100 700"), bets(m));
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_swipemessagefancy).getVisibility());
    }

    @Test
    public void cricketPlusFancysBoardKeepsItsRunnersAfterTheBetsPage() {
        login("punter");
        global().SetgtsExchaneId("1");
        global().SetgtsBFMarketId("1.101"); // as the match's board leaves them
        global().SetgsisMatchFancy("1");
        activity_V3MatchFancy m = launch(activity_V3MatchFancy.class);
        tick();
        ViewPager pager = m.findViewById(R.id.matchfancypager);
        pager.setCurrentItem(2, false);
        idle();
        // Returning to page 0 after the bets page must leave the board's runner list filled, which
        // the assertion after the tick checks.
        pager.setCurrentItem(0, false);
        idle();
        tick();
        assertEquals("1.85", text(SportsTest.runner(m, 0), R.id.item_txtBack));
    }

    @Test
    public void fancyBetsShowAgainWhenTheirSessionReopens() {
        // The session object is fetched once and its open flag is then flipped under the lock. Two
        // ticks after each flip let the screen poll both a closed and a reopened session.
        Fancy.Session one = StandIn.state().get(Fancy.class).session("501");
        synchronized (StandIn.state()) {
            StandIn.state().get(Fancy.class).place(StandIn.state().account("punter"), "5 ~ 501 ~ L ~ 118 ~ 100 ~ 700 ~ ");
        }
        V3Fancy f = fancy();
        for (boolean open : new boolean[] {false, true}) {
            synchronized (StandIn.state()) {
                one.open = open;
            }
            tick();
            tick();
        }
        assertEquals(List.of("punter 118 100 700"), bets(f));
    }

    @Test
    public void mainMenusFancyExchangeShowsFancyBetsAfterALineMarket() {
        login("punter");
        // This opens a line market's board first, so the globals it leaves behind are in place
        // when the menu opens the Fancy Exchange.
        SportsTest.board("1", "1.103", "4");
        ListView menu = launch(MainMenu.class).findViewById(R.id.listView);
        menu.performItemClick(null, 1, 1);
        // next() returns the intent the menu tap started; launch then opens that activity.
        assertEquals(V3Fancy.class.getName(), next().getComponent().getClassName());
        V3Fancy f = launch(V3Fancy.class);
        tick();
        // Despite the line market left in the globals, the exchange shows the Fancy1 bets and not
        // the line bets.
        assertEquals(" (Fancy1 Bets)  (0) 1000 0", figures(f));
    }

    @Test
    public void lineMarketsBetsButtonOpensItsLineBets() {
        login("punter");
        FragmentActivity b = SportsTest.board("1", "1.103", "4");
        assertEquals("India 20 Over Line", texts(b, R.id.lblEvent));
        b.findViewById(R.id.btnBetslist).performClick();
        assertEquals(activity_fragFancyBets.class.getName(), next().getComponent().getClassName());
        activity_fragFancyBets line = launch(activity_fragFancyBets.class);
        tick();
        assertEquals("503", StandIn.lastRequest().s(2));
        assertEquals(List.of("punter 162 100 500"), bets(line));
        // One line bet of 500 gives a count of 1, a balance of 1000 and a risk of 500.
        assertEquals(" (Line Bets)  (1) 1000 500", figures(line));
    }

    /**
     * How many polling chains the rates (o=58) and the bets (o=200) run: each chain asks every 500 ms,
     * so 3 or 4 times in two seconds.
     */
    static String chains() {
        // Clearing first and ticking twice counts exactly two seconds of requests.
        StandIn.clearRequests();
        tick();
        tick();
        List<String> os = new ArrayList<>();
        for (Request r : StandIn.requests()) os.add(r.o());
        // A chain sends 3 or 4 requests in two seconds, depending on where its period starts.
        // Dividing by 4 and rounding half up gives 3 → 0.75 → 1, 4 → 1, 2 → 0.5 → 1, 6 → 1.5 → 2
        // and 8 → 2, so the result is the number of chains.
        return Math.round(Collections.frequency(os, "58") / 4.0) + " " + Math.round(Collections.frequency(os, "200") / 4.0);
    }

    /** Does this to the screen while a request of each chain is in flight. */
    static void whileInFlight(Runnable r) {
        List<Runnable> held = new ArrayList<>();
        // Holding AsyncTask work in a list means each chain's request has started but not run when
        // r runs.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // 600 ms is just over one 500 ms period, so each chain reaches its next request and that
        // request is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        r.run();
        // The direct executor goes back in before the held tasks run, so any work they start runs
        // at once. idle() then delivers their results on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        held.forEach(Runnable::run);
        idle();
    }

    @Test
    public void fancyScreenPollsInOneChainThroughPausesAndFailedPolls() {
        login("punter");
        global().SetgsisMatchFancy("0");
        ActivityController<V3Fancy> c = Robolectric.buildActivity(V3Fancy.class).setup();
        tick();
        assertEquals("1 1", chains());
        c.pause().resume(); // before the next run is due
        assertEquals("1 1", chains());

        whileInFlight(() -> c.pause().stop());
        // Replies that arrive after the stop must not restart either chain.
        assertEquals("0 0", chains());
        c.start().resume();
        assertEquals("1 1", chains());
        whileInFlight(() -> c.pause().resume());
        // A pause and resume while requests are in flight must leave one chain each, not a second
        // one next to the first.
        assertEquals("1 1", chains());

        StandIn.stop();
        tick();
        // A failed poll shows the connection toast but does not end the loop.
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertEquals("1 1", chains()); // the server is back

        StandIn.stop();
        // The test passes if leaving the screen with a failing request in flight throws nothing.
        whileInFlight(() -> c.pause().stop().destroy()); // left while a failing request is in flight
    }

    @Test
    public void fancyBetsShowAgainAfterAnExpiredReply() {
        synchronized (StandIn.state()) {
            StandIn.state().get(Fancy.class).place(StandIn.state().account("punter"), "5 ~ 501 ~ L ~ 118 ~ 100 ~ 700 ~ ");
        }
        V3Fancy f = fancy();
        Account punter = StandIn.state().account("punter");
        String token = punter.token;
        synchronized (StandIn.state()) {
            // With the token replaced, the next bets reply is refused and the list empties. Once
            // the token is restored, the following poll brings the bet back.
            punter.token = "expired";
        }
        tick();
        assertEquals(List.of(), bets(f));
        synchronized (StandIn.state()) {
            punter.token = token;
        }
        tick();
        assertEquals(List.of("punter 118 100 700"), bets(f));
    }

    @Test
    public void anAmountThatIsNoIntIsRefusedNotACrash() {
        V3Fancy f = fancy();
        AlertDialog yes = slip(f, R.id.txtFBBack);
        EditText amount = yes.findViewById(R.id.etFancyAmout);
        // 99999999999 is above int's maximum of 2147483647.
        amount.setText("99999999999");
        yes.findViewById(R.id.btnFancyFifty).performClick();
        // The fifty button resets the amount that does not fit in an int to "0" and does not
        // throw.
        assertEquals("0", amount.getText().toString());
        place(yes, "99999999999");
        // Placing such an amount is refused as not more than 0.
        assertEquals("Bet Not Placed: Can not Place Bet. Amount must be more than 0.", alert());
    }
}
