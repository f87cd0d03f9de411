/*
 * Gson model of a JSON response holding an "error" string and a nested "result" object, with value
 * equality over both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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
        // areEqual treats two nulls as equal and otherwise calls equals, so results are compared
        // through Result.equals.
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
        // Null fields hash as 0, as equals treats two nulls as equal.
        int errorHash = (error == null ? 0 : error.hashCode()) * 31;
        // Example: error "a" (hash 97) with a null result gives 97 * 31 + 0 = 3007.
        return (result == null ? 0 : result.hashCode()) + errorHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, as in PostCard(error=null, result=null).
        return new StringBuilder("PostCard(error=").append(error).append(", result=").append(result).append(')').toString();
    }
}
