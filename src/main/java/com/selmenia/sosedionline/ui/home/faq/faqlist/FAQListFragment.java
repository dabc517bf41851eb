/*
 * Hosts the FAQ list screen: a search box over a list of expandable categories. onCreateView binds
 * the views and injects the presenter. onViewCreated then attaches this fragment to the presenter,
 * which starts loading categories and returns them through showCategories. Each change to the
 * search text re-filters the adapter, and tapping a question opens FAQDetailsFragment for that
 * question.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.FAQCategory;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragment;

import java.util.List;

public class FAQListFragment extends BaseFragment implements SearchView.OnQueryTextListener, FAQListView {
    @BindView(R.id.faqRecyclerView)
    RecyclerView faqRecyclerView;
    @BindView(R.id.searchView)
    SearchView searchView;
    FAQListPresenter presenter;
    /**
     * Created along with the fragment, so showCategories can fill it even if categories arrive
     * before setupRecyclerView attaches it to the list.
     */
    private FAQCategoryListAdapter categoryAdapter = new FAQCategoryListAdapter();

    public static FAQListFragment newInstance() {
        FAQListFragment fragment = new FAQListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_list, container, false);
        ButterKnife.bind(this, view);
        // Must run before onViewCreated, which uses the presenter. Injection happens only when the
        // host activity is a BaseActivity.
        injectDependencies();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        setupRecyclerView();
    }

    @OnClick(R.id.backImageView)
    void onBackClick() {
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    private void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    private void setupRecyclerView() {
        searchView.setOnQueryTextListener(this);
        // Set before the adapter is attached, because category rows read the listener when they
        // are created.
        categoryAdapter.setOnQuestionClickListener(this::onItemClick);
        faqRecyclerView.setAdapter(categoryAdapter);
    }

    private void onItemClick(int position, FAQ data, View view) {
        if (getView() == null) return;
        getNavigator().navigateTo(FAQDetailsFragment.newInstance(data), null);
    }

    @Override
    public void showCategories(List<FAQCategory> categories) {
        categoryAdapter.setItems(categories);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        categoryAdapter.setFilterText(newText);
        // Filtering runs on every text change, including clearing the text to empty, which shows
        // all categories again.
        return false;
    }
}
