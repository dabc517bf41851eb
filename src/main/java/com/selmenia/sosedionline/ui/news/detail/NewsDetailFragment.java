/*
 * Shows one news item and lets the user like it or open its comments. onCreateView restores the
 * item from the arguments when needed, injects dependencies, binds views, then fills them and
 * wires the header. Liking goes through requestLike, which wraps the like API call with progress
 * callbacks; on success it updates the shared news object in place and runs populateViews again.
 * Each time the view is created, the item is also reported as viewed to the API client.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.component.UiInjector;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.gdk.api.ApiClient;
import com.selmenia.sosedionline.gdk.observable.ObservableDoOnKt;
import com.selmenia.sosedionline.gdk.observable.Observable;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Shows one news item passed in through the constructor (and kept in the arguments, so a recreated
 * fragment has it) and lets the user like it or open its comments.
 */
public final class NewsDetailFragment extends BaseFragment {

    @BindView(R.id.new_author_image)
    public ImageView authorImageView;

    @BindView(R.id.posterImageView)
    public ImageView posterImageView;

    @BindView(R.id.new_author)
    public TextView new_author;

    @BindView(R.id.new_date)
    public TextView new_date;

    @BindView(R.id.new_title)
    public TextView new_title;

    @BindView(R.id.likeHolder)
    public LinearLayout likeHolder;

    @BindView(R.id.commentHolder)
    public LinearLayout commentHolder;

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.like_icon)
    public ImageView likeIcon;

    @BindView(R.id.like_text_view)
    public TextView mLikeText;

    @BindView(R.id.comment_text_view)
    public TextView mCommentCountText;

    @BindView(R.id.back)
    public FrameLayout backButton;

    @BindView(R.id.right)
    public FrameLayout rightButton;

    @BindView(R.id.title)
    public TextView titleTextView;

    /**
     * Only ever cleared here, in clearViewCache, on view destruction.
     */
    private HashMap viewCache;

    /**
     * Set by the one-argument constructor or, when the fragment is rebuilt through the no-argument
     * constructor, read back from the arguments in onCreateView; populateViews, requestLike and
     * onViewCreated all read it, and the like callback changes it.
     */
    private News news;

    public NewsDetailFragment() {
    }

    /**
     * The item goes both into the field and into the arguments under the key "news", the same key
     * onCreateView reads, so a recreated fragment can still recover it.
     */
    public NewsDetailFragment(News item) {
        this.news = item;
        Bundle args = new Bundle();
        args.putParcelable("news", item);
        setArguments(args);
    }

    /**
     * Static bridge used by the like holder's click listener to reach the private requestLike.
     */
    public static final void onLikeClicked(NewsDetailFragment fragment) {
        fragment.requestLike();
    }

    @SuppressLint("DefaultLocale")
    private final void populateViews() {
        // With no cover, the poster view is left untouched; otherwise the image URL is the
        // ServerUrl.rest base with the cover path appended, and the noise drawable is shown while
        // it loads.
        if (news.cover != null) {
            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(ServerUrl.rest("https://onlinehome.example") + news.cover)
                    .apply(new RequestOptions().placeholder(R.drawable.noise));
            requestBuilder.into(posterImageView);
        }
        if (news.htmlText != null) {
            webView.loadData(news.htmlText, "text/html", "UTF-8");
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // set the user gesture required property to false
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        new_author.setText(news.company);
        new_date.setText(news.getTime());
        new_title.setText(news.title);
        // The like count is formatted as a decimal, so a likeCount of 5 makes the label end in ":
        // 5".
        mLikeText.setText(String.format("Понравилось: %d", news.likeCount));

        // A listener that does nothing makes the label clickable, so taps on the text itself are
        // consumed there.
        mLikeText.setOnClickListener(NoOpClickListener.INSTANCE);
        // When comments are disabled, the whole comment holder is GONE, so it takes no space;
        // otherwise it shows the count, e.g. 3 gives "(3)".
        if (news.comment) {
            commentHolder.setVisibility(View.VISIBLE);
            mCommentCountText.setText("Комментарии" + " (" + news.messageCommentCount + ")");
            mCommentCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reads news at click time, so the navigation passes the current object and
                    // its current comment count.
                    NewsDetailFragment.this.getNavigator().navigateTo(NewsCommentsFragment.newInstance(NewsDetailFragment.this.news, NewsDetailFragment.this.news.messageCommentCount), null);
                }
            });
        } else {
            commentHolder.setVisibility(View.GONE);
        }

        // Redrawn on every populateViews call, so after a successful like the icon switches to the
        // filled version.
        likeIcon.setImageResource(news.isLike ? R.drawable.ic_like_filled : R.drawable.ic_like);

    }


    /**
     * Runs after populateViews in onCreateView; it wires the back button, hides the right button,
     * sets the upper-cased title and routes like holder taps to requestLike.
     */
    private final void setupHeader() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity activity = NewsDetailFragment.this.getActivity();
                // getActivity is null once the fragment is detached; a back tap then does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        });
        // INVISIBLE rather than GONE, so the button still takes its space in the header.
        rightButton.setVisibility(View.INVISIBLE);
        titleTextView.setText("новость".toUpperCase());
        likeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NewsDetailFragment.onLikeClicked(NewsDetailFragment.this);
            }
        });
    }


    /**
     * If news.isLike is already set, only a message is shown and no request is sent. Otherwise
     * likeNews(news.id) is wrapped so progress shows on subscribe and hides on dispose; success
     * goes to LikeSuccessCallback and errors go to IgnoreErrorAction, so a failed like only ends
     * the progress.
     */
    private final void requestLike() {
        if (news.isLike) {
            showMessage(R.string.already_like);
            return;
        }
        final class LikeStartCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            LikeStartCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                notifyStart();
                return kotlin.Unit.INSTANCE;
            }

            public final void notifyStart() {
                NewsDetailFragment.this.showProgress();
            }
        }
        final class LikeEndCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            LikeEndCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                notifyEnd();
                return kotlin.Unit.INSTANCE;
            }

            public final void notifyEnd() {
                NewsDetailFragment.this.hideProgress();
            }
        }
        // The server's BaseModel reply is not read: the count is raised locally, e.g. from 5 to 6,
        // isLike is set so later taps only show the message, and refreshViews redraws everything.
        final class LikeSuccessCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            LikeSuccessCallback() {
                super(1);
            }

            public final void onLiked(BaseModel it) {
                NewsDetailFragment.this.news.likeCount++;
                NewsDetailFragment.this.news.isLike = true;
                NewsDetailFragment.refreshViews(NewsDetailFragment.this);
            }

            @Override
            public Object invoke(Object o1) {
                onLiked((BaseModel) o1);
                return kotlin.Unit.INSTANCE;
            }
        }
        // 4 is the default-argument mask: the completion callback is left at its default
        Observable.subscribeDefault(ObservableDoOnKt.doOnDispose(ObservableDoOnKt.doOnSubscribe(ApiClient.Companion.getInstance().likeNews(news.id), (kotlin.jvm.functions.Function0) (new LikeStartCallback())), (kotlin.jvm.functions.Function0) (new LikeEndCallback())), (kotlin.jvm.functions.Function1) (new LikeSuccessCallback()), (kotlin.jvm.functions.Function1) IgnoreErrorAction.INSTANCE, null, 4, null);
    }

    public static final News getNews(NewsDetailFragment fragment) {
        return fragment.news;
    }

    /**
     * Re-runs all of populateViews, so the poster reloads, the HTML is loaded into the web view
     * again and the listeners are set again, not just the like label.
     */
    public static final void refreshViews(NewsDetailFragment fragment) {
        fragment.populateViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment system
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        if (news == null) {
            // Requires arguments holding "news" whenever the field is still null; a fragment
            // created with the no-argument constructor and no arguments fails here.
            news = getArguments().getParcelable("news");
        }
        // The activity is cast to BaseActivity, so hosting this fragment in any other activity
        // type throws; injection is skipped only when there is no activity or no component.
        BaseActivity it = (BaseActivity) this.getActivity();
        if (it != null) {
            UiInjector injector = it.getComponent();
            if (injector != null) {
                injector.inject(this);
            }
        }
        // Binding must come before populateViews and setupHeader, since both use the bound view
        // fields.
        ButterKnife.bind(this, view);
        populateViews();
        setupHeader();
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, not once per fragment instance, and uses the news restored
        // in onCreateView.
        ApiClient.Companion.getInstance().markNewsViewed(news.id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the framework's own view teardown.
        this.clearViewCache();
    }
}
