/*
 * Shows two pages, a ClassicDocFragment and a HotDocFragment, in a ViewPager with two text tabs
 * above it. init must run after inflation: it stores the host, styles tab 0, builds the fragment
 * list and only then sets the adapter, whose page count reads that list. Tab clicks and swipes
 * both end in onPageSelected, which restyles the tabs. A "security" string goes both to
 * SecurityVerify, which decides whether tvSecurity shows, and into each fragment's arguments.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.education.doc.BaseConstraintView;
import app.education.doc.ClassicDocFragment;
import app.education.doc.DrawableIds;
import app.education.doc.HotDocFragment;
import app.education.doc.Ids;
import app.education.doc.Layouts;

import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDocView extends BaseConstraintView {

    public String[] titles = {"经典", "热门"};

    public ViewPager viewPager;
    public TextView classicTab;
    public TextView hotTab;
    public List<Fragment> fragments = new ArrayList<>();

    public BFYBaseActivity activity;
    public Fragment parentFragment;

    public EducationOfficialDocView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // tvSecurity starts visible and stays visible unless the check in init returns true.
        findViewById(Ids.tvSecurity).setVisibility(VISIBLE);
        classicTab = findViewById(Ids.tv_jd);
        hotTab = findViewById(Ids.tv_rm);
        viewPager = findViewById(Ids.viewPaper);
        classicTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check matters because the list stays empty until init runs; the cast
                // holds because createFragments puts the classic fragment at index 0.
                if (fragments.size() > 0 && fragments.get(0) != null) {
                    ((ClassicDocFragment) fragments.get(0)).scrollToTop();
                }
                viewPager.setCurrentItem(0);
            }
        });
        hotTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragments.size() > 1 && fragments.get(1) != null) {
                    ((HotDocFragment) fragments.get(1)).scrollToTop();
                }
                viewPager.setCurrentItem(1);
            }
        });
    }

    private void setTextUi(int position) {
        // The selected tab gets opaque dark text on the btn_title_edu background; the other tab
        // gets white text with 0xB3 alpha on background_null_edu.
        classicTab.setTextColor(position == 0 ? 0xFF182D5C : 0xB3FFFFFF);
        hotTab.setTextColor(position == 1 ? 0xFF182D5C : 0xB3FFFFFF);
        classicTab.setText(titles[0]);
        hotTab.setText(titles[1]);
        classicTab.setBackgroundResource(position == 0 ? DrawableIds.btn_title_edu : DrawableIds.background_null_edu);
        hotTab.setBackgroundResource(position == 1 ? DrawableIds.btn_title_edu : DrawableIds.background_null_edu);
    }

    @Override
    public int getLayout() {
        return Layouts.view_education_official_doc;
    }

    public final void initViewPager() {
        // Inside a fragment, the pages use its child FragmentManager; otherwise activity must
        // already be set, as init does, or this throws NullPointerException.
        if (parentFragment != null){
            viewPager.setAdapter(new DocPagerAdapter(parentFragment.getChildFragmentManager()));
        }else {
            viewPager.setAdapter(new DocPagerAdapter(activity.getSupportFragmentManager()));
        }
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 3 keeps both fragments alive when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void selectTab(int position) {
        setTextUi(position);
    }

    public void init(BFYBaseActivity activity, Fragment parentFragment, String security) {
        this.activity = activity;
        this.parentFragment = parentFragment;
        // The package name and the security string go to SecurityVerify; a true result hides
        // tvSecurity.
        findViewById(Ids.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(),security)  ? GONE:VISIBLE);
        selectTab(0);
        createFragments(security);
        initViewPager();
    }

    public class DocPagerAdapter extends FragmentPagerAdapter {

        public DocPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public final void createFragments(String security) {
        // Fragments are appended, not replaced, so a second init call would leave four in the
        // list. Each fragment's arguments carry its tab title under "name" and the security string
        // under "security".
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = null;
            Bundle bundle = null;
            if (i == 0) {
                fragment = new ClassicDocFragment();
                bundle = new Bundle();
                bundle.putString("name", titles[i]);
            } else {
                fragment = new HotDocFragment();
                bundle = new Bundle();
                bundle.putString("name", titles[i]);
            }
            bundle.putString("security", security);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }
}
