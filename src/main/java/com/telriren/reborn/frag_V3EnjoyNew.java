/*
 * Fragment that only inflates the frag_v3enjoynew layout, adding no behavior to its views.
 */
package com.telriren.reborn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class frag_V3EnjoyNew extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_v3enjoynew, container, false);
    }
}
