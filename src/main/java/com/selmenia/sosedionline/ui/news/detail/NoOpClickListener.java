/*
 * A shared, stateless click listener that does nothing; setting it on a view makes that view
 * clickable and consumes its taps.
 */
package com.selmenia.sosedionline.ui.news.detail;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();


    @Override
    public final void onClick(View it) {
        // clicks are consumed without any action
    }


}
