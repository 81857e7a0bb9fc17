/*
 * Hosts a single HomeFragment inside the countdown layout and ties its refreshing to whether the
 * activity is in the foreground. initData builds the fragment list and commits a replace
 * transaction into flr_countdown. onResume and onPause then start and stop the fragment's refresh.
 * launch starts the activity from any Context.
 */
package com.raldator.countdowntolife_android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.countdowntolife_android.fragment.HomeFragment;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

import java.util.ArrayList;

public class CountdownActivity extends AppBaseActivity {

    public HomeFragment homeFragment;
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CountdownActivity.class));
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        setupFragments();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_countdown;
    }

    /**
     * Returns a new list on each call but reuses the cached homeFragment, so repeated calls never
     * create a second HomeFragment; the list always holds exactly one entry.
     */
    public final ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        fragments.add(homeFragment);
        return fragments;
    }

    public final void setupFragments() {
        fragments = getFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Index 0 is the only entry getFragments adds; replace removes whatever fragment the
        // container already held.
        transaction.replace(R.id.flr_countdown, fragments.get(0));

        transaction.commit();
    }


    public boolean isActivityFinishing() {
        return isFinishing();
    }
    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls that arrive before getFragments has created the fragment.
        if(homeFragment!=null){
            homeFragment.stopRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(homeFragment!=null){
            homeFragment.startRefresh();
        }
    }
}
