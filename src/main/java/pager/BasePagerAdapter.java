/*
 * Turns strings supplied by a subclass into pager pages, each a centred TextView, and reuses the
 * same string as the page title.
 */
package pager;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of text items: each page shows its item, and the item is the page title (the tab strip's
 * label).
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /**
     * Subclasses also have to implement getCount, which PagerAdapter leaves abstract.
     */
    public abstract String getItem(int position);

    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for each instantiation and returned as the page's key object,
        // which isViewFromObject relies on.
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(getItem(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
