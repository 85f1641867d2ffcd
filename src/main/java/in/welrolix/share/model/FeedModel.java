/*
 * Holds one feed entry: an id, a type string, a boxed position and an untyped data payload. The
 * constructor rejects a null id, type or data with a NullPointerException, and the id and type
 * setters do the same. The id and type getters throw UninitializedPropertyAccessException if those
 * fields are null. The fields are also public, so direct writes skip these checks.
 */
package in.welrolix.share.model;

import kotlin.jvm.internal.Intrinsics;

public final class FeedModel {
    public final Object getData() {
        return this.data;
    }

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
            throw null;
        }

        return id;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final void setPosition(Integer value) {
        this.position = value;
    }

    public final String getType() {
        String type = this.type;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        return type;
    }

    public final void setId(String id) {
        if (id == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw null;
        }
        this.id = id;
    }

    public final void setType(String type) {
        if (type == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw null;
        }
        this.type = type;
    }

    /**
     * Accepts null, unlike the constructor's data check.
     */
    public final void setData(Object data) {
        this.data = data;
    }

    public FeedModel( String id,  String type,  int position, Object data) {
        if (id == null) {
            Intrinsics.throwJavaNpe("id");
            throw null;
        }
        if (type == null) {
            Intrinsics.throwJavaNpe("type");
            throw null;
        }
        if (data == null) {
            Intrinsics.throwJavaNpe("data");
            throw null;
        }
        this.id = id;
        this.type = type;
        // Boxing lets setPosition later store null here.
        this.position = Integer.valueOf(position);
        this.data = data;
    }


    /**
     * The constructor always overwrites this -1.
     */
    public Integer position = -1;
    public String id;
    public String type;
    public Object data;
}
