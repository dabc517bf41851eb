/*
 * Hosts a two-page ViewPager with the chats list on page 0 and contacts on page 1, and keeps two
 * tab labels and their underlines in step with the selected page. Tapping a label calls
 * showChatTab or showContactsTab. Swiping reaches the same methods through the page-change
 * listener installed in setupViewPager, which also records currentPage. That index is then used to
 * pass hidden and visibility changes on to the child fragment at the same index. Views are bound
 * and dependencies injected in onCreateView, and the adapter is attached in onViewCreated, so the
 * pager exists before it gets an adapter.
 */
package com.selmenia.sosedionline.ui.chat_and_contacts;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.TicketOpenEvent;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment;

import org.greenrobot.eventbus.EventBus;

public class ChatAndContactsFragment extends BaseFragment {

    @BindView(R.id.contacts_underline) View mContactsUnderline;

    @BindView(R.id.chat_underline) View mChatUnderline;

    @BindView(R.id.viewpager_chats_and_contacts) ViewPager mViewPager;

    @BindView(R.id.contacts_count) TextView contactsCount;

    @BindView(R.id.chat_count) TextView chatCount;

    @BindView(R.id.chat_text) TextView mChatText;

    @BindView(R.id.contacts_text) TextView mContactsText;

    @BindView(R.id.addChatImageView) ImageView addChatImageView;

    /**
     * Index of the last page reported by onPageSelected; it starts at 0 to match the pager's first
     * page.
     */
    private int currentPage = 0;
    private ChatAndContactsPagerAdapter adapter;

    public ChatAndContactsFragment() {
    }

    public static ChatAndContactsFragment newInstance() {

        ChatAndContactsFragment fragment = new ChatAndContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * FUNCTIONALS
     */

    private void showChatTab() {

        // Marks the chat tab active: its underline shows and its label takes #4d5862, the color
        // both tab methods give the active label, while the contacts label gets #98a7b3. When the
        // page then actually changes, the listener calls this method again, which only reapplies
        // the same state.
        mChatUnderline.setVisibility(View.VISIBLE);
        mContactsUnderline.setVisibility(View.GONE);

        mChatText.setTextColor(Color.parseColor("#4d5862"));
        mContactsText.setTextColor(Color.parseColor("#98a7b3"));

        mViewPager.setCurrentItem(0);
    }

    private void showContactsTab() {

        // Mirror of showChatTab for page 1, with the roles of the two labels and underlines
        // swapped.
        mChatUnderline.setVisibility(View.GONE);
        mContactsUnderline.setVisibility(View.VISIBLE);

        mContactsText.setTextColor(Color.parseColor("#4d5862"));
        mChatText.setTextColor(Color.parseColor("#98a7b3"));

        mViewPager.setCurrentItem(1);
    }

    /**
     * Delivers the ticket through the default EventBus in OPEN_TICKET_CHAT mode, so a subscriber
     * registered for TicketOpenEvent opens it; no such subscriber is declared in this class.
     */
    private static void openTicketChat(Ticket ticket){
        EventBus.getDefault().post(new TicketOpenEvent(ticket,
                TicketOpenEvent.TicketOpenMode.OPEN_TICKET_CHAT));
    }

    private void injectDependencies() {
        // Injection happens only under a BaseActivity host; under any other host the call is
        // skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * LIFE_CYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chats_and_contacts, container, false);
        // Binding must come before any access to the annotated view fields.
        ButterKnife.bind(this, view);
        injectDependencies();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mViewPager is already bound when the adapter is attached.
        setupViewPager();
    }

    public void showTicketChat(Ticket ticket){
        // Switches to the chats page first, then waits 500 ms before posting the event so the page
        // change has time to settle. A no-argument Handler uses the calling thread's Looper, so
        // this must be called on a thread that has one, such as the main thread.
        mViewPager.setCurrentItem(0);
        new Handler().postDelayed(() -> openTicketChat(ticket), 500);
    }

    /**
     * INIT
     */

    void setupViewPager() {

        // Uses the child fragment manager so the page fragments are owned and restored together
        // with this fragment.
        adapter = new ChatAndContactsPagerAdapter(getContext(), getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                // Recorded before the tab update so later hidden and visibility changes go to the
                // page now showing. With the two-page adapter, positions other than 0 and 1 do not
                // occur.
                currentPage = position;
                if (position == 0) {

                    showChatTab();

                } else if (position == 1) {

                    showContactsTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * EVENT
     */

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The guards stop forwarding before the fragment is attached or before any child page
        // exists; otherwise the child at index currentPage in the manager's list gets the same
        // hidden flag.
        if (getActivity()!=null && isAdded() && !getChildFragmentManager().getFragments().isEmpty()) {
            ((Fragment) getChildFragmentManager().getFragments().get(currentPage)).onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The same forwarding applies to the visibility hint, which the framework may deliver
        // before attachment, hence the same guards.
        if (getActivity()!=null && isAdded() && !getChildFragmentManager().getFragments().isEmpty()) {
            ((Fragment) getChildFragmentManager().getFragments().get(currentPage)).setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * BUTTONS
     */

    @OnClick({R.id.chat_text, R.id.contacts_text, R.id.addChatImageView})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.chat_text: {
                showChatTab();
                break;
            }
            case R.id.contacts_text: {
                showContactsTab();
                break;
            }
            case R.id.addChatImageView: {
                // Opens contacts with openChatMode set to true, the mode that shows the
                // recipient-selection title and bar.
                getNavigator().navigateTo(ContactsFragment.newInstance(true), null);
                break;
            }
        }
    }
}
