/*
 * Starts the app: puts HomeFragment in the content frame and opens one of three post forms when
 * its options menu item is picked.
 */
package cysarel.com.populate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import cysarel.com.populate.Facebook.AddFacebookPages;
import cysarel.com.populate.Websites.AddWebsites;
import cysarel.com.populate.Whatsapp.AddWhatsappGroups;

/**
 * The start: shows the home menu, and opens the three post forms from its options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // With a saved state the fragment manager restores the HomeFragment itself; adding it
        // again would put a second one in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutContent, new HomeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item starts its form and returns true as handled; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_add_whatsapp:
                startActivity(new Intent(this, AddWhatsappGroups.class));
                return true;
            case R.id.action_add_facebook:
                startActivity(new Intent(this, AddFacebookPages.class));
                return true;
            case R.id.action_add_website:
                startActivity(new Intent(this, AddWebsites.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
