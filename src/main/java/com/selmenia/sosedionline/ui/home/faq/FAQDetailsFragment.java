/*
 * Shows one FAQ entry. onCreateView binds the views with ButterKnife and has the host activity's
 * component inject the presenter, which must happen before onViewCreated, where the presenter is
 * first used. onViewCreated attaches this view and hands the FAQ from the arguments to the
 * presenter, which calls showFaq with it right away and may call it again with a refreshed copy.
 * The attachment row is visible only when the shown FAQ has an attachment path. A tap on that row
 * starts a download of the stored FAQ's attachment.
 */
package com.selmenia.sosedionline.ui.home.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.utils.MediaUtils;

/**
 * One FAQ entry: title, text and, when there is one, its attachment, which a tap downloads.
 * faq/intercom/FaqDetailsInjector shows the same views in another layout.
 */
public class FAQDetailsFragment extends BaseFragment implements FaqView {

    @BindView(R.id.faq_title_text_view)
    TextView titleTextView;
    @BindView(R.id.faq_text_view)
    TextView textTextView;
    @BindView(R.id.faq_attachment_text_view)
    TextView attachmentTextView;

    /**
     * Set by FAQDetailsFragmentMembersInjector, so it must stay non-private.
     */
    FaqPresenter presenter;

    private FAQ faq;

    /**
     * The whole FAQ travels under "ARG_FAQ_ID", as in FaqDetailsInjector.newInstance.
     */
    public static FAQDetailsFragment newInstance(FAQ faq) {
        FAQDetailsFragment fragment = new FAQDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_FAQ_ID", faq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_details, container, false);
        ButterKnife.bind(this, view);
        injectDependencies();
        return view;
    }

    /**
     * This is protected, so a subclass can replace how the presenter is supplied.
     */
    protected void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // Without arguments nothing is loaded and the fields keep their layout text.
        if (getArguments() != null) {
            presenter.loadFaq((FAQ) getArguments().getSerializable("ARG_FAQ_ID"));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go away, so a late server reply is not
        // delivered to a view that no longer exists.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showFaq(FAQ faq) {
        // The FAQ is stored because the attachment click handler reads its path and name later.
        this.faq = faq;
        titleTextView.setText(faq.title);
        textTextView.setText(faq.text);
        // An attachment without a path counts as none. When the row is shown, its label falls back
        // to the path if the name is null.
        boolean hasAttachment = faq.attachment != null && faq.attachment.path != null;
        attachmentTextView.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
        if (hasAttachment) {
            attachmentTextView.setText(faq.attachment.name != null ? faq.attachment.name : faq.attachment.path);
        }
    }

    @OnClick(R.id.faq_attachment_text_view)
    void onAttachmentClick() {
        // This guard makes a click that arrives before any FAQ has been shown, or one without an
        // attachment, do nothing.
        if (getContext() == null || faq == null || faq.attachment == null) return;
        MediaUtils.downloadFile(getContext(), faq.attachment.path, faq.attachment.name);
    }

    @OnClick(R.id.back_image_view)
    void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
