/*
 * Hosts the list of chats and tickets. It binds the search box, pull-to-refresh and list, asks the
 * presenter to load data, and shows what the presenter returns through showChatsAndTickets. Taps
 * open a ChatFragment through the navigator, and the selected chat or ticket is remembered so a
 * repeated request for it does nothing. Event bus subscriptions, active between onAttach and
 * onDetach, handle mute, unmute and delete actions, push taps, ticket open requests, and updates
 * about the current chat or an item's unread count. Injection and presenter attachment happen in
 * onCreateView, before onViewCreated starts the first load.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.ChatActionEvent;
import com.selmenia.sosedionline.data.event.ChatListUpdate;
import com.selmenia.sosedionline.data.event.ChatMessageEvent;
import com.selmenia.sosedionline.data.event.TicketMessageHolder;
import com.selmenia.sosedionline.data.event.TicketOpenEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;
import com.selmenia.sosedionline.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatsListFragment
        extends BaseFragment
        implements SearchView.OnQueryTextListener,
        ChatsListView {

    ChatsListPresenter presenter;

    MessagesProvider chatsRepository;
    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.chatsRecyclerView)
    RecyclerView chatsRecyclerView;

    @BindView(R.id.chatsSwipeRefresh)
    SwipeToRefreshLayout chatsSwipeRefresh;

    private ChatsTicketsListAdapter adapter = new ChatsTicketsListAdapter();

    /**
     * Last chat and ticket opened here. showChatOrTicket returns early for the same id again until
     * an UPDATE_CURRENT_CHAT event with no chat id clears both.
     */
    private Chat selectedChat = null;
    private Ticket selectedTicket = null;
    /**
     * Set from UPDATE_CURRENT_CHAT events; while it is non-null, reloadChats resets that chat's
     * unread count instead of redrawing the whole list.
     */
    private Long selectedChatId = null;

    private ArrayList<Chat> chats = new ArrayList<>();

    public static ChatsListFragment newInstance() {
        ChatsListFragment fragment = new ChatsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a new list without archived tickets; the input list is left unchanged.
     */
    private List<Ticket> filterArchivedTickets(List<Ticket> tickets) {
        ArrayList<Ticket> filtered = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if (!ticket.isArchived()) {
                filtered.add(ticket);
            }
        }
        return filtered;
    }

    private void onRefresh(com.aliumujib.swipetorefresh.SwipeToRefreshLayoutDirection swipeToRefreshLayout) {
        // Pull-to-refresh loads with false, while the first load in onViewCreated passes true.
        presenter.loadChats(false);
    }

    private void updateChatItem(ChatListUpdate event) {
        adapter.updateUnreadCount(event.getChatKey(), event.getPosition());
    }

    private void deleteChat(Chat chat) {
        presenter.deleteChat(chat);
    }

    private void onTicketSelected(Ticket ticket) {
        showChatOrTicket(null, ticket);
    }

    private void injectComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    private void reloadChats() {
        // Example: after an event sets id 42, showing the fragment again calls
        // updateUnreadCount(42, 0) rather than notifyDataSetChanged.
        if (selectedChatId == null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.updateUnreadCount(selectedChatId, 0);
        }
    }

    /**
     * The host activity must be a MainActivity, or this cast throws.
     */
    private void showChatActions(Chat chat) {
        ((MainActivity) getActivity()).showChatDialog(chat);

    }

    private void showChatScreen(Chat chat) {
        showChatOrTicket(chat, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats_list, container, false);

        // Injection must come before attachView, which uses the presenter field. ButterKnife fills
        // the view fields only afterwards, so they are not usable before that point.
        injectComponent();
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers on the event bus when attached; it is unregistered in the override that calls
        // super.onDetach().
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ChatsListFragment", "onCreate");

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        this.chatsSwipeRefresh.setOnRefreshListener(swipeToRefreshLayout -> onRefresh(swipeToRefreshLayout));
        // The spinner is shown before the first load and turned off in showChatsAndTickets when
        // data arrives.
        this.chatsSwipeRefresh.setRefreshing(true);
        presenter.loadChats(true);
        presenter.subscribeToCountUpdates();
        this.searchView.setOnQueryTextListener(this);
    }

    public void showChatOrTicket(Chat chat, Ticket ticket) {
        // Does nothing when getView() is null, which the early return treats as not ready to show a
        // chat.
        if (getView() == null) {
            return;
        }
        // A ticket wins when both arguments are set; otherwise chat must be non-null.
        if (ticket != null) {
            if (selectedTicket != null && selectedTicket.id == ticket.id) {
                return;
            }
            // Example: tapping ticket 7 twice navigates once, since the second call finds
            // selectedTicket.id equal to 7.
            getNavigator().navigateTo(ChatFragment.newInstanceForTicket(ticket), null);
            selectedTicket = ticket;
        } else {
            if ((selectedChat != null) && (selectedChat.id == chat.id)) {
                return;
            } else {
                selectedChat = chat;
                getNavigator().navigateTo(ChatFragment.newInstanceForChat(chat), null);
            }
        }
    }

    @Override
    public void showChatsAndTickets(ArrayList<Chat> chats, List<Ticket> tickets) {
        this.chats = chats;
        // Stops the pull-to-refresh spinner, whichever load produced the data.
        this.chatsSwipeRefresh.setRefreshing(false);
        adapter.setData(chats, filterArchivedTickets(tickets));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; the query is already passed on
        // as the text changes.
        return false;
    }

    public void refreshChats() {
        // The activity check skips the refresh once the fragment has no activity. Posting to the
        // UI thread lets this be called from any thread.
        if (this.adapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> reloadChats());
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Passes every change of the query, including an empty one, to the adapter.
        adapter.setSearchQuery(newText);
        return false;
    }

    void setupRecyclerView() {
        adapter.setChatClickListener((Chat chat) -> {
            showChatScreen(chat);
        });

        adapter.setTicketClickListener((Ticket ticket) -> {
            onTicketSelected(ticket);
        });
        adapter.setChatLongClickListener((Chat chat) -> {
            showChatActions(chat);
        });

        chatsRecyclerView.setAdapter(adapter);
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), 1);
        chatsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onDetach() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment refreshes the list; hiding it does nothing.
        if (!hidden) {
            refreshChats();
        }
    }

    @Subscribe
    public void onActionCommentClickEvent(final ChatActionEvent event) {
        if (event.getChat() == null || event.getAction() == null) {
            return;
        }
        final Chat chat = event.getChat();
        switch (event.getAction()) {
            // Both actions end in the same toggleNotify call; which of the two was sent is not
            // passed on.
            case MUTE:
            case UNMUTE:
                presenter.toggleNotify(chat);
                break;
            case DELETE:
                // deleteChat runs only through the callback handed to the dialog, and the cancel
                // button is made visible.
                AlertDialog deleteDialog = new AlertDialog(getContext(), getString(R.string.remove_chat), null, () -> deleteChat(chat));
                deleteDialog.setCancelVisible(true);
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onChatEvent(ChatListUpdate event) {
        ChatListUpdate.ChatListUpdateType type = event.getType();
        if (type == ChatListUpdate.ChatListUpdateType.UPDATE_CURRENT_CHAT) {
            // A null chat id clears both selections, so the next tap on the same chat or ticket
            // navigates again. A non-null id only sets selectedChatId and leaves the remembered
            // selections alone.
            if (event.getChatId() == null) {
                selectedChat = null;
                selectedTicket = null;
            } else {
                selectedChatId = event.getChatId();
            }
        } else if (type == ChatListUpdate.ChatListUpdateType.UPDATE_ITEM) {
            // Runs on the UI thread because the event may come from another thread; getActivity() must be
            // non-null here.
            getActivity().runOnUiThread(() -> updateChatItem(event));
        }
    }

    @Subscribe
    public void onPushMessageClick(ChatMessageEvent event) {
        if (event.getMessage() == null) {
            return;
        }

        // A Chat built from the pushed message still goes through the same-id check, so a push for
        // the chat already open does nothing.
        showChatOrTicket(new Chat(event.getMessage()), null);
    }

    @Subscribe
    public void onPushTicketMessageClick(TicketMessageHolder event) {
        if (event.getMessage() == null) {
            return;
        }

        Ticket ticket = new Ticket(event.getMessage());

        if (getView() == null) {
            return;
        }


        showChatOrTicket(null, ticket);

    }


    @Subscribe
    public void onTicketActionEvent(TicketOpenEvent event) {
        // Other open modes are ignored here.
        if (event.getMode() == TicketOpenEvent.TicketOpenMode.OPEN_TICKET_CHAT) {
            showChatOrTicket(null, event.getTicket());
        }
    }

}
