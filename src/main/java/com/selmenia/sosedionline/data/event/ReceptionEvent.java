/*
 * Carries one reception model, set at construction and returned unchanged by getModel.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.ReceptionModel;

public class ReceptionEvent {

    private ReceptionModel model;

    public ReceptionEvent(ReceptionModel model) {
        this.model = model;
    }

    public ReceptionModel getModel() {
        return model;
    }

}
