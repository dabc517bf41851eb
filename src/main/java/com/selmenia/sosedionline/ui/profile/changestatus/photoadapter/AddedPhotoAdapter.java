/*
 * Shows the photos chosen for a status change as list rows, each with a shortened name, a size in
 * kilobytes and a remove button. The adapter owns the list: addPhoto, replacePhotos and
 * removePhoto change it, and each one redraws the whole list. A remove tap deletes that row's
 * photo and asks the presenter to refresh its photo controls. Once the list is empty, it also asks
 * the presenter to dispose its subscriptions.
 */
package com.selmenia.sosedionline.ui.profile.changestatus.photoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.AddPhotoModel;
import com.selmenia.sosedionline.ui.profile.changestatus.ChangeUserStatusPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddedPhotoAdapter extends RecyclerView.Adapter<AddedPhotoAdapter.AddedPhotoViewHolder> {

    private Context context;
    private List<AddPhotoModel> photos = new ArrayList<>();
    private ChangeUserStatusPresenter callback;

    /**
     * The photo is removed before the presenter callbacks run, so refreshPhotoControls and the
     * empty check both see the shorter list.
     */
    private void onRemoveClicked(int position, View view) {
        this.removePhoto(position);
        this.callback.refreshPhotoControls();
        if (this.photos.size() == 0)
            callback.disposeSubscriptions();
    }

    public static class AddedPhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.file_size)
        public TextView fileSize;
        @BindView(R.id.remove_photo)
        public ImageView removeItem;

        public AddedPhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public AddedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddedPhotoViewHolder holder, int position) {
        bindPhoto(holder, position);
    }

    public AddedPhotoAdapter(Context context, ChangeUserStatusPresenter callback) {
        this.context = context;
        this.callback = callback;
    }

    public void addPhoto(AddPhotoModel photo) {
        photos.add(photo);
        this.notifyDataSetChanged();
    }

    /**
     * A name longer than 15 characters is cut to its first 15 and passed to the cut_file_name
     * string; for example, a 20-character name keeps only characters 0 to 14.
     */
    public void bindPhoto(AddedPhotoViewHolder holder, int position) {
        if (photos.get(position).getName().length() > 15)
            holder.name.setText(context.getString(R.string.cut_file_name, photos.get(position).getName().substring(0, 15)));
        else
            holder.name.setText(photos.get(position).getName());
        holder.fileSize.setText(context.getString(R.string.kb, photos.get(position).getFileSize()));
        // The listener is set again on each bind, so it replaces the one a recycled row had for
        // another position.
        holder.removeItem.setOnClickListener((view -> onRemoveClicked(position, view)));
    }

    /**
     * Copies the given items into a new list, so later adds or removes on the caller's list don't
     * change the adapter.
     */
    public void replacePhotos(List<AddPhotoModel> photos) {
        this.photos = new ArrayList<>();
        this.photos.addAll(photos);
        this.notifyDataSetChanged();
    }

    public AddedPhotoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_photo_upload, parent, false);
        return new AddedPhotoViewHolder(view);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<AddPhotoModel> getPhotos() {
        return this.photos;
    }

    public void removePhoto(int position) {
        this.photos.remove(position);
        this.notifyDataSetChanged();
    }
}
