/*
 * Screen listing the users who chose one poll answer, with the answer's name and rounded
 * percentage as its header. newInstance packs the answer and the news id into the arguments.
 * onCreateView inflates the layout, injects the presenter, attaches itself as the presenter's view
 * and binds its views. onViewCreated reads the arguments, fills the header, asks the presenter to
 * load the news and sets up the list. The presenter then calls showNews, which finds the matching
 * answer in the loaded news and hands that answer's users to the adapter.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Answer;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.utils.StringFormatUtils;

public class PollUserListFragment extends BaseFragment implements PollUserListAdapter.Callback, PollUserListView {

    PollUserListPresenter presenter;

    @BindView(R.id.user_list_title)
    TextView mUserListTitle;
    @BindView(R.id.user_list_percent)
    TextView mUserListPercent;
    @BindView(R.id.user_list_rv)
    RecyclerView mUserListRv;

    private long newsId;
    private Answer answer;

    private PollUserListAdapter adapter;

    /**
     * Arguments are kept when the fragment is re-created, unlike constructor parameters; the keys
     * "answer" and "newsId" must match the ones read in onViewCreated.
     */
    public static PollUserListFragment newInstance(Answer answer, long newsId) {

        PollUserListFragment pollUserListFragment = new PollUserListFragment();
        Bundle args = new Bundle();
        args.putParcelable("answer", answer);
        args.putLong("newsId", newsId);
        pollUserListFragment.setArguments(args);
        return pollUserListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_poll_user_list, container, false);

        ((BaseActivity) getActivity()).getComponent().inject(this);
        // The injection on the line above must come first, because presenter is null until then;
        // the hosting activity must be a BaseActivity.
        presenter.attachView(this);
        // Views are bound here, before onViewCreated writes to mUserListTitle and the
        // RecyclerView.
        ButterKnife.bind(this, view);

        return view;
    }

    void setupRecyclerView() {

        adapter = new PollUserListAdapter(getContext(), this);
        mUserListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mUserListRv.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            answer = args.getParcelable("answer");
            newsId = args.getLong("newsId");
        }

        // The header comes from the answer passed in the arguments, while the voter list is
        // fetched fresh as part of the whole news item.
        mUserListTitle.setText(answer.name);
        mUserListPercent.setText("(" + StringFormatUtils.formatRounded(answer.answerPercent) + "%)");

        // The load starts before setupRecyclerView, but the result is delivered on the main
        // thread, which is busy with this call until it returns, so the adapter exists before
        // showNews uses it.
        presenter.loadPollUsers(newsId);

        setupRecyclerView();
    }

    @Override
    public void showNews(News news) {

        // show the voters of the answer this screen was opened for
        for (int answerPos = 0; answerPos < news.answers.size(); answerPos++) {

            // Answers are matched by id rather than by reference, because the loaded news holds
            // Answer objects separate from the one read from the arguments; if no id matches, the
            // list stays empty.
            if (news.answers.get(answerPos).id == answer.id) {
                adapter.setUsers(news.answers.get(answerPos).users);
                break;
            }
        }
    }

    @OnClick(R.id.back_image_view)
    void onClick(View view) {
        // The back arrow hands off to the activity's own back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
