/*
 * Gson model of the nested result object, an id and a processing_time string, with equality and
 * hash over both.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Result {
    @SerializedName("id")
    private String id;
    @SerializedName("processing_time")
    private String processing_time;

    public final String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Result)) {
            return false;
        }
        Result other = (Result) o;
        // Both fields must match; null matches only null.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(processing_time, other.processing_time)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (hash 97) and processing_time "b" (hash 98) give 97 * 31 + 98 = 3105.
        int idHash = id.hashCode() * 31;
        return processing_time.hashCode() + idHash;
    }

    @Override
    public String toString() {
        // Prints like Result(id=a, processing_time=b).
        return new StringBuilder("Result(id=").append(id).append(", processing_time=").append(processing_time).append(')')
                .toString();
    }
}
