/*
 * Checks MainActivity from two sides: the launcher opens it with HomeFragment and its menu shown,
 * and its options menu starts each form; and the banner opens the store page, on the web when
 * nothing handles market: links.
 */
package cysarel.com.populate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cysarel.com.populate.Facebook.AddFacebookPages;
import cysarel.com.populate.Websites.AddWebsites;
import cysarel.com.populate.Whatsapp.AddWhatsappGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeMenuAndItsItemsOpenTheForms() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package's manifest, so this checks that MainActivity
        // is the entry point.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollMenu).getVisibility());

        int[] items = {R.id.action_add_whatsapp, R.id.action_add_facebook, R.id.action_add_website};
        Class<?>[] forms = {AddWhatsappGroups.class, AddFacebookPages.class, AddWebsites.class};
        // items and forms are parallel: item i must start form i.
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(forms[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannerOpensTheStorePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The first tap, before any resolution check, records the market: intent as it is.
        activity.findViewById(R.id.myBannerAd2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=cysarel.com.androidstudiolibraries", intent.getDataString());

        // Where nothing handles market:, the web store page opens
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // A browser activity with a VIEW filter for http, so only the web fallback can resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

        // The second tap must fall back to the store's http page.
        activity.findViewById(R.id.myBannerAd2).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=cysarel.com.androidstudiolibraries",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
