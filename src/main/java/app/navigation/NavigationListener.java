/*
 * Handles taps on the navigation drawer's menu items, acting through the MainActivity that hosts
 * the drawer view. Each tap hides the search keyboard if search is showing, then picks an action
 * by item id: open a web page, rate or share the app, open the favorites list, or return from
 * search to categories. The drawer then closes.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;
import com.nainfomatics.speak.learnrussian.ListActivity;
import com.nainfomatics.speak.learnrussian.MainActivity;
import com.nainfomatics.speak.learnrussian.R;

/**
 * Handles clicks on the navigation drawer's menu items.
 */
public class NavigationListener implements MenuBuilder.Callback {

    /**
     * Drawer view whose context supplies the activity for every action.
     */
    public final NavigationView navigationView;

    public NavigationListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Required by the callback interface; menu mode changes need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MainActivity activity;
        // Every action needs the MainActivity the view lives in, its context; when it is null nothing
        // runs, the drawer stays as it is and false is returned.
        if (navigationView.getContext() != null) {
            // The cast requires the drawer to live in a MainActivity; any other context would
            // throw here.
            activity = (MainActivity)navigationView.getContext();

            // The keyboard is hidden before any action, so it does not stay open over a new screen
            // or the closing drawer.
            if (activity.searchShown) {
                activity.hideKeyboard();
            }

            Intent intent;
            switch (item.getItemId()) {

                case R.id.mdPolicy:
                    try {
                        // If no app can open the link, the error is swallowed and the drawer still
                        // closes below.
                        intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                        activity.startActivity(intent);
                    } catch (Exception ignored) {}
                    break;

                case R.id.mdRate:
                    try {
                        // The store app's own scheme is tried first; the web page is the fallback.
                        intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.speak.learnrussian"));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // no store app installed: open the store page in a browser
                        intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.speak.learnrussian"));
                        activity.startActivity(intent);
                    }
                    break;

                case R.id.mdShare:
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "Learn to speak Russian:\n" + "https://play.google.com/store/apps/details?id=com.example.speak.learnrussian");
                    // No chooser is built; the plain-text type lets the system pick a sharing app.
                    intent.setType("text/plain");
                    activity.startActivity(intent);
                    break;

                case R.id.mdfav:
                    // Unlike a category tap, no "id" extra is put here, only the name.
                    intent = new Intent(activity, ListActivity.class);
                    intent.putExtra("name","Favorites");
                    activity.startActivity(intent);
                    break;

                case R.id.mdAll:
                    // When search is not showing, this item does nothing.
                    if (activity.searchShown) {
                        activity.showCategories();
                    }
                    break;
            }
            // close the drawer
            activity.drawer.closeDrawer(Gravity.START);
            // An item id that matches no case still closes the drawer and returns true.
            return true;
        }
        return false;
    }
}
