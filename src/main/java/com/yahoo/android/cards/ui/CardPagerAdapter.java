package com.yahoo.android.cards.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of views, one per page in list order.
 */
public class CardPagerAdapter extends PagerAdapter implements PageViewProvider {
    private final List<View> pages;

    public CardPagerAdapter(List<? extends View> pages, Context context) {
        this.pages = new ArrayList<View>(pages);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public View getView(int position) {
        return pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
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
