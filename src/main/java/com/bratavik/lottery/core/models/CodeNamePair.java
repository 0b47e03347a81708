/*
 * An immutable code and name that can be passed in a Parcel; equality and hash both use the code
 * and the nullable name.
 */
package com.bratavik.lottery.core.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A code and its display name; equal when both are.
 */
public class CodeNamePair implements Parcelable {

    private final int code;
    private final String name;

    public CodeNamePair(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CodeNamePair)) {
            return false;
        }
        CodeNamePair other = (CodeNamePair) o;
        // The name is compared null-safely, so two pairs with the same code and null names are
        // equal.
        return code == other.code && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Consistent with equals; e.g. code 2 with a null name hashes to 62.
        return 31 * code + (name == null ? 0 : name.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in createFromParcel.
        dest.writeInt(code);
        dest.writeString(name);
    }

    public static final Creator<CodeNamePair> CREATOR = new Creator<CodeNamePair>() {
        @Override
        public CodeNamePair createFromParcel(Parcel in) {
            return new CodeNamePair(in.readInt(), in.readString());
        }

        @Override
        public CodeNamePair[] newArray(int size) {
            return new CodeNamePair[size];
        }
    };
}
