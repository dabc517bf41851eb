/*
 * Shows one of three dialog layouts chosen by the DIALOG_TYPE argument: 0 for a comment entry with
 * save and cancel, 1 for a single confirm button, and 2 for a list of companies. Button taps go to
 * static listeners shared by every instance, so whichever listener was set last receives the
 * callback. newInstance sets the type, the company listener and the static matchWidth flag that
 * onStart reads. show and dismiss catch IllegalStateException, so calls made at an invalid
 * lifecycle point are logged instead of crashing.
 */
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
import com.selmenia.sosedionline.ui.CompanyAdapter;

import java.util.Objects;

import support.design.widget.CustomFontTextView;

public class CustomDialog extends androidx.fragment.app.DialogFragment {

    /**
     * These fields are static, so they outlive any one dialog, and setting a new listener replaces
     * the old one rather than adding to it.
     */
    static CommentListener commentListener;
    static ConfirmListener confirmListener;
    static CompanyListener companyListener;

    /**
     * Static and only ever set to true, so once newInstance has run, every later dialog in the
     * process is stretched too.
     */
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

    public static CustomDialog newInstance(int type, CompanyListener listener) {

        CustomDialog fragment = new CustomDialog();
        companyListener = listener;
        Bundle args = new Bundle();
        args.putInt("DIALOG_TYPE", type);
        fragment.setArguments(args);

        matchWidth = true;

        return fragment;
    }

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
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            Log.d("CustomDialog", e.toString());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A commit after the host has saved its state throws IllegalStateException; it is
            // logged and the dialog is simply not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.d("CustomDialog", e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        int type = 0;

        View view = null;

        // Without arguments type stays 0, but the case then calls getArguments() again and would
        // throw on null.
        if (getArguments() != null) type = getArguments().getInt("DIALOG_TYPE");

        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.dialog_devices, container, false);

                String inputType = getArguments().getString("DIALOG_TYPE_DISPLAY");
                String commentType = getArguments().getString("DIALOG_COMMENT");

                // Without a dialog window, as when the fragment is not shown as a dialog, the
                // inflated layout is returned with no texts or click handlers set.
                if (getDialog() == null || getDialog().getWindow() == null) return view;

                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // requestFeature has to run before the dialog's content is set, which is why the
                // window is configured here in onCreateView.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // Lets back press cancel the dialog; none of the listeners here is told about
                // that.
                setCancelable(true);

                final CustomFontTextView countingTextView = view.findViewById(R.id.counting_text_view);
                final CustomFontTextView cancelTextView = view.findViewById(R.id.cancel_text_view);
                final CustomFontTextView saveTextView = view.findViewById(R.id.save_text_view);
                final EditText commentEditText = view.findViewById(R.id.comment_edit_text);

                countingTextView.setText(inputType);
                commentEditText.setHint(commentType);

                // The comment text is read when save is tapped, not when the listener is attached.
                saveTextView.setOnClickListener(l -> onCommentSubmit(commentEditText, l));
                cancelTextView.setOnClickListener(l -> onCancel(l));
                break;
            case 1:
                view = inflater.inflate(R.layout.dialog_details, container, false);

                inputType = getArguments().getString("DIALOG_TYPE_DISPLAY");

                if (getDialog() == null || getDialog().getWindow() == null) return view;

                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                setCancelable(true);

                final TextView okView = view.findViewById(R.id.ok);

                okView.setText(inputType);

                okView.setOnClickListener(l -> onConfirm(l));
                break;
            case 2:
                view = inflater.inflate(R.layout.dialog_companies, container, false);

                Context context = getContext();

                if (getDialog() == null || getDialog().getWindow() == null) return view;
                if (context == null) return view;

                // Pins the company list to the top centre of the screen instead of the default
                // centred placement.
                getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                setCancelable(true);

                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManager);

                DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                        linearLayoutManager.getOrientation());

                recyclerView.addItemDecoration(itemDecoration);

                // With no subscriptions the list gets no adapter, so it stays empty and none of
                // the list callbacks can close the dialog.
                if (CompanyHolder.get.getSubscriptions() != null) {
                    CompanyAdapter companyAdapter = new CompanyAdapter(
                            CompanyHolder.get.getSubscriptions(),
                            context
                    );

                    recyclerView.setAdapter(companyAdapter);

                    // Each callback notifies the listener before dismissing, and dismiss is the
                    // overridden version, so a dismissal after state loss is only logged.
                    companyAdapter.setListener(new CompanyAdapter.CompanyActionListener() {
                        @Override
                        public void onAddClick() {
                            companyListener.onDefaultSelected();

                            CustomDialog.this.dismiss();
                        }

                        @Override
                        public void onCompanySelected(Subscription subscription) {
                            companyListener.onCompanySelected(subscription);

                            CustomDialog.this.dismiss();
                        }

                        @Override
                        public void onArrowClick() {
                            // Only closes the dialog.

                            CustomDialog.this.dismiss();
                        }
                    });
                }

                break;
        }

        // Any type other than 0, 1 or 2 reaches here with view still null, so the fragment gets no
        // content view.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to the full screen width.
        if (matchWidth) {
            // Because the flag is static, the full width applies to every dialog type once
            // newInstance has been called; requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
