package butterknife.internal;

/**
 * A test that ends right after a ButterKnife click leaves its clicks off for the next tests (the
 * runnable that turns them on again goes with that test's looper); this turns them on.
 */
public final class ButterKnifeClicks {
    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
