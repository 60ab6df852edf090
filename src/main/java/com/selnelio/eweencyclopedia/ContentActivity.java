/*
 * Shows one entry from an encyclopedia table chosen by the launching intent, and lets the user
 * step to neighbouring entries and share them. onCreate reads the table name, key column and key
 * value from the extras, loads that row through SQLiteHandler.get_listDetails and fills three text
 * views, hiding the translation view for some tables. The next and previous buttons reload the
 * whole table in name order and move relative to itemRef, which each step resets to the title on
 * screen. Interstitial and native ads are requested during onCreate, and the interstitial is shown
 * from onDestroy.
 */
package com.selnelio.eweencyclopedia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.selnelio.eweencyclopedia.adapter.MainList;
import com.selnelio.eweencyclopedia.helper.SQLiteHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ContentActivity extends AppCompatActivity {

    /**
     * Created and loaded once in onCreate; onDestroy shows it.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Holds the whole table, refilled from the database on every next or previous press.
     */
    private  List<MainList> allitems;
    private MainList mainList;
    private TextView itemTitle,itemTranslation,itemInEweAndEnglish;
    private SQLiteHandler db;
    /**
     * Set from the intent extras; after each navigation step itemRef holds the title on screen, so
     * the next step starts from there.
     */
    private String tableName, columnName,itemRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // All three keys feed the query and the table checks below.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            tableName = extras.getString("tablename");
            columnName = extras.getString("columnname");
            itemRef = extras.getString("itemref");

            String mText = extras.getString("titlebarText");

            getSupportActionBar().setTitle( mText);
        }

        db = new SQLiteHandler(ContentActivity.this);
        itemTitle = findViewById(R.id.itemTitle);
        itemTranslation = findViewById(R.id.itemTranslation);
        itemInEweAndEnglish = findViewById(R.id.itemInEweAndEnglish);
        itemTitle.setTextColor(Color.BLACK);
        itemTranslation.setTextColor(Color.BLACK);
        itemInEweAndEnglish.setTextColor(Color.BLACK);

        // Fetches the row whose columnName equals itemRef; for a two-column table list_content2
        // stays null.
        mainList = db.get_listDetails(tableName,columnName,itemRef);

        // For these tables only the title and the first content column are shown, and the
        // translation view is hidden.
        if(tableName.equals("ewe_stories") || tableName.equals("faith_words")
                || tableName.equals("abebubuwo")) {
            itemTitle.setText(mainList.getList_item());

            String encodeString = mainList.getList_content1();

            try {
                String contView1 = new String(encodeString.getBytes(),"utf-8");
                itemInEweAndEnglish.setText(contView1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            itemTranslation.setVisibility(View.GONE); //don't show Translation part
        }
        else{

            // Other tables fill all three views from the row's three columns.
            itemTitle.setText(mainList.getList_item());
            itemInEweAndEnglish.setText(mainList.getList_content1());
            itemTranslation.setText(mainList.getList_content2());

        }


         /* ======================= interstitial ads implementation ===================
        */
        // Create the InterstitialAd and set it up.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAdUnit));
        // Loading starts here, so the ad can load for as long as the activity lives before
        // onDestroy shows it.
        requestNewInterstitial();

        FloatingActionButton fabnext = findViewById(R.id.fabnext);
        if (fabnext != null) {
            fabnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNextItem();
                }
            });
        }
        FloatingActionButton fabprev = findViewById(R.id.fabprev);
        if (fabprev != null) {
            fabprev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPrevItem();
                }
            });
        }

        // The navigation buttons are shown only for these tables; for any other table they keep
        // the visibility the layout gives them.
        if(tableName.equals("names_meaning") || tableName.equals("proverbs_idioms")
                || tableName.equals("abebubuwo")) {
            fabnext.show();
            fabprev.show();
        }

        //  native ads implementation
        nativeAdsImplementation();

    }

    /* =====================================================
        interstitial ads implementation
        =================================================
    */
    private void requestNewInterstitial() {
        // Adds the given device id to the request as a test device.
        String TEST_DEVICE_ID = "43456BC98A6CCAA38910A24C4774174B";
        AdRequest adRequest = new AdRequest.Builder()
                                        .addTestDevice(TEST_DEVICE_ID)
                                        .build();

        mInterstitialAd.loadAd(adRequest);

    }

    /* =====================================================
        Ads implementation
        =================================================
    */
    private void nativeAdsImplementation() {
        String TEST_DEVICE_ID = "43456BC98A6CCAA38910A24C4774174B";
        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                                    .addTestDevice(TEST_DEVICE_ID)
                                    .build();
        // Loads the native ad view from the layout with its own request.
        adView.loadAd(request);
    }


    /* ============================
        Get the next item from the list
    *  ============================
     */
    private void getNextItem() {
        // Steps forward in name order. For the list [A, B, C] with itemRef B, the match at index 1
        // shows C. At C, index 2 plus one equals the size 3, so nothing changes.
        allitems = db.getListItems(tableName);
        for (int i = 0; i < allitems.size(); i++)
            if(allitems.get(i).getList_item().equals(itemRef)){
                if(i+1 < allitems.size()){
                    itemTitle.setText(allitems.get(i+1).getList_item());
                    itemTranslation.setText(allitems.get(i+1).getList_content2());
                    itemInEweAndEnglish.setText(allitems.get(i+1).getList_content1());
                        itemTitle.setAnimation(AnimationUtils.makeInAnimation(this,true));
                        itemTranslation.setAnimation(AnimationUtils.makeInAnimation(this,true));
                        itemInEweAndEnglish.setAnimation(AnimationUtils.makeInAnimation(this,true));
                }
            }
        // If itemRef is not in the list, the views are left untouched and itemRef takes the
        // current title.
        itemRef = itemTitle.getText().toString(); //assign current value of itemTitle
    }

    /*   get the prev item in the list
   */
    private void getPrevItem() {
        // Mirrors getNextItem. With [A, B, C] and itemRef B it shows A, and at A the check i-1 >=
        // 0 fails, so nothing moves. The match is against column 0 of each row.
        allitems = db.getListItems(tableName);
        for (int i = 0; i < allitems.size(); i++)
            if(allitems.get(i).getList_item().equals(itemRef)){
                if(i-1 >= 0){
                    itemTitle.setAnimation(AnimationUtils.makeInAnimation(this,true));
                    itemTranslation.setAnimation(AnimationUtils.makeInAnimation(this,true));
                    itemInEweAndEnglish.setAnimation(AnimationUtils.makeInAnimation(this,true));

                    itemTitle.setText(allitems.get(i-1).getList_item());
                    itemTranslation.setText(allitems.get(i-1).getList_content2());
                    itemInEweAndEnglish.setText(allitems.get(i-1).getList_content1());

                }
            }
        itemRef = itemTitle.getText().toString(); //assign current value of itemTitle
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu is inflated only for the three tables that have navigation, so shareName
        // can be picked only there.
        if(tableName.equals("names_meaning") || tableName.equals("abebubuwo") || tableName.equals("proverbs_idioms")){
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }else{
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow closes the activity.
            case android.R.id.home:
                finish();
            break;
            case R.id.shareName:
                // names_meaning shares all three views: the title followed by " -" and the meaning
                // label, then both content texts, then the short download text and the link,
                // separated by blank lines.
                if(tableName.equals("names_meaning")){
                    String itemTitle1 = itemTitle.getText().toString();
                    String itemInEweAndEnglish1 = itemInEweAndEnglish.getText().toString();
                    String itemTranslation1 = itemTranslation.getText().toString();

                    String shareBody = itemTitle1+" -"+getString(R.string.meaning)  +"\n\n"
                            +itemInEweAndEnglish1+"\n\n"
                            +itemTranslation1+"\n\n\n"+ getString(R.string.downloadShort)
                            +" "+getString(R.string.downloadLink);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "share through"));

                }else if(tableName.equals("abebubuwo") || tableName.equals("proverbs_idioms")){
                    String itemTitle1 = itemTitle.getText().toString();

                    String shareBody = itemTitle1+"\n\n"+ getString(R.string.downloadLink);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "share through"));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled cases still end with the superclass call.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Shows the interstitial loaded in onCreate while the activity is torn down, before the
        // superclass cleanup runs.
        mInterstitialAd.show();
        super.onDestroy();
    }
}
