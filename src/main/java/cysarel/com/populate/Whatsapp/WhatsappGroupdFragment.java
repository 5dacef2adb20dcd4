/*
 * Lists WhatsApp groups in a RecyclerView, backed by two parallel lists: the groups and their
 * posters' user records, which the adapter reads by the same index. A listener on
 * "WhatsappGroups", ordered by timestamp, reacts to each added or modified document by opening a
 * second listener on the poster's "Users" document. Each time that user's data arrives, the group
 * is shown or refreshed if the user's cash covers the group's expenditure, and removed otherwise.
 * This way the list follows users' balances as they change.
 */
package cysarel.com.populate.Whatsapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class WhatsappGroupdFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Must stay aligned by index with whuser_list; every insert, replace and removal below changes
     * both lists at the same position.
     */
    private List<WhGroup> whposts_list;
    private WhatsappRecyclerAdapter whatsappRecyclerAdapter;

    //UserData
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    private DocumentSnapshot lastVisible;
    public List<WUser> whuser_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_whatsapp_groupd, container, false);

        whposts_list = new ArrayList<>();
        whuser_list = new ArrayList<>();
        recyclerView = view.findViewById(R.id.whatsapp_recyclerView);
        // The adapter gets these very lists, so changes made later show up once a notify call
        // runs.
        whatsappRecyclerAdapter = new WhatsappRecyclerAdapter(whposts_list,whuser_list);
        recyclerView.setAdapter(whatsappRecyclerAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerView.setLayoutManager(layoutManager);

        firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();

        firebaseAuth.getCurrentUser().getUid();


        // Sorted newest first by the server timestamp that AddWhatsappGroups writes.
        Query firstQuery = firebaseFirestore.collection("WhatsappGroups").orderBy("timestamp", Query.Direction.DESCENDING);
        firstQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {

                    lastVisible = queryDocumentSnapshots.getDocuments().get(queryDocumentSnapshots.size() - 1);

                    // Only the changes since the previous snapshot are walked, and REMOVED changes
                    // are not acted on.
                    for (DocumentChange doc : queryDocumentSnapshots.getDocumentChanges()) {

                        if (doc.getType() == DocumentChange.Type.ADDED || doc.getType() == DocumentChange.Type.MODIFIED) {

                               String groupId = doc.getDocument().getId();
                            WhGroup wg = doc.getDocument().toObject(WhGroup.class).withWHId(groupId);

                            // Both values are read as strings and made final so the inner listener
                            // can use them; they are parsed as integers only when user data
                            // arrives.
                            final String expenditure = doc.getDocument().getString("expenditure");
                            final String userId = doc.getDocument().getString("UsreId");


                               // User data can arrive in any order, so new rows are appended in
                               // arrival order, which need not match the query's timestamp order.
                               firebaseFirestore.collection("Users").document(userId).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                   @Override
                                   public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                                       if (documentSnapshot != null && documentSnapshot.exists()) {

                                           String cash = documentSnapshot.getString("cash");
                                           int cashInt = Integer.parseInt(cash);
                                           int expenditureInt = Integer.parseInt(expenditure);
                                           int index = -1; // the group's row, where it is shown
                                           // Scans every row; if the same id appears more than
                                           // once, the last match wins.
                                           for (int i = 0; i < whposts_list.size(); i++) {
                                               if (whposts_list.get(i).whId.equals(groupId)) index = i;
                                           }
                                           // Equal amounts count as enough. For example, cash "20"
                                           // against expenditure "10" shows or refreshes the row;
                                           // if cash later drops to "8", the row at that index is
                                           // removed.
                                           if (cashInt >= expenditureInt){

                                                  WUser wuser = documentSnapshot.toObject(WUser.class);
                                                  if (index >= 0) {
                                                      // Replacing both entries at the same index keeps the
                                                      // two lists aligned and refreshes the poster's data.
                                                      whuser_list.set(index, wuser);
                                                      whposts_list.set(index, wg);
                                                  } else {
                                                  whuser_list.add(wuser);
                                                  whposts_list.add(wg);
                                                  }
                                                  whatsappRecyclerAdapter.notifyDataSetChanged();

                                           } else if (index >= 0) {
                                               // Both lists shrink at the same index before the
                                               // adapter is told, so it sees matching sizes.
                                               whuser_list.remove(index);
                                               whposts_list.remove(index);
                                               whatsappRecyclerAdapter.notifyItemRemoved(index);
                                           }


                                       }
                                   }
                               });

                        }

                    }

                }
            }
        });


        return view;
    }

}
