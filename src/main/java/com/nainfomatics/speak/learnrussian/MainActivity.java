/*
 * Sets up the start screen and switches its container between the categories and the search.
 * onCreate makes sure the database file exists before any fragment can read it, builds the layout,
 * and hands drawer menu items to NavigationListener and the search button to showSearch.
 * showSearch and showCategories each set searchShown, the search field's visibility and a new
 * fragment in the container together, so the three stay in step.
 */
package com.nainfomatics.speak.learnrussian;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import app.navigation.NavigationListener;
import app.phrases.CategoriesFragment;
import app.phrases.PhraseDatabase;
import app.phrases.SearchFragment;

/**
 * The start: a drawer, a header with the search field and button, and a container that shows
 * either the categories or the search.
 */
public class MainActivity extends AppCompatActivity {

    public DrawerLayout drawer;
    public EditText searchView;
    /**
     * True after showSearch and false after showCategories.
     */
    public boolean searchShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // copies dt_ru.db out of the assets on the first start, before a fragment reads it
        new PhraseDatabase(this);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);
        searchView = findViewById(R.id.search_view);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ((MenuBuilder) navigationView.getMenu()).setCallback(new NavigationListener(navigationView));
        findViewById(R.id.search_button).setOnClickListener(view -> showSearch());
        // After a recreation the fragment manager restores the container's fragment, so only a
        // fresh start adds the categories.
        if (savedInstanceState == null) {
            showCategories();
        }
    }

    public void showSearch() {
        searchShown = true;
        searchView.setVisibility(View.VISIBLE);
        show(new SearchFragment());
    }

    public void showCategories() {
        searchShown = false;
        searchView.setVisibility(View.GONE);
        show(new CategoriesFragment());
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment the container held; commit runs later on the main
        // looper, so the new fragment is not there yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
