/*
 * Adapter positions are photo indexes shifted by one because of the add tile, so photo i sits at
 * position i + 1. Binding therefore reads photos.get(position - 1), and a remove tap reports
 * position - 1. Removing takes two steps: the remove button only reports through onRemovePhoto,
 * and the list changes only when the owner then calls removePhoto with that index. The camera and
 * gallery buttons just fire their callbacks, and a picked file comes back through addPhoto.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action2;

/**
 * Photos picked for a new ticket or order. Position 0 is the add tile with a camera and a gallery
 * button; the photos follow in the order they were added, each with a remove button that reports
 * the photo's index and file.
 */
public class EditablePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 0;

    private final Action0 onAddFromCamera;
    private final Action0 onAddFromGallery;
    private final Action2<Integer, File> onRemovePhoto;
    private final List<File> photos = new ArrayList<>();

    public EditablePhotoAdapter(Action0 onAddFromCamera, Action0 onAddFromGallery,
                                Action2<Integer, File> onRemovePhoto) {
        this.onAddFromCamera = onAddFromCamera;
        this.onAddFromGallery = onAddFromGallery;
        this.onRemovePhoto = onRemovePhoto;
    }

    /**
     * The new photo goes to the last position.
     */
    public void addPhoto(File photo) {
        photos.add(photo);
        // After the add, a list of n photos holds the new one at index n - 1, which is adapter
        // position n, the current size. For example, the first photo goes to position 1, just
        // after the add tile.
        notifyItemInserted(photos.size());
    }

    /**
     * Takes the photo index that the remove button reported.
     */
    public void removePhoto(int index) {
        if (index >= 0 && index < photos.size()) {
            photos.remove(index);
            // Every row after the removed one moves up by one position, so all rows are rebound.
            // An index out of range changes nothing.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the add tile, so an empty list still shows it.
        return photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_editable_photo_add, parent, false);
            view.findViewById(R.id.add_from_camera_view).setOnClickListener(v -> onAddFromCamera.call());
            view.findViewById(R.id.add_from_gallery_view).setOnClickListener(v -> onAddFromGallery.call());
            // The add tile binds no data, so a plain anonymous holder is enough.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final PhotoViewHolder holder = new PhotoViewHolder(inflater.inflate(R.layout.item_editable_photo, parent, false));
        holder.removeImageView.setOnClickListener(v -> onRemoveClick(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            ImageView photoImageView = ((PhotoViewHolder) holder).photoImageView;
            Glide.with(photoImageView).load(photos.get(position - 1)).into(photoImageView);
        }
    }

    private void onRemoveClick(PhotoViewHolder holder) {
        // Read at tap time. A -1 from a row being removed makes the index negative, and the check
        // skips the callback. For example, a tap on position 3 reports index 2.
        int index = holder.getAdapterPosition() - 1;
        if (index >= 0 && index < photos.size()) {
            onRemovePhoto.call(index, photos.get(index));
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoImageView;
        final ImageView removeImageView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoImageView = itemView.findViewById(R.id.photo_image_view);
            removeImageView = itemView.findViewById(R.id.remove_image_view);
        }
    }
}
