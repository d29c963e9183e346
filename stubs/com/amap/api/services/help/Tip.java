// Stand-in for AMap's Tip (com.amap.api:search), written from this app's calls: one input
// suggestion.
package com.amap.api.services.help;

public class Tip {

    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
