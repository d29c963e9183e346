// Stand-in for AMap's InputtipsQuery (com.amap.api:search), written from this app's calls: the
// typed text and the city (kept; the sample places are all in one city).
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        // Kept but unread here; AMap then gives only tips in the city.
        this.cityLimit = cityLimit;
    }
}
