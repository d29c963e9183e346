// Stand-in for qiniu PLDroidShortVideo's built-in filter, PLBuiltinFilter, written from this app's
// calls: a name and the asset path of its icon.
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {

    private final String name;
    private final String assetPath;

    PLBuiltinFilter(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }

    public String getName() {
        return name;
    }

    public String getAssetFilePath() {
        return assetPath;
    }
}
