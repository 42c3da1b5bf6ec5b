/*
 * Click callback; implementers here read type 0 as product key, otherwise category.
 */
package com.example.oyc;

public interface IonclickInterface {
    public void onClick(int pos,String key,int type);
}
