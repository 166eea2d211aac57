package com.telriren.reborn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

public class mobiLogin extends Activity {

	Spinner spinner;
	String sappPackageName = "";
	String sVendorName = "";
	String sLoginTo= "";
	String strUserName= "";
	String strPassword="";

    CheckBox cbRemember ;

    Context context;

	private class doNetworkLoginTask extends AsyncTask<Void, Void, String> {

		ProgressDialog dialog;

		// Handles the login server's reply: status codes, account data, saved credentials and the next screen.
		@Override
		protected void onPostExecute(String responseData){
			dialog.dismiss();
			dialog.dismiss();
			dialog.dismiss();

			if(responseData.equals("ServerError")){
				Toast toast = Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			if(responseData.equals("ServerError")){
				Toast toast = Toast.makeText(context, "Internet Error Found. Check your internet connection", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			if(responseData.equals("Error Found While Contacting Server.")){
				Toast toast = Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

			if(responseData.trim().equals("999")){
				Toast toast = Toast.makeText(context, "You are Using Old Version of " + context.getApplicationInfo().loadLabel(context.getPackageManager()) + " . Please install Latest Version", Toast.LENGTH_LONG);
				toast.show();

				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + sappPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + sappPackageName)));
				}

				return;
			}

			if(responseData.trim().equals("4")){
				Toast toast = Toast.makeText(context, "Critical Error Found While Contacting Server.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			if(responseData.trim().equals("5")){
				Toast toast = Toast.makeText(context, "CD Error Found While Contacting Server.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}


			if(responseData.trim().equals("6")){
				Toast toast = Toast.makeText(context, "Can not Login. May be Incorrect UserName or Password.", Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			if(responseData.trim().equals("7")){
				Toast toast = Toast.makeText(context, "Your Program is not Registered on infoReborn. ", Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			String[]  receiveDetails = responseData.split("[|]+");

			if(receiveDetails.length < 3){
				Toast toast = Toast.makeText(context, "Error Found While Contacting Server.", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}




			String sLoginStatus = "";
			sLoginStatus = receiveDetails[0].toString().trim();


			int iPaymentStatus = 0;
			int iDaysLeft = 0;

			if(sLoginStatus.equals("")){


				Toast toast = Toast.makeText(context, "Invalid User or There is some infoM Error on Login....... Contact Support on Whatsapp +44 7700 900123. ", Toast.LENGTH_LONG);
				toast.show();

				finishAffinity();

				return;

			}else{



				iPaymentStatus = Integer.parseInt(receiveDetails[0].toString().trim().replaceAll("[\\D]", ""));
				iDaysLeft = Integer.parseInt(receiveDetails[1].toString().trim());

			}




			if(iPaymentStatus == 0){

				Toast toast = Toast.makeText(context, "Your are not Authorized to Get Data. Contact Support on Whatsapp +44 7700 900123.", Toast.LENGTH_LONG);
				toast.show();



                SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                SharedPreferences.Editor editor = settings.edit();

                editor.clear();
                editor.commit();


				finishAffinity();

				return;
			}



			if(iPaymentStatus == 3){



				Toast toast = Toast.makeText(context, "Your infoReborn Account has been Stopped. Contact infoReborn Support on Whatsapp +44 7700 900123.", Toast.LENGTH_LONG);
				toast.show();

				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("MobiMagic Error");

				builder.setMessage("Your infoReborn Account has been Stopped. Contact infoReborn Support on Whatsapp +44 7700 900123.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;
			}

			if(iPaymentStatus == 4){



				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("MobiMagic Expired");

				builder.setMessage("Your MobiMagic Account Expired.  Please renew it now. Renewal Starts from the Day of Payment. Contact infoMagic Support to renew it");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;
			}


			if(iPaymentStatus == 2){



				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Account ReActive");

				builder.setMessage("Your infoReborn Account is Re-Activated. Please Loging Again.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

                        SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.clear();
                        editor.commit();


						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}



			if(iPaymentStatus == 6){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Exchange Error");

				builder.setMessage("Your Exchange UserName or Password is inValid.");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}

			if(iPaymentStatus == 7){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Error");

				builder.setMessage("Some Un-Expected Error Found. Contact infoReborn Support");
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						finishAffinity();
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}


			if(iPaymentStatus == 17){


				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(context);

				builder.setTitle("Error");

				builder.setMessage(receiveDetails[3].toString().trim());
				builder.setCancelable(false);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				AlertDialog exitAlert = builder.create();
				exitAlert.show();


				return;


			}



			if(iPaymentStatus == 18){
				iDaysLeft = 10;
				sVendorName = "INFOMAGIC";
				iPaymentStatus = 1;

			}

			if(iPaymentStatus == 1){


				if(iDaysLeft < 6 && iDaysLeft > -1){

					AlertDialog.Builder builder;

					builder = new AlertDialog.Builder(context);

					builder.setTitle("Expiring Soon");

					builder.setMessage("Your infoReborn Account is expiring in " + iDaysLeft + " Days.  Please renew it now. Renewal Starts from the Day of Payment.");
					builder.setCancelable(false);

					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_SHORT);
							toast.show();
						}
					});

					AlertDialog exitAlert = builder.create();
					exitAlert.show();
				}


				if(sVendorName.trim().toUpperCase().equals("INFOMAGIC")){


					Intent htmlLogin = new Intent(getBaseContext(), infoMenu.class);

					Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_LONG);
					toast.show();

					startActivity(htmlLogin);
					finish();

					return;



				}

				String sServer = receiveDetails[2].toString().trim().replace("$", "/");

				String[] betDetails = receiveDetails[3].split("[~]+");


				V3Global mV3Global = (V3Global) getApplicationContext();
				sServer = receiveDetails[2].toString().trim().replace("$", "/");


				mV3Global.SetgsLoginTo(sLoginTo.trim());
				mV3Global.SetgsBetterName(betDetails[1].toString().trim());
				mV3Global.SetgsBetterPassword(betDetails[2].toString().trim());
				mV3Global.SetgsToken(betDetails[64].toString().trim());
				mV3Global.SetgsBetterId(betDetails[0].toString().trim());
				mV3Global.SetgsBetterType(betDetails[3].toString().trim());
				mV3Global.SetgsParentId(betDetails[8].toString().trim());
				mV3Global.SetgsParentName(betDetails[74].toString().trim());
				mV3Global.SetgsBookId(betDetails[75].toString().trim());
				mV3Global.SetgsFancyDelay(betDetails[94].toString().trim());
				mV3Global.SetgsHotMessage(betDetails[98].toString().trim());
				mV3Global.SetgsMainShare(betDetails[61].toString().trim());
				mV3Global.SetgsOwnerShare(betDetails[62].toString().trim());
				mV3Global.SetgsBookShare(betDetails[63].toString().trim());
				mV3Global.SetgsDealersShare(betDetails[88].toString().trim());

				if(sVendorName.toUpperCase().equals("K7EXCHANGE") || sVendorName.toUpperCase().equals("K7") || sVendorName.toUpperCase().equals("KPLAY") || sVendorName.toUpperCase().equals("ETR")){


					if(betDetails[0].toString().trim().equals("2")){

						mV3Global.SetgisItOwner("1");
						mV3Global.SetgisItPuneter("0");

					}else{

						mV3Global.SetgisItOwner("0");
						if(betDetails[3].toString().trim().equals("4")){
							mV3Global.SetgisItPuneter("1");
						}else{
							mV3Global.SetgisItPuneter("0");
						}

					}

				}else{


					if(betDetails[0].toString().trim().equals("3")){

						mV3Global.SetgisItOwner("1");
						mV3Global.SetgisItPuneter("0");

					}else{

						mV3Global.SetgisItOwner("0");
						if(betDetails[3].toString().trim().equals("3")){
							mV3Global.SetgisItPuneter("1");
						}else{
							mV3Global.SetgisItPuneter("0");
						}

					}

				}




				mV3Global.SetgsCurName(betDetails[10].toString().trim());
				mV3Global.SetgsCurRate(betDetails[11].toString().trim());
				mV3Global.SetgsOwnerId(betDetails[76].toString().trim());



				String sIsAuthorized ="";

				sIsAuthorized = betDetails[15].toString().trim() + " ~ " + betDetails[16].toString().trim() + " ~ " + betDetails[17].toString().trim() + " ~ " + betDetails[18].toString().trim() + " ~ " + betDetails[19].toString().trim() + " ~ " + betDetails[20].toString().trim() + " ~ ";


				mV3Global.SetgsGamesAllowedString(sIsAuthorized.trim());



				String sMessage = "Login Successfull.....";


				String strUserName= "";
				String strPassword="";
				String strRemember= "0";

                if(cbRemember.isChecked()){
                    strUserName= mobiLogin.this.strUserName;
                    strPassword= mobiLogin.this.strPassword;
                    strRemember = "1";
                }



				mV3Global.SetgsIsInfoMAllowed("1");


				Toast toast = Toast.makeText(context, "" + sMessage, Toast.LENGTH_LONG);
				toast.show();



                SharedPreferences settings = getSharedPreferences("mobiPreferences", 0);
                SharedPreferences.Editor editor = settings.edit();

                editor.putString("mstrComboPosition", Integer.toString(spinner.getSelectedItemPosition()));
				editor.commit();

				if(sLoginTo.trim().toUpperCase().equals("SkyExchange".toUpperCase())){
					editor.putString("mUserNameSkyExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordSkyExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberSkyExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("Bet2Win".toUpperCase())){
					editor.putString("mUserNameBet2Win", strUserName);
					editor.commit();
					editor.putString("mPasswordBet2Win", strPassword);
					editor.commit();
					editor.putString("mIsRememberBet2Win", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("RamBet777".toUpperCase())){
					editor.putString("mUserNameRamBet777", strUserName);
					editor.commit();
					editor.putString("mPasswordRamBet777", strPassword);
					editor.commit();
					editor.putString("mIsRememberRamBet777", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("SSTExchange".toUpperCase())){
					editor.putString("mUserNameSSTExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordSSTExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberSSTExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("Bet555".toUpperCase())){
					editor.putString("mUserNameBet555", strUserName);
					editor.commit();
					editor.putString("mPasswordBet555", strPassword);
					editor.commit();
					editor.putString("mIsRememberBet555", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("DollarExchange".toUpperCase())){
					editor.putString("mUserNameDollarExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordDollarExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberDollarExchange", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("RoyalBet".toUpperCase())){
					editor.putString("mUserNameRoyalBet", strUserName);
					editor.commit();
					editor.putString("mPasswordRoyalBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberRoyalBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("BestBet".toUpperCase())){
					editor.putString("mUserNameBestBet", strUserName);
					editor.commit();
					editor.putString("mPasswordBestBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberBestBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("IdealBet".toUpperCase())){
					editor.putString("mUserNameIdealBet", strUserName);
					editor.commit();
					editor.putString("mPasswordIdealBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberIdealBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("MyBetway".toUpperCase())){
					editor.putString("mUserNameMyBetway", strUserName);
					editor.commit();
					editor.putString("mPasswordMyBetway", strPassword);
					editor.commit();
					editor.putString("mIsRememberMyBetway", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("NiaziBet".toUpperCase())){
					editor.putString("mUserNameNiaziBet", strUserName);
					editor.commit();
					editor.putString("mPasswordNiaziBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberNiaziBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("FiveStar".toUpperCase())){
					editor.putString("mUserNameFiveStar", strUserName);
					editor.commit();
					editor.putString("mPasswordFiveStar", strPassword);
					editor.commit();
					editor.putString("mIsRememberFiveStar", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("TenSports".toUpperCase())){
					editor.putString("mUserNameTenSports", strUserName);
					editor.commit();
					editor.putString("mPasswordTenSports", strPassword);
					editor.commit();
					editor.putString("mIsRememberTenSports", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("HoneyBet".toUpperCase())){
					editor.putString("mUserNameHoneyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordHoneyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberHoneyBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("SardarBet".toUpperCase())){
					editor.putString("mUserNameSardarBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSardarBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSardarBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("SSGojra".toUpperCase())){
					editor.putString("mUserNameSSGojra", strUserName);
					editor.commit();
					editor.putString("mPasswordSSGojra", strPassword);
					editor.commit();
					editor.putString("mIsRememberSSGojra", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("VipBet".toUpperCase())){
					editor.putString("mUserNameVipBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVipBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVipBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("1Mind".toUpperCase())){
					editor.putString("mUserName1Mind", strUserName);
					editor.commit();
					editor.putString("mPassword1Mind", strPassword);
					editor.commit();
					editor.putString("mIsRemember1Mind", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("StarBet".toUpperCase())){
					editor.putString("mUserNameStarBet", strUserName);
					editor.commit();
					editor.putString("mPasswordStarBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberStarBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("ChoiceExchange".toUpperCase())){
					editor.putString("mUserNameChoiceExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordChoiceExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberChoiceExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("SPBet".toUpperCase())){
					editor.putString("mUserNameSPBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSPBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSPBet", strRemember);
					editor.commit();
				}


				if(sLoginTo.trim().toUpperCase().equals("PlayBet".toUpperCase())){
					editor.putString("mUserNamePlayBet", strUserName);
					editor.commit();
					editor.putString("mPasswordPlayBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberPlayBet", strRemember);
					editor.commit();
				}


				if(sLoginTo.trim().toUpperCase().equals("FineBet".toUpperCase())){
					editor.putString("mUserNameFineBet", strUserName);
					editor.commit();
					editor.putString("mPasswordFineBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberFineBet", strRemember);
					editor.commit();
				}


				if(sLoginTo.trim().toUpperCase().equals("OscarsBet".toUpperCase())){
					editor.putString("mUserNameOscarsBet", strUserName);
					editor.commit();
					editor.putString("mPasswordOscarsBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberOscarsBet", strRemember);
					editor.commit();
				}


				if(sLoginTo.trim().toUpperCase().equals("MasterMind".toUpperCase())){
					editor.putString("mUserNameMasterMind", strUserName);
					editor.commit();
					editor.putString("mPasswordMasterMind", strPassword);
					editor.commit();
					editor.putString("mIsRememberMasterMind", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("UnitedBet".toUpperCase())){
					editor.putString("mUserNameUnitedBet", strUserName);
					editor.commit();
					editor.putString("mPasswordUnitedBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUnitedBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("WillowBet".toUpperCase())){
					editor.putString("mUserNameWillowBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWillowBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWillowBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("MoonBet".toUpperCase())){
					editor.putString("mUserNameMoonBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMoonBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMoonBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("CashBet".toUpperCase())){
					editor.putString("mUserNameCashBet", strUserName);
					editor.commit();
					editor.putString("mPasswordCashBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberCashBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("FastBet".toUpperCase())){
					editor.putString("mUserNameFastBet", strUserName);
					editor.commit();
					editor.putString("mPasswordFastBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberFastBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("WinnersBet".toUpperCase())){
					editor.putString("mUserNameWinnersBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWinnersBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWinnersBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("WinnerBet".toUpperCase())){
					editor.putString("mUserNameWinnerBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWinnerBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWinnerBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("ABExchange".toUpperCase())){
					editor.putString("mUserNameABExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordABExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberABExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("ThreeAces".toUpperCase())){
					editor.putString("mUserNameThreeAces", strUserName);
					editor.commit();
					editor.putString("mPasswordThreeAces", strPassword);
					editor.commit();
					editor.putString("mIsRememberThreeAces", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("GoodStep".toUpperCase())){
					editor.putString("mUserNameGoodStep", strUserName);
					editor.commit();
					editor.putString("mPasswordGoodStep", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoodStep", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("SevenStar".toUpperCase())){
					editor.putString("mUserNameSevenStar", strUserName);
					editor.commit();
					editor.putString("mPasswordSevenStar", strPassword);
					editor.commit();
					editor.putString("mIsRememberSevenStar", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("HappyBet".toUpperCase())){
					editor.putString("mUserNameHappyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordHappyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberHappyBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("HappyBetOld".toUpperCase())){
					editor.putString("mUserNameHappyBetOld", strUserName);
					editor.commit();
					editor.putString("mPasswordHappyBetOld", strPassword);
					editor.commit();
					editor.putString("mIsRememberHappyBetOld", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("VictoryBet".toUpperCase())){
					editor.putString("mUserNameVictoryBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVictoryBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVictoryBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("LuckyExchange".toUpperCase())){
					editor.putString("mUserNameLuckyExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("LadBrokesPro".toUpperCase())){
					editor.putString("mUserNameLadBrokesPro", strUserName);
					editor.commit();
					editor.putString("mPasswordLadBrokesPro", strPassword);
					editor.commit();
					editor.putString("mIsRememberLadBrokesPro", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("JilaniExchange".toUpperCase())){
					editor.putString("mUserNameJilaniExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordJilaniExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberJilaniExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("ZuniExchange".toUpperCase())){
					editor.putString("mUserNameZuniExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordZuniExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberZuniExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("iBexHill".toUpperCase())){
					editor.putString("mUserNameiBexHill", strUserName);
					editor.commit();
					editor.putString("mPasswordiBexHill", strPassword);
					editor.commit();
					editor.putString("mIsRememberiBexHill", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("GoldBet".toUpperCase())){
					editor.putString("mUserNameGoldBet", strUserName);
					editor.commit();
					editor.putString("mPasswordGoldBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoldBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("LuckyBet".toUpperCase())){
					editor.putString("mUserNameLuckyBet", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("LuckyBetNew".toUpperCase())){
					editor.putString("mUserNameLuckyBetNew", strUserName);
					editor.commit();
					editor.putString("mPasswordLuckyBetNew", strPassword);
					editor.commit();
					editor.putString("mIsRememberLuckyBetNew", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("VanderBet".toUpperCase())){
					editor.putString("mUserNameVanderBet", strUserName);
					editor.commit();
					editor.putString("mPasswordVanderBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberVanderBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("InterBet".toUpperCase())){
					editor.putString("mUserNameInterBet", strUserName);
					editor.commit();
					editor.putString("mPasswordInterBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberInterBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("KPlay".toUpperCase())){
					editor.putString("mUserNameKPlay", strUserName);
					editor.commit();
					editor.putString("mPasswordKPlay", strPassword);
					editor.commit();
					editor.putString("mIsRememberKPlay", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("BetWay".toUpperCase())){
					editor.putString("mUserNameBetWay", strUserName);
					editor.commit();
					editor.putString("mPasswordBetWay", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetWay", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("USABet".toUpperCase())){
					editor.putString("mUserNameUSABet", strUserName);
					editor.commit();
					editor.putString("mPasswordUSABet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUSABet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("EBet".toUpperCase())){
					editor.putString("mUserNameEBet", strUserName);
					editor.commit();
					editor.putString("mPasswordEBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberEBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("BettingExchange".toUpperCase())){
					editor.putString("mUserNameBettingExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordBettingExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberBettingExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("BBExchange".toUpperCase())){
					editor.putString("mUserNameBBExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordBBExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberBBExchange", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("SuperBet".toUpperCase())){
					editor.putString("mUserNameSuperBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSuperBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSuperBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("BetKing".toUpperCase())){
					editor.putString("mUserNameBetKing", strUserName);
					editor.commit();
					editor.putString("mPasswordBetKing", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetKing", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("MMBet".toUpperCase())){
					editor.putString("mUserNameMMBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMMBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMMBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("TTBet".toUpperCase())){
					editor.putString("mUserNameTTBet", strUserName);
					editor.commit();
					editor.putString("mPasswordTTBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberTTBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("UkBet".toUpperCase())){
					editor.putString("mUserNameUkBet", strUserName);
					editor.commit();
					editor.putString("mPasswordUkBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberUkBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("MSTBetExchange".toUpperCase())){
					editor.putString("mUserNameMSTBetExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordMSTBetExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberMSTBetExchange", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("WorldBet".toUpperCase())){
					editor.putString("mUserNameWorldBet", strUserName);
					editor.commit();
					editor.putString("mPasswordWorldBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberWorldBet", strRemember);
					editor.commit();
				}


				if(sLoginTo.trim().toUpperCase().equals("WorldSports".toUpperCase())){
					editor.putString("mUserNameWorldSports", strUserName);
					editor.commit();
					editor.putString("mPasswordWorldSports", strPassword);
					editor.commit();
					editor.putString("mIsRememberWorldSports", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("GoBet".toUpperCase())){
					editor.putString("mUserNameGoBet", strUserName);
					editor.commit();
					editor.putString("mPasswordGoBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("BetWay2".toUpperCase())){
					editor.putString("mUserNameBetWay2", strUserName);
					editor.commit();
					editor.putString("mPasswordBetWay2", strPassword);
					editor.commit();
					editor.putString("mIsRememberBetWay2", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("Sunrise".toUpperCase())){
					editor.putString("mUserNameSunrise", strUserName);
					editor.commit();
					editor.putString("mPasswordSunrise", strPassword);
					editor.commit();
					editor.putString("mIsRememberSunrise", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("EuroBet".toUpperCase())){
					editor.putString("mUserNameEuroBet", strUserName);
					editor.commit();
					editor.putString("mPasswordEuroBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberEuroBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("GoodLuck".toUpperCase())){
					editor.putString("mUserNameGoodLuck", strUserName);
					editor.commit();
					editor.putString("mPasswordGoodLuck", strPassword);
					editor.commit();
					editor.putString("mIsRememberGoodLuck", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("BestBetNew".toUpperCase())){
					editor.putString("mUserNameBestBetNew", strUserName);
					editor.commit();
					editor.putString("mPasswordBestBetNew", strPassword);
					editor.commit();
					editor.putString("mIsRememberBestBetNew", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("MJExchange".toUpperCase())){
					editor.putString("mUserNameMJExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordMJExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberMJExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("SolidBet".toUpperCase())){
					editor.putString("mUserNameSolidBet", strUserName);
					editor.commit();
					editor.putString("mPasswordSolidBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberSolidBet", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("MZBet".toUpperCase())){
					editor.putString("mUserNameMZBet", strUserName);
					editor.commit();
					editor.putString("mPasswordMZBet", strPassword);
					editor.commit();
					editor.putString("mIsRememberMZBet", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("KhalifaExchange".toUpperCase())){
					editor.putString("mUserNameKhalifaExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordKhalifaExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberKhalifaExchange", strRemember);
					editor.commit();
				}

				if(sLoginTo.trim().toUpperCase().equals("PKExchange".toUpperCase())){
					editor.putString("mUserNamePKExchange", strUserName);
					editor.commit();
					editor.putString("mPasswordPKExchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberPKExchange", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("K7".toUpperCase())){
					editor.putString("mUserNameK7", strUserName);
					editor.commit();
					editor.putString("mPasswordK7", strPassword);
					editor.commit();
					editor.putString("mIsRememberK7", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("K7EXCHANGE".toUpperCase())){
					editor.putString("mUserNameK7Exchange", strUserName);
					editor.commit();
					editor.putString("mPasswordK7Exchange", strPassword);
					editor.commit();
					editor.putString("mIsRememberK7Exchange", strRemember);
					editor.commit();
				}
				if(sLoginTo.trim().toUpperCase().equals("ETR".toUpperCase())){
					editor.putString("mUserNameETR", strUserName);
					editor.commit();
					editor.putString("mPasswordETR", strPassword);
					editor.commit();
					editor.putString("mIsRememberETR", strRemember);
					editor.commit();
				}

				editor.putString("mLastLoginTo", sLoginTo.trim().toUpperCase());
				editor.commit();


				if(iDaysLeft < 6 && iDaysLeft > -1){


					AlertDialog.Builder builder;

					builder = new AlertDialog.Builder(context);

					builder.setTitle("Expiring Soon");

					builder.setMessage("Your infoReborn Account is expiring in " + iDaysLeft + " Days.  Please renew it now. Renewal Starts from the Day of Payment.");
					builder.setCancelable(false);

					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Toast toast = Toast.makeText(context, "Login Successfull.....", Toast.LENGTH_LONG);
							toast.show();
						}
					});

					AlertDialog exitAlert = builder.create();
					exitAlert.show();
				}


				Intent webViewActivity = new Intent(getBaseContext(),	MainMenu.class);
				startActivity(webViewActivity);
				finish();

				return;

			}




			
			super.onPostExecute(responseData);
		}

	}
	
}
