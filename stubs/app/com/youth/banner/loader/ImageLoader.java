// Stand-in for com.youth.banner:banner 1.4.x (loader.ImageLoader): the app supplies how each banner image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
