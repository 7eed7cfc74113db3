// Stand-in for the EasyFloat library (com.lzf.easyfloat): when a float is shown (kept, not applied).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}
