package com.draroro.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draroro.BR;

/**
 * Holds the binding of one list row. A row is bound by building its model in initXmlModel and
 * setting it as the layout's xmlmodel variable.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public abstract BaseXmlModel initXmlModel(Object item, int position);

    public void bindViewHolder(Object item, int position) {
        binding.setVariable(BR.xmlmodel, initXmlModel(item, position));
        binding.executePendingBindings();
    }
}
