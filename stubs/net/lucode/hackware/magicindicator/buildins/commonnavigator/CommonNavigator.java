/*
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), which the
 * registry does not serve: a scrolling row of the adapter's titles with the selected one marked.
 * Only what the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titles;

    public CommonNavigator(Context context) {
        super(context);
        this.titles = new LinearLayout(context);
        addView(this.titles);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            this.titles.addView(adapter.getTitleView(getContext(), i), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    /**
     * Marks the title at the position: selected, in dark blue on light blue; the others grey.
     */
    public void onPageSelected(int position) {
        for (int i = 0; i < this.titles.getChildCount(); i++) {
            View title = this.titles.getChildAt(i);
            title.setSelected(i == position);
            // Colours are fixed here; the library leaves selected and deselected styling to each
            // title view.
            title.setBackgroundColor(i == position ? 0xFFBBDEFB : Color.TRANSPARENT);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(i == position ? 0xFF0D47A1 : Color.GRAY);
            }
        }
    }
}
