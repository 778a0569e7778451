/*
 * Maps a small room-icon mipmap id to the full-size background image of the same room. Each of the
 * twelve listed small icons has its own background. Any other id falls to the default and gets the
 * master-bedroom background.
 */
package com.meldavia.housesense.ui;

import com.meldavia.housesense.R;

public class PictureUtils {

    public static int getBgImage(int image){
        switch (image){
            case R.mipmap.min_babyroom:
                return R.mipmap.babyroom;
            case R.mipmap.min_backyard:
                return R.mipmap.backyard;
            case R.mipmap.min_basement:
                return R.mipmap.basement;
            case R.mipmap.min_childrensroom:
                return R.mipmap.childrensroom;
            case R.mipmap.min_dinningroom:
                return R.mipmap.dinningroom;
            case R.mipmap.min_forecourt:
                return R.mipmap.forecourt;
            case R.mipmap.min_garden:
                return R.mipmap.garden;
            case R.mipmap.min_kitchen:
                return R.mipmap.kitchen;
            case R.mipmap.min_livingroom:
                return R.mipmap.livingroom;
            case R.mipmap.min_officeroom:
                return R.mipmap.officeroom;
            case R.mipmap.min_secondbedroom:
                return R.mipmap.secondbedroom;
            case R.mipmap.min_study:
                return R.mipmap.study;
                // Example: an id outside the twelve cases, such as 0, returns
                // R.mipmap.masterbedroom.
                default:
                    return R.mipmap.masterbedroom;
        }
    }
}
