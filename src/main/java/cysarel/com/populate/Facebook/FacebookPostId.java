/*
 * Base class that lets a model object carry its document ID, set through withFId.
 */
package cysarel.com.populate.Facebook;

import android.support.annotation.NonNull;

import com.google.firebase.database.Exclude;

public class FacebookPostId {

    @Exclude
    public String FacebookPostId;

    /**
     * Returns this, cast to the caller's subclass type, so the call can be chained.
     */
    public <T extends FacebookPostId> T withFId(@NonNull final String id) {

        this.FacebookPostId = id;
        return (T) this;
    }
}
