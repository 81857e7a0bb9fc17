/*
 * Forwards a tapped hot quote to the fragment's helper, read at tap time rather than at
 * construction.
 */
package app.education.doc;

public class HotDocClickListener implements QuoteAdapter.OnItemClickListener {
    public final HotDocFragment fragment;

    public HotDocClickListener(HotDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String item) {
        fragment.helper.onQuoteSelected(item);
    }
}
