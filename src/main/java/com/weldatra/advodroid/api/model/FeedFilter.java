/*
 * A feed filter tab: a label, a pagination mode, query params, an unviewed counter and an endpoint
 * plus method for resetting that counter. It is Parcelable and implements data-binding Observable
 * through a lazily created PropertyChangeRegistry; resetCounter zeroes the count and then notifies
 * registered callbacks. Equality and hashing use only label, pagination and params, so filters
 * differing just in count or reset endpoint compare equal.
 */
package com.weldatra.advodroid.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;

import util.StringUtils;

public class FeedFilter implements Parcelable, Observable {
    /**
     * transient keeps Gson and Java serialization away from the listeners, and the registry is not
     * parcelled either, so a restored filter starts with no callbacks.
     */
    private transient PropertyChangeRegistry mCallbacks;

    private static final String PARAM_PAGINATION = "older_than_id";
    private static final String KEY_FILTER_TYPE = "filter_type";
    private static final int MAX_COUNT_TO_DISPLAY = 99;

    public final String label;


    public final String pagination;

    public final HashMap<String, String> params;

    @SerializedName("unviewed_count")
    public int unviewedCount;

    @SerializedName("reset_count_endpoint")
    public final String resetCountEndpoint;

    @SerializedName("reset_count_method")
    public final String resetCountMethod;


    public FeedFilter(String label, String pagination, int unviewedCount, String resetCountEndpoint, String resetCountMethod, HashMap<String, String> params) {
        this.label = label;
        this.pagination = pagination;
        this.params = params;
        this.unviewedCount = unviewedCount;
        this.resetCountEndpoint = resetCountEndpoint;
        this.resetCountMethod = resetCountMethod;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        synchronized (this) {
            // Created on first registration inside the lock so concurrent first callers share one
            // registry.
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(onPropertyChangedCallback);
    }

    public void clearOnPropertyChangedCallbacks() {
        if (mCallbacks != null && !mCallbacks.isEmpty()) {
            mCallbacks.clear();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedFilter)) return false;
        FeedFilter filter = (FeedFilter) o;
        return StringUtils.areEqual(label, filter.label) &&
                StringUtils.areEqual(pagination, filter.pagination) &&
                Objects.equals(params, filter.params);
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        // Returns the filter_type param, or null when params is null, lacks that key or maps it to
        // null.
        if (params != null && params.containsKey(KEY_FILTER_TYPE)) {
            return params.get(KEY_FILTER_TYPE);
        }

        return null;
    }

    public String getUnviewedCountString() {
        // For example 100 gives 99+, 99 gives 99 and 0 gives 0.
        return unviewedCount > MAX_COUNT_TO_DISPLAY ? "99+" : String.valueOf(unviewedCount);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal filters always hash alike.
        return Objects.hash(label, pagination, params);
    }

    public boolean isPaginationSupported() {
        // True only when the pagination value equals the string older_than_id; any other value
        // means the feed is not paged.
        return StringUtils.areEqual(PARAM_PAGINATION, pagination);
    }

    public void notifyPropertyChanged(int propertyId) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            // Copies the registry reference under the lock and notifies outside it, so callbacks
            // run without holding this object's monitor; with no registry nothing happens.
            callbacks = mCallbacks;
            if (callbacks == null)
                return;

        }
        callbacks.notifyCallbacks(this, propertyId, null);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
            if (callbacks == null)
                return;
        }
        callbacks.remove(onPropertyChangedCallback);
    }

    public void resetCounter() {
        // The count is zeroed before notifying so callbacks that read it see 0.
        unviewedCount = 0;
        notifyPropertyChanged(174);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes label, pagination, params, reset endpoint and reset method in this order, which
        // the parcel constructor must read back identically; unviewedCount is not written, so a
        // filter read from a parcel has a count of 0.
        parcel.writeString(label);
        parcel.writeString(pagination);
        parcel.writeSerializable(params);
        parcel.writeString(resetCountEndpoint);
        parcel.writeString(resetCountMethod);
    }


    public FeedFilter(Parcel parcel) {
        label = parcel.readString();
        pagination = parcel.readString();
        params = (HashMap<String, String>) parcel.readSerializable();
        resetCountEndpoint = parcel.readString();
        resetCountMethod = parcel.readString();
    }

    public static final Creator<FeedFilter> CREATOR = new Creator<FeedFilter>() {
        @Override
        public FeedFilter createFromParcel(Parcel in) {
            return new FeedFilter(in);
        }

        @Override
        public FeedFilter[] newArray(int size) {
            return new FeedFilter[size];
        }
    };
}
