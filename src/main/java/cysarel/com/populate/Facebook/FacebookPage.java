/*
 * Holds one Facebook page post as Firestore maps a FacebookPages document onto it: toObject builds
 * it through the empty constructor and fills it through the setters, and the adapter reads only
 * name, description and link back through the getters.
 */
package cysarel.com.populate.Facebook;

import java.util.Date;

/**
 * A document of the FacebookPages collection, as AddFacebookPages writes it.
 */
public class FacebookPage extends FacebookPostId {

    private String name;
    private String description;
    private String link;
    /**
     * Spelled as the UsreId key that the lists read and the tests write.
     */
    private String UsreId;
    private String expenditure;
    private String clicks;
    private Date timestamp;

    public FacebookPage() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUsreId(String usreId) {
        UsreId = usreId;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
