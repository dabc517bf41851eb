/*
 * Shows one poll as a fragment: header, author logo, optional cover, answers, like counter and
 * comments link. bindPoll fills every bound view from the single poll field and is rerun after
 * each server action. Liking changes poll in place. Voting and retracting replace poll with the
 * object the server returns. That replacement flips between the vote-button branch and the results
 * branch through quizCompleted. Views must be bound by ButterKnife in onCreateView before bindPoll
 * runs.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.Answer;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.component.UiInjector;
import com.selmenia.sosedionline.gdk.api.ApiClient;
import com.selmenia.sosedionline.gdk.observable.Observable;
import com.selmenia.sosedionline.gdk.observable.ObservableDoOnKt;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment;
import com.selmenia.sosedionline.utils.StringFormatUtils;

import java.util.HashMap;

import kotlin.Unit;

public final class PollsDetailFragment
  extends BaseFragment
{
  private HashMap _$_findViewCache;
  @BindView(R.id.back)
  public FrameLayout backButton;
  @BindView(R.id.commentHolder)
  public LinearLayout commentHolder;
  @BindView(R.id.likeHolder)
  public LinearLayout likeHolder;
  @BindView(R.id.like_icon)
  public ImageView likeIcon;
  @BindView(R.id.poll_author)
  public TextView mAuthorName;
  @BindView(R.id.poll_author_image)
  public ImageView mCircleImageView;
  @BindView(R.id.comment_text_view)
  public TextView mCommentCountText;
  @BindView(R.id.poll_date)
  public TextView mDate;
  @BindView(R.id.header)
  public View mHeader;
  @BindView(R.id.new_image)
  public ImageView mImageView;
  @BindView(R.id.like_text_view)
  public TextView mLikeText;
  @BindView(R.id.poll_answers_container)
  public LinearLayout mPollAnswers;
  @BindView(R.id.poll_footer)
  public ConstraintLayout mPollFooter;
  @BindView(R.id.poll_title)
  public TextView mTitle;
  @BindView(R.id.poll_descriptions)
  public TextView pollDescriptions;
  @BindView(R.id.right)
  public FrameLayout rightButton;
  @BindView(R.id.title)
  public TextView titleTextView;
  /**
   * This is the News being shown. like mutates it in place, while vote and retractVote swap in the
   * server's returned object before rebinding.
   */
  private News poll;
  
  /**
   * This constructor leaves poll null; onCreateView then recovers it from the "poll" argument.
   */
  public PollsDetailFragment()
  {
  }

  /**
   * The poll is passed through the constructor and kept in the arguments, from which a fragment
   * that the system recreates reads it; every bind reads this field.
   */
  public PollsDetailFragment(News item)
  {
    poll = item;
    Bundle args = new Bundle();
    args.putParcelable("poll", item);
    setArguments(args);
  }
  
  /**
   * bindPoll can be called repeatedly, after each like, vote or retraction, so it resets every
   * view state and listener it uses rather than assuming a fresh layout.
   */
  private final void bindPoll()
  {
    Context context = getContext();
    // When the fragment is detached, getContext returns null, so the app-wide ContextHolder is
    // tried. If both are null, nothing is bound.
    if (context == null) {
      context = app.core.context.holder.ContextHolder.INSTANCE.getContext();
    }
    if (context == null) {
      return;
    }
    // A value of 4 is View.INVISIBLE, which hides the right header button but keeps its space in
    // the layout.
    rightButton.setVisibility(4);
    backButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          activity.onBackPressed();
        }
      }
    });
    titleTextView.setText("\u041e\u041f\u0420\u041e\u0421".toUpperCase());
    mAuthorName.setText(poll.company);
    mDate.setText(poll.getTime());
    mTitle.setText(poll.title);
    pollDescriptions.setText(poll.description);
    // A null logotype loads an empty string instead of the bare server prefix; the ic_no_avatar
    // placeholder applies either way.
    RequestBuilder<Drawable> logoRequest = Glide.with(context)
        .load(poll.logotype != null ? ServerUrl.rest("https://media.example") + poll.logotype : "")
        .apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar));
    logoRequest.into(mCircleImageView);
    // A value of 0 is VISIBLE and 8 is GONE, so with no cover the image collapses and takes no
    // space.
    if (poll.cover != null)
    {
      mImageView.setVisibility(0);
      RequestBuilder<Drawable> coverRequest = Glide.with(context)
          .load(ServerUrl.rest("https://media.example") + poll.cover)
          .apply(new RequestOptions().placeholder(R.drawable.noise));
      coverRequest.into(mImageView);
    }
    else
    {
      mImageView.setVisibility(8);
    }
    mPollFooter.setVisibility(0);
    if (poll.quizCompleted)
    {
      // Poll already answered: show the results with up to four voter avatars per answer
      mPollAnswers.removeAllViews();
      // removeAllViews just before this loop keeps a rebind from appending a second set of answer
      // rows.
      for (final Answer answer : poll.answers)
      {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poll_answer, null);
        TextView answerName = (TextView)view.findViewById(R.id.label);
        TextView answerCount = (TextView)view.findViewById(R.id.count);
        TextView answerPercent = (TextView)view.findViewById(R.id.percent);
        TextView deleteAnswer = (TextView)view.findViewById(R.id.delete_answer);
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progress);
        View avatarsContainer = view.findViewById(R.id.avatars_container);
        ImageView avatar1 = (ImageView)view.findViewById(R.id.avatar_1);
        ImageView avatar2 = (ImageView)view.findViewById(R.id.avatar_2);
        ImageView avatar3 = (ImageView)view.findViewById(R.id.avatar_3);
        ImageView avatar4 = (ImageView)view.findViewById(R.id.avatar_4);
        // With no voters, the whole avatar strip is GONE. With 1 to 3 voters, only the unused
        // slots become INVISIBLE, so the filled avatars keep their positions. For example, two
        // users load avatar1 and avatar2 and blank avatar3 and avatar4. Voters past the fourth are
        // not shown.
        if (answer.users.size() > 0)
        {
          RequestManager requestManager = Glide.with(context);
          String avatar = poll.logotype != null ? ((User)answer.users.get(0)).getAvatar() : "";
          requestManager.load(avatar).apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar)).into(avatar1);
        }
        else
        {
          avatarsContainer.setVisibility(8);
        }
        if (answer.users.size() > 1)
        {
          RequestManager requestManager = Glide.with(context);
          String avatar = poll.logotype != null ? ((User)answer.users.get(1)).getAvatar() : "";
          requestManager.load(avatar).apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar)).into(avatar2);
        }
        else
        {
          avatar2.setVisibility(4);
        }
        if (answer.users.size() > 2)
        {
          RequestManager requestManager = Glide.with(context);
          String avatar = poll.logotype != null ? ((User)answer.users.get(2)).getAvatar() : "";
          requestManager.load(avatar).apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar)).into(avatar3);
        }
        else
        {
          avatar3.setVisibility(4);
        }
        if (answer.users.size() > 3)
        {
          RequestManager requestManager = Glide.with(context);
          String avatar = poll.logotype != null ? ((User)answer.users.get(3)).getAvatar() : "";
          requestManager.load(avatar).apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar)).into(avatar4);
        }
        else
        {
          avatar4.setVisibility(4);
        }
        // The label uses StringFormatUtils.formatRounded, but the bar gets the percent cast to
        // int, which truncates. A value of 66.7 gives a bar of 66.
        answerPercent.setText(StringFormatUtils.formatRounded(answer.answerPercent) + "%");
        answerName.setText(answer.name);
        answerCount.setText(String.valueOf(answer.answerCount));
        progressBar.setProgress((int)answer.answerPercent);
        // The retract control is only made visible and wired on the row whose id matches the
        // answer the user chose, poll.answerId.
        if (answer.id == poll.answerId)
        {
          deleteAnswer.setVisibility(0);
          deleteAnswer.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public final void onClick(View view)
            {
              retractVote(poll.id);
            }
          });
        }
        // Tapping any result row opens the list of users who picked that answer.
        view.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View clickedView)
          {
            showAnswerUsers(answer, poll.id);
          }
        });
        mPollAnswers.addView(view);
      }
    }
    else
    {
      // Poll not answered yet: one vote button per answer
      mPollAnswers.setPadding(0, 0, 0, 20);
      mPollAnswers.removeAllViews();
      // Each button captures its own final answer, so a tap votes for exactly that answer id.
      for (final Answer answer : poll.answers)
      {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poll_button, null);
        Button button = (Button)view.findViewById(R.id.button);
        button.setText(answer.name);
        button.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View clickedView)
          {
            vote(answer);
          }
        });
        mPollAnswers.addView(view);
      }
    }
    mLikeText.setText(String.format("\u041f\u043e\u043d\u0440\u0430\u0432\u0438\u043b\u043e\u0441\u044c: %d", poll.likeCount));
    // The count text gets NoOpClickListener.INSTANCE; liking is triggered only through likeHolder.
    mLikeText.setOnClickListener(NoOpClickListener.INSTANCE);
    // The comments block appears only when poll.comment is true. Otherwise it is GONE and no
    // navigation listener is attached.
    if (poll.comment)
    {
      commentHolder.setVisibility(0);
      mCommentCountText.setText("\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0438 (" + poll.messageCommentCount + ")");
      mCommentCountText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          // The comments screen receives the poll and its current comment count.
          getNavigator().navigateTo((Fragment)NewsCommentsFragment.newInstance(poll, poll.messageCommentCount), null);
        }
      });
    }
    else
    {
      commentHolder.setVisibility(8);
    }
    // The icon reflects isLike, which like sets locally, so after a successful like the rebind
    // shows the filled icon.
    likeIcon.setImageResource(poll.isLike ? R.drawable.ic_like_filled : R.drawable.ic_like);
    likeHolder.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        like();
      }
    });
  }
  
  /**
   * If isLike is already true, like shows already_like and sends nothing. Otherwise a likeNews
   * request runs with progress shown on subscribe and hidden on dispose. On success, likeCount is
   * incremented and isLike set locally instead of reloading the poll, so a count of 5 becomes 6.
   * Errors go to IgnoreErrorAction, leaving poll unchanged.
   */
  private final void like()
  {
    if (poll.isLike)
    {
      showMessage(R.string.already_like);
      return;
    }
    Observable.subscribeDefault(
        ObservableDoOnKt.doOnDispose(
            ObservableDoOnKt.doOnSubscribe(ApiClient.Companion.getInstance().likeNews(poll.id), () -> {
              showProgress();
              return Unit.INSTANCE;
            }),
            () -> {
              hideProgress();
              return Unit.INSTANCE;
            }),
        it -> {
          poll.likeCount += 1;
          poll.isLike = true;
          bindPoll();
          return Unit.INSTANCE;
        },
        IgnoreErrorAction.INSTANCE, null, 4, null);
  }
  
  /**
   * retractVote expects the server to return the updated News. That object replaces poll
   * wholesale, and the rebind then picks the branch from its quizCompleted flag. Progress is shown
   * while the request is subscribed and hidden on dispose.
   */
  private final void retractVote(long pollId)
  {
    ObservableDoOnKt.doOnDispose(
        ObservableDoOnKt.doOnSubscribe(ApiClient.Companion.getInstance().retractVote(pollId), () -> {
          showProgress();
          return Unit.INSTANCE;
        }),
        () -> {
          hideProgress();
          return Unit.INSTANCE;
        }).subscribeNext(it -> {
          poll = (News)it;
          bindPoll();
          return Unit.INSTANCE;
        });
  }
  
  /**
   * Opens the voter list for one answer, passing the poll id so the list can be fetched for it.
   */
  private final void showAnswerUsers(Answer answer, int pollId)
  {
    Fragment fragment = (Fragment)PollUserListFragment.newInstance(answer, pollId);
    getNavigator().navigateTo(fragment, null);
  }
  
  /**
   * Voting sends only the answer id. The returned News, with quizCompleted and answerId, drives
   * the switch from buttons to results on rebind.
   */
  private final void vote(Answer answer)
  {
    ObservableDoOnKt.doOnDispose(
        ObservableDoOnKt.doOnSubscribe(ApiClient.Companion.getInstance().vote(answer.id), () -> {
          showProgress();
          return Unit.INSTANCE;
        }),
        () -> {
          hideProgress();
          return Unit.INSTANCE;
        }).subscribeNext(it -> {
          poll = (News)it;
          bindPoll();
          return Unit.INSTANCE;
        });
  }
  
  public void _$_clearFindViewByIdCache()
  {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    View view = inflater.inflate(R.layout.fragment_pool_detail, container, false);
    // When the system recreated the fragment through the no-argument constructor, poll is null and
    // is read back from the parcelled arguments.
    if (poll == null) {
      poll = getArguments().getParcelable("poll");
    }
    // Injection happens only when the host is a BaseActivity with a non-null component. The cast
    // fails if the host is any other activity type.
    BaseActivity activity = (BaseActivity)getActivity();
    if (activity != null)
    {
      UiInjector injector = activity.getComponent();
      if (injector != null) {
        injector.inject(this);
      }
    }
    // Views must be bound before bindPoll, which writes to every bound field.
    ButterKnife.bind(this, view);
    bindPoll();
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    // After the view is destroyed, the lookup cache is emptied so it does not keep references to
    // the destroyed views.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
}
