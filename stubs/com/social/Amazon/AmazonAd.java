// Stand-in for Amazon's ads (an ad service, not rebuilt): nothing to free.
package com.social.Amazon;

public class AmazonAd {
    public static void destroy() {
    }
}
