/*
 * Bottom-anchored rating dialog where the user picks a star count and ticks descriptive tags. Each
 * rating is looked up in the metas map by its decimal string, and the matching Meta's title and
 * tag list fill the text view and a two-column checkbox grid. Ticked tag texts collect in
 * contents, and switching ratings clears them. Commit hands the whole-star rating and that list to
 * the listener. onCreate shows rating 5 at once, so setMetas should be called before the first
 * show.
 */
package com.zalrerex.cloudlive.core.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvavio.chaozhi.api.bean.Meta;
import com.draroro.base.BaseAdapter;
import com.draroro.base.BaseViewHolder;
import com.draroro.base.BaseXmlModel;
import com.orhanobut.logger.Logger;
import com.zalrerex.cloudlive.core.R;
import com.zalrerex.cloudlive.core.common.view.StarRatingBar;
import com.zalrerex.cloudlive.core.databinding.ItemEvaluateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评分页面
 */
public class ScoreDialog extends Dialog {
    /**
     * Read only when commit is pressed; if it is null, commit does nothing.
     */
    private OnCommitListener listener;
    /**
     * Tag texts in the order they were ticked. add and remove go by equals, so remove drops only
     * the first matching entry. Emptied on every rating switch.
     */
    private ArrayList<String> contents = new ArrayList<>();
    /**
     * Keys are integer ratings written as decimal strings, such as "3". Starts empty, and setMetas
     * replaces the reference without copying.
     */
    private Map<String, Meta> metas = new HashMap<>();
    private RecyclerView recyclerView;
    private StarRatingBar ratingBar;
    private TextView des;

    public ScoreDialog(Context context) {
        super(context, R.style.ScoreDialog);
    }

    /**
     * Clears the selection, then shows the Meta stored under String.valueOf(rating), or else the
     * one under "1". Example: with only "1" and "5" present, rating 3 misses and the title and
     * tags of "1" appear.
     */
    private void switchContent(int rating) {
        contents.clear();
        Meta meta = metas.get(String.valueOf(rating));
        if (meta == null) {
            // Reset before trying the fallback, so that a miss on both keys leaves an empty title
            // and grid rather than the previous rating's.
            des.setText("");
            ((BaseAdapter) recyclerView.getAdapter()).setData(new ArrayList<>());
            // fall back to the entry for a rating of 1
            Meta fallback = metas.get("1");
            if (fallback != null) {
                des.setText(fallback.getTitle());
                ((BaseAdapter) recyclerView.getAdapter()).setData(fallback.getTag());
            }
        } else {
            des.setText(meta.getTitle());
            ((BaseAdapter) recyclerView.getAdapter()).setData(meta.getTag());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_score);
        // With cancelable false, neither back nor an outside tap closes the dialog; only the close
        // button dismisses it.
        setCancelable(false);
        Window window = getWindow();
        // Pinned to the bottom edge, full screen width, height wrapping the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live contents list itself, not a copy, and leaves the dialog open, so
                // later ticks or rating switches change the list the listener received.
                if (listener != null)
                    listener.onCommit((int) ratingBar.getRating(), contents);
            }
        });
        des = findViewById(R.id.des);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new BaseAdapter() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new BaseViewHolder(DataBindingUtil.inflate((LayoutInflater.from(ScoreDialog.this.getContext())), R.layout.item_evaluate, viewGroup, false)) {
                    @Override
                    public void bindViewHolder(Object model, int position) {
                        // Only String models are bound; any other model leaves the reused view
                        // unchanged.
                        if (model instanceof String) {
                            // The box is unchecked before the new listener is set, so on a reused
                            // view that uncheck reaches the previous item's listener and removes
                            // that item's text from contents.
                            final String content = model.toString();
                            ((ItemEvaluateBinding) getBinding()).checkbox.setChecked(false);
                            ((ItemEvaluateBinding) getBinding()).checkbox.setText(content);
                            ((ItemEvaluateBinding) getBinding()).checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Keeps contents in step with the boxes: one entry is added
                                    // per tick and one is removed per untick.
                                    if (isChecked) {
                                        contents.add(content);
                                    } else {
                                        contents.remove(content);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public BaseXmlModel initXmlModel(Object model, int position) {
                        // No XML model; bindViewHolder binds the view by hand.
                        return null;
                    }
                };
            }
        });
        ratingBar = findViewById(R.id.rating_bar);
        // The grid is refreshed from clicks on the bar, not from setRating calls.
        ratingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("rating:" + ratingBar.getRating());
                // If the bar reports a fraction, the cast truncates it; for example, 4.5 selects
                // the Meta under "4".
                switchContent((int) ratingBar.getRating());
            }
        });
        // The initial state is five stars with the content for "5". Metas set after the first show
        // take effect only on the next click on the bar.
        ratingBar.setRating(5);
        switchContent(5);
    }

    /**
     * Chainable. The listener is read at commit time, so it can be set before or after showing.
     */
    public ScoreDialog setListener(OnCommitListener listener) {
        this.listener = listener;
        return this;
    }

    public ScoreDialog setMetas(Map<String, Meta> metas) {
        this.metas = metas;
        return this;
    }

    public ScoreDialog(Context context, int themeResId) {
        super(context, R.style.ScoreDialog);
    }

    protected ScoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.ScoreDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Receives the whole-star rating and the ticked tag texts when commit is pressed.
     */
    public interface OnCommitListener {
        void onCommit(int rating, ArrayList<String> content);
    }
}
