package com.selmenia.sosedionline.ui.home.video;

import com.selmenia.sosedionline.data.model.Camera;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

/**
 * The camera screen as VideoPresenter drives it.
 */
interface VideoView extends BaseView {

    void showCameraList(List<Camera> cameras);

    /**
     * VideoPresenter calls this just before showCameraList on every camera load.
     */
    void exitFullScreen();
}
