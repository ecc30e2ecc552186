/*
 * Lists placed widget ids as two-line rows: "Widget" plus the id, then the comma-joined names of
 * the shortcuts stored for it. Each bind reads the widgets and shortcuts tables on the calling
 * thread, so a row reflects the database as it stands when the row is bound.
 */
package shortcuts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.ItemClickHandler;

/**
 * One row per placed widget, naming it and the contacts stored for it. A tap hands the widget's
 * id to the callback.
 */
public class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final int[] ids;
    /**
     * Rows shown; every position below it indexes ids, so it must not exceed ids.length.
     */
    private final int count;
    private final ItemClickHandler callback;

    public WidgetAdapter(Activity activity, int[] ids, int count, ItemClickHandler callback) {
        this.activity = activity;
        this.ids = ids;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int id = this.ids[position];
        StringBuilder names = new StringBuilder();
        // Names follow the widget's stored id order, and ids with no shortcut row are skipped: ids
        // 5,3 naming Bob and Ann give "Bob, Ann", and a widget with no record gets an empty line.
        for (Shortcut shortcut : Shortcut.loadAll(this.activity, WidgetRecord.load(this.activity, id).shortcutIds)) {
            names.append(names.length() > 0 ? ", " : "").append(shortcut.name);
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText("Widget " + id);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(names);
        // Hands over the widget id, which ItemClickHandler's default kind puts in the picker
        // intent as "widgetId".
        holder.itemView.setOnClickListener(view -> this.callback.onItemClick(id));
    }

    @Override
    public int getItemCount() {
        return this.count;
    }
}
