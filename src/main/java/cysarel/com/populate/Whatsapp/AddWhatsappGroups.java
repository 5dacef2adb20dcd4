package cysarel.com.populate.Whatsapp;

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

public class AddWhatsappGroups extends AppCompatActivity {

    SeekBar cashSeekBar;
    ProgressBar progressBar;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    private TextView moneyTextView;
    private EditText WhgroupName, WhgroupDescription, WhgroupLink;
    private Button submitButton;
    /**
     * Written under "UsreId"; WhatsappGroupdFragment reads that key to look up the poster in
     * "Users".
     */
    private String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_whatsapp_groups);

        // Read before any view setup, so the activity expects a user to be signed in already when
        // it opens.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        submitButton = findViewById(R.id.whatsapp_submit_button);
        submitButton.setVisibility(View.VISIBLE);

        WhgroupName = findViewById(R.id.whatsapp_groupname_editText);
        WhgroupDescription = findViewById(R.id.whatsapp_description_editText);
        WhgroupLink = findViewById(R.id.whatsapp_link_editText);

        progressBar = findViewById(R.id.whatsapp_progressbar);
        progressBar.setVisibility(View.INVISIBLE);

        //Seek Bar
        cashSeekBar = findViewById(R.id.whatsapp_cash_seekbar);
        moneyTextView = findViewById(R.id.money_textView);

        // submitGroup parses the amount from moneyTextView, so this listener must keep the text in
        // step with the bar; a position of 7 shows "7".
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
                submitGroup();
            }
        });

        checkEmptyness();

    }

    private void submitGroup() {

        // Only shows a message when every field is blank; the checks that follow decide whether a
        // write happens.
        checkEmptyness();

        String link = WhgroupLink.getText().toString();
        if (link.contains("https://chat.whatsapp.com")) {




        int cash = Integer.parseInt(moneyTextView.getText().toString());

        // Amounts of 5 or less are refused. WhatsappGroupdFragment later shows the group only
        // while the poster's cash is at least this figure.
        if (cash > 5) {

            progressBar.setVisibility(View.VISIBLE);
            // Disabled while the write is pending so a second tap cannot add a duplicate document;
            // it is re-enabled only on failure, because success closes the activity.
            submitButton.setEnabled(false);

            Map<String,Object> WhatsappGroups = new HashMap<>();
            WhatsappGroups.put("name", WhgroupName.getText().toString());
            WhatsappGroups.put("description",WhgroupDescription.getText().toString());
            WhatsappGroups.put("link",WhgroupLink.getText().toString());
            WhatsappGroups.put("UsreId",currentUserId);
            // Filled in by the server. WhatsappGroupdFragment orders groups by "timestamp"
            // descending, so new posts appear first.
            WhatsappGroups.put("timestamp", FieldValue.serverTimestamp());
            // Stored as a string; WhatsappGroupdFragment parses it with Integer.parseInt and
            // compares it with the poster's cash.
            WhatsappGroups.put("expenditure",moneyTextView.getText().toString());
            WhatsappGroups.put("clicks","0");

            firebaseFirestore.collection("WhatsappGroups")
                    .add(WhatsappGroups).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                @Override
                public void onComplete(@NonNull Task<DocumentReference> task) {

                    if (task.isSuccessful()) {
                        Toast.makeText(AddWhatsappGroups.this, "Posted", Toast.LENGTH_SHORT).show();
                        finish();
                    } else  {
                        Toast.makeText(AddWhatsappGroups.this, "Code: 45", Toast.LENGTH_SHORT).show();
                        submitButton.setEnabled(true);
                    }

                    // Runs after either outcome, so the spinner never stays visible after the
                    // write ends.
                    progressBar.setVisibility(View.INVISIBLE);

                }
            });

        } else {
            Toast.makeText(this, "Please select expenditure more than 5", Toast.LENGTH_SHORT).show();
        }

    } else {

            // Reached when the link lacks the required text; in that case the amount is never
            // checked.
            Toast.makeText(this, "Please paste valid link", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Shows "Fill Properly" only when all three fields are empty; otherwise it makes the submit
     * button visible.
     */
    private void checkEmptyness() {


        String groupName,groupDesc,groupLink;
        groupName = WhgroupName.getText().toString();
        groupDesc = WhgroupDescription.getText().toString();
        groupLink = WhgroupLink.getText().toString();

        if ( groupName.isEmpty() && groupDesc.isEmpty() && groupLink.isEmpty()){
            Toast.makeText(AddWhatsappGroups.this, "Fill Properly", Toast.LENGTH_SHORT).show();
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }

    }

}
