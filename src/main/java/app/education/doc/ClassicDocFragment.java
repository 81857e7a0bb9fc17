/*
 * Shows the classic quote list. initBaseView reads the "name" and "security" arguments and builds
 * a helper from security. It then attaches an adapter over the still-empty quotes field, loads the
 * quotes for name through QuoteLoader and hands them to the adapter. Taps reach helper through
 * ClassicDocClickListener.
 */
package app.education.doc;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import app.education.helper.QuoteActionHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassicDocFragment extends BFYBaseFragment {

    public RecyclerView recyclerView;
    public String name = "经典";

    public void scrollToTop() {
        // Skips the scroll while the fragment is not attached to an activity.
        if (!isAdded()) return;
        recyclerView.scrollToPosition(0);
    }

    public String security = "";
    public QuoteActionHelper helper;
    public QuoteAdapter adapter;
    public List<String> quotes = new ArrayList<>();

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_education_official_doc;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // This fragment's own list, also when several of these fragments share one activity.
        recyclerView = requireView().findViewById(R.id.rv_edu_official_doc);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments replace both defaults; Bundle.getString gives null for a missing key.
            name = arguments.getString("name");
            security = arguments.getString("security");
        }

        helper = new QuoteActionHelper(requireActivity(), security);
        if (isAdded()) {
            adapter = new QuoteAdapter(requireContext(), quotes, new ClassicDocClickListener(this));
            recyclerView.setAdapter(adapter);
        }

        // Reassigns the field to a fresh list, so the adapter only sees it through setQuotes.
        quotes = QuoteLoader.getQuotes(name);
        adapter.setQuotes(quotes);
    }
}
