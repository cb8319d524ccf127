/*
 * Parcelable holder for how a text is shown: the string, background and text colors, size, gravity
 * and typeface style. Defaults are an empty text, CircleColor.CONTENT,
 * CircleDimen.CONTENT_TEXT_SIZE, centered gravity and normal style. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.zalrerex.cloudlive.core.common.view.pop;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

public class TextParams implements Parcelable {
    public String text = "";
    /**
     * No initializer, so it stays 0 unless assigned.
     */
    public int backgroundColor;
    public int textColor = CircleColor.CONTENT;
    public int textSize = CircleDimen.CONTENT_TEXT_SIZE;
    public int gravity = Gravity.CENTER;
    public int styleText = Typeface.NORMAL;


    public TextParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is text, background, color, size, gravity, style; the Parcel constructor
        // reads back in exactly this order.
        dest.writeString(this.text);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.textColor);
        dest.writeInt(this.textSize);
        dest.writeInt(this.gravity);
        dest.writeInt(this.styleText);
    }

    protected TextParams(Parcel in) {
        this.text = in.readString();
        this.backgroundColor = in.readInt();
        this.textColor = in.readInt();
        this.textSize = in.readInt();
        this.gravity = in.readInt();
        this.styleText = in.readInt();
    }

    public static final Parcelable.Creator<TextParams> CREATOR = new Parcelable.Creator<TextParams>() {
        @Override
        public TextParams createFromParcel(Parcel source) {
            return new TextParams(source);
        }

        @Override
        public TextParams[] newArray(int size) {
            return new TextParams[size];
        }
    };
}
