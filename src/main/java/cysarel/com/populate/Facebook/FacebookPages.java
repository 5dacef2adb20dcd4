/*
 * Lists FacebookPages posts whose posters have cash of at least the post's expenditure.
 * onCreateView creates two lists that it shares with the adapter, then listens to the collection
 * ordered by timestamp, newest first. Each added or modified document starts a listener on its
 * poster's Users document, and that inner listener adds, replaces or removes the post's row. Every
 * change below touches fbposts_list and fbuser_list at the same index, so row i of each describes
 * the same post.
 */
package cysarel.com.populate.Facebook;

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
 * The FacebookPages posts, newest first, each while its poster has cash for its expenditure.
 */
public class FacebookPages extends Fragment {

    private RecyclerView recyclerView;
    private List<FacebookPage> fbposts_list;
    private FacebookRecyclerAdapter facebookRecyclerAdapter;

    FirebaseFirestore firebaseFirestore;
    public List<User> fbuser_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_facebook_pages, container, false);

        fbposts_list = new ArrayList<>();
        fbuser_list = new ArrayList<>();
        recyclerView = view.findViewById(R.id.facebook_recyclerView);
        // The adapter keeps these same list objects, so changing them here and then notifying it
        // is what updates the screen.
        facebookRecyclerAdapter = new FacebookRecyclerAdapter(fbposts_list, fbuser_list);
        recyclerView.setAdapter(facebookRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

        firebaseFirestore = FirebaseFirestore.getInstance();

        Query firstQuery = firebaseFirestore.collection("FacebookPages").orderBy("timestamp", Query.Direction.DESCENDING);
        firstQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                // A null snapshot comes with an error; the rows are left as they are.
                if (queryDocumentSnapshots == null) {
                    return;
                }
                for (DocumentChange doc : queryDocumentSnapshots.getDocumentChanges()) {

                    // Only added and modified documents are handled; on the first event every
                    // document counts as added.
                    if (doc.getType() == DocumentChange.Type.ADDED || doc.getType() == DocumentChange.Type.MODIFIED) {

                        // The document id attached here is what the row search below matches on.
                        final FacebookPage page = doc.getDocument().toObject(FacebookPage.class).withFId(doc.getDocument().getId());
                        final String expenditure = doc.getDocument().getString("expenditure");
                        final String userId = doc.getDocument().getString("UsreId");

                        // Each change registers its own Users listener, which keeps this change's
                        // page and expenditure, so a later edit of the post is checked with the
                        // edited values.
                        firebaseFirestore.collection("Users").document(userId).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                                if (documentSnapshot == null || !documentSnapshot.exists()) {
                                    return;
                                }
                                int index = -1; // the post's row, where it is shown
                                for (int i = 0; i < fbposts_list.size(); i++) {
                                    // Every row is checked, so the last one with this id wins; -1
                                    // means the post is not shown.
                                    if (fbposts_list.get(i).FacebookPostId.equals(page.FacebookPostId)) index = i;
                                }
                                // Cash and expenditure are decimal strings; a missing or
                                // non-numeric one throws NumberFormatException. With cash "50",
                                // expenditure "20" passes and the post is shown; with cash "30",
                                // expenditure "50" fails and a shown row is taken out.
                                if (Integer.parseInt(documentSnapshot.getString("cash")) >= Integer.parseInt(expenditure)) {
                                    User user = documentSnapshot.toObject(User.class);
                                    if (index >= 0) {
                                        fbuser_list.set(index, user);
                                        fbposts_list.set(index, page);
                                    } else {
                                        // New rows go at the end, so rows follow the order in
                                        // which posters' snapshots pass the check rather than the
                                        // timestamps.
                                        fbuser_list.add(user);
                                        fbposts_list.add(page);
                                    }
                                    facebookRecyclerAdapter.notifyDataSetChanged();
                                } else if (index >= 0) {
                                    fbuser_list.remove(index);
                                    fbposts_list.remove(index);
                                    // Both lists shrink before the notify, so the adapter's count
                                    // already matches the removed row.
                                    facebookRecyclerAdapter.notifyItemRemoved(index);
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
