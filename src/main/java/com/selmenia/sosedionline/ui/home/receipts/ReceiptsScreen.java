/*
 * Marker interface with no methods; ReceiptsFragment implements it.
 */
package com.selmenia.sosedionline.ui.home.receipts;

public interface ReceiptsScreen {
}
