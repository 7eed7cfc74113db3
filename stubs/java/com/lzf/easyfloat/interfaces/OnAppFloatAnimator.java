// Stand-in for the EasyFloat library (com.lzf.easyfloat): the animator type of an app float. This stand-in
// shows floats without animation, so the type has no members.
package com.lzf.easyfloat.interfaces;

public interface OnAppFloatAnimator {
}
