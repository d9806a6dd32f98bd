// Stand-in for the legacy ads SDK (com.google.ads), which no registry serves: a request carries
// nothing, since no ad server is asked.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        /**
         * Only NO_FILL exists here; the SDK's ErrorCode has further values.
         */
        NO_FILL
    }
}
