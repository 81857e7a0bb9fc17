/*
 * Pads the status bar with the iv_read_screen spacer and initialises the quote view with the host
 * activity, this fragment and an app key.
 */
package com.raldator.countdowntolife_android.fragment;

import android.os.Bundle;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseFragment;

/**
 * Tab 2: the quotes (经典/热门), embedded with this fragment as their parent.
 */
public class ReadFragment extends AppBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(requireView().findViewById(R.id.iv_read_screen));
        EducationOfficialDocView educationView = requireView().findViewById(R.id.educationOfficialDocView);
        // The host activity must be a BFYBaseActivity for this cast to succeed.
        educationView.init((BFYBaseActivity) requireActivity(), this, "YOUR_APP_KEY");
    }
}
