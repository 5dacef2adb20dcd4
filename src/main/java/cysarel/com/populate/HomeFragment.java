/*
 * Home screen that offers three tappable sections and a banner. Each section tap sets
 * Common.whatsappCounter to 1 and swaps the host's content frame for the WhatsApp groups, Facebook
 * pages or websites fragment. The banner opens a store listing for another app. The three target
 * fragments are built each time the view is created and reused for every tap after that.
 */
package cysarel.com.populate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import cysarel.com.populate.Common.Common;
import cysarel.com.populate.Facebook.FacebookPages;
import cysarel.com.populate.Websites.WebsitesFragment;
import cysarel.com.populate.Whatsapp.WUser;
import cysarel.com.populate.Whatsapp.WhGroup;
import cysarel.com.populate.Whatsapp.WhatsappGroupdFragment;
import cysarel.com.populate.Whatsapp.WhatsappRecyclerAdapter;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends Fragment {



    WebsitesFragment websitesFragment;
    WhatsappGroupdFragment whatsappGroupdFragment;
    FacebookPages facebookPages;


    private ScrollView scrollMenu;
    private RelativeLayout whatsappLayout;
    private RelativeLayout facebookLayout;
    private RelativeLayout websiteLayout;
    private RecyclerView whatsappRecyclerView;
    private List<WhGroup> whposts_list;
    public List<WUser> whuser_list;
    private WhatsappRecyclerAdapter whatsappRecyclerAdapter;
    FirebaseFirestore firebaseFirestore;
    FirebaseAuth firebaseAuth;
    private DocumentSnapshot lastVisible;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        whatsappLayout = view.findViewById(R.id.whatsapp_relative);
        facebookLayout = view.findViewById(R.id.facebookLayout);
        websiteLayout = view.findViewById(R.id.websiteLayout);
        scrollMenu = view.findViewById(R.id.scrollMenu);


        // Creating these once per view means repeated taps put back the same instances rather than
        // new ones.
        whatsappGroupdFragment = new WhatsappGroupdFragment();
        facebookPages = new FacebookPages();
        websitesFragment = new WebsitesFragment();



        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same flag value is set by all three section listeners, so it does not record
                // which section was chosen.
                Common.whatsappCounter = 1;
                replaceFragment(whatsappGroupdFragment);

            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.whatsappCounter = 1;
                replaceFragment(facebookPages);
            }
        });

        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.whatsappCounter = 1;
                replaceFragment(websitesFragment);
            }
        });

        // Banner opens the store page, falling back to the web store when no market app is installed
        final GifImageView bannerAd = view.findViewById(R.id.myBannerAd2);
        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same variable is reassigned in the catch block, so only one intent is ever
                // started.
                Intent intent;
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market scheme, and control then moves to the catch block.
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=cysarel.com.androidstudiolibraries"));
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                     intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=cysarel.com.androidstudiolibraries"));
                    startActivity(intent);
                }
            }
        });

        return view;
    }




    /**
     * Replaces whatever sits in frameLayoutContent, which may be this fragment itself, using the
     * manager this fragment is attached to. The transaction is not added to the back stack, so
     * pressing back does not restore the previous content, and commit() applies the change
     * asynchronously.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutContent, fragment);
        fragmentTransaction.commit();
    }




}
