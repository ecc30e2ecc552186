/*
 * Backs a ViewPager with one centred text page per string in the list; each page view is itself
 * the key object that the pager hands back to isViewFromObject and destroyItem.
 */
package contacts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per number, showing that number.
 */
public class NumberPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> numbers;

    public NumberPagerAdapter(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return this.numbers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(this.context);
        page.setText(this.numbers.get(position));
        page.setGravity(Gravity.CENTER);
        // The adapter adds the page to the container itself, and destroyItem removes that same
        // view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
