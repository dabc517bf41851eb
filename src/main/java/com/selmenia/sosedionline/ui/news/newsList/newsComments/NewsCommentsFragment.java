/*
 * Screen for one news item's comments, with a like counter, a comment counter and an emoji-enabled
 * input. onCreateView injects and attaches the presenter, binds the views, reads the news and the
 * starting count from the arguments, and starts loading. onViewCreated then builds the reversed
 * list, the emoji popup and the counters. The presenter answers through the CommentsView methods,
 * and the adapter sends author and edit taps back here. Delete requests arrive as
 * NewsCommentAction events while the fragment is registered on EventBus, and a successful like
 * posts a LikeOrCommentEvent.
 */
package com.selmenia.sosedionline.ui.news.newsList.newsComments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.NewsCommentAction;
import com.selmenia.sosedionline.data.event.LikeOrCommentEvent;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.ErrorDialog;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsCommentsFragment extends BaseFragment implements NewsCommentsAdapter.OnCommentActionListener, CommentsView {

    @BindView(R.id.like_text_view)
    TextView mLikeCount;

    @BindView(R.id.text_view_comment)
    TextView mCommentCount;

    /**
     * Shown in the counter. It is set in onCreateView from the arguments or the news, then changed
     * by one on each add or delete callback.
     */
    private int commentCount = 0;

    @BindView(R.id.comments_recycler_view)
    RecyclerView mComments;

    @BindView(R.id.edt_comment)
    EmojiEditText mCommentEdt;

    @BindView(R.id.send_btn)
    ImageView mSendBtn;

    @BindView(R.id.emoji_btn)
    ImageView mEmojiBtn;

    @Inject
    NewsCommentsPresenter presenter;

    @BindView(R.id.endlessIndicator)
    View endlessIndicator;
    /**
     * Created in onViewCreated, so it is still null while onCreateView runs.
     */
    private NewsCommentsAdapter adapter;
    private Context context;
    private News news;
    private Animation loadingAnimation;

    public NewsCommentsFragment() {
        // Required empty public constructor
    }

    /**
     * The news is passed as a Parcelable; a commentCount of 0 means the news item's own count is
     * used.
     */
    public static NewsCommentsFragment newInstance(News news, int commentCount) {
        NewsCommentsFragment fragment = new NewsCommentsFragment();
        Bundle args = new Bundle();
        args.putParcelable("news", news);
        args.putInt("commentCount", commentCount);
        fragment.setArguments(args);
        return fragment;
    }

    private static void onEmojiButtonClick(EmojiPopup emojiPopup, View v) {
        emojiPopup.toggle();
    }

    private void showErrorDialog(String message) {
        final ErrorDialog errorDialog = new ErrorDialog(getActivity(), null,
                message, R.string.ok);
        errorDialog.show();
    }

    private void initAnimation() {
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    private void showLoadingIndicator() {
        // The rotation animation is loaded on first show and reused after that.
        if (loadingAnimation == null) initAnimation();

        endlessIndicator.startAnimation(loadingAnimation);
    }

    private void hideLoadingIndicator() {
        endlessIndicator.clearAnimation();
    }

    private void showEmojiIcon() {
        mEmojiBtn.setImageResource(R.drawable.ic_emoji);
    }

    private void showKeyboardIcon() {
        mEmojiBtn.setImageResource(R.drawable.ic_keyboard);
    }

    private void showEmojiIconOnDismiss() {
        mEmojiBtn.setImageResource(R.drawable.ic_emoji);
    }

    private void appendComments(ArrayList comments) {
        adapter.setItems(comments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_comments, container, false);

        ((BaseActivity) getActivity()).getComponent().inject(this);
        // The presenter is attached before ButterKnife.bind, so a callback that touched a bound
        // view before the next line would find it null.
        presenter.attachView(this);
        ButterKnife.bind(this, v);
        Bundle args = getArguments();
        if (args != null) {
            news = args.getParcelable("news");
            // Bundle.getInt gives 0 for a missing key, so 0 falls through to the news count:
            // passing 3 shows 3, while passing 0 with a news count of 7 shows 7.
            if (args.getInt("commentCount") != 0) {
                commentCount = args.getInt("commentCount");
            } else {
                // With no news there is nothing to load, so the view is returned without starting
                // a request.
                if (news == null) return v;
                commentCount = news.messageCommentCount;
            }
            // Loading starts here, before onViewCreated builds the adapter that showComments
            // fills.
            presenter.loadComments((long)news.id);
        }

        return v;
    }

    void initRecyclerView() {
        // The current user id lets the adapter tell the user's own comments from others'.
        adapter = new NewsCommentsAdapter(context, this, presenter.getCurrentUserId());

        LinearLayoutManager layout1 = new LinearLayoutManager(getContext());
        // Newest comment at the bottom, next to the input; older pages load at the top.
        layout1.setReverseLayout(true);
        mComments.setLayoutManager(layout1);
        mComments.setAdapter(adapter);

        mComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including the start of a drag, hides the soft
                // keyboard.
                MiscUtils.hideKeyboard(getActivity());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layout = (LinearLayoutManager) mComments.getLayoutManager();

                    // With the reversed layout, this is the position drawn highest on screen,
                    // which is the oldest loaded comment.
                    int position = layout.findLastVisibleItemPosition();
                    int count = NewsCommentsFragment.this.adapter.getItemCount();

                    // Request the next page once the end of a full page is reached
                    if (position == count - 1) {
                        // Fewer than 20 items is taken as a short first page with nothing older.
                        // With 15 items, position 14 stops here; with 20 items, position 19 asks
                        // for more.
                        if (count >= 20) {
                            presenter.loadOlderComments();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // A new adapter with no items shows the spinner until setLoading(false) is called.
        if (adapter.getItemCount() == 0) setLoading(true);
    }

    @Override
    public void onAuthorClick(long id) {
        presenter.loadUser(id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Paired with unregister in onDetach; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        showKeyboard(mCommentEdt);
        // The popup attaches to the root view. It switches the emoji button between the emoji and
        // keyboard icons as the popup and the soft keyboard open and close.
        EmojiPopup currentEmojiPopup = EmojiPopup.Builder.fromRootView(view)
                .setOnSoftKeyboardCloseListener(() -> showEmojiIconOnDismiss())
                .setOnSoftKeyboardOpenListener(index -> resetEmojiIcon(index))
                .setOnEmojiPopupShownListener(() -> showKeyboardIcon())
                .setOnEmojiPopupDismissListener(() -> showEmojiIcon())
                .build(mCommentEdt);

        mEmojiBtn.setOnClickListener(v -> onEmojiButtonClick(currentEmojiPopup, v));

        // Relies on news having been read from the arguments in onCreateView.
        mLikeCount.setText(String.valueOf(news.likeCount));
        mLikeCount.setCompoundDrawablesWithIntrinsicBounds(news.isLike ? R.drawable.ic_like_filled : R.drawable.ic_like, 0, 0, 0);
        mCommentCount.setText(getString(R.string.comment_amount, commentCount));
    }

    private void resetEmojiIcon(int footerHeight) {
        mEmojiBtn.setImageResource(R.drawable.ic_emoji);
    }

    @Override
    public void onCommentClick(NewsComment comment) {
        ((MainActivity) getActivity()).showCommentActions(comment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Detaching the presenter and unsubscribing here stop late results and events from
        // reaching a detached fragment.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onActionCommentClickEvent(NewsCommentAction event) {
        if (event.getComment() == null && event.getAction() == null) return;

        NewsComment comment = event.getComment();
        // contains uses NewsComment.equals, so events for comments that are not in this list are
        // ignored.
        if (!adapter.getItems().contains(comment)) return;

        // Only the two removal actions are handled, and both make the same delete call; other
        // actions do nothing here.
        switch (event.getAction()) {
            case REMOVE:
            case REMOVE_FOR_ALL:
                presenter.deleteComment(comment);
                break;
        }
    }

    @OnClick({R.id.back_image_view, R.id.like_text_view, R.id.send_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image_view:
                getActivity().onBackPressed();
                break;
            case R.id.like_text_view:
                // If the news is already liked, an error message is shown instead of sending a
                // second like request.
                if (news.isLike) {
                    showError(getString(R.string.already_like));
                } else {
                    presenter.likeNews(news.id);
                }
                break;
            case R.id.send_btn:
                String text = mCommentEdt.getText().toString();
                // Only an empty field is skipped, so whitespace-only text is still sent. The field
                // is not cleared here but by clearCommentInput.
                if (TextUtils.isEmpty(text))
                    return;

                presenter.addComment(text);
                break;
        }
    }

    @Override
    public void showUserProfile(User user) {
        getNavigator().navigateTo(ProfileFragment.newInstance(user, false), null);
    }

    @Override
    public void showComments(final ArrayList<NewsComment> comments) {
        // Results may arrive off the main thread, so adapter changes are posted to the UI thread;
        // when already on it, runOnUiThread runs them at once.
        getActivity().runOnUiThread(() -> appendComments(comments));
    }

    @Override
    public void setLoading(final boolean loading) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility and the rotation are switched together, so a hidden indicator does
                // not keep animating.
                endlessIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (loading)
                    showLoadingIndicator();
                else
                    hideLoadingIndicator();
            }
        });
    }

    @Override
    public void clearCommentInput() {
        mCommentEdt.setText("");
    }

    @Override
    public void incrementCommentCount() {
        // Unlike showComments, this updates the view directly, so it must be called on the main
        // thread.
        commentCount++;
        mCommentCount.setText(getString(R.string.comment_amount, commentCount));
    }

    @Override
    public void onLikeResult(boolean success) {
        // A failed like disables the label. A success marks the news liked, fills the heart,
        // raises the count (4 becomes 5) and posts a LikeOrCommentEvent for other subscribers.
        if (!success) {
            mLikeCount.setClickable(false);
        } else {
            news.isLike = true;
            mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
            mLikeCount.setText(String.valueOf(++news.likeCount));
            EventBus.getDefault().post(new LikeOrCommentEvent());
            mLikeCount.setClickable(true);
        }
    }

    @Override
    public void showError(final String errorText) {
        getActivity().runOnUiThread(() -> showErrorDialog(errorText));
    }

    @Override
    public void decrementCommentCount() {
        commentCount--;
        mCommentCount.setText(getString(R.string.comment_amount, commentCount));
    }
}
