package com.quavalin.dictionarybest;

/**
 * One sense of an entry, parsed by MeaningActivity from the stored JSON: grammar ("t") as noun,
 * meaning ("m"), synonym ("s") and antonym ("a").
 */
public class DicUtils {
    private String noun;
    private String mean;
    private String synonym;
    private String antonym;

    public String getNoun() {
        return noun;
    }

    public void setNoun(String noun) {
        this.noun = noun;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }
}
