package com.meldavia.housesense.view.wheelView;

import android.support.annotation.NonNull;

/**
 * Map object to string within wheel row
 */

public interface ItemMapper {
    /**
     * Map item to string
     *
     * @param item Object to map
     * @return string value
     */
    String map(@NonNull Object item);
}
