/*
 * Holds app-wide constants: server base URLs, request code values, string identifiers for lists,
 * an action name, and file paths for video output under one directory on external storage. Two
 * fields, cachedKey and SERVICE_PHONE, are mutable statics that any class can read and overwrite.
 */
package www.diandianxing.com.diandianxing.bike.common.config;

import android.os.Environment;

/**
 * @describe： 全局的常量
 */

public class AppConstants {


    public static final String  SERVER_URL_1 = "http://app.bikeshare.example:8085/";
    public static final String  SERVER_URL_2 = "http://app.bikeshare.example:8080/";
    /**
     * SERVER_URL_3 is the base that BaseActivity and BaseFragment pass to ServiceHub.
     */
    public static final String  SERVER_URL_3 = "http://app.bikeshare.example:8080/";
    public static final String  SERVER_URL_4 = "http://app.bikeshare.example:8085/";
    public static final String  SERVER_URL_5 = "http://app.bikeshare.example:8080/";
    public static final String ACTION_GET_BIKE_NUM = "GET_BIKE_NUM" ;




    /**
     * All eleven REQUEST_CODE constants in this class have distinct values, so none can be
     * mistaken for another when compared.
     */
    public static final int REQUEST_CODE_256 = 256;
    public static final int REQUEST_CODE_257 = 257;
    public static final int REQUEST_CODE_365 = 365;
    public static final int REQUEST_CODE_366 = 366;


    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    //常量定义
    public static final int REQUEST_CODE_333 = 333;
    public static final int REQUEST_CODE_222 = 222;
    public static final int REQUEST_CODE_334 = 334;
    public static final int REQUEST_CODE_335= 335;
    public static final int REQUEST_CODE_336= 336;
    public static final int REQUEST_CODE_337= 337;
    public static final int REQUEST_CODE_338= 338;


    public static final String WORK_LIST = "work_list";
    public static final String LIKE_LIST = "like_list";
    public static final String SEARCH_LIST ="search_list" ;


    /**
     * Not final: starts empty, can be reassigned anywhere, and is shared by every reader in the
     * process.
     */
    public static String cachedKey = "";
    //客服电话，由 order/bike/selectAboutUs 的 telephone 更新
    public static String SERVICE_PHONE = "";
    //视频存放根目录
    public static final String  STORAGE_DIR = Environment.getExternalStorageDirectory() + "/PaiKe/";
    //裁剪过后输出的视频存放路径
    public static final String rootDir = STORAGE_DIR;
    /**
     * Every output path is STORAGE_DIR plus a fixed name, so each save overwrites the previous
     * file of that kind.
     */
    public static final String TRIMMED_VIDEO_PATH = STORAGE_DIR + "trimmed.mp4";


    //图片&视频合成为一个视频，输出路径
    public static final String IMAGE_COMPOSED_VIDEO_PATH = STORAGE_DIR + "image_composed.mp4";
    //编辑过后的视频
    public static final String EDITED_VIDEO_PATH= STORAGE_DIR + "edited.mp4";

}
