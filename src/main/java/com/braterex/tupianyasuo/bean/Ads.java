/*
 * Extends BmobObject; visible has only a getter and defaults to false.
 */
package com.braterex.tupianyasuo.bean;

import cn.bmob.v3.BmobObject;

/**
 * The backend's ad flag.
 */
public class Ads extends BmobObject {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }
}
