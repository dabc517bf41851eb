/*
 * Hosts a four-page marketplace screen: a ViewPager whose child fragments are the goods, cart,
 * favorite and search lists, plus a row of tab buttons that pick pages and mark the active one.
 * onCreateView inflates the layout, injects dependencies, binds views, installs the pager adapter
 * and then wires listeners. A tab click goes through onTabClick to selectTab, which moves the
 * pager; a swipe goes through refreshTabs; both end in updateTabs repainting the tab row. The
 * pager's current item is the shared state, and the tab lists, adapter positions and selectTab
 * indices all use the same 0 to 3 order. While the fragment is started, the host's top bar is
 * hidden.
 */
package com.selmenia.sosedionline.gdk.ui.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.component.UiInjector;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartGoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.favorites.FavoriteListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.search.SearchListFragment;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.main.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public final class MarketplaceAppFragment extends BaseFragment {

    /**
     * Tab buttons and their icons, in pager order home 0, cart 1, favorite 2, search 3.
     * ButterKnife.bind fills them in onCreateView, and the binding class writes them directly and
     * nulls them again in unbind.
     */
    @BindView(R.id.tabHomeButton)                           public FrameLayout tabHomeButton;
    @BindView(R.id.tabHomeButtonIcon)                   public ImageView tabHomeButtonIcon;
    @BindView(R.id.tabCartButton)                           public FrameLayout tabCartButton;
    @BindView(R.id.tabCartButtonIcon)                   public ImageView tabCartButtonIcon;
    @BindView(R.id.tabFavoriteButton)                   public FrameLayout tabFavoriteButton;
    @BindView(R.id.tabFavoriteButtonIcon)           public ImageView tabFavoriteButtonIcon;
    @BindView(R.id.tabSearchButton)                       public FrameLayout tabSearchButton;
    @BindView(R.id.tabSearchButtonIcon)               public ImageView tabSearchButtonIcon;
    @BindView(R.id.fragment_pager)                          public ViewPager pager;
    private HashMap cachedViews;

    private void setupListeners() {
        // Each getter-style null check throws UninitializedPropertyAccessException naming the
        // field, so calling this before binding fails fast.
        FrameLayout homeButton = this.tabHomeButton;
        if (homeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabHomeButton");
        }
        homeButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes the button itself, because selectTab finds the page by comparing the view
                // against each bound button.
                onTabClick(MarketplaceAppFragment.this, MarketplaceAppFragment.this.getTabHomeButton());
            }
        });
        FrameLayout cartButton = this.tabCartButton;
        if (cartButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabCartButton");
        }
        cartButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onTabClick(MarketplaceAppFragment.this, MarketplaceAppFragment.this.getTabCartButton());
            }
        });
        FrameLayout favoriteButton = this.tabFavoriteButton;
        if (favoriteButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabFavoriteButton");
        }
        favoriteButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onTabClick(MarketplaceAppFragment.this, MarketplaceAppFragment.this.getTabFavoriteButton());
            }
        });
        FrameLayout searchButton = this.tabSearchButton;
        if (searchButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabSearchButton");
        }
        searchButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onTabClick(MarketplaceAppFragment.this, MarketplaceAppFragment.this.getTabSearchButton());
            }
        });
        ViewPager startPager = this.pager;
        if (startPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
        }
        // Jumps to the requested start page without animation before the page listener exists, so
        // no onPageSelected fires for this jump.
        startPager.setCurrentItem(this.initialPage, false);
        ViewPager listenedPager = this.pager;
        if (listenedPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
        }
        listenedPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes change the page without a tab click, so the tab row is repainted here.
                refreshTabs(MarketplaceAppFragment.this);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Needed because the initial setCurrentItem above ran before the listener was attached;
        // without it the start tab would not be highlighted.
        updateTabs();
    }

    // Highlights the tab button and icon of the page the pager currently shows.
    private final void updateTabs() {
        // Falls back to a process-wide holder when the fragment has no context, for example once
        // detached; if both are null, nothing is repainted.
        Context it = this.getContext();
        if (it == null) {
            it = app.core.context.holder.ContextHolder.INSTANCE.getContext();
        }
        if (it != null) {
            int accentColor = it.getResources().getColor(R.color.colorAccent);
            // Both lists must keep the same order as the pager pages, since the loop index is
            // compared with the current item and also picks the matching icon.
            List layouts = CollectionsKt.listOf(this.tabHomeButton, this.tabCartButton, this.tabFavoriteButton, this.tabSearchButton);
            List icons = CollectionsKt.listOf(this.tabHomeButtonIcon, this.tabCartButtonIcon, this.tabFavoriteButtonIcon, this.tabSearchButtonIcon);
            Iterable layoutItems = (Iterable) layouts;
            int index = 0;

            int currentIndex;
            for (Iterator iterator = layoutItems.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                currentIndex = index;
                // The index only goes negative after int overflow, which four items cannot reach.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                FrameLayout layout = (FrameLayout) item;
                ViewPager currentPager = this.pager;
                if (currentPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                }

                // The current page's button gets the selected background drawable; every other
                // button has its background cleared with null.
                layout.setBackground(currentIndex == currentPager.getCurrentItem() ? ContextCompat.getDrawable(it, R.drawable.marketplace_selected_bg) : null);
                ImageView icon = (ImageView)icons.get(currentIndex);
                currentPager = this.pager;
                if (currentPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                }

                // The current icon is tinted with the accent color and the rest get the fixed
                // filter -1. Example: on page 2 only the favorite button and icon are marked.
                icon.setColorFilter(currentIndex == currentPager.getCurrentItem() ? accentColor : -1);
            }

        }
    }

    /**
     * Maps a clicked button to its page index, switches without animation, then repaints the tabs
     * even if that page was already current. A view matching none of the four leaves the pager
     * unchanged.
     */
    private final void selectTab(View v) {
        FrameLayout button = this.tabHomeButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabHomeButton");
        }

        ViewPager currentPager;
        if (Intrinsics.areEqual(v, button)) {
            currentPager = this.pager;
            if (currentPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
            }

            currentPager.setCurrentItem(0,false);
        } else {
            button = this.tabCartButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabCartButton");
            }

            if (Intrinsics.areEqual(v, button)) {
                currentPager = this.pager;
                if (currentPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                }

                currentPager.setCurrentItem(1, false);

            } else {
                button = this.tabFavoriteButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabFavoriteButton");
                }

                if (Intrinsics.areEqual(v, button)) {
                    currentPager = this.pager;
                    if (currentPager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                    }

                    currentPager.setCurrentItem(2, false);
                } else {
                    button = this.tabSearchButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabSearchButton");
                    }

                    if (Intrinsics.areEqual(v, button)) {
                        currentPager = this.pager;
                        if (currentPager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                        }

                        currentPager.setCurrentItem(3, false);
                    }
                }
            }
        }

        this.updateTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = this.getActivity();
        // Only a MainActivity host has a top bar to toggle; any other activity becomes null and is
        // skipped.
        MainActivity mainActivity = (MainActivity)(!(activity instanceof MainActivity) ? null : activity);
        if (mainActivity != null) {
            // Hidden while this screen is started and restored in onStop, so leaving the screen
            // brings the bar back.
            mainActivity.setTopBarVisible(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = (MainActivity)(!(activity instanceof MainActivity) ? null : activity);
        if (mainActivity != null) {
            mainActivity.setTopBarVisible(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.gdk_screen_marketplace_main, container, false);
        // The cast assumes the host is a BaseActivity; any other activity type throws
        // ClassCastException here.
        BaseActivity baseActivity = (BaseActivity)this.getActivity();
        if (baseActivity != null) {
            UiInjector injector = baseActivity.getComponent();
            if (injector != null) {
                injector.inject(this);
            }
        }

        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = (MainActivity)(!(activity instanceof MainActivity) ? null : activity);
        if (mainActivity != null) {
            // Also hides the bar at view creation, so it is already hidden before onStart runs.
            mainActivity.setTopBarVisible(false);
        }

        // Binding must come before any access to pager or the tab fields, which are null until
        // now.
        ButterKnife.bind(this, root);
        ViewPager boundPager = this.pager;
        if (boundPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
        }

        // The child fragment manager owns the page fragments, so they stay tied to this fragment's
        // lifecycle rather than the activity's.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
        boundPager.setAdapter((PagerAdapter) (new MarketplaceAppFragment.TabsPagerAdapter(fragmentManager)));
        // Runs last because setCurrentItem needs the adapter to be set and the listeners need the
        // bound views.
        this.setupListeners();
        return root;
    }

    public final FrameLayout getTabHomeButton() {
        FrameLayout button = this.tabHomeButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabHomeButton");
        }
        return button;
    }

    public final FrameLayout getTabSearchButton() {
        FrameLayout button = this.tabSearchButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabSearchButton");
        }

        return button;
    }

    /**
     * Does nothing when the cache map was never created.
     */
    public void clearViewCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public final FrameLayout getTabCartButton() {
        FrameLayout button = this.tabCartButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabCartButton");
        }

        return button;
    }

    public final FrameLayout getTabFavoriteButton() {
        FrameLayout button = this.tabFavoriteButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabFavoriteButton");
        }

        return button;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Starts on page 0, the home tab: mask 1 sets bit 0, so the three-argument constructor
     * substitutes 0 for the passed 0.
     */
    public MarketplaceAppFragment() {
        this(0, 1, null);
    }

    /**
     * Any int is accepted; ViewPager clamps it when setupListeners applies it, so 7 opens page 3
     * and -2 opens page 0.
     */
    public MarketplaceAppFragment(int initialPage) {
        this.initialPage = initialPage;
    }

    // Kotlin default-argument constructor: bit 0 of the mask means initialPage was omitted.
    public MarketplaceAppFragment(int initialPage, int mask, DefaultConstructorMarker marker) {
        // Example: (2, 0, null) keeps page 2, while (2, 1, null) ignores the 2 and uses 0.
        this((mask & 1) != 0 ? 0 : initialPage);
    }

    /**
     * Read once in setupListeners to choose the first page shown.
     */
    private final int initialPage;

    /**
     * Static bridge so the anonymous page listener can reach the private updateTabs.
     */
    public static final void refreshTabs(MarketplaceAppFragment fragment) {
        fragment.updateTabs();
    }

    /**
     * Static bridge from the tab click listeners to the private selectTab.
     */
    public static final void onTabClick(MarketplaceAppFragment fragment, View view) {
        fragment.selectTab(view);
    }

    /**
     * FragmentPagerAdapter keeps the created page fragments in the fragment manager, so getItem is
     * called only when a page's fragment does not exist there yet.
     */
    private final class TabsPagerAdapter extends FragmentPagerAdapter {
        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // Positions 1, 2 and 3 map to cart, favorites and search; every other position,
            // including 0, yields the goods list used as the home tab.
            androidx.fragment.app.Fragment fragment = position == 1 ? (androidx.fragment.app.Fragment) (new CartGoodsListFragment())
                    : (position == 2 ? (androidx.fragment.app.Fragment) (new FavoriteListFragment())
                    : (position == 3 ? (androidx.fragment.app.Fragment) (new SearchListFragment())
                    : (androidx.fragment.app.Fragment) (new GoodsListFragment())));
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the four tab buttons and the four entries in the updateTabs
            // lists.
            return 4;
        }

        public TabsPagerAdapter(FragmentManager fm) {
            // Java requires the super call first, so the null check on fm runs after it.
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }
    }
}
