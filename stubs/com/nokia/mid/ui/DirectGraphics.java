/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: the drawing calls the
 * MIDlet makes beyond MIDP's Graphics.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {

    /** Fills a triangle in an ARGB colour; the alpha byte is not used by MIDP's Graphics. */
    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
