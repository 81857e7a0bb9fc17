/*
 * Forwards a tapped quote to the fragment's helper, read at tap time, so the helper must exist by
 * the first tap.
 */
package app.education.doc;

public class ClassicDocClickListener implements QuoteAdapter.OnItemClickListener {
    public final ClassicDocFragment fragment;

    public ClassicDocClickListener(ClassicDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String item) {
        fragment.helper.onQuoteSelected(item);
    }
}
