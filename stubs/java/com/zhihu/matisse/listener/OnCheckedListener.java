// Stand-in for the Matisse image picker library (com.zhihu.matisse): told when an item is checked or unchecked.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
