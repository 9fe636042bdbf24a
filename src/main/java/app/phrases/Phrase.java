package app.phrases;

/**
 * A row of the phrases table: the English text, its Russian text and romanisation, the raw
 * resource named by sound, and fav, "1" for a favourite and "0" otherwise.
 * selected marks the row whose hidden panel is open.
 */
public class Phrase {

    public int id;
    public int cid;
    public String text;
    public String russian;
    public String roman;
    public String sound;
    public String fav;
    public boolean selected;

    public Phrase(int id, int cid, String text, String russian, String roman, String sound, String fav) {
        this.id = id;
        this.cid = cid;
        this.text = text;
        this.russian = russian;
        this.roman = roman;
        this.sound = sound;
        this.fav = fav;
    }
}
