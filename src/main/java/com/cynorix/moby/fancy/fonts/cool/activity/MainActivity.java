/*
 * Main screen that keeps a ViewPager of tab fragments and a bottom navigation bar in step. From
 * API 26 the pages are Fonts, Emojis, Themes and Test; below that the emoji page and its menu item
 * are dropped, leaving three pages. Tapping a tab moves the pager and sets the title. Swiping
 * fires onPageSelected, which selects the matching tab, and that tab's listener then moves the
 * pager and sets the title. Every page change also steps a counter in SharedPreferenceProvider.
 * The adapter is attached only after a 300 ms delay, while a progress bar shows.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.SomeApp;
import com.cynorix.moby.fancy.fonts.cool.fragment.CuteEmojiFragment;
import com.cynorix.moby.fancy.fonts.cool.fragment.SettingFragment;
import com.cynorix.moby.fancy.fonts.cool.fragment.StylishFontFragment;
import com.cynorix.moby.fancy.fonts.cool.fragment.ThemeFragment;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferencesHelper;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider;
import com.cynorix.moby.fancy.fonts.cool.utils.SubscriptionProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    ImageView back, gift;
    TextView title;
    public ProgressBar progress;
    public ViewPager pager;
    public BottomNavigationView bottomNavigation;
    PreferencesHelper preferencesHelper;
    SubscriptionProvider subscriptionProvider;
    SomeApp app;

    SharedPreferenceProvider mSharedPreferenceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The delayed adapter set means onPageSelected, which reads mSharedPreferenceProvider,
        // cannot run until well after that field is assigned below.
        initView();

        app = new SomeApp();
        mSharedPreferenceProvider = new SharedPreferenceProvider(this);

        subscriptionProvider = new SubscriptionProvider(this);
        preferencesHelper = new PreferencesHelper(this);

    }

    private void initView() {

        back = findViewById(R.id.ivback);
        gift = findViewById(R.id.ivgift);
        title = findViewById(R.id.txttitle);
        pager = findViewById(R.id.pager);

        progress = findViewById(R.id.progress);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // A null tint list lets each icon keep its own colours instead of one tint.
        bottomNavigation.setItemIconTintList(null);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Until this runs the pager has no adapter, so a tab tapped in the first 300 ms changes
        // the title but moves no page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                progress.setVisibility(View.GONE);
            }
        }, 300);
        // A limit of 3 on either side covers all pages when there are at most four, so once built
        // every page fragment stays alive.
        pager.setOffscreenPageLimit(3);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter cycles through four values: 0 → 1 → 2 → 3, and then 3 > 2 resets it
                // to 0.
                if (mSharedPreferenceProvider.getADS_COUNT() > 2) {
                    mSharedPreferenceProvider.setADS_COUNT(0);
                } else {
                    mSharedPreferenceProvider.setADS_COUNT(mSharedPreferenceProvider.getADS_COUNT() + 1);
                }

                // Maps the page index to its menu item, and the selection listener then sets the
                // title. Below API 26 page 1 is Themes and page 2 is Test because the emoji page is
                // absent. This must match getItem.
                if (i == 0) {
                    bottomNavigation.setSelectedItemId(R.id.nav_keyboard);
                } else if (i == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bottomNavigation.setSelectedItemId(R.id.nav_emoji);
                    } else {
                        bottomNavigation.setSelectedItemId(R.id.nav_themes);
                    }
                } else if (i == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bottomNavigation.setSelectedItemId(R.id.nav_themes);
                    } else {
                        bottomNavigation.setSelectedItemId(R.id.nav_testkeyboard);
                    }
                } else if (i == 3) {
                    bottomNavigation.setSelectedItemId(R.id.nav_testkeyboard);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This removal has to happen so the menu has three items and matches the three-page
        // adapter below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            bottomNavigation.getMenu().removeItem(R.id.nav_emoji);
        }

        // With a reselected listener set, tapping the current tab calls this empty method instead
        // of the selected listener, so nothing happens.
        bottomNavigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem menuItem) {

            }
        });

        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Returning true marks the tab as selected. An unknown id returns false
                        // and leaves the selection as it was.
                        switch (item.getItemId()) {
                            case R.id.nav_keyboard:
                                pager.setCurrentItem(0);
                                title.setText("Fonts");
                                return true;
                            case R.id.nav_emoji:
                                pager.setCurrentItem(1);
                                title.setText("Emojis");
                                return true;
                            case R.id.nav_themes:

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    pager.setCurrentItem(1);
                                } else {
                                    pager.setCurrentItem(2);
                                }

                                title.setText("Themes");
                                return true;
                            case R.id.nav_testkeyboard:
                                // Below API 26 only pages 0 to 2 exist. ViewPager clamps 3 to the
                                // last page, 2, which is the Test page there.
                                pager.setCurrentItem(3);
                                title.setText("Test");
                                return true;
                        }
                        return false;
                    }
                });
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page's fragment is resumed; the other pages'
            // fragments go no further than started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Called only when a page needs a new fragment, and a fresh instance is returned each
         * time. Position 0, or any position not matched, gets the fonts fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (position == 1) {
                    return new CuteEmojiFragment();
                } else if (position == 2) {
                    return new ThemeFragment();
                } else if (position == 3) {
                    return new SettingFragment();
                } else {
                    return new StylishFontFragment();
                }
            } else {
                if (position == 1) {
                    return new ThemeFragment();
                } else if (position == 2) {
                    return new SettingFragment();
                } else {
                    return new StylishFontFragment();
                }
            }
        }

        @Override
        public int getCount() {
            // This count must agree with the getItem branches and with the menu items left after
            // the API 26 check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return 4;
            } else {
                return 3;
            }
        }
    }

}
