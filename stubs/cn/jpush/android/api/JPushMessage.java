// Stand-in for JPush's JPushMessage (cn.jpush.android, push), written from this app's calls: the
// result of a tag/alias/mobile-number operation, only passed on by the app.
package cn.jpush.android.api;

/**
 * Empty, unlike JPush's class, which has getters.
 */
public class JPushMessage {
}
