/*
 * Immutable home-screen data holding a single ad URL, set once by the constructor.
 */
package com.bratavik.lottery.main.models;

/**
 * 首页数据
 *
 */
public class HomeData {

    private final String adUrl;


    public HomeData(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * 获取广告地址
     *
     * @return 广告地址
     */
    public String getAdUrl() {
        return adUrl;
    }
}
