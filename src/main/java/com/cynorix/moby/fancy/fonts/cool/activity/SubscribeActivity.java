/*
 * Inflates the subscription layout and looks up the weekly subscription image. Nothing else is set
 * up here, and no listener is attached to that image.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.utils.SubscriptionProvider;

public class SubscribeActivity extends AppCompatActivity {

    ImageView week_subs;
    SubscriptionProvider subscriptionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        week_subs = findViewById(R.id.week_subs_image);
    }
}
