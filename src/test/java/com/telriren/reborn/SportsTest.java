package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.Sports;
import standin.StandIn;

/** Sports Exchange: event tree, market board, bet slip, bets list, betting summary, scores. */
@Config(qualifiers = "w480dp-h1600dp")
public class SportsTest extends AppTest {

    /** Behind the login on Sunrise, with the flag mobiLogin.onCreate sets (the board reads it). */
    static Account login(String name) {
        Account a = loginAs(name, "Sunrise");
        global().SetgtsIsLoadMarketData("0");
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ListView events(String parentId) {
        global().SetgsEventParentId(parentId);
        eventsMenu menu = launch(eventsMenu.class);
        settle();
        return menu.findViewById(R.id.eventsList);
    }

    static void click(ListView list, int i) {
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** Lets the board poll the given number of times (each poll is posted 300 ms after the last reply). */
    static void poll(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (int k = 0; k < 4; k++) {
                try {
                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The board of a market with the globals eventsMenu sets for it, after the catalog and an odds poll. */
    static activity_fragV3Enjoy board(String exchangeId, String marketId, String type) {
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
        return ((ListView) b.findViewById(R.id.oddslistview)).getChildAt(i);
    }

    /** Clicks a price button, fills the slip (price too unless null), presses OK; the slip's price as shown. */
    static String bet(FragmentActivity b, View priceButton, String amount, String price) {
        priceButton.performClick();
        idle();
        Dialog d = ((V3PlaceBetMatch) b.getSupportFragmentManager().findFragmentByTag("PlaceBet")).getDialog();
        EditText priceField = d.findViewById(R.id.matchetPrice);
        String shown = priceField.getText().toString();
        ((EditText) d.findViewById(R.id.matchetAmout)).setText(amount);
        if (price != null) priceField.setText(price);
        d.findViewById(R.id.mch_btnOk).performClick();
        settle();
        return shown;
    }

    static String alert() {
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(a).getTitle() + ": " + shadowOf(a).getMessage();
    }

    @Test
    public void eventTreeDrillsDownToAMarketThatOpensTheBoard() {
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
        events("99");
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boardShowsRunnersPricesAndBettingOpen() {
        login("punter");
        activity_fragV3Enjoy b = board("1", "1.101", "4");
        assertEquals("India v Australia", text(b.getWindow().getDecorView(), R.id.lblEvent));
        View india = runner(b, 0);
        assertEquals("India", text(india, R.id.item_txtTeam));
        assertEquals("1.85", text(india, R.id.item_txtBack));
        assertEquals("500", text(india, R.id.item_txtBackAmt));
        assertEquals("1.87", text(india, R.id.item_txtLay));
        assertEquals("2.14", text(runner(b, 1), R.id.item_txtLay));
        assertEquals("Enjoy is Open", text(b.getWindow().getDecorView(), R.id.lblIsBettingOpen));
        assertEquals("Active", text(b.getWindow().getDecorView(), R.id.lblEventStatus));
        assertEquals("Cr. 5000", text(b.getWindow().getDecorView(), R.id.lblCredit));
        assertEquals("( Matched: 0 )", text(b.getWindow().getDecorView(), R.id.lblNoOfBets));
    }
}
