/*
 * Holds attribute id arrays and index constants for FlowLayout, FlowLayout_Layout and
 * DropAnimationView. Each index constant is a position in its matching array, so the arrays' order
 * and the constants must change together.
 */
package unnamed;

public final class StyleableAttrs {

    public static final class styleable {
        public static final int[] FlowLayout = new int[]{16842927};
        public static final int FlowLayout_android_gravity = 0;
        public static final int[] FlowLayout_Layout = new int[]{16842931};
        public static final int FlowLayout_Layout_android_layout_gravity = 0;
        /**
         * The array has seven entries. DropAnimationView_largePercent through
         * DropAnimationView_yAnimate address positions 0 to 6 in this order, so reordering the
         * array would shift every lookup.
         */
        public static final int[] DropAnimationView = new int[]{2130903288, 2130903385, 2130903401, 2130903430, 2130903440, 2130903574, 2130903575};
        public static final int DropAnimationView_largePercent = 0;
        public static final int DropAnimationView_maxSize = 1;
        public static final int DropAnimationView_minSize = 2;
        public static final int DropAnimationView_rate = 3;
        public static final int DropAnimationView_rotationAnimate = 4;
        public static final int DropAnimationView_xAnimate = 5;
        public static final int DropAnimationView_yAnimate = 6;
    }
}
