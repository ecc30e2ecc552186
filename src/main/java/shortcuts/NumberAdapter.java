/*
 * Binds a list of numbers to two-line rows whose second line marks the number that matches the
 * last dialled one, ignoring case, and passes a tapped row's number to the ItemClickHandler. The
 * row count is the count given to the constructor, not the list's size.
 */
package shortcuts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.ItemClickHandler;

import java.util.ArrayList;

/**
 * One row per number, the number dialled last marked as such. A tap hands the number to the
 * callback.
 */
public class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> numbers;
    /**
     * Every position below this is used to index numbers, so it must not exceed numbers.size().
     */
    private final int count;
    private final ItemClickHandler callback;
    private final String lastNumber;

    public NumberAdapter(Activity activity, ArrayList<String> numbers, int count, ItemClickHandler callback, String lastNumber) {
        this.activity = activity;
        this.numbers = numbers;
        this.count = count;
        this.callback = callback;
        this.lastNumber = lastNumber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null lastNumber marks nothing, because equalsIgnoreCase(null) is false; rows are
        // recycled, so the empty string is set to clear an old mark.
        String number = this.numbers.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(number);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(number.equalsIgnoreCase(this.lastNumber) ? "Dialled last" : "");
        // The number is captured at each bind, so a recycled row hands out the number it currently
        // shows.
        holder.itemView.setOnClickListener(view -> this.callback.onItemClick(number));
    }

    @Override
    public int getItemCount() {
        return this.count;
    }
}
