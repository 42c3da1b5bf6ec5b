/*
 * Click callback carrying position, key, text type and numeric flag.
 */
package com.example.oyc;

public interface IonsearchclickInterface {
    public void onClick(int pos,String key,String type, int flag);
}
