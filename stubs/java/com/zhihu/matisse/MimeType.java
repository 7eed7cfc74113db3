// Stand-in for the Matisse image picker library (com.zhihu.matisse): the image types the picker lists.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    GIF("gif");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF);
    }

    public static Set<MimeType> ofNoGifImage() {
        return EnumSet.of(JPEG, PNG);
    }

    /** Whether a file name ends in one of this type's extensions. */
    public boolean matches(String fileName) {
        String name = fileName.toLowerCase();
        for (String ext : extensions) {
            if (name.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }
}
