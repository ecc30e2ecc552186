/*
 * Keeps two lists: the full contacts given at construction and the shown subset that filter
 * rebuilds, which every row position indexes. Selection is held in the activity's selectedContacts
 * and matched by contact id, so a row's activated state survives filtering and rebinding.
 * positionOf searches only the shown subset, so its result is a row position in the list as it
 * currently stands.
 */
package contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.activities.ContactListActivity;

import java.util.ArrayList;

/**
 * One row per contact, activated while the contact is in the activity's selection. A tap adds the
 * contact to the selection or takes it out.
 */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ContactListActivity activity;
    /**
     * Never changed here; each filter starts again from this full list.
     */
    private final ArrayList<ContactData> contacts;
    /**
     * Starts as every contact; getItemCount, onBindViewHolder and positionOf all read this list,
     * not contacts.
     */
    private final ArrayList<ContactData> shown = new ArrayList<>();

    public ContactListAdapter(ContactListActivity activity, ArrayList<ContactData> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        this.shown.addAll(contacts);
    }

    /**
     * Shows the contacts whose name or number holds the text, ignoring case; the empty text shows
     * all.
     */
    public void filter(String text) {
        // Both sides are lowercased, so "CI" matches "Cid". The empty query is contained in every
        // string, so it shows every contact that has a name or a number.
        String query = text.toLowerCase();
        this.shown.clear();
        for (ContactData contact : this.contacts) {
            if ((contact.name != null && contact.name.toLowerCase().contains(query)) || (contact.number != null && contact.number.toLowerCase().contains(query))) {
                this.shown.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The row of the first shown contact whose name starts with the letter, or -1.
     */
    public int positionOf(String letter) {
        for (int i = 0; i < this.shown.size(); i++) {
            String name = this.shown.get(i).name;
            // Compares the name's first letter.length() characters to the letter, ignoring case; a
            // name shorter than the letter fails to match rather than throwing.
            if (name != null && name.regionMatches(true, 0, letter, 0, letter.length())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_activated_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactData contact = this.shown.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(contact.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(contact.number);
        // Selection is looked up by id, not by object, so a contact object that is not the one in
        // selectedContacts still shows as picked when its id is there.
        holder.itemView.setActivated(selectedIndex(contact) >= 0);
        holder.itemView.setOnClickListener(view -> {
            int index = selectedIndex(contact);
            if (index >= 0) {
                this.activity.selectedContacts.remove(index);
            } else {
                this.activity.selectedContacts.add(contact);
            }
            // The position is read at click time, since the holder may have moved since it was
            // bound; only that row is rebound, which refreshes its activated state.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return this.shown.size();
    }

    /**
     * Returns the index, not a boolean, so the click handler can remove that exact entry;
     * TextUtils.equals counts two null ids as equal.
     */
    private int selectedIndex(ContactData contact) {
        for (int i = 0; i < this.activity.selectedContacts.size(); i++) {
            if (TextUtils.equals(contact.id, this.activity.selectedContacts.get(i).id)) {
                return i;
            }
        }
        return -1;
    }
}
