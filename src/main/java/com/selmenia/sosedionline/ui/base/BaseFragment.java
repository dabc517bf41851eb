/*
 * Implements BaseView and adds helpers for toasts, the progress dialog, soft-keyboard margins and
 * fanning out activity and permission results. On attach it requires the host to implement Marker,
 * and it also keeps the host as a FragmentListener when the host implements that interface. The
 * keyboard margin subscription is held in a field, replaced on each applyKeyboardMargin call and
 * disposed in onDestroyView. String errors and messages are passed to the host, which must be a
 * BaseActivity.
 */
package com.selmenia.sosedionline.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.utils.Marker;
import com.selmenia.sosedionline.ui.dialogs.ActivityIndicatorDialog;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment base implementing BaseView. Most helpers return early when getContext() or
 * getActivity() gives null.
 */
public class BaseFragment extends androidx.fragment.app.Fragment
        implements BaseView
{
    /**
     * The host as navigator; stays null when the activity does not implement FragmentListener, so
     * getNavigator can return null.
     */
    private BaseFragment.FragmentListener host;
    private Marker fragmentListener;

    private ActivityIndicatorDialog progressDialog;
    private Disposable keyboardMarginDisposable;
    /**
     * Callbacks are keyed by a name the caller chooses; registering the same name again replaces
     * the earlier callback.
     */
    private Map<String, ActivityResultCallback> activityResultCallbacks = new HashMap<>();
    private Map<String, PermissionResultCallback> permissionCallbacks = new HashMap<>();

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any progress dialog so it is not left showing while the fragment is paused.
        hideProgress();
    }

    protected void attachListener(Context activity) {
        // A host that is not a Marker fails attachment with a ClassCastException naming the host.
        try { fragmentListener = (Marker) activity; }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener"); }
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context activity) {
        super.onAttach(activity);
        attachListener(activity);
        if (activity instanceof BaseFragment.FragmentListener) {
            host = (BaseFragment.FragmentListener) activity; }
    }

    protected void applyKeyboardMargin(EditText companyNameEditText) {
        // Only one subscription exists at a time: the previous one is disposed, which also removes
        // its layout listener.
        if (keyboardMarginDisposable != null) keyboardMarginDisposable.dispose();
        keyboardMarginDisposable = keyboardVisibility(getActivity())
                .subscribe((Boolean isEnabled) -> updateBottomMargin(
                companyNameEditText,
                        isEnabled
                ), Throwable::printStackTrace);
    }

    private static void updateBottomMargin(
            EditText companyNameEditText,
            Boolean isEnabled
    ) throws Exception {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) companyNameEditText.getLayoutParams();
        // Sets a bottom margin of 40 raw pixels while the keyboard shows and 0 otherwise; the
        // other margins are reset to 0.
        params.setMargins(0, 0, 0, isEnabled ? 40 : 0);
        companyNameEditText.setLayoutParams(params);
    }

    /**
     * Emits whether the soft keyboard is shown, on each layout of the activity's content view:
     * true while the keyboard covers more than a quarter of the window. Stops listening on dispose.
     */
    private static Observable<Boolean> keyboardVisibility(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        // distinctUntilChanged below drops repeated values, so subscribers see only changes in
        // keyboard state.
        return Observable.<Boolean>create(emitter -> {
            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // Keyboard test: a window 2000 px tall with a visible bottom of 1200 gives 800,
                // which is above 500, so the result is true.
                emitter.onNext(height - visible.bottom > height / 4);
            };
            root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // Disposing the subscription removes the listener from the view tree.
            emitter.setCancellable(() -> root.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        }).distinctUntilChanged();
    }

    protected void showKeyboard(EditText editText) {
        // Focus is requested first so that the input method targets this field.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected Toast makeToast(int messageId, int gravity, int x, int y) {
        if (getContext() == null) return null;

        Toast toast = new Toast(getContext());
        toast.setGravity(gravity, x, y);
        // Duration 0 is Toast's short length.
        int TOAST_DURATION = 0;
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(
            R.layout.view_custom_toast,
            (ViewGroup) getView().findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);

        text.setText(getString(messageId));
        toast.setDuration(TOAST_DURATION);
        toast.setView(layout);
        toast.show();

        return toast;
    }

    public Toast makeCenteredToast(int resId) {
        if (getContext() == null) return null;

        // Places the toast at the bottom, horizontally centred and 68 dp up from the edge.
        return makeToast(
                resId,
                Gravity.BOTTOM,
                0,
                DensityUtils.dpToPx(68)
        );
    }

    protected void showError(int messageId) {
        if (getContext() == null) return;

        // A plain short system toast, unlike the dialog used by showError(String).
        Toast.makeText(getContext(),messageId,0).show();
    }

    @Override
    public boolean isConnected() {
        // Returns false only once the fragment is detached; no network check is made.
        return !isDetached();
    }

    @Override
    public void showProgress() {
        if (getActivity() == null) return;
        // Made on first use from the current activity and reused afterwards.
        if (progressDialog == null)
            { progressDialog = new ActivityIndicatorDialog(getActivity()); }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Requires an attached BaseActivity host, since the activity is cast and used directly.
     */
    @Override
    public void showError(String error) {
        ((BaseActivity) getActivity()).showError(error);
    }

    @Override
    public void showMessage(int resId) {
        ((BaseActivity) getActivity()).showMessage(resId);
    }

    @Override
    public void showDefaultError() {
        if (getContext() == null) return;

        new AlertDialog(getContext(),
            getString(R.string.general_error_message)).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the Marker host reference once the fragment is detached.
        fragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the keyboard subscription along with the view, removing its listener from the view
        // tree.
        if (keyboardMarginDisposable != null) {
            keyboardMarginDisposable.dispose();
            keyboardMarginDisposable = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered callback sees every result, so each must filter by request code itself.
        for (ActivityResultCallback callback : activityResultCallbacks.values())
            callback.call(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded to every registered permission callback; the permissions array is not passed
        // on.
        for (PermissionResultCallback callback : permissionCallbacks.values())
            callback.call(this, requestCode, grantResults);
    }

    /**
     * Pair with unregisterActivityResultCallback under the same name to stop delivery.
     */
    public void registerActivityResultCallback(String className, ActivityResultCallback callback) {
        activityResultCallbacks.put(className, callback);
    }

    public void unregisterActivityResultCallback(String className) {
        activityResultCallbacks.remove(className);
    }

    public void registerPermissionCallback(String className, PermissionResultCallback callback) {
        permissionCallbacks.put(className, callback);
    }

    public void unregisterPermissionCallback(String className) {
        permissionCallbacks.remove(className);
    }

    /**
     * Null when the host does not implement FragmentListener.
     */
    public BaseFragment.FragmentListener getNavigator() {
        return host;
    }

    public interface ActivityResultCallback {
        void call(BaseFragment receiver, int requestCode, int resultCode, Intent data);
    }

    public interface PermissionResultCallback {
        void call(BaseFragment receiver, int requestCode, int grantResults[]);
    }

    public interface FragmentListener {
        void onFragmentReady(androidx.fragment.app.Fragment fragment);
        void onPrepareSharedElements(androidx.fragment.app.Fragment fragment,
                                     List<androidx.core.util.Pair<View, String>> sharedElements);
        void navigateTo(androidx.fragment.app.Fragment fragment,
                        List<androidx.core.util.Pair<View, String>> sharedElements);
    }
}
