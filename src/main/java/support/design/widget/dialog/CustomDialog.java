package support.design.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.ui.FunctionSubscription;

import java.util.Objects;

import support.design.widget.CustomFontTextView;

/**
 * Dialog fragment showing one of three layouts chosen by DIALOG_TYPE: 0 comment entry, 1
 * confirmation, 2 company list.
 */
public class CustomDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Listeners and matchWidth are static, so they are shared by all instances. The latest
     * newInstance call replaces them for every open dialog.
     */
    static CommentListener commentListener;
    static ConfirmListener confirmListener;
    static CompanyListener companyListener;

    private static boolean matchWidth;

    public interface ConfirmListener {
        void onOkClicked();
    }

    public interface CommentListener {
        void onCommentSubmitted(String comment);
        void onCommentCancelled();
    }

    public interface CompanyListener {
        void onDefaultSelected();
        void onCompanySelected(Subscription subscription);
    }

    /**
     * Only the company-list factory is shown; it sets matchWidth permanently to true for all later
     * dialogs of this class.
     */
    public static CustomDialog newInstance(int type, CompanyListener listener) {

        CustomDialog fragment = new CustomDialog();
        companyListener = listener;
        Bundle args = new Bundle();
        args.putInt("DIALOG_TYPE", type);
        fragment.g(args);

        matchWidth = true;

        return fragment;
    }

    /**
     * The static listeners are called without null checks, so the matching listener must be set
     * before the buttons are used.
     */
    private static void onCommentSubmit(EditText commentEditText, View view) {
        commentListener.onCommentSubmitted(commentEditText.getText().toString());
    }

    private static void onConfirm(View view) {
        confirmListener.onOkClicked();
    }

    private static void onCancel(View view) {
        commentListener.onCommentCancelled();
    }

    @Override
    public void a() {
        // A dismiss after state is saved throws IllegalStateException; it is logged and ignored,
        // leaving the dialog open.
        try {
            super.a();
        } catch (IllegalStateException e) {
            Log.d("CustomDialog", e.toString());
        }
    }

    @Override
    public void a(FragmentManager manager, String tag) {
        // Adds the fragment in a transaction and commits it. A commit after state loss throws, and
        // the dialog is then simply not shown.
        try {
            FragmentTransaction ft = manager.a();
            ft.a(this, tag);
            ft.d();
        } catch (IllegalStateException e) {
            Log.d("CustomDialog", e.toString());
        }
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        int type = 0;

        View view = null;

        // Without arguments type stays 0, but the case then calls l() again and would throw on
        // null.
        if (l() != null) type = l().getInt("DIALOG_TYPE");

        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.dialog_devices, container, false);

                String inputType = l().getString("DIALOG_TYPE_DISPLAY");
                String commentType = l().getString("DIALOG_COMMENT");

                // The window tweaks need the dialog's window; when it is missing the plain layout
                // is returned without listeners.
                if (b() == null || b().getWindow() == null) return view;

                b().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // requestFeature must run before the window content is set, which is why it
                // happens here during view creation.
                b().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                b(true);

                final CustomFontTextView countingTextView = view.findViewById(R.id.counting_text_view);
                final CustomFontTextView cancelTextView = view.findViewById(R.id.cancel_text_view);
                final CustomFontTextView saveTextView = view.findViewById(R.id.save_text_view);
                final EditText commentEditText = view.findViewById(R.id.comment_edit_text);

                countingTextView.setText(inputType);
                commentEditText.setHint(commentType);

                saveTextView.setOnClickListener(l -> onCommentSubmit(commentEditText, l));
                cancelTextView.setOnClickListener(l -> onCancel(l));
                break;
            case 1:
                view = inflater.inflate(R.layout.dialog_details, container, false);

                inputType = l().getString("DIALOG_TYPE_DISPLAY");

                if (b() == null || b().getWindow() == null) return view;

                b().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                b().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                b(true);

                final TextView okView = view.findViewById(R.id.ok);

                okView.setText(inputType);

                okView.setOnClickListener(l -> onConfirm(l));
                break;
            case 2:
                view = inflater.inflate(R.layout.dialog_companies, container, false);

                Context context = n();

                if (b() == null || b().getWindow() == null) return view;
                if (context == null) return view;

                b().getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                b().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                b().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                b(true);

                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManager);

                DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                        linearLayoutManager.g());

                recyclerView.addItemDecoration(itemDecoration);

                // With no subscriptions the list stays empty and nothing closes the dialog except
                // the window itself.
                if (CompanyHolder.get.getSubscriptions() != null) {
                    FunctionSubscription companyAdapter = new FunctionSubscription(
                            CompanyHolder.get.getSubscriptions(),
                            context
                    );

                    recyclerView.setAdapter(companyAdapter);

                    companyAdapter.setListener(new FunctionSubscription.SubscriptionListener() {
                        @Override
                        public void onDefaultClick() {
                            companyListener.onDefaultSelected();

                            CustomDialog.this.a();
                        }

                        @Override
                        public void onSubscriptionClick(Subscription subscription) {
                            companyListener.onCompanySelected(subscription);

                            CustomDialog.this.a();
                        }

                        @Override
                        public void onCloseClick() {
                            // Only closes the dialog.

                            CustomDialog.this.a();
                        }
                    });
                }

                break;
        }

        return view;
    }

    @Override
    public void e() {
        super.e();

        // Stretches the dialog window to the full screen width.
        if (matchWidth) {
            Objects.requireNonNull(b().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
