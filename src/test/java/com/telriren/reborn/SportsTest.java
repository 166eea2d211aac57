/*
 * Drives the sports screens through Robolectric against the StandIn state that answers the app's
 * requests, after a loginAs. The helpers reach each screen the way the app would: they set the
 * V3Global fields the previous screen sets, launch the activity, and let the main looper run. A
 * test can then follow the event list, board, slip and bets list in order. Where a test needs a
 * particular market price or existing bets, it edits StandIn.state() under that object's lock
 * before the screen reads it. Results are compared as the user sees them: view texts, the latest
 * toast and the latest alert dialog.
 */
package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.Sports;
import standin.StandIn;

/** Sports Exchange: event tree, market board, bet slip, bets list, betting summary, scores. */
public class SportsTest extends BoardTest {

    /** Behind the login on Sunrise, with the flag mobiLogin.onCreate sets (the board reads it). */
    static Account login(String name) {
        Account a = loginAs(name, "Sunrise");
        global().SetgtsIsLoadMarketData("0");
        return a;
    }

    /**
     * Sets the parent id whose children eventsMenu lists, launches the menu and idles so the list
     * is filled. Drill-down tests pass the id the previous click stored in the globals; "0" gives
     * the root level.
     */
    static ListView events(String parentId) {
        global().SetgsEventParentId(parentId);
        eventsMenu menu = launch(eventsMenu.class);
        idle();
        return menu.findViewById(R.id.eventsList);
    }

    static void click(ListView list, int i) {
        // Passes the position as the item id too. The row view must be drawn, since getChildAt
        // counts only rows on screen.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** Lets the board poll the given number of times (each poll is posted 300 ms after the last reply). */
    static void poll(int times) {
        // Each 300 ms idle lets one posted poll and its reply run. The final 20 ms runs what is
        // already due without reaching one more poll.
        for (int i = 0; i < times; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The board of a market with the globals eventsMenu sets for it, after the catalog and an odds poll. */
    static activity_fragV3Enjoy board(String exchangeId, String marketId, String type) {
        // Sets the same globals a market click in eventsMenu sets, so the board opens as if
        // reached from the tree. The name, winner count and match-fancy flag get fixed plain
        // values.
        V3Global g = global();
        g.SetgtsExchaneId(exchangeId);
        g.SetgtsBFMarketId(marketId);
        g.SetgtsEventType(type);
        g.SetgsGameName("x");
        g.SetgtsNoOFWinners("1");
        g.SetgsisMatchFancy("0");
        activity_fragV3Enjoy b = launch(activity_fragV3Enjoy.class);
        poll(2);
        return b;
    }

    static View runner(FragmentActivity b, int i) {
        // Returns the i-th drawn row of the board's odds list, or null if no such row is drawn.
        return ((ListView) b.findViewById(R.id.oddslistview)).getChildAt(i);
    }

    /** Clicks a price button and returns the slip it opens. */
    static Dialog slip(FragmentActivity b, View priceButton) {
        priceButton.performClick();
        // The idle lets the fragment transaction started by the click run; before that, the
        // "PlaceBet" fragment cannot be found by tag.
        idle();
        return ((V3PlaceBetMatch) b.getSupportFragmentManager().findFragmentByTag("PlaceBet")).getDialog();
    }

    /** Fills the slip's amount (and price unless null) and presses OK. */
    static void ok(Dialog slip, String amount, String price) {
        ((EditText) slip.findViewById(R.id.matchetAmout)).setText(amount);
        // With a null price the slip keeps the price it opened with, which is the clicked button's
        // price (1.85 for the first runner's back).
        if (price != null) ((EditText) slip.findViewById(R.id.matchetPrice)).setText(price);
        slip.findViewById(R.id.mch_btnOk).performClick();
        idle();
    }

    static void bet(FragmentActivity b, int runner, String amount, String price) {
        // Always backs, through the runner's back price button.
        ok(slip(b, runner(b, runner).findViewById(R.id.item_txtBack)), amount, price);
    }

    /** The bets list the board's bets button opens. */
    static V3BetsListNew betsList(FragmentActivity b) {
        // The click only records the started intent, so the test checks its target and then
        // launches the list itself.
        b.findViewById(R.id.btnBetslist).performClick();
        assertEquals(V3BetsListNew.class.getName(), next().getComponent().getClassName());
        V3BetsListNew list = launch(V3BetsListNew.class);
        idle();
        return list;
    }

    static String alert() {
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        // Gives "title: message", the form that the refusal asserts below compare against.
        return shadowOf(a).getTitle() + ": " + shadowOf(a).getMessage();
    }

    @Test
    public void eventTreeDrillsDownToAMarketThatOpensTheBoard() {
        // Walks the root, series and match levels. Each click stores the next parent id, and the
        // match click stores the exchange, market and event type that the board reads.
        login("punter");
        ListView root = events("0");
        assertEquals(3, root.getAdapter().getCount());
        assertEquals("Cricket", text(root.getChildAt(0), R.id.singleEvent));
        click(root, 0);
        assertEquals(eventsMenu.class.getName(), next().getComponent().getClassName());
        ListView series = events(global().GetgsEventParentId());
        click(series, 0);
        ListView matches = events(global().GetgsEventParentId());
        assertEquals("India v Australia", text(matches.getChildAt(0), R.id.singleEvent));
        click(matches, 0);
        assertEquals(activity_fragV3Enjoy.class.getName(), next().getComponent().getClassName());
        assertEquals("1", global().GetgtsExchaneId());
        assertEquals("1.101", global().GetgtsBFMarketId());
        assertEquals("4", global().GetgtsEventType());

        // Races show their number; the "301" level lists races to tick, with the multi-market buttons.
        assertEquals("(1) Ascot 14.30", text(events("7").getChildAt(0), R.id.singleEvent));
        ListView multi = events("301");
        assertEquals(2, multi.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((View) multi.getParent()).findViewById(R.id.btnOpenMarkets).getVisibility());
        assertEquals(View.VISIBLE, multi.getChildAt(0).findViewById(R.id.item_chkEvent).getVisibility());
        // Parent 99 has no children, so no list is shown and a toast reports it instead.
        events("99");
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    /** The market ids (field 5) of the records a multi-market button passes on. */
    static String marketIds(android.content.Intent i) {
        // Splits records on runs of '|' and fields on runs of '~'. Empty fields between separators
        // therefore collapse, and index 5 counts only non-empty fields.
        List<String> ids = new ArrayList<>();
        for (String rec : i.getStringExtra("data").split("[|]+")) ids.add(rec.split("[~]+")[5]);
        return String.join("|", ids);
    }

    /**
     * At 90 dp high only one row is drawn, so after scrolling, child 0 shows record 1 while the
     * tick belongs to record 0. Open Markets must still pass 1.301 (the ticked record), and All
     * Markets passes both records.
     */
    @Test
    @Config(qualifiers = "w480dp-h90dp")
    public void multiMarketButtonsGoByRecordsWhenTheListScrolls() {
        login("punter");
        ListView multi = events("301");
        View screen = (View) multi.getParent();
        assertEquals(1, multi.getChildCount());
        ((CheckBox) multi.getChildAt(0).findViewById(R.id.item_chkEvent)).performClick();
        // After this, the single drawn row holds record 1 (market 1.302), not the ticked record 0.
        multi.setSelection(1);
        idle();
        screen.findViewById(R.id.btnOpenMarkets).performClick();
        assertEquals("1.301", marketIds(next()));
        screen.findViewById(R.id.btnAllMarkets).performClick();
        assertEquals("1.301|1.302", marketIds(next()));

        // A tapped market opens its board; back on this list, its rows are drawn as before.
        multi.performItemClick(multi.getChildAt(0), 1, 1);
        assertEquals(activity_fragV3Enjoy.class.getName(), next().getComponent().getClassName());
        // Rebinds the rows as on returning to the list, so the checkbox visibility is checked on
        // freshly drawn rows.
        multi.invalidateViews();
        idle();
        assertEquals(View.VISIBLE, multi.getChildAt(0).findViewById(R.id.item_chkEvent).getVisibility());
    }

    @Test
    public void anEmptyServerAddressIsReportedAsAnError() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        global().SetgsBetEasyServer("");
        // Gives V3BetsList one unmatched bet, so its delete button has a request to send.
        global().SetgUnMatchBetsString(unmatched("1001", "0"));
        bet(b, 0, "1000", null);
        assertEquals("Bet Not Placed: Error Found While Contacting Server.", alert());
        events("0");
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        launch(V3BetsList.class).findViewById(R.id.btndelunmatch).performClick();
        idle();
        assertEquals("Error Found While Contacting Server.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slipInACommaLocaleStepsTheOddsAndTakesADecimalStake() {
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            login("punter");
            activity_fragV3Enjoy b = board("1", "1.101", "4");
            Dialog slip = slip(b, runner(b, 0).findViewById(R.id.item_txtBack));
            slip.findViewById(R.id.matchbtnOddsPlus).performClick();
            assertEquals("1.86", ((EditText) slip.findViewById(R.id.matchetPrice)).getText().toString());
            ok(slip, "1000.5", null);
            assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails. The default locale is JVM-wide and would
            // otherwise change number formatting in later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void joriWithARunnerWithoutAPriceIsRefused() {
        // Sets runner 43's back price to 0 under the state's lock, before the board loads the
        // market.
        synchronized (StandIn.state()) {
            StandIn.state().get(Sports.class).market("1.201").runner("43").back = 0;
        }
        login("punter");
        activity_fragV3Enjoy b = board("2", "1.201", "7");
        runner(b, 0).findViewById(R.id.item_txtTeam).performClick();
        runner(b, 2).findViewById(R.id.item_txtTeam).performClick();
        // One poll redraws the board with the two ticked runners before the multi-back slip opens.
        poll(1);
        ok(slip(b, b.findViewById(R.id.btnMultiBack)), "1000", null);
        assertEquals("Bet Not Placed: Can not Place Bets. Some Runners Odds are inValid", alert());
    }

    /** An unmatched record as the bets lists read it: field 17 the bet id or "777", field 19 the local id. */
    static String unmatched(String betId, String localId) {
        // Builds 21 '~' fields; only indexes 17 and 19 vary between calls, and the market is
        // always 1.101.
        return "0~1~1.101~dealer~2~punter~India~B~1000~3~t~2.5~2.5~0~0~0~1~" + betId + "~11~" + localId + "~1000";
    }

    @Test
    public void betsListsAskToDeleteEachUnmatchedBetOnce() {
        Account punter = StandIn.state().account("punter");
        synchronized (StandIn.state()) {
            // Each place runs under the state's lock with a price of 2.5, above the 1.85 back
            // price the board shows.
            for (int i = 0; i < 3; i++) StandIn.state().get(Sports.class).place(punter, "1 ~ 1.101 ~ 11 ~ B ~ 2.5 ~ 1000 ~ ");
        }
        login("punter");
        global().SetgtsExchaneId("1");
        global().SetgtsBFMarketId("1.101");
        global().SetgUnMatchBetsString(unmatched("1001", "0") + "|" + unmatched("777", "1002") + "|" + unmatched("777", "1003"));
        launch(V3BetsList.class).findViewById(R.id.btndelunmatch).performClick();
        idle();
        assertEquals("3 Un-Matched Enjoyments Deleted.", ShadowToast.getTextOfLatestToast());

        // The board's bet is the fourth one placed. After a refresh, the delete request's third
        // '|' field carries its id, 1004.
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        bet(b, 0, "1000", "2.5");
        V3BetsListNew list = betsList(b);
        list.findViewById(R.id.btnListRefresh).performClick();
        idle();
        list.findViewById(R.id.btndelunmatch).performClick();
        idle();
        assertEquals("1004", StandIn.lastRequest().s(1).split("[|]")[2]);
    }

    @Test
    public void boardShowsRunnersPricesAndBettingOpen() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        assertEquals("India v Australia", text(b, R.id.lblEvent));
        View india = runner(b, 0);
        assertEquals("India", text(india, R.id.item_txtTeam));
        assertEquals("1.85", text(india, R.id.item_txtBack));
        assertEquals("500", text(india, R.id.item_txtBackAmt));
        assertEquals("1.87", text(india, R.id.item_txtLay));
        assertEquals("2.14", text(runner(b, 1), R.id.item_txtLay));
        assertEquals("Enjoy is Open", text(b, R.id.lblIsBettingOpen));
        assertEquals("Active", text(b, R.id.lblEventStatus));
        assertEquals("Cr. 5000", text(b, R.id.lblCredit));
        assertEquals("( Matched: 0 )", text(b, R.id.lblNoOfBets));
        b.findViewById(R.id.btnMultiBack).performClick();
        assertEquals("Jorre Tigaree Enjoyment only available in Horse and Dog Race.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slipRefusesAnEmptyAmountThenPlacesABetTheBoardAndBetsListShow() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        Dialog slip = slip(b, runner(b, 0).findViewById(R.id.item_txtBack));
        assertEquals("Place Back/[Lagaya] Bet", text(slip.getWindow().getDecorView(), R.id.matchplaceBetTitle));
        assertEquals("1.85", ((EditText) slip.findViewById(R.id.matchetPrice)).getText().toString());
        // An empty amount is refused with an alert and nothing is placed, so the next bet is still
        // the first matched one.
        ok(slip, "", null);
        assertEquals("Bet Not Placed: Can not Place Bets. Invalid Amount", alert());

        bet(b, 0, "1000", null);
        assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        poll(1);
        // Backing India for 1000 at 1.85 wins 1000 × 0.85 = 850 if India wins, and loses the 1000
        // stake if the other runner wins.
        assertEquals("850", text(runner(b, 0), R.id.item_lblPL));
        assertEquals("-1000", text(runner(b, 1), R.id.item_lblPL));
        assertEquals("Back @ 0.85", text(runner(b, 0), R.id.item_PLRate).trim());
        assertEquals("Lay @ 1.18", text(runner(b, 1), R.id.item_PLRate).trim());
        assertEquals("( Matched: 1 )", text(b, R.id.lblNoOfBets));
        assertEquals("T.Liab. 1000", text(b, R.id.lblTotLiability));
        assertEquals("Available. 500", text(b, R.id.lblAvailableBalance));

        V3BetsListNew list = betsList(b);
        assertEquals("Matched Enjoyments (1)", text(list.getWindow().getDecorView(), R.id.lblMatched));
        View row = ((ListView) list.findViewById(R.id.lwmatch)).getChildAt(0);
        assertEquals("B India 1.85 1000 punter", text(row, R.id.onebet_bettype) + " " + text(row, R.id.onebet_team) + " "
                + text(row, R.id.onebet_odds) + " " + text(row, R.id.onebet_amount) + " " + text(row, R.id.onebet_clientname));
        // With no unmatched bets, the delete button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btndelunmatch).getVisibility());
    }

    @Test
    public void superuserTapsTheBettingLabelAndEveryBoardShowsTheMarketClosed() {
        login("SUPERUSER");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        b.findViewById(R.id.lblIsBettingOpen).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        poll(2);
        assertEquals("Enjoy Not Open", text(b, R.id.lblIsBettingOpen));
        login("punter");
        assertEquals("Enjoy Not Open", text(board("1", "1.101", "4"), R.id.lblIsBettingOpen));
    }

    @Test
    public void boardsMoneyFiguresAreRoundedToCents() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        // Lays 1200 at 2.14, which risks 1200 × (2.14 − 1) = 1368. In double arithmetic 2.14 − 1
        // is not exactly 1.14, so the figure must be rounded to print as 1368.
        ok(slip(b, runner(b, 1).findViewById(R.id.item_txtLay)), "1200", null);
        poll(1);
        assertEquals("Risk. 1368 Available. 132", text(b, R.id.lblRisk) + " " + text(b, R.id.lblAvailableBalance));
    }

    @Test
    public void multiRunnerBetSpreadsTheStakeOverTheTickedRunners() {
        login("punter");
        activity_fragV3Enjoy b = board("2", "1.201", "7");
        b.findViewById(R.id.btnMultiBack).performClick();
        assertEquals("Must select at least 2 runners for jorre tigaree Enjoyment.", ShadowToast.getTextOfLatestToast());
        runner(b, 0).findViewById(R.id.item_txtTeam).performClick();
        runner(b, 1).findViewById(R.id.item_txtTeam).performClick();
        poll(1);
        assertEquals("1+2", text(b, R.id.txtSelectedTeam));
        assertEquals("0.5", text(b, R.id.btnMultiBack));
        Dialog slip = slip(b, b.findViewById(R.id.btnMultiBack));
        assertTrue(!slip.findViewById(R.id.matchetPrice).isEnabled());
        // The 1000 stake becomes two matched bets, one per ticked runner; the unticked third
        // runner loses the whole 1000.
        ok(slip, "1000", null);
        assertEquals("Bet Placed....", ShadowToast.getTextOfLatestToast());
        poll(1);
        assertEquals("( Matched: 2 )", text(b, R.id.lblNoOfBets));
        assertEquals("500", text(runner(b, 0), R.id.item_lblPL));
        assertEquals("500", text(runner(b, 1), R.id.item_lblPL));
        assertEquals("-1000", text(runner(b, 2), R.id.item_lblPL));
    }

    @Test
    public void punterDeletesAnUnmatchedBetAndOthersAreTold() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        // A back at 2.5, above the shown 1.85, stays unmatched, and the board then uses its M-/UM-
        // count form.
        bet(b, 0, "1000", "2.5");
        poll(1);
        assertEquals("( M-: 0 )   ( UM-:1 )", text(b, R.id.lblNoOfBets));
        V3BetsListNew list = betsList(b);
        assertEquals("Un-Matched Enjoyments (1)", text(list.getWindow().getDecorView(), R.id.lblUnMatched));
        View row = ((ListView) list.findViewById(R.id.lwunmatch)).getChildAt(0);
        assertEquals("India 2.5 1000", text(row, R.id.onebet_teamun) + " " + text(row, R.id.onebet_oddsun) + " "
                + text(row, R.id.onebet_amountun));
        // The click sends the deletion and finishes the list at once; the result toast only comes
        // once idling lets the reply arrive.
        list.findViewById(R.id.btndelunmatch).performClick();
        assertEquals("Enjoyments Submitted for Deletion.....", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        idle();
        assertEquals("1 Un-Matched Enjoyments Deleted.", ShadowToast.getTextOfLatestToast());
        poll(1);
        // With nothing unmatched left, the next poll brings back the plain matched count.
        assertEquals("( Matched: 0 )", text(b, R.id.lblNoOfBets));

        // A dealer login opens the same list, but its delete is refused with a toast and the list
        // stays open.
        login("dealer");
        V3BetsListNew other = launch(V3BetsListNew.class);
        idle();
        other.findViewById(R.id.btndelunmatch).performClick();
        assertEquals("Only punters are allowed to delete bets.", ShadowToast.getTextOfLatestToast());
        assertTrue(!other.isFinishing());
    }

    @Test
    public void bettingSummaryBooksTheDownlinesBetsForADealer() {
        // The punter's two bets are placed directly in StandIn, so a dealer login sees them named
        // punter/dealer, and the summary books 40% of them.
        Account punter = StandIn.state().account("punter");
        synchronized (StandIn.state()) {
            Sports sports = StandIn.state().get(Sports.class);
            sports.place(punter, "1 ~ 1.101 ~ 11 ~ B ~ 1.85 ~ 1000 ~ ");
            sports.place(punter, "1 ~ 1.101 ~ 22 ~ L ~ 2.14 ~ 2000 ~ ");
        }
        login("dealer");
        V3BetsListNew list = betsList(board("1", "1.101", "4"));
        assertEquals("Matched Enjoyments (2)", text(list.getWindow().getDecorView(), R.id.lblMatched));
        assertEquals("punter/dealer", text(((ListView) list.findViewById(R.id.lwmatch)).getChildAt(0), R.id.onebet_clientname));
        list.findViewById(R.id.btnListBetSummary).performClick();
        assertEquals(activity_bettingsummary.class.getName(), next().getComponent().getClassName());
        TableLayout t = launch(activity_bettingsummary.class).findViewById(R.id.bettingsummary_table);
        assertEquals("Betting Summary (dealer)", cells(t, 0));
        assertEquals(" India Australia", cells(t, 2));
        // 40% of the punter's book: back 1000 @ 1.85 on India, lay 2000 @ 2.14 on Australia.
        assertEquals("punter 1140 -1312", cells(t, 4));
        // There is only one punter, so the total row repeats that punter's row.
        assertEquals("Total: 1140 -1312", cells(t, t.getChildCount() - 1));
    }

    static String cells(TableLayout t, int row) {
        TableRow r = (TableRow) t.getChildAt(row);
        StringBuilder sb = new StringBuilder();
        // Joins the cell texts with single spaces. An empty first cell gives the leading space of
        // the header " India Australia".
        for (int i = 0; i < r.getChildCount(); i++) sb.append(i == 0 ? "" : " ").append(((TextView) r.getChildAt(i)).getText());
        return sb.toString();
    }

    @Test
    public void standInRefusalsShowBetNotPlaced() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.102", "4");
        assertEquals("(No UnMatch)", text(b, R.id.lblNoUnMatch));
        assertEquals("In Play", text(b, R.id.lblEventStatus));
        bet(b, 0, "500", null);
        assertEquals("Bet Not Placed: Can not Place Bets. Minimum Bet Amount is 1000.", alert());

        // The price falls while the slip is open; the slip keeps the old one and this market keeps no unmatched bets.
        Dialog slip = slip(b, runner(b, 0).findViewById(R.id.item_txtBack));
        // Here the slip's price cannot be edited, so it sends the 1.85 it opened with.
        assertTrue(!slip.findViewById(R.id.matchetPrice).isEnabled());
        synchronized (StandIn.state()) {
            // Runner 31's back price drops to 1.5 under the state's lock while the slip is still
            // open.
            StandIn.state().get(Sports.class).market("1.102").runner("31").back = 1.5;
        }
        ok(slip, "1000", null);
        assertEquals("Bet Not Placed: Rate Changed. Un-Matched Enjoyments are not allowed in this Market.", alert());
    }

    @Test
    public void scoresOpensItsPageInItsWebView() {
        WebView web = launch(V3Scores.class).findViewById(R.id.webview);
        assertEquals("http://www.litzscore.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.litzscore.com/live"));
    }
}
