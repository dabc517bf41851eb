/*
 * Stores a snapshot of the paid-service selection: the list, the total sum paid and the count of
 * chosen items. It has no JSON annotations.
 */
package com.selmenia.sosedionline.data.model;

import java.util.List;

public class UpdatePaidServicesBackupModel {

    public List<PaidService> paidServices;
    public int sumPaid;
    public int chosenCount;

    public UpdatePaidServicesBackupModel() {

    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through paidServices.
     */
    public UpdatePaidServicesBackupModel(List<PaidService> paidServices, int sumPaid, int chosenCount) {
        this.paidServices = paidServices;
        this.sumPaid = sumPaid;
        this.chosenCount = chosenCount;
    }
}
