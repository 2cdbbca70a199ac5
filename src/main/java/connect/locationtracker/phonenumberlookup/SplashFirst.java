/*
 * Launch screen that asks for permissions, loads an interstitial ad and routes to
 * Mobile_Number_Menu_Activity. On first run it shows the intro layout with privacy and start
 * buttons, and pressing start saves a flag in the "MyPrefs" preferences and opens the menu. Once
 * the flag is saved, later launches show the second layout and wait five seconds on a background
 * task. They then open the menu and show the interstitial if it has loaded.
 */
package connect.locationtracker.phonenumberlookup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import believe.cht.fadeintextview.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConfig;

public class SplashFirst extends Activity {
    private InterstitialAd interstitialAd;
    public int retryCount = 0;
    private TextView titleText;
    private RelativeLayout secondLayout;
    private LinearLayout firstLayout;
    private LinearLayout privacyLayout;
    private LinearLayout startLayout;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_first);
        // Loading starts here, so the ad can arrive during the splash wait before openMenu checks
        // it.
        setupInterstitialAd();
        secondLayout = (RelativeLayout) findViewById(R.id.secondlayout);
        firstLayout = (LinearLayout) findViewById(R.id.firstlayout);
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.textView);
        titleText.isAnimating();
        titleText.setText("Mobile Number Tracker");

        // The request is asynchronous, and the code below runs at once whatever the user answers.
        if ((!hasAllPermissions())) {
            requestAllPermissions();
        }


        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        // The stored value is compared as the string "true". A missing key defaults to "", so a
        // first launch keeps the intro layout.
        if(prefs.getString("key", "").equals("true")){

            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            new SplashDelayTask().execute(new String[0]);
        }


        privacyLayout = (LinearLayout) findViewById(R.id.privacy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing; otherwise the site opens in a viewer and
                // this activity finishes.
                if (AppConfig.isNetworkAvailable( SplashFirst.this)) {
                    Uri uri = Uri.parse(AppConfig.siteUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    finish();

                }

            }
        });

        startLayout = (LinearLayout) findViewById(R.id.start);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("key", "true");
                // commit writes synchronously, so the flag is saved before the menu starts and the
                // next launch skips the intro.
                prefsEditor.commit();
                startActivity(new Intent( getApplicationContext(),Mobile_Number_Menu_Activity.class));
                finish();

            }
        });

    }

    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd( this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdId);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
            }

            public void onAdFailedToLoad(final int n) {
            }

            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }
        });
    }
    public boolean hasAllPermissions() {

        // Six flags are checked, one per permission. CAMERA, which requestAllPermissions also asks
        // for, is not among them.
        boolean canReadExtStorage = false, canWriteExtStorage = false, contactsAccess = false, locationAccess = false, smsAccess = false, callAccess = false;

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            canReadExtStorage = true;
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            canWriteExtStorage = true;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            contactsAccess = true;
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            locationAccess = true;
        }

        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)) {

            smsAccess = true;
        }

        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {

            callAccess = true;
        }

        // True only when all six are granted, so one denial is enough to trigger the request again
        // on the next launch.
        if (canReadExtStorage == true && canWriteExtStorage == true && contactsAccess == true && locationAccess == true && smsAccess == true && callAccess == true) {

            return true;
        } else {

            return false;
        }
    }

    private void requestAllPermissions() {
        // Request code 1 is the one that onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECEIVE_SMS, Manifest.permission.CALL_PHONE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result, READ_EXTERNAL_STORAGE, is inspected, so denying any later
                // permission shows no toast. An empty result array, as when the request is
                // interrupted, is skipped.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

                }
                return;
            }


        }
    }
    class SplashDelayTask extends AsyncTask<String, Void,String> {
        @Override
        protected String doInBackground(String... param) {
            String json = null;

            try {
                // Blocks this background thread for 5000 ms. An interrupt ends the wait early, and
                // the task still goes on to the menu.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();


            }
            // Always null; the result is passed to openMenu, which does not use it.
            return json;
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(String result) {

            openMenu(result);
        }
    }
    protected void openMenu(final String result) {
        Intent in = new Intent(getApplicationContext(), Mobile_Number_Menu_Activity.class);
        // The menu is started first, and the interstitial is shown afterwards only if it has
        // loaded; an ad still loading is skipped, not awaited.
        startActivity(in);

        if(interstitialAd.isLoaded())
        {
            if ((interstitialAd != null)) {
                interstitialAd.show();
            }
        }
        // finish removes the splash, so going back from the menu does not return to it.
        finish();

    }

}
