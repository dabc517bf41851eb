/*
 * Lets a fragment get a photo as a local JPEG file, either picked as image content or taken with
 * the camera, and hands that file to the callback given at construction. Each pick first asks for
 * a storage or camera permission when it is not yet granted, then starts the external activity.
 * Results come back through callbacks registered on the BaseFragment under this picker's tag and
 * are unregistered once handled. Gallery content is copied into the cache directory and compressed
 * off the main thread, while the camera writes straight into photoFile, which is shared between
 * building the camera intent and reading its result.
 */
package com.selmenia.sosedionline.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.utils.MediaUtils;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.views.ExpandableButton;
import com.uin.widget.ButtonData;
import com.uin.widget.ButtonEventListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class PhotoPicker {

  /**
   * Activity-result codes for the two pick paths, matched in handleActivityResult.
   */
  private static final int REQUEST_GET_CONTENT = 4758;
  private static final int REQUEST_TAKE_PHOTO = 4759;
  /**
   * Permission-request codes, matched in handlePermissionResult.
   */
  private static final int REQUEST_GET_CONTENT_PERMISSION = 6545;
  private static final int REQUEST_TAKE_PHOTO_PERMISSION = 6546;

  private final Action1<File> callback;
  /**
   * Key under which this picker's permission and activity-result callbacks are registered on the
   * fragment; it comes from the identity hash, so two pickers on one fragment normally get
   * different keys.
   */
  private final String requestTag;
  /**
   * Camera output file: set whenever a camera intent is built, and cleared after a cancel or a
   * camera result.
   */
  private File photoFile;

  public PhotoPicker(final Action1<File> callback) {
    this.callback = callback;
    requestTag = String.valueOf(this.hashCode());
  }

  /**
   * Gives the expandable button three icons: index 0 is the toggle showing defaultResId, index 1
   * runs onPhotoClick and index 2 runs onImageClick; a click on index 0 matches no case and does
   * nothing here.
   */
  public static void setupButtons(
      final ExpandableButton add,
      final Action0 onPhotoClick,
      final Action0 onImageClick,
      final int defaultResId,
      final int openedResId
  ) {
    final List<ButtonData> buttons = new ArrayList<>();
    final int[] drawablesResourceIds = {defaultResId, R.drawable.btn_pick_photo, R.drawable.btn_pick_image};
    for (final int drawable : drawablesResourceIds) {
      buttons.add(ButtonData.buildIconButton(add.getContext(), drawable, 0.0F));
    }
    add.setButtonDatas(buttons);
    add.setButtonEventListener(new ButtonEventListener() {
      @Override
      public void onButtonClicked(final int i) {
        switch (i) {
          case 1:
            onPhotoClick.call();
            break;
          case 2:
            onImageClick.call();
            break;
        }
      }

      @Override
      public void onExpand() {
        // The first button shows openedResId here and goes back to defaultResId in onCollapse.
        add.getButtonDatas().get(0).setIconResId(add.getContext(), openedResId);
      }

      @Override
      public void onCollapse() {
        add.getButtonDatas().get(0).setIconResId(add.getContext(), defaultResId);
      }
    });
  }

  /**
   * The gallery path asks for WRITE_EXTERNAL_STORAGE before launching the image content picker.
   */
  public void pickFromGallery(final BaseFragment fragment) {
    launchWithPermission(fragment,
                         createGetContentIntent(),
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         REQUEST_GET_CONTENT, REQUEST_GET_CONTENT_PERMISSION);
  }

  /**
   * Returns quietly when the fragment has no context.
   */
  public void pickFromCamera(final BaseFragment fragment) {
    final Context context = fragment.getContext();
    if (context == null) {
      return;
    }

    // When the permission is missing, this intent only serves to confirm a camera app exists;
    // startCamera later builds a fresh intent, and with it a new photoFile, once the permission is
    // granted.
    launchWithPermission(fragment,
                         createCameraIntent(context),
                         Manifest.permission.CAMERA,
                         REQUEST_TAKE_PHOTO, REQUEST_TAKE_PHOTO_PERMISSION);
  }

  private Intent createGetContentIntent() {
    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    return intent;
  }

  /**
   * Returns null when there is no camera feature, no app handles image capture, or the output file
   * or its content URI cannot be created; launchWithPermission treats a null intent as nothing to
   * launch.
   */
  private Intent createCameraIntent(final Context context) {
    final PackageManager packageManager = context.getPackageManager();
    if (packageManager == null || !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      return null;
    }

    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (intent.resolveActivity(packageManager) == null) {
      return null;
    }

    try {
      photoFile = createImageFile(context);
      // The camera app gets a content URI for photoFile from the FileProvider whose authority is
      // the fileprovider string resource.
      final Uri photoUri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider), photoFile);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      grantUriPermissions(context, intent, photoUri);
    } catch (final Exception e) {
      e.printStackTrace();
      return null;
    }
    return intent;
  }

  /**
   * Does nothing when the fragment has no context, the intent is null or no activity can handle
   * it. Otherwise it either requests the permission, registering handlePermissionResult under
   * requestTag, or registers handleActivityResult and starts the intent. A null permission skips
   * the request and launches at once.
   */
  private void launchWithPermission(
      final BaseFragment fragment,
      final Intent intent,
      final String permission,
      final int requestCode,
      final int permissionsCode
  ) {
    final Context context = fragment.getContext();
    final PackageManager packageManager = context != null ? context.getPackageManager() : null;
    if (packageManager == null || intent == null || intent.resolveActivity(packageManager) == null) {
      return;
    }
    // hasPermission is true when the permission still has to be granted, so this branch asks for
    // it.
    if (hasPermission(context, permission)) {
      fragment.registerPermissionCallback(requestTag, this::handlePermissionResult);
      fragment.requestPermissions(new String[]{permission}, permissionsCode);
    } else {
      fragment.registerActivityResultCallback(requestTag, this::handleActivityResult);
      fragment.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * True only for a non-null permission that is not yet granted; null means no permission is
   * needed.
   */
  private boolean hasPermission(final Context context, final String permission) {
    return permission != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * A cancelled result clears the pending camera file and drops the callback; any other result
   * code is dispatched by request code, so a failure code other than cancel still reaches the
   * handlers.
   */
  private void handleActivityResult(final BaseFragment fragment, final int requestCode, final int resultCode, final Intent data) {
    if (resultCode == Activity.RESULT_CANCELED) {
      onPickCancelled(fragment);
      return;
    }
    switch (requestCode) {
      case REQUEST_GET_CONTENT:
        handleGalleryResult(fragment, data);
        break;
      case REQUEST_TAKE_PHOTO:
        handleCameraResult(fragment);
        break;
    }
  }

  /**
   * Launches only when exactly one result came back and it is granted; a denial returns without
   * starting the picker.
   */
  private void handlePermissionResult(final BaseFragment fragment, final int requestCode, final int[] grantResults) {
    if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      // permission denied
      return;
    }
    switch (requestCode) {
      case REQUEST_GET_CONTENT_PERMISSION:
        startGallery(fragment);
        break;
      case REQUEST_TAKE_PHOTO_PERMISSION:
        startCamera(fragment);
        break;
    }
  }

  /**
   * Drops the permission callback and relaunches with a null permission, so launchWithPermission
   * starts the intent directly and the permission code 0 goes unused.
   */
  private void startGallery(final BaseFragment fragment) {
    fragment.unregisterPermissionCallback(requestTag);
    launchWithPermission(fragment, createGetContentIntent(), null, REQUEST_GET_CONTENT, 0);
  }

  /**
   * Rebuilding the camera intent replaces photoFile with a new temp file.
   */
  private void startCamera(final BaseFragment fragment) {
    fragment.unregisterPermissionCallback(requestTag);
    final Context context = fragment.getContext();
    if (context == null) {
      return;
    }
    launchWithPermission(fragment, createCameraIntent(context), null, REQUEST_TAKE_PHOTO, 0);
  }

  /**
   * Grants write access on the photo URI to every package with an activity that can handle the
   * capture intent, so whichever camera app runs can write the image.
   */
  private void grantUriPermissions(final Context context, final Intent intent, final Uri uri) {
    final List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (final ResolveInfo resolveInfo : resInfoList) {
      final String packageName = resolveInfo.activityInfo.packageName;
      context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
  }

  /**
   * Copies the picked content into a fresh temp file in the cache directory and returns that file.
   */
  private File copyUriToFile(final Context context, final Uri uri) throws IOException {
    final File cacheFile = createImageFile(context);
    MediaUtils.copyUriToFile(uri, cacheFile, context);
    return cacheFile;
  }

  /**
   * Runs on the io scheduler through RxUtils: it first copies the content, then compresses that
   * copy with Compressor.
   */
  private File compressUriToFile(final BaseFragment fragment, final Uri uri) throws Exception {
    final File cacheFile = copyUriToFile(fragment.getContext(), uri);
    return new id.zelory.compressor.Compressor(fragment.getContext()).compressToFile(cacheFile);
  }

  /**
   * File.createTempFile appends its own random part to the prefix, so two files made in the same
   * millisecond still get different names.
   */
  private File createImageFile(final Context context) throws IOException {
    final String imageFileName = "img" + System.currentTimeMillis();
    return File.createTempFile(imageFileName, ".jpg", context.getCacheDir());
  }

  private void onPickCancelled(final BaseFragment fragment) {
    photoFile = null;
    fragment.unregisterActivityResultCallback(requestTag);
  }

  /**
   * Unregisters first; then, when the result carries a Uri and the fragment still has a context,
   * it copies and compresses on the io scheduler and calls the callback on the main thread. A
   * missing Uri delivers nothing.
   */
  private void handleGalleryResult(final BaseFragment fragment, final Intent data) {
    fragment.unregisterActivityResultCallback(requestTag);
    final Uri uri = data != null ? data.getData() : null;
    if (uri != null) {
      if (fragment.getContext() == null) {
        return;
      }

      RxUtils.observeAndSubscribe(uri,
                                  it -> compressUriToFile(fragment, it),
                                  callback::call);
    }
  }

  /**
   * Delivers only a file that exists and is non-empty. When the MiscUtils device check passes, the
   * image is rotated 90 degrees and then compressed, and a compression failure keeps the rotated
   * file. photoFile is cleared in every case, so a later result cannot reuse it.
   */
  private void handleCameraResult(final BaseFragment fragment) {
    fragment.unregisterActivityResultCallback(requestTag);
    if (photoFile != null && photoFile.exists() && photoFile.length() > 0) {
      if (MiscUtils.isGoogleOrSamsungDevice()) {
        photoFile = MediaUtils.rotateImageFile(photoFile, 90);
        try {
          photoFile = new id.zelory.compressor.Compressor(fragment.getContext()).compressToFile(photoFile);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      callback.call(photoFile);
    }
    photoFile = null;
  }
}
