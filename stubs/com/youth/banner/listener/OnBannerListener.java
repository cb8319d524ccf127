package com.youth.banner.listener;

/** Stand-in for youth Banner 1.x's OnBannerListener: told the position of the clicked page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
