/*
 * Activity that lists four info categories, each shown as a row with an image, a title and a
 * description. Tapping a row stores that category's server value in the shared V3Global object and
 * then starts V3InfoM. The three arrays are parallel, and the row adapter indexes all of them by
 * list position.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class infoMenu extends Activity {

    Context context = this;
    ListView list;
    /**
     * The titles set the row count; mainImages and mainDescriptions need at least as many entries,
     * or getView fails on the extra positions.
     */
    String[] mainTitles ={"info Cricket", "info Horse Race", "info Soccer", "info Tennis"};
    int[] mainImages = {R.drawable.infocricket, R.drawable.inforace, R.drawable.infosoccer, R.drawable.infotennis};
    String[] mainDescriptions = {"Get Live information of Cricket", "Odds and Results of Horse Races around the World",
            "Odds and other information of Soccer Events", "Live Odds of Tennis"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        list = (ListView)findViewById(R.id.listView);
        VivzAdapter adapter=new VivzAdapter(this, mainTitles, mainImages, mainDescriptions);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                V3Global oGlobals = ((V3Global)getApplicationContext());
                // Rows map to servers out of sequence: row 0 takes GetgsInfoServer4, row 1
                // GetgsInfoServer7, row 2 GetgsInfoServer1 and row 3 GetgsInfoServer2.
                if(position==0) {
                    String sTemp = oGlobals.GetgsInfoServer4();
                    oGlobals.SetgsCurrentInfoServer(sTemp);
                    Intent startIntent = new Intent(getBaseContext(), V3InfoM.class);
                    startActivity(startIntent);
                }
                if(position==1) {
                    String sTemp = oGlobals.GetgsInfoServer7();
                    oGlobals.SetgsCurrentInfoServer(sTemp);
                    Intent startIntent = new Intent(getBaseContext(), V3InfoM.class);
                    startActivity(startIntent);
                }
                if(position==2) {
                    String sTemp = oGlobals.GetgsInfoServer1();
                    oGlobals.SetgsCurrentInfoServer(sTemp);
                    Intent startIntent = new Intent(getBaseContext(), V3InfoM.class);
                    startActivity(startIntent);
                }
                if(position==3) {
                    String sTemp = oGlobals.GetgsInfoServer2();
                    oGlobals.SetgsCurrentInfoServer(sTemp);
                    Intent startIntent = new Intent(getBaseContext(), V3InfoM.class);
                    startActivity(startIntent);
                }
                if(position==4) {
                    startService(new Intent(infoMenu.this, FloatingWindow.class));
                }
            }
        });

    }

    /**
     * Builds each row from single_row. The base class receives the titles, so the row count
     * follows the titles array.
     */
    class VivzAdapter extends ArrayAdapter<String> {

        Context context;
        int[] images;
        String[] titleArray;
        String[] descriptionArray;

        VivzAdapter(Context c, String[] titles, int imgs[], String[] descriptions) {
            // The layout and text view id given here matter only to the base getView, which this
            // class overrides.
            super(c, R.layout.single_row, R.id.textView1, titles);
            this.context = c;
            this.images = imgs;
            this.titleArray = titles;
            this.descriptionArray = descriptions;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;

            // Row views are recycled: one is inflated only when none is passed in, and its holder
            // is kept in the view's tag so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.single_row, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            // All three arrays are read at the same position, so they must line up entry for
            // entry.
            holder.myImage.setImageResource(images[position]);
            holder.myTitle.setText(titleArray[position]);
            holder.myDescription.setText(descriptionArray[position]);
            return convertView;
        }
    }

    /**
     * Caches the image and the two text views of one single_row row.
     */
    class MyViewHolder {

        ImageView myImage;
        TextView myTitle;
        TextView myDescription;

        MyViewHolder(View v) {
            myImage = (ImageView) v.findViewById(R.id.imageView);
            myTitle = (TextView) v.findViewById(R.id.textView1);
            myDescription = (TextView) v.findViewById(R.id.textView2);
        }
    }
}
