/*
 * Builds two dialogs from a lazily created singleton: an exit prompt that can hold a native ad,
 * and a rating prompt. Both methods write the same dialog field, so each open replaces it. The
 * button listeners, the ad load callback and rate_app all act on whichever dialog the field holds
 * when they run. The exit prompt requests the ad only when the network is up and adds the rendered
 * view once it arrives. The rating prompt sends the chosen smiley either to a feedback dialog or
 * to the store page.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.hsalf.smilerating.SmileRating;

public class NewExitDialog {
    private static NewExitDialog instance;
    private Dialog dialog;
    private NativeAd nativeAd;

    /**
     * Creates the instance at most once. The second null check, inside the class lock, stops two
     * threads that both saw null from each creating one.
     */
    public static NewExitDialog getInstance() {
        if (instance == null) {
            synchronized (NewExitDialog.class) {
                if (instance == null) {
                    instance = new NewExitDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing at all when the activity is finishing. The from value decides what Yes does:
     * only an empty string closes the app.
     */
    public void openExitDialogWithNativeAd(Activity activity, String from) {
        if (!activity.isFinishing()) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.choose_category_alert1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button btnNo = dialog.findViewById(R.id.btn_no);
            Button btnYes = dialog.findViewById(R.id.btn_yes);

            // Without a connection no ad is requested and the container stays empty, but the
            // dialog still opens.
            if (Share.isNetworkConnected(activity)) {
                loadNativeAd(activity);
            }

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // With any non-empty from, Yes only dismisses the dialog. With an empty one,
                    // the activity and the activities below it with the same affinity finish, and
                    // on API 21 and up the task is also removed.
                    if (from.equals("")) {
                        activity.finish();
                        activity.finishAffinity();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.finishAndRemoveTask();
                        }
                    }
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Width is 90% of the screen, for example 1080 px gives 972.
            window.setLayout((int) (0.9d * DisplayMetricsHandler.getScreenWidth()), WindowManager.LayoutParams.WRAP_CONTENT);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void loadNativeAd(Activity activity) {
        // Each call puts a new NativeAd for the NATIVE_ID unit in the field, replacing any earlier
        // one.
        nativeAd = new NativeAd(activity, Constant.NATIVE_ID);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Runs when the load completes, which can be after the dialog is already showing;
                // the rendered view is appended to the container.
                View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void openRateDialog(Activity activity) {
        if (!activity.isFinishing()) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_rate_us);
            // Back presses and outside taps are blocked, so only the No button or a smiley
            // selection of 0 to 4 closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
            Button btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setVisibility(View.VISIBLE);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    // Low ratings open the feedback dialog, high ratings open the store page
                    switch (smiley) {
                        // For example, selecting 1 saves IsGiveRate, opens the feedback dialog and
                        // dismisses this one. For 3 and 4, rate_app does the dismissing, and
                        // values outside 0 to 4 do nothing.
                        case 0:
                        case 1:
                        case 2:
                            SharedPrefs.savePref(activity, "IsGiveRate", true);
                            FeedbackUtils.FeedbackDialog(activity);
                            dialog.dismiss();
                            break;
                        case 3:
                        case 4:
                            SharedPrefs.savePref(activity, "IsGiveRate", true);
                            rate_app(activity);
                            break;
                    }
                }
            });
            dialog.show();
        }
    }
    private void rate_app(Activity activity) {
        dialog.dismiss();
        SharedPrefs.savePref(activity,"IsGiveRate",true);
        try {
            // Tries the store app's market URI first; if no activity handles it, opens the store's
            // web page for the same package name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
