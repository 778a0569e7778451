/*
 * Shows a grid of built-in pictures, reusing RoomListAdpter's row holder with the
 * image_select_item layout. Binding sets the picture and the place name, and a tap reports only
 * the picture's resource id to the listener.
 */
package com.meldavia.housesense.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.Place;

import java.util.List;

/**
 * Grid of the built-in room pictures; a tap hands the picture's resource id to the listener.
 */
public class DefaultImageSelectAdpter extends RecyclerView.Adapter<RoomListAdpter.RoomViewHolder> {
    private List<Place> list;
    private Context context;
    private OnItemImageSelect listener;

    public DefaultImageSelectAdpter(List<Place> list, Context context, OnItemImageSelect listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RoomListAdpter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built from image_select_item but held in RoomListAdpter.RoomViewHolder, whose
        // roomIv and roomNameTv fields are filled on bind.
        return new RoomListAdpter.RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.image_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomListAdpter.RoomViewHolder holder, int position) {
        Place place = list.get(position);
        holder.roomIv.setImageResource(place.getImageId());
        holder.roomNameTv.setText(place.getPlaceName());
        // Only the picture id is passed on, so the caller gets no other field of the Place.
        holder.itemView.setOnClickListener(v -> listener.selectImage(place.getImageId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public interface OnItemImageSelect {
        void selectImage(@IdRes int id);
    }
}
