package com.mylhyl.circledialog.res.values;

/** Stand-in for CircleDialog's CircleDimen: the size of dialog content text. */
public class CircleDimen {
    public static final int CONTENT_TEXT_SIZE = 14;
}
