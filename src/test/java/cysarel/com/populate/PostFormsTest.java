/*
 * Drives the three post forms through Robolectric. checkPosts fills a form, sets expenditure 12
 * and submits, then expects one more document, read back as the newest, carrying the typed values,
 * the current user's uid, clicks "0" and a timestamp, plus a toast and a closing form.
 * checkRefuses expects the empty-form warning at start, then a refused link and a refused
 * expenditure of 5, each with its toast, with nothing written and the form still open.
 */
package cysarel.com.populate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cysarel.com.populate.Facebook.AddFacebookPages;
import cysarel.com.populate.Websites.AddWebsites;
import cysarel.com.populate.Websites.Website;
import cysarel.com.populate.Whatsapp.AddWhatsappGroups;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostFormsTest {

    /** Each form's name, description and link fields, seek bar and submit button. */
    static final int[] WHATSAPP = {R.id.whatsapp_groupname_editText, R.id.whatsapp_description_editText,
            R.id.whatsapp_link_editText, R.id.whatsapp_cash_seekbar, R.id.whatsapp_submit_button};
    /**
     * Order matters: submit uses indexes 0 to 2 for the text fields, 3 for the seek bar and 4 for
     * the button.
     */
    static final int[] FACEBOOK = {R.id.page_name_editText, R.id.page_description_editText,
            R.id.page_link_editText, R.id.page_cash_seekbar, R.id.page_submit_button};
    static final int[] WEBSITES = {R.id.website_name_editText, R.id.website_description_editText,
            R.id.website_link_editText, R.id.web_cash_seekbar, R.id.website_submit_button};

    @Test
    public void postsWhatsappGroup() {
        // The success toast differs: "Posted" here, "Posted.." for the other two forms.
        checkPosts(AddWhatsappGroups.class, WHATSAPP, "WhatsappGroups", "https://chat.whatsapp.com/abc", "Posted");
    }

    @Test
    public void postsFacebookPage() {
        checkPosts(AddFacebookPages.class, FACEBOOK, "FacebookPages", "https://www.facebook.com/abc", "Posted..");
    }

    @Test
    public void postsWebsite() {
        checkPosts(AddWebsites.class, WEBSITES, "Websites", "https://example.org", "Posted..");
    }

    @Test
    public void formsRefuseBadInput() {
        checkRefuses(AddWhatsappGroups.class, WHATSAPP, "WhatsappGroups", "https://chat.whatsapp.com/abc",
                "Please paste valid link", "Please select expenditure more than 5");
        checkRefuses(AddFacebookPages.class, FACEBOOK, "FacebookPages", "https://www.facebook.com/abc",
                "Not valid Link post only Facebook Page Link", "Please select expenditure more than 5");
        checkRefuses(AddWebsites.class, WEBSITES, "Websites", "https://example.org",
                null, "Select expenditure more than 5");
    }

    private void checkPosts(Class<? extends Activity> form, int[] views, String collection, String link, String posted) {
        // Counting first lets the check hold whatever documents earlier tests left in the
        // collection.
        int count = documents(collection).size();

        Activity activity = Robolectric.setupActivity(form);
        submit(activity, views, link, 12);

        List<DocumentSnapshot> after = documents(collection);
        assertEquals(count + 1, after.size());
        // Index 0 is the newest by timestamp, the one just written; all three collections are read
        // through Website, so they must share its field names.
        Website post = after.get(0).toObject(Website.class);
        assertEquals("My post", post.getName());
        assertEquals("What it is", post.getDescription());
        assertEquals(link, post.getLink());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), post.getUsreId());
        // The seek bar's progress of 12 is expected as the string "12".
        assertEquals("12", post.getExpenditure());
        assertEquals("0", post.getClicks());
        assertNotNull(post.getTimestamp());
        assertEquals(posted, ShadowToast.getTextOfLatestToast());
        // A successful post finishes the form.
        assertTrue(activity.isFinishing());
    }

    /** The empty form warns; a refused link, where the form checks it, and an expenditure of 5 post nothing. */
    private void checkRefuses(Class<? extends Activity> form, int[] views, String collection, String link,
                              String badLinkWarning, String lowCashWarning) {
        int count = documents(collection).size();

        Activity activity = Robolectric.setupActivity(form);
        // The form shows this warning as soon as it is set up, before any input.
        assertEquals("Fill Properly", ShadowToast.getTextOfLatestToast());
        if (badLinkWarning != null) {
            // Expenditure 50 is well above the limit, so only the link can be refused here.
            submit(activity, views, "https://example.org/not-this", 50);
            assertEquals(badLinkWarning, ShadowToast.getTextOfLatestToast());
        }
        // A valid link with expenditure 5, refused because the warnings ask for more than 5;
        // checkPosts's 12 passes.
        submit(activity, views, link, 5);
        assertEquals(lowCashWarning, ShadowToast.getTextOfLatestToast());

        // Neither refused submit wrote a document.
        assertEquals(count, documents(collection).size());
        assertFalse(activity.isFinishing());
    }

    private static void submit(Activity activity, int[] views, String link, int expenditure) {
        ((EditText) activity.findViewById(views[0])).setText("My post");
        ((EditText) activity.findViewById(views[1])).setText("What it is");
        ((EditText) activity.findViewById(views[2])).setText(link);
        ((SeekBar) activity.findViewById(views[3])).setProgress(expenditure);
        // Fields are filled before the click so the form reads them on submit; idle then lets the
        // resulting work and toast finish.
        activity.findViewById(views[4]).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The collection's documents, newest first, as the lists read them. */
    private static List<DocumentSnapshot> documents(String collection) {
        List<DocumentSnapshot> documents = new ArrayList<>();
        // Each call adds a new listener, and the list holds only what snapshots have delivered by
        // the time it is read.
        FirebaseFirestore.getInstance().collection(collection).orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, e) -> documents.addAll(snapshot.getDocuments()));
        return documents;
    }
}
