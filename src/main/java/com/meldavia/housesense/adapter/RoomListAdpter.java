/*
 * Shows one tile per Place plus a trailing add tile, all inflated from the single
 * image_select_item layout, so no view type separates them. onBindViewHolder tells them apart by
 * position: the index equal to the list size is the add tile, and every lower index binds
 * list.get(position). Views are recycled between the two kinds, so each branch resets the picture,
 * scale type, text and click listener it uses.
 */
package com.meldavia.housesense.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meldavia.housesense.R;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.ui.Room.EditRoomActivity;
import com.meldavia.housesense.ui.Room.NewRoomActivity;

import java.util.List;

import widget_lib.GlideRoundTransform;

/**
 * Grid of the rooms, each with its picture and name, and a last tile that adds a room. A room
 * opens EditRoomActivity, the add tile NewRoomActivity.
 */
public class RoomListAdpter extends RecyclerView.Adapter<RoomListAdpter.RoomViewHolder> {
    private List<Place> list;
    /**
     * An Activity rather than a plain Context, so startActivity runs from a task and Glide.with
     * ties the loads to this screen's lifecycle.
     */
    private Activity activity;

    public RoomListAdpter(List<Place> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * Only swaps the list; the caller notifies the change.
     */
    public void setData(List<Place> list) {
        this.list = list;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        // With 3 rooms getItemCount is 4: positions 0 to 2 bind rooms and position 3 is the add
        // tile.
        if (position == list.size()) {
            // Clearing stops a pending photo load, started while this view showed a room, from
            // replacing the add icon.
            Glide.clear(holder.roomIv);
            holder.roomIv.setImageResource(R.mipmap.add);
            // The add icon uses CENTER_INSIDE, so the room branch below must set CENTER_CROP back
            // on a view that may have shown the icon.
            holder.roomIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.roomNameTv.setText(R.string.new_room);
            holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, NewRoomActivity.class)));
            return;
        }
        Place place = list.get(position);
        holder.roomIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A chosen photo's path wins over the built-in picture.
        if (TextUtils.isEmpty(place.getImageByte())) {
            Glide.clear(holder.roomIv);
            // Here imageId is used directly as a drawable resource.
            holder.roomIv.setImageResource(place.getImageId());
        } else {
            // CenterCrop runs first and GlideRoundTransform second, so the rounding works on the
            // already cropped bitmap.
            Glide.with(activity).load(place.getImageByte()).transform(new CenterCrop(activity), new GlideRoundTransform(activity, 10)).into(holder.roomIv);
        }
        holder.roomNameTv.setText(place.getPlaceName());
        // place is captured for this bind and sent as the PLACE_INFO extra.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, EditRoomActivity.class)
                .putExtra(EditRoomActivity.PLACE_INFO, place)));
    }

    @Override
    public int getItemCount() {
        // One more for the add tile.
        return (list == null ? 0 : list.size()) + 1;
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        ImageView roomIv;
        TextView roomNameTv;

        RoomViewHolder(View itemView) {
            super(itemView);
            roomIv = itemView.findViewById(R.id.place_iv);
            roomNameTv = itemView.findViewById(R.id.place_name);
        }
    }
}
