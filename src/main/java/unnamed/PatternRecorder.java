package unnamed;

/**
 * Holds the first pattern drawn during pattern setup until the user draws it again to confirm.
 */
public class PatternRecorder {

    private static final int MIN_CELLS = 4;

    private String firstPattern;

    public String getFirstPattern() {
        return firstPattern;
    }

    public void setFirstPattern(String pattern) {
        firstPattern = pattern;
    }

    /** True for no pattern or one of fewer than four cells (one character per cell). */
    public boolean isTooShort(String pattern) {
        return pattern == null || pattern.length() < MIN_CELLS;
    }
}
