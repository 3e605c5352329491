/*
 * Landing screen that fills a three-column grid with promoted apps fetched as JSON, sends the main
 * button to the main screen or to keyboard setup, and shows a banner and an interstitial ad.
 * onCreate runs init first because the network and ad callbacks later touch the mRecyclerView and
 * gift views that init looks up. The keyboard check reads the system list of enabled input methods
 * and looks for this app's package. Back presses go through a rate dialog or an exit dialog,
 * chosen from counters kept in SharedPrefs.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.adapter.MoreAppsAdapter;
import com.cynorix.moby.fancy.fonts.cool.utils.Constant;
import com.cynorix.moby.fancy.fonts.cool.utils.NewExitDialog;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    /**
     * Grid of promoted apps; it gets its adapter only after GetApps parses a response.
     */
    RecyclerView mRecyclerView;
    /**
     * pack, image and name are parallel lists: index i of each describes the same app, so they
     * must be built and reordered together.
     */
    ArrayList<String> pack;
    ArrayList<String> image;
    ArrayList<String> name;
    MoreAppsAdapter moreAppsAdapter;
    Button mSlideToActView;
    ImageView back,gift;
    /**
     * True until the first back press that opens the rate dialog in this activity instance; later
     * presses get the exit dialog instead.
     */
    boolean IsBack=true;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        init();
        GetApps();
        loadInterstitial();
        loadBanner();
    }
    /**
     * True only when the stored "CountMainActivity" value is above 3 and no "IsGiveRate" key
     * exists. A count above 3 is also saved back as 4, so a stored 9 becomes 4 and the check then
     * depends only on "IsGiveRate".
     */
    private boolean IsNeedToOpenRateDialog(){
        boolean isNeedToOpen=false;
        if (SharedPrefs.getInt(this,"CountMainActivity")>3){
            SharedPrefs.save(this,"CountMainActivity",4);
            if (!SharedPrefs.contain(this,"IsGiveRate")){
                isNeedToOpen=true;
            }
        }
        return isNeedToOpen;
    }

    private void init() {
        mSlideToActView = findViewById(R.id.example_gray_on_green);
        back = findViewById(R.id.ivback);
        gift = findViewById(R.id.ivgift);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With this app's input method enabled the user goes straight to MainActivity; otherwise
        // SetupKeyboardActivity is opened to walk through enabling it.
        mSlideToActView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isKeyboardEnabled(StartActivity.this)){
                    Intent intent = new Intent(StartActivity.this,MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(StartActivity.this, SetupKeyboardActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The gift icon is only made visible by the interstitial listener once an ad has loaded;
        // this check still skips show() for an ad that is not ready or has been invalidated.
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Requests the list once per onCreate and builds the grid in the success callback. A failed
     * request is ignored, so the grid stays empty.
     */
    private void GetApps() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String URL = "http://moreapps.example/MoreApps.php";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    pack = new ArrayList<>();
                    image = new ArrayList<>();
                    name = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an object with "url", "name" and "logo" strings. A
                        // missing key throws JSONException and drops the whole list, not just that
                        // entry.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        pack.add(jsonObject.getString("url"));
                        name.add(jsonObject.getString("name"));
                        image.add(jsonObject.getString("logo"));
                    }
                    // All three lists are reversed so their indexes stay aligned. The grid then
                    // shows the apps in the opposite order from the server, e.g. [A, B, C] is
                    // shown as C, B, A.
                    Collections.reverse(pack);
                    Collections.reverse(name);
                    Collections.reverse(image);
                    moreAppsAdapter = new MoreAppsAdapter(StartActivity.this, pack, image, name);
                    mRecyclerView.setAdapter(moreAppsAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(stringRequest);
    }
    /**
     * Uses the ENABLED_INPUT_METHODS secure setting, which is null or empty when nothing is
     * listed; both cases return false.
     */
    public final boolean isKeyboardEnabled(Context context) {
        return isKeyboardEnabled(
                Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ENABLED_INPUT_METHODS),
                context.getPackageName());
    }

    // Enabled input methods are stored as colon-separated flattened component names.
    private boolean isKeyboardEnabled(String enabledMethods, String packageName) {
        // Example: "pkg.one/.Ime:" followed by an entry whose package is this app's gives two
        // entries, and the second one's package matches, so the result is true. Entries that do
        // not unflatten to a ComponentName are skipped.
        if (!TextUtils.isEmpty(enabledMethods)) {
            List<String> enabledMethodsList = Arrays.asList(enabledMethods.split(":"));
            if (enabledMethodsList != null) {
                String[] enabledMethodArray = enabledMethodsList.toArray(new String[0]);
                if (enabledMethodArray != null) {
                    for (String enabledMethod : enabledMethodArray) {
                        ComponentName enabledComponent = ComponentName.unflattenFromString(enabledMethod);
                        if (enabledComponent != null && enabledComponent.getPackageName().equals(packageName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The rate dialog is offered at most once per activity instance. Every other back press,
        // or any press when rating is not due, opens the exit dialog.
        if(IsNeedToOpenRateDialog()){
            if(IsBack){
                IsBack=false;
                NewExitDialog.getInstance().openRateDialog(this);
            }else {
                NewExitDialog.getInstance().openExitDialogWithNativeAd(this,"");
            }
        } else{
            NewExitDialog.getInstance().openExitDialogWithNativeAd(this,"");
        }
    }
    /**
     * The banner is added to ad_view_container before loadAd, so it shows in the layout once it
     * has loaded.
     */
    private void loadBanner(){
        adView = new AdView(this, Constant.BANNER_ID,AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_view_container);
        adContainer.addView(adView);
        adView.loadAd();
    }
    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this, Constant.Full_screenAdsID);
        // The gift icon tracks ad readiness: it is shown when an ad loads and hidden when a shown
        // ad is dismissed. A new load then starts, so the icon can reappear.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                gift.setVisibility(View.INVISIBLE);
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                gift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Registers a test device with the ad SDK before the first load.
        AdSettings.addTestDevice("TEST_DEVICE_ID");
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy. The null checks cover the case where the
        // ad objects were never created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
