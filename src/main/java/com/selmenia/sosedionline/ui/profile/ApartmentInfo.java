package com.selmenia.sosedionline.ui.profile;

/**
 * Porch and apartment numbers of the selected address and whether the user owns the apartment.
 */
class ApartmentInfo {

    /**
     * The numbers are kept as strings. All fields are final and set only here.
     */
    final String porchNum;

    final String apartmentNum;

    final boolean owner;

    ApartmentInfo(String porchNum, String apartmentNum, boolean owner) {
        this.porchNum = porchNum;
        this.apartmentNum = apartmentNum;
        this.owner = owner;
    }
}
