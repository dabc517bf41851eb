/*
 * Sends the call fragment's door-open request through the repository and, when a result arrives,
 * tells the attached view to show the door open.
 */
package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.ui.base.BasePresenter;

public class IntercomCallPresenter extends BasePresenter<IntercomCallView> {
    private final AppRepository repository;

    IntercomCallPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * The open request goes through repository.openIntercom with the door id.
     */
    public void openDoor(long doorId) {
        execute(repository.openIntercom(doorId), this::handleDoorResponse);
    }

    /**
     * Any delivered response triggers showDoorOpened whatever its contents, but only while a view
     * is attached.
     */
    private void handleDoorResponse(BaseModel doorResponse) {
        ifViewAttached(IntercomCallView::showDoorOpened);
    }
}
