package com.selmenia.sosedionline.ui.home.video;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.Camera;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Loads the cameras of the selected company and one camera's live link and archive for a day; the
 * favourite camera id is kept in the preferences.
 */
public class VideoPresenter extends BasePresenter<VideoView> {

    private final AppRepository repository;

    VideoPresenter(AppRepository repository) {
        this.repository = repository;
    }

    public void loadAllCameras() {
        loadCameras(true);
    }

    /**
     * The pull-to-refresh passes false: it shows its own spinner.
     */
    public void loadCameras(boolean showProgress) {
        // The selected company wins; the stored company item is used when none is selected.
        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
        // Example: with no selected company and a stored item of 12, the cameras of item 12 are
        // loaded.
        long companyItem = selectedCompany != null
                ? selectedCompany.companyItem
                : repository.getLocalStorage().getCompanyItem();
        // Only the first emission is taken. A source that completes empty ends in an error rather
        // than success.
        executeWithProgress(repository.getCameras(companyItem).firstOrError(), this::onCamerasLoaded, showProgress);
    }

    private void onCamerasLoaded(ArrayList<Camera> cameras) {
        ifViewAttached(view -> {
            // Full screen is left before the list is shown.
            view.exitFullScreen();
            view.showCameraList(cameras);
        });
    }

    /**
     * The day is dd.MM.yyyy; the camera comes back with its live link and that day's archive.
     */
    public void loadCameraForDay(long cameraId, String day, Action1<Camera> onLoaded) {
        execute(repository.getCamera(cameraId, day).firstOrError(), onLoaded);
    }

    /**
     * Drops the loads still running, e.g. from a view that was destroyed.
     */
    public void disposeSubscriptions() {
        // clear, not dispose, so the presenter can still start new loads afterwards.
        compositeDisposable.clear();
    }

    /**
     * Tapping the favourite camera again clears the favourite.
     */
    public void toggleFavorite(long cameraId) {
        // With favourite 5 stored, toggling 5 stores -1, and toggling 7 stores 7.
        repository.getLocalStorage().setCamId(getFavoriteCameraId() == cameraId ? -1 : cameraId);
    }

    /**
     * -1 when no camera is the favourite.
     */
    public long getFavoriteCameraId() {
        return repository.getLocalStorage().getCamId();
    }
}
