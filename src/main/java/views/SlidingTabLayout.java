/*
 * Builds a horizontally scrolling strip of text tabs for a ViewPager and keeps it in step with the
 * pager. setViewPager makes one tab per adapter page and registers a page-change listener.
 * markSelected then paints the current tab and scrolls it into view at three points: after the
 * pager is set, after each page change, and after a new colorizer is set. A tap on a tab selects
 * the page at that tab's index.
 */
package views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager: one tab per page titled from the adapter, a tap selects the
 * page, and the selected tab is marked in its indicator colour as the pages are swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds the tabs in page order, so a tab's index in the strip is its page index.
     */
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private TabColorizer colorizer;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clearing first means a repeated call does not double the tabs.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels: at density 2.0 this gives 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The page count is read only here, so the tabs do not follow later adapter changes until
        // setViewPager is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(this);
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected();
            }
        });
        // Marks the starting page, since onPageSelected reports only later changes.
        markSelected();
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // Repaints at once with the new colours; markSelected does nothing before a pager is set.
        markSelected();
    }

    @Override
    public void onClick(View tab) {
        // The tab's position in the strip is the page to show.
        viewPager.setCurrentItem(tabStrip.indexOfChild(tab));
    }

    private void markSelected() {
        if (viewPager == null) {
            return;
        }
        int selected = viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean isSelected = i == selected;
            // Without a colorizer, dark grey is used. The selected tab gets white text on its
            // indicator colour; the others get dark grey text on a transparent background.
            int indicator = colorizer != null ? colorizer.getIndicatorColor(i) : Color.DKGRAY;
            tab.setSelected(isSelected);
            tab.setBackgroundColor(isSelected ? indicator : Color.TRANSPARENT);
            tab.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
        }
        // getChildAt returns null when the index is outside the strip, for example when the
        // adapter has no pages, and then no scroll happens.
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            // Scrolls the selected tab's left edge toward the strip's left edge, as far as the
            // scroll range allows.
            smoothScrollTo(tab.getLeft(), 0);
        }
    }
}
