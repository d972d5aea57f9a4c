package unnamed;

import dzar.app.as.myphotoapplock.R;

/**
 * The app's resources that the material views use.
 */
public final class ResourceIds {

    public static final class drawable {
        public static int background_transparent = R.drawable.background_transparent;
    }
}
