/*
 * Base for the app's Robolectric tests. It resets StandIn before each test, launches activities
 * through their full start-up, and runs the main looper so AsyncTask results are delivered.
 * loginAs fills V3Global from a seeded account as a successful login reply would, so tests can
 * open inner screens without going through the login screen.
 */
package com.telriren.reborn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Account;
import standin.StandIn;

/** What the tests share: the stand-in, launching screens and letting them run, and the login state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The toast each screen shows when its request gets no reply. */
    static final String INTERNET = "Internet Error Found. Check your internet connection";

    @Before
    public void freshStandIn() {
        // Every test starts from the same seeded accounts, balances and passwords.
        StandIn.reset();
    }

    /**
     * Uses the same preferences file name as WelCome.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mobiPreferences", Context.MODE_PRIVATE);
    }

    static V3Global global() {
        return (V3Global) RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next activity started since the last call, or returns null when none was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' AsyncTasks reach the stand-in and their replies land, until nothing moves. */
    static void settle() {
        // Runs 20 rounds of a 100 ms sleep followed by an idle, about 2 s in all. The sleeps let
        // background requests finish, and each idle delivers their onPostExecute; a reply slower
        // than that would not land.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searching the decor view also finds views inside fragments.
        return text(a.getWindow().getDecorView(), id);
    }

    static <T extends Activity> T launch(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    /** Fills V3Global as mobiLogin's successful login reply would for this seeded account, then an entry's menu. */
    static Account loginAs(String name, String vendor) {
        // Launches the entry screen and discards the intent it started, so later next() calls see
        // only the test's own navigation.
        launch(a0entry_inforeborn.class);
        next();
        Account a = StandIn.state().account(name);
        V3Global g = global();
        String family = a.family;
        g.SetgsVendorName(vendor);
        g.SetgsLoginTo(vendor);
        g.SetgsBetEasyServer("https://primary-host.example/" + vendor + "/svcNG.svc/GetDataPostNG/");
        g.SetgsBetterId(a.id);
        g.SetgsBetterName(a.name);
        g.SetgsBetterPassword(a.password);
        g.SetgsBetterType(a.type);
        g.SetgsParentId(a.parentId);
        g.SetgsToken(a.token);
        g.SetgsCurName(a.curName);
        g.SetgsCurRate(a.curRate);
        // Allows every game and sets the owner and punter flags to "1" or "0" from the account.
        g.SetgsGamesAllowedString("1 ~ 1 ~ 1 ~ 1 ~ 1 ~ 1 ~");
        g.SetgisItOwner(a.isOwner() ? "1" : "0");
        g.SetgisItPuneter(a.isPunter() ? "1" : "0");
        g.SetgsIsInfoMAllowed("1");
        return a;
    }
}
