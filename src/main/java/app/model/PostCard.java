package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response body for the predict call; the annotations set the JSON keys "error" and "result".
 */
public final class PostCard {
    @SerializedName("error")
    private String error;
    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostCard)) {
            return false;
        }
        PostCard other = (PostCard) o;
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws if error is null, unlike equals, which treats two nulls as equal.
        int errorHash = error.hashCode() * 31;
        return result.hashCode() + errorHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("PostCard(error=").append(error).append(", result=").append(result).append(')').toString();
    }
}
