/*
 * Shows the activity_v3fancy layout and keeps the screen from dimming while this activity's window
 * is visible.
 */
package com.telriren.reborn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class V3Fancy extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_v3fancy);
      getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen on
  }
}
