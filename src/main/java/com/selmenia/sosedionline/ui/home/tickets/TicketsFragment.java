/*
 * Shows the user's tickets in a ViewPager whose two pages are switched by tab clicks or swipes,
 * with the tab colours following the selected page. Each load from the presenter builds a fresh
 * TicketsPagerAdapter and hands it method references back to the presenter and to this fragment.
 * Single-ticket updates are then applied to that adapter in place. The presenter is injected once,
 * attached in onViewCreated and detached only in onDestroy, so view-level callbacks check for a
 * missing adapter or context.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.FlagFloatLongHolder;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.fullimage.FullImageView;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's tickets on two pages, active and archive, over TicketsPagerAdapter. Row buttons call,
 * write, cancel and pay through the presenter; the header row opens a new ticket.
 */
public class TicketsFragment extends BaseFragment implements TicketsView {

    /**
     * Pager indices used both by the tab clicks and by showSelectedTab; they must match the page
     * order of TicketsPagerAdapter.
     */
    private static final int PAGE_ACTIVE = 0;
    private static final int PAGE_ARCHIVE = 1;

    /**
     * Package-visible so the component can inject it; it is set during the first onCreateView.
     */
    TicketsPresenter presenter;

    private ViewPager viewPager;
    private TextView activeTabTextView;
    private TextView archiveTabTextView;
    private TicketsPagerAdapter pagerAdapter;
    private com.stfalcon.frescoimageviewer.ImageViewer imageViewer;

    public static TicketsFragment newInstance() {
        TicketsFragment fragment = new TicketsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tickets, container, false);
        // Injects only when no presenter is set, so a view rebuilt after onDestroyView keeps the
        // same presenter and its state.
        if (presenter == null) ((BaseActivity) getActivity()).getComponent().inject(this);
        viewPager = view.findViewById(R.id.tickets_view_pager);
        activeTabTextView = view.findViewById(R.id.active_tab_text_view);
        archiveTabTextView = view.findViewById(R.id.archive_tab_text_view);
        activeTabTextView.setOnClickListener(v -> viewPager.setCurrentItem(PAGE_ACTIVE));
        archiveTabTextView.setOnClickListener(v -> viewPager.setCurrentItem(PAGE_ARCHIVE));
        // Colours follow swipes as well as tab clicks, since every page change goes through this
        // listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });
        // The listener does not fire for the initial page, so the active tab is coloured here.
        showSelectedTab(PAGE_ACTIVE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching loads the tickets.
        presenter.attachView(this);
    }

    /**
     * The presenter stays attached while a screen over the list (a new ticket) is shown, so that
     * it hears the ticket and payment events that screen emits.
     */
    @Override
    public void onDestroyView() {
        // Dropping the adapter makes showTicketDetails ignore updates that arrive while no view
        // exists.
        pagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void showSelectedTab(int page) {
        // Returns when the fragment is no longer attached, since the colours need a context.
        if (getContext() == null) return;
        int selected = ContextCompat.getColor(getContext(), R.color.dark_purple);
        int other = ContextCompat.getColor(getContext(), R.color.grey);
        activeTabTextView.setTextColor(page == PAGE_ACTIVE ? selected : other);
        archiveTabTextView.setTextColor(page == PAGE_ARCHIVE ? selected : other);
    }

    @Override
    public void showTickets(List<Ticket> activeTickets, List<Ticket> archiveTickets) {
        // A new pager adapter per load: adapters already built keep the lists they were made with.
        pagerAdapter = new TicketsPagerAdapter(activeTickets, archiveTickets,
                presenter::showCall,
                presenter::showWrite,
                presenter::cancelTicket,
                this::openAddTicket,
                presenter::sendTicket,
                this::onPhotoClicked);
        // Replacing the adapter rebuilds both pages from the new lists.
        viewPager.setAdapter(pagerAdapter);
    }

    private void openAddTicket(String text) {
        getNavigator().navigateTo(AddTicketFragment.newInstance(), null);
    }

    private void onPhotoClicked(int position, TicketPhoto photo, View view) {
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchy =
                com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setFailureImage(R.drawable.ic_abuse)
                        .setProgressBarImage(R.drawable.circular_progress_bar);
        // The viewer gets just this one image, starting at it, on a black background; it is kept
        // in a field so the overlay's close action can dismiss it.
        imageViewer = new com.stfalcon.frescoimageviewer.ImageViewer.Builder<>(getActivity(), Collections.singletonList(photo.getImage()))
                .setStartPosition(0)
                .hideStatusBar(true)
                .setCustomDraweeHierarchyBuilder(hierarchy)
                .setBackgroundColor(0xff000000)
                .setOverlayView(new FullImageView(getContext(), this::dismissImageViewer))
                .show();
    }

    private void dismissImageViewer() {
        if (imageViewer != null) imageViewer.onDismiss();
    }

    @Override
    public void showCallPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; a null number does nothing.
        if (getContext() == null || phone == null) return;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void showWriteMessage(Ticket ticket) {
        getNavigator().navigateTo(ChatFragment.newInstanceForTicket(ticket), null);
    }

    @Override
    public void showEmpty() {
        // Empty lists still build a pager adapter, so both pages exist and later upserts have
        // somewhere to go.
        showTickets(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void showTicketDetails(Ticket ticket) {
        // Without a loaded pager, for example before the first load or after the view is gone, the
        // update is dropped.
        if (pagerAdapter == null) return;
        pagerAdapter.upsertTicket(ticket);
        // Only tickets that are not archived are scrolled to; archived ones are only upserted.
        if (!ticket.isArchived()) {
            pagerAdapter.scrollToTicket(ticket);
        }
    }

    /**
     * The cancelled ticket moves to its page and a rating is offered for it.
     */
    @Override
    public void showRating(Ticket ticket) {
        showTicketDetails(ticket);
        showRatePrompt(ticket);
    }

    @Override
    public void showUrl(String url) {
        if (getContext() == null || url == null) return;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showCancel(Ticket ticket) {
        showRatePrompt(ticket);
    }

    private void showRatePrompt(Ticket ticket) {
        if (getContext() == null) return;
        // Both buttons send the rating with whatever comment was typed; closing the dialog without
        // pressing a button sends nothing.
        final EditText commentEditText = new EditText(getContext());
        commentEditText.setHint(R.string.tickets_rate_comment);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.tickets_rate_title, ticket.number))
                .setView(commentEditText)
                .setPositiveButton(R.string.tickets_rate_good,
                        (dialog, which) -> presenter.rate(ticket.id, true, commentEditText.getText().toString()))
                .setNegativeButton(R.string.tickets_rate_bad,
                        (dialog, which) -> presenter.rate(ticket.id, false, commentEditText.getText().toString()))
                .show();
    }

    /**
     * A cash payment is announced to the ticket chat, which agrees to the estimate.
     */
    @Override
    public void showPaymentResult(FlagFloatLongHolder flag) {
        // Posted on the default EventBus, so any registered subscriber for FlagFloatLongHolder
        // receives it.
        EventBus.getDefault().post(flag);
    }
}
