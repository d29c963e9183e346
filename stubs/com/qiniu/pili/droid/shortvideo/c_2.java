// Stand-in for qiniu PLDroidShortVideo's built-in filter (obfuscated name `c_2`, as this app
// calls it), written from this app's calls: a name and the asset path of its icon.
package com.qiniu.pili.droid.shortvideo;

public class c_2 {

    private final String name;
    private final String assetPath;

    c_2(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }

    public String a() {
        return name;
    }

    public String b() {
        return assetPath;
    }
}
