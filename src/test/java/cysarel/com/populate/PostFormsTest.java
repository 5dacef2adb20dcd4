package cysarel.com.populate;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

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

    /** A form, its collection, and the views that it looks up. */
    static class Form {
        final Class<? extends Activity> activity;
        final String collection, goodLink, posted, badLinkWarning, lowCashWarning;
        final int name, description, link, seekBar, submit;

        Form(Class<? extends Activity> activity, String collection, String goodLink, String posted, String badLinkWarning,
             String lowCashWarning, int name, int description, int link, int seekBar, int submit) {
            this.activity = activity;
            this.collection = collection;
            this.goodLink = goodLink;
            this.posted = posted;
            this.badLinkWarning = badLinkWarning;
            this.lowCashWarning = lowCashWarning;
            this.name = name;
            this.description = description;
            this.link = link;
            this.seekBar = seekBar;
            this.submit = submit;
        }
    }

    static final Form WHATSAPP = new Form(AddWhatsappGroups.class, "WhatsappGroups", "https://chat.whatsapp.com/abc",
            "Posted", "Please paste valid link", "Please select expenditure more than 5",
            R.id.whatsapp_groupname_editText, R.id.whatsapp_description_editText, R.id.whatsapp_link_editText,
            R.id.whatsapp_cash_seekbar, R.id.whatsapp_submit_button);
    static final Form FACEBOOK = new Form(AddFacebookPages.class, "FacebookPages", "https://www.facebook.com/abc",
            "Posted..", "Not valid Link post only Facebook Page Link", "Please select expenditure more than 5",
            R.id.page_name_editText, R.id.page_description_editText, R.id.page_link_editText,
            R.id.page_cash_seekbar, R.id.page_submit_button);
    static final Form WEBSITES = new Form(AddWebsites.class, "Websites", "https://example.org",
            "Posted..", null, "Select expenditure more than 5",
            R.id.website_name_editText, R.id.website_description_editText, R.id.website_link_editText,
            R.id.web_cash_seekbar, R.id.website_submit_button);

    @Test
    public void postsWhatsappGroup() {
        checkPosts(WHATSAPP);
    }

    @Test
    public void postsFacebookPage() {
        checkPosts(FACEBOOK);
    }

    @Test
    public void postsWebsite() {
        checkPosts(WEBSITES);
    }

    @Test
    public void formsRefuseBadInput() {
        for (Form form : new Form[]{WHATSAPP, FACEBOOK, WEBSITES}) {
            int count = documents(form.collection).size();

            Activity activity = Robolectric.setupActivity(form.activity);
            assertEquals("Fill Properly", ShadowToast.getTextOfLatestToast());

            if (form.badLinkWarning != null) {
                submit(activity, form, "https://example.org/not-this", 50);
                assertEquals(form.badLinkWarning, ShadowToast.getTextOfLatestToast());
            }
            submit(activity, form, form.goodLink, 5);
            assertEquals(form.lowCashWarning, ShadowToast.getTextOfLatestToast());

            assertEquals(count, documents(form.collection).size());
            assertFalse(activity.isFinishing());
        }
    }

    private void checkPosts(Form form) {
        int count = documents(form.collection).size();

        Activity activity = Robolectric.setupActivity(form.activity);
        submit(activity, form, form.goodLink, 12);

        List<DocumentSnapshot> after = documents(form.collection);
        assertEquals(count + 1, after.size());
        Website post = after.get(0).toObject(Website.class);
        assertEquals("My post", post.getName());
        assertEquals("What it is", post.getDescription());
        assertEquals(form.goodLink, post.getLink());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), post.getUsreId());
        assertEquals("12", post.getExpenditure());
        assertEquals("0", post.getClicks());
        assertNotNull(post.getTimestamp());
        assertEquals(form.posted, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static void submit(Activity activity, Form form, String link, int expenditure) {
        ((EditText) activity.findViewById(form.name)).setText("My post");
        ((EditText) activity.findViewById(form.description)).setText("What it is");
        ((EditText) activity.findViewById(form.link)).setText(link);
        ((SeekBar) activity.findViewById(form.seekBar)).setProgress(expenditure);
        activity.findViewById(form.submit).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The collection's documents, newest first, as the lists read them. */
    private static List<DocumentSnapshot> documents(String collection) {
        List<DocumentSnapshot> documents = new ArrayList<>();
        FirebaseFirestore.getInstance().collection(collection).orderBy("timestamp", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, e) -> {
                    documents.clear();
                    documents.addAll(snapshot.getDocuments());
                });
        return documents;
    }
}
