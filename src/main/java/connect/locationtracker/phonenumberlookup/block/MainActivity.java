/*
 * Main screen of the call blocker. It styles the action bar, loads a banner ad when a network is
 * present, sets up the MVP presenter, and wires the button and drawer that switch screens. It also
 * asks for the contacts, phone-state and call permissions the blocker uses. The presenter is kept
 * across recreations through FirstTimeChecker, and onDestroy tells it whether the activity is only
 * changing configuration. Fragments are swapped into the frame_container view.
 */
package connect.locationtracker.phonenumberlookup.block;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import connect.locationtracker.phonenumberlookup.R;
import connect.locationtracker.phonenumberlookup.SettingBlock;

import unnamed.AppLaunchTracker;
import unnamed.AppConfig;
import unnamed.BlockListFragment;
import unnamed.ContactsFragment;
import unnamed.MainMvp;
import unnamed.MainPresenter;
import unnamed.MainModel;
import unnamed.FirstTimeChecker;

public class MainActivity extends AppCompatActivity implements MainMvp.RequiredViewOps {

    private MainMvp.ProvidedPresenterOps presenter;

    private ActionBar actionBar;
    private TextView actionTitle;
    private Typeface typeface;

    private FloatingActionButton menuButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The font is read from the assets folder once and applied to the custom title;
        // createFromAsset throws if the asset can't be found.
        typeface = Typeface.createFromAsset(getAssets(), "Nexa Light.otf");
        actionBar = getSupportActionBar();
        // Showing the custom view with the default title hidden lets actionbar_view stand in for
        // the title, while the home/up button stays shown.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_view);

        actionTitle = (TextView) actionBar.getCustomView().findViewById(R.id.action_title);
        actionTitle.setTypeface(typeface);
        actionTitle.setText("Block Contacts");

        // The container is passed in so the ad view is added to it only when loadBannerAd finds a
        // network.
        loadBannerAd(MainActivity.this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner));
        AppLaunchTracker.onAppLaunched(this);


        // The presenter is set up before initMenu commits the first fragment.
        initPresenter();
        initMenu();

        // The missing permissions are asked for in one request, as only one request can be
        // pending at a time.
        ArrayList<String> missing = new ArrayList<>();
        // Each check adds its permission to the missing list only when it isn't granted.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_CONTACTS);


        }

        int permissionCheckSt = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheckSt != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_PHONE_STATE);


        }

        int permissionCheckCa = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheckCa != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CALL_PHONE);


        }
        if (!missing.isEmpty()) {
            // Example: with only CALL_PHONE denied, the array holds just that one permission,
            // tagged with request code 95.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 95);
        }

    }

    /**
     * The block list is the first fragment shown; the button swaps in the contacts fragment.
     * The drawer's entries open the block rules and the block setting.
     */
    void initMenu() {
        menuButton = (FloatingActionButton) findViewById(R.id.menu_contact);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new ContactsFragment());
            }
        });

        findViewById(R.id.drawer_block_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        findViewById(R.id.drawer_block_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingBlock.class));
            }
        });

        showFragment(new BlockListFragment());
    }

    void initPresenter() {
        FirstTimeChecker ch = new FirstTimeChecker(getFragmentManager(), getClass().getName());

        // When firstTimeIn is true, a new presenter and model are built and stored. Otherwise the
        // stored presenter is fetched by the MainPresenter class name.
        if (ch.firstTimeIn()) {

            MainMvp.ProvidedPresenterOps presenter = new MainPresenter(this);
            // The model gets the presenter through its RequiredPresenterOps side, and the
            // presenter then gets the model, so each can call the other.
            MainModel viewModel = new MainModel((MainMvp.RequiredPresenterOps) presenter);
            presenter.setModel(viewModel);

            this.presenter = presenter;
            // Both presenter and model are stored, so a later instance of this activity fetches
            // them instead of building new ones.
            ch.putValue(this.presenter);
            ch.putValue(viewModel);
        } else {
            this.presenter = (MainMvp.ProvidedPresenterOps) ch.get(MainPresenter.class.getName());
            // The fetched presenter was made with an earlier activity instance, so it is given
            // this one as its view.
            this.presenter.setView(this);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it finish the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isChangingConfigurations needs Honeycomb or later, so on older versions changeConfig
        // stays true.
        boolean changeConfig = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            changeConfig = isChangingConfigurations();
        }
        presenter.onDestroy(changeConfig);
    }

    @Override
    public Context getContext() {
        // The application context outlives this activity, so a holder of it isn't tied to an
        // instance that is recreated on rotation.
        return getApplicationContext();
    }

    public void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in frame_container before adding the new one, so
        // only one of the block list and contacts screens shows at a time. Nothing goes on the
        // back stack.
        getFragmentManager().

                beginTransaction()

                .replace(R.id.frame_container, fragment)

                .commit();
    }

    public void loadBannerAd(Context context, RelativeLayout container) {
        // Offline, no ad view is created at all. SMART_BANNER sizes the banner to the screen
        // width.
        if (AppConfig.isNetworkAvailable(context)) {
            AdView bannerAdView = new AdView(context);
            bannerAdView.setAdSize(AdSize.SMART_BANNER);
            bannerAdView.setAdUnitId(AppConfig.bannerAdId);
            container.addView(bannerAdView);
            bannerAdView.loadAd(new AdRequest.Builder().build());
        }
    }
}
