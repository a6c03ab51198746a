/*
 * Pairs a search word with a flag saying whether it is an H5 entry; toString prints both fields.
 */
package com.quavizo.qqs7.data;

public class HistoryBean {
    /**
     * Holds the bare word. SearchHawk instead records H5 or not as a '*' or '#' prefix inside the
     * stored string.
     */
    private String words;
    private boolean isH5;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    @Override
    public String toString() {
        return "HistoryBean{" +
                "words='" + words + '\'' +
                ", isH5=" + isH5 +
                '}';
    }
}
