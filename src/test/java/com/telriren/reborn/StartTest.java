/*
 * Checks the first screens by launching each activity directly and reading what it leaves behind:
 * the intent it starts, the V3Global lists it fills and the shared preferences it writes. Most
 * tests launch the entry activity first, so the vendor list and menu titles it puts into the
 * globals are in place for the screens after it. addExchange replays the add-exchange flow from a
 * fresh entry and login screen for each name, so one test can try several names in a row.
 */
package com.telriren.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry screens, WelCome, the login screen's local jobs, MainMenu and the admin tabs. */
public class StartTest extends AppTest {

    @Test
    public void entryBuildsVendorsAndMenuThenOpensWelCome() {
        a0entry_inforeborn entry = launch(a0entry_inforeborn.class);
        assertEquals(Arrays.asList("InfoMagic", "SkyExchange", "Sunrise", "VictoryBet", "Add Exchange"), global().GetgVendrosList());
        assertEquals(5, global().GetgiVendorsListIcons().size());
        assertEquals(4, global().GetgAmainTitles().length);
        assertEquals(WelCome.class.getName(), next().getComponent().getClassName());
        assertTrue(entry.isFinishing());

        launch(a0entry_k7.class);
        assertEquals(Arrays.asList("K7Exchange"), global().GetgVendrosList());
        assertEquals(3, global().GetgAmainTitles().length);
    }

    @Test
    public void welComeRefusesEmptyIdThenSavesItAndOpensLogin() {
        // Fixes ANDROID_ID so the DeviceId saved by WelCome can be checked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        launch(a0entry_inforeborn.class);
        WelCome welcome = launch(WelCome.class);
        Button btn = welcome.findViewById(R.id.btnContinue);
        btn.performClick();
        assertEquals("Please Provide your InfoM Id", ShadowToast.getTextOfLatestToast());
        // An empty id only shows a toast: nothing is saved and WelCome stays open.
        assertTrue(!welcome.isFinishing());

        ((EditText) welcome.findViewById(R.id.txtInfoMId)).setText("IM42");
        btn.performClick();
        assertEquals("IM42", prefs().getString("InfoMId", ""));
        assertEquals("dev42", prefs().getString("DeviceId", ""));
        assertEquals(mobiLogin.class.getName(), next().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        mobiLogin login = launch(mobiLogin.class);
        Spinner spinner = login.findViewById(R.id.cmbLgoinTo);
        assertEquals(5, spinner.getAdapter().getCount());
        assertEquals("Dear IM42 WelCome to MobiMagic", ((TextView) login.findViewById(R.id.lblWelCome)).getText().toString());

        // With an id saved, WelCome goes straight on.
        WelCome again = launch(WelCome.class);
        assertTrue(again.isFinishing());
        assertEquals(mobiLogin.class.getName(), next().getComponent().getClassName());
    }

    static String addExchange(String name) {
        // Clears earlier dialogs, so a null result means this attempt raised no alert.
        ShadowAlertDialog.reset();
        launch(a0entry_inforeborn.class);
        mobiLogin login = launch(mobiLogin.class);
        Spinner spinner = login.findViewById(R.id.cmbLgoinTo);
        // The last spinner item is the add-exchange entry, and selecting it relabels the login
        // button.
        spinner.setSelection(spinner.getAdapter().getCount() - 1);
        idle();
        assertEquals("Add Exch.", ((Button) login.findViewById(R.id.btnLogin)).getText().toString());
        ((EditText) login.findViewById(R.id.txtUserName)).setText(name);
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void addExchangeAddsKnownNamesAndRefusesOthers() {
        // A single space counts as no name. "victorybet" is caught as existing despite its case,
        // and an unknown name is refused.
        assertEquals("Please Provide New Exchange Name", addExchange(" "));
        assertEquals("This Exchange Already Exists in your List", addExchange("victorybet"));
        assertEquals("No Exchange Found with This Name. Check Spelling and try again. Please Call infoM Support for Help.",
                addExchange("Nowhere"));

        // A known new name raises no alert: it shows a toast naming it, and the entry screen
        // restarts. The new name then sits at index 4, after the four vendors and before the
        // add-exchange item.
        assertEquals(null, addExchange("KPlay"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("KPlay"));
        assertEquals(a0entry_inforeborn.class.getName(), next().getComponent().getClassName());
        launch(a0entry_inforeborn.class);
        assertTrue(global().GetgVendrosList().contains("KPlay"));
        assertEquals("KPlay", global().GetgVendrosList().get(4));
    }

    @Test
    public void mainMenuOpensEachItemsScreen() {
        launch(a0entry_inforeborn.class);
        MainMenu menu = launch(MainMenu.class);
        ListView list = menu.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        Class<?>[] screens = {eventsMenu.class, V3Fancy.class, activity_V3MatchFancy.class, adminActivity.class};
        // Items 1 and 2 also set the match-fancy flag, to "0" and "1"; null marks the items whose
        // flag is not checked.
        String[] matchFancy = {null, "0", "1", null};
        // Drops the intent already started before the menu clicks, so each next() in the loop
        // reads the click's own intent.
        next();
        for (int i = 0; i < 4; i++) {
            // The parent id is set to "77" before each click, to see whether the click resets it.
            global().SetgsEventParentId("77");
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
            if (matchFancy[i] != null) assertEquals(matchFancy[i], global().GetgsisMatchFancy());
        }
        // Opening the events item resets the parent id to "0", so the tree starts at its root.
        list.performItemClick(null, 0, 0);
        assertEquals("0", global().GetgsEventParentId());
    }

    @Test
    public void adminShowsSixTabsAndTwoForAPunter() {
        // The tab count depends on the logged-in account: six for boss, two for punter.
        loginAs("boss", "Sunrise");
        assertEquals(6, launch(adminActivity.class).getActionBar().getTabCount());
        loginAs("punter", "Sunrise");
        assertEquals(2, launch(adminActivity.class).getActionBar().getTabCount());
    }
}
