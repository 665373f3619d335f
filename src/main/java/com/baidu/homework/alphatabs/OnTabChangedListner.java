/*
 * Callback interface that receives the index of the tab that has just been selected.
 */
package com.baidu.homework.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int index);
}
