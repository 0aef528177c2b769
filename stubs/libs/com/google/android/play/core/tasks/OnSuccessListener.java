// Stand-in for Play Core 1.x's OnSuccessListener; see README.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
