package com.draroro;

/** Variable ids of the base library's layouts; xmlmodel is the row model of every list item. */
public class BR {
    public static final int _all = 0;

    public static final int xmlmodel = 10;
}
