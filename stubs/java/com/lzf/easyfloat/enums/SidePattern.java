// Stand-in for the EasyFloat library (com.lzf.easyfloat): how a float settles after a drag (kept, not applied).
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
