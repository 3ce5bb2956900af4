package com.quavalin.dictionarybest;

/**
 * One row that MyDB reads: a word of table "dic" (id, word, def as thes, his, fav), or a value of
 * the settings table "gen" (pronunce as pro, size as siz).
 */
public class DicGetSet {
    private int id;
    private String word;
    private String thes;
    private int fav;
    private int his;
    private String pro;
    private int siz;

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

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public int getSiz() {
        return siz;
    }

    public void setSiz(int siz) {
        this.siz = siz;
    }
}
