/*
 * Shows the hot quote list with the second layout. initBaseView takes "name" and "security" from
 * the arguments and builds the helper. It attaches an adapter over the still-empty quotes field,
 * then loads quotes for name, logs the name and the count, and pushes the list into the adapter.
 * Taps go through HotDocClickListener to helper.
 */
package app.education.doc;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import app.education.helper.QuoteActionHelper;

import java.util.ArrayList;
import java.util.List;

public class HotDocFragment extends BFYBaseFragment {

    public RecyclerView recyclerView;
    public String name = "热门";
    public String security = "";
    public QuoteActionHelper helper;
    public QuoteAdapter adapter;
    public List<String> quotes = new ArrayList<>();

    public void scrollToTop() {
        // Returns without scrolling when the fragment is not attached.
        if (!isAdded()) return;
        recyclerView.scrollToPosition(0);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_education_official_doc2;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // This fragment's own list, also when several of these fragments share one activity.
        recyclerView = requireView().findViewById(R.id.rv_edu_official_doc2);

        Bundle args = getArguments();
        if (args != null) {
            // Both defaults are overwritten when arguments exist; a missing key becomes null.
            name = args.getString("name");
            security = args.getString("security");
        }

        helper = new QuoteActionHelper(requireActivity(), security);
        if (isAdded()) {
            adapter = new QuoteAdapter(requireContext(), quotes, new HotDocClickListener(this));
            recyclerView.setAdapter(adapter);
        }

        // For the default "热门" this yields 15 entries: 14 quotes plus the trailing disclaimer.
        quotes = QuoteLoader.getQuotes(name);
        // Logged at error level under a fixed tag.
        Log.e("asfsafas", "name=" + name);
        Log.e("asfsafas", "size=" + quotes.size());
        adapter.setQuotes(quotes);
    }
}
