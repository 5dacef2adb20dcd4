/*
 * Shows Websites posts whose posters have cash of at least the post's expenditure. onCreateView
 * shares two lists with the adapter and listens to the collection ordered newest first; each added
 * or modified document starts a listener on its poster's Users document, which adds, replaces or
 * removes the post's row. Every change touches webposts_list and webuser_list at the same index,
 * so row i of each describes the same post.
 */
package cysarel.com.populate.Websites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import cysarel.com.populate.R;
import cysarel.com.populate.User;

/**
 * The Websites posts, newest first, each while its poster has cash for its expenditure.
 */
public class WebsitesFragment extends Fragment {

    private RecyclerView recyclerView;
    private List<Website> webposts_list;
    private WebsiteRecyclerAdapter websiteRecyclerAdapter;

    FirebaseFirestore firebaseFirestore;
    public List<User> webuser_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_websites, container, false);

        webposts_list = new ArrayList<>();
        webuser_list = new ArrayList<>();
        recyclerView = view.findViewById(R.id.website_recyclerView);
        // The adapter holds these very lists, so editing them and then notifying it updates the
        // screen.
        websiteRecyclerAdapter = new WebsiteRecyclerAdapter(webposts_list, webuser_list);
        recyclerView.setAdapter(websiteRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

        firebaseFirestore = FirebaseFirestore.getInstance();

        Query firstQuery = firebaseFirestore.collection("Websites").orderBy("timestamp", Query.Direction.DESCENDING);
        firstQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                // Firestore passes a null snapshot along with an error; the rows stay unchanged.
                if (queryDocumentSnapshots == null) {
                    return;
                }
                for (DocumentChange doc : queryDocumentSnapshots.getDocumentChanges()) {

                    // Only added and modified documents count; in the first event every document
                    // arrives as added.
                    if (doc.getType() == DocumentChange.Type.ADDED || doc.getType() == DocumentChange.Type.MODIFIED) {

                        // withWebId attaches the document id that the row search matches on.
                        final Website website = doc.getDocument().toObject(Website.class).withWebId(doc.getDocument().getId());
                        final String expenditure = doc.getDocument().getString("expenditure");
                        final String userId = doc.getDocument().getString("UsreId");

                        // Every change gets its own Users listener holding that change's website
                        // and expenditure, so an edited post is checked with its new values.
                        firebaseFirestore.collection("Users").document(userId).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                                if (documentSnapshot == null || !documentSnapshot.exists()) {
                                    return;
                                }
                                int index = -1; // the post's row, where it is shown
                                for (int i = 0; i < webposts_list.size(); i++) {
                                    // Every row is checked, so the last match wins; -1 means the
                                    // post has no row.
                                    if (webposts_list.get(i).WebsitePostId.equals(website.WebsitePostId)) index = i;
                                }
                                // Both values are decimal strings, and a missing or non-numeric
                                // one throws NumberFormatException. Cash "50" against expenditure
                                // "50" passes, since equal is enough; cash "9" against "10" fails.
                                if (Integer.parseInt(documentSnapshot.getString("cash")) >= Integer.parseInt(expenditure)) {
                                    User user = documentSnapshot.toObject(User.class);
                                    if (index >= 0) {
                                        webuser_list.set(index, user);
                                        webposts_list.set(index, website);
                                    } else {
                                        // Appended at the end, so rows are in the order posters'
                                        // snapshots pass the check, not by timestamp.
                                        webuser_list.add(user);
                                        webposts_list.add(website);
                                    }
                                    websiteRecyclerAdapter.notifyDataSetChanged();
                                } else if (index >= 0) {
                                    webuser_list.remove(index);
                                    webposts_list.remove(index);
                                    // The row leaves both lists first, so the adapter's count is
                                    // already one less when told of the removal.
                                    websiteRecyclerAdapter.notifyItemRemoved(index);
                                }
                            }
                        });
                    }
                }
            }
        });

        return view;
    }
}
