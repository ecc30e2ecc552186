/*
 * Supplies the indicator's tab titles from the activity's tabNames list and links each title to
 * the matching page of the activity's pager. The count is read from tabNames each time it is asked
 * for, so tabNames must be filled before the navigator asks.
 */
package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.draletro.contactswidget.activities.ContactInfoActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * The contact popup's number tabs: one title per tab name, and a tap on one shows its page.
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    private final ContactInfoActivity activity;

    public TabNavigatorAdapter(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tabNames.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(this.activity.tabNames.get(index));
        title.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not scaled for density.
        title.setPadding(24, 0, 24, 0);
        // index is captured for each title, so a tap always selects that title's own page.
        title.setOnClickListener(view -> this.activity.pager.setCurrentItem(index));
        return title;
    }
}
