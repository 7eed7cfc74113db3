// Stand-in for the Matisse image picker library (com.zhihu.matisse): told the selection after each change.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
