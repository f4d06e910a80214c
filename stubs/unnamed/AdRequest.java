package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the ad service's request, which is not rebuilt here: the request data it carries
 * goes to no network.
 */
public final class AdRequest {
    public final Bundle request = new Bundle();

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
