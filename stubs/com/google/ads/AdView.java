// Stand-in for the legacy ads SDK (com.google.ads), which no registry serves: a banner one line
// high that shows the word "Ad" once an ad is loaded. No network is used.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the fixed text "Ad" and ignores the request; the SDK fetches a banner over the network.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
