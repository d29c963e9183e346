// Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize, sign-in), written from this app's calls:
// the platforms the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
