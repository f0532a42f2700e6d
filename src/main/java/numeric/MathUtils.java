package numeric;

public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range " + min + ".." + max);
        }
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot clamp to an empty range " + min + ".." + max);
        }
        return value < min ? min : Math.min(value, max);
    }
}
