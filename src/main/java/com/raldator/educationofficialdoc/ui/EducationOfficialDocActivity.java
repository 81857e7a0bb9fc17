/*
 * Hosts an EducationOfficialDocView with the screen kept on and passes it the "security" string
 * from the launching Intent; the back button finishes the activity.
 */
package com.raldator.educationofficialdoc.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.education.doc.Ids;
import app.education.doc.Layouts;
import app.education.doc.QuoteLoader;

public class EducationOfficialDocActivity extends BFYBaseActivity {

    public EducationOfficialDocView educationView;

    @Override
    public int getBaseLayout() {
        return Layouts.activity_education_official_doc;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        educationView = findViewById(Ids.educationOfficialDocView);
        // A null parent fragment makes the view use this activity's support FragmentManager for
        // its pages.
        educationView.init(this, null, getIntent().getStringExtra("security"));
        QuoteLoader.adjustViewHeight(this, findViewById(Ids.iv_screen));
        findViewById(Ids.iv_back).setOnClickListener(this::onBackClick);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    private void onBackClick(View view) {
        finish();
    }
}
