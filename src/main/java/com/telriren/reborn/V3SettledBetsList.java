package com.telriren.reborn;

import android.app.Activity;

/**
 * Settled bets behind a ledger or balance-sheet row.
 */
public class V3SettledBetsList extends Activity {
}
