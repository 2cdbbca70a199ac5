/*
 * Settings screen with two switches for blocking SMS and incoming calls, under a custom action bar
 * and a native ad. Turning a switch on registers the matching broadcast receiver with the
 * activity; turning it off takes no action. The ad is requested once in onCreate. When it arrives,
 * its assets are bound into an inflated UnifiedNativeAdView that replaces whatever the placeholder
 * frame held.
 */
package connect.locationtracker.phonenumberlookup;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import unnamed.AppConfig;

public class SettingBlock extends AppCompatActivity {
    private Typeface customTypeface;
    private TextView titleView;
    private ActionBar actionBar;
    private SMSRecevier smsReceiver;
    IncomingCallReceiver incomingCallReceiver;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_block_activity);
        // createFromAsset throws if the asset cannot be read, so this font file must ship in the
        // app assets.
        customTypeface = Typeface.createFromAsset(getAssets(), "Nexa Light.otf");

         // getSupportActionBar is null when the theme supplies no action bar, so this screen
         // relies on a theme that has one. The calls below swap the title for the custom layout,
         // whose action_title view gets the loaded typeface.
         actionBar = SettingBlock.this.getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled( true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_view);
        titleView = (TextView) actionBar.getCustomView().findViewById(R.id.action_title);
        titleView.setTypeface(customTypeface);
        titleView.setText("Block Setting");

        loadNativeAd();

        final SwitchCompat smsSwitch = (SwitchCompat) findViewById(R.id.block_sms);

        smsSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Acts only when the switch turns on. The receiver is registered only if
                        // the field holds one, for the same custom notifier action that SMSService
                        // uses.
                        if (smsSwitch.isChecked())
                        {
                            if(smsReceiver != null)
                            {
                                IntentFilter filter = new IntentFilter(
                                        "com.example.sms.notifier");
                                registerReceiver(smsReceiver, filter);
                            }
                        }
                    }
                });


        final SwitchCompat incomingSwitch = (SwitchCompat) findViewById(R.id.incoming_block);

        incomingSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Each time the switch turns on, incomingCallReceiver is registered with
                        // the activity for the "call.send" action.
                        if (incomingSwitch.isChecked())
                        {
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("call.send");
                            registerReceiver(incomingCallReceiver, filter);
                        }
                    }
                });
    }

    private void loadNativeAd(){
        // The builder targets the unit id held in AppConfig.rewardAdId and asks only for unified
        // native ads.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.rewardAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent, so the root of the ad layout gets default layout
                // parameters when it is added to the frame.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first keeps only one ad view in the placeholder if a further ad is
                // delivered.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // A failed load is ignored, which leaves the placeholder as laid out.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
// Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();
        // The callbacks only defer to the default end-of-video handling.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // When vc.hasVideoContent() is true, the media view is used and the static image is hidden. Otherwise
        // the first image is used and the media view is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                // An empty or missing image list throws here; the exception is swallowed and the
                // image view stays blank.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            catch (Exception e){
            }

        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered with the ad view before its content is set below, so the
        // SDK knows which view shows which asset.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView())
                .setText(nativeAd.getCallToAction());

        // A missing icon collapses its view with GONE. A missing price or store uses INVISIBLE
        // instead, which keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAd.getStore());
        }


        // Called last, after every asset view is registered and filled, so the ad is bound to the
        // finished view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The home (up) button goes back, which here just finishes. Any other item is also
        // reported as handled by returning true.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                SettingBlock.this.onBackPressed();
                return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back always closes this screen.
        finish();
    }
}
