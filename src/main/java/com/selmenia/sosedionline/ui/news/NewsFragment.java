package com.selmenia.sosedionline.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.NewsUpdateEvent;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The news tab: a two-page pager with the news list (page 0) and the polls (page 1) under a tab
 * header. Each tab shows the count its list posts as NewsUpdateEvent (type 1 news, type 5 polls).
 */
public class NewsFragment extends BaseFragment implements NewsView {

    NewsPresenter presenter;

    private ViewPager viewPager;
    private TextView newsText;
    private TextView pollsText;
    private TextView newsCount;
    private TextView pollsCount;
    private View newsUnderline;
    private View pollsUnderline;

    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewpager_news);
        newsText = view.findViewById(R.id.news_text);
        pollsText = view.findViewById(R.id.polls_text);
        newsCount = view.findViewById(R.id.news_count);
        pollsCount = view.findViewById(R.id.polls_count);
        newsUnderline = view.findViewById(R.id.news_underline);
        pollsUnderline = view.findViewById(R.id.polls_underline);

        // Child fragment manager: the pages belong to this tab and go with it.
        viewPager.setAdapter(new NewsPagerAdapter(getContext(), getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // If the page changes, onPageSelected restyles the header to match.
        newsText.setOnClickListener(v -> viewPager.setCurrentItem(0));
        pollsText.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // The listener fires only on changes, so the starting page is styled here. After a restore
        // it may be page 1.
        showTab(viewPager.getCurrentItem());

        // Registered with the views, so the counts always have views to go to.
        EventBus.getDefault().register(this);
    }

    /**
     * Underlines and darkens the tab of the given page, and lightens the other.
     */
    private void showTab(int position) {
        int active = ContextCompat.getColor(getContext(), R.color.news_tab_active);
        int inactive = ContextCompat.getColor(getContext(), R.color.news_tab_inactive);
        // INVISIBLE keeps the underline's space, so the header does not shift between tabs.
        newsUnderline.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        pollsUnderline.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        newsText.setTextColor(position == 0 ? active : inactive);
        pollsText.setTextColor(position == 1 ? active : inactive);
    }

    @Subscribe
    public void onNewsUpdateEvent(NewsUpdateEvent event) {
        // Type 5 is the polls list; every other type is counted on the news tab.
        TextView countView = event.getType() == 5 ? pollsCount : newsCount;
        countView.setText(String.valueOf(event.getCount()));
        // A zero count hides the badge.
        countView.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the register in onViewCreated, so a later view can register again.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroyView();
    }
}
