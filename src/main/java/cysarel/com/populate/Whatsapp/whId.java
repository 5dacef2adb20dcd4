/*
 * Gives subclasses a document-id field kept out of field mapping, set by a chainable generic
 * setter.
 */
package cysarel.com.populate.Whatsapp;

import android.support.annotation.NonNull;

import com.google.firebase.database.Exclude;

public class whId {

    @Exclude
    public String whId;

    public <T extends whId> T withWHId(@NonNull final String id) {
        this.whId = id;
        return (T) this;
    }
}
