package com.selmenia.sosedionline.ui.news;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.news.newsList.NewsListFragment;
import com.selmenia.sosedionline.ui.news.polls.PollsListFragment;

/**
 * Fixed two-page adapter: news at 0 and polls at 1. The pages learn that they are shown through
 * setUserVisibleHint, which this adapter's default behaviour still calls.
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the two branches of getItem and the indexes 0 and 1 that NewsFragment uses.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position but 0 is titled as polls.
        return position != 0 ? context.getString(R.string.tab_polls) : context.getString(R.string.tab_news);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when a page has no live fragment. Any saved state is then applied to the new
        // instance.
        if (position == 0) {
            return new NewsListFragment();
        } else {
            return new PollsListFragment();
        }
    }
}
