/*
 * Adapts a list of strings to a RecyclerView. Each row is inflated from item_quote, and its
 * tv_quote shows one string. A tap on the row passes that string to the listener given at
 * construction. setQuotes swaps the whole list and redraws every row; the adapter keeps the list
 * reference it is given.
 */
package app.education.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per quote; a tap hands the row's text to the listener.
 */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteHolder> {

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public final Context context;
    /**
     * Read on every bind and count, so it must not be null; an empty list shows no rows.
     */
    public List<String> quotes;
    public final OnItemClickListener listener;

    public QuoteAdapter(Context context, List<String> quotes, OnItemClickListener listener) {
        this.context = context;
        this.quotes = quotes;
        this.listener = listener;
    }

    public void setQuotes(List<String> quotes) {
        this.quotes = quotes;
        // No finer change is known, so every row is redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only lets the
        // row's layout params resolve.
        return new QuoteHolder(LayoutInflater.from(context).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteHolder holder, int position) {
        String quote = quotes.get(position);
        holder.text.setText(quote);
        // The lambda captures this position's string, so a recycled holder rebound elsewhere gets
        // a new listener with its new string.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(quote));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public static class QuoteHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public QuoteHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_quote);
        }
    }
}
