package app.list;

import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoopingStringPagerAdapter extends BasePagerAdapter {
    public List<String> items;

    public LoopingStringPagerAdapter() {
        this.items = new ArrayList<>();
    }

    // Reports many times the real size so the pager can keep scrolling; positions wrap in getItem.
    @Override
    public int getCount() {
        return this.items.size() * 10000;
    }

    public String getItem(int n) {
        if (this.items.size() == 0) {
            return null;
        }
        // With 3 items, position 7 maps to item 1. The empty check above avoids a modulo by zero.
        return this.items.get(n % this.items.size());
    }


}
