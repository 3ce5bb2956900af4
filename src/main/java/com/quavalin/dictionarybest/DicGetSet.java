package com.quavalin.dictionarybest;

/**
 * One row of table "dic" that MyDB reads: id, word, def as thes, his and fav.
 */
public class DicGetSet {
    private int id;
    private String word;
    private String thes;
    private int fav;
    private int his;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getThes() {
        return thes;
    }

    public void setThes(String thes) {
        this.thes = thes;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setHis(int his) {
        this.his = his;
    }
}
