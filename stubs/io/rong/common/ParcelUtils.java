package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's Parcel helpers used by the message classes. A Parcelable goes with a
 * leading 1/0 so that null travels too; reads follow the writes.
 */
public class ParcelUtils {
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }

    public static void writeToParcel(Parcel out, Parcelable p) {
        out.writeInt(p == null ? 0 : 1);
        if (p != null) {
            out.writeParcelable(p, 0);
        }
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }

    public static void writeToParcel(Parcel out, int i) {
        out.writeInt(i);
    }

    public static long readLongFromParcel(Parcel in) {
        return in.readLong();
    }

    public static void writeToParcel(Parcel out, long l) {
        out.writeLong(l);
    }
}
