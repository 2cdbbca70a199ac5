/*
 * Presents a menu screen whose five image buttons each open All_Activity with a key naming the
 * tapped button, and every tap first passes through google_load, which tries to show an
 * interstitial ad before navigating. Pressing Back goes through the same ad step and then asks
 * whether to exit. onCreate also places a banner and a small native ad, starts two services, and
 * fills two grids with an app list. That list is fetched as JSON by JsonDataLoader when online,
 * split into three lists and saved to SharedPreferences, or restored from those saved lists when
 * offline. A background thread floats random drawables across a HeartsLayout until onDestroy sets
 * stopHearts.
 */
package connect.locationtracker.phonenumberlookup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import connect.locationtracker.phonenumberlookup.block.BlockCallService;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cysato.heartslayout.HeartsLayout;

import unnamed.AppDetail;
import unnamed.AppConfig;
import unnamed.JsonFetcher;
import unnamed.SplashGridAdapter;
import unnamed.CardGridAdapter;
import unnamed.NumberDatabaseHelper;
import unnamed.Heart;

/**
 * Holds the view references, the three app lists with their SharedPreferences keys, the ad objects
 * and the heart animation state, all used on the main thread except stopHearts, which the
 * animation thread reads.
 */
public class Mobile_Number_Menu_Activity extends Activity {
    /**
     * Each button is passed to google_load as itself, and google_load tells them apart by
     * reference equality, so these fields must stay the same view objects that hold the listeners.
     */
    private ImageView rateButton,searchButton,callBlocksButton,contactsButton,stdCodesButton,isdCodesButton;
    private GridView firstGrid,secondGrid;
    private ProgressDialog progressDialog;
    /**
     * Entries 0 to 2 of the fetched JSON array, shown in firstGrid.
     */
    public ArrayList<AppDetail> topApps = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen; it holds entries 7 and later of
     * the fetched array and is saved under exitListKey.
     */
    public static ArrayList<AppDetail> extraApps = new ArrayList<>();
    /**
     * Entries 3 to 6 of the fetched array, shown in secondGrid with two columns.
     */
    public ArrayList<AppDetail> middleApps = new ArrayList<>();
    /**
     * Each of these keys names a separate SharedPreferences entry that holds one list as Gson
     * JSON, so changing a key orphans the copy saved under the old one.
     */
    public String topAppsKey = "applistmainapp";
    public static String exitListKey = "applistmainappexit1";
    public String middleAppsKey = "applistmainapp1";
    /**
     * JSON field names expected in the server response: an array under dataKey, and each element
     * carries all four of the other keys.
     */
    String dataKey = "data";
    String iconKey = "app_icon";
    String linkKey = "app_link";
    String nameKey = "app_name";
    String statusKey = "app_status";
    /**
     * Set true when a server response is parsed and false when the screen starts offline; nothing
     * in this class reads it.
     */
    boolean dataLoaded = false;
    private FrameLayout adPlaceholder;
    /**
     * Adapter for firstGrid, replaced each time the grids are bound or restored.
     */
    private SplashGridAdapter appAdapter;
    /**
     * Stays null if NumberDatabaseHelper's constructor throws IOException.
     */
    NumberDatabaseHelper helper;

    private InterstitialAd interstitialAd;

    private HeartsLayout heartsLayout;
    /**
     * Loop flag for the animation thread; it starts false and only onDestroy sets it.
     */
    private boolean stopHearts;
    /**
     * Filled by loadHeartDrawables before the animation starts, because picking an index from an
     * empty list would throw.
     */
    private List<Drawable> heartDrawables = new ArrayList<>();
    /**
     * Created in onCreate on the main thread, so its posted runnables run on the UI thread, where
     * HeartsLayout may be touched.
     */
    private Handler handler;
    private Random random = new Random();

    /**
     * Wires the layout, ads, app lists, services and button listeners in one pass; the views must
     * be looked up before loadAppLists, because binding needs firstGrid and secondGrid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_number_menu_layout);
        // The small native ad replaces the contents of this placeholder once it loads; if it
        // fails, the placeholder keeps its layout content.
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        loadSmallNativeAd(adPlaceholder);
        // The banner is added only when a network is available, as checked inside loadBannerAd.
        loadBannerAd(Mobile_Number_Menu_Activity.this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner));

        rateButton = (ImageView) this.findViewById(R.id.rate);
        searchButton = (ImageView) findViewById(R.id.img_search_number);
        callBlocksButton = (ImageView) findViewById(R.id.img_call_blocks);
        contactsButton = (ImageView) findViewById(R.id.img_contects);
        stdCodesButton = (ImageView) findViewById(R.id.img_std_codes);
        isdCodesButton = (ImageView) findViewById(R.id.img_isd_codes);
        firstGrid = (GridView) findViewById(R.id.griddata1);
        secondGrid = (GridView) findViewById(R.id.griddata2);

        // Initialize views
        heartsLayout = (HeartsLayout) findViewById(R.id.heartsLayout);
        // Must exist before loadHeartDrawables starts the thread that posts through it.
        handler = new Handler();

        // Decodes the drawables and starts the animation thread in one call.
        loadHeartDrawables();

        // Either starts a network fetch or binds saved lists; with a fetch, the grids fill later
        // in onPostExecute.
        loadAppLists();
        progressDialog = new ProgressDialog(this);
        // Service here is a class of this package, not android.app.Service, which is not imported.
        startService(new Intent(getApplicationContext(), Service.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        startService(new Intent(this, BlockCallService.class));

        // A failed database open is only logged, leaving helper null.
        try {
            helper = new NumberDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Opens this app's store listing; without a network it only shows a toast and starts
        // nothing.
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppConfig.isNetworkAvailable(Mobile_Number_Menu_Activity.this)) {
                    // The market scheme needs an installed store app; if none resolves it,
                    // startActivity throws ActivityNotFoundException and the web URL below is used
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    // Opens the listing as a separate document task that is not kept in history,
                    // so returning lands back on this screen.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This button and the four below it pass themselves to google_load, which shows an
        // interstitial and navigates only after it closes or fails to load.
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                google_load(searchButton);
            }
        });

        callBlocksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                google_load(callBlocksButton);
            }
        });

        this.contactsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                google_load(contactsButton);
            }
        });

       this.stdCodesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                google_load(stdCodesButton);
            }
        });

        this.isdCodesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                google_load(isdCodesButton);
            }
        });


    }




    /**
     * Picks the source for the grids: network fetch when topApps is empty and online, saved
     * preferences when empty and offline, otherwise the lists already in memory.
     */
    private void loadAppLists() {
        if (topApps.size() == 0) {
            if (AppConfig.isNetworkAvailable(this)) {

                // Runs off the main thread; the lists are cleared in onPreExecute and refilled in
                // onPostExecute.
                JsonDataLoader loader = new JsonDataLoader("http://www.applist.example/json_data/common_11.php", this);
                loader.execute(new String[0]);

            } else {
                // Offline start: the grids are rebuilt from whatever earlier runs saved.
                dataLoaded = false;
                // Used only as a presence check; null means no list was ever saved under
                // topAppsKey, so the grids stay empty.
                ArrayList<AppDetail> temp = loadAppList(this, topAppsKey);
                if (temp != null) {
                    // Any exception from the restore is swallowed so the screen still opens, only
                    // without the grids.
                    try {
                        restoreAppLists(this);
                    } catch (Exception e) {

                    }

                }

            }

        } else {
            // Lists already hold entries, so they are bound directly with no fetch.
            bindAppLists(this);
        }
    }

    /**
     * Raw AsyncTask: fetches JSON in the background, then on the main thread splits it into the
     * three lists, saves each one and binds the grids.
     */
    class JsonDataLoader extends AsyncTask {
        JSONArray appsArray = new JSONArray();
        String url;
        Context context;

        JsonDataLoader(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, on the main thread before the fetch starts, keeps entries from an
            // earlier load from being appended to again.
            extraApps.clear();
            topApps.clear();
            middleApps.clear();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the worker thread; the cast works because execute receives a String array.
            return fetchAppJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, so parseAppJson can touch the grids directly.
            parseAppJson((JSONObject) o);
        }

        /**
         * Reads the url field given to the constructor, not the urls argument.
         */
        protected JSONObject fetchAppJson(String... urls) {
            return new JsonFetcher().getJson(url);
        }

        /**
         * Does nothing when the fetch returned null, leaving the cleared lists and the grids as
         * they were.
         */
        protected void parseAppJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                dataLoaded = true;
                try {
                    // A missing array or a missing key in any element throws JSONException, which
                    // stops the loop; entries added before it stay in the lists and preferences,
                    // but bindAppLists is skipped.
                    appsArray = jsonObject.getJSONArray(dataKey);
                    for (int i = 0; i < appsArray.length(); i++) {
                        AppDetail appdetail = new AppDetail();
                        JSONObject appJson = appsArray.getJSONObject(i);
                        String appname = appJson.getString(nameKey);
                        String applink = appJson.getString(linkKey);
                        String appicon = appJson.getString(iconKey);
                        String appmessage = appJson.getString(statusKey);
                        appdetail.setName(appname);
                        appdetail.setLink(applink);
                        appdetail.setIconUrl(appicon);
                        appdetail.setStatusUrl(appmessage);
                        // Splits by position: for a 10-element array, indices 0 to 2 go to
                        // topApps, 3 to 6 to middleApps and 7 to 9 to extraApps, giving 3, 4 and 3
                        // entries.
                        if (i < 3) {
                            topApps.add(appdetail);
                            // The whole list is re-saved after every add, so the stored copy
                            // always matches the list so far.
                            saveAppList(context, topApps, topAppsKey);
                        }

                        if (i >= 3 && i < 7) {
                            middleApps.add(appdetail);
                            saveAppList(context, middleApps, middleAppsKey);
                        }

                        if (i >= 7) {
                            extraApps.add(appdetail);
                            saveAppList(context, extraApps, exitListKey);
                        }
                    }
                    // Binds the in-memory lists; extraApps is saved but not shown on this screen.
                    bindAppLists(context);
                } catch (JSONException e) {
                    // Parse errors are only logged; no toast or retry follows.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sizes a GridView's height to fit all its rows so it does not scroll on its own. The height
     * of item 0, measured unconstrained, plus 5 pixels is used as every row's height.
     */
    public void setGridHeight(GridView listView, int cols) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // An adapter with no items makes getView(0) below fail, so this method is only safe with
        // at least one item.
        int items = listAdapter.getCount();
        // A single row unless the items wrap over more columns
        int rows = 1;


        View listItem = listAdapter.getView(0, null, listView);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the item reports its natural
        // height.
        listItem.measure(0, 0);
        int perHeight = listItem.getMeasuredHeight() + 5;
        // Ceiling division: with 5 items and 2 columns, 5 / 2 is 2 and 5 % 2 is 1, so rows becomes
        // 3; with 4 items it stays at 2. Up to cols items keep rows at 1.
        if (items > cols) {
            // items / cols is integer division, done before the float conversion, so mod never has
            // a fraction.
            float mod = (items / cols);
            rows = (items % cols == 0) ? (int) (mod) : (int) (mod + 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With a measured row of 95 pixels, perHeight is 100 and three rows give a height of 300.
        params.height = perHeight * rows;
        listView.setLayoutParams(params);
        System.out.println("DD Height-" + perHeight * rows);


    }


    /**
     * Serializes the list with Gson into the default SharedPreferences under key, replacing any
     * earlier value.
     */
    void saveAppList(Context context, ArrayList<AppDetail> apps, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(apps);
        editor.putString(key, json);
        // commit writes synchronously on the calling thread, so the value is stored before the
        // next add.
        editor.commit();
    }

    /**
     * Returns the list saved under key, or null when nothing was saved, since Gson turns a null
     * string into null.
     */
    public static ArrayList<AppDetail> loadAppList(Context context, String key) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<AppDetail> apps;
        Gson gson = new Gson();
        String json = preferences.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // drop, so Gson builds AppDetail objects rather than maps.
        Type type = new TypeToken<ArrayList<AppDetail>>() {
        }.getType();
        apps = gson.fromJson(json, type);
        return apps;
    }


    /**
     * Binds topApps to firstGrid and middleApps to secondGrid; the adapters receive the list
     * objects themselves, so later changes to those lists show only after a data refresh.
     */
    void bindAppLists(Context context) {
        appAdapter = new SplashGridAdapter(context, topApps);
        firstGrid.setAdapter(appAdapter);
        CardGridAdapter cardGridAdapter = new CardGridAdapter(context, middleApps);
        secondGrid.setAdapter(cardGridAdapter);
        // Only secondGrid is resized to fit its rows, treating it as two columns.
        setGridHeight(secondGrid, 2);
    }

    /**
     * Like bindAppLists, but reads both lists from SharedPreferences; a missing middle list means
     * a null list is given to CardGridAdapter, and any resulting exception is swallowed by the
     * caller.
     */
    void restoreAppLists(Context context) {
        appAdapter = new SplashGridAdapter(context, loadAppList(this, topAppsKey));
        firstGrid.setAdapter(appAdapter);
        CardGridAdapter cardGridAdapter = new CardGridAdapter(context, loadAppList(this, middleAppsKey));
        secondGrid.setAdapter(cardGridAdapter);
        setGridHeight(secondGrid, 2);
    }


    /**
     * Loads one unified native ad into container using the ad unit id stored in
     * AppConfig.rewardAdId; used for the exit dialog.
     */
    private void loadLargeNativeAd(final FrameLayout container) {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, AppConfig.rewardAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // A fresh ad view is inflated for each loaded ad, filled, and then swapped in for
                // whatever the container held.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateLargeNativeAd(nativeAd, adView);
                container.removeAllViews();
                container.addView(adView);
            }
        });
        // Failures are ignored, so the container keeps its layout content.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the ad's assets to the views of ad_unified; setNativeAd is called last, after every
     * asset view is registered and filled.
     */
    private void populateLargeNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video callback only calls through to the default implementation and adds no
        // behaviour.
        VideoController mediaContent = nativeAd.getVideoController();
        mediaContent.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Shows either the media view for video ads or the first image for other ads, hiding the
        // unused view.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // The empty catch covers an ad with no images, leaving the image view blank.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }
        // These views must be registered with the ad view for the SDK to link them to the ad's
        // assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Set the icon (app icon) view
        if (nativeAd.getIcon() == null) {
            // A missing icon removes its view entirely, while a missing price or store below only
            // hides its text and keeps its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // Registers the ad with this view after all assets are set.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Same flow as loadLargeNativeAd but inflates ad_unified_small; used for the placeholder on
     * the main screen.
     */
    private void loadSmallNativeAd(final FrameLayout container) {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, AppConfig.rewardAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Each loaded ad gets a new inflated view that replaces the container's contents.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small, null);
                populateSmallNativeAd(nativeAd, adView);
                container.removeAllViews();
                container.addView(adView);
            }
        });
        // Load failures are ignored, leaving the placeholder unchanged.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same binding steps as populateLargeNativeAd, applied to the views of the small layout.
     */
    private void populateSmallNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController mediaContent = nativeAd.getVideoController();
        mediaContent.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Video ads use the media view; other ads show their first image, if there is one.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }
        // Registers each asset view before its text or image is set below.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Set the icon (app icon) view
        if (nativeAd.getIcon() == null) {
            // No icon means the icon view is removed from the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            // INVISIBLE keeps the price's space so the layout does not shift.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // Called after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Back never closes the screen directly: it runs the ad step with a null view, which leads to
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        google_load(null);

    }

    /**
     * Shows a progress dialog, loads a new interstitial, and acts once the ad closes or fails: a
     * null v opens the exit dialog, while one of the five buttons opens All_Activity with that
     * button's key. Any other view leads nowhere.
     */
    public void google_load(final View v) {
        // Stays up until the ad loads or fails, so the user cannot tap again meanwhile.
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");

        // A new InterstitialAd is made on every call, replacing the one from the previous tap.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener is attached after loadAd; every follow-up action happens inside these
        // callbacks.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // On load, the ad is shown and the progress dialog dismissed; navigation waits for
                // onAdClosed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                progressDialog.dismiss();
            }

            // Runs when the user closes a shown ad and performs the action that v stands for.
            @Override
            public void onAdClosed() {
                // v is null only for the Back call, so this branch builds the exit confirmation
                // with a large native ad.
                if (v == null) {
                    final Dialog dialog = new Dialog(Mobile_Number_Menu_Activity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.exit_layout);

                    FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
                    loadLargeNativeAd(frameLayout);
                    Button yes = dialog.findViewById(R.id.btn_yes);
                    Button no = dialog.findViewById(R.id.btn_no);
                    // Yes closes every activity in this task, sends an ACTION_CLOSE broadcast and
                    // then finishes this screen.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // finishAffinity ends this activity and those below it in the same
                                // task.
                                finishAffinity();
                                sendBroadcast(new Intent("ACTION_CLOSE"));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // No only dismisses the dialog and leaves the screen open.
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    // Each button maps to the act_name string All_Activity receives; a button
                    // added to the screen needs a branch here and in onAdFailedToLoad.
                    if (v == searchButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_search_number");
                        startActivity(intent);

                    } else if (v == contactsButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_contects");
                        startActivity(intent);
                    } else if (v == stdCodesButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_std_codes");
                        startActivity(intent);
                    } else if (v == callBlocksButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_call_blocks");
                        startActivity(intent);
                    } else if (v == isdCodesButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_isd_codes");
                        startActivity(intent);
                    }

                }
            }

            // A failed ad load gets the same outcome as a closed ad, so navigation and the exit
            // dialog never depend on the ad loading.
            @Override
            public void onAdFailedToLoad(int i) {
                // Dismissed first, since no ad will appear to replace it.
                progressDialog.dismiss();
                // Same exit dialog as in onAdClosed.
                if (v == null) {
                    final Dialog dialog = new Dialog(Mobile_Number_Menu_Activity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.exit_layout);

                    FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
                    loadLargeNativeAd(frameLayout);
                    Button yes = dialog.findViewById(R.id.btn_yes);
                    Button no = dialog.findViewById(R.id.btn_no);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                finishAffinity();
                                sendBroadcast(new Intent("ACTION_CLOSE"));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    // Same button-to-key mapping as in onAdClosed; the two must be kept in step.
                    if (v == searchButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_search_number");
                        startActivity(intent);

                    } else if (v == contactsButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_contects");
                        startActivity(intent);
                    } else if (v == stdCodesButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_std_codes");
                        startActivity(intent);
                    } else if (v == callBlocksButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_call_blocks");
                        startActivity(intent);
                    } else if (v == isdCodesButton) {
                        Intent intent = new Intent(Mobile_Number_Menu_Activity.this, All_Activity.class);
                        intent.putExtra("act_name", "img_isd_codes");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

        });
    }


    /**
     * Adds a standard-size banner to adContainer and requests an ad; offline, nothing is added, so
     * the container stays empty.
     */
    public void loadBannerAd(Context context, RelativeLayout adContainer) {
        if (AppConfig.isNetworkAvailable(context)) {
            AdView mAdView = new AdView(context);
            // Size and unit id must be set before loadAd.
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AppConfig.bannerAdId);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

        }
    }

    /**
     * Decodes five drawable resources into BitmapDrawables for the animation, then starts it; the
     * list must be filled first, because an empty list would make the random index call throw.
     */
    private void loadHeartDrawables() {
        int[] drawableIds = {
                R.drawable.kiss,
                R.drawable.love,
                R.drawable.thumb,
                R.drawable.thumb2,
                R.drawable.heart
        };

        // The Resources object is passed to each BitmapDrawable so it takes the screen density
        // from them.
        Resources resources = getResources();
        for (int drawableId : drawableIds) {
            // Each resource is decoded once here and the same drawable is reused for every heart
            // of that image.
            Bitmap b= BitmapFactory.decodeResource(resources, drawableId);
            BitmapDrawable d=new BitmapDrawable(resources,b);
            heartDrawables.add(d);
        }

        // Start the animation
        startHeartAnimation();

    }

    /**
     * Starts a plain thread that, about every 300 ms, posts a task to the main thread adding one
     * randomly chosen drawable to heartsLayout; it exits once stopHearts turns true.
     */
    private void startHeartAnimation() {
        // A background thread only sleeps and posts; the view itself is touched only inside the
        // posted runnable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checked once per loop, so after onDestroy at most one more heart may be posted.
                while (!stopHearts) {
                    // Posting through handler moves addHeart onto the main thread, since views may
                    // not be changed from this thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Get a random drawable
                            int randomIndex = random.nextInt(heartDrawables.size());
                            // With five drawables, nextInt(5) yields an index from 0 to 4, so each
                            // image is equally likely.
                            Drawable randomDrawable = heartDrawables.get(randomIndex);

                            // Fly the heart across the layout
                            heartsLayout.addHeart(new Heart(randomDrawable));

                        }
                    });

                    // An interrupt only ends the current sleep; the loop continues until
                    // stopHearts is set.
                    try {
                        Thread.sleep(300); // 300ms = 0.3 seconds
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Ends the heart thread, which would otherwise post to this closed screen forever.
        stopHearts = true;
        // The flag is set before super.onDestroy so the thread stops as the screen closes.
        super.onDestroy();
    }

}
