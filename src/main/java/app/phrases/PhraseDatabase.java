package app.phrases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database, dt_ru.db. It ships in the assets and is copied to the app's database path
 * the first time, so that favourites can be written to it; db is opened and closed by its users.
 */
public class PhraseDatabase {

    public Context context;
    public SQLiteDatabase db;

    public PhraseDatabase(Context context) {
        this.context = context;
        File file = context.getDatabasePath("dt_ru.db");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("dt_ru.db");
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot copy dt_ru.db from the assets", e);
            }
        }
    }
}
