// Stand-in for the maker's SDK base fragment (com.raldator.zh.bafenyilib.base.BFYBaseFragment):
// inflates the subclass's layout, binds it and calls initBaseView once the view is in the
// activity.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BFYBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getBaseLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called after the fragment's view has been added to its container (also for ViewPager2,
     * which adds it once the view is created), so requireActivity().findViewById finds its views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBaseView(savedInstanceState);
    }

    public abstract int getBaseLayoutId();

    public abstract void initBaseView(Bundle savedInstanceState);
}
