// Stand-in for com.youth.banner:banner 1.4.x (Transformer): only the default page switch the app uses.
package com.youth.banner;

public class Transformer {
    //默认切换：直接换成下一张
    public static final int Default = 0;
}
