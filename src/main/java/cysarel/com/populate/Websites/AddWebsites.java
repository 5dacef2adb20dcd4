/*
 * Lets a signed-in user post a website listing as a new document in the Firestore "Websites"
 * collection. onCreate wires the views, copies the seek bar's value into moneyTextView, and
 * connects the submit button to submitWebsite. submitWebsite runs checkEmptyness first. It then
 * reads the amount back from moneyTextView's text, not from the seek bar, and writes one map of
 * fields. On success the activity finishes; on failure the button is re-enabled so the user can
 * retry.
 */
package cysarel.com.populate.Websites;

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

public class AddWebsites extends AppCompatActivity {

    SeekBar cashSeekBar;
    ProgressBar progressBar;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    private TextView moneyTextView;
    private EditText websiteName, websiteDescription, websiteLink;
    private Button submitButton;
    /**
     * Uid of the signed-in user, read once in onCreate and stored in every posted document under
     * "UsreId".
     */
    private String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_websites);

        // Read before any view setup, so the activity expects a user to be signed in already when
        // it opens.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        submitButton = findViewById(R.id.website_submit_button);
        submitButton.setVisibility(View.VISIBLE);

        websiteName = findViewById(R.id.website_name_editText);
        websiteDescription = findViewById(R.id.website_description_editText);
        websiteLink = findViewById(R.id.website_link_editText);

        progressBar = findViewById(R.id.website_progressbar);
        progressBar.setVisibility(View.INVISIBLE);

        //Seek Bar
        cashSeekBar = findViewById(R.id.web_cash_seekbar);
        moneyTextView = findViewById(R.id.web_money_textView);

        // The text view is the only place the chosen amount is kept, and submitWebsite parses it
        // back, so this listener must keep the two in step; dragging to 12 sets the text to "12".
        cashSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moneyTextView.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWebsite();
            }
        });

        // Runs once at startup, so an all-blank form shows "Fill Properly" straight away; the
        // boolean it returns is ignored here.
        checkEmptyness();

    }

    private void submitWebsite() {

        if (!checkEmptyness()) {
            return;
        }

        int cash = Integer.parseInt(moneyTextView.getText().toString());

        // Only amounts above 5 are posted: 5 gets the warning, while 6 goes through.
        if (cash > 5){

            progressBar.setVisibility(View.VISIBLE);
            // Disabled while the write is pending so a second tap cannot add a duplicate document;
            // it is re-enabled only on failure, because success closes the activity.
            submitButton.setEnabled(false);

            Map<String,Object> Websites = new HashMap<>();
            Websites.put("name", websiteName.getText().toString());
            Websites.put("description",websiteDescription.getText().toString());
            Websites.put("link",websiteLink.getText().toString());
            // The key is spelled "UsreId", the same spelling as Website's field, so toObject can
            // map it; rename both together or neither.
            Websites.put("UsreId",currentUserId);
            // Firestore fills this in with the server's time when the write lands, not the device
            // clock.
            Websites.put("timestamp", FieldValue.serverTimestamp());
            // Expenditure and clicks are stored as strings, matching the String fields of Website.
            Websites.put("expenditure",moneyTextView.getText().toString());
            Websites.put("clicks","0");

            firebaseFirestore.collection("Websites")
                    .add(Websites).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                @Override
                public void onComplete(@NonNull Task<DocumentReference> task) {

                    if (task.isSuccessful()) {
                        Toast.makeText(AddWebsites.this, "Posted..", Toast.LENGTH_SHORT).show();
                        finish();
                    } else  {
                        Toast.makeText(AddWebsites.this, "Code: 45", Toast.LENGTH_SHORT).show();
                        submitButton.setEnabled(true);
                    }

                    // Runs after either outcome, so the spinner never stays visible after the
                    // write ends.
                    progressBar.setVisibility(View.INVISIBLE);

                }
            });

        } else {
                Toast.makeText(this, "Select expenditure more than 5", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false and shows "Fill Properly" only when all three fields are empty; one filled
     * field is enough to pass, and a pass also makes the submit button visible.
     */
    private boolean checkEmptyness() {


        String name,desc,link;
        name = websiteName.getText().toString();
        desc = websiteDescription.getText().toString();
        link = websiteLink.getText().toString();

        if ( name.isEmpty() && desc.isEmpty() && link.isEmpty()){
            Toast.makeText(AddWebsites.this, "Fill Properly", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
        return true;

    }

}
