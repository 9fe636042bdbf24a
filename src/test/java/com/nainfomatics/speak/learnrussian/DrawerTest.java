/*
 * Picks drawer items through drawerItem and checks what each one does. For share, rate and policy
 * it checks the intent the app asked to start, and for the all item it checks the container's
 * fragment. Rating tries the store app first and falls back to the store's web page when no
 * activity handles the store-app intent.
 */
package com.nainfomatics.speak.learnrussian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class DrawerTest extends AppTest {

    /**
     * The web page that rating falls back to.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.example.speak.learnrussian";

    @Test
    public void shareSendsTheStoreLinkAsText() {
        drawerItem(R.id.mdShare);
        Intent intent = started();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Learn to speak Russian:\nhttps://play.google.com/store/apps/details?id=com.example.speak.learnrussian",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreApp() {
        drawerItem(R.id.mdRate);
        // Without activity checks, Robolectric records the store-app intent even though nothing
        // handles it.
        assertEquals("market://details?id=com.example.speak.learnrussian", started().getDataString());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePage() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page's view intent gets a handler, and with checkActivities on, starting
        // the store-app intent throws, which sends rating to the page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        shadowOf(main.getApplication()).checkActivities(true);
        drawerItem(R.id.mdRate);
        assertEquals(STORE_PAGE, started().getDataString());
    }

    @Test
    public void policyOpensThePolicyPage() {
        drawerItem(R.id.mdPolicy);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/policy", intent.getDataString());
    }

    @Test
    public void allOutsideSearchKeepsTheCategories() {
        Fragment categories = main.getSupportFragmentManager().findFragmentById(R.id.container);
        drawerItem(R.id.mdAll);
        // It is the same instance, because the all item does not replace the categories when the
        // search is not shown.
        assertEquals(categories, main.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
