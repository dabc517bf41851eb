/*
 * Shows tickets in a two-page pager: page 0 lists active tickets and page 1 lists archived ones,
 * each page in a RecyclerView backed by a TicketsAdapter. The adapters are built lazily and kept
 * in fields, so they outlive their page views. The RecyclerViews are held only through weak
 * references, which are cleared when a page is destroyed. Incoming tickets go through
 * upsertTicket, which looks the id up in both lists and either replaces, moves or adds the ticket
 * on the page chosen by isArchived.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.common.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class TicketsPagerAdapter extends PagerAdapter {

  /**
   * Cleared in destroyItem, so a null get() means the page must be rebuilt on the next
   * instantiateItem.
   */
  private WeakReference<RecyclerView> activeRecycler;
  private WeakReference<RecyclerView> archiveRecycler;
  /**
   * Cached by createAdapter and reused when a page view is recreated; set back to null only by the
   * two-list setTickets.
   */
  private TicketsAdapter activeAdapter;
  private TicketsAdapter archiveAdapter;
  private List<Ticket> activeTickets;
  private List<Ticket> archiveTickets;
  public PhotoAdapter.PhotoListener<TicketPhoto> photoListener;
  private final rx.functions.Action1<Ticket> onTicketClick;
  private final rx.functions.Action1<Ticket> onTicketEdit;
  private final rx.functions.Action1<Ticket> onTicketDelete;
  private final rx.functions.Action1<Ticket> onTicketCopy;
  private final rx.functions.Action1<String> onPhotoSelected;

  /**
   * The five click and photo callbacks and the photo listener are passed unchanged into every
   * TicketsAdapter that createAdapter builds.
   */
  TicketsPagerAdapter(List<Ticket> activeTickets, List<Ticket> archiveTickets,
      rx.functions.Action1<Ticket> onTicketClick, rx.functions.Action1<Ticket> onTicketEdit, rx.functions.Action1<Ticket> onTicketDelete,
      rx.functions.Action1<String> onPhotoSelected, rx.functions.Action1<Ticket> onTicketCopy,
      PhotoAdapter.PhotoListener<TicketPhoto> photoListener) {
    this.activeTickets = activeTickets;
    this.archiveTickets = archiveTickets;
    this.onTicketClick = onTicketClick;
    this.onTicketEdit = onTicketEdit;
    this.onTicketDelete = onTicketDelete;
    this.onPhotoSelected = onPhotoSelected;
    this.onTicketCopy = onTicketCopy;
    this.photoListener = photoListener;
  }

  @Override public int getCount() {
    return 2;
  }

  /**
   * Linear scan by id; returns the first match, or null when no ticket has that id.
   */
  private Ticket findTicketById(List<Ticket> tickets, long ticketId) {
    for (Ticket t : tickets) {
      if (t.id == ticketId) return t;
    }
    return null;
  }

  /**
   * Each page object returned by instantiateItem is the RecyclerView itself, so identity is the
   * match.
   */
  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * When the archive state is unchanged, the ticket is replaced in place on its own page.
   * Otherwise it moves between pages: for example, an active ticket that comes back archived is
   * removed from the active adapter and added to the archive adapter.
   */
  private void updateTicket(Ticket oldTicket, Ticket newTicket) {
    if (oldTicket.isArchived() == newTicket.isArchived()) {
      if (oldTicket.isArchived()) {
        if (archiveAdapter != null) {
          archiveAdapter.replaceTicket(oldTicket, newTicket);
        }
      } else {
        if (activeAdapter != null) {
          activeAdapter.replaceTicket(oldTicket, newTicket);
        }
      }
    } else {
      // removeTicket picks the page from the old ticket's archive state, and showTicket picks it
      // from the new ticket's state.
      removeTicket(oldTicket);
      showTicket(newTicket);
    }

    // Both pages are refreshed, because a move touches both lists.
    if (archiveAdapter != null) archiveAdapter.notifyDataSetChanged();
    if (activeAdapter != null) activeAdapter.notifyDataSetChanged();
  }

  private RecyclerView getRecyclerView(int pageNumber) {
    WeakReference<RecyclerView> ref = getRecyclerRef(pageNumber);
    return ref != null ? ref.get() : null;
  }

  private RecyclerView createRecyclerView(ViewGroup container, int pageNumber) {
    RecyclerView recyclerView = new RecyclerView(container.getContext());
    recyclerView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
    // With clipping off, rows scroll through the 1dp top and 14dp bottom padding instead of being
    // cut at it.
    recyclerView.setClipToPadding(false);
    recyclerView.setPadding(0, DensityUtils.dpToPx(1), 0, DensityUtils.dpToPx(14));
    // A recreated page gets the cached adapter from createAdapter, so its rows and callbacks
    // survive the view being destroyed.
    recyclerView.setAdapter(createAdapter(pageNumber));
    container.addView(recyclerView);
    if (pageNumber == 0) {
      activeRecycler = new WeakReference<>(recyclerView);
    } else {
      archiveRecycler = new WeakReference<>(recyclerView);
    }
    return recyclerView;
  }

  private void showTicket(Ticket ticket) {
    // Archived tickets go to page 1 and active tickets to page 0, matching getRecyclerRef.
    int pageNumber = ticket.isArchived() ? 1 : 0;
    RecyclerView recyclerView = getRecyclerView(pageNumber);
    // Stays -1 when the page has no live view, so the scroll below is skipped. firstVisible can
    // only be 0 when recyclerView was non-null.
    int firstVisible = -1;
    if (recyclerView != null) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager != null) firstVisible = layoutManager.findFirstVisibleItemPosition();
    }
    if (ticket.isArchived()) {
      if (archiveAdapter != null) archiveAdapter.addTicket(ticket);
    } else {
      if (activeAdapter != null) activeAdapter.addTicket(ticket);
    }
    // If the list was already at its top before the insert, it is kept there, so a ticket added at
    // position 0 becomes visible.
    if (firstVisible == 0) recyclerView.scrollToPosition(0);
  }

  private void removeTicket(Ticket oldTicket) {
    if (oldTicket.isArchived()) {
      if (archiveAdapter == null) return;
      archiveAdapter.removeTicket(oldTicket);
    } else {
      if (activeAdapter == null) return;
      activeAdapter.removeTicket(oldTicket);
    }
  }

  /**
   * Only pages 0 and 1 exist (see getCount); any other number throws.
   */
  private WeakReference<RecyclerView> getRecyclerRef(int pageNumber) {
    switch (pageNumber) {
      case 0:
        return activeRecycler;
      case 1:
        return archiveRecycler;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public TicketsAdapter createAdapter(int pageNumber) {
    // The layout chosen here differs between the active and archive pages and is passed to
    // TicketsAdapter.
    int itemResId =
        (pageNumber == 0 ? R.layout.item_ticket_add : R.layout.item_ticket_add_archive);
    // Returns the cached adapter if one exists, so the ticket lists given here are used only on
    // first creation.
    TicketsAdapter adapter = pageNumber == 0 ? activeAdapter : archiveAdapter;
    if (adapter == null) {
      adapter = new TicketsAdapter(pageNumber == 0 ? activeTickets : archiveTickets, onTicketClick,
          onTicketEdit, onTicketDelete, onPhotoSelected, onTicketCopy, photoListener, itemResId);
      if (pageNumber == 0) {
        activeAdapter = adapter;
      } else {
        archiveAdapter = adapter;
      }
    }
    return adapter;
  }

  @Override public Object instantiateItem(ViewGroup container, int pageNumber) {
    RecyclerView recyclerView = getRecyclerView(pageNumber);
    if (recyclerView == null) {
      recyclerView = createRecyclerView(container, pageNumber);
    }
    return recyclerView;
  }

  /**
   * Clears the weak reference, so the next instantiateItem builds a new view, and detaches the
   * view from the pager.
   */
  @Override public void destroyItem(ViewGroup container, int pageNumber, Object object) {
    WeakReference<RecyclerView> ref = getRecyclerRef(pageNumber);
    if (ref != null) ref.clear();
    container.removeView((View) object);
  }

  void upsertTicket(Ticket newTicket) {
    // Active tickets are searched first, so if the same id is in both lists, the active copy is
    // treated as the old ticket.
    Ticket oldTicket = findTicketById(activeTickets, newTicket.id);
    if (oldTicket == null) {
      oldTicket = findTicketById(archiveTickets, newTicket.id);
    }
    if (oldTicket != null) {
      updateTicket(oldTicket, newTicket);
    } else {
      showTicket(newTicket);
    }
  }

  public void setTickets(List<Ticket> activeTickets) {
    this.activeTickets = activeTickets;
    notifyDataSetChanged();
  }

  /**
   * Nulling both adapters forces createAdapter to build new ones over the new lists, and these are
   * then attached to any page view that is still alive.
   */
  void setTickets(List<Ticket> activeTickets, List<Ticket> archiveTickets) {
    this.activeTickets = activeTickets;
    this.archiveTickets = archiveTickets;
    activeAdapter = null;
    archiveAdapter = null;
    for (int page = 0; page < 2; page++) {
      RecyclerView recyclerView = getRecyclerView(page);
      if (recyclerView != null) recyclerView.setAdapter(createAdapter(page));
    }
    notifyDataSetChanged();
  }

  /**
   * Position is the ticket's index in the active list, matched by id. If no id matches, the loop
   * runs to the end and position equals the list size.
   */
  public void scrollToTicket(Ticket ticket) {
    int position = 0;
    for (Ticket t : activeTickets) {
      if (ticket.id == t.id) {
        break;
      }
      position++;
    }
    RecyclerView recyclerView = getRecyclerView(0);
    if (recyclerView != null) {
      LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
      // Scrolls only on the active page, placing the row 20 pixels below the top.
      if (lm != null) lm.scrollToPositionWithOffset(position, 20);
    }
  }
}
