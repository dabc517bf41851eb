/*
 * Shows the receptions of the selected company as an expandable list, with an empty-state panel
 * when there are none. The activity's component injects the presenter in onCreateView, and
 * ButterKnife binds the views there too; onViewCreated then attaches the view and asks for the
 * list, so injection must happen first. The presenter answers through showReceptions and
 * cancelReception, which feed a single ReceptionAdapter. Adapter callbacks scroll to a toggled
 * item, send cancel requests to the presenter or open a download link. EventBus events from other
 * screens prepend a new reception or clear and reload the list.
 */
package com.selmenia.sosedionline.ui.home.reception;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.EmptyEventS;
import com.selmenia.sosedionline.data.event.ReceptionEvent;
import com.selmenia.sosedionline.data.model.ReceptionModel;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.reception.adapter.ReceptionAdapter;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceptionFragment extends BaseFragment implements ReceptionView {

    /**
     * Package-private so ReceptionFragment_MembersInjector, in the same package, can assign it; it
     * is null until onCreateView runs the injection.
     */
    ReceptionPresenter presenter;

    @BindView(R.id.reception_list)
    RecyclerView receptionList;
    @BindView(R.id.add_button)
    ImageView addButton;
    @BindView(R.id.empty_list_container)
    View emptyListContainer;

    private ReceptionAdapter adapter;

    public static ReceptionFragment newInstance() {

        // The bundle is empty; newInstance adds no arguments.
        Bundle args = new Bundle();

        ReceptionFragment fragment = new ReceptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpList(ArrayList<ReceptionModel> data) {
        // Only built once, on the first showReceptions call; later data goes through setReceptions so
        // the same adapter and listener are kept.
        adapter = new ReceptionAdapter(data, getContext(), new ReceptionAdapter.ReceptionActionListener() {
            @Override
            public void onItemToggled(int position) {
                if (getContext() != null) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                        // snap the toggled item to the top of the list
                        @Override
                        protected int getVerticalSnapPreference() {
                            return -1;
                        }
                    };
                    smoothScroller.setTargetPosition(position);
                    // The cast relies on setUpList having installed a LinearLayoutManager; the
                    // null check skips scrolling when no manager is set.
                    if (receptionList.getLayoutManager() != null) {
                        ((LinearLayoutManager) receptionList.getLayoutManager()).startSmoothScroll(smoothScroller);
                    }
                }
            }

            @Override
            public void onCancelRequested(long id) {
                // The list is not changed here; once the server confirms, the presenter calls
                // cancelReception(id) on this view, which marks the item.
                presenter.cancelReception(id);
            }

            @Override
            public void onDownloadRequested(String url) {
                if (getContext() != null) {
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(browserIntent);
                }
            }
        });
        receptionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        receptionList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void cancelReception(long id) {
        // Every model whose id matches gets status "cancel", and the same list is shown again; if
        // no id matches, the list is redrawn unchanged.
        ArrayList<ReceptionModel> newData = adapter.getReceptions();
        for (ReceptionModel model : newData) {
            if (model.id == id) {
                model.status = "cancel";
            }
        }
        showReceptions(newData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach(), so events arriving between the two may
        // reach a fragment whose views are not bound yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach before loading so the presenter's ifViewAttached checks find this view when the
        // result arrives.
        presenter.attachView(this);
        presenter.loadReceptions();
    }

    @Override
    public void showReceptions(ArrayList<ReceptionModel> data) {
        // An empty list still builds the adapter, so later events find a non-null adapter. A view
        // made anew (back from a pushed screen) gets a new adapter too.
        if (adapter == null || receptionList.getAdapter() == null) {
            setUpList(data);
        } else adapter.setReceptions(data);

        // With no receptions the add button is hidden, and the empty-state container, which has
        // its own create_reception button, is shown instead.
        if (data.size() == 0) {
            addButton.setVisibility(View.GONE);
            emptyListContainer.setVisibility(View.VISIBLE);
            receptionList.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            emptyListContainer.setVisibility(View.GONE);
            receptionList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Read by onCreateView to inflate the screen.
     */
    public Integer getLayoutId() {
        return R.layout.fragment_reception;
    }

    @Override
    public void onDetach() {
        // The bus is left first so no event reaches the fragment after the presenter has let go of
        // it.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDetach();
    }

    @OnClick(R.id.back_image_view)
    void onFinish() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick({R.id.create_reception, R.id.add_button})
    void openAddFragment() {
        // Both the header add button and the empty-state create button lead here.
        getNavigator().navigateTo(AddReceptionFragment.newInstance(), null);
    }

    @Subscribe
    public void onNewReception(ReceptionEvent event) {
        // Events that arrive before the first list load are dropped, because the adapter does not
        // exist yet.
        if (adapter != null) {
            ArrayList<ReceptionModel> newData = adapter.getReceptions();
            // The new reception goes first and is marked opened, e.g. [A, B] becomes [new, A, B]
            // with new.isOpened set to true.
            newData.add(0, event.getModel());
            newData.get(0).isOpened = true;
            showReceptions(newData);
        }
    }

    @Subscribe
    public void onUpdatedCompany(EmptyEventS messageEvent) {
        // Clearing first shows the empty state at once, so the old company's receptions are not on
        // screen while the new list loads.
        showReceptions(new ArrayList<>());
        presenter.loadReceptions();
    }
}
