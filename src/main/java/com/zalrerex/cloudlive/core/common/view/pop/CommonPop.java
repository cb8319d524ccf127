/*
 * Centered popup built on BasePopupWindow from the pop_common layout, holding title, content,
 * navigate and positive text views and one ConfigText for each. The constructor looks up the four
 * views and turns off dismissal by outside touches. Callers chain the config setters and then call
 * showPopupWindow, which runs setConfig before the base class shows the window.
 */
package com.zalrerex.cloudlive.core.common.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrerex.cloudlive.core.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvNavigate;
    private TextView tvPositive;

    private ConfigText contentConfig;
    private ConfigText navigateConfig;
    private ConfigText positiveConfig;
    private ConfigText titleConfig;


    public CommonPop(Context context) {
        super(context);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvNavigate = (TextView) findViewById(R.id.tv_navigate);
        tvPositive = (TextView) findViewById(R.id.tv_positive);
        setPopupGravity(Gravity.CENTER);

        // Touches outside the popup do not close it.
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_common);
    }

    /**
     * Each config setter only stores its argument and returns this, so settings can be chained
     * before showPopupWindow.
     */
    public CommonPop configContent(ConfigText contentConfig) {
        this.contentConfig = contentConfig;
        return this;
    }

    public CommonPop configNavigate(ConfigText navigateConfig) {
        this.navigateConfig = navigateConfig;
        return this;
    }

    public CommonPop configPositive(ConfigText positiveConfig) {
        this.positiveConfig = positiveConfig;
        return this;
    }

    public CommonPop configTitle(ConfigText titleConfig) {
        this.titleConfig = titleConfig;
        return this;
    }

    private void setConfig() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_navigate) {
        }
    }


    @Override
    public void showPopupWindow() {
        setConfig();
        super.showPopupWindow();
    }
}
