package com.cyletec.horoscope.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Horoscope domain model. Defines basic information about a horoscope like id, name and
 * icon resource id. It also has a selected flag to know if its selected by user in the
 * horoscope selector.
 */
public class Horoscope implements Parcelable {

    private int id;
    private String name;
    private boolean selected;//Used to know which one is selected by user.
    private int drawableResId;

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A new horoscope always starts unselected in the selector.
     */
    public Horoscope() {
        selected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Horoscope{" +
                "drawableResId=" + drawableResId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * The write order (id, name, drawable id, selected) must match the read order in
     * Horoscope(Parcel). Changing or adding a field on one side only would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.drawableResId);
        // selected is stored as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Horoscope(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.drawableResId = in.readInt();
        // Any non-zero byte reads back as true.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Horoscope> CREATOR = new Parcelable.Creator<Horoscope>() {
        public Horoscope createFromParcel(Parcel source) {
            return new Horoscope(source);
        }

        public Horoscope[] newArray(int size) {
            return new Horoscope[size];
        }
    };
}
