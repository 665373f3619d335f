// Stand-in for SimpleRatingBar's ScaleRatingBar (star rating widget, not served by any registry):
// the rating row of BaseRatingBar; the library's scale animation of the stars is left out.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
