/*
 * Runs one check per list against the same seeded data: checkList writes two users and three
 * posts, opens the list through its home tile, then reads its rows, taps one and changes the data.
 */
package cysarel.com.populate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each list, from its home tile: two posts whose posters have the cash, newest first, and not the
 * one whose poster hasn't; a tap on a row opens its link; a change to a post or its poster updates its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void whatsappGroupsList() {
        checkList(R.id.whatsapp_relative, "WhatsappGroups", R.id.whatsapp_recyclerView, "https://chat.whatsapp.com/");
    }

    @Test
    public void facebookPagesList() {
        checkList(R.id.facebookLayout, "FacebookPages", R.id.facebook_recyclerView, "https://facebook.com/");
    }

    @Test
    public void websitesList() {
        checkList(R.id.websiteLayout, "Websites", R.id.website_recyclerView, "https://example.org/");
    }

    private void checkList(int tile, String collection, int list, String link) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Cash 50 and cash 9, as strings, since the lists parse them.
        firestore.collection("Users").document("rich").set(user("50"));
        firestore.collection("Users").document("poor").set(user("9"));
        // getResult keeps the reference so this document can be rewritten under the same id later.
        DocumentReference older = firestore.collection(collection).add(post("Older", "rich", "20", 1000, link + "older")).getResult();
        // 9 is less than 10, so this post never gets a row.
        firestore.collection(collection).add(post("Short of cash", "poor", "10", 2000, link + "poor"));
        // Expenditure 50 equals rich's cash of 50; the check is "at least", so this post is shown.
        firestore.collection(collection).add(post("Newest", "rich", "50", 3000, link + "newest"));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(tile).performClick();
        // Lets queued main-thread work run before the rows are read.
        shadowOf(getMainLooper()).idle();

        RecyclerView recyclerView = activity.findViewById(list);
        assertEquals(2, recyclerView.getChildCount());
        // Newest, timestamp 3000, is expected above Older, timestamp 1000.
        assertEquals("Newest", text(recyclerView, 0, R.id.post_name));
        assertEquals("About Newest", text(recyclerView, 0, R.id.post_description));
        assertEquals("Older", text(recyclerView, 1, R.id.post_name));

        // Row 1 is Older, so its tap must start a view intent for Older's link.
        recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link + "older", intent.getDataString());

        // The poster's cash falls short of the newest post, then the older one is renamed: one row, renamed.
        firestore.collection("Users").document("rich").set(user("30"));
        // With cash 30, Newest's 50 no longer fits and its row goes, while Older's 20 still does;
        // rewriting older under its id comes as a modification that replaces its row.
        older.set(post("Renamed", "rich", "20", 1000, link + "older"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, recyclerView.getChildCount());
        assertEquals("Renamed", text(recyclerView, 0, R.id.post_name));
    }

    private static String text(RecyclerView recyclerView, int row, int view) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(view)).getText().toString();
    }

    /**
     * Users documents with cash as a string, the form Integer.parseInt reads in the lists.
     */
    private static Map<String, Object> user(String cash) {
        Map<String, Object> user = new HashMap<>();
        user.put("cash", cash);
        user.put("premium", "0");
        return user;
    }

    /**
     * Posts with every field the lists read: UsreId names the poster, expenditure is a string, and
     * the Date timestamp sets the query order.
     */
    private static Map<String, Object> post(String name, String userId, String expenditure, long time, String link) {
        Map<String, Object> post = new HashMap<>();
        post.put("name", name);
        post.put("description", "About " + name);
        post.put("link", link);
        post.put("UsreId", userId);
        post.put("expenditure", expenditure);
        post.put("clicks", "0");
        post.put("timestamp", new Date(time));
        return post;
    }
}
