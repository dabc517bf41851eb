/*
 * Thin wrapper over BaseItemAdapter for TicketPhoto items. setPhotos and setPhotoClickListener
 * forward to the base setters, and each holder inflates item_ticket_photo and loads the photo's
 * image with Glide.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

import java.util.List;

/**
 * Horizontal strip of a ticket's photos; a tap reports the photo through the item click listener.
 */
public class PhotoAdapter extends BaseItemAdapter<TicketPhoto, PhotoAdapter.PhotoViewHolder> {

    public void setPhotos(List<TicketPhoto> photos) {
        setItems(photos);
    }

    public void setPhotoClickListener(PhotoClickListener<TicketPhoto> photoClickListener) {
        // Accepted as a base OnItemClickListener because PhotoClickListener extends it through
        // PhotoListener.
        setOnItemClickListener(photoClickListener);
    }

    @Override
    protected PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(parent);
    }

    /**
     * Listener for a tapped photo: its position, the photo and the tapped view.
     */
    public interface PhotoListener<T> extends BaseItemAdapter.OnItemClickListener<T> {
    }

    public interface PhotoClickListener<T> extends PhotoListener<T> {
    }

    static class PhotoViewHolder extends BaseViewHolder<TicketPhoto> {

        private final ImageView photoImageView;

        PhotoViewHolder(ViewGroup parent) {
            // The layout and parent go to the BaseViewHolder constructor; the image view is looked
            // up once per holder.
            super(R.layout.item_ticket_photo, parent);
            photoImageView = itemView.findViewById(R.id.photo_image_view);
        }

        @Override
        public void bind(TicketPhoto photo) {
            // Glide.with(view) ties the request to that view's lifecycle, and into() on a recycled
            // ImageView replaces the load it had before.
            Glide.with(photoImageView).load(photo.getImage()).into(photoImageView);
        }
    }
}
