/*
 * Lists contacts and lets the user open a profile, pick a recipient for a new chat, or choose
 * several recipients to forward messages to. The two factory methods set the mode through
 * arguments: newInstance stores the open-chat flag and newResendInstance stores the messages to
 * resend. onCreateView binds views, injects the presenter and applies the arguments to the views.
 * onViewCreated then hands the mode and messages to the presenter, which answers through
 * showUsers, showChat, showUser and onSendComplete. Each non-empty user list builds a new
 * ContactsAdapter, whose filter then changes with search text and with company events from the
 * EventBus.
 */
package com.selmenia.sosedionline.ui.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsFragment extends BaseFragment implements ContactsView {

    private static final String ARG_OPEN_CHAT_MODE = "ARG_OPEN_CHAT_MODE";
    private static final String ARG_RESEND_MESSAGES = "ARG_RESEND_MESSAGES";

    @Inject
    ContactsPresenter presenter;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.contacts_recycler_view)
    RecyclerView contactsRecyclerView;

    @BindView(R.id.search_edit_text)
    EditText searchEditText;

    @BindView(R.id.contacts_bar)
    ConstraintLayout contactsBar;

    @BindView(R.id.selectedUsersAmountTextView)
    TextView selectedUsersAmountTextView;

    @BindView(R.id.close_image_view)
    ImageView closeImageView;

    @BindView(R.id.resendContainer)
    View resendContainer;

    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * Created on the first call to startProgressAnimation and reused afterwards.
     */
    private Animation loadingAnimation;

    /**
     * Null until the first non-empty user list arrives; the handlers that touch it check for this.
     */
    private ContactsAdapter adapter;

    private boolean openChatMode;

    /**
     * Non-null only in resend mode, where it shows the resend bar and turns on checkbox selection.
     */
    private ArrayList<ShortMessage> resendMessages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        ButterKnife.bind(this, view);

        injectDependencies();
        readArguments();

        return view;
    }

    public static ContactsFragment newResendInstance(ArrayList<ShortMessage> messages){

        ContactsFragment fragment = new ContactsFragment();

        Bundle args = new Bundle();
        // Only the messages are stored, so openChatMode reads as false for this instance.
        args.putSerializable(ARG_RESEND_MESSAGES, messages);
        fragment.setArguments(args);

        return fragment;
    }

    public static ContactsFragment newInstance(boolean openChatMode){

        ContactsFragment fragment = new ContactsFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_OPEN_CHAT_MODE, openChatMode);
        fragment.setArguments(args);

        return fragment;
    }

    private void updateSelectedCount(Integer numItems) {

        // Picks the plural form that matches numItems and also passes numItems as the format
        // argument, so the number appears in the text.
        String plural = getResources().getQuantityString(R.plurals.peoples, numItems, numItems);

        selectedUsersAmountTextView.setText(plural);
    }

    /**
     * FUNCTIONALS
     */

    private void startProgressAnimation(){

        if (loadingAnimation == null) {
            createLoadingAnimation();
        }

        progressBar.startAnimation(loadingAnimation);
    }

    private void stopProgressAnimation(){
        progressBar.clearAnimation();
    }

    private void readArguments(){

        // Missing arguments and a missing key both give false.
        openChatMode = getArguments() != null && getArguments().getBoolean(ARG_OPEN_CHAT_MODE);

        if(getArguments() != null){
            resendMessages = (ArrayList<ShortMessage>) getArguments().getSerializable(ARG_RESEND_MESSAGES);
        }

        // Must run after binding in onCreateView, since it sets visibility on bound views.
        resendContainer.setVisibility(resendMessages == null ? View.GONE : View.VISIBLE);
        contactsBar.setVisibility(openChatMode ? View.VISIBLE : View.GONE);
        if (openChatMode) {
            titleTextView.setText(R.string.recipient_selection);
            // The close button gets a handler only in open-chat mode.
            closeImageView.setOnClickListener(this::onCloseClick);
        }

        contactsRecyclerView.setHasFixedSize(true);
    }

    private void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    private void onCloseClick(View view) {
        presenter.closeScreen();
    }

    /**
     * LIFE_CYCLE
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach(), so company events arrive only between those
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Depends on the presenter being injected and the arguments read in onCreateView.
        presenter.attachViewWithMessages(this, openChatMode, resendMessages);
        presenter.subscribeToCountUpdates();
    }

    @Override
    public void showChat(Chat chat) {
        // A null view means the fragment's view is gone, so a late callback does not navigate.
        if (getView() == null) return;
        getNavigator().navigateTo(ChatFragment.newInstanceForChat(chat), null);
    }

    @Override
    public void showUser(User user) {
        if (getView() == null) return;
        getNavigator().navigateTo(ProfileFragment.newInstance(user, false), null);
    }

    @Override
    public void showUsers(List<User> users) {

        // An empty list is treated as still loading: the spinner shows and no adapter is set, so
        // any earlier adapter stays in place.
        boolean shouldShowProgress = users.isEmpty();

        progressBar.setVisibility(shouldShowProgress ? View.VISIBLE : View.GONE);

        if (shouldShowProgress) {
            startProgressAnimation();
        } else {
            stopProgressAnimation();
            // Row taps go to the presenter, and selection counts update the selected-people label.
            adapter = new ContactsAdapter(users, presenter::onUserSelected, this::updateSelectedCount);
            // Filtering starts from the company currently held by CompanyHolder.
            adapter.setSubscription(CompanyHolder.get.getSelectedCompany()); // load subscription
            // In resend mode this turns on checkbox selection with an empty list and sets the
            // label to zero people.
            if (resendMessages != null) adapter.clearSelection();
            contactsRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onSendComplete() {

        if(getActivity() == null) return;
        // Closes this screen once the presenter reports that sending has finished.
        getActivity().onBackPressed();

    }

    private void createLoadingAnimation(){
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @OnTextChanged(R.id.search_edit_text)
    void onSearchTextChanged() {
        // Ignored until the first non-empty user list has created an adapter.
        if (adapter != null) adapter.setSearchQuery(searchEditText.getText().toString());
    }

    @Subscribe
    public void onSetCompanyEvent(SubscriptionHolder event) {
        // Null subscriptions are ignored, so an event cannot remove a company filter once it is
        // set.
        if (event.getSubscription() == null || adapter == null) return;
        adapter.setSubscription(event.getSubscription());
    }

    @OnClick({R.id.selectedUsersAmountTextView, R.id.resendTextView})
    void resendMessagesClick(){
        // A selection list exists only after clearSelection has run, which showUsers does in
        // resend mode; otherwise the tap does nothing.
        if (adapter == null || adapter.getSelectedUsers() == null) return;
        presenter.sendMessagesTo(adapter.getSelectedUsers());
    }

    @OnClick(R.id.closeResendImageView)
    void closeResendClick(){
        presenter.closeScreen();
    }
}
