/*
 * Shows places in a grid. Each place shows either its built-in picture, when it has an image id,
 * or an image loaded by Glide from its imageByte. The list is swapped through setData, and the
 * caller must then notify the adapter. A tap hands the whole Place to the listener.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.Place;

import java.util.List;

/**
 * Grid of places, each with its picture and name; a tap on a place hands it to the listener.
 */
public class ImageSelectAdpter extends RecyclerView.Adapter<ImageSelectAdpter.PlaceViewHolder> {
    private List<Place> datas;
    private Context mContext;
    private OnItemImageSelect listener;

    public ImageSelectAdpter(List<Place> list, Context context, OnItemImageSelect listener) {
        datas = list;
        mContext = context;
        this.listener = listener;
    }

    /**
     * Only swaps the list; the caller notifies the change.
     */
    public void setData(List<Place> list) {
        datas = list;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        Place place = datas.get(position);
        // A built-in image id comes first; otherwise the picture is the file at imageByte.
        if (place.getImageId() != 0) {
            // A recycled view may still have a Glide load pending from an earlier place; clearing
            // it stops that load from later covering the built-in picture.
            Glide.clear(holder.placeIv);
            holder.placeIv.setImageResource(place.getImageId());
        } else {
            // An image id of 0 means no built-in picture, so Glide loads the picture and replaces
            // any earlier request on this view.
            Glide.with(mContext).load(place.getImageByte()).into(holder.placeIv);
        }
        holder.placeName.setText(place.getPlaceName());
        // The listener is set again on each bind, so a recycled row always reports the place it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.selectImage(place));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the grid stays empty until data is set and notified.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the picture and name views, so each bind does not have to look them up again.
     */
    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        ImageView placeIv;
        TextView placeName;

        PlaceViewHolder(View itemView) {
            super(itemView);
            placeIv = itemView.findViewById(R.id.place_iv);
            placeName = itemView.findViewById(R.id.place_name);
        }
    }

    public interface OnItemImageSelect {
        void selectImage(Place place);

        void addPlace();
    }
}
