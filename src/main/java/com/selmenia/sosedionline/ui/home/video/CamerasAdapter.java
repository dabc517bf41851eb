/*
 * Keeps its own copy of the camera list and the favourite camera id, and every change to either
 * rebinds all tiles. Each tile's star is chosen by comparing the camera id with favoriteCameraId,
 * so only a camera with that id shows a lit star. Taps only report to OnCameraClickListener and
 * the adapter never changes the favourite itself. The owner must call setFavoriteCamera afterwards
 * for the star to change.
 */
package com.selmenia.sosedionline.ui.home.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera tiles: cover, name and a favourite star. A tile tap opens the camera, a star tap makes it
 * the favourite.
 */
public class CamerasAdapter extends RecyclerView.Adapter<CamerasAdapter.CameraViewHolder> {

    private final Context context;
    private final OnCameraClickListener listener;
    private final List<Camera> cameras = new ArrayList<>();
    /**
     * Stays -1 until setFavoriteCamera is called, which lights no star as long as no camera has id
     * -1.
     */
    private long favoriteCameraId = -1;

    public CamerasAdapter(Context context, OnCameraClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras.clear();
        // Copies the items, so later changes to the caller's list do not reach the adapter; null
        // leaves it empty.
        if (cameras != null) this.cameras.addAll(cameras);
        notifyDataSetChanged();
    }

    /**
     * -1 marks no favourite.
     */
    public void setFavoriteCamera(long cameraId) {
        favoriteCameraId = cameraId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_camera, parent, false);
        final CameraViewHolder holder = new CameraViewHolder(view);
        view.setOnClickListener(v -> {
            // Position read at tap time; a -1 during removal or a pending update is dropped by the
            // range check. The position is also passed on with the camera.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < cameras.size()) listener.onCameraClick(cameras.get(position), position);
        });
        holder.favoriteImageView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < cameras.size()) listener.onFavoriteClick(cameras.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        Camera camera = cameras.get(position);
        holder.nameTextView.setText(camera.name);
        holder.favoriteImageView.setImageResource(camera.id == favoriteCameraId
                ? R.drawable.ic_camera_favorite_on : R.drawable.ic_camera_favorite_off);
        Glide.with(holder.coverImageView).load(camera.image).placeholder(R.drawable.bg_unavailable)
                .into(holder.coverImageView);
    }

    public interface OnCameraClickListener {
        void onCameraClick(Camera camera, int position);

        void onFavoriteClick(Camera camera);
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverImageView;
        final TextView nameTextView;
        final ImageView favoriteImageView;

        CameraViewHolder(View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.camera_cover_image_view);
            nameTextView = itemView.findViewById(R.id.camera_name_text_view);
            favoriteImageView = itemView.findViewById(R.id.camera_favorite_image_view);
        }
    }
}
