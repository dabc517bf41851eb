/*
 * Shows the offer for the company whose id arrives in the company_Item extra, and loads it from
 * the repository in the background. While the request runs, the content is blurred and a progress
 * overlay is shown. The response handler removes both, then shows the returned HTML in a web view
 * in place of the plain text view. An error body or a failed request ends in an unknown-error
 * toast.
 */
package com.selmenia.sosedionline.ui.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.Offer;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.utils.MiscUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class OfferActivity extends BaseActivity {
    AppRepository dataManager;
    private TextView offerText;
    private FrameLayout progressBar;
    private FrameLayout blurWrapper;
    private WebView webView;

    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oferta;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the request below, because dataManager is null until then.
        getComponent().inject(this);

        offerText = findViewById(R.id.oferta);
        progressBar = findViewById(R.id.progressBar);
        blurWrapper = findViewById(R.id.blurWrapper);
        webView = findViewById(R.id.webView);

        // -1 is the default when the extra is missing, so any negative id counts as unknown.
        int id = getIntent().getIntExtra("company_Item", -1);
        if (id < 0) {
            showToast(R.string.error_unknown, true);
            finish();
        }

        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));

        showProgress(true);

        // The offer of the address's company. The result is handled on the main thread because it
        // touches views.
        disposable = dataManager
                .getOffer(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOfferLoaded(response), error -> onError(error));

    }

    private void showProgress(boolean progress) {
        if (progress) {
            MiscUtils.applyBlurEffect(blurWrapper);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            MiscUtils.removeBlurEffect(blurWrapper);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void onOfferLoaded(Response<Offer> response) throws Exception {
        showProgress(false);
        // A missing body or one flagged as an error gives a toast. A good body with no HTML leaves
        // the text view as it is.
        if (response.body() != null && !response.body().isError()) {
            if (response.body().offerHtml != null) {
                webView.setVisibility(View.VISIBLE);
                offerText.setVisibility(View.GONE);
                String data = response.body().offerHtml;
                // The HTML is passed with an explicit UTF-8 charset, both in the MIME type and as
                // the encoding argument.
                webView.loadData(data, "text/html; charset=utf-8", "UTF-8");
            }
        } else {
            showToast(R.string.error_unknown, true);
        }
    }

    private void onBackClick(View v) {
        this.onBackPressed();
    }

    private void onError(Throwable t) throws Exception {
        showToast(R.string.error_unknown, true);
    }
}
