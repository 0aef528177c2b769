/*
 * Callback type that receives one path string from its caller.
 */
package com.ElviTo.Interface;

public interface CompresedImageInterface {
    void getCompressedimage(String path);
}
