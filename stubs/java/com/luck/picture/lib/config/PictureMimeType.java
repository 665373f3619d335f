// Stand-in for PictureSelector's PictureMimeType (picture picker library, not served in a
// support-library form): the kinds of media a gallery is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
