// Stand-in for com.youth.banner:banner 1.4.x (BannerConfig): only the indicator style the app uses.
package com.youth.banner;

public class BannerConfig {
    //圆形指示器
    public static final int CIRCLE_INDICATOR = 1;
}
