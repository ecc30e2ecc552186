/*
 * Passes search text changes and submits to the contact picker, and turns a side-bar letter into a
 * scroll of the picker's list to the first shown contact with that initial.
 */
package ui;

import androidx.appcompat.widget.SearchView;

import com.draletro.contactswidget.activities.ContactListActivity;
import com.draletro.contactswidget.widgets.WaveSideBarView;

/**
 * Hands the search text to the contact picker, and scrolls its list to the letter touched on the
 * side bar.
 */
public class ContactFilterListener implements SearchView.OnQueryTextListener, WaveSideBarView.OnTouchLetterChangeListener {
    private final ContactListActivity activity;

    public ContactFilterListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        this.activity.onQueryChange(text);
        // Returning true marks the text event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        this.activity.onQuerySubmit();
        return true;
    }

    @Override
    public void onLetterChange(String letter) {
        // A letter touched before the contacts finish loading has no adapter to search, so it is
        // ignored.
        if (this.activity.contactAdapter == null) {
            return;
        }
        int position = this.activity.contactAdapter.positionOf(letter);
        // A letter that no shown name starts with leaves the list where it is; offset 0 puts the
        // match at the top.
        if (position >= 0) {
            this.activity.layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
