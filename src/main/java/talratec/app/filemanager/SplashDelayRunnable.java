package talratec.app.filemanager;

/**
 * Runs after the 3 second splash wait on devices below API 23.
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashDelayRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.launchStartActivity();
    }
}
