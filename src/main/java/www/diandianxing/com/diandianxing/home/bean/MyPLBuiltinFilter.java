package www.diandianxing.com.diandianxing.home.bean;

import android.graphics.Bitmap;

/**
 * Pairs a filter name with a preview Bitmap and a checked flag.
 */
public class MyPLBuiltinFilter {

    private String mName;
    /**
     * Despite its name, this holds a Bitmap, not a path. The object keeps a reference to it.
     */
    private Bitmap mAssetFilePath;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck;

    /**
     * Leaves isCheck false.
     */
    public MyPLBuiltinFilter(String name, Bitmap assetFilePath) {
        mName = name;
        mAssetFilePath = assetFilePath;
    }

    public MyPLBuiltinFilter(String name, Bitmap assetFilePath,boolean check) {
        mName = name;
        mAssetFilePath = assetFilePath;
        isCheck = check;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public Bitmap getAssetFilePath() {
        return mAssetFilePath;
    }

    public void setAssetFilePath(Bitmap assetFilePath) {
        mAssetFilePath = assetFilePath;
    }
}
