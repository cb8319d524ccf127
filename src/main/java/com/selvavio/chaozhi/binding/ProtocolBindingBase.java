/*
 * Gives the consent screen's binding its two buttons and protocol text as final fields, set once
 * by the constructor from views the binding subclass has already looked up.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Parent of the activity_toast binding: the consent text and its two buttons.
 */
public abstract class ProtocolBindingBase extends ViewDataBinding {
    @NonNull
    public final Button agree;
    @NonNull
    public final Button agreeNO;
    @NonNull
    public final TextView appProtocol;

    /**
     * The three views arrive already found, so callers use these fields instead of findViewById;
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected ProtocolBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  Button agree, Button agreeNO, TextView appProtocol) {
        super(bindingComponent, root, localFieldCount);
        this.agree = agree;
        this.agreeNO = agreeNO;
        this.appProtocol = appProtocol;
    }
}
