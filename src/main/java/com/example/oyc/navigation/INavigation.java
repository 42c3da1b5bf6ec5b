/*
 * Callback pair by which a list reports, by position, a tap on an item's icon or on its whole
 * view.
 */
package com.example.oyc.navigation;

public interface INavigation {
    void onIconClick(int position);
    void onViewClick(int position);
}
