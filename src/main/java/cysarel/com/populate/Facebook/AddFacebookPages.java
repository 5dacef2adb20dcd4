/*
 * Lets a signed-in user submit a Facebook page promotion made of a name, description, link and an
 * amount chosen on a seek bar. The seek bar writes its value into a text view, and submitPage
 * reads that text back, checks the link and the amount, then adds one document to the
 * FacebookPages collection in Firestore. The submit button stays disabled while the write runs,
 * and the activity closes once it succeeds.
 */
package cysarel.com.populate.Facebook;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import cysarel.com.populate.R;

public class AddFacebookPages extends AppCompatActivity {

    private String currentUserId;
    SeekBar cashSeekBar;
    private TextView pageMoneyTextView;
    private Button submitButton;
    private EditText FbPageName;
    private EditText FbPageDescription;
    private EditText FbPageLink;
    ProgressBar progressBar;

    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_facebook_pages);

        // Needs a user to be signed in before this activity starts, because the uid is read
        // straight from the current user.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        submitButton = findViewById(R.id.page_submit_button);
        submitButton.setVisibility(View.VISIBLE);

        FbPageName = findViewById(R.id.page_name_editText);
        FbPageDescription = findViewById(R.id.page_description_editText);
        FbPageLink = findViewById(R.id.page_link_editText);

        progressBar = findViewById(R.id.face_progresabarr);
        progressBar.setVisibility(View.INVISIBLE);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        cashSeekBar = findViewById(R.id.page_cash_seekbar);
        pageMoneyTextView = findViewById(R.id.page_money_textView);

        cashSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text view is the only record of the chosen amount; submitPage parses it
                // back, so a progress of 12 becomes "12" and then the int 12.
                pageMoneyTextView.setText(progress + "");

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPage();
            }
        });
        // Runs once on an empty form, so the "Fill Properly" toast appears when the screen opens.
        checkEmptyness();
    }
    private void submitPage() {
        // This check only shows a toast, and submission goes on whatever its outcome.
        checkEmptyness();

        String link = FbPageLink.getText().toString();
        // This is a plain substring test, so any text containing "facebook.com" anywhere, such as
        // "m.facebook.com/x", passes.
        if(link.contains("facebook.com")) {

            int cash = Integer.parseInt(pageMoneyTextView.getText().toString());
            // The comparison is strict: an amount of 5 is rejected and 6 is accepted.
            if (cash > 5) {

                progressBar.setVisibility(View.VISIBLE);
                // Disabling the button keeps repeated taps from adding duplicate documents while
                // the write is pending.
                submitButton.setEnabled(false);
                // Expenditure and clicks are stored as strings, the timestamp is filled in by the
                // server, and the key "UsreId" is spelled exactly as other readers of this
                // collection must use it.
                Map<String, Object> FacebookPages = new HashMap<>();
                FacebookPages.put("name", FbPageName.getText().toString());
                FacebookPages.put("description", FbPageDescription.getText().toString());
                FacebookPages.put("link", FbPageLink.getText().toString());
                FacebookPages.put("UsreId", currentUserId);
                FacebookPages.put("timestamp", FieldValue.serverTimestamp());
                FacebookPages.put("expenditure", pageMoneyTextView.getText().toString());
                FacebookPages.put("clicks", "0");

                firebaseFirestore.collection("FacebookPages").add(FacebookPages).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentReference> task) {

                        if (task.isSuccessful()) {
                            Toast.makeText(AddFacebookPages.this, "Posted..", Toast.LENGTH_SHORT).show();

                            // On success the button is left disabled because the activity is
                            // closing.
                            finish();

                        } else {
                            Toast.makeText(AddFacebookPages.this, "Code: 45", Toast.LENGTH_SHORT).show();
                            // On failure the button is enabled again so the user can retry with
                            // the same input.
                            submitButton.setEnabled(true);
                        }
                          // Reached in both branches, so the spinner is always hidden after the
                          // write ends.
                          progressBar.setVisibility(View.INVISIBLE);
                    }
                });

            } else {
                Toast.makeText(this, "Please select expenditure more than 5", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "Not valid Link post only Facebook Page Link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Warns only when all three fields are empty; if any one has text, it makes the button
     * visible, which onCreate has already done.
     */
    private void checkEmptyness() {
        String pageName = FbPageName.getText().toString();
        String pageDesc = FbPageDescription.getText().toString();
        String pageLink = FbPageLink.getText().toString();


        if (pageName.isEmpty() && pageDesc.isEmpty() && pageLink.isEmpty()) {
            Toast.makeText(this, "Fill Properly", Toast.LENGTH_SHORT).show();
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
