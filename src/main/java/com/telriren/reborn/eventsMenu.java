/*
 * Loads '|'-separated event records from the server on an AsyncTask, shows them in a list, and
 * lets the user open one record or pass several onward. onCreate copies session values from
 * V3Global, wires two buttons, then starts doNetworkTask. The task posts a JSON body, strips the
 * first and last character of the reply, splits it into records and installs VivzAdapter. Each
 * record is a '~'-separated string that getView shows and the click handler parses. Per-record
 * checkbox ticks live in the adapter's bChecked array, which the Open Markets button reads.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class eventsMenu extends Activity {
	String sBetEasyServer = "";
	String sToken = "";
	String sBetterName = "";
	String sBetterId = "";
	String sParentId = "";
	String sEventParentId;
	String sGameAllowString = "";
	String sBookId = "";
	/**
	 * Assigned only in onPostExecute, and only when the reply contains a '~' past its first
	 * character.
	 */
	ListView list;
	Context context;
	String[] myEvents;
	Button btnOpenMarkets;
	Button btnAllMarkets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventsmenu);
		context = this;

		V3Global global = (V3Global) getApplicationContext();
		sBetEasyServer = global.GetgsBetEasyServer();
		sToken = global.GetgsToken();
		sBetterName = global.GetgsBetterName();
		sBetterId = global.GetgsBetterId();
		sParentId = global.GetgsParentId();
		sGameAllowString = global.GetgsGamesAllowedString();
		sBookId = global.GetgsBookId();
		// The value "301" switches the list to checkbox mode and can show both buttons; other
		// values give plain rows.
		sEventParentId = global.GetgsEventParentId();

		btnOpenMarkets = (Button) findViewById(R.id.btnOpenMarkets);
		btnAllMarkets = (Button) findViewById(R.id.btnAllMarkets);

		btnAllMarkets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selectedItems = "";
				String selectedMarketId;
				// Records are read by adapter position, so rows scrolled off screen count too.
				for (int iCounter = 0; iCounter < list.getCount(); iCounter++) {
					selectedMarketId = "";
					try {
						selectedMarketId = list.getItemAtPosition(iCounter).toString();
					} catch (Exception ex) {
					}

					// Non-empty records are joined with '|', for example "a~b" then "c~d" gives
					// "a~b|c~d"; a record that failed to read is skipped.
					if (!selectedMarketId.trim().equals("")) {
						if (!selectedItems.trim().equals(""))
							selectedItems = selectedItems + "|";

						selectedItems = selectedItems
								+ selectedMarketId;
					}

				}
				// This button passes every row's record, whether its box is checked or not.
				Intent intent0 = new Intent(eventsMenu.this.getBaseContext(),
						activity_manayevents.class);
				// The joined records go to activity_manayevents under the "data" key; with no
				// records the string is empty.
				intent0.putExtra("data", selectedItems);
				startActivity(intent0);
				Toast.makeText(context, "Open Markets Button Pressed",
						Toast.LENGTH_SHORT).show();

			}
		});

		btnOpenMarkets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selectedItems = "";
				String selectedMarketId;
				for (int iCounter = 0; iCounter < list.getCount(); iCounter++) {
					selectedMarketId = "";
					try {
						// Unlike the button above, only records whose checkbox is ticked are passed
						// on; the ticks are kept per record by the adapter.
						if (((VivzAdapter) list.getAdapter()).bChecked[iCounter])
							selectedMarketId = list.getItemAtPosition(iCounter).toString();

					} catch (Exception ex) {
					}

					if (!selectedMarketId.trim().equals("")) {
						if (!selectedItems.trim().equals(""))
							selectedItems = selectedItems + "|";

						selectedItems = selectedItems
								+ selectedMarketId;
					}

				}
				Intent intent0 = new Intent(eventsMenu.this.getBaseContext(),
						activity_manayevents.class);

				intent0.putExtra("data", selectedItems);

				startActivity(intent0);
				Toast.makeText(context, "Open Markets Button Pressed",
						Toast.LENGTH_SHORT).show();

			}
		});

		// Started last, so both button listeners exist before any records arrive.
		doNetworkTask network = new doNetworkTask();
		network.execute();

	}

	private class doNetworkTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... Void) {
			String sResult = "";
			try {
				URL url = new URL(sBetEasyServer);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				// Only the connect timeout is set, at 10,000 ms.
				urlConnection.setConnectTimeout(10 * 1000); // 10 seconds
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setRequestMethod("POST");

				urlConnection.setRequestProperty("Content-Type",
						"application/json");

				// Fields g, o, c and s2 are fixed values; the rest carry the session values copied
				// in onCreate, with s1 being the current parent id.
				JSONObject json = new JSONObject();
				try {
					json.put("g", "1");
					json.put("o", "60");
					json.put("c", "YOUR_CLIENT_CODE");
					json.put("T", sToken);
					json.put("BName", sBetterName);
					json.put("s1", sEventParentId);
					json.put("s2", "TV");
					json.put("s3", sBetterId);
					json.put("s4", sParentId);
					json.put("s5", sGameAllowString);
					json.put("s6", sBookId);

					String sJson = json.toString();

					OutputStream os = urlConnection.getOutputStream();
					os.write(sJson.getBytes());
					os.flush();

					// For a non-200 status this message is returned whole; it has no '~', so
					// onPostExecute shows "No Data Found".
					if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return "Error Found While Contacting Server.";
					}

					InputStream response = urlConnection.getInputStream();
					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response));
					sResult = "";
					String line = "";
					while ((line = rd.readLine()) != null) {
						sResult += line;
					}
					urlConnection.disconnect();

				} catch (JSONException e) {
					// On a JSON error sResult stays "", and the length check below turns it into
					// the error message.
					e.toString();
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// A connect failure returns "ServerError", which onPostExecute shows as an
				// internet error.
				if (String.valueOf(e.getMessage()).trim()
						.toUpperCase()
						.contains("Failed to connect to".toUpperCase())) {
					return "ServerError";
				}
				e.printStackTrace();
				// Other IO errors also end in the internet error: "_ServerError_" has 13
				// characters, and trimming the first and last leaves "ServerError".
				sResult = "_ServerError_";
			}

			// drop the first and last character of the response
			return sResult.length() < 2 ? "Error Found While Contacting Server."
					: sResult.substring(1, sResult.length() - 1);
		}

		@Override
		protected void onPostExecute(String result) {
			// This test must come before parsing, because "ServerError" has no '~' and would
			// otherwise show "No Data Found".
			if (result.equals("ServerError")) {
				Toast.makeText(context,
						"Internet Error Found. Check your internet connection",
						Toast.LENGTH_SHORT).show();

				return;
			}
			String[] singleEventValues;
			try {
				// Index must be above 0, so a reply that begins with '~' counts as no data, the
				// same as one with no '~'.
				if (result.indexOf("~") > 0) {
					// One or more '|' together count as a single separator, so runs of pipes never
					// produce empty records.
					singleEventValues = result.split("[|]+");

					// The buttons show only in "301" mode with at least two records, the same
					// condition getView uses to show checkboxes.
					if (sEventParentId.trim().equals("301")) {
						if (singleEventValues.length >= 2) {
							btnOpenMarkets.setVisibility(View.VISIBLE);
							btnAllMarkets.setVisibility(View.VISIBLE);
						} else {
							btnOpenMarkets.setVisibility(View.GONE);
							btnAllMarkets.setVisibility(View.GONE);
						}
					} else {
						btnOpenMarkets.setVisibility(View.GONE);
						btnAllMarkets.setVisibility(View.GONE);
					}
					list = (ListView) findViewById(R.id.eventsList);
					VivzAdapter adapter = new VivzAdapter(
							getApplicationContext(), singleEventValues);
					list.setAdapter(adapter);
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> a, View v,
								int i, long id) {
							TextView eventName = (TextView) v
									.findViewById(R.id.singleEvent);

							// Record fields as read here: 0 game name, 1 event type, 2 kind, 4
							// exchange id, 5 market or parent id. The record needs at least six
							// fields.
							// A local copy: the field keeps this list's own parent id for getView.
							String sEventParentId = eventName.getTag().toString()
									.split("[~]+")[5].trim();

							V3Global global = (V3Global) getApplicationContext();
							// The parent id is stored before branching, because the non-market
							// branch restarts eventsMenu, whose onCreate reads this id and sends
							// it as s1 to load the next level.
							global.SetgsEventParentId(sEventParentId);

							// Only field 2 equal to "MARKET" opens the market screen, after fields
							// 0, 1, 4 and 5 are stored in V3Global.
							if (eventName.getTag().toString()
									.split("[~]+")[2].trim()
									.equals("MARKET")) {
								global.SetgtsExchaneId(eventName.getTag()
										.toString().split("[~]+")[4].trim());
								global.SetgtsBFMarketId(eventName.getTag()
										.toString().split("[~]+")[5].trim());
								global.SetgtsEventType(eventName.getTag()
										.toString().split("[~]+")[1].trim());
								global.SetgsGameName(eventName.getTag()
										.toString().split("[~]+")[0].trim());
								global.SetgtsNoOFWinners("1");
								global.SetgsisMatchFancy("0");

								Intent intent5 = new Intent(
										eventsMenu.this,
										activity_fragV3Enjoy.class);
								startActivity(intent5);
							} else {
								Intent intent0 = new Intent(
										eventsMenu.this.getBaseContext(),
										eventsMenu.class);
								startActivity(intent0);
							}

						}
					});
				} else {
					Toast.makeText(context, "No Data Found",
							Toast.LENGTH_LONG).show();
				}

				// Any exception in this method, such as a record with too few fields, is
				// swallowed, leaving the screen as it was.
				super.onPostExecute(result);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Caches a row's text view and checkbox so that recycled rows skip findViewById.
	 */
	class MyViewHolder {
		TextView myEvent;
		String myData;
		CheckBox myCheckBox;

		MyViewHolder(View v) {
			myEvent = (TextView) v.findViewById(R.id.singleEvent);
			myCheckBox = (CheckBox) v.findViewById(R.id.item_chkEvent);
			myData = "";
		}
	}

	class VivzAdapter extends ArrayAdapter<String> {
		Context context;
		String[] titleArray;
		// The checkbox state of each record, by position; a recycled row view keeps none of it.
		boolean[] bChecked;

		VivzAdapter(Context c, String[] titleArray) {
			// getView inflates events_single_row itself, so the layout given here is never used by
			// getView.
			super(c, R.layout.single_row, R.id.textView1, titleArray);
			this.context = c;
			this.titleArray = titleArray;
			// One flag per record, all false at first; it outlives recycled row views.
			this.bChecked = new boolean[titleArray.length];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyViewHolder holder = null;

			// The holder and checkbox listener are made once per new view; the listener reads the
			// position from the tag, so a recycled view writes to whichever record it now shows.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.events_single_row,
						parent, false);
				holder = new MyViewHolder(convertView);
				convertView.setTag(holder);
				holder.myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton b, boolean isChecked) {
						// The tag is set before setChecked below, so a change fired by that call
						// writes back to the current record, not an earlier one.
						bChecked[(Integer) b.getTag()] = isChecked;
					}
				});
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}

			int iArayLength = titleArray.length;
			// Checkbox mode hides the text view; the checkbox then carries the label.
			if (sEventParentId.trim().equals("301") && iArayLength > 1) {
				holder.myEvent.setVisibility(View.GONE);
				// Because "[~]+" treats a run of '~' as one separator, indexes count only
				// non-empty pieces, so field 12 can be blank only if it is whitespace; a record
				// with fewer than 13 pieces throws here. With field 12 "3" and field 6 "X", the
				// label is "(3) X".
				if (titleArray[position].split("[~]+")[12].trim().equals(""))// Event
																				// Display
																				// Number
																				// 12
				{
					holder.myCheckBox.setText(titleArray[position].split("[~]+")[6]
							.trim()); // Event Name 6
					holder.myEvent.setText(titleArray[position].split("[~]+")[6]
							.trim()); // Event Name 6
				} else {
					holder.myCheckBox.setText(titleArray[position].split("[~]+")[6]
							.trim()); // Event Name 6

					holder.myEvent.setText("("
							+ titleArray[position].split("[~]+")[12].trim()
							+ ")" + " "
							+ titleArray[position].split("[~]+")[6].trim()); // Event
																				// Name
																				// 6
				}
			} else {
				holder.myCheckBox.setVisibility(View.GONE);
				if (titleArray[position].split("[~]+")[12].trim().equals(""))// Event
																				// Display
																				// Number
																				// 12
				{
					holder.myEvent.setText(titleArray[position].split("[~]+")[6]
							.trim()); // Event Name 6

					holder.myCheckBox.setText(titleArray[position].split("[~]+")[6]
							.trim()); // Event Name 6

				} else {
					holder.myEvent.setText("("
							+ titleArray[position].split("[~]+")[12].trim()
							+ ")" + " "
							+ titleArray[position].split("[~]+")[6].trim()); // Event
																				// Name
																				// 6

					holder.myCheckBox.setText("("
							+ titleArray[position].split("[~]+")[12].trim()
							+ ")" + " "
							+ titleArray[position].split("[~]+")[6].trim()); // Event
																				// Name
																				// 6
				}
			}

			// The full raw record is stored as the tag, which the item click handler reads; the
			// checkbox is tagged with its position and shows that record's tick.
			holder.myEvent.setTag(titleArray[position]);
			// The position tag is what the checkbox listener uses to index bChecked.
			holder.myCheckBox.setTag(position);
			holder.myCheckBox.setChecked(bChecked[position]);

			return convertView;
		}
	}
}
