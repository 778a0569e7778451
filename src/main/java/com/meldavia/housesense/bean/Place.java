/*
 * Holds one place record and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the six fields into a Parcel, and CREATOR rebuilds a Place through the
 * protected Parcel constructor, which must read them back in the same order. The getters and
 * setters do no checking, so any String may be null and any int may hold any value.
 */
package com.meldavia.housesense.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room, one row of PLACE. imageId is a built-in picture, imageByte the path of a chosen photo.
 */
public class Place implements Parcelable {
    private String Id;
    private int imageId;
    private String placeName;
    private int type;//0 室内，1 室外
    private int custom;
    private String imageByte;

    /**
     * Arguments follow the column order of PlaceDao.
     */
    public Place(String Id, int imageId, String placeName, int type, int custom, String imageByte) {
        this.Id = Id;
        this.imageId = imageId;
        this.placeName = placeName;
        this.type = type;
        this.custom = custom;
        this.imageByte = imageByte;
    }

    /**
     * No-argument form for code that fills the fields through setters; until then every String is
     * null and every int is 0.
     */
    public Place() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public String getImageByte() {
        return imageByte;
    }

    public void setImageByte(String imageByte) {
        this.imageByte = imageByte;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(this.Id);
        dest.writeInt(this.imageId);
        dest.writeString(this.placeName);
        dest.writeInt(this.type);
        dest.writeInt(this.custom);
        dest.writeString(this.imageByte);
    }

    /**
     * Protected so that only CREATOR and subclasses rebuild a place from a parcel. Reading one
     * field out of order would shift every later value.
     */
    protected Place(Parcel in) {
        this.Id = in.readString();
        this.imageId = in.readInt();
        this.placeName = in.readString();
        this.type = in.readInt();
        this.custom = in.readInt();
        this.imageByte = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a whole array of places
            // is unparcelled.
            return new Place[size];
        }
    };
}
