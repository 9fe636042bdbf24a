package com.nainfomatics.speak.learnrussian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.phrases.Phrase;
import app.phrases.PhraseAdapter;

import java.util.ArrayList;

/**
 * Lists the phrases of the category given by the extra "id", or the favourites when there is no
 * id; the extra "name" is shown in the header. A tap on a row plays its sound and opens it.
 */
public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public ArrayList<Phrase> phrases = new ArrayList<>();
    public PhraseAdapter adapter;
    public MediaPlayer player;
    // -1 while no row is selected
    public int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("dt_ru.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = getIntent().hasExtra("id")
                ? db.rawQuery("SELECT * FROM phrases WHERE cid = ?", new String[] {String.valueOf(getIntent().getIntExtra("id", 0))})
                : db.rawQuery("SELECT * FROM phrases WHERE fav = ?", new String[] {"1"});
        while (cursor.moveToNext()) {
            phrases.add(new Phrase(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        db.close();

        adapter = new PhraseAdapter(this, phrases);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // one sound at a time: release() also stops the one playing; a sound that can't be played
        // is skipped, as in the search
        try {
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(this, getResources().getIdentifier(phrases.get(i).sound, "raw", getPackageName()));
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // the tapped row opens and the one selected before closes
        if (selectedIndex != -1) {
            phrases.get(selectedIndex).selected = false;
        }
        phrases.get(i).selected = true;
        selectedIndex = i;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
