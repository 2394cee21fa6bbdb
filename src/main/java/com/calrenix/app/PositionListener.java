/*
 * Callback contract for reporting a selected position to whoever implements it.
 */
package com.calrenix.app;

public interface PositionListener {
    public void onPositionSelected(int position);

}
