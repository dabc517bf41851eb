/*
 * Dialog that gathers document photos and sends a status change request through its own
 * ChangeUserStatusPresenter, created in the constructor together with a PhotoPicker whose picked
 * files go to presenter.addPhoto. The presenter calls back into the package-private methods here
 * to read and add photos, enable sending, toggle progress and report errors. On success it closes
 * the dialog and posts the event. Pending work is cleared before the dialog is dismissed.
 */
package com.selmenia.sosedionline.ui.profile.changestatus;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.PhotoPicker;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.EmptyEvent;
import com.selmenia.sosedionline.data.model.AddPhotoModel;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;
import com.selmenia.sosedionline.ui.profile.changestatus.photoadapter.AddedPhotoAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Asks to become the owner at the selected address: the user attaches photos of documents
 * (picked through the given fragment) and sends them. Success is posted as EmptyEvent.
 */
public class ChangeUserStatusDialog extends BaseDialog {

    private final BaseFragment fragment;
    private final ChangeUserStatusPresenter presenter;
    private final PhotoPicker photoPicker;
    private AddedPhotoAdapter adapter;
    private View sendTextView;
    private View progressBar;

    public ChangeUserStatusDialog(Context context, BaseFragment fragment, AppRepository dataManager) {
        super(context);
        this.fragment = fragment;
        this.presenter = new ChangeUserStatusPresenter(this, dataManager);
        // The picker exists before any view does; it is triggered only by the add photo click
        // bound in onViewReady.
        this.photoPicker = new PhotoPicker(presenter::addPhoto);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_change_user_status;
    }

    @Override
    protected void onViewReady() {
        // adapter, sendTextView and progressBar are assigned here, so presenter callbacks that
        // touch them depend on onViewReady having run.
        adapter = new AddedPhotoAdapter(getContext(), presenter);
        RecyclerView photosRecyclerView = findViewById(R.id.photos_recycler_view);
        photosRecyclerView.setAdapter(adapter);
        sendTextView = findViewById(R.id.send_text_view);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.add_photo_text_view).setOnClickListener(view -> photoPicker.pickFromGallery(fragment));
        findViewById(R.id.cancel_text_view).setOnClickListener(view -> dismiss());
        // The true flag becomes waitingChange in the request model that the presenter builds.
        sendTextView.setOnClickListener(view -> presenter.sendStatus(true));
        // Sets the initial state: with no photos yet, send starts disabled and dimmed.
        presenter.refreshPhotoControls();
    }

    @Override
    protected void onBeforeDismiss() {
        presenter.disposeSubscriptions();
    }

    List<AddPhotoModel> getPhotos() {
        return adapter.getPhotos();
    }

    void addPhoto(AddPhotoModel photo) {
        adapter.addPhoto(photo);
    }

    void showPhotoControls(int photoCount) {
        // For example, 0 photos leave send disabled at 40% opacity, while 1 or more enable it at
        // full opacity.
        sendTextView.setEnabled(photoCount > 0);
        sendTextView.setAlpha(photoCount > 0 ? 1f : 0.4f);
    }

    void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        sendTextView.setEnabled(!show);
    }

    void onStatusSent() {
        dismiss();
        EventBus.getDefault().post(new EmptyEvent());
    }

    void showError() {
        Toast.makeText(getContext(), R.string.there_was_an_error, Toast.LENGTH_SHORT).show();
    }
}
