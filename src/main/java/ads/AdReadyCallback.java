/*
 * Both methods are empty defaults, so an implementer overrides only the notification it waits for.
 */
package ads;

/**
 * Told when the ad settings are in place: onReady after AdConfig.loadConfig, onSplashReady after
 * AdConfig.initialize. isReady is false when the fetch failed and the defaults stayed.
 */
public interface AdReadyCallback {
    default void onReady(boolean isReady) {
    }

    default void onSplashReady(boolean isReady) {
    }
}
