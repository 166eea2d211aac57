/*
 * Shows the entry's main menu and opens a screen for a tapped item by matching the item's title
 * text exactly. The title, image and description arrays come from V3Global. Before it starts a
 * screen, the click handler writes the V3Global values that screen reads, such as the event parent
 * id, the match-fancy flag and a cleared event description.
 */
package com.telriren.reborn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Home screen after an exchange login: lists the entry's main-menu items the way infoMenu lists its
 * own, and opens each item's screen by its title.
 */
public class MainMenu extends infoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three arrays are assigned before super.onCreate runs, and the inherited list is used
        // only after it.
        final V3Global oGlobals = (V3Global) getApplicationContext();
        mainTitles = oGlobals.GetgAmainTitles();
        mainImages = oGlobals.GetgAimainImages();
        mainDescriptions = oGlobals.GetgAmainDescriptions();
        super.onCreate(savedInstanceState);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mainTitles, so the rows must follow that array's order. A
                // title that matches none of the four exact, case-sensitive strings leaves target
                // null, and the tap opens nothing.
                String sTitle = mainTitles[position];
                Class<?> target = null;
                if (sTitle.equals("Sports Exchange")) {
                    oGlobals.SetgsEventParentId("0");
                    target = eventsMenu.class;
                } else if (sTitle.equals("Fancy Exchange")) {
                    oGlobals.SetgsisMatchFancy("0");
                    oGlobals.SetgtsEventDsc("");
                    target = V3Fancy.class;
                } else if (sTitle.equals("Cricket + Fancy")) {
                    oGlobals.SetgsisMatchFancy("1");
                    oGlobals.SetgtsEventDsc("");
                    target = activity_V3MatchFancy.class;
                } else if (sTitle.equals("Administration")) {
                    target = adminActivity.class;
                }
                if (target != null) {
                    startActivity(new Intent(getBaseContext(), target));
                }
            }
        });
    }
}
