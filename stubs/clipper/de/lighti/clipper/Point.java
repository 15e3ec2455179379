// Stand-in for the Clipper library's de.lighti.clipper.Point (not served here): only the integer
// point type LongPoint that the polygon converters return.
package de.lighti.clipper;

public abstract class Point {

    public static class LongPoint extends Point {
        private final long x;
        private final long y;

        public LongPoint(long x, long y) {
            this.x = x;
            this.y = y;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LongPoint && ((LongPoint) o).x == x && ((LongPoint) o).y == y;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(x) * 31 + Long.hashCode(y);
        }
    }
}
