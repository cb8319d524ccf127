package com.mylhyl.circledialog.res.values;

/** Stand-in for CircleDialog's CircleColor: the colour of dialog content text. */
public class CircleColor {
    public static final int CONTENT = 0xFF333333;
}
