package app.phrases;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nainfomatics.speak.learnrussian.R;

import java.util.ArrayList;

/**
 * This fragment allows the user to perform a search operation.
 * Uses the search field from the parent activity's header.
 *
 * Finds matching results in the database.
 * And then shows result in a ListView.
 */
public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener {

    public EditText searchView;
    public ListView listView;

    // contains search matching phrases from the database
    public ArrayList<Phrase> results;
    public PhraseAdapter adapter;
    // database used for the search
    public PhraseDatabase database;
    // media player to play Russian sound
    public MediaPlayer player;
    // watches the activity's search field while this fragment's view exists
    public TextWatcher watcher;

    /**
     * -1 means no row is selected; otherwise this is the results index whose selected flag was
     * last set.
     */
    public int selectedIndex = -1;

    public Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.search_fragment, container, false);
        activity = getActivity();

        listView = view.findViewById(R.id.list_view);
        database = new PhraseDatabase(activity);
        // this edit text is from the main activity - located in it's header
        searchView = activity.findViewById(R.id.search_view);

        results = new ArrayList<>();
        adapter = new PhraseAdapter(activity, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // this handles user's search action
        searchView.addTextChangedListener(watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // we only start searching when there is at least 1 char typed
                if (!charSequence.toString().trim().equals("")) {
                    // Reached only for non-blank text, so clearing the field leaves the last
                    // results on screen.
                    results.clear();
                    // find up to 25 phrases containing the query (quotes escaped for SQL)
                    String query = charSequence.toString().trim().toLowerCase().replace("'", "''");
                    ArrayList<Phrase> found = new ArrayList<>();
                    // Example: typing "Don't" searches for %don''t% after lowercasing and quote
                    // doubling. SQLite LIKE ignores case for ASCII letters, and LIMIT 25 caps the
                    // results.
                    database.db = SQLiteDatabase.openDatabase(database.context.getDatabasePath("dt_ru.db").getPath(),
                            null, SQLiteDatabase.OPEN_READWRITE);
                    Cursor cursor = database.db.rawQuery("SELECT * FROM phrases WHERE phrase LIKE '%" + query + "%' LIMIT 25", null);
                    cursor.moveToFirst();
                    for (int j = 0; j < cursor.getCount(); j++) {
                        // Columns are read by position, so the table's column order must match
                        // Phrase's constructor arguments.
                        found.add(new Phrase(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    database.db.close();
                    // results is the list the adapter holds, so it is refilled in place rather
                    // than replaced.
                    results.addAll(found);
                    // update the list view - with new search result
                    adapter.notifyDataSetChanged();
                    // hide items selection
                    selectedIndex = -1;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // we want user to start typing right away
        // set focus on search view
        searchView.requestFocus();
        // Showing the keyboard may fail; any failure is ignored and the focus stays set.
        try {
            ((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(searchView,InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {}

        // initialize media player
        player = MediaPlayer.create(activity, R.raw.low);

        return view;
    }


    // the search field outlives this view, so its watcher goes with the view
    @Override
    public void onDestroyView() {
        searchView.removeTextChangedListener(watcher);
        super.onDestroyView();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        try {
            // The previous player, if any, is stopped and released before a new one is made, so
            // only one sound plays at a time; any failure is caught below.
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }

            // create a new sound player based on pronunciation file name from the phrase class
            player = MediaPlayer.create(activity, getResources().getIdentifier(results.get(i).sound, "raw", activity.getPackageName()));
            player.start();
        } catch (Exception e) {
            // avoid if unexpected error occurred
            e.printStackTrace();
        }

        // update the list view user interface according to the current selected item
        if (selectedIndex == -1) {
            // Example: with row 2 selected, tapping row 5 selects 5 and clears 2; tapping row 2
            // again leaves it selected.
            results.get(i).selected = true;
        } else if (selectedIndex != i) {
            results.get(i).selected = true;
            results.get(selectedIndex).selected = false;
        }
        adapter.notifyDataSetChanged();
        // Recorded after the flags change so the next click can clear this row.
        selectedIndex = i;

        // hide keyboard
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View cView = activity.getCurrentFocus();
            // Hiding the keyboard takes a window token even when nothing has focus, so a new View
            // supplies one.
            if (cView == null) {
                cView = new View(activity);
            }
            imm.hideSoftInputFromWindow(cView.getWindowToken(), 0);
        } catch (Exception e){}
    }


    // stops playing sound - if any - and releases the player
    @Override
    public void onDestroy() {
        // Same stop-and-release as on a click; any exception from a null or released player is
        // ignored.
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        } catch (Exception e) {}
        super.onDestroy();
    }
}
