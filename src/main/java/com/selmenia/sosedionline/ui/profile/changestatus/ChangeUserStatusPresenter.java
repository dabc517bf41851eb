package com.selmenia.sosedionline.ui.profile.changestatus;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.AddPhotoModel;
import com.selmenia.sosedionline.data.model.AttachmentPhoto;
import com.selmenia.sosedionline.data.model.ChangeStatusModel;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.utils.MediaUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects the document photos of a request to change the user's status at the selected address
 * and sends them (PUT subscribe/{id}/change_status/). Made by its dialog, not injected.
 */
public class ChangeUserStatusPresenter {

    private final ChangeUserStatusDialog view;
    private final AppRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    ChangeUserStatusPresenter(ChangeUserStatusDialog view, AppRepository dataManager) {
        this.view = view;
        this.dataManager = dataManager;
    }

    /**
     * The picked file is encoded off the main thread and then listed.
     */
    void addPhoto(File file) {
        // The size is whole kilobytes, rounded down: 1536 bytes gives 1 and anything under 1024
        // gives 0. Encoding reads the whole file, so it runs on the io thread.
        disposables.add(Single.fromCallable(() -> new AddPhotoModel(file.getName(), file.length() / 1024,
                        MediaUtils.encodeFileBase64(file)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photo -> {
                    // A failed encoding is only printed; the photo is not listed and the controls
                    // stay as they were.
                    view.addPhoto(photo);
                    refreshPhotoControls();
                }, Throwable::printStackTrace));
    }

    /**
     * Sending is possible once at least one photo is listed.
     */
    public void refreshPhotoControls() {
        view.showPhotoControls(view.getPhotos().size());
    }

    /**
     * Drops the encodings and requests still running.
     */
    public void disposeSubscriptions() {
        // clear() disposes what runs but keeps the container usable, so later photos and sends
        // still work.
        disposables.clear();
    }

    void sendStatus(boolean waitingChange) {
        // Each attachment is built from the base64 made when its photo was picked.
        ArrayList<AttachmentPhoto> attachments = new ArrayList<>();
        for (AddPhotoModel photo : view.getPhotos()) {
            attachments.add(new AttachmentPhoto(photo.getBase64(), photo.getName()));
        }
        view.showProgress(true);
        // The company selected at the moment of sending decides the address of the request.
        disposables.add(dataManager.changeStatus(new ChangeStatusModel(waitingChange, attachments),
                        CompanyHolder.get.getSelectedCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showProgress(false);
                    view.onStatusSent();
                }, error -> {
                    error.printStackTrace();
                    view.showProgress(false);
                    view.showError();
                }));
    }
}
