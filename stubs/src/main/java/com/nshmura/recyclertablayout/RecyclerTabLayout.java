// Stand-in for the RecyclerTabLayout library (com.nshmura.recyclertablayout, not served by any
// registry here): a horizontal strip of the pager's page titles that follows and sets the page.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * One fixed-width tab per pager page (a RecyclerView, so very large page counts are fine). The
 * current page's tab is bold, underlined and kept in the middle; a tap on a tab opens its page.
 */
public class RecyclerTabLayout extends RecyclerView {
    private final Paint indicatorPaint = new Paint();
    private final int tabWidth;
    private final int indicatorHeight;
    private ViewPager viewPager;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here: tab width, indicator height and indicator colour are
        // fixed at 72 dp, 2 dp and the theme's colorAccent. The library reads them from its rtl_
        // attributes, such as rtl_tabIndicatorColor and rtl_tabIndicatorHeight.
        float density = getResources().getDisplayMetrics().density;
        tabWidth = Math.round(72 * density);
        indicatorHeight = Math.round(2 * density);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicatorPaint.setColor(accent.data);
        setWillNotDraw(false);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setAdapter(new TabAdapter());
        // Only onPageSelected is followed, so the bold tab and the underline jump once a page
        // settles. The library moves its indicator along with onPageScrolled during a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getAdapter().notifyDataSetChanged();
                // the pager's page, not position: a listener may have moved it on meanwhile
                centerTab(viewPager.getCurrentItem());
            }
        });
        centerTab(viewPager.getCurrentItem());
    }

    private void centerTab(int position) {
        ((LinearLayoutManager) getLayoutManager())
            .scrollToPositionWithOffset(position, Math.max(0, (getWidth() - tabWidth) / 2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewPager != null) centerTab(viewPager.getCurrentItem());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = viewPager == null ? null : getLayoutManager().findViewByPosition(viewPager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setLayoutParams(new RecyclerView.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(tab) {
            };
            tab.setOnClickListener(v -> viewPager.setCurrentItem(holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            boolean selected = position == viewPager.getCurrentItem();
            tab.setText(viewPager.getAdapter().getPageTitle(position));
            tab.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            tab.setAlpha(selected ? 1f : 0.6f);
        }

        @Override
        public int getItemCount() {
            return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        }
    }
}
