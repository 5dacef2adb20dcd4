/*
 * Holds one WhatsApp group listing, with fields that match the keys AddWhatsappGroups writes: the
 * "UsreId" spelling, expenditure and clicks as strings, and a Date timestamp.
 * WhatsappGroupdFragment builds one per document with toObject, which relies on the empty
 * constructor and the getters and setters. It then passes the document id through withWHId.
 */
package cysarel.com.populate.Whatsapp;

import java.util.Date;

public class WhGroup extends whId{

    private String name;
    private String description;
    private String link;
    private String UsreId;
    private String expenditure;
    private String clicks;
    /**
     * A Date, because the server timestamp written by AddWhatsappGroups is read back as a date.
     */
    private Date timestamp;

    /**
     * Needed by Firestore's toObject, which creates the object first and then fills it through the
     * setters.
     */
    public WhGroup() {
    }

    public WhGroup(String name, String description, String link, String usreId, String expenditure, String clicks, Date timestamp) {
        this.name = name;
        this.description = description;
        this.link = link;
        UsreId = usreId;
        this.expenditure = expenditure;
        this.clicks = clicks;
        this.timestamp = timestamp;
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

    public String getUsreId() {
        return UsreId;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public String getClicks() {
        return clicks;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
