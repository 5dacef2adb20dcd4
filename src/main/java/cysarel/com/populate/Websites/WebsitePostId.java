/*
 * Holds a listing's document id; withWebId sets it and returns this as the caller's subtype.
 */
package cysarel.com.populate.Websites;

import android.support.annotation.NonNull;

import com.google.firebase.database.Exclude;

public class WebsitePostId {

    @Exclude
    public String WebsitePostId;

    public <T extends WebsitePostId> T withWebId (@NonNull String id){
        WebsitePostId = id;
        return (T) this;
    }

}
