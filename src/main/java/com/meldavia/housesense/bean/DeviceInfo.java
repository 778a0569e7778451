/*
 * Carries one bound sensor between the database, the lists and the detail screens, and crosses
 * Intents as a Parcelable. writeToParcel and the Parcel constructor handle the ten stored fields
 * in the same order and skip setTime, so a copy rebuilt from a parcel starts with setTime false.
 * equals and hashCode use only id, so two objects with different names or pictures but the same
 * address count as one device in sets, maps and list lookups. getStringType and setStringType turn
 * eType into a localized label and back.
 */
package com.meldavia.housesense.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldavia.housesense.R;

/**
 * A bound sensor, one row of DEVICE_INFO keyed by its Bluetooth address. Two instances are equal
 * when their ids are equal.
 */
public class DeviceInfo implements Parcelable {
    private String id;
    private String modelName;
    private String pType;//所在位置的名称
    private int eType;//0 室内，1 室外
    /**
     * Used when imagePath is empty; ManageAdapter maps it through PictureUtils.getBgImage before
     * showing it.
     */
    private int imageId;
    /**
     * When non-empty, the lists load this path with Glide instead of using imageId.
     */
    private String imagePath;
    private int custom;
    private long bindTime;
    private long setDeviceTime;//上次授时的时间
    private String typesStr;
    /**
     * Not stored: true once the sensor's clock has been set in this run of the app.
     */
    private boolean setTime;

    /**
     * Arguments follow the column order of DeviceInfoDao.
     */
    public DeviceInfo(String id, String modelName, String pType, int eType, int imageId, String imagePath,
                      int custom, long bindTime, long setDeviceTime, String typesStr) {
        this.id = id;
        this.modelName = modelName;
        this.pType = pType;
        this.eType = eType;
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.custom = custom;
        this.bindTime = bindTime;
        this.setDeviceTime = setDeviceTime;
        this.typesStr = typesStr;
    }

    public DeviceInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getpType() {
        return pType;
    }

    /**
     * Returns the same field as getpType; both spellings stay so that either accessor name finds
     * it.
     */
    public String getPType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public int geteType() {
        return eType;
    }

    public void seteType(int eType) {
        this.eType = eType;
    }

    /**
     * The environment label for eType: outdoor for 1, the default (indoor) label otherwise.
     */
    public String getStringType(Context context) {
        // Only an eType of exactly 1 gives the outdoor label; 0, 2 or any other value gives the
        // default label.
        return context.getString(eType == 1 ? R.string.outdoor : R.string.device_place_default);
    }

    /**
     * Sets eType from an environment label: 1 for the outdoor label, 0 for any other.
     */
    public void setStringType(String stringType, Context context) {
        // The comparison is against the label in the current locale, so text saved under another
        // language, or a null, sets 0.
        this.eType = context.getString(R.string.outdoor).equals(stringType) ? 1 : 0;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public long getSetDeviceTime() {
        return setDeviceTime;
    }

    public void setSetDeviceTime(long setDeviceTime) {
        this.setDeviceTime = setDeviceTime;
    }

    public String getTypesStr() {
        return typesStr;
    }

    public void setTypesStr(String typesStr) {
        this.typesStr = typesStr;
    }

    public boolean isSetTime() {
        return setTime;
    }

    public void setSetTime(boolean setTime) {
        this.setTime = setTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceInfo)) return false;

        DeviceInfo that = (DeviceInfo) o;

        // A null id equals only another null id, and hashCode gives both 0, which keeps equals and
        // hashCode consistent.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.modelName);
        dest.writeString(this.pType);
        dest.writeInt(this.eType);
        dest.writeInt(this.imageId);
        dest.writeString(this.imagePath);
        dest.writeInt(this.custom);
        dest.writeLong(this.bindTime);
        dest.writeLong(this.setDeviceTime);
        dest.writeString(this.typesStr);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same place in
     * both, or every later field reads shifted values.
     */
    protected DeviceInfo(Parcel in) {
        this.id = in.readString();
        this.modelName = in.readString();
        this.pType = in.readString();
        this.eType = in.readInt();
        this.imageId = in.readInt();
        this.imagePath = in.readString();
        this.custom = in.readInt();
        this.bindTime = in.readLong();
        this.setDeviceTime = in.readLong();
        this.typesStr = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild DeviceInfo objects from a Parcel, such as an
     * Intent extra.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
