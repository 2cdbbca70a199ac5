/*
 * A search screen: the user picks a country and types a phone number, and a tap first loads an
 * interstitial ad, then validates the input once the ad closes or fails to load. Validation cuts a
 * 3- or 4-digit prefix and starts an AsyncTask that queries NumberDatabase on a background thread,
 * copying operator, state, icon index and coordinates into fields of the fragment. The task then
 * posts message 0 to ResultHandler, which on the Handler's thread fills the details panel, looks
 * up a matching contact name and marks the coordinates on the map. Those fields are the only
 * channel between the background query and the UI code.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import connect.locationtracker.phonenumberlookup.R;

public class NumberSearchFragment extends Fragment implements OnMapReadyCallback {

	/**
	 * Static, so one typeface is shared by every instance; it is loaded in onCreateView before any
	 * view uses it.
	 */
	public static Typeface appTypeface;
	public Activity hostActivity;
	TextView spinnerLabel, contactNameView, operatorView, stateView, countryView,
	actionTitle;
	EditText numberInput;
	Button searchButton;
	Spinner countrySpinner;
	RelativeLayout detailsLayout;
	private ProgressDialog progressDialog;
	ActionBar actionBar;

	ImageView operatorIcon;
	ArrayAdapter countryAdapter;
	/**
	 * Text of the spinner's current entry in country_array; refreshed by the spinner listener,
	 * both ad callbacks and the result handler.
	 */
	String selectedCountry;

	/* Map Controls */
	private GoogleMap googleMap;
	private View rootView;

	/* Function Vars */
	SearchTask searchTask;
	String logTag = "Search_Activity ::";

	/**
	 * The fields from here to numberPrefix are written by the background query or by validation
	 * and read later by the handler and by showOperatorIcon.
	 */
	int mobileNumber;
	String stateName = "", latitude, longitude;
	String operatorName = "";
	int operatorIndex;
	String contactName;
	String enteredNumber;
	/**
	 * The database key: the first 3 digits for USA, CANADA and PAKISTAN, otherwise the first 4;
	 * for PAKISTAN the handler later replaces it with the first 2.
	 */
	String numberPrefix;

	NumberDatabase numberDatabase;

	/**
	 * Set after a failed validation or a "not found" result, and cleared by the next successful
	 * validation.
	 */
	boolean hasInputError = false;
	View errorView = null;

	/* Interstitial Ad */
	private InterstitialAd interstitialAd;
	private ProgressDialog waitDialog;

	/**
	 * The home button is consumed by returning true, so the superclass never sees it, but no
	 * action is taken.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Left empty; the map is set up through the callback built in showLocationOnMap.
	 */
	@Override
	public void onMapReady(final GoogleMap googleMap) {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.activity_search_number, container,
				false);

		// Any exception during setup is printed and the partly wired view is still returned.
		try {

			waitDialog = new ProgressDialog(getActivity());

			hostActivity = getActivity();
			appTypeface = Typeface.createFromAsset(getActivity().getAssets(),
					"Nexa Light.otf");
			setupActionBar();

			numberDatabase = new NumberDatabase(getActivity());
			// The database must be opened before any search, because queryNumberDetails uses it
			// without checking; onDestroyView closes it.
			numberDatabase.open();

			spinnerLabel = (TextView) rootView
					.findViewById(R.id.callsearch_lbl_spiner);

			countrySpinner = (Spinner) rootView
					.findViewById(R.id.callsearch_spiner_country);

			numberInput = (EditText) rootView
					.findViewById(R.id.callsearch_et_number);

			searchButton = (Button) rootView
					.findViewById(R.id.callsearch_btn_search);

			detailsLayout = (RelativeLayout) rootView
					.findViewById(R.id.callsearch_deatails);
			// Hidden until a search finds a matching row.
			detailsLayout.setVisibility(View.GONE);

			progressDialog = new ProgressDialog(getActivity());

			operatorIcon = (ImageView) rootView
					.findViewById(R.id.callsearch_operator_icon);
			contactNameView = (TextView) rootView
					.findViewById(R.id.callsearch_txt_contact_name);
			operatorView = (TextView) rootView
					.findViewById(R.id.callsearch_txt_operator_name);
			stateView = (TextView) rootView
					.findViewById(R.id.callsearch_txt_state_name);
			countryView = (TextView) rootView
					.findViewById(R.id.callsearch_txt_country_name);

			spinnerLabel.setTypeface(appTypeface);
			numberInput.setTypeface(appTypeface);
			searchButton.setTypeface(appTypeface);
			contactNameView.setTypeface(appTypeface);
			operatorView.setTypeface(appTypeface);
			stateView.setTypeface(appTypeface);
			countryView.setTypeface(appTypeface);

			// The adapter and every later getStringArray(R.array.country_array) lookup use the
			// same array, so a spinner position indexes both alike.
			countryAdapter = ArrayAdapter.createFromResource(getActivity(),
					R.array.country_array, R.layout.spinner_item);

			countrySpinner.setAdapter(countryAdapter);

			countrySpinner
					.setOnItemSelectedListener(new CountrySelectionListener());

			searchButton.setOnClickListener(new SearchClickListener());

		} catch (final Exception ex) {

			ex.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when setup threw before the database was created.
		if (numberDatabase != null) {
			numberDatabase.close();
		}
	}

	/**
	 * Only when both coordinates are null is a fixed default point used; queryNumberDetails nulls
	 * both before each query, so a prefix with no row lands there.
	 */
	private void showLocationOnMap() {

		if (latitude == null && longitude == null) {

			latitude = String.valueOf(21.20481811);
			longitude = String.valueOf(72.84110427);

		}

		final double locLatitude = Double.parseDouble(latitude);
		final double locLongitude = Double.parseDouble(longitude);

		// Copied into a final local so the anonymous callback can read it, since the callback runs
		// later.
		final String markerLabel = stateName;

		final LatLng point = new LatLng(locLatitude, locLongitude);

		OnMapReadyCallback callback = new OnMapReadyCallback() {

			@Override
			public void onMapReady(final GoogleMap googleMap) {

				NumberSearchFragment.this.googleMap = googleMap;
				// Marker
				final MarkerOptions marker = new MarkerOptions();

				marker.position(point);

				marker.title("Position");

				marker.snippet(markerLabel);

				// Adding marker on the Google Map
				NumberSearchFragment.this.googleMap.addMarker(marker);

				// The centre is set at once and the zoom to level 5 is animated after it. Nothing
				// clears earlier markers, so each search adds one more.
				final CameraUpdate center = CameraUpdateFactory
						.newLatLng(point);
				final CameraUpdate zoom = CameraUpdateFactory.zoomTo(5.0F);

				NumberSearchFragment.this.googleMap.moveCamera(center);
				NumberSearchFragment.this.googleMap.animateCamera(zoom);

			}
		};

		// The map fragment is nested in this fragment's layout, so it is found through the child
		// fragment manager; getMapAsync delivers the map to the callback.
		final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.google_map);
		mapFragment.getMapAsync(callback);

	}

	/**
	 * Trims the input, and any failed check marks it invalid. Example for USA: "98" has length 2,
	 * below 3, and fails; "9876543210" gives the prefix "987". For other countries "9876" gives
	 * "9876".
	 */
	protected void validateNumber() {

		enteredNumber = numberInput.getText().toString().trim();

		boolean isValid = true;
		errorView = null;

		// An empty input is caught only here; both country branches below pass over length 0, so
		// this message stands.
		if (TextUtils.isEmpty(enteredNumber)) {
			isValid = false;
			numberInput.setError("Please enter any number.");
			errorView = numberInput;
		}

		if (selectedCountry.equals("USA") || selectedCountry.equals("CANADA")
				|| selectedCountry.equals("PAKISTAN")) {

			numberInput.setHint("First 3 or 10 digits.");

			if (enteredNumber.length() == 0) {

				// number is empty
				// do nothing
			} else if (enteredNumber.length() > 0 && enteredNumber.length() < 3) {

				isValid = false;
				errorView = numberInput;
				numberInput.setError("Please enter atleast 3 numbers.");
			} else {

				// The length is at least 3 on this branch, so substring cannot run past the end.
				numberPrefix = enteredNumber.substring(0, 3).trim();
			}
		} else {

			numberInput.setHint("First 4 or 10 digits.");

			if (enteredNumber.length() == 0) {

				// number is empty
				// do nothing
			} else if (enteredNumber.length() > 0 && enteredNumber.length() < 4) {

				isValid = false;
				errorView = numberInput;
				numberInput.setError("Please enter atleast 4 numbers.");
			} else {

				try {
					numberPrefix = enteredNumber.substring(0, 4).trim();
				} catch (final Exception ex) {

				}
			}
		}

		// Each failing branch also sets errorView, so it is non-null whenever isValid is false.
		hasInputError = !isValid;

		if (!isValid) {
			errorView.requestFocus();
		} else {

			// Only a valid input starts a search.
			startSearch();
		}

	}

	/**
	 * A new task is built for each search, because an AsyncTask instance can be executed only
	 * once.
	 */
	private void startSearch() {
		searchTask = new SearchTask();
		searchTask.execute(new String[0]);
	}

	/**
	 * The String result is always null and handleResult does nothing; the UI is updated through
	 * the message sent to resultHandler instead.
	 */
	public class SearchTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			showProgress();
		}

		@Override
		protected String doInBackground(final String... params) {

			return queryNumberDetails(params);

		}

		@Override
		protected void onPostExecute(final String result) {

			handleResult(result);
		}

		/**
		 * Runs on the background thread. Operator and state are reset first, so a prefix with no
		 * matching row leaves both empty, which handleMessage treats as "not found"; the
		 * coordinates too, so such a miss maps the fixed place, not the previous number's.
		 */
		public String queryNumberDetails(final String... params) {

			operatorName = "";
			stateName = "";
			latitude = null;
			longitude = null;

			// numberPrefix was set on the UI thread by validateNumber before the task started.
			final Cursor findCurser = numberDatabase
					.queryByNumber(numberPrefix);

			// The activity taken on the UI thread: off it, getActivity() is null once the screen
			// is left or rotated.
			hostActivity.startManagingCursor(findCurser);

			// Each matching row overwrites the fields, so when several rows match, the last one
			// wins.
			if (findCurser.moveToFirst()) {

				do {

					mobileNumber = findCurser.getInt(findCurser
							.getColumnIndex("mobilenumber"));
					operatorName = findCurser.getString(findCurser
							.getColumnIndex("operatorname"));
					stateName = findCurser.getString(findCurser
							.getColumnIndex("statename"));
					operatorIndex = findCurser.getInt(findCurser
							.getColumnIndex("iconval"));
					latitude = findCurser.getString(findCurser
							.getColumnIndex("lat"));
					longitude = findCurser.getString(findCurser
							.getColumnIndex("lang"));

				} while (findCurser.moveToNext());

			}

			// Message 0 tells the handler the fields are filled; it is sent before doInBackground
			// returns.
			resultHandler.sendMessage(resultHandler.obtainMessage(0));

			return null;

		}

		protected void handleResult(final String result) {

		}
	}

	/**
	 * Code 0 shows the lookup result; codes 1 and 99 only dismiss the progress dialog.
	 */
	class ResultHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {

			switch (msg.what) {

			case 0:

				// Success
				Log.e(logTag, "Get Details success...");

				// Re-read from the spinner so the country shown matches the spinner at result
				// time.
				selectedCountry = getResources().getStringArray(
						R.array.country_array)[countrySpinner
						.getSelectedItemPosition()];

				// Both values are non-empty only when a row matched, since the query step resets
				// them to empty strings first.
				if (operatorName.length() > 0 && stateName.length() > 0) {

					detailsLayout.setVisibility(View.VISIBLE);

					if (selectedCountry.equals("PAKISTAN")) {

						// Example: an entered "3001234567" gives the prefix "30", so the operator
						// becomes Mobilink and the state Pakistan. Other 2-digit prefixes keep the
						// database values.
						numberPrefix = enteredNumber.substring(0, 2).trim();

						if (numberPrefix.equals("30")) {

							operatorName = "Mobilink";
							stateName = "Pakistan";
						} else if (numberPrefix.equals("31")) {

							operatorName = "ZONG";
							stateName = "Pakistan";
						} else if (numberPrefix.equals("32")) {

							operatorName = "Warid";
							stateName = "Pakistan";
						} else if (numberPrefix.equals("33")) {

							operatorName = "Ufone";
							stateName = "Pakistan";
						} else if (numberPrefix.equals("34")) {

							operatorName = "Telenor";
							stateName = "Pakistan";
						} else if (numberPrefix.equals("35")) {

							operatorName = "SCOM";
							stateName = "Pakistan";
						}
					}

					// Called before operatorView.setText, so an operator name that
					// showOperatorIcon sets for a Pakistan prefix is the one displayed.
					showOperatorIcon();
					
					operatorView.setText(operatorName);
					stateView.setText(stateName);
					countryView.setText(selectedCountry);

				} else {

					// show the error in the number input
					detailsLayout.setVisibility(View.GONE);

					// The input is cleared, and the cursor is placed at the end of the now empty
					// text.
					hasInputError = true;
					numberInput.setError("Phone number not found.");
					numberInput.setText("");
					numberInput.setSelection(numberInput.getText().length());

					errorView = numberInput;
				}

				// Both run on a hit and on a miss; after a miss the input was just cleared, so the
				// contact lookup gets an empty number and the map shows the default point.
				lookupContactName();

				showLocationOnMap();

				hideProgress();

				break;

			case 1:

				hideProgress();

				break;

			case 99:

				hideProgress();

				break;
			}
		}

	}

	/**
	 * Created when the fragment is constructed, so it is bound to the looper of the constructing
	 * thread.
	 */
	private Handler resultHandler = new ResultHandler();

	/**
	 * Indexes 1 to 24 choose a fixed drawable, with 14 and 20 giving no image. Any other index
	 * falls back to the Pakistan 2-digit prefix, which also sets operatorName, and then to the
	 * default icon.
	 */
	protected void showOperatorIcon() {

		Bitmap icon = null;

		if (operatorIndex == 1) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.aircel);
		} else if (operatorIndex == 2) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.airtel);
		} else if (operatorIndex == 3) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.bsnlcdma);
		} else if (operatorIndex == 4) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.bsnlgsm);
		} else if (operatorIndex == 5) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.videoconmobile);
		} else if (operatorIndex == 6) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.mtnldolphin);
		} else if (operatorIndex == 7) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.etisalatindia);
		} else if (operatorIndex == 8) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.idea);
		} else if (operatorIndex == 9) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.loopmobile);
		} else if (operatorIndex == 10) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.mtsindia);
		} else if (operatorIndex == 11) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.pingcdma);
		} else if (operatorIndex == 12) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.reliancemobilecdma);
		} else if (operatorIndex == 13) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.reliancemobilegsm);
		} else if (operatorIndex == 14) {

			icon = null;
		} else if (operatorIndex == 15) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.stel);
		} else if (operatorIndex == 16) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.ttewntyfour);
		} else if (operatorIndex == 17) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.tatadocomo);
		} else if (operatorIndex == 18) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.tataindicom);
		} else if (operatorIndex == 19) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.uninor);
		} else if (operatorIndex == 20) {

			icon = null;
		} else if (operatorIndex == 21) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.virginmobilegsm);
		} else if (operatorIndex == 22) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.vodafone);
		} else if (operatorIndex == 23) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.datacom);
		} else if (operatorIndex == 24) {

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.reliancejio);
		} else if (numberPrefix.equals("30")) {

			operatorName = "Mobilink";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.moblink);
		} else if (numberPrefix.equals("31")) {

			operatorName = "ZONG";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.zong);
		} else if (numberPrefix.equals("32")) {

			operatorName = "Warid";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.warid);
		} else if (numberPrefix.equals("33")) {

			operatorName = "Ufone";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.ufone);
		} else if (numberPrefix.equals("34")) {

			operatorName = "Telenor";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.telenor);
		} else if (numberPrefix.equals("35")) {

			operatorName = "SCOM";
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.scom);
		} else {

			// Default icon

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.default_operator);
		}
		
		operatorIcon.setImageBitmap(icon);
	}

	/**
	 * Keeps the input hint in step with the chosen country: 3 digits for USA, CANADA and PAKISTAN,
	 * 4 for the rest.
	 */
	class CountrySelectionListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(final AdapterView<?> parent,
				final View view, final int position, final long id) {
			// Reads the spinner's selected position, which here is the same as the position
			// argument.
			selectedCountry = getResources().getStringArray(
					R.array.country_array)[countrySpinner
					.getSelectedItemPosition()];
			Log.e("Country :: ", selectedCountry);

			if (selectedCountry.equals("USA")
					|| selectedCountry.equals("CANADA")
					|| selectedCountry.equals("PAKISTAN")) {

				numberInput.setHint("First 3 or 10 digits.");
			} else {

				numberInput.setHint("First 4 or 10 digits.");
			}
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {

		}

	}

	/**
	 * Queries the contacts PhoneLookup filter URI with the trimmed input and shows the first
	 * display name found. Any exception, such as a SecurityException when contacts permission is
	 * missing, hides the name view.
	 */
	public void lookupContactName() {
		try {
			contactName = "";
			enteredNumber = numberInput.getText().toString().trim();
			final Uri uri = Uri
					.withAppendedPath(
							ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(enteredNumber));

			final ContentResolver contentResolver = getActivity()
					.getApplicationContext().getContentResolver();
			final Cursor cursor = contentResolver.query(uri, new String[] {

			android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME },
					null, null, null);

			// An empty result keeps contactName empty, which hides the view below.
			if (cursor.moveToFirst()) {

				contactName = cursor
						.getString(cursor
								.getColumnIndex(android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME));

			}
			cursor.close();

			if (contactName.length() > 0) {

				contactNameView.setVisibility(View.VISIBLE);
				contactNameView.setText(contactName);
			} else {

				contactNameView.setVisibility(View.GONE);
			}
		} catch (final Exception ex) {

			contactName = "";
			contactNameView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the action bar's title with a custom view that carries its own title text in the
	 * app typeface.
	 */
	private void setupActionBar() {
		// The host activity must be an AppCompatActivity, or this cast throws.
		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);

		actionBar.setCustomView(R.layout.actionbar_view);

		actionTitle = (TextView) actionBar.getCustomView().findViewById(
				R.id.action_title);
		actionTitle.setTypeface(appTypeface);
		actionTitle.setText("Mobile Number Tracker");
	}

	/**
	 * Creates the dialog again if it is null, so it can always be shown.
	 */
	public void showProgress() {

		if (progressDialog != null) {

			progressDialog.show();
		} else {

			progressDialog = new ProgressDialog(getActivity());
			progressDialog.show();
		}
	}

	public void hideProgress() {

		if (progressDialog != null) {

			progressDialog.dismiss();
		}
	}

	/**
	 * The view argument is ignored; the click listener passes null. A new InterstitialAd is built
	 * on every tap, and the search starts only from the listener callbacks.
	 */
	public void loadAdAndSearch(final View v) {

		waitDialog.show();
		waitDialog.setMessage("Please Wait....");
		// Interstitial Ad
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(AppConfig.interstitialAdId);

		final AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				// The search does not start here; it waits for onAdClosed, so it runs after the
				// user dismisses the ad.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}

				waitDialog.dismiss();
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				// start search

				selectedCountry = getResources().getStringArray(
						R.array.country_array)[countrySpinner
						.getSelectedItemPosition()];
				Log.e("Country :: ", selectedCountry);

				if (selectedCountry.equals("USA")
						|| selectedCountry.equals("CANADA")
						|| selectedCountry.equals("PAKISTAN")) {

					numberInput.setHint("First 3 or 10 digits.");
				} else {

					numberInput.setHint("First 4 or 10 digits.");
				}

				validateNumber();
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// When the ad cannot load, the wait dialog is closed and validation runs at once,
				// so the search still happens.
				waitDialog.dismiss();

				// start search

				selectedCountry = getResources().getStringArray(
						R.array.country_array)[countrySpinner
						.getSelectedItemPosition()];
				Log.e("Country :: ", selectedCountry);

				if (selectedCountry.equals("USA")
						|| selectedCountry.equals("CANADA")
						|| selectedCountry.equals("PAKISTAN")) {

					numberInput.setHint("First 3 or 10 digits.");
				} else {

					numberInput.setHint("First 4 or 10 digits.");
				}

				validateNumber();
			}
		});

	}

	/**
	 * Every tap goes through the ad step before validation.
	 */
	class SearchClickListener implements View.OnClickListener {
		@Override
		public void onClick(final View v) {

			loadAdAndSearch(null);
		}

	}
}
